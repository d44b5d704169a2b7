/*
 * Connects a DevelopInfoActivity to its layout and later disconnects it. The two-argument
 * constructor looks up an image view and eight text views under a root view and stores each in the
 * matching activity field. The one-argument constructor uses the activity window's decor view as
 * that root. unbind() clears the same fields and the stored activity, so it may run only once per
 * binding.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class DevelopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how a second unbind() is
   * detected.
   */
  private DevelopInfoActivity target;

  @UiThread
  public DevelopInfoActivity_ViewBinding(DevelopInfoActivity target) {
    // The decor view is the window's top view, so every view in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevelopInfoActivity_ViewBinding(DevelopInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class; the
    // quoted name is used in that error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.text_addr, "field 'addrTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.levelsTv = Utils.findRequiredViewAsType(source, R.id.text_levels, "field 'levelsTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'areaTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'phoneTv'", TextView.class);
    target.refereeTv = Utils.findRequiredViewAsType(source, R.id.text_referee, "field 'refereeTv'", TextView.class);
    target.refPhoneTv = Utils.findRequiredViewAsType(source, R.id.text_refPhone, "field 'refPhoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopInfoActivity target = this.target;
    // A second call, or a call after the target was cleared, fails at once instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be released even if the activity object is still
    // referenced.
    target.imageView = null;
    target.addrTv = null;
    target.timeTv = null;
    target.nameTv = null;
    target.levelsTv = null;
    target.areaTv = null;
    target.phoneTv = null;
    target.refereeTv = null;
    target.refPhoneTv = null;
  }
}
