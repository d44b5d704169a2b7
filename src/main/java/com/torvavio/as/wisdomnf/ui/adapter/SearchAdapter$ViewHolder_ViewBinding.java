/*
 * Assigns SearchAdapter.ViewHolder's one text field, nameIv, from the row by id text_1, and sets
 * it back to null on unbind. ButterKnife.bind in the holder's constructor locates this class by
 * the holder's binary name plus _ViewBinding. A missing view throws, and so does a repeated
 * unbind.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ViewHolder target;

  @UiThread
  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameIv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'nameIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameIv = null;
  }
}
