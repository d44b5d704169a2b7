package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Red dot without text, placed like a BadgeView.
 */
public class TipView extends BadgeView {

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipView(Context context, View target) {
        super(context, target);
        setPadding(0, 0, 0, 0);
        setWidth(dp(8));
        setHeight(dp(8));
    }
}
