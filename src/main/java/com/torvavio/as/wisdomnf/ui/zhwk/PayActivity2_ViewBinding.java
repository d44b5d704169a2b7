/*
 * ButterKnife binding for PayActivity2. The constructor finds each required view by id, casts it
 * and stores it in the activity's fields, and routes clicks on view_ok through a
 * DebouncingOnClickListener to onOkViewClick. unbind clears those fields and the listener, and it
 * may run only once.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;

public class PayActivity2_ViewBinding implements Unbinder {
  private PayActivity2 target;

  private View okView;

  @UiThread
  public PayActivity2_ViewBinding(PayActivity2 target) {
    // With no root given, views are searched under the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity2_ViewBinding(final PayActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.priceTv1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'priceTv1'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'timeTv'", TextView.class);
    target.priceTv2 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'priceTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_ok, "method 'onOkViewClick'");
    // Kept so that unbind can detach the click listener.
    okView = view;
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
    PayActivity2 target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.priceTv1 = null;
    target.timeTv = null;
    target.priceTv2 = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
