/*
 * Looks up the activity's web view, three text buttons and one plain view, stores them in the
 * activity's fields, and wires each button's click to a matching activity method. The button views
 * are also kept here so that unbind can remove their listeners later. Binding and unbinding run on
 * the UI thread. Calling unbind a second time is an error.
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

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View button1View;

  private View button2View;

  private View button3View;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // With no explicit root, lookups search the whole window through its decor view, so the ids
    // may sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.button_1, "field 'button1' and method 'button1Click'");
    target.button1 = Utils.castView(view, R.id.button_1, "field 'button1'", TextView.class);
    // The view is kept separately because unbind nulls the activity's field but still needs this
    // reference to detach the listener.
    button1View = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_2, "field 'button2' and method 'button2Click'");
    target.button2 = Utils.castView(view, R.id.button_2, "field 'button2'", TextView.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button2Click();
      }
    });
    // This button's click goes to setButton3Click, not a method named like the other two.
    view = Utils.findRequiredView(source, R.id.button_3, "field 'button3' and method 'setButton3Click'");
    target.button3 = Utils.castView(view, R.id.button_3, "field 'button3'", TextView.class);
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setButton3Click();
      }
    });
    // btnView gets no listener, so unbind only clears its field.
    target.btnView = Utils.findRequiredView(source, R.id.view_btn, "field 'btnView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind fails here instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.btnView = null;

    // The anonymous listeners capture the activity, so removing them lets the activity be released
    // after unbinding.
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
  }
}
