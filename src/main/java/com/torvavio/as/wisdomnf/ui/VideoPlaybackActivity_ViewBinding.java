/*
 * Connects VideoPlaybackActivity's annotated fields to views found by id under a source view, and
 * routes clicks on image_2 to image2Click. The constructor fills the fields and keeps the clicked
 * view. unbind reverses this once: it nulls the fields and removes the listener.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;
import com.zx.scaleview.MyScaleView;

public class VideoPlaybackActivity_ViewBinding implements Unbinder {
  private VideoPlaybackActivity target;

  private View image2View;

  @UiThread
  public VideoPlaybackActivity_ViewBinding(VideoPlaybackActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlaybackActivity_ViewBinding(final VideoPlaybackActivity target, View source) {
    this.target = target;

    View view;
    target.scaleView = Utils.findRequiredViewAsType(source, R.id.scaleview, "field 'scaleView'", MyScaleView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    // Fetched as a plain View so one lookup serves both the field cast and the listener, and is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.image_2, "field 'imageView2' and method 'image2Click'");
    target.imageView2 = Utils.castView(view, R.id.image_2, "field 'imageView2'", ImageView.class);
    image2View = view;
    // The debouncing listener drops rapid repeat taps, so image2Click toggles once per deliberate
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image2Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlaybackActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scaleView = null;
    target.timeTv = null;
    target.imageView2 = null;

    // Removing the listener means the view no longer holds a reference back to the activity.
    image2View.setOnClickListener(null);
    image2View = null;
  }
}
