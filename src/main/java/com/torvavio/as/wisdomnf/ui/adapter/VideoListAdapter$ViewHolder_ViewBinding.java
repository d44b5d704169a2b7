/*
 * Binds the text_1 TextView and image_1 ImageView of a VideoListAdapter holder, and unbind clears
 * them. The same holder serves both group and child rows, so both layouts must contain these ids
 * with these types.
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

public class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ViewHolder target;

  @UiThread
  public VideoListAdapter$ViewHolder_ViewBinding(VideoListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws at the check above because target is cleared here first.
    this.target = null;

    target.textView = null;
    target.imageView = null;
  }
}
