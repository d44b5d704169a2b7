/*
 * Shows a paged list of customers in one satisfaction group of a monthly report, with the group
 * and the title taken from the intent. onCreate connects a list that can be pulled in both
 * directions to refreshData. refreshData asks ReportManager for a page and merges the reply into
 * the list field that the adapter wraps. Pulling down reloads from the first row; pulling up
 * appends the next page.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.content.Context;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.ReportManager;
import com.torvavio.as.wisdomnf.model.business.ReportModel;
import com.torvavio.as.wisdomnf.model.business.ReportSatisfactionModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 满意度名单：state 1 满意、2 基本满意（由月报满意度页传入，带标题），分页
 */
public class AnalysisReportSatisfactionActivity1 extends BaseListActivity {

    /**
     * Intent extra keys. The report model itself arrives under the report screen's key.
     */
    public static final String PARAM_TITLE = "AnalysisReportSatisfactionActivity1:title";
    public static final String PARAM_STATE = "AnalysisReportSatisfactionActivity1:state";

    ReportModel model;
    int state;
    Adapter adapter;
    List<ReportSatisfactionModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the layout id is in place when the base class's onCreate
        // runs.
        setLayoutId(R.layout.activity_business_analysis_report_satisfaction);
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(PARAM_TITLE));
        model = (ReportModel) getIntent().getSerializableExtra("AnalysisReportActivity:model");
        // 不带 state 时为 3（不满意）
        state = getIntent().getIntExtra(PARAM_STATE, 3);
        adapter = new Adapter(this, list);
        getPullRefreshListView().setAdapter(adapter);
        // BOTH enables pulling down to reload and pulling up to load the next page.
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.BOTH);
        getPullRefreshListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData(0, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page starts after the rows already held: for example, 20 rows with a
                // page size of 20 asks for rows from 20 on.
                refreshData(list.size(), pageSize);
            }
        });
        refreshData(0, pageSize);
    }

    /**
     * rowStart 为 0 时替换列表，否则追加
     */
    void refreshData(final int rowStart, int pageSize) {
        ReportManager.satisfactionList(this, model.getStoreId(), model.getYear() + model.getMonth(), state, null,
                rowStart, pageSize, o -> {
                    Response response = (Response) o;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                        // Clearing inside the callback keeps the old rows on screen until a reload
                        // succeeds. A failed reply leaves the list unchanged.
                        if (rowStart == 0) list.clear();
                        list.addAll((List<ReportSatisfactionModel>) response.info);
                    }
                    // Runs whatever the outcome, so the refresh indicator always stops and the
                    // list is shown even after a failure.
                    adapter.notifyDataSetChanged();
                    getPullRefreshListView().onRefreshComplete();
                    setListShown(true);
                });
    }

    /**
     * Wraps the activity's list directly, so changes to that list appear after
     * notifyDataSetChanged. The resource id 0 is not used, because getView inflates its own row
     * layout.
     */
    public class Adapter extends ArrayAdapter<ReportSatisfactionModel> {
        LayoutInflater inflate;

        public Adapter(@NonNull Context context, @NonNull List<ReportSatisfactionModel> objects) {
            super(context, 0, objects);
            inflate = LayoutInflater.from(context);
        }

        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated and bound only once; recycled views carry their holder in the tag.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.adapter_business_report_satisfaction_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ReportSatisfactionModel item = getItem(position);
            holder.textView1.setText(item.getMemberName());
            holder.textView2.setText(item.getCreateTimeStr());
            holder.textView3.setText(item.getTypeName());
            holder.textView4.setText(item.getContent());
            return convertView;
        }

        /**
         * Holds the four bound text views of one row: member name, creation time, type name and
         * content.
         */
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
                ButterKnife.bind(this, view);
            }
        }
    }
}
