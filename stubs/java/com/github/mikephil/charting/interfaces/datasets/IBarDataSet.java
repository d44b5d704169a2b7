package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/** Stand-in of MPAndroidChart (v3 API), not the real library. */
public interface IBarDataSet extends IDataSet<BarEntry> {
}
