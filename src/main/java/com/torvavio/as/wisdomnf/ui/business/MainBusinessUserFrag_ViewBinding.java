/*
 * Connects MainBusinessUserFrag's view fields to views found by id under the given root, and sends
 * btn_ok clicks through a debouncing listener to onOkBtnClick. The constructor fails at once if a
 * required view is missing or has the wrong type. unbind clears the fields and the click listener,
 * and throws if it is called a second time.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;

public class MainBusinessUserFrag_ViewBinding implements Unbinder {
  private MainBusinessUserFrag target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View btnOk;

  @UiThread
  public MainBusinessUserFrag_ViewBinding(final MainBusinessUserFrag target, View source) {
    this.target = target;

    View view;
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkBtnClick'");
    btnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBusinessUserFrag target = this.target;
    // A null target means unbind already ran, so this field also serves as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.imageView = null;
    target.listView = null;

    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
