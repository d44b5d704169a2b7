/*
 * Builds one horizontal menu row in the constructor from android:src and android:text: an icon, a
 * title that takes the spare width, a hidden BadgeView used as a count point, and grey right-hand
 * text. Afterwards only the count point and the right text can change, through the setters.
 */
package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Menu row: icon (android:src), title (android:text), a red count point and a right-hand text.
 */
public class MenuOptionsView extends LinearLayout {
    private final BadgeView redPoint;
    private final TextView rightTv;

    public MenuOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The order of this array fixes the indices: 0 is src and 1 is text, matching
        // getDrawable(0) and getText(1).
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        ImageView iconIv = new ImageView(context);
        iconIv.setImageDrawable(a.getDrawable(0));
        addView(iconIv);
        TextView titleTv = new TextView(context);
        titleTv.setText(a.getText(1));
        titleTv.setTextColor(Color.BLACK);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Recycled only after both attributes have been read.
        a.recycle();
        // Zero width with weight 1 makes the title fill the row, pushing the badge and right text
        // to the end.
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        titleParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        addView(titleTv, titleParams);
        // The cast selects the AttributeSet constructor, so the badge sits inline in this row with
        // zero margins rather than wrapping a target.
        redPoint = new BadgeView(context, (AttributeSet) null);
        redPoint.setVisibility(GONE);
        addView(redPoint);
        rightTv = new TextView(context);
        rightTv.setTextColor(Color.GRAY);
        addView(rightTv);
    }

    public void setRightText(String text) {
        rightTv.setText(text);
    }

    public void setRedPoint(boolean show) {
        redPoint.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Sets only the text; visibility is controlled separately by setRedPoint.
     */
    public void setRedPointNum(String num) {
        redPoint.setText(num);
    }
}
