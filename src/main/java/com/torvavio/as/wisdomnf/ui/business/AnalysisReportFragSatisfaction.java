/*
 * Shows a pie chart and a three-row list of satisfaction counts for the store and period in the
 * ReportModel passed in the arguments; tapping a slice or a row opens a detail screen.
 * onViewCreated starts the request through ReportManager, then sets up the list, configures the
 * chart and loads the string arrays. When the request succeeds with a non-zero result, the
 * callback calls setData, which fills both the chart and the shared list. setData reads strs,
 * strs1, strs2 and adapter, which are assigned after the request is started, so the callback must
 * arrive after onViewCreated returns.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.ReportManager;
import com.torvavio.as.wisdomnf.model.business.ReportModel;
import com.torvavio.as.wisdomnf.model.business.ReportSatisfactionModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.ui.business.adapter.AnalysisReportSatisfactionAdapter;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AnalysisReportFragSatisfaction extends BaseFragment implements OnChartValueSelectedListener, AdapterView.OnItemClickListener {

    @BindView(R.id.chart_1)
    PieChart mChart;
    @BindView(R.id.text_2)
    TextView textView2;
    @BindView(R.id.text_3)
    TextView textView3;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View emptyView;
    @BindView(R.id.listview_1)
    MyListView listView;

    String[] strs;
    String[] strs1;
    String[] strs2;

    AnalysisReportSatisfactionAdapter adapter;
    List<AnalysisReportSatisfactionAdapter.MenuItem> list = new ArrayList<>();

    ReportModel model;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept in mainView and reused, so binding runs only on the first
        // inflation. A reused view is detached from its old parent first, because a view cannot be
        // added to a second container.
        if (mainView != null) {
            if (mainView.getParent() != null) {
                ((ViewGroup) mainView.getParent()).removeView(mainView);
            }
        } else {
            mainView = inflater.inflate(R.layout.frag_business_analysis_report_satisfaction, container, false);
            ButterKnife.bind(this, mainView);
        }


        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Bundle bundle = getArguments();

        // The same key is used later to forward the model to the detail screens.
        model = (ReportModel) bundle.getSerializable("AnalysisReportActivity:model");

        // Both the chart area and the empty view stay hidden until the response arrives; the
        // callback then shows exactly one of them.
        view1.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // The period argument is built from the model's year and month joined with +.
        ReportManager.satisfactionChart(getActivity(), model.getStoreId(), model.getYear() + model.getMonth(), (Function) o -> {

            Response response = (Response) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                // Only the first element of the response list is used.
                ReportSatisfactionModel satisfactionModel = (ReportSatisfactionModel) (((List) response.info).get(0));
                // Counts are compared as strings, so only the exact text "0" counts as zero. For
                // example, "0","0","0" shows the empty view, while "0","3","0" draws the chart.
                if (satisfactionModel == null || (
                        "0".equals(satisfactionModel.getCount1()) &&
                        "0".equals(satisfactionModel.getCount2()) &&
                        "0".equals(satisfactionModel.getCount3()))) {
                    view1.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    setData(satisfactionModel);
                    view1.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }

            } else {
                view1.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });


        // The adapter holds the same list instance that setData clears and refills, so
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = new AnalysisReportSatisfactionAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);


        // Percent mode changes the value passed to the formatter, but the formatter in setData
        // reads the entry's raw value. Slices therefore show counts, not percentages.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(1, 1, 1, 1);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(0);
        // With the hole radius at 0 and the transparent circle alpha at 0, the pie is drawn solid
        // even though the hole is enabled.
        mChart.setHoleRadius(0f);
        mChart.setTransparentCircleRadius(60f);

        mChart.setDrawCenterText(false);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        mChart.setOnChartValueSelectedListener(this);


        // strs labels the slices and is matched in onValueSelected, strs1 supplies the prefixes
        // for the two rate texts, and strs2 names the list rows and is matched in onItemClick.
        // strs and strs2 need at least three entries each, and strs1 needs at least two.
        strs = getResources().getStringArray(R.array.text_frag_business_analysis_report_satisfaction);
        strs1 = getResources().getStringArray(R.array.text_frag_business_analysis_report_satisfaction_1);
        strs2 = getResources().getStringArray(R.array.text_frag_business_analysis_report_satisfaction_3);


        // Until data arrives, the texts show only the prefixes; setData appends the rates.
        textView2.setText(strs1[0]);
        textView3.setText(strs1[1]);


        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        // The legend and entry labels are off because the value formatter already prints each
        // label beside its count.
        l.setEnabled(false);
        mChart.setDrawEntryLabels(false);


    }


    /**
     * Builds three pie slices and three list rows from the model's counts, in the same order. The
     * slice labels come from strs and the row texts from strs2, so the index of each count ties it
     * to the matching branch in the two click handlers.
     */
    private void setData(ReportSatisfactionModel satisfactionModel) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();


        // Colours are applied in entry order: the first colour goes to count 1, the second to
        // count 2 and the third to count 3.
        int[] colors = {
                ColorTemplate.rgb("#F09274"),
                ColorTemplate.rgb("#F4D434"),
                ColorTemplate.rgb("#64D7C4")};


        // Each rate is appended to its prefix as plain text.
        textView2.setText(strs1[0] + satisfactionModel.getRate1());
        textView3.setText(strs1[1] + satisfactionModel.getRate2());

        entries.add(new PieEntry((float) Utils.parseDouble(satisfactionModel.getCount1()), strs[0]));
        entries.add(new PieEntry((float) Utils.parseDouble(satisfactionModel.getCount2()), strs[1]));
        entries.add(new PieEntry((float) Utils.parseDouble(satisfactionModel.getCount3()), strs[2]));

        // The label given here is cleared again a few lines below.
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setDrawIcons(false);

        //标签
        dataSet.setLabel("");

        dataSet.setSliceSpace(1f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Prints the slice label followed by the raw count truncated to an int. For
                // example, a slice labelled with strs[1] and a count of 7.0 shows strs[1] + "7".
                return ((PieEntry) entry).getLabel() + (int) (((PieEntry) entry).getValue());
            }

        });
        dataSet.setValueTextColor(Color.parseColor("#000000"));
        dataSet.setValueTextSize(12f);

        dataSet.setValueLinePart1Length(0.9f);
        dataSet.setValueLinePart2Length(0.7f);
        // Values are drawn outside the slices, joined to them by two-part leader lines of relative
        // lengths 0.9 and 0.7.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setDrawValues(true);

        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();


        // Clearing first keeps repeated calls from appending duplicate rows; the list always ends
        // with three rows.
        list.clear();

        list.add(new AnalysisReportSatisfactionAdapter.MenuItem(strs2[0], satisfactionModel.getCount1()));
        list.add(new AnalysisReportSatisfactionAdapter.MenuItem(strs2[1], satisfactionModel.getCount2()));
        list.add(new AnalysisReportSatisfactionAdapter.MenuItem(strs2[2], satisfactionModel.getCount3()));
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // The slice is identified by comparing its label with strs. The first two labels open
        // AnalysisReportSatisfactionActivity1, with a title and state 1 or 2. The third opens
        // AnalysisReportSatisfactionActivity. If two labels are equal, the earlier branch wins.
        PieEntry pieEntry = (PieEntry) e;

        if (strs[0].equals(pieEntry.getLabel())) {
            Intent intent = new Intent(getActivity(), AnalysisReportSatisfactionActivity1.class);
            intent.putExtra("AnalysisReportSatisfactionActivity1:title", getString(R.string.activity_business_analysis_report_satisfaction_1_1));
            intent.putExtra("AnalysisReportSatisfactionActivity1:state", 1);
            intent.putExtra("AnalysisReportActivity:model", model);
            startActivity(intent);
        } else if (strs[1].equals(pieEntry.getLabel())) {
            Intent intent = new Intent(getActivity(), AnalysisReportSatisfactionActivity1.class);
            intent.putExtra("AnalysisReportSatisfactionActivity1:title", getString(R.string.activity_business_analysis_report_satisfaction_1_2));
            intent.putExtra("AnalysisReportSatisfactionActivity1:state", 2);
            intent.putExtra("AnalysisReportActivity:model", model);
            startActivity(intent);
        } else if (strs[2].equals(pieEntry.getLabel())) {
            Intent intent = new Intent(getActivity(), AnalysisReportSatisfactionActivity.class);
            intent.putExtra("AnalysisReportActivity:model", model);
            startActivity(intent);
        }
    }

    /**
     * Deselecting a slice has no effect.
     */
    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // Rows are matched by their content text against strs2, and each row opens the same screen
        // as the slice with the same index.
        AnalysisReportSatisfactionAdapter.MenuItem menuItem = (AnalysisReportSatisfactionAdapter.MenuItem) parent.getItemAtPosition(position);

        if (strs2[0].equals(menuItem.content)) {
            Intent intent = new Intent(getActivity(), AnalysisReportSatisfactionActivity1.class);
            intent.putExtra("AnalysisReportSatisfactionActivity1:title", getString(R.string.activity_business_analysis_report_satisfaction_1_1));
            intent.putExtra("AnalysisReportSatisfactionActivity1:state", 1);
            intent.putExtra("AnalysisReportActivity:model", model);
            startActivity(intent);
        } else if (strs2[1].equals(menuItem.content)) {
            Intent intent = new Intent(getActivity(), AnalysisReportSatisfactionActivity1.class);
            intent.putExtra("AnalysisReportSatisfactionActivity1:title", getString(R.string.activity_business_analysis_report_satisfaction_1_2));
            intent.putExtra("AnalysisReportSatisfactionActivity1:state", 2);
            intent.putExtra("AnalysisReportActivity:model", model);
            startActivity(intent);
        } else if (strs2[2].equals(menuItem.content)) {
            Intent intent = new Intent(getActivity(), AnalysisReportSatisfactionActivity.class);
            intent.putExtra("AnalysisReportActivity:model", model);
            startActivity(intent);
        }
    }
}
