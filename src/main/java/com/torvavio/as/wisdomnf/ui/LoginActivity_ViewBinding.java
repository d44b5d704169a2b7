/*
 * Connects LoginActivity to its layout. The constructor looks up the two text fields and stores
 * them in the activity, then attaches click listeners to the login button and the forgot-password
 * text that call the annotated methods. It keeps those two clickable views so that unbind can
 * detach their listeners and clear every reference. unbind may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views are held only so that unbind can remove their listeners.
   */
  private View view2131755290;

  private View view2131755188;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'accountTv'", EditText.class);
    target.passwordTv = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'passwordTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'loginBtnClick'");
    view2131755290 = view;
    // The debouncing listener drops extra taps that arrive before the first one finishes
    // dispatching, so a quick double tap triggers a single login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_1, "method 'onForgotPwdClick'");
    view2131755188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPwdClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of failing on the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTv = null;
    target.passwordTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131755188.setOnClickListener(null);
    view2131755188 = null;
  }
}
