/*
 * Connects BusinessVerifyActivity's annotated fields and OK handler to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the root. Each lookup fails with an error naming the field or method if the id is absent or the
 * view has another type.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class BusinessVerifyActivity_ViewBinding implements Unbinder {
  private BusinessVerifyActivity target;

  /**
   * Holds the btn_ok view so unbind can remove its click listener.
   */
  private View view2131755192;

  @UiThread
  public BusinessVerifyActivity_ViewBinding(BusinessVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessVerifyActivity_ViewBinding(final BusinessVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'editText1'", TextView.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.edit_2, "field 'editText2'", EditText.class);
    target.editText3 = Utils.findRequiredViewAsType(source, R.id.edit_3, "field 'editText3'", EditText.class);
    target.editText4 = Utils.findRequiredViewAsType(source, R.id.edit_4, "field 'editText4'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkBtnClick'");
    view2131755192 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // onOkBtnClick twice.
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
    BusinessVerifyActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText1 = null;
    target.editText2 = null;
    target.editText3 = null;
    target.editText4 = null;
    target.textView = null;

    // Detaching the listener drops its reference to the activity.
    view2131755192.setOnClickListener(null);
    view2131755192 = null;
  }
}
