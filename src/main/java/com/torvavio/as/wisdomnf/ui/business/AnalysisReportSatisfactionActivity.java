/*
 * Adds a header chart to the paged dissatisfied-customer list of its base class. The header counts
 * dissatisfied customers by type for the report's store and month, using the same bar chart
 * builder as the quality page.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.ReportManager;
import com.torvavio.as.wisdomnf.model.business.ReportSatisfactionModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.business.adapter.AnalysisReportSatisfactionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 不满意客户：表头为按不满意类型统计的条形图，下面是不满意名单（state 3）
 */
public class AnalysisReportSatisfactionActivity extends AnalysisReportSatisfactionActivity1 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the base onCreate sets the layout, reads model and state (3 when none is
        // passed) and starts loading the list.
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_business_analysis_report_satisfaction);
        // Inflated against the list view so that its layout params fit, but not attached;
        // addHeaderView attaches it.
        View headView = getLayoutInflater().inflate(R.layout.head_business_analysis_report_satisfaction, getListView(), false);
        HorizontalBarChart chart = (HorizontalBarChart) headView.findViewById(R.id.chart_1);
        getListView().addHeaderView(headView);
        // State 3 selects the dissatisfied group. On failure the chart stays empty.
        ReportManager.satisfactionInfo(this, model.getStoreId(), model.getYear() + model.getMonth(), 3, o -> {
            Response response = (Response) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                List<AnalysisReportSatisfactionAdapter.MenuItem> items = new ArrayList<>();
                for (ReportSatisfactionModel item : (List<ReportSatisfactionModel>) response.info) {
                    items.add(new AnalysisReportSatisfactionAdapter.MenuItem(item.getTypeName(), item.getCount()));
                }
                AnalysisReportFragQA.setBarData(chart, items);
            }
        });
    }
}
