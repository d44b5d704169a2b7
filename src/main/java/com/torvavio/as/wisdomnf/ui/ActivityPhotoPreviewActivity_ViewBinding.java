/*
 * Binds the same ten ids for ActivityPhotoPreviewActivity, but only the five images get a
 * debounced click listener, routed to imageNOnClick. The buttons are bound as plain fields with no
 * listener, so they are not tracked here. Only the listener-bearing images are remembered in
 * viewNNN fields so unbind can detach them. unbind nulls the target's ten fields and removes those
 * click listeners; a second call throws.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class ActivityPhotoPreviewActivity_ViewBinding implements Unbinder {
  private ActivityPhotoPreviewActivity target;

  /**
   * Only image views are tracked here, because only they receive listeners.
   */
  private View view2131755196;

  private View view2131755198;

  private View view2131755200;

  private View view2131755202;

  private View view2131755204;

  @UiThread
  public ActivityPhotoPreviewActivity_ViewBinding(ActivityPhotoPreviewActivity target) {
    // Needs the content view already set, since the ids are searched under the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPhotoPreviewActivity_ViewBinding(final ActivityPhotoPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step, and throws if the id is
    // missing or the view is not a LinearLayout.
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_1, "field 'imageView1' and method 'image1OnClick'");
    target.imageView1 = Utils.castView(view, R.id.image_1, "field 'imageView1'", ImageView.class);
    view2131755196 = view;
    // Debounced, so rapid taps open at most one preview; image1OnClick itself ignores an empty
    // slot.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image1OnClick();
      }
    });
    // Slots 2 to 5 repeat slot 1: the button is bound without a listener, and the image is bound
    // with a click listener.
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_2, "field 'imageView2' and method 'image2OnClick'");
    target.imageView2 = Utils.castView(view, R.id.image_2, "field 'imageView2'", ImageView.class);
    view2131755198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image2OnClick();
      }
    });
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_3, "field 'imageView3' and method 'image3OnClick'");
    target.imageView3 = Utils.castView(view, R.id.image_3, "field 'imageView3'", ImageView.class);
    view2131755200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image3OnClick();
      }
    });
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btn4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_4, "field 'imageView4' and method 'image4OnClick'");
    target.imageView4 = Utils.castView(view, R.id.image_4, "field 'imageView4'", ImageView.class);
    view2131755202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image4OnClick();
      }
    });
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'btn5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_5, "field 'imageView5' and method 'image5OnClick'");
    target.imageView5 = Utils.castView(view, R.id.image_5, "field 'imageView5'", ImageView.class);
    view2131755204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image5OnClick();
      }
    });
  }

  /**
   * The target is nulled first, so a second call throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityPhotoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn1 = null;
    target.imageView1 = null;
    target.btn2 = null;
    target.imageView2 = null;
    target.btn3 = null;
    target.imageView3 = null;
    target.btn4 = null;
    target.imageView4 = null;
    target.btn5 = null;
    target.imageView5 = null;

    // Only click listeners are removed, because this binding never attached long-click listeners.
    view2131755196.setOnClickListener(null);
    view2131755196 = null;
    view2131755198.setOnClickListener(null);
    view2131755198 = null;
    view2131755200.setOnClickListener(null);
    view2131755200 = null;
    view2131755202.setOnClickListener(null);
    view2131755202 = null;
    view2131755204.setOnClickListener(null);
    view2131755204 = null;
  }
}
