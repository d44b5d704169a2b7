/*
 * Binds a TaskDialog's button, close image, choose text, title and content layout to views found
 * by ID in its source view, and detaches them in unbind. Every lookup is required, so a layout
 * lacking any of the five IDs fails during construction. unbind may run once, since it clears the
 * stored dialog first and a repeat call throws.
 */
package com.torvavio.as.wisdomnf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskDialog_ViewBinding implements Unbinder {
  private TaskDialog target;

  @UiThread
  public TaskDialog_ViewBinding(TaskDialog target, View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn'", Button.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'closeIv'", ImageView.class);
    // text_choose must be a ChooseTextView, not just any TextView, or the typed lookup fails.
    target.chooseTv = Utils.findRequiredViewAsType(source, R.id.text_choose, "field 'chooseTv'", ChooseTextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleTv'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.closeIv = null;
    target.chooseTv = null;
    target.titleTv = null;
    target.layout = null;
  }
}
