/*
 * Lists the members that MarketingManager returns for one store and month taken from a report,
 * with name, member level, recharge text and last activity time in each row. The report arrives as
 * a serialized ReportModel extra. onCreate styles the toolbar, sets the title from the report's
 * current month and attaches the adapter. Every onResume then fetches the members and swaps them
 * into the adapter's list.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.MarketingManager;
import com.torvavio.as.wisdomnf.model.MemAnalysisModel;
import com.torvavio.as.wisdomnf.model.business.ReportModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AnalysisReportLostMembersActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;

    ReportModel model;

    Adapter adapter;
    List<MemAnalysisModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_analysis_report_lost_members);
        ButterKnife.bind(this);
        showBackIv(true);
        setToolbarColor(getResources().getColor(R.color.white));
        setToolbarTitleColor(getResources().getColor(R.color.black));
        setLeftImageColor(Color.rgb(0, 0, 0));

        // The caller must put a ReportModel under this key; without it model is null and onCreate
        // fails at the title line below.
        model = (ReportModel) getIntent().getSerializableExtra("AnalysisReportActivity:model");

        // The adapter wraps this same list object, so getData refreshes rows by editing it in
        // place.
        adapter = new Adapter(AnalysisReportLostMembersActivity.this, list);
        listView.setAdapter(adapter);

        setTitle(getString(R.string.msg_activity_business_report_lost_members_1, model.getCurrentMonth()));

    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    void getData() {
        // Sends the store id and a period built as year, a hyphen and month joined as strings,
        // with no padding added here.
        MarketingManager.getCoreMembersAddOrLoss(AnalysisReportLostMembersActivity.this,
                model.getStoreId(), model.getYear() + "-" + model.getMonth(), 2, 1, result
                        -> {
                    Response response = (Response) result;
                    // Rows are replaced only on a success code; otherwise the earlier rows remain.
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        list.clear();
                        list.addAll((List<MemAnalysisModel>) response.info);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public class Adapter extends ArrayAdapter<MemAnalysisModel> {

        LayoutInflater inflate;

        public Adapter(@NonNull Context context, @NonNull List objects) {
            // Passes resource id 0 because getView inflates its own four-column row.
            super(context, 0, objects);
            inflate = LayoutInflater.from(context);
        }

        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            ViewHolder holder;

            // A new row is inflated and gets a holder stored as its tag, while a recycled row
            // reuses that tagged holder.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.adapter_analysis_report_lost_members, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MemAnalysisModel memAnalysisModel = getItem(position);

            holder.textView1.setText(memAnalysisModel.getName());
            holder.textView2.setText(memAnalysisModel.getMemLevelName());
            holder.textView3.setText(memAnalysisModel.getRechargeStr());
            holder.textView4.setText(memAnalysisModel.getLastActTime());


            return convertView;
        }

        public class ViewHolder {

            @BindView(R.id.text_1)
            TextView textView1;

            @BindView(R.id.text_2)
            TextView textView2;

            @BindView(R.id.text_3)
            TextView textView3;

            @BindView(R.id.text_4)
            TextView textView4;

            public ViewHolder(View view) {
                // Fills the four text views through the generated holder binding.
                ButterKnife.bind(this, view);
            }
        }
    }
}
