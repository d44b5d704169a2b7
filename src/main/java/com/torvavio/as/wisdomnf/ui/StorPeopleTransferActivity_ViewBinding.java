/*
 * Binds an activity's layout to its fields. The constructor looks up each required view by id
 * under a root view, stores it in the matching field of the target activity, and attaches
 * debounced click listeners to view_3 and view_5 that forward to the activity's view3Click and
 * view2Click. The two clickable views are also kept in this object's own fields. That lets unbind,
 * which may run only once after construction, detach their listeners and clear every field it set
 * on the target.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class StorPeopleTransferActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign of a second call.
   */
  private StorPeopleTransferActivity target;

  /**
   * Kept only so unbind can remove the click listener from the view_3 view.
   */
  private View view2131755406;

  /**
   * Same role for the view_5 view.
   */
  private View view2131755405;

  @UiThread
  public StorPeopleTransferActivity_ViewBinding(StorPeopleTransferActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorPeopleTransferActivity_ViewBinding(final StorPeopleTransferActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field when the id is
    // absent from source, and the AsType variant also throws when the view is not of the given
    // class. A layout missing any of these ids therefore fails here rather than later through a
    // null field.
    target.headView = Utils.findRequiredView(source, R.id.view_head, "field 'headView'");
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.text_real_name, "field 'realNameTv'", TextView.class);
    target.jobNoTv = Utils.findRequiredViewAsType(source, R.id.text_job_no, "field 'jobNoTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'sexTv'", TextView.class);
    target.jobNameTv = Utils.findRequiredViewAsType(source, R.id.text_job_name, "field 'jobNameTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.idcardNumTv = Utils.findRequiredViewAsType(source, R.id.text_idcard_num, "field 'idcardNumTv'", TextView.class);
    target.cellphoneTv = Utils.findRequiredViewAsType(source, R.id.text_cellphone, "field 'cellphoneTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'emailTv'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
    target.textTv1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textTv1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'textView2'", TextView.class);
    target.textTv2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textTv2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'textView3'", TextView.class);
    target.textTv3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textTv3'", TextView.class);
    target.textTv4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'textTv4'", TextView.class);
    target.textTv5 = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'textTv5'", TextView.class);
    target.textTv6 = Utils.findRequiredViewAsType(source, R.id.text_6, "field 'textTv6'", TextView.class);
    target.textTv7 = Utils.findRequiredViewAsType(source, R.id.text_7, "field 'textTv7'", TextView.class);
    target.textTv8 = Utils.findRequiredViewAsType(source, R.id.text_8, "field 'textTv8'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    // view_3 is both a field and a click target; the description string names both so a lookup
    // failure also mentions the handler.
    view = Utils.findRequiredView(source, R.id.view_3, "field 'view3' and method 'view3Click'");
    target.view3 = view;
    view2131755406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.view3Click();
      }
    });
    target.view4 = Utils.findRequiredView(source, R.id.view_4, "field 'view4'");
    // Clicks on view_5 go to view2Click, as the code stands.
    view = Utils.findRequiredView(source, R.id.view_5, "field 'view5' and method 'view2Click'");
    target.view5 = view;
    view2131755405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.view2Click();
      }
    });
    target.view6 = Utils.findRequiredView(source, R.id.view_6, "field 'view6'");
    target.view7 = Utils.findRequiredView(source, R.id.view_7, "field 'view7'");
    target.view8 = Utils.findRequiredView(source, R.id.view_8, "field 'view8'");
    target.reason1Tv = Utils.findRequiredViewAsType(source, R.id.reason1, "field 'reason1Tv'", TextView.class);
    target.reason2Tv = Utils.findRequiredViewAsType(source, R.id.reason2, "field 'reason2Tv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'reasonTv'", TextView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorPeopleTransferActivity target = this.target;
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // unbind always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.realNameTv = null;
    target.jobNoTv = null;
    target.sexTv = null;
    target.jobNameTv = null;
    target.ratingBar = null;
    target.idcardNumTv = null;
    target.cellphoneTv = null;
    target.emailTv = null;
    target.textView1 = null;
    target.textTv1 = null;
    target.textView2 = null;
    target.textTv2 = null;
    target.textView3 = null;
    target.textTv3 = null;
    target.textTv4 = null;
    target.textTv5 = null;
    target.textTv6 = null;
    target.textTv7 = null;
    target.textTv8 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.view6 = null;
    target.view7 = null;
    target.view8 = null;
    target.reason1Tv = null;
    target.reason2Tv = null;
    target.reasonTv = null;
    target.commitBtn = null;

    // Detaching the listeners drops these views' references, through the anonymous listeners, to
    // the activity.
    view2131755406.setOnClickListener(null);
    view2131755406 = null;
    view2131755405.setOnClickListener(null);
    view2131755405 = null;
  }
}
