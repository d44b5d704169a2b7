package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in of MPAndroidChart (v3 API), not the real library: a bar chart with bars along y. */
public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
