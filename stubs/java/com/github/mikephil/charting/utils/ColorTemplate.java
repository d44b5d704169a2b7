package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Stand-in of MPAndroidChart (v3 API), not the real library. */
public class ColorTemplate {

    /** "#RRGGBB" to an opaque colour. */
    public static int rgb(String hex) {
        // Needs a leading # (or a colour name), unlike MPAndroidChart, which strips the # and
        // parses the hex itself.
        return Color.parseColor(hex);
    }
}
