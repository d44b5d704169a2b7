package com.github.mikephil.charting.components;

/** Stand-in of MPAndroidChart (v3 API), not the real library: the value axis is not drawn. */
public class YAxis extends AxisBase {

    public void setGridColor(int color) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
