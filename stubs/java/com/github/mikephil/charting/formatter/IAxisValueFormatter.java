package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Stand-in of MPAndroidChart (v3 API), not the real library. */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
