/*
 * Attaches the channel name TextView and the check icon ImageView of
 * VideoAssociationAdapter.ViewHolder to ids text_1 and image_1 in an adapter_video_association
 * row, and clears both on unbind. ButterKnife.bind in the ViewHolder constructor leads here.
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

public class VideoAssociationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAssociationAdapter.ViewHolder target;

  @UiThread
  public VideoAssociationAdapter$ViewHolder_ViewBinding(VideoAssociationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAssociationAdapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;
  }
}
