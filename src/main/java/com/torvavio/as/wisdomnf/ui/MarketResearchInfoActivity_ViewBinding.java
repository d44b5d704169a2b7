/*
 * Binds the activity's WebView field to the view with id webview and sets it back to null on
 * unbind. The one-argument constructor searches the window's decor view, so it only works once the
 * activity's content view has been set.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketResearchInfoActivity_ViewBinding implements Unbinder {
  private MarketResearchInfoActivity target;

  @UiThread
  public MarketResearchInfoActivity_ViewBinding(MarketResearchInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketResearchInfoActivity_ViewBinding(MarketResearchInfoActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketResearchInfoActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
