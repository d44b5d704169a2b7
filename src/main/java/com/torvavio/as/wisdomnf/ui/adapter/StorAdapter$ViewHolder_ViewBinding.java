/*
 * Binds the five TextViews of a StorAdapter.ViewHolder from a row view by id, and releases them
 * again. The constructor fills the holder's fields. unbind clears those fields and then its own
 * holder reference, so a second call throws.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class StorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StorAdapter.ViewHolder target;

  @UiThread
  public StorAdapter$ViewHolder_ViewBinding(StorAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not a TextView,
    // and names the field in the message.
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.text_real_name, "field 'realNameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'sexTv'", TextView.class);
    target.jobNameTv = Utils.findRequiredViewAsType(source, R.id.text_job_name, "field 'jobNameTv'", TextView.class);
    target.workTimeTv = Utils.findRequiredViewAsType(source, R.id.text_work_time, "field 'workTimeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.text_work_status, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorAdapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so calling it again is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.realNameTv = null;
    target.sexTv = null;
    target.jobNameTv = null;
    target.workTimeTv = null;
    target.statusTv = null;

    this.target = null;
  }
}
