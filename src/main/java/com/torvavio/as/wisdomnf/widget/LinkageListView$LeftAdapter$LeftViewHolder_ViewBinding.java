/*
 * Attaches a left-pane row holder to its row view and detaches it again. The constructor stores
 * the holder and fills its textView from the text_1 view. unbind clears both references, so a
 * second unbind throws IllegalStateException.
 */
package com.torvavio.as.wisdomnf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class LinkageListView$LeftAdapter$LeftViewHolder_ViewBinding implements Unbinder {
  private LinkageListView.LeftAdapter.LeftViewHolder target;

  @UiThread
  public LinkageListView$LeftAdapter$LeftViewHolder_ViewBinding(LinkageListView.LeftAdapter.LeftViewHolder target,
      View source) {
    this.target = target;

    // This lookup throws if text_1 is missing from the row or is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkageListView.LeftAdapter.LeftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
