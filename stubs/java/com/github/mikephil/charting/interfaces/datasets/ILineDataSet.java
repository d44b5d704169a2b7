package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** Stand-in of MPAndroidChart (v3 API), not the real library. */
public interface ILineDataSet extends IDataSet<Entry> {
}
