package com.handmark.pulltorefresh.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Stand-in of the pull-to-refresh fork's MyExpandableListView, not the real library: an
 * ExpandableListView that, unless given an exact height, grows to show all rows (for lists inside
 * scroll views).
 */
public class MyExpandableListView extends ExpandableListView {

    public MyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MyListView.fullHeightSpec(heightMeasureSpec));
    }
}
