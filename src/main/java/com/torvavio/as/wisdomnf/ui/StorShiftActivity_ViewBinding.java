/*
 * Binds StorShiftActivity's layout. The constructor stores three TextViews in the activity's
 * fields and attaches debounced click listeners to view_time, view_shift_type and view_time_type
 * that call the matching picker handlers. unbind, allowed once, nulls those fields and detaches
 * the three listeners.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class StorShiftActivity_ViewBinding implements Unbinder {
  private StorShiftActivity target;

  private View view2131755230;

  private View view2131755415;

  private View view2131755417;

  @UiThread
  public StorShiftActivity_ViewBinding(StorShiftActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorShiftActivity_ViewBinding(final StorShiftActivity target, View source) {
    this.target = target;

    View view;
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.shiftTypeTv = Utils.findRequiredViewAsType(source, R.id.text_shift_type, "field 'shiftTypeTv'", TextView.class);
    target.timeTypeTv = Utils.findRequiredViewAsType(source, R.id.text_time_type, "field 'timeTypeTv'", TextView.class);
    // These container views are only click targets, so they are kept in this object's fields
    // rather than the activity's, for unbind to detach.
    view = Utils.findRequiredView(source, R.id.view_time, "method 'timeViewClick'");
    view2131755230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_shift_type, "method 'shiftTypeViewClick'");
    view2131755415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shiftTypeViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_time_type, "method 'timeTypeViewClick'");
    view2131755417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeTypeViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StorShiftActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.shiftTypeTv = null;
    target.timeTypeTv = null;

    view2131755230.setOnClickListener(null);
    view2131755230 = null;
    view2131755415.setOnClickListener(null);
    view2131755415 = null;
    view2131755417.setOnClickListener(null);
    view2131755417 = null;
  }
}
