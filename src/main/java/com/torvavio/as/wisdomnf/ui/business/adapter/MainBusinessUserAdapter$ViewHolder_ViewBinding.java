/*
 * Connects a MainBusinessUserAdapter.ViewHolder to the views of one inflated row and later
 * detaches them. The constructor looks up three required child views by id and stores them in the
 * holder's fields. unbind clears those fields and works only once per instance: it nulls its own
 * target first, so a second call throws IllegalStateException.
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

public class MainBusinessUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainBusinessUserAdapter.ViewHolder target;

  @UiThread
  public MainBusinessUserAdapter$ViewHolder_ViewBinding(MainBusinessUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, when the id is missing from
    // source or the view found is not of the requested class.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBusinessUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.textView2 = null;
  }
}
