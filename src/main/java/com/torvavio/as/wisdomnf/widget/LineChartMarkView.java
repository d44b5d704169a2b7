/*
 * Fills a marker for an MPAndroidChart line chart. When a point is highlighted, refreshContent
 * looks up the same x position in each data set. It writes the first three sets' labels with their
 * money-formatted y values, plus the x value formatted by the axis formatter. getOffset then
 * places the marker centred above the touched point.
 */
package com.torvavio.as.wisdomnf.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;

import java.util.List;

public class LineChartMarkView extends MarkerView {

    private final Resources resources;
    private IAxisValueFormatter xAxisValueFormatter;
    private TextView tvTotal;
    private TextView tvNet;
    private TextView tvShopping;

    private TextView tvDate;

    public LineChartMarkView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.layout_mark_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        // Strings come from the application's resources rather than from the marker's own context.
        this.resources = MyApplication.getInstance().getResources();
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvNet = (TextView) findViewById(R.id.tv_net);
        tvShopping = (TextView) findViewById(R.id.tv_shopping);

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chart = getChartView();
        if (chart instanceof LineChart){
            LineChart lineChart = (LineChart) chart;
            LineData lineData = lineChart.getLineData();
            List<ILineDataSet> dataSetList = lineData.getDataSets();
            int size = dataSetList.size();
            for (int i = 0; i < size; i++) {

                // Each data set must be a LineDataSet for this cast to hold.
                LineDataSet dataSet = (LineDataSet) dataSetList.get(i);

                // The x value doubles as a list index, so entries must sit at x equal to their
                // position, and every set must reach the highlighted index; sets after the third
                // are read but not shown.
                float v = dataSet.getValues().get((int) e.getX()).getY();

                if (i == 0){
                    tvTotal.setText(dataSet.getLabel() + "：" + resources.getString(R.string.money_number, v));
                }

                if (i == 1){
                    tvNet.setText(dataSet.getLabel() + "：" + resources.getString(R.string.money_number, v));
                }
                if (i == 2){
                    tvShopping.setText(dataSet.getLabel() + "：" + resources.getString(R.string.money_number, v));
                }

            }

            // The axis argument is null, so the formatter must work from the value alone.
            tvDate.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null));

        }
        // Called last because the base class measures and lays out the marker, which must see the
        // new texts.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Minus half the width centres the marker on the point; minus the full height puts it
        // above.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
