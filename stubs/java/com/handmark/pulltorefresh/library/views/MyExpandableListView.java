package com.handmark.pulltorefresh.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Stand-in of MyExpandableListView from the fork of pull-to-refresh the app was built with (the
 * served 2.1.1 lacks it), not the real code: an ExpandableListView that, unless given an exact height,
 * grows to show all rows (for lists inside scroll views).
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
