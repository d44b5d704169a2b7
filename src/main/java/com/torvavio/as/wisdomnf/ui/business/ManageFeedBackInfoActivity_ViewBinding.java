/*
 * Connects ManageFeedBackInfoActivity's eight view fields to views found by id, and clears them
 * again. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor looks up each id in the given source and casts it to the field's declared type with
 * ButterKnife's Utils, failing when a view is missing or has another type. unbind drops the target
 * first and then nulls every field.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.MyGridView;

public class ManageFeedBackInfoActivity_ViewBinding implements Unbinder {
  private ManageFeedBackInfoActivity target;

  @UiThread
  public ManageFeedBackInfoActivity_ViewBinding(ManageFeedBackInfoActivity target) {
    // The decor view is the search root, so the content view must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageFeedBackInfoActivity_ViewBinding(ManageFeedBackInfoActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'textView5'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.view_grid, "field 'gridView'", MyGridView.class);
    // textView is bound to the id text1, unlike the text_N ids above.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageFeedBackInfoActivity target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.gridView = null;
    target.textView = null;
  }
}
