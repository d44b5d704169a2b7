/*
 * Binds the develop form. The picture view is both a field and a click target, so it is looked up
 * once, cast to ImageView and given a debouncing listener that calls imageClick. Seven inputs are
 * bound by id, and the commit button, kept only as a View, calls commitClick. unbind nulls every
 * field, detaches both listeners and throws on a second call.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class DevelopAddActivity_ViewBinding implements Unbinder {
  private DevelopAddActivity target;

  private View imageView;
  private View commitView;

  @UiThread
  public DevelopAddActivity_ViewBinding(DevelopAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevelopAddActivity_ViewBinding(final DevelopAddActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports both of its uses.
    view = Utils.findRequiredView(source, R.id.image_1, "field 'imageView' and method 'imageClick'");
    target.imageView = Utils.castView(view, R.id.image_1, "field 'imageView'", ImageView.class);
    // This is the same view assigned to target.imageView, kept here so unbind can detach its
    // listener.
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClick();
      }
    });
    target.addrEdit = Utils.findRequiredViewAsType(source, R.id.edit_addr, "field 'addrEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
    target.levelsEdit = Utils.findRequiredViewAsType(source, R.id.edit_levels, "field 'levelsEdit'", EditText.class);
    target.areaEdit = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'areaEdit'", EditText.class);
    target.refereeEdit = Utils.findRequiredViewAsType(source, R.id.edit_referee, "field 'refereeEdit'", EditText.class);
    target.refPhoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_refPhone, "field 'refPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commitClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated unbind hits the guard above instead of touching the
    // views again.
    this.target = null;

    target.imageView = null;
    target.addrEdit = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.levelsEdit = null;
    target.areaEdit = null;
    target.refereeEdit = null;
    target.refPhoneEdit = null;

    imageView.setOnClickListener(null);
    imageView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
