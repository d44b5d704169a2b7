/*
 * Lists members ranked by recharge amount, or by the net-times figure when type is 6, from the
 * models passed into refreshData. The fragment and its Adapter share one list, so refreshData
 * replaces the contents and notifies the adapter to redraw. Tapping a row whose phone number has
 * 11 characters builds a contact dialog whose confirm button starts a call intent for that number.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.MemAnalysisModel;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.ui.dialog.NormalDialog1;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:会员充值排名
 *
 */
public class MarketingMemberChargeRankFrag extends BaseFragment {
    @BindView(R.id.listview)
    MyListView listView;
    @BindView(R.id.text_1)
    TextView   textView;

    /**
     * The same list instance is handed to the Adapter, so changes here show after
     * notifyDataSetChanged.
     */
    protected List<MemAnalysisModel> list;
    protected Adapter                mAdapter;
    /**
     * Read once from the arguments; 6 switches both the header text and the value column to the
     * net-times figure.
     */
    int                              type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_marketing_member_recharge_rank, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        list = new ArrayList<>();
        type = getArguments().getInt("MarketingMemberBaseActivity:type");
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final MemAnalysisModel memAnalysisModel = (MemAnalysisModel) parent.getItemAtPosition(position);
                // Rows with no phone, or a number that is not 11 characters long, ignore the tap.
                if (memAnalysisModel.getCellPhone() == null || memAnalysisModel.getCellPhone().length() != 11)
                    return;

                NormalDialog1 dialog1 = new NormalDialog1(getActivity(), 2);
                dialog1.setContentText(getString(R.string.msg_contact, memAnalysisModel.getName(),
                        memAnalysisModel.getCellPhone()));
                dialog1.setLeftBtnText(getString(R.string.btn_cancel));
                dialog1.setRightBtnText(getString(R.string.btn_ok));
                dialog1.setRightBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL dials the number directly rather than opening the dialer for
                        // the user to confirm.
                        Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + memAnalysisModel.getCellPhone()));
                        startActivity(dialIntent);
                    }
                });
            }
        });
        // Any type other than 6 keeps the header text from the layout.
        if (type == 6) {
            textView.setText(R.string.msg_market_member_core_rank);
        }
        mAdapter = new Adapter(getActivity(), list);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void refreshData(Bundle bundle) {
        // The old rows are always dropped, so a bundle without "data" leaves an empty list.
        list.clear();
        if (bundle.containsKey("data")) {
            // The serialized list is copied into a new ArrayList before its models are added to
            // the shared list.
            ArrayList<MemAnalysisModel> models = new ArrayList<>(
                    (ArrayList) bundle.getSerializable("data"));
            list.addAll(models);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Recycles row views through ViewHolder tags and fills each row from the model at its
     * position.
     */
    protected class Adapter extends ArrayAdapter<MemAnalysisModel> {

        LayoutInflater mInflater;

        public Adapter(Context context, List<MemAnalysisModel> list) {
            super(context, 0, list);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is given; the holder stored in its
            // tag skips the view lookups on later reuse.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_market_member_recharge_rank, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MemAnalysisModel memAnalysisModel = getItem(position);
            // Concatenating with "" makes the rank a string, so setText shows it as digits and not
            // as a resource id.
            holder.rankTv.setText("" + memAnalysisModel.getRank());
            holder.nameTv.setText(memAnalysisModel.getName());
            holder.cellphoneTv.setText(memAnalysisModel.getCellPhone());
            // Reads the outer fragment's type, so the column switch follows the same type as the
            // header.
            if (type == 6) {
                holder.moneyTv.setText(memAnalysisModel.getNetTimes());
            } else {
                holder.moneyTv.setText(memAnalysisModel.getRechargeMoney());
            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.text_rank)
            TextView rankTv;
            @BindView(R.id.text_name)
            TextView nameTv;
            @BindView(R.id.text_cellphone)
            TextView cellphoneTv;
            @BindView(R.id.text_money)
            TextView moneyTv;

            /**
             * Binding through ButterKnife fills the four fields from the row view passed in.
             */
            public ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }

    }
}
