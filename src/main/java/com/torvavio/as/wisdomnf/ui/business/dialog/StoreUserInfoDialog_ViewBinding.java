/*
 * Binds the eight views of StoreUserInfoDialog's layout into that dialog's package-private fields,
 * and clears them again. The constructor looks each id up under the source view and casts it to
 * TextView, so a missing or wrongly typed view stops construction. unbind nulls the same fields
 * and works only once per binding object.
 */
package com.torvavio.as.wisdomnf.ui.business.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class StoreUserInfoDialog_ViewBinding implements Unbinder {
  private StoreUserInfoDialog target;

  @UiThread
  public StoreUserInfoDialog_ViewBinding(StoreUserInfoDialog target, View source) {
    this.target = target;

    // If the id is absent or the view is not a TextView, this throws an IllegalStateException
    // whose message names the quoted field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'contentTv'", TextView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.text_store_name, "field 'storeNameTv'", TextView.class);
    target.jobNameTv = Utils.findRequiredViewAsType(source, R.id.text_job_name, "field 'jobNameTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'accountTv'", TextView.class);
    target.passwordTv = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'passwordTv'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'okBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreUserInfoDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding unbinds at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields is what makes that second call fail.
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.storeNameTv = null;
    target.jobNameTv = null;
    target.nameTv = null;
    target.accountTv = null;
    target.passwordTv = null;
    target.okBtn = null;
  }
}
