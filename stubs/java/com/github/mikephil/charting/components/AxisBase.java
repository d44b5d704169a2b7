package com.github.mikephil.charting.components;

/**
 * Stand-in of MPAndroidChart (v3 API), not the real library. Only whether labels are drawn is kept: the charts scale to their data and draw no grid or
 * axis lines.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean drawLabels = true;

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    /**
     * Ignored here; MPAndroidChart uses it to space the labels.
     */
    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }
}
