/*
 * Fills an image field and two text fields of a MainBusinessMessageAdapter1.ViewHolder from a row
 * by resource id, and clears them in unbind. The constructor throws when a required id is missing
 * or a view has the wrong class. unbind throws on a second call because the target is already
 * null.
 */
package com.torvavio.as.wisdomnf.ui.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MainBusinessMessageAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private MainBusinessMessageAdapter1.ViewHolder target;

  @UiThread
  public MainBusinessMessageAdapter1$ViewHolder_ViewBinding(
      MainBusinessMessageAdapter1.ViewHolder target, View source) {
    this.target = target;

    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView1'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBusinessMessageAdapter1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later call fail at the check above.
    this.target = null;

    target.imageView1 = null;
    target.textView1 = null;
    target.textView2 = null;
  }
}
