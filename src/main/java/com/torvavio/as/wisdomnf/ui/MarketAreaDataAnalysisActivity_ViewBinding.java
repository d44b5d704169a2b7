/*
 * Attaches the activity's three header text views to its fields, and clears them on unbind.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketAreaDataAnalysisActivity_ViewBinding implements Unbinder {
  private MarketAreaDataAnalysisActivity target;

  /**
   * Searches the whole window, starting from the decor view, so the activity's content must
   * already be set when this is called.
   */
  @UiThread
  public MarketAreaDataAnalysisActivity_ViewBinding(MarketAreaDataAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketAreaDataAnalysisActivity_ViewBinding(MarketAreaDataAnalysisActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketAreaDataAnalysisActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
  }
}
