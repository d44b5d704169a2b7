/*
 * Wires each view of a MessageAdapter.ViewHolder from a message row's layout and later clears
 * those references. The constructor looks up eight views in the source view by id and expected
 * class and assigns them to the holder's fields. unbind nulls every field and then drops its own
 * reference to the holder, so it works only once.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source layout or the view is not
    // of the given class; the quoted field name appears in that error.
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'photoIv'", ImageView.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_image, "field 'textTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleTv'", TextView.class);
    target.mesContentTv = Utils.findRequiredViewAsType(source, R.id.text_mes_content, "field 'mesContentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.view_badge, "field 'badgeView'", TextView.class);
    target.actionIv = Utils.findRequiredViewAsType(source, R.id.image_action, "field 'actionIv'", ImageView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws here, so unbind is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoIv = null;
    target.textTv = null;
    target.titleTv = null;
    target.mesContentTv = null;
    target.timeTv = null;
    target.badgeView = null;
    target.actionIv = null;
    target.space = null;

    this.target = null;
  }
}
