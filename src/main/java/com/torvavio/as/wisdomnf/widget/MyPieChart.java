package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * PieChart used by the member detail screen.
 */
public class MyPieChart extends PieChart {

    /**
     * Adds no behaviour; the constructor lets layouts inflate it.
     */
    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
