/*
 * Fills the image and two text fields of one list-row ViewHolder of AnalysisReportFrag's Adapter
 * from the row view, and unbind clears them again; a second unbind throws IllegalStateException
 * because target was already nulled.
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

public class AnalysisReportFrag$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private AnalysisReportFrag.Adapter.ViewHolder target;

  @UiThread
  public AnalysisReportFrag$Adapter$ViewHolder_ViewBinding(AnalysisReportFrag.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a row layout without image_1, text_1 or text_2 fails here
    // instead of leaving a null field for getView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisReportFrag.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView1 = null;
    target.textView2 = null;
  }
}
