/*
 * Connects MainBusinessMessageFrag to its layout: it sets the text view and list view fields from
 * a source view and wires clicks on the store-name view to onStorNameView through a debouncing
 * listener. unbind reverses this and can run only once.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;

public class MainBusinessMessageFrag_ViewBinding implements Unbinder {
  private MainBusinessMessageFrag target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view2131755720;

  @UiThread
  public MainBusinessMessageFrag_ViewBinding(final MainBusinessMessageFrag target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the message names the field.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.view_stor_name, "method 'onStorNameView'");
    view2131755720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStorNameView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBusinessMessageFrag target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storNameTv = null;
    target.listView = null;

    view2131755720.setOnClickListener(null);
    view2131755720 = null;
  }
}
