/*
 * Loads the monthly quality counts for the report's store from ReportManager and shows them both
 * as a list and as a bar chart. onViewCreated builds the adapter over the shared list field. The
 * request callback then refills that list, notifies the adapter and hands the same list to
 * setBarData. setBarData is static, so other report screens can draw the same kind of chart from
 * their own items.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.ReportManager;
import com.torvavio.as.wisdomnf.model.business.ReportModel;
import com.torvavio.as.wisdomnf.model.business.ReportQAModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.ui.business.adapter.AnalysisReportSatisfactionAdapter;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 月报第 8 页（问答/月品质）：各项数量的条形图和列表
 */
public class AnalysisReportFragQA extends BaseFragment {

    @BindView(R.id.chart_1)
    BarChart mChart;
    @BindView(R.id.listview)
    MyListView listView;

    ReportModel model;
    AnalysisReportSatisfactionAdapter adapter;
    /**
     * Shared by the adapter and the chart's axis labels, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<AnalysisReportSatisfactionAdapter.MenuItem> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.frag_business_analysis_report_qa, container, false);
            ButterKnife.bind(this, mainView);
        } else if (mainView.getParent() != null) {
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        }
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The report model must be in the arguments under this key; the store id and the period
        // below both come from it.
        model = (ReportModel) getArguments().getSerializable("AnalysisReportActivity:model");
        adapter = new AnalysisReportSatisfactionAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        ReportManager.qualityInfo(getActivity(), model.getStoreId(), model.getYear() + model.getMonth(), o -> {
            Response response = (Response) o;
            // On an error code or a null info, the list and the chart keep their previous
            // contents.
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                list.clear();
                for (ReportQAModel item : (List<ReportQAModel>) response.info) {
                    list.add(new AnalysisReportSatisfactionAdapter.MenuItem(item.getTypeName(), item.getCount()));
                }
                adapter.notifyDataSetChanged();
                setBarData(mChart, list);
            }
        });
    }

    /**
     * 条形图：每项一条，x 轴为 content，值为 value（字符串数字）；不满意客户页也用
     */
    static void setBarData(BarChart chart, final List<AnalysisReportSatisfactionAdapter.MenuItem> items) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Maps an x value back to its item index, so x 2.0 is labelled with items.get(2).content.
        // Any value outside the list gets an empty label.
        xAxis.setValueFormatter((value, axis) -> {
            int i = (int) value;
            return i >= 0 && i < items.size() ? items.get(i).content : "";
        });
        // Starting both axes at zero keeps bar heights proportional to their counts, even though
        // the axes themselves are hidden.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);

        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Entry i sits at x = i, which matches the label formatter above. The item's value
            // string becomes the bar height.
            entries.add(new BarEntry(i, Utils.parseFloat(items.get(i).value)));
        }
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(ColorTemplate.rgb("#2FA3DA"));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        BarData data = new BarData(dataSets);
        // Value labels drop the fraction, so 3.7 is shown as 3.
        data.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> (int) value + "");
        // Each bar takes 0.6 of the one-unit spacing, which leaves a gap between neighbouring
        // bars.
        data.setBarWidth(0.6f);
        chart.setData(data);
        // setFitBars widens the x range by half a bar at each end, so the outer bars are not cut
        // off.
        chart.setFitBars(true);
        chart.invalidate();
    }
}
