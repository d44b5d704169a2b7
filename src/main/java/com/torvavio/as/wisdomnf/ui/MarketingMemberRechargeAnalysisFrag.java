/*
 * Shows member recharge analysis in two lists. The first list has one row per MemAnalysisModel,
 * with range, recharge count, money and two cycle-basis changes. The second list shows labelled
 * summary values, all taken from the first model. onViewCreated reads the type argument and builds
 * both backing lists and adapters. refreshData later swaps the list contents from a bundle and
 * notifies both adapters, so it must not run before onViewCreated has assigned the lists.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.MemAnalysisModel;
import com.torvavio.as.wisdomnf.ui.adapter.MenuAdapter2;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责会员充值分析
 */
public class MarketingMemberRechargeAnalysisFrag extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with no parent means root layout attributes that need a parent are not
        // applied.
        return inflater.inflate(R.layout.frag_marketing_member_charge_analysis, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Arguments must be present; if the key is absent, getInt returns 0.
        type = getArguments().getInt("MarketingMemberBaseActivity:type");
        String[] strs = getResources().getStringArray(R.array.frag_marketing_member_charge);
        list2 = new ArrayList<>();
        list1 = new ArrayList<>();
        // Adds one summary item per label string, each starting with null text. refreshData fills
        // items 0 to 2 by index, so the array needs at least three entries.
        for (String s : strs) {
            list2.add(new MenuAdapter2.MenuItem(s, null));
        }
        // Both lists use a 1px divider in the divider color, with no dividers around headers or
        // footers.
        listView1.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        listView1.setHeaderDividersEnabled(false);
        listView1.setFooterDividersEnabled(false);
        listView1.setDividerHeight(1);
        listView2.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        listView2.setHeaderDividersEnabled(false);
        listView2.setFooterDividersEnabled(false);
        listView2.setDividerHeight(1);
        mAdapter1 = new Adapter(getActivity(), list1);
        mAdapter2 = new MenuAdapter2(getActivity(),list2);
        listView1.setAdapter(mAdapter1);
        listView2.setAdapter(mAdapter2);
    }

    @BindView(R.id.listview_1)
    MyListView listView1;
    @BindView(R.id.listview_2)
    MyListView listView2;

    int type = 0;
    long date;

    List<MemAnalysisModel> list1;
    List<MenuAdapter2.MenuItem> list2;

    MenuAdapter2 mAdapter2;
    Adapter mAdapter1;

    @Override
    public void refreshData(Bundle bundle) {
        // The list is cleared first, so a bundle without "data" empties the first list while the
        // summary items keep their old text.
        list1.clear();
        if (bundle.containsKey("data")) {
            list1.addAll((ArrayList) bundle.getSerializable("data"));
            // All three summary values come from the first model, so a "data" list with no
            // elements would make get(0) throw.
            list2.get(0).text = list1.get(0).getActMemAvgBalance();
            list2.get(1).text = list1.get(0).getChainActiveMem();
            list2.get(2).text = list1.get(0).getChainInactiveMem();
        }
        mAdapter1.notifyDataSetChanged();
        mAdapter2.notifyDataSetChanged();
    }

    /**
     * Adapts list1 itself, so its rows change after refreshData mutates list1 and calls
     * notifyDataSetChanged. The resource id 0 is never inflated because getView builds its own
     * row.
     */
    class Adapter extends ArrayAdapter<MemAnalysisModel> {

        LayoutInflater mInflater;

        public Adapter(Context context, List<MemAnalysisModel> list) {
            super(context, 0, list);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // New rows get a ViewHolder stored in the view tag. Recycled rows reuse that tag,
            // which skips the view lookups.
            if (view == null) {
                view = mInflater.inflate(R.layout.list_item_market_member_recharge_analysis, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            MemAnalysisModel item = getItem(i);
            // The model's range is an index into this label array and must be within its bounds.
            String[] range = getResources().getStringArray(R.array.marketing_member_recharge_range);
            holder.rangeTv.setText(range[item.getRange()]);
            // Appending an empty string turns the count into text, so setText does not treat it as
            // a string resource id.
            holder.countTv.setText(item.getRechargeCount() + "");
            holder.moneyTv.setText(item.getRechargeMoney());
            // A value containing '-' is shown unchanged in the main color. Anything else,
            // including null, is shown in red with a '+' prefix. For example, "-3%" stays "-3%"
            // and "5%" becomes "+5%".
            if (item.getCountCycleBasis() != null && item.getCountCycleBasis().contains("-")) {
                holder.countCycleBasisTv.setTextColor(getResources().getColor(R.color.main_color));
                holder.countCycleBasisTv.setText(item.getCountCycleBasis());
            } else {
                holder.countCycleBasisTv.setTextColor(getResources().getColor(R.color.red));
                holder.countCycleBasisTv.setText("+" + item.getCountCycleBasis());
            }
            // Follows the same sign rule as the count change above.
            if (item.getMoneyCycleBasis() != null && item.getMoneyCycleBasis().contains("-")) {
                holder.moneyCycleBasisTv.setTextColor(getResources().getColor(R.color.main_color));
                holder.moneyCycleBasisTv.setText(item.getMoneyCycleBasis());
            } else {
                holder.moneyCycleBasisTv.setTextColor(getResources().getColor(R.color.red));
                holder.moneyCycleBasisTv.setText("+" + item.getMoneyCycleBasis());
            }
            return view;
        }

        /**
         * Filled by ButterKnife through the generated ViewHolder binding when the constructor
         * runs.
         */
        class ViewHolder {
            @BindView(R.id.text_range)
            TextView rangeTv;
            @BindView(R.id.text_count)
            TextView countTv;
            @BindView(R.id.text_money)
            TextView moneyTv;
            @BindView(R.id.text_count_cycle_basis)
            TextView countCycleBasisTv;
            @BindView(R.id.text_money_cycle_basis)
            TextView moneyCycleBasisTv;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
