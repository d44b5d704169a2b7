/*
 * Fills a fragment's list and WebView fields from a root view the caller supplies, and nulls them
 * on unbind. There is only a two-argument constructor, so the caller must pass the fragment's
 * inflated layout as source. A missing id or a view of the wrong type makes the typed lookup throw
 * instead of leaving a field null.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;

public class MarketingMemberChangeFrag_ViewBinding implements Unbinder {
  private MarketingMemberChangeFrag target;

  @UiThread
  public MarketingMemberChangeFrag_ViewBinding(MarketingMemberChangeFrag target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingMemberChangeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent, so a repeated unbind throws
    // above.
    this.target = null;

    target.listView = null;
    target.mWebView = null;
  }
}
