/*
 * Connects MarketResearchAddInfoActivity's fields to the views of its layout through the
 * ButterKnife Unbinder contract, and sends three clicks back to the activity. The constructor
 * looks up each view in a source view and casts the typed ones. It also keeps the three clickable
 * views so their listeners can be removed later. unbind reverses this: it clears the target
 * reference first, so a second call throws, then nulls each field and detaches each listener.
 * Every lookup is required, so a missing id or a wrong view type fails during construction instead
 * of leaving a field null.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketResearchAddInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is null after unbind, and that is how a repeated
   * unbind is detected.
   */
  private MarketResearchAddInfoActivity target;

  /**
   * Views that carry a click listener, kept only so unbind can detach them.
   */
  private View commitView;
  private View check1View;
  private View check2View;

  @UiThread
  public MarketResearchAddInfoActivity_ViewBinding(MarketResearchAddInfoActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketResearchAddInfoActivity_ViewBinding(final MarketResearchAddInfoActivity target, View source) {
    this.target = target;

    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_check_1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image_check_2, "field 'imageView2'", ImageView.class);
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'numTv'", TextView.class);
    target.inUsersEdit = Utils.findRequiredViewAsType(source, R.id.text_in_users, "field 'inUsersEdit'", EditText.class);
    target.gateTv = Utils.findRequiredViewAsType(source, R.id.text_gate, "field 'gateTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'remarkTv'", TextView.class);
    target.timeTv1 = Utils.findRequiredViewAsType(source, R.id.text_time_1, "field 'timeTv1'", TextView.class);
    target.timeTv2 = Utils.findRequiredViewAsType(source, R.id.text_time_2, "field 'timeTv2'", TextView.class);
    View view;
    // btn_commit is both the commitBtn field and a click source, so it is found once untyped, then
    // cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'commitBtn' and method 'commitBtnClick'");
    target.commitBtn = Utils.castView(view, R.id.btn_commit, "field 'commitBtn'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so a rapid double tap calls commitBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitBtnClick();
      }
    });
    target.remarkView = Utils.findRequiredView(source, R.id.view_remark, "field 'remarkView'");
    target.remarkDivider = Utils.findRequiredView(source, R.id.divider_remark, "field 'remarkDivider'");
    // The check views only carry click handlers and have no field in the activity, so only the
    // local reference is kept.
    view = Utils.findRequiredView(source, R.id.view_check_1, "method 'check1Click'");
    check1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_check_2, "method 'check2Click'");
    check2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check2Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketResearchAddInfoActivity target = this.target;
    // A second unbind fails here instead of writing to the fields of an activity that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.imageView2 = null;
    target.storNameTv = null;
    target.numTv = null;
    target.inUsersEdit = null;
    target.gateTv = null;
    target.remarkTv = null;
    target.timeTv1 = null;
    target.timeTv2 = null;
    target.commitBtn = null;
    target.remarkView = null;
    target.remarkDivider = null;

    // Listeners are removed so these views no longer hold the anonymous listeners, each of which
    // references the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    check1View.setOnClickListener(null);
    check1View = null;
    check2View.setOnClickListener(null);
    check2View = null;
  }
}
