/*
 * Binds TaskCurWorkInfoActivity's six text fields and three button handlers to views under a
 * source view, and undoes this in unbind. The constructor assigns each field from a required
 * lookup and attaches click listeners that call btn1Click, btn2Click and btn3Click. unbind clears
 * those fields and listeners and may run only once.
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

public class TaskCurWorkInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; a null value means unbind has already run.
   */
  private TaskCurWorkInfoActivity target;

  /**
   * These three fields keep the button views so that unbind can detach their listeners.
   */
  private View view2131755195;

  private View view2131755197;

  private View view2131755199;

  @UiThread
  public TaskCurWorkInfoActivity_ViewBinding(TaskCurWorkInfoActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCurWorkInfoActivity_ViewBinding(final TaskCurWorkInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.text_addr, "field 'addrTv'", TextView.class);
    target.cashierTv = Utils.findRequiredViewAsType(source, R.id.text_cashier, "field 'cashierTv'", TextView.class);
    target.waiterTv = Utils.findRequiredViewAsType(source, R.id.text_waiter, "field 'waiterTv'", TextView.class);
    target.managerTv = Utils.findRequiredViewAsType(source, R.id.text_manager, "field 'managerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'btn1Click'");
    view2131755195 = view;
    // A debouncing listener ignores a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'btn2Click'");
    view2131755197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'btn3Click'");
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn3Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCurWorkInfoActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping its views after unbinding.
    target.storNameTv = null;
    target.timeTv = null;
    target.addrTv = null;
    target.cashierTv = null;
    target.waiterTv = null;
    target.managerTv = null;

    // Removing each listener releases the listener's reference to the activity.
    view2131755195.setOnClickListener(null);
    view2131755195 = null;
    view2131755197.setOnClickListener(null);
    view2131755197 = null;
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
  }
}
