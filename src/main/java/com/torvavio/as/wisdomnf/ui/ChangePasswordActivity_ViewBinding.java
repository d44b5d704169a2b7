/*
 * Binds the change-password screen. The three password inputs are found by id, and the change
 * button's click is routed through a debouncing listener to okBtnClick, so rapid repeat taps are
 * filtered. unbind nulls the inputs, detaches the button listener and throws on a second call.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept only so unbind can remove the click listener; the anonymous listener captures target, so
   * clearing it drops that reference.
   */
  private View btnChangePwdView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.oldPwdEdit = Utils.findRequiredViewAsType(source, R.id.text_old_pwd, "field 'oldPwdEdit'", EditText.class);
    target.newPwdEdit1 = Utils.findRequiredViewAsType(source, R.id.text_new_pwd_1, "field 'newPwdEdit1'", EditText.class);
    target.newPwdEdit2 = Utils.findRequiredViewAsType(source, R.id.text_new_pwd_2, "field 'newPwdEdit2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "method 'okBtnClick'");
    btnChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwdEdit = null;
    target.newPwdEdit1 = null;
    target.newPwdEdit2 = null;

    btnChangePwdView.setOnClickListener(null);
    btnChangePwdView = null;
  }
}
