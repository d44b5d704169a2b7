/*
 * Binds the views of an ActivityPhotoActivity and sends their touch events back to it, following
 * ButterKnife's Unbinder contract. The constructor finds five LinearLayout buttons and five
 * ImageViews by resource id under a source view and stores them in the target's fields. It
 * attaches a click listener to all ten views and a long-click listener to the five images. Each
 * view that gets a listener is also kept in a private field so unbind can detach it later. unbind
 * may run only once after construction; a second call throws.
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

public class ActivityPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private ActivityPhotoActivity target;

  /**
   * Each viewNNN field keeps one view that carries a listener, in constructor order: btn_1,
   * image_1, btn_2, image_2 and so on. unbind uses these fields to remove the listeners.
   */
  private View view2131755195;

  private View view2131755196;

  private View view2131755197;

  private View view2131755198;

  private View view2131755199;

  private View view2131755200;

  private View view2131755201;

  private View view2131755202;

  private View view2131755203;

  private View view2131755204;

  @UiThread
  public ActivityPhotoActivity_ViewBinding(ActivityPhotoActivity target) {
    // Searches the whole window through its decor view, so setContentView must already have run;
    // otherwise findRequiredView cannot find the ids and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPhotoActivity_ViewBinding(final ActivityPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted
    // description goes into that error. castView then throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'btn1OnClick'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", LinearLayout.class);
    view2131755195 = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap calls btn1OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn1OnClick();
      }
    });
    // This single image view gets both a click and a long-click listener, so it is looked up once
    // and reused for both.
    view = Utils.findRequiredView(source, R.id.image_1, "field 'imageView1', method 'image1OnClick', and method 'image1OnLongClick'");
    target.imageView1 = Utils.castView(view, R.id.image_1, "field 'imageView1'", ImageView.class);
    view2131755196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image1OnClick();
      }
    });
    // Long clicks are not debounced. The target's boolean is returned unchanged: true consumes the
    // gesture, while false lets Android also deliver the click when the finger lifts, which would
    // run image1OnClick too.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.image1OnLongClick();
      }
    });
    // Slots 2 to 5 repeat the same pattern as slot 1: a debounced click on the button, and
    // debounced click plus long-click on the image.
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'btn2OnClick'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", LinearLayout.class);
    view2131755197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn2OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_2, "field 'imageView2', method 'image2OnClick', and method 'image2OnLongClick'");
    target.imageView2 = Utils.castView(view, R.id.image_2, "field 'imageView2'", ImageView.class);
    view2131755198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image2OnClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.image2OnLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'btn3OnClick'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", LinearLayout.class);
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn3OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_3, "field 'imageView3', method 'image3OnClick', and method 'image3OnLongClick'");
    target.imageView3 = Utils.castView(view, R.id.image_3, "field 'imageView3'", ImageView.class);
    view2131755200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image3OnClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.image3OnLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'btn4OnClick'");
    target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", LinearLayout.class);
    view2131755201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn4OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_4, "field 'imageView4', method 'image4OnClick', and method 'image4OnLongClick'");
    target.imageView4 = Utils.castView(view, R.id.image_4, "field 'imageView4'", ImageView.class);
    view2131755202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image4OnClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.image4OnLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'btn5OnClick'");
    target.btn5 = Utils.castView(view, R.id.btn_5, "field 'btn5'", LinearLayout.class);
    view2131755203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn5OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_5, "field 'imageView5', method 'image5OnClick', and method 'image5OnLongClick'");
    target.imageView5 = Utils.castView(view, R.id.image_5, "field 'imageView5'", ImageView.class);
    view2131755204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image5OnClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.image5OnLongClick();
      }
    });
  }

  /**
   * Clears the target reference first so a repeated call fails fast. It then nulls the target's
   * view fields and removes every listener. The anonymous listeners capture the target, so
   * detaching them stops views that outlive the activity from keeping it reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityPhotoActivity target = this.target;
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

    // Buttons only need their click listener removed. Images also need the long-click listener
    // removed, matching what the constructor attached.
    view2131755195.setOnClickListener(null);
    view2131755195 = null;
    view2131755196.setOnClickListener(null);
    view2131755196.setOnLongClickListener(null);
    view2131755196 = null;
    view2131755197.setOnClickListener(null);
    view2131755197 = null;
    view2131755198.setOnClickListener(null);
    view2131755198.setOnLongClickListener(null);
    view2131755198 = null;
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755200.setOnClickListener(null);
    view2131755200.setOnLongClickListener(null);
    view2131755200 = null;
    view2131755201.setOnClickListener(null);
    view2131755201 = null;
    view2131755202.setOnClickListener(null);
    view2131755202.setOnLongClickListener(null);
    view2131755202 = null;
    view2131755203.setOnClickListener(null);
    view2131755203 = null;
    view2131755204.setOnClickListener(null);
    view2131755204.setOnLongClickListener(null);
    view2131755204 = null;
  }
}
