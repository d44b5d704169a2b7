/*
 * Binds WebView1Activity.mWebView to the WebView with id webview and btnView to the view with id
 * view_btn; unbind() nulls both and throws if the binding was already cleared.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class WebView1Activity_ViewBinding implements Unbinder {
  private WebView1Activity target;

  @UiThread
  public WebView1Activity_ViewBinding(WebView1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebView1Activity_ViewBinding(WebView1Activity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // findRequiredView returns a plain View with no cast, so view_btn may be any View type; it
    // still throws if the id is missing.
    target.btnView = Utils.findRequiredView(source, R.id.view_btn, "field 'btnView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebView1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.btnView = null;
  }
}
