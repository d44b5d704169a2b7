/*
 * Binds the store detail screen's eight view fields and three button clicks to views looked up by
 * id, and undoes it all in unbind. The single-argument constructor searches the activity's decor
 * view. Each button forwards its click to the matching activity method through a debouncing
 * listener. The button views are kept in fields so unbind can detach their listeners.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskOptionInfoActivity_ViewBinding implements Unbinder {
  private TaskOptionInfoActivity target;

  /**
   * Kept only so unbind can remove the click listeners and drop the references.
   */
  private View btn1View;
  private View btn2View;
  private View btn3View;

  @UiThread
  public TaskOptionInfoActivity_ViewBinding(TaskOptionInfoActivity target) {
    // Binding against the decor view lets the lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskOptionInfoActivity_ViewBinding(final TaskOptionInfoActivity target, View source) {
    this.target = target;

    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.text_addr, "field 'addrTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'remarkTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.emptyGridView = Utils.findRequiredViewAsType(source, R.id.text_empty_gridview, "field 'emptyGridView'", TextView.class);
    target.tvTimeVideo = Utils.findRequiredViewAsType(source, R.id.text_time_video, "field 'tvTimeVideo'", TextView.class);
    target.gridViewVideo = Utils.findRequiredViewAsType(source, R.id.gridview_video, "field 'gridViewVideo'", GridView.class);
    View view;
    // The description string names the method in the error raised when the button id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'btn1Click'");
    btn1View = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'btn2Click'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'btn3Click'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn3Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskOptionInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storNameTv = null;
    target.timeTv = null;
    target.addrTv = null;
    target.remarkTv = null;
    target.gridView = null;
    target.emptyGridView = null;
    target.tvTimeVideo = null;
    target.gridViewVideo = null;

    // Listeners are removed before the references are dropped, so a later tap on a button that is
    // still attached cannot call into the unbound activity.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
  }
}
