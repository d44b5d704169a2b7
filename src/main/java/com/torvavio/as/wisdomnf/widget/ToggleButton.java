package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * On/off switch; a click flips the state before the click listener runs.
 */
public class ToggleButton extends SwitchCompat {

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Goes through setChecked, so a checked-change listener also fires for changes made in code.
     */
    public void setOpened(boolean opened) {
        setChecked(opened);
    }

    public boolean isOpened() {
        return isChecked();
    }
}
