/*
 * Assigns KeyAdapter.ViewHolder's single name view from the row by the id text_1, and sets it back
 * to null on unbind. ButterKnife.bind in the holder's constructor reaches this class through the
 * holder's binary name with _ViewBinding appended. A missing or mistyped view throws, and so does
 * a second unbind.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class KeyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KeyAdapter.ViewHolder target;

  @UiThread
  public KeyAdapter$ViewHolder_ViewBinding(KeyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
