package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Stand-in of MPAndroidChart (v3 API), not the real library: the shared settings of chart parts; offsets are not used. */
public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** In dp. */
    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setXOffset(float xOffset) {
    }

    public void setYOffset(float yOffset) {
    }
}
