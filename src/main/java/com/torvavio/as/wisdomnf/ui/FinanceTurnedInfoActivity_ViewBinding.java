/*
 * Binds an activity's view fields to views found by id and clears them again. A constructor looks
 * up sixteen views under a root view and stores them in the activity's fields, and unbind sets the
 * same fields back to null. The activity-only constructor hands off to the two-argument one, and
 * each binding instance can be unbound once.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinanceTurnedInfoActivity_ViewBinding implements Unbinder {
  private FinanceTurnedInfoActivity target;

  @UiThread
  public FinanceTurnedInfoActivity_ViewBinding(FinanceTurnedInfoActivity target) {
    // The window's decor view is used as the root, so every id is searched across the whole window
    // the activity shows.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceTurnedInfoActivity_ViewBinding(FinanceTurnedInfoActivity target, View source) {
    this.target = target;

    // The ButterKnife helper throws IllegalStateException when the id is not found under source or
    // the view is not of the given class; the quoted text names the field in that message.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
    target.turnDateTv = Utils.findRequiredViewAsType(source, R.id.text_turn_date, "field 'turnDateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.bankMoneyTv = Utils.findRequiredViewAsType(source, R.id.text_bank_money, "field 'bankMoneyTv'", TextView.class);
    target.alipayMoneyTv = Utils.findRequiredViewAsType(source, R.id.text_alipay_money, "field 'alipayMoneyTv'", TextView.class);
    target.otherMoneyTv = Utils.findRequiredViewAsType(source, R.id.text_other_money, "field 'otherMoneyTv'", TextView.class);
    target.bankGridView = Utils.findRequiredViewAsType(source, R.id.view_bank_grid, "field 'bankGridView'", GridView.class);
    target.alipayGridView = Utils.findRequiredViewAsType(source, R.id.view_alipay_grid, "field 'alipayGridView'", GridView.class);
    target.otherGridView = Utils.findRequiredViewAsType(source, R.id.view_other_grid, "field 'otherGridView'", GridView.class);
    // These five are bound as plain View, so no type check is made and a view of any class with
    // the id is accepted.
    target.bankMoneyView = Utils.findRequiredView(source, R.id.view_bank_money, "field 'bankMoneyView'");
    target.alipayMoneyView = Utils.findRequiredView(source, R.id.view_alipay_money, "field 'alipayMoneyView'");
    target.otherMoneyView = Utils.findRequiredView(source, R.id.view_other_money, "field 'otherMoneyView'");
    target.dashedDivider1 = Utils.findRequiredView(source, R.id.view_dashed_divider_1, "field 'dashedDivider1'");
    target.dashedDivider2 = Utils.findRequiredView(source, R.id.view_dashed_divider_2, "field 'dashedDivider2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceTurnedInfoActivity target = this.target;
    // A second call stops here with an exception, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; activity code that reads
    // these fields after unbind gets null.
    target.storNameTv = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.turnDateTv = null;
    target.timeTv = null;
    target.bankMoneyTv = null;
    target.alipayMoneyTv = null;
    target.otherMoneyTv = null;
    target.bankGridView = null;
    target.alipayGridView = null;
    target.otherGridView = null;
    target.bankMoneyView = null;
    target.alipayMoneyView = null;
    target.otherMoneyView = null;
    target.dashedDivider1 = null;
    target.dashedDivider2 = null;
  }
}
