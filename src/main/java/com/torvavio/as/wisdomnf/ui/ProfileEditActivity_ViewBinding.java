/*
 * Binds ProfileEditActivity's photoIv and photoView by id from a source view, which defaults to
 * the window's decor view, and throws if either is missing. unbind nulls both fields and clears
 * the target, so a second unbind throws IllegalStateException.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class ProfileEditActivity_ViewBinding implements Unbinder {
  private ProfileEditActivity target;

  @UiThread
  public ProfileEditActivity_ViewBinding(ProfileEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileEditActivity_ViewBinding(ProfileEditActivity target, View source) {
    this.target = target;

    // photoIv must be an ImageView, and photoView can be any View.
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'photoIv'", ImageView.class);
    target.photoView = Utils.findRequiredView(source, R.id.view_photo, "field 'photoView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
    target.photoView = null;
  }
}
