/*
 * Binds the activity's four text fields and five click handlers to views in the layout. The
 * constructor looks up each view by id, assigns the text views to the activity's fields, and
 * attaches listeners that forward clicks to onView1Click through onCommitBtnClick. unbind undoes
 * all of this once: it clears the field references and removes each listener.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class VideoAssociationSettingActivity_ViewBinding implements Unbinder {
  private VideoAssociationSettingActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131755237;

  private View view2131755238;

  private View view2131755406;

  private View view2131755404;

  private View view2131755259;

  @UiThread
  public VideoAssociationSettingActivity_ViewBinding(VideoAssociationSettingActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoAssociationSettingActivity_ViewBinding(final VideoAssociationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, and the description string names the field in that
    // error.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'textView4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_1, "method 'onView1Click'");
    view2131755237 = view;
    // The debouncing listener keeps a quick double tap from running the handler twice, for example
    // sending two commits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_2, "method 'onView2Click'");
    view2131755238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_3, "method 'onView3Click'");
    view2131755406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_4, "method 'onView4Click'");
    view2131755404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onCommitBtnClick'");
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAssociationSettingActivity target = this.target;
    // A second unbind throws. target is nulled before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;

    // Removing each listener drops its reference to the activity, so the views no longer keep the
    // activity reachable.
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755238.setOnClickListener(null);
    view2131755238 = null;
    view2131755406.setOnClickListener(null);
    view2131755406 = null;
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
  }
}
