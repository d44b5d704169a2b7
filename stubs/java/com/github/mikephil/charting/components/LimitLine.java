package com.github.mikephil.charting.components;

/** Stand-in of MPAndroidChart (v3 API), not the real library: limit lines are not drawn. */
public class LimitLine extends ComponentBase {

    /**
     * The limit and label are dropped here; MPAndroidChart keeps both.
     */
    public LimitLine(float limit, String label) {
    }

    public void setLineWidth(float width) {
    }

    public void setLineColor(int color) {
    }
}
