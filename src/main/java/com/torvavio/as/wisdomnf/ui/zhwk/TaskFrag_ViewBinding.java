/*
 * Connects TaskFrag's fields to the views of its layout by id. It attaches debounced click
 * listeners on text_1 and text_2 that call onTextView1Click and onTextView2Click. The constructor
 * throws if any required id is missing or has another view type. unbind nulls every field,
 * detaches both listeners and throws if called a second time.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskFrag_ViewBinding implements Unbinder {
  private TaskFrag target;

  private View textView1View;

  private View textView2View;

  @UiThread
  public TaskFrag_ViewBinding(final TaskFrag target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.view_root, "field 'rootView'");
    View view;
    // text_1 and text_2 are also kept in this binding's own fields, so unbind can still remove
    // their listeners after the fragment's fields have been cleared.
    view = Utils.findRequiredView(source, R.id.text_1, "field 'textView1' and method 'onTextView1Click'");
    target.textView1 = Utils.castView(view, R.id.text_1, "field 'textView1'", TextView.class);
    textView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextView1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_2, "field 'textView2' and method 'onTextView2Click'");
    target.textView2 = Utils.castView(view, R.id.text_2, "field 'textView2'", TextView.class);
    textView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextView2Click();
      }
    });
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'textView5'", TextView.class);
    target.timeView = Utils.findRequiredView(source, R.id.view_time, "field 'timeView'");
    target.timeView1 = Utils.findRequiredView(source, R.id.view_time_1, "field 'timeView1'");
    target.timeView2 = Utils.findRequiredView(source, R.id.view_time_2, "field 'timeView2'");
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'textView4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFrag target = this.target;
    // The target is cleared first, so a repeated unbind fails at once instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView5 = null;
    target.timeView = null;
    target.timeView1 = null;
    target.timeView2 = null;
    target.textView3 = null;
    target.textView4 = null;

    textView1View.setOnClickListener(null);
    textView1View = null;
    textView2View.setOnClickListener(null);
    textView2View = null;
  }
}
