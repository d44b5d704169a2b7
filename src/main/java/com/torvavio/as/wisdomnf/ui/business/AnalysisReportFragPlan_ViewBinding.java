/*
 * Connects the annotated fields and click methods of AnalysisReportFragPlan to the views of its
 * layout. The constructor looks up each view by id and assigns it to the fragment, and unbind
 * undoes this. The two clickable views are kept in fields so that unbind can remove their
 * listeners. Both listeners are debouncing ones that forward to onPlanTextViewClick and
 * onOkBtnClick.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class AnalysisReportFragPlan_ViewBinding implements Unbinder {
  private AnalysisReportFragPlan target;

  private View view2131755694;

  private View view2131755192;

  @UiThread
  public AnalysisReportFragPlan_ViewBinding(final AnalysisReportFragPlan target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing from source, so the layout must contain every
    // id listed here.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_plan_click, "field 'planClickTv' and method 'onPlanTextViewClick'");
    target.planClickTv = Utils.castView(view, R.id.text_plan_click, "field 'planClickTv'", TextView.class);
    view2131755694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlanTextViewClick();
      }
    });
    target.planNameTv = Utils.findRequiredViewAsType(source, R.id.text_plan_name, "field 'planNameTv'", TextView.class);
    target.choosePlanView = Utils.findRequiredView(source, R.id.view_choose_plan, "field 'choosePlanView'");
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'okTv' and method 'onOkBtnClick'");
    target.okTv = Utils.castView(view, R.id.btn_ok, "field 'okTv'", TextView.class);
    view2131755192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkBtnClick();
      }
    });
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisReportFragPlan target = this.target;
    // Binding state is cleared on the first call, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.planClickTv = null;
    target.planNameTv = null;
    target.choosePlanView = null;
    target.okTv = null;
    target.cancelTv = null;

    // Removing the listeners drops the references they hold to the fragment through target, along
    // with the stored views.
    view2131755694.setOnClickListener(null);
    view2131755694 = null;
    view2131755192.setOnClickListener(null);
    view2131755192 = null;
  }
}
