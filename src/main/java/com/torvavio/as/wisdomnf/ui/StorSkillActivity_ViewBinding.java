/*
 * Binds StorSkillActivity's listView to the MyExpandableListView with id listview and routes
 * clicks on the view with id btn to commitClick(). The button is not stored in the activity;
 * btnView keeps it here only so unbind() can remove the listener.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyExpandableListView;
import com.torvavio.as.wisdomnf.R;

public class StorSkillActivity_ViewBinding implements Unbinder {
  private StorSkillActivity target;

  private View btnView;

  @UiThread
  public StorSkillActivity_ViewBinding(StorSkillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorSkillActivity_ViewBinding(final StorSkillActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'commitClick'");
    btnView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // released on the main thread, so a fast double tap calls commitClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StorSkillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    // Removing the listener drops the anonymous class, which holds the activity through the final
    // target parameter.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
