/*
 * Binds DataAnalysisResultAdapter.ViewHolder's titleTv, valueTv and actionIv to text_1, text_2 and
 * image_action in one row view; unbind() nulls all three and throws if already unbound.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class DataAnalysisResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DataAnalysisResultAdapter.ViewHolder target;

  /**
   * The source is the row that the holder's constructor passes to ButterKnife.bind.
   */
  @UiThread
  public DataAnalysisResultAdapter$ViewHolder_ViewBinding(DataAnalysisResultAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'titleTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'valueTv'", TextView.class);
    // actionIv must be an ImageView; the adapter toggles its visibility and image for group and
    // child rows.
    target.actionIv = Utils.findRequiredViewAsType(source, R.id.image_action, "field 'actionIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataAnalysisResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.valueTv = null;
    target.actionIv = null;
  }
}
