/*
 * Connects TaskReviewActivity's annotated fields and its two tab click handlers to views in the
 * layout. The constructor finds each required view, casts it to the field's type and assigns it.
 * The two tab views also get debounced listeners that call onTextView1Click and onTextView2Click,
 * and they are kept in view2131755188 and view2131755231 so unbind can detach those listeners.
 * unbind clears every bound field and listener and throws if called again.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.ChooseTextView;

public class TaskReviewActivity_ViewBinding implements Unbinder {
  private TaskReviewActivity target;

  private View view2131755188;

  private View view2131755231;

  @UiThread
  public TaskReviewActivity_ViewBinding(TaskReviewActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskReviewActivity_ViewBinding(final TaskReviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_1, "field 'textView1' and method 'onTextView1Click'");
    // castView throws if the view found is not a TextView, naming the field in the message.
    target.textView1 = Utils.castView(view, R.id.text_1, "field 'textView1'", TextView.class);
    view2131755188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextView1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_2, "field 'textView2' and method 'onTextView2Click'");
    target.textView2 = Utils.castView(view, R.id.text_2, "field 'textView2'", TextView.class);
    view2131755231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextView2Click();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.chooseTv = Utils.findRequiredViewAsType(source, R.id.text_choose, "field 'chooseTv'", ChooseTextView.class);
    // userView is bound as a plain View, so no cast is needed.
    target.userView = Utils.findRequiredView(source, R.id.view_user, "field 'userView'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.viewPager = null;
    target.chooseTv = null;
    target.userView = null;
    target.imageView = null;

    view2131755188.setOnClickListener(null);
    view2131755188 = null;
    view2131755231.setOnClickListener(null);
    view2131755231 = null;
  }
}
