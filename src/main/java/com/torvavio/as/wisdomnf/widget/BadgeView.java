/*
 * Draws a red rounded count label and, when built with a target view, puts a FrameLayout in the
 * target's place in its parent, holding the target and then this badge, so the badge floats over
 * the target's top edge. Placement lives in position, marginH and marginV. Each setter stores its
 * value and reapplies it through applyPosition. Both constructors run init for colour, text size
 * and padding. show and hide switch visibility, and isShown reports only the badge's own flag.
 */
package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small rounded count label. Built with a target view, it wraps the target in a FrameLayout, sits
 * over one of its corners and stays hidden until show().
 */
public class BadgeView extends TextView {
    private static final int POSITION_TOP_RIGHT = 2;
    /** 顶部居中，水平边距向右偏移（用于 tab 图标） */
    private static final int POSITION_TOP_CENTER = 7;

    /**
     * One drawable is kept so setBadgeBackgroundColor can recolour it in place without calling
     * setBackground again.
     */
    private final GradientDrawable background = new GradientDrawable();
    private int position = POSITION_TOP_RIGHT;
    private int marginH;
    private int marginV;

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeView(Context context, View target) {
        super(context);
        init();
        // Only this constructor sets 5dp margins; the AttributeSet constructor leaves both at 0.
        marginH = marginV = dp(5);
        setVisibility(GONE);
        // Index and layout params are read before removal so the container takes the target's
        // exact slot and size in the parent.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // A view can have only one parent, so the target must leave its old parent before the
        // container can adopt it.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so the badge is drawn above it.
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(container, index, params);
        // Runs only once the badge is in the container, because applyPosition casts
        // getLayoutParams() to FrameLayout.LayoutParams.
        applyPosition();
    }

    private void init() {
        background.setColor(Color.RED);
        background.setCornerRadius(dp(8));
        setBackground(background);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(dp(4), 0, dp(4), 0);
    }

    /**
     * Truncates toward zero: 5dp at density 1.5 gives 7.5, which becomes 7 px. Package-private so
     * TipView can size itself.
     */
    int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Requires FrameLayout.LayoutParams on the badge, which the target constructor supplies.
     */
    private void applyPosition() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // Any value other than the centre constant, including unknown ones, takes the top-right
        // branch.
        if (position == POSITION_TOP_CENTER) {
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // With horizontal centring, the left margin pushes the badge right of centre by
            // marginH.
            lp.setMargins(marginH, marginV, 0, 0);
        } else {
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
            lp.setMargins(0, marginV, marginH, 0);
        }
        setLayoutParams(lp);
    }

    public void setBadgePosition(int position) {
        this.position = position;
        applyPosition();
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        marginH = horizontal;
        marginV = vertical;
        applyPosition();
    }

    public void setBadgeMargin(int margin) {
        setBadgeMargin(margin, margin);
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 徽标自身是否显示（不看父布局）
     */
    @Override
    public boolean isShown() {
        // Unlike View.isShown, ancestors' visibility is not checked.
        return getVisibility() == VISIBLE;
    }
}
