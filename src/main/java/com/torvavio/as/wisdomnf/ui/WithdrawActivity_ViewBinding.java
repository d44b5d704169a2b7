/*
 * Binds WithdrawActivity's views and clicks: the constructor looks up the five text views by id
 * and stores them in its fields, and attaches debounced click listeners that call selectEndDate,
 * allWithdraw1 and confirmWithdraw. The clicked views are kept so unbind can detach their
 * listeners and clear every reference, and a second unbind throws.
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

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private WithdrawActivity target;

  private View view2131755187;

  private View view2131755299;

  private View view2131755195;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // The amount field is both a bound field and a click target, so it is looked up once and used
    // for both.
    view = Utils.findRequiredView(source, R.id.edit_1, "field 'editText1' and method 'selectEndDate'");
    target.editText1 = Utils.castView(view, R.id.edit_1, "field 'editText1'", TextView.class);
    view2131755187 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndDate();
      }
    });
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
    target.textViewFee = Utils.findRequiredViewAsType(source, R.id.text_fee, "field 'textViewFee'", TextView.class);
    // The full-amount and confirm buttons have no field; only their views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.text_4, "method 'allWithdraw1'");
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allWithdraw1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'confirmWithdraw'");
    view2131755195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmWithdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText1 = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textViewFee = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // activity.
    view2131755187.setOnClickListener(null);
    view2131755187 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755195.setOnClickListener(null);
    view2131755195 = null;
  }
}
