/*
 * Wires PayPasswordUserActivity's phone label, code field, get-code button, two password fields
 * and commit button to the layout. Two clickable views forward to getCodeClick and commitClick.
 * The get-code view is both a field and a click source, so it is looked up once and cast. Each
 * clickable view is held here so unbind can remove its listener.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class PayPasswordUserActivity_ViewBinding implements Unbinder {
  private PayPasswordUserActivity target;

  private View getCodeView;
  private View commitView;

  @UiThread
  public PayPasswordUserActivity_ViewBinding(PayPasswordUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordUserActivity_ViewBinding(final PayPasswordUserActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'phoneTv'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'codeEdit'", EditText.class);
    // The view is found untyped once, because it serves both the getCodeTv field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.text_get_code, "field 'getCodeTv' and method 'getCodeClick'");
    // castView checks that the found view is a TextView and throws with the field description if
    // it is not.
    target.getCodeTv = Utils.castView(view, R.id.text_get_code, "field 'getCodeTv'", TextView.class);
    // The same view also stays in target.getCodeTv, but that field is nulled on unbind, so this
    // separate reference is what detaches the listener.
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCodeClick();
      }
    });
    target.passwordEdit1 = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'passwordEdit1'", EditText.class);
    target.passwordEdit2 = Utils.findRequiredViewAsType(source, R.id.edit_2, "field 'passwordEdit2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commitClick'");
    commitView = view;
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
    PayPasswordUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.codeEdit = null;
    target.getCodeTv = null;
    target.passwordEdit1 = null;
    target.passwordEdit2 = null;

    // Listeners are removed after the fields are nulled; both orders work because the views are
    // held here, not read from target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
