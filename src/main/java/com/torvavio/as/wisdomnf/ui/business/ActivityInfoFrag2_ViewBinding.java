/*
 * Wires ActivityInfoFrag2 to its inflated layout: the constructor looks up each annotated field's
 * view in source by id and assigns it, and attaches click listeners that call the fragment's two
 * toggle methods. Butter Knife's findRequired helpers throw when a view is missing or of the wrong
 * type, so the layout must contain every id used here. unbind clears the fields and detaches the
 * listeners, and may be called only once.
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

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;

public class ActivityInfoFrag2_ViewBinding implements Unbinder {
  private ActivityInfoFrag2 target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131755688;

  private View view2131755690;

  @UiThread
  public ActivityInfoFrag2_ViewBinding(final ActivityInfoFrag2 target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view1, "method 'onView1Click'");
    view2131755688 = view;
    // Debounced listener, so a rapid second tap is dropped instead of toggling the section back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "method 'onView2Click'");
    view2131755690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView2Click();
      }
    });
    // Array order fixes the indices the fragment relies on: element 0 is view_1 and element 1 is
    // view_2, likewise for the list views and image views.
    target.views = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.view_1, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view_2, "field 'views'"));
    target.listViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.listview_1, "field 'listViews'", MyListView.class), 
        Utils.findRequiredViewAsType(source, R.id.listview_2, "field 'listViews'", MyListView.class));
    target.imageViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.image_action_1, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_action_2, "field 'imageViews'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityInfoFrag2 target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.views = null;
    target.listViews = null;
    target.imageViews = null;

    // Listeners are removed so the views no longer hold the fragment through these callbacks.
    view2131755688.setOnClickListener(null);
    view2131755688 = null;
    view2131755690.setOnClickListener(null);
    view2131755690 = null;
  }
}
