/*
 * Lays out children left to right and wraps to a new line when the next child would pass the
 * content width. One walk, arrange, serves both onMeasure (for the height) and onLayout (for
 * positions). Children are added as text chips by addDefaultTextView. Single selection is kept as
 * an index, and clicks or a text match go through setSelection(int), which repaints every chip and
 * notifies the listener.
 */
package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Single-choice group of text chips that wrap onto new lines.
 */
public class FlowLayout extends ViewGroup implements View.OnClickListener {
    /**
     * Used both as the gap between chips in a line and as the gap between lines.
     */
    private final int spacing;
    /**
     * -1 means nothing has been selected yet.
     */
    private int selection = -1;
    private OnSelectListener selectListener;

    public interface OnSelectListener {
        void onSelect(int position, String str);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void addDefaultTextView(String text, Object tag) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTag(tag);
        textView.setPadding(dp(10), dp(4), dp(10), dp(4));
        textView.setOnClickListener(this);
        addView(textView);
        // New chips start in the unselected colours.
        showSelected(textView, false);
    }

    private void showSelected(View child, boolean selected) {
        child.setSelected(selected);
        child.setBackgroundColor(selected ? Color.rgb(0xFF, 0x8C, 0x00) : Color.rgb(0xEE, 0xEE, 0xEE));
        ((TextView) child).setTextColor(selected ? Color.WHITE : Color.DKGRAY);
    }

    public void setSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Picks the first child whose text matches exactly. With no match, the selection and the
     * listener are left untouched.
     */
    public void setSelection(String text) {
        for (int i = 0; i < getChildCount(); i++) {
            if (((TextView) getChildAt(i)).getText().toString().equals(text)) {
                setSelection(i);
                return;
            }
        }
    }

    /**
     * position must be a valid child index, since its text is read for the listener. The listener
     * is called even when the same chip is selected again.
     */
    public void setSelection(int position) {
        selection = position;
        for (int i = 0; i < getChildCount(); i++) {
            showSelected(getChildAt(i), i == position);
        }
        selectListener.onSelect(position, ((TextView) getChildAt(position)).getText().toString());
    }

    public int getSelection() {
        return selection;
    }

    @Override
    public void onClick(View v) {
        setSelection(indexOfChild(v));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first because arrange reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is the spec size whatever its mode. The height is the content height plus
        // vertical padding, limited by resolveSize to the spec.
        int height = arrange(width - getPaddingLeft() - getPaddingRight(), false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * 按行排列子 View，放不下就换行；layout 为 true 时摆放，返回内容高度
     */
    private int arrange(int maxWidth, boolean layout) {
        // Example: maxWidth 100, spacing 8, chips 40, 40 and 30 wide and 20 high. Chip 1 goes at x
        // 0 and x becomes 48. Chip 2 goes at 48 because 88 ≤ 100, and x becomes 96. Chip 3 gives
        // 126 > 100, so it wraps to y 28. The result is 48.
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x > 0 keeps a chip wider than maxWidth at the start of its own line instead of
            // wrapping before it onto an empty line.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // Spacing after the last line is not counted, and no children give 0.
        return y + lineHeight;
    }
}
