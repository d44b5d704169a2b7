/*
 * Binds the views of a FinanceTurnedAddActivity to its fields and click handlers, and later
 * releases them. The constructor looks up each view by id under a root view, casts it to the
 * expected widget type and stores it in the activity's fields. Three views (time, name and commit)
 * also get click listeners that call the activity's timeClick, nameViewClick and commitBtnClick.
 * Those three views are kept in private fields so unbind can detach their listeners. unbind works
 * once: it clears the target, and a second call throws IllegalStateException.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinanceTurnedAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  private FinanceTurnedAddActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewTime;

  private View viewName;

  private View btnCommit;

  @UiThread
  public FinanceTurnedAddActivity_ViewBinding(FinanceTurnedAddActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceTurnedAddActivity_ViewBinding(final FinanceTurnedAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
    // The three money fields are looked up as EditText, so the activity's fields must accept an
    // EditText.
    target.bankMoneyTv = Utils.findRequiredViewAsType(source, R.id.text_bank_money, "field 'bankMoneyTv'", EditText.class);
    target.alipayMoneyTv = Utils.findRequiredViewAsType(source, R.id.text_alipay_money, "field 'alipayMoneyTv'", EditText.class);
    target.otherMoneyTv = Utils.findRequiredViewAsType(source, R.id.text_other_money, "field 'otherMoneyTv'", EditText.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    // The same view is stored in the activity's timeView field and also gets the click listener
    // below.
    view = Utils.findRequiredView(source, R.id.view_time, "field 'timeView' and method 'timeClick'");
    target.timeView = view;
    viewTime = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap runs timeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeClick();
      }
    });
    target.bankGridView = Utils.findRequiredViewAsType(source, R.id.view_bank_grid, "field 'bankGridView'", GridView.class);
    target.alipayGridView = Utils.findRequiredViewAsType(source, R.id.view_alipay_grid, "field 'alipayGridView'", GridView.class);
    target.otherGridView = Utils.findRequiredViewAsType(source, R.id.view_other_grid, "field 'otherGridView'", GridView.class);
    target.bankTv = Utils.findRequiredViewAsType(source, R.id.text_bank, "field 'bankTv'", TextView.class);
    target.alipayTv = Utils.findRequiredViewAsType(source, R.id.text_alipay, "field 'alipayTv'", TextView.class);
    target.otherTv = Utils.findRequiredViewAsType(source, R.id.text_other, "field 'otherTv'", TextView.class);
    // The name view is bound only for its click and is stored in no activity field.
    view = Utils.findRequiredView(source, R.id.view_name, "method 'nameViewClick'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commitBtnClick'");
    btnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceTurnedAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call fail at the guard above.
    this.target = null;

    target.storNameTv = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.bankMoneyTv = null;
    target.alipayMoneyTv = null;
    target.otherMoneyTv = null;
    target.timeTv = null;
    target.timeView = null;
    target.bankGridView = null;
    target.alipayGridView = null;
    target.otherGridView = null;
    target.bankTv = null;
    target.alipayTv = null;
    target.otherTv = null;

    // Detaching the listeners drops their reference to the activity held by these views.
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewName.setOnClickListener(null);
    viewName = null;
    btnCommit.setOnClickListener(null);
    btnCommit = null;
  }
}
