package com.handmark.pulltorefresh.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stand-in of MyListView from the fork of pull-to-refresh the app was built with (the served 2.1.1
 * lacks it), not the real code: a ListView that, unless given an exact height, grows to show all rows
 * (for lists inside scroll views).
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, fullHeightSpec(heightMeasureSpec));
    }

    static int fullHeightSpec(int heightMeasureSpec) {
        return MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    }
}
