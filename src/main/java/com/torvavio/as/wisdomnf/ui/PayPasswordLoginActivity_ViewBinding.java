/*
 * Connects PayPasswordLoginActivity's two password fields and its commit button to the layout, and
 * routes button clicks to commitClick. The button view is kept in a field of this binding because
 * the activity holds no reference to it, and unbind needs it to detach the listener.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class PayPasswordLoginActivity_ViewBinding implements Unbinder {
  private PayPasswordLoginActivity target;

  private View commitView;

  @UiThread
  public PayPasswordLoginActivity_ViewBinding(PayPasswordLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordLoginActivity_ViewBinding(final PayPasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    target.passwordEdit1 = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'passwordEdit1'", EditText.class);
    target.passwordEdit2 = Utils.findRequiredViewAsType(source, R.id.edit_2, "field 'passwordEdit2'", EditText.class);
    // The description string is used only in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commitClick'");
    commitView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // re-enabled it after the previous one, which damps a double tap into a single commitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasswordLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordEdit1 = null;
    target.passwordEdit2 = null;

    // Removing the listener drops the anonymous class's reference to the activity captured from
    // target.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
