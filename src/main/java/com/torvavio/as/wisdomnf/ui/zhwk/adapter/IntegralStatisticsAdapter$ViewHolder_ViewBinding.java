/*
 * Wires the four TextViews of an IntegralStatisticsAdapter row holder to views looked up by id
 * under a row view, then releases them on unbind. The constructor assigns each found view straight
 * into the holder's fields. unbind nulls those fields and can succeed only once for each binding.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class IntegralStatisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntegralStatisticsAdapter.ViewHolder target;

  @UiThread
  public IntegralStatisticsAdapter$ViewHolder_ViewBinding(IntegralStatisticsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if text_1 is missing from source or is not a TextView, so
    // every layout bound through this class must contain all four ids.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'textView4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralStatisticsAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
  }
}
