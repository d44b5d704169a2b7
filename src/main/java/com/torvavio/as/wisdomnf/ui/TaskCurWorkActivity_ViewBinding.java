/*
 * Connects TaskCurWorkActivity's annotated fields and click handlers to views in its layout, and
 * disconnects them again. The two-argument constructor looks up each required view by id under
 * source, assigns the six view fields, and attaches click listeners that call refreshClick,
 * commitClick and btn1Click through btn3Click. unbind clears the fields and listeners, and may run
 * only once per binding.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskCurWorkActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the binding as cleared.
   */
  private TaskCurWorkActivity target;

  /**
   * Each of these five fields keeps a clickable view so that unbind can remove its listener later.
   */
  private View view2131755457;

  private View view2131755259;

  private View view2131755195;

  private View view2131755197;

  private View view2131755199;

  @UiThread
  public TaskCurWorkActivity_ViewBinding(TaskCurWorkActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCurWorkActivity_ViewBinding(final TaskCurWorkActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is not found or the view has
    // another type.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.text_addr, "field 'addrTv'", TextView.class);
    target.cashierTv = Utils.findRequiredViewAsType(source, R.id.text_cashier, "field 'cashierTv'", TextView.class);
    target.waiterTv = Utils.findRequiredViewAsType(source, R.id.text_waiter, "field 'waiterTv'", TextView.class);
    target.managerTv = Utils.findRequiredViewAsType(source, R.id.text_manager, "field 'managerTv'", TextView.class);
    target.tableView = Utils.findRequiredViewAsType(source, R.id.view_table, "field 'tableView'", TableLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'refreshClick'");
    view2131755457 = view;
    // A debouncing listener ignores a click that arrives before the previous one has been handled,
    // so a double tap on a button runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commitClick'");
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'btn1Click'");
    view2131755195 = view;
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
    TaskCurWorkActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views after unbinding.
    target.timeTv = null;
    target.addrTv = null;
    target.cashierTv = null;
    target.waiterTv = null;
    target.managerTv = null;
    target.tableView = null;

    // Removing each listener also releases that listener's reference to the activity.
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
    view2131755195.setOnClickListener(null);
    view2131755195 = null;
    view2131755197.setOnClickListener(null);
    view2131755197 = null;
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
  }
}
