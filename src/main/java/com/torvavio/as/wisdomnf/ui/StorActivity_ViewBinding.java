/*
 * Connects StorActivity's radioView field and its three text links in the Butter Knife style. The
 * constructor finds each view in the given root, assigns the field directly on the activity, and
 * attaches debouncing listeners that call shiftClick, schedualClick and complainClick. unbind()
 * nulls the field and removes the listeners, and it throws if the bindings were already cleared.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class StorActivity_ViewBinding implements Unbinder {
  private StorActivity target;

  private View shiftView;
  private View schedualView;
  private View complainView;

  @UiThread
  public StorActivity_ViewBinding(StorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorActivity_ViewBinding(final StorActivity target, View source) {
    this.target = target;

    View view;
    // The field is set directly, so radioView must stay non-private in StorActivity; a missing id
    // throws.
    target.radioView = Utils.findRequiredView(source, R.id.main_radio, "field 'radioView'");
    view = Utils.findRequiredView(source, R.id.text_shift, "method 'shiftClick'");
    shiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shiftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_schedual, "method 'schedualClick'");
    schedualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.schedualClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_complain, "method 'complainClick'");
    complainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complainClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable so its field can still be cleared after
    // this.target has been nulled.
    StorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field releases the view from the activity.
    target.radioView = null;

    shiftView.setOnClickListener(null);
    shiftView = null;
    schedualView.setOnClickListener(null);
    schedualView = null;
    complainView.setOnClickListener(null);
    complainView = null;
  }
}
