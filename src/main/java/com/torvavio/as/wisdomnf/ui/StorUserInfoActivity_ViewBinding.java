/*
 * Binds the views of the StorUserInfoActivity layout to that activity's fields and routes clicks
 * on the photo image to its imagePhotoClick method. The constructor looks up each view by id,
 * casts it to the widget type the field expects and assigns it straight into the activity, so the
 * layout must already be set before binding. unbind reverses this: it nulls every field it
 * assigned, detaches the photo click listener and clears its own target reference, so the binding
 * can be used once only.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

/**
 * Holds a reference to the activity from construction until unbind; a null target means the
 * bindings are already cleared.
 */
public class StorUserInfoActivity_ViewBinding implements Unbinder {
  private StorUserInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener from the photo view after the activity's own
   * photoIv field has been nulled.
   */
  private View imagePhotoView;

  @UiThread
  public StorUserInfoActivity_ViewBinding(StorUserInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // hierarchy can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorUserInfoActivity_ViewBinding(final StorUserInfoActivity target, View source) {
    // Each findRequiredView call throws if the id is absent or the view has the wrong type. The
    // quoted description names the field for that error. Fields are assigned in order, so a
    // failure partway leaves the earlier ones set.
    this.target = target;

    View view;
    // The photo view is fetched as a plain View first because the same object is both cast into
    // photoIv and given the click listener.
    view = Utils.findRequiredView(source, R.id.image_photo, "field 'photoIv' and method 'imagePhotoClick'");
    target.photoIv = Utils.castView(view, R.id.image_photo, "field 'photoIv'", ImageView.class);
    imagePhotoView = view;
    // A debouncing listener ignores further clicks until a re-enable posted to the main thread has
    // run, so a quick double tap calls imagePhotoClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imagePhotoClick();
      }
    });
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.text_real_name, "field 'realNameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'sexTv'", TextView.class);
    target.jobNoTv = Utils.findRequiredViewAsType(source, R.id.text_job_no, "field 'jobNoTv'", TextView.class);
    target.jobNameTv = Utils.findRequiredViewAsType(source, R.id.text_job_name, "field 'jobNameTv'", TextView.class);
    target.idCardNumTv = Utils.findRequiredViewAsType(source, R.id.text_idcard_num, "field 'idCardNumTv'", TextView.class);
    target.joinDateTv = Utils.findRequiredViewAsType(source, R.id.text_join_date, "field 'joinDateTv'", TextView.class);
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.cellphoneTv = Utils.findRequiredViewAsType(source, R.id.text_cellphone, "field 'cellphoneTv'", TextView.class);
    target.lastDeptNameTv = Utils.findRequiredViewAsType(source, R.id.text_last_dept_name, "field 'lastDeptNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'dateTv'", TextView.class);
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.text_org_name, "field 'orgNameTv'", TextView.class);
    target.btnTv1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btnTv1'", TextView.class);
    target.btnTv2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btnTv2'", TextView.class);
    target.btnTv3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btnTv3'", TextView.class);
    target.btnTv4 = Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btnTv4'", TextView.class);
    // btnView and skillTermsView are kept as plain View, so no cast is needed for them.
    target.btnView = Utils.findRequiredView(source, R.id.view_btn, "field 'btnView'");
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.text_age, "field 'ageTv'", TextView.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.text_education, "field 'educationTv'", TextView.class);
    target.professionalTv = Utils.findRequiredViewAsType(source, R.id.text_professional, "field 'professionalTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'emailTv'", TextView.class);
    target.nativePlaceTv = Utils.findRequiredViewAsType(source, R.id.text_native_place, "field 'nativePlaceTv'", TextView.class);
    target.nativePlaceAddressTv = Utils.findRequiredViewAsType(source, R.id.text_native_place_address, "field 'nativePlaceAddressTv'", TextView.class);
    target.maritalStatusNameTv = Utils.findRequiredViewAsType(source, R.id.text_marital_status_name, "field 'maritalStatusNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'addressTv'", TextView.class);
    target.emergencyContactTv = Utils.findRequiredViewAsType(source, R.id.text_emergency_contact, "field 'emergencyContactTv'", TextView.class);
    target.emergencyContactPhoneTv = Utils.findRequiredViewAsType(source, R.id.text_emergency_contact_phone, "field 'emergencyContactPhoneTv'", TextView.class);
    target.tranExperienceTv = Utils.findRequiredViewAsType(source, R.id.text_train_experience, "field 'tranExperienceTv'", TextView.class);
    target.winPrizeTv = Utils.findRequiredViewAsType(source, R.id.text_win_prize, "field 'winPrizeTv'", TextView.class);
    target.skillTermsTv = Utils.findRequiredViewAsType(source, R.id.text_skill_terms, "field 'skillTermsTv'", TextView.class);
    target.skillTermsView = Utils.findRequiredView(source, R.id.view_skill_terms, "field 'skillTermsView'");
    target.actionIv = Utils.findRequiredViewAsType(source, R.id.image_action, "field 'actionIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and clearing the field before the nulling starts means a second
    // unbind throws IllegalStateException rather than running again.
    StorUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
    target.realNameTv = null;
    target.sexTv = null;
    target.jobNoTv = null;
    target.jobNameTv = null;
    target.idCardNumTv = null;
    target.joinDateTv = null;
    target.storNameTv = null;
    target.cellphoneTv = null;
    target.lastDeptNameTv = null;
    target.dateTv = null;
    target.orgNameTv = null;
    target.btnTv1 = null;
    target.btnTv2 = null;
    target.btnTv3 = null;
    target.btnTv4 = null;
    target.btnView = null;
    target.ratingBar = null;
    target.ageTv = null;
    target.educationTv = null;
    target.professionalTv = null;
    target.emailTv = null;
    target.nativePlaceTv = null;
    target.nativePlaceAddressTv = null;
    target.maritalStatusNameTv = null;
    target.addressTv = null;
    target.emergencyContactTv = null;
    target.emergencyContactPhoneTv = null;
    target.tranExperienceTv = null;
    target.winPrizeTv = null;
    target.skillTermsTv = null;
    target.skillTermsView = null;
    target.actionIv = null;

    // Removing the listener drops the anonymous class's reference to the activity from a view that
    // may outlive it.
    imagePhotoView.setOnClickListener(null);
    imagePhotoView = null;
  }
}
