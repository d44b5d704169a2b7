package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Stand-in of MPAndroidChart (v3 API), not the real library: labels are drawn at each x of the first data set, with the value formatter. */
public class XAxis extends AxisBase {

    public enum XAxisPosition {BOTTOM}

    private IAxisValueFormatter valueFormatter = (value, axis) -> String.valueOf(value);

    /**
     * Ignored here; MPAndroidChart places the axis by it and defaults to TOP.
     */
    public void setPosition(XAxisPosition position) {
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
