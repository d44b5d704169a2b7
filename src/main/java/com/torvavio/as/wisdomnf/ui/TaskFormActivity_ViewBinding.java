/*
 * Connects TaskFormActivity's view fields and click handlers to its inflated layout, and undoes
 * this on unbind. The constructor finds each view by id and keeps the three clickable views so
 * unbind can detach their listeners. unbind then nulls every reference it set, and can run only
 * once per binding.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskFormActivity_ViewBinding implements Unbinder {
  private TaskFormActivity target;

  private View viewSelect1View;
  private View viewSelect2View;
  private View commitBtnView;

  @UiThread
  public TaskFormActivity_ViewBinding(TaskFormActivity target) {
    // Looks up views under the window's decor view, so setContentView must already have run, as it
    // does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskFormActivity_ViewBinding(final TaskFormActivity target, View source) {
    this.target = target;

    View view;
    target.selectIv1 = Utils.findRequiredViewAsType(source, R.id.image_select_1, "field 'selectIv1'", ImageView.class);
    target.selectIv2 = Utils.findRequiredViewAsType(source, R.id.image_select_2, "field 'selectIv2'", ImageView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'reasonTv'", EditText.class);
    // The commit button is looked up once and serves both as the commitBtn field and as the click
    // source. A missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'commitBtn' and method 'commitBtnClick'");
    target.commitBtn = Utils.castView(view, R.id.btn_commit, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    // ButterKnife's debouncing listener ignores a second tap delivered in the same frame as the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_select_1, "method 'viewSelect1Click'");
    viewSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewSelect1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_select_2, "method 'viewSelect2Click'");
    viewSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewSelect2Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFormActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectIv1 = null;
    target.selectIv2 = null;
    target.reasonTv = null;
    target.commitBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that call into the activity.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    viewSelect1View.setOnClickListener(null);
    viewSelect1View = null;
    viewSelect2View.setOnClickListener(null);
    viewSelect2View = null;
  }
}
