/*
 * Lists ranked drink types with their counts, using the models passed into refreshData.
 * onViewCreated reads the type argument, changes the two header texts when it is 3, and gives the
 * Adapter the same list that refreshData later clears and refills. After each refresh the adapter
 * is notified, so the list redraws from the new contents.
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
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MarketingMemberDrinkFrag extends BaseFragment {
    @BindView(R.id.listview)
    MyListView listView;
    @BindView(R.id.text_1)
    TextView   textView1;
    @BindView(R.id.text_2)
    TextView   textView2;

    /**
     * Shared with mAdapter; refreshData changes it in place, never replacing the instance.
     */
    List<MemAnalysisModel> list;
    Adapter                mAdapter;
    int                    type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_marketing_member_drink, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // A missing type reads as 0, which keeps the layout's own header texts.
        type = getArguments().getInt("MarketingMemberBaseActivity:type");
        list = new ArrayList<>();

        // Type 3 is the only value that changes the headers.
        if (type == 3) {
            textView1.setText(R.string.msg_market_member_drink_1);
            textView2.setText(R.string.msg_market_member_drink_2);
        }

        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(1);
        mAdapter = new Adapter(getActivity(), list);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void refreshData(Bundle bundle) {
        // Cleared before the check, so a bundle with no "data" empties the list.
        list.clear();
        if (bundle.containsKey("data")) {
            ArrayList<MemAnalysisModel> models = new ArrayList<>(
                    (ArrayList) bundle.getSerializable("data"));
            list.addAll(models);
        }
        // Needed because the list is changed in place; without it the rows would not redraw.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Fills each row with a model's rank, type name and count, reusing row views through
     * ViewHolder tags.
     */
    class Adapter extends ArrayAdapter<MemAnalysisModel> {

        LayoutInflater mInflater;

        public Adapter(Context context, List<MemAnalysisModel> list) {
            super(context, 0, list);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only a new row is inflated and tagged; recycled views bring their holder with them.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_market_member_drink, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MemAnalysisModel memAnalysisModel = getItem(position);
            // Turning the rank into a string makes setText show it as text and not treat it as a
            // resource id.
            holder.rankTv.setText("" + memAnalysisModel.getRank());
            holder.drinkTypeTv.setText(memAnalysisModel.getTypeName());
            holder.countTv.setText(memAnalysisModel.getCountNum());
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.text_rank)
            TextView rankTv;
            @BindView(R.id.text_drink_type)
            TextView drinkTypeTv;
            @BindView(R.id.text_count)
            TextView countTv;

            public ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }

    }
}
