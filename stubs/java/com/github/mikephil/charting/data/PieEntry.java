package com.github.mikephil.charting.data;

/** Stand-in of MPAndroidChart (v3 API), not the real library: a slice value with its label. */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return getY();
    }
}
