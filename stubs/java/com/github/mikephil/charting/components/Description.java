package com.github.mikephil.charting.components;

/** Stand-in of MPAndroidChart (v3 API), not the real library: the app gives no description text, so nothing is drawn. */
public class Description extends ComponentBase {
}
