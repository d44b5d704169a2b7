/*
 * Assigns TaskAreaActivity's five view fields and wires its lastClick and nextClick handlers to
 * views found under a root view. The one-argument constructor uses the activity window's decor
 * view as that root. Every lookup is required, so a missing id fails during construction. unbind
 * clears the fields and click listeners, and only one call succeeds.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.SegmentedGroup;

public class TaskAreaActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as already cleared.
   */
  private TaskAreaActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View viewLast;

  private View viewNext;

  @UiThread
  public TaskAreaActivity_ViewBinding(TaskAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskAreaActivity_ViewBinding(final TaskAreaActivity target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.segmented, "field 'radioGroup'", SegmentedGroup.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.lastBtn = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'lastBtn'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_last, "method 'lastClick'");
    viewLast = view;
    // The debounced listener forwards each accepted click to the activity's lastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_next, "method 'nextClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAreaActivity target = this.target;
    // A second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.timeTv = null;
    target.mWebView = null;
    target.lastBtn = null;
    target.nextBtn = null;

    viewLast.setOnClickListener(null);
    viewLast = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
