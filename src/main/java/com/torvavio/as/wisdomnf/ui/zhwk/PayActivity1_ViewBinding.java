/*
 * Binds PayActivity1's two price texts, the list and the two edit fields, and routes clicks on
 * view_ok to onOkViewClick through a debouncing listener. The one-argument constructor uses the
 * window's decor view as the search root, so it needs the content view to be set already; onCreate
 * binds after setContentView. unbind nulls the fields and removes the click listener, and it may
 * run only once.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;

public class PayActivity1_ViewBinding implements Unbinder {
  private PayActivity1 target;

  private View view2131755327;

  @UiThread
  public PayActivity1_ViewBinding(PayActivity1 target) {
    // The decor view is the root, so any id inside the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity1_ViewBinding(final PayActivity1 target, View source) {
    this.target = target;

    View view;
    target.priceTv1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'priceTv1'", TextView.class);
    target.priceTv2 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'priceTv2'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'nameTv'", EditText.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'remarkTv'", EditText.class);
    // view_ok gets a listener but no field, so only the view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.view_ok, "method 'onOkViewClick'");
    view2131755327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity1 target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv1 = null;
    target.priceTv2 = null;
    target.listView = null;
    target.nameTv = null;
    target.remarkTv = null;

    // The kept reference is the only way to reach the clicked view, since no field holds it.
    view2131755327.setOnClickListener(null);
    view2131755327 = null;
  }
}
