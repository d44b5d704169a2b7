package com.github.mikephil.charting.data;

/** Stand-in of MPAndroidChart (v3 API), not the real library. */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
