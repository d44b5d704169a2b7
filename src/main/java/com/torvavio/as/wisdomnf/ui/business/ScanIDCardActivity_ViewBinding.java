/*
 * Binds ScanIDCardActivity's four view fields and its two click handlers, and undoes both. The
 * two-argument constructor finds each view by id in source. text_1 is stored in textView1 and also
 * wired to onTextView1Click, while view_scan is only wired to onScanViewClick. The clicked views
 * are kept in text1View and viewScanView so that unbind can remove their listeners after clearing
 * the fields.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class ScanIDCardActivity_ViewBinding implements Unbinder {
  private ScanIDCardActivity target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View text1View;
  private View viewScanView;

  @UiThread
  public ScanIDCardActivity_ViewBinding(ScanIDCardActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanIDCardActivity_ViewBinding(final ScanIDCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_1, "field 'textView1' and method 'onTextView1Click'");
    target.textView1 = Utils.castView(view, R.id.text_1, "field 'textView1'", TextView.class);
    text1View = view;
    // The click is forwarded to the activity's picker handler through ButterKnife's
    // DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextView1Click();
      }
    });
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'imageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_scan, "method 'onScanViewClick'");
    viewScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanIDCardActivity target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.imageView1 = null;
    target.imageView2 = null;

    // Removing the listeners stops these views from calling back into the released activity.
    text1View.setOnClickListener(null);
    text1View = null;
    viewScanView.setOnClickListener(null);
    viewScanView = null;
  }
}
