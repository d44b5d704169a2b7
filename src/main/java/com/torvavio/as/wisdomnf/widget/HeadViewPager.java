package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable PhotoView pages: ignores the IllegalArgumentException that multi-touch
 * zooming can raise while the pager intercepts touches.
 */
public class HeadViewPager extends ViewPager {

    public HeadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Multi-touch zooming can leave a pointer index the pager cannot resolve. The exception is
        // dropped and the pager does not intercept, so the page keeps the gesture.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
