/*
 * Looks up the four text views of one list row by id and stores them in the row holder's fields,
 * and unbind sets them back to null. The constructor has to run before any of those fields are
 * read. unbind works once per binding, because it clears target first and a second call finds it
 * null and throws.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketingAreaMemberAnalysisFrag$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketingAreaMemberAnalysisFrag.Adapter.ViewHolder target;

  @UiThread
  public MarketingAreaMemberAnalysisFrag$Adapter$ViewHolder_ViewBinding(MarketingAreaMemberAnalysisFrag.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with this id or the view is not a TextView.
    // The quoted field name is used in that error message.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingAreaMemberAnalysisFrag.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above instead
    // of nulling the same holder's fields again.
    this.target = null;

    target.storNameTv = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
  }
}
