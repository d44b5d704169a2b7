/*
 * Finds the fragment's seven labels, three icons, store list, two chart web views and the second
 * chart's container by id, and assigns them to its fields. unbind nulls them all. The fragment
 * binds in onViewCreated, so these fields cannot be read before then. Each binding can be unbound
 * once, because a second unbind finds target null and throws.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;

public class MarketingAreaMemberAnalysisFrag_ViewBinding implements Unbinder {
  private MarketingAreaMemberAnalysisFrag target;

  @UiThread
  public MarketingAreaMemberAnalysisFrag_ViewBinding(MarketingAreaMemberAnalysisFrag target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the layout lacks the id or the view has another type. The quoted
    // field name appears in that error.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'textView5'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.text_6, "field 'textView6'", TextView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.text_7, "field 'textView7'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'imageView3'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webview1, "field 'webView1'", WebView.class);
    target.webView2 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webView2'", WebView.class);
    // Looked up as a plain View with no type check, since the field is declared as View and is
    // only shown or hidden.
    target.webView = Utils.findRequiredView(source, R.id.view_webview2, "field 'webView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingAreaMemberAnalysisFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.textView6 = null;
    target.textView7 = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.listView = null;
    target.webView1 = null;
    target.webView2 = null;
    target.webView = null;
  }
}
