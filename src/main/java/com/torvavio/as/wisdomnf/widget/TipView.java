/*
 * A BadgeView that always measures as an 8dp square, so its text is not given room and the rounded
 * red background shows as a dot.
 */
package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 8dp red dot without text, placed like a BadgeView.
 */
public class TipView extends BadgeView {

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipView(Context context, View target) {
        super(context, target);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses neither spec: 8dp whatever the parent offers.
        setMeasuredDimension(dp(8), dp(8));
    }
}
