/*
 * Connects MarketResearchActivity's six view fields to views found in a given root. It routes
 * clicks on view_time, text1 and text2 to timeViewClick, textView1Click and textView2Click. The
 * one-argument constructor searches the activity's decor view, so it needs the content view
 * already set. unbind clears the fields and the three click listeners, and throws if it is called
 * a second time.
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

public class MarketResearchActivity_ViewBinding implements Unbinder {
  private MarketResearchActivity target;

  /**
   * The clicked views are kept here so that unbind can still detach their listeners after the
   * target's fields have been nulled.
   */
  private View view2131755230;

  private View view2131755248;

  private View view2131755037;

  @UiThread
  public MarketResearchActivity_ViewBinding(MarketResearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketResearchActivity_ViewBinding(final MarketResearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_time, "field 'timeView' and method 'timeViewClick'");
    target.timeView = view;
    view2131755230 = view;
    // DebouncingOnClickListener ignores further clicks on any view it guards until the main thread
    // handles its queued reset. A quick double tap therefore calls timeViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeViewClick();
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text1, "field 'textView1' and method 'textView1Click'");
    // findRequiredView followed by castView keeps the untyped view for the listener field, while
    // still checking that it is a TextView.
    target.textView1 = Utils.castView(view, R.id.text1, "field 'textView1'", TextView.class);
    view2131755248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textView1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "field 'textView2' and method 'textView2Click'");
    target.textView2 = Utils.castView(view, R.id.text2, "field 'textView2'", TextView.class);
    view2131755037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textView2Click();
      }
    });
    target.storView = Utils.findRequiredView(source, R.id.view_stor, "field 'storView'");
    target.areaView = Utils.findRequiredView(source, R.id.view_area, "field 'areaView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketResearchActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled. A
    // second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.timeTv = null;
    target.textView1 = null;
    target.textView2 = null;
    target.storView = null;
    target.areaView = null;

    // The listeners are removed so that the views no longer hold click handlers that refer to the
    // activity.
    view2131755230.setOnClickListener(null);
    view2131755230 = null;
    view2131755248.setOnClickListener(null);
    view2131755248 = null;
    view2131755037.setOnClickListener(null);
    view2131755037 = null;
  }
}
