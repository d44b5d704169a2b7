/*
 * Assigns the three view fields of FinanceAdapter.ViewHolder from a row view by id, and sets them
 * back to null on unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name with _ViewBinding appended, then calls this constructor.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinanceAdapter.ViewHolder target;

  @UiThread
  public FinanceAdapter$ViewHolder_ViewBinding(FinanceAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view has a
    // different type. The quoted field name goes into that error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceAdapter.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView1 = null;
    target.textView2 = null;
  }
}
