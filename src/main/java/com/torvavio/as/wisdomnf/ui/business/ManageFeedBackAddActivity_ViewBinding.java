/*
 * Connects ManageFeedBackAddActivity's fields to views found by id in ButterKnife's binding form.
 * The constructor looks up each view, assigns it to the activity and attaches debounced click
 * listeners that call onTextView1Click and commitBtnClick. unbind clears those fields and removes
 * both listeners.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.MyGridView;

public class ManageFeedBackAddActivity_ViewBinding implements Unbinder {
  private ManageFeedBackAddActivity target;

  /**
   * The text_1 and commit button views are kept in these two fields so unbind can remove their
   * listeners.
   */
  private View view2131755188;

  private View view2131755259;

  @UiThread
  public ManageFeedBackAddActivity_ViewBinding(ManageFeedBackAddActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageFeedBackAddActivity_ViewBinding(final ManageFeedBackAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_1, "field 'editText1' and method 'onTextView1Click'");
    target.editText1 = Utils.castView(view, R.id.text_1, "field 'editText1'", TextView.class);
    view2131755188 = view;
    // A DebouncingOnClickListener ignores a click that comes right after another, so quick double
    // taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextView1Click();
      }
    });
    target.editText3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'editText3'", EditText.class);
    target.editText4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'editText4'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commitBtnClick'");
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageFeedBackAddActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.textView1 = null;
    target.editText1 = null;
    target.editText3 = null;
    target.editText4 = null;
    target.gridView = null;

    view2131755188.setOnClickListener(null);
    view2131755188 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
  }
}
