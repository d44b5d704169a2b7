/*
 * Assigns the title and skill list views of StorSkillInfoAdapter.ViewHolder from a row view by id,
 * and sets them back to null on unbind. ButterKnife.bind in the holder's constructor locates this
 * class by the holder's binary name followed by _ViewBinding.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class StorSkillInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StorSkillInfoAdapter.ViewHolder target;

  @UiThread
  public StorSkillInfoAdapter$ViewHolder_ViewBinding(StorSkillInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when adapter_stor_skill_info lacks text_1 or text_2, or when either is not a
    // TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'titleTv'", TextView.class);
    target.skillTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'skillTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorSkillInfoAdapter.ViewHolder target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.skillTv = null;
  }
}
