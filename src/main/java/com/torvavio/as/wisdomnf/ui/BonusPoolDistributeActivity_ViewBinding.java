/*
 * Connects the views named by the activity's bound fields to the views in its layout, and clears
 * them again. The single-argument constructor looks them up in the window's decor view. Each
 * lookup fails if a view with that id is missing or has the wrong type. unbind nulls every field
 * once and throws if it is called again.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class BonusPoolDistributeActivity_ViewBinding implements Unbinder {
  private BonusPoolDistributeActivity target;

  @UiThread
  public BonusPoolDistributeActivity_ViewBinding(BonusPoolDistributeActivity target) {
    // Uses the activity's whole window as the search root, so it must run after setContentView, as
    // ButterKnife.bind does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BonusPoolDistributeActivity_ViewBinding(BonusPoolDistributeActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or of
    // another type.
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.btOk = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'btOk'", Button.class);
    target.llNo = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'llNo'", LinearLayout.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    target.flCommit = Utils.findRequiredViewAsType(source, R.id.fl_commit, "field 'flCommit'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusPoolDistributeActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llData = null;
    target.tvDate = null;
    target.tvTotal = null;
    target.llContainer = null;
    target.btOk = null;
    target.llNo = null;
    target.tvDone = null;
    target.flCommit = null;
  }
}
