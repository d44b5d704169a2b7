/*
 * Shows one store's satisfaction report for a month as a pie chart of three counts and a
 * horizontal bar chart of counts per type. onViewCreated reads the ReportModel from the arguments
 * and requests the pie data through ReportManager.satisfactionChart. It then hides both content
 * views until a reply arrives, loads the label arrays and configures the two charts, and
 * initChart2 requests the bar rows through ReportManager.satisfactionInfo. Replies go to setData1
 * or setData2, and bar positions are multiples of spaceForBar, which the x-axis formatters divide
 * by to recover a row index.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.ReportManager;
import com.torvavio.as.wisdomnf.model.business.ReportModel;
import com.torvavio.as.wisdomnf.model.business.ReportSatisfactionModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AnalysisReportFragSatisfactionArea extends BaseFragment implements OnChartValueSelectedListener {

    /**
     * view1 holds the charts and emptyView takes its place when there is nothing to show; every
     * branch sets the two to opposite visibilities, except the initial state where both are
     * hidden.
     */
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View emptyView;
    @BindView(R.id.chart_1)
    PieChart mChart1;
    @BindView(R.id.text_2)
    TextView textView2;
    @BindView(R.id.text_3)
    TextView textView3;
    @BindView(R.id.chart_2)
    HorizontalBarChart mChart2;

    /**
     * Slice names in the order count1, count2, count3; also read by the first bar-axis formatter
     * set in initChart2.
     */
    String[] satisfactionLabels;
    String[] satisfactionSubLabels;
    /**
     * Two text prefixes for textView2 and textView3; setData1 appends rate1 and rate2 to them.
     */
    String[] textLabels;
    ReportModel model;
    /**
     * Distance between neighbouring bars on the x axis, set in initChart2; bar k sits at k *
     * spaceForBar, so value / spaceForBar gives k back.
     */
    float spaceForBar;
    /**
     * Latest bar rows, cleared and refilled on each successful satisfactionInfo reply before
     * setData2 runs; the axis formatter in setData2 reads it later on every redraw.
     */
    List<ReportSatisfactionModel> listSatisfaction = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in mainView and reused, so views are bound only on the first
        // inflation.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.frag_business_analysis_report_satisfaction_area, container, false);
            ButterKnife.bind(this, mainView);
        } else {
            // A reused view may still be attached to its previous container, and a View can have
            // only one parent, so it is detached before being returned.
            if (mainView.getParent() != null)
                ((ViewGroup) mainView.getParent()).removeView(mainView);
        }
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The caller must supply a ReportModel under this key; its store id, year and month select
        // the report.
        model = (ReportModel) getArguments().getSerializable("AnalysisReportActivity:model");


        // The handler reads satisfactionLabels and textLabels through setData1, which are filled
        // further down in this method, so it depends on the reply arriving after that.
        ReportManager.satisfactionChart(getActivity(),
                model.getStoreId(), model.getYear() + model.getMonth(),
                StateBack -> {
                    Response response = (Response) StateBack;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        List<ReportSatisfactionModel> list = (List<ReportSatisfactionModel>) response.info;
                        // Only the first row is used for the pie.
                        ReportSatisfactionModel chartModel = list.get(0);
                        // All three counts equal to "0" means no answers, so the empty view is
                        // shown; for counts "0", "3", "0" the pie is drawn with a single visible
                        // slice.
                        if (chartModel != null && "0".equals(chartModel.getCount1()) && "0".equals(chartModel.getCount2()) && "0".equals(chartModel.getCount3())) {
                            view1.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            setData1(chartModel);
                            view1.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        // Any error code is treated the same as no data.
                        view1.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
        );


        // Both views stay hidden until one of the handlers above picks which to show.
        view1.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        satisfactionLabels = getResources().getStringArray(R.array.text_frag_business_analysis_report_satisfaction);
        textLabels = getResources().getStringArray(R.array.text_frag_business_analysis_report_satisfaction_1);
        satisfactionSubLabels = getResources().getStringArray(R.array.text_frag_business_analysis_report_satisfaction_2);


        initChart1();
        initChart2();


    }

    void initChart1() {
        // Slice values become percentages, but the value formatter in setData1 prints each entry's
        // raw count instead.
        mChart1.setUsePercentValues(true);
        mChart1.getDescription().setEnabled(false);
        mChart1.setExtraOffsets(1, 1, 1, 1);

        mChart1.setDragDecelerationFrictionCoef(0.95f);

        mChart1.setDrawHoleEnabled(true);
        mChart1.setHoleColor(Color.WHITE);

        mChart1.setTransparentCircleColor(Color.WHITE);
        mChart1.setTransparentCircleAlpha(0);

        // With a zero hole radius and a fully transparent circle, the chart draws as a solid pie.
        mChart1.setHoleRadius(0f);
        mChart1.setTransparentCircleRadius(60f);

        mChart1.setDrawCenterText(false);

        mChart1.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart1.setRotationEnabled(true);
        mChart1.setHighlightPerTapEnabled(true);

        mChart1.setOnChartValueSelectedListener(this);

        // Placeholder text until setData1 replaces it with prefix plus rate.
        textView2.setText(textLabels[0]);
        textView3.setText(textLabels[1]);

        mChart1.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart1.getLegend();
        l.setEnabled(false);

        mChart1.setDrawEntryLabels(false);


    }

    void initChart2() {
        // Computed before the axis formatter and setData2 use it, since both divide by it.
        spaceForBar = Utils.dpTopx(getActivity(), 10f);
        mChart2.setOnChartValueSelectedListener(this);

        mChart2.setDrawBarShadow(false);
        mChart2.setDrawValueAboveBar(true);
        mChart2.getDescription().setEnabled(false);
        // set if more than 60 entries are displayed in the chart, no values will be drawn
        mChart2.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        mChart2.setPinchZoom(false);
        mChart2.setDrawGridBackground(false);

        XAxis xl = mChart2.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(false);
        xl.setDrawGridLines(false);
        xl.setDrawLabels(true);
        // A granularity equal to the bar spacing keeps axis labels on bar positions only.
        xl.setGranularity(spaceForBar);
        xl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are read in reverse: with three labels, value 0 gives index 0 and shows
                // satisfactionLabels[2]; setData2 later replaces this formatter with one based on
                // listSatisfaction.
                int i = (int) (value / spaceForBar);
                if (i <= satisfactionLabels.length - 1 && i >= 0)
                    return satisfactionLabels[satisfactionLabels.length - 1 - i];
                return "";
            }
        });

        YAxis yl = mChart2.getAxisLeft();
        yl.setDrawAxisLine(false);
        yl.setDrawGridLines(false);
        yl.setAxisMinimum(0f);
        yl.setDrawLabels(false);
        yl.setEnabled(false);

        YAxis yr = mChart2.getAxisRight();
        yr.setDrawAxisLine(false);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f);
        yr.setDrawLabels(false);
        yr.setEnabled(false);

        ReportManager.satisfactionInfo(getActivity(),
                model.getStoreId(), model.getYear() + model.getMonth(),
                3,
                StateBack -> {
                    Response response = (Response) StateBack;
                    // On failure nothing is drawn and listSatisfaction keeps its previous rows.
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        List<ReportSatisfactionModel> list = (List<ReportSatisfactionModel>) response.info;
                        listSatisfaction.clear();
                        listSatisfaction.addAll(list);
                        setData2();
                    }


                }
        );


        // Pads the axis by half a bar at each end so the outer bars are not cut off.
        mChart2.setFitBars(true);

        mChart2.animateY(2500);

        Legend l = mChart2.getLegend();
        l.setEnabled(false);

    }

    /**
     * Builds the pie from one row: three slices from count1 to count3, named by satisfactionLabels
     * and coloured in the same order, with labels drawn outside the slices.
     */
    private void setData1(ReportSatisfactionModel satisfactionModel) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        int[] colors = new int[]{ColorTemplate.rgb("#F09274"),ColorTemplate.rgb("#F4D434"),ColorTemplate.rgb("#64D7C4")};


        // Rates are appended directly, e.g. prefix "A" and rate "80%" give "A80%".
        textView2.setText(textLabels[0]+satisfactionModel.getRate1());
        textView3.setText(textLabels[1]+satisfactionModel.getRate2());

        entries.add(new PieEntry((float) Utils.parseDouble(satisfactionModel.getCount1()), satisfactionLabels[0]));
        entries.add(new PieEntry((float) Utils.parseDouble(satisfactionModel.getCount2()), satisfactionLabels[1]));
        entries.add(new PieEntry((float) Utils.parseDouble(satisfactionModel.getCount3()), satisfactionLabels[2]));

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setDrawIcons(false);

        dataSet.setLabel("");
        dataSet.setSliceSpace(1f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Prints the slice name followed by its count truncated to an integer, with no
                // separator, e.g. name "X" and count 12.0 give "X12".
                return ((PieEntry) entry).getLabel() + (int) ((PieEntry) entry).getValue();
            }
        });

        dataSet.setValueTextColor(Color.parseColor("#000000"));

        dataSet.setValueTextSize(12f);
        dataSet.setValueLinePart1Length(0.9f);
        dataSet.setValueLinePart2Length(0.7f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setDrawValues(true);

        mChart1.setData(data);

        // undo all highlights
        mChart1.highlightValues(null);

        // Redraws the chart with the new data.
        mChart1.invalidate();

    }

    /**
     * Turns listSatisfaction into bars and installs a matching axis formatter; the data set,
     * colours and value formatter are created once and later calls only replace the entries.
     */
    private void setData2() {
        // In x-axis units, the same units as spaceForBar.
        float barWidth=9;
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        // entries are added in reverse list order so the first item ends up at the top of the horizontal chart
        int size = listSatisfaction.size();
        for (int i = size- 1; i >= 0; i--) {
            // With three rows, row 2 goes to x 0, row 1 to spaceForBar and row 0 to 2 *
            // spaceForBar.
            yVals1.add(new BarEntry(spaceForBar *(size- 1 - i), Utils.parseFloat(listSatisfaction.get(i).getCount())));
        }

        mChart2.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Mirrors the entry layout: value 2 * spaceForBar gives i = 2 and, for three rows,
                // row 0's type name.
                int i = (int) (value / spaceForBar);

                int size = listSatisfaction.size();
                if (i <= size - 1 && i >= 0)
                    return listSatisfaction.get(size - 1 - i).getTypeName();
                return "";
            }
        });

        BarDataSet set1;

        // On repeated calls the existing set keeps its colours and formatter, and both notify
        // calls are needed so the chart recomputes its ranges from the new entries.
        if (mChart2.getData() != null &&
                mChart2.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart2.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart2.getData().notifyDataChanged();
            mChart2.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "DataSet 1");

            set1.setDrawIcons(false);


            // Bars take these colours in order, and the library starts over from the first colour
            // after the seventh bar.
            int[] colors = new int[]{ColorTemplate.rgb("#FF7639"),
                    ColorTemplate.rgb("#57E5D4"),
                    ColorTemplate.rgb("#925DF9"),
                    ColorTemplate.rgb("#FF5F6F"),
                    ColorTemplate.rgb("#EFDF14"),
                    ColorTemplate.rgb("#2BCF00"),
                    ColorTemplate.rgb("#2FA3DA"),
            };
            set1.setColors(colors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Values are truncated, so 4.7 is shown as "4".
                    return (int) value + "";
                }
            });
            data.setValueTextSize(10f);
            data.setBarWidth(barWidth);
            mChart2.setData(data);
        }

    }


    /**
     * Both charts report selections here, but no action is taken; highlighting is drawn by the
     * charts themselves.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

}
