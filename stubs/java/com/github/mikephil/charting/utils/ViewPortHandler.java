package com.github.mikephil.charting.utils;

/** Stand-in of MPAndroidChart (v3 API), not the real library: a parameter type only; the charts pass null to value formatters. */
public class ViewPortHandler {
}
