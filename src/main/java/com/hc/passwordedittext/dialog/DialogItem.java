/*
 * Plain mutable holder pairing a resource id, drawable and text with a click listener.
 */
package com.hc.passwordedittext.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogItem {
    public int resourceId;
    public Drawable drawable;
    public CharSequence text;
    public View.OnClickListener listener;
}
