/*
 * Binds the UserInfoAdapter.ViewHolder fields to one row's views and releases them in unbind.
 * text_2 is looked up as an EditText, matching the holder's field type, while text_1 and text_3
 * are TextViews. unbind runs once: it nulls its target before clearing the three fields and throws
 * if the target is already gone.
 */
package com.torvavio.as.wisdomnf.ui.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class UserInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.ViewHolder target;

  @UiThread
  public UserInfoAdapter$ViewHolder_ViewBinding(UserInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    // The lookup throws if the view with this id is not an EditText, even though the field is
    // named like the text views.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", EditText.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
  }
}
