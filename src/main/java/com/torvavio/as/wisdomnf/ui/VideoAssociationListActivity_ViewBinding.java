/*
 * Binds VideoAssociationListActivity's two text views by id into its fields and sends their clicks
 * through debounced listeners to onText1Click and onView2Click. unbind reverses this once,
 * clearing the fields and listeners.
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

public class VideoAssociationListActivity_ViewBinding implements Unbinder {
  private VideoAssociationListActivity target;

  private View text1View;

  private View text2View;

  @UiThread
  public VideoAssociationListActivity_ViewBinding(VideoAssociationListActivity target) {
    // The window's decor view is used as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoAssociationListActivity_ViewBinding(final VideoAssociationListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.text_1, "field 'textView1' and method 'onText1Click'");
    target.textView1 = Utils.castView(view, R.id.text_1, "field 'textView1'", TextView.class);
    // The view is kept so unbind can remove its listener.
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onText1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_2, "field 'textView2' and method 'onView2Click'");
    target.textView2 = Utils.castView(view, R.id.text_2, "field 'textView2'", TextView.class);
    text2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView2Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAssociationListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;

    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
  }
}
