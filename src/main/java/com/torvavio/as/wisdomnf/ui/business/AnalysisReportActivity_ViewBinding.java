/*
 * Connects AnalysisReportActivity's annotated fields and click handlers to views inside the
 * activity. It looks up the pager and the two arrow images, keeps the images in view2131755196 and
 * view2131755198, and routes their clicks to onLeftViewClick and onRightViewClick through a
 * DebouncingOnClickListener. unbind undoes all of this and may run only once.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class AnalysisReportActivity_ViewBinding implements Unbinder {
  private AnalysisReportActivity target;

  private View view2131755196;

  private View view2131755198;

  @UiThread
  public AnalysisReportActivity_ViewBinding(AnalysisReportActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisReportActivity_ViewBinding(final AnalysisReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once with a message naming the field if the id or view type
    // does not match.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.image_1, "field 'leftView' and method 'onLeftViewClick'");
    target.leftView = Utils.castView(view, R.id.image_1, "field 'leftView'", ImageView.class);
    view2131755196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_2, "field 'rightView' and method 'onRightViewClick'");
    target.rightView = Utils.castView(view, R.id.image_2, "field 'rightView'", ImageView.class);
    view2131755198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisReportActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.leftView = null;
    target.rightView = null;

    // Detaching the listeners stops the views from calling back into the activity after unbinding.
    view2131755196.setOnClickListener(null);
    view2131755196 = null;
    view2131755198.setOnClickListener(null);
    view2131755198 = null;
  }
}
