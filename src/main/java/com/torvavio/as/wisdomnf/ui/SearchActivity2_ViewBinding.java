/*
 * Fills SearchActivity2.llSearch with the LinearLayout whose id is ll_search, and unbind() sets it
 * back to null. The binding keeps a reference to the activity until unbind() runs, and a second
 * unbind() throws IllegalStateException.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class SearchActivity2_ViewBinding implements Unbinder {
  private SearchActivity2 target;

  @UiThread
  public SearchActivity2_ViewBinding(SearchActivity2 target) {
    // Searches the window's decor view, so setContentView must have run first or the required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity2_ViewBinding(SearchActivity2 target, View source) {
    this.target = target;

    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
  }
}
