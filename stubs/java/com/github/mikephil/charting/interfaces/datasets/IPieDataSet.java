package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

/** Stand-in of MPAndroidChart (v3 API), not the real library. */
public interface IPieDataSet extends IDataSet<PieEntry> {
}
