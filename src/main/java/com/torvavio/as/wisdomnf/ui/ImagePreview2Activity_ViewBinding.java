/*
 * Binds the image preview screen's view pager and circle page indicator into the activity's fields
 * by id, from the decor view unless another root is given. unbind nulls both fields and throws if
 * called a second time.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.HeadViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class ImagePreview2Activity_ViewBinding implements Unbinder {
  private ImagePreview2Activity target;

  @UiThread
  public ImagePreview2Activity_ViewBinding(ImagePreview2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreview2Activity_ViewBinding(ImagePreview2Activity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HeadViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreview2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
  }
}
