/*
 * Attaches the settings activity's three view fields and two click handlers to views found under a
 * root view, and unbind reverses all of it. The view references are kept only so that unbind can
 * remove their listeners.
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
import com.torvavio.as.wisdomnf.widget.ToggleButton;

public class BusinessSettingActivity_ViewBinding implements Unbinder {
  private BusinessSettingActivity target;

  private View view2131755237;

  private View view2131755238;

  @UiThread
  public BusinessSettingActivity_ViewBinding(BusinessSettingActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessSettingActivity_ViewBinding(final BusinessSettingActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing or has the wrong type, so a layout
    // change fails here rather than later with a null field.
    target.toggleButton1 = Utils.findRequiredViewAsType(source, R.id.toggle_btn_1, "field 'toggleButton1'", ToggleButton.class);
    target.toggleButton2 = Utils.findRequiredViewAsType(source, R.id.toggle_btn_2, "field 'toggleButton2'", ToggleButton.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_1, "method 'onView1Click'");
    view2131755237 = view;
    // The debouncing listener drops further clicks that arrive before the next frame, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_2, "method 'onView2Click'");
    view2131755238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView2Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessSettingActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toggleButton1 = null;
    target.toggleButton2 = null;
    target.textView = null;

    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755238.setOnClickListener(null);
    view2131755238 = null;
  }
}
