/*
 * Fills a grid cell's ViewHolder with its thumbnail ImageView and its check-mark ImageView, found
 * by id in the cell view, and unbind nulls both fields again; a second unbind throws
 * IllegalStateException.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class VideoAlbumActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAlbumActivity.Adapter.ViewHolder target;

  @UiThread
  public VideoAlbumActivity$Adapter$ViewHolder_ViewBinding(VideoAlbumActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.image_check, "field 'checkIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAlbumActivity.Adapter.ViewHolder target = this.target;
    // The target being null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.checkIv = null;
  }
}
