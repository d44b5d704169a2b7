package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Row of RadioButtons used as a segmented day/week switch.
 */
public class SegmentedGroup extends RadioGroup {

    /**
     * Behaves as a plain RadioGroup, keeping one button checked at a time.
     */
    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
