package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.Collections;

/** Stand-in of MPAndroidChart (v3 API), not the real library: one data set. */
public class PieData extends ChartData<IPieDataSet> {

    public PieData(IPieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public IPieDataSet getDataSet() {
        return dataSets.get(0);
    }

    public void setDataSet(IPieDataSet dataSet) {
        dataSets.clear();
        dataSets.add(dataSet);
    }
}
