/*
 * Plots three series of ConsumeModel values on one MPAndroidChart LineChart, each point at its
 * list index on the x axis, labelled with dates from the first list. showLineChart either shows
 * placeholder text when that first list is null, or sets up the axes and legend, builds one styled
 * data set per list through addLineDataSet, attaches a marker and redraws. The size of the first
 * list (3, 7 or 30) chooses the x label count and whether the chart scrolls.
 */
package com.torvavio.as.wisdomnf.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.ConsumeModel;
import com.torvavio.as.wisdomnf.widget.LineChartMarkView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LineChartUtil {

    /**
     * The lists are matched by position: entry i of each series sits at x = i and takes its label
     * from totalList.get(i). When totalList is null, netList and goodList are not read.
     */
    public static void showLineChart(Context context, LineChart lineChart, List<ConsumeModel> totalList, List<ConsumeModel> netList, List<ConsumeModel> goodList) {

        if (totalList == null) {
            // new Handler() binds to the calling thread's Looper, so this path must run on a
            // thread that has one, such as the main thread; the text is set 100 ms later.
            new Handler().postDelayed(() -> {
                lineChart.setNoDataText("暂无数据");
                lineChart.invalidate();
            }, 100);
        } else {

            lineChart.setDrawGridBackground(false);
            lineChart.setDrawBorders(false);

            Description description = new Description();
            description.setEnabled(false);
            lineChart.setDescription(description);

            // dragging is only needed for the 30-day view
            lineChart.setDragEnabled(totalList.size() == 30);
            lineChart.setTouchEnabled(true);
            lineChart.setScaleEnabled(false);

            lineChart.animateY(500);
            lineChart.animateX(500);

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(Color.GRAY);
            xAxis.setTextSize(10f);
            xAxis.setGranularity(1f);
            xAxis.setDrawGridLines(false);

            // Only sizes 3, 7 and 30 get tuned axis settings; any other size keeps the library
            // defaults for label count and range.
            if (totalList.size() == 3) {
                xAxis.setLabelCount(3, false);
            } else if (totalList.size() == 7) {
                xAxis.setLabelCount(7, false);
            } else if (totalList.size() == 30) {
                // For 30 points the axis runs from x 0 to 29, and a visible window of at most 8 x
                // units is requested so the month is dragged through rather than squeezed.
                xAxis.setAxisMinimum(0f);
                xAxis.setAxisMaximum(totalList.size() - 1);
                lineChart.setVisibleXRange(0, 8);
            }

            // The axis value is truncated to an int and wrapped into the list, e.g. with 7 items a
            // value of 9.0 gives 9 % 7 = 2, the date of item 2; a value of 2.6 also gives item 2.
            xAxis.setValueFormatter((value, axis) -> {
                return totalList.get((int) value % totalList.size()).getDate();
            });

            YAxis leftYAxis = lineChart.getAxisLeft();
            YAxis rightYAxis = lineChart.getAxisRight();

            rightYAxis.setEnabled(false);

            // Asks for about ten left-axis labels; false lets the library choose the exact count.
            leftYAxis.setLabelCount(10, false);
            leftYAxis.setAxisMinimum(0f);


            // The stream API exists only from API 24 (N); older devices get a fixed top of 500, so
            // larger totals run past it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // An empty totalList gives a max of 0; the axis top equals the largest total, so
                // the other two lines must not exceed it or they are clipped.
                double max = totalList.stream().mapToDouble(data -> data.getValue()).max().orElse(0);
                if (max > 0) {
                    leftYAxis.setAxisMaximum((float) max);
                } else {
                    // When every total is zero the range would be 0 to 0, so a top of 10 keeps the
                    // axis drawable.
                    leftYAxis.setAxisMaximum(10);
                }
            } else {
                leftYAxis.setAxisMaximum(500f);
            }
            leftYAxis.setGridColor(Color.parseColor("#333333"));
            leftYAxis.setDrawGridLines(true);
            leftYAxis.setTextSize(10f);
            leftYAxis.setTextColor(Color.GRAY);
            // Dashes of 10 units with gaps of 10 units, starting at phase 0.
            leftYAxis.enableGridDashedLine(10f, 10f, 0f);

            LimitLine limitLine = new LimitLine(12f, "标准");
            limitLine.setLineWidth(0.4f);
            limitLine.setTextSize(12f);
            limitLine.setTextColor(Color.BLUE);
            limitLine.setLineColor(Color.RED);

            Legend legend = lineChart.getLegend();
            legend.setEnabled(true);
            legend.setForm(Legend.LegendForm.CIRCLE);

            legend.setFormToTextSpace(4f);
            legend.setTextSize(12f);
            legend.setTextColor(Color.parseColor("#333333"));

            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            // The legend sits above the plot at the top right instead of over the lines.
            legend.setDrawInside(false);
            legend.setXEntrySpace(12f);

            // line 1
            List<Entry> entries1 = new ArrayList<>();
            for (int i = 0; i < totalList.size(); i++) {
                ConsumeModel data = totalList.get(i);
                // The x value is the index, not a date, which is what lets the formatter map a
                // position back to its label.
                Entry entry = new Entry(i, (float) data.getValue());
                entries1.add(entry);
            }


            // line 2
            List<Entry> entries2 = new ArrayList<>();
            // netList is indexed on its own; if it is shorter its line ends early, and if it is
            // longer its extra points get labels wrapped round by the formatter's modulo.
            for (int i = 0; i < netList.size(); i++) {
                ConsumeModel data = netList.get(i);
                Entry entry = new Entry(i, (float) data.getValue());
                entries2.add(entry);
            }

            // line 3
            List<Entry> entries3 = new ArrayList<>();
            for (int i = 0; i < goodList.size(); i++) {
                ConsumeModel data = goodList.get(i);
                Entry entry = new Entry(i, (float) data.getValue());
                entries3.add(entry);
            }

            LineDataSet lineDataSet1 = addLineDataSet(entries1, "总消耗", Color.parseColor("#079430"));

            LineDataSet lineDataSet2 = addLineDataSet(entries2, "网费消耗", Color.parseColor("#4B93FF"));

            LineDataSet lineDataSet3 = addLineDataSet(entries3, "购物消耗", Color.parseColor("#F7852C"));


            // The order of the data sets is the order of their legend entries.
            LineData lineData = new LineData(lineDataSet1, lineDataSet2, lineDataSet3);
            lineChart.setData(lineData);


            // The marker is built with the same formatter the x axis uses to turn indices into
            // dates.
            LineChartMarkView mv = new LineChartMarkView(context, xAxis.getValueFormatter());
            mv.setChartView(lineChart); // For bounds control
            lineChart.setMarker(mv); // Set the marker to the chart
            lineChart.invalidate();
        }
    }

    /**
     * Builds one series whose line, circle and highlight colours all take colorBg, with circles
     * and values hidden and the area under the line filled; the fill drawable is the same for
     * every series whatever its colour.
     */
    private static LineDataSet addLineDataSet(List<Entry> entries, String label, int colorBg) {

        LineDataSet dataSetA = new LineDataSet(entries, label);

        dataSetA.setColor(colorBg);
        dataSetA.setCircleColor(colorBg);//圆点颜色
        dataSetA.setDrawCircles(false);//不显示圆点
        dataSetA.setDrawValues(false);//不显示值
        dataSetA.setHighlightEnabled(true);
        dataSetA.setHighLightColor(colorBg);
        dataSetA.setValueTextColor(Color.rgb(89, 194, 230));

        dataSetA.setValueTextSize(15f);

        dataSetA.setLineWidth(1f);
        dataSetA.setCircleRadius(2f);
        dataSetA.setDrawCircleHole(false);
        dataSetA.setValueTextSize(10f);
        dataSetA.setDrawFilled(true);
        // The drawable is loaded through the application instance rather than a caller's Context.
        dataSetA.setFillDrawable(ContextCompat.getDrawable(MyApplication.getInstance(), R.drawable.fade_green));

        dataSetA.setFormLineWidth(1f);
        dataSetA.setFormSize(15.f);

        return dataSetA;

    }

    /**
     * 格式化日期字符串
     */
    private static String formatDate(String date) {

        Locale locale = Locale.getDefault();
        SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd", locale);
        SimpleDateFormat sf2 = new SimpleDateFormat("MM-dd", locale);

        String f = "";
        try {
            f = sf2.format(sf1.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }
}
