package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/**
 * Stand-in of MPAndroidChart (v3 API), not the real library: keeps where values go and how far a tapped slice moves out; slice spacing and value lines
 * are not drawn.
 */
public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

    public enum ValuePosition {INSIDE_SLICE, OUTSIDE_SLICE}

    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    /** In dp. */
    public float getSelectionShift() {
        return selectionShift;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public void setSliceSpace(float space) {
    }

    public void setValueLineColor(int color) {
    }

    public void setValueLinePart1Length(float length) {
    }

    public void setValueLinePart2Length(float length) {
    }
}
