package com.github.mikephil.charting.utils;

/** Stand-in of MPAndroidChart (v3 API), not the real library. */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
