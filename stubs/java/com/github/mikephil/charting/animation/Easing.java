package com.github.mikephil.charting.animation;

/** Stand-in of MPAndroidChart (v3 API), not the real library: easing names only, charts draw without animation. */
public class Easing {

    /**
     * Only two of the library's options.
     */
    public enum EasingOption {EaseInOutQuad, EaseOutSine}
}
