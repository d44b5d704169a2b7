/*
 * Binds RankTopListActivity's month and rank labels and its three tab labels, and attaches click
 * handlers to the month selector and the tabs. Each tab view is looked up once and used both as a
 * field and as a click source. The four clickable views are kept here so unbind can remove their
 * listeners after clearing the activity's fields.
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

public class RankTopListActivity_ViewBinding implements Unbinder {
  private RankTopListActivity target;

  private View timeView;
  private View text1View;
  private View text2View;
  private View text3View;

  @UiThread
  public RankTopListActivity_ViewBinding(RankTopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankTopListActivity_ViewBinding(final RankTopListActivity target, View source) {
    this.target = target;

    View view;
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.text_rank, "field 'rankTv'", TextView.class);
    // view_time has no field in the activity; it exists only as a click target, so this binding
    // holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.view_time, "method 'timeViewClick'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeViewClick();
      }
    });
    // Each tab is found once, then cast to TextView for the field, and reused for its listener.
    view = Utils.findRequiredView(source, R.id.text_1, "field 'textView1' and method 'text1Click'");
    target.textView1 = Utils.castView(view, R.id.text_1, "field 'textView1'", TextView.class);
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_2, "field 'textView2' and method 'text2Click'");
    target.textView2 = Utils.castView(view, R.id.text_2, "field 'textView2'", TextView.class);
    text2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_3, "field 'textView3' and method 'text3Click'");
    target.textView3 = Utils.castView(view, R.id.text_3, "field 'textView3'", TextView.class);
    text3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text3Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.rankTv = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;

    // Every kept view has its listener removed, so no listener keeps pointing at the activity
    // after unbind.
    timeView.setOnClickListener(null);
    timeView = null;
    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
    text3View.setOnClickListener(null);
    text3View = null;
  }
}
