/*
 * Connects FinancePayAddActivity's fields to views in its layout and routes clicks on the name
 * row, status row and commit button to the matching handlers. The constructor looks every view up
 * under source, which defaults to the window's decor view. unbind reverses this by clearing the
 * fields and detaching the listeners.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinancePayAddActivity_ViewBinding implements Unbinder {
  private FinancePayAddActivity target;

  /**
   * The views that carry click listeners are kept here so unbind can detach them after the
   * target's fields are cleared.
   */
  private View nameViewBound;
  private View statusViewBound;
  private View commitBtnBound;

  @UiThread
  public FinancePayAddActivity_ViewBinding(FinancePayAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancePayAddActivity_ViewBinding(final FinancePayAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so layout mismatches show up at bind time.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", EditText.class);
    View nameView = Utils.findRequiredView(source, R.id.view_name, "field 'nameView' and method 'nameViewClick'");
    target.nameView = nameView;
    nameViewBound = nameView;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // runs the handler once.
    nameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameViewClick();
      }
    });
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'statusTv'", TextView.class);
    View statusView = Utils.findRequiredView(source, R.id.view_status, "field 'statusView' and method 'statusViewClick'");
    target.statusView = statusView;
    statusViewBound = statusView;
    statusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.statusViewClick();
      }
    });
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'reasonTv'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'commitBtn' and method 'commitBtnClick'");
    // The commit button is looked up once as a plain View for the listener and then cast
    // separately for the typed field.
    target.commitBtn = Utils.castView(view, R.id.btn_commit, "field 'commitBtn'", Button.class);
    commitBtnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitBtnClick();
      }
    });
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.view_grid, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancePayAddActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storNameTv = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.nameView = null;
    target.statusTv = null;
    target.statusView = null;
    target.reasonTv = null;
    target.commitBtn = null;
    target.textView1 = null;
    target.gridView = null;

    nameViewBound.setOnClickListener(null);
    nameViewBound = null;
    statusViewBound.setOnClickListener(null);
    statusViewBound = null;
    commitBtnBound.setOnClickListener(null);
    commitBtnBound = null;
  }
}
