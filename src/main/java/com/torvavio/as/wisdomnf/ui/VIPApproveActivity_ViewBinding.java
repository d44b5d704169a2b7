/*
 * Binds four fields of VIPApproveActivity (tvName, tvDate and tvContent as TextViews, etAdvice as
 * an EditText) and sends clicks on bt_ok and bt_refuse to the same OnClick(View). Fields are
 * filled in lookup order, so a missing id stops binding with the earlier fields already set.
 * unbind() nulls the four fields and detaches both click listeners.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class VIPApproveActivity_ViewBinding implements Unbinder {
  private VIPApproveActivity target;

  private View btOkView;

  private View btRefuseView;

  @UiThread
  public VIPApproveActivity_ViewBinding(VIPApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPApproveActivity_ViewBinding(final VIPApproveActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'etAdvice'", EditText.class);
    // Both buttons call OnClick with the clicked view as p0, so the activity can only tell ok from
    // refuse by that argument.
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'OnClick'");
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refuse, "method 'OnClick'");
    // Stored so unbind() can clear this listener; the local view variable is then reused for the
    // second button.
    btRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPApproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.tvContent = null;
    target.etAdvice = null;

    btOkView.setOnClickListener(null);
    btOkView = null;
    btRefuseView.setOnClickListener(null);
    btRefuseView = null;
  }
}
