/*
 * Binds the eight text views of MarketResearchInfoViewActivity to their layout ids under the
 * ButterKnife Unbinder contract, and releases them on unbind. No listeners are attached, so unbind
 * only clears the target and nulls the fields; a second call throws IllegalStateException.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketResearchInfoViewActivity_ViewBinding implements Unbinder {
  private MarketResearchInfoViewActivity target;

  @UiThread
  public MarketResearchInfoViewActivity_ViewBinding(MarketResearchInfoViewActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketResearchInfoViewActivity_ViewBinding(MarketResearchInfoViewActivity target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view that is not a TextView throws
    // here with a message naming the field.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.text_addr, "field 'addrTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'numTv'", TextView.class);
    target.inUsersTv = Utils.findRequiredViewAsType(source, R.id.text_in_users, "field 'inUsersTv'", TextView.class);
    target.gateTv = Utils.findRequiredViewAsType(source, R.id.text_gate, "field 'gateTv'", TextView.class);
    target.surveyTimeTv = Utils.findRequiredViewAsType(source, R.id.text_survey_time, "field 'surveyTimeTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'remarkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketResearchInfoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    target.storNameTv = null;
    target.timeTv = null;
    target.addrTv = null;
    target.numTv = null;
    target.inUsersTv = null;
    target.gateTv = null;
    target.surveyTimeTv = null;
    target.remarkTv = null;
  }
}
