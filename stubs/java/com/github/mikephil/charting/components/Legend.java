package com.github.mikephil.charting.components;

/** Stand-in of MPAndroidChart (v3 API), not the real library: the legend keeps no layout and is not drawn. */
public class Legend extends ComponentBase {

    /**
     * Only CIRCLE; MPAndroidChart also offers SQUARE, LINE and others.
     */
    public enum LegendForm {CIRCLE}

    public enum LegendVerticalAlignment {TOP, CENTER, BOTTOM}

    public enum LegendHorizontalAlignment {CENTER, RIGHT}

    public enum LegendOrientation {HORIZONTAL, VERTICAL}

    public void setForm(LegendForm form) {
    }

    public void setFormSize(float size) {
    }

    public void setFormToTextSpace(float space) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setYEntrySpace(float space) {
    }
}
