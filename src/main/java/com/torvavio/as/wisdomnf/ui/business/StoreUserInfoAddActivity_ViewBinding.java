/*
 * Wires StoreUserInfoAddActivity's views and click handlers for ButterKnife, and undoes that
 * wiring. The constructor finds each view by id under a root view and assigns it to the activity's
 * field. It attaches debouncing click listeners that call the activity's @OnClick methods, and it
 * remembers those clickable views. unbind clears every field and listener, and it may be called
 * only once.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class StoreUserInfoAddActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null between construction and unbind, and unbind uses it as the already-cleared
   * marker.
   */
  private StoreUserInfoAddActivity target;

  /**
   * Each clickable view is kept here, even when it is also an activity field, so unbind can detach
   * its listener.
   */
  private View sexClickableView;
  private View jobClickableView;
  private View commitClickableView;
  private View maritalStatusClickableView;
  private View changePasswordClickableView;

  @UiThread
  public StoreUserInfoAddActivity_ViewBinding(StoreUserInfoAddActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreUserInfoAddActivity_ViewBinding(final StoreUserInfoAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted description is used in that error message.
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'photoIv'", ImageView.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.text_real_name, "field 'realNameTv'", EditText.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'sexTv'", TextView.class);
    // For a view that is both a field and a click target, the single lookup is stored in the field
    // and in the clickable member, and then its listener is set.
    view = Utils.findRequiredView(source, R.id.view_sex, "field 'sexView' and method 'sexClick'");
    target.sexView = view;
    sexClickableView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap runs sexClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexClick();
      }
    });
    target.idCardNumTv = Utils.findRequiredViewAsType(source, R.id.text_idcard_num, "field 'idCardNumTv'", EditText.class);
    target.cellphoneTv = Utils.findRequiredViewAsType(source, R.id.text_cellphone, "field 'cellphoneTv'", EditText.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'emailTv'", EditText.class);
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.jobNameTv = Utils.findRequiredViewAsType(source, R.id.text_job_name, "field 'jobNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_job, "field 'jobView' and method 'jobNameClick'");
    target.jobView = view;
    jobClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobNameClick();
      }
    });
    target.joinDateTv = Utils.findRequiredViewAsType(source, R.id.text_join_date, "field 'joinDateTv'", TextView.class);
    // The date rows are bound only as fields. Their click listeners are set by the activity in
    // onCreate.
    target.joinDateView = Utils.findRequiredView(source, R.id.view_join_date, "field 'joinDateView'");
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.text_start_date, "field 'startDateTv'", TextView.class);
    target.startDateView = Utils.findRequiredView(source, R.id.view_start_date, "field 'startDateView'");
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.text_end_date, "field 'endDateTv'", TextView.class);
    target.endDateView = Utils.findRequiredView(source, R.id.view_end_date, "field 'endDateView'");
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'commitBtn' and method 'commitClick'");
    // Found as a plain View first so the same reference can serve both as the listener target and,
    // after castView checks it is a Button, as the commitBtn field.
    target.commitBtn = Utils.castView(view, R.id.btn_commit, "field 'commitBtn'", Button.class);
    commitClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.text_education, "field 'educationTv'", EditText.class);
    target.professionalTv = Utils.findRequiredViewAsType(source, R.id.text_professional, "field 'professionalTv'", EditText.class);
    target.nativePlaceTv = Utils.findRequiredViewAsType(source, R.id.text_native_place, "field 'nativePlaceTv'", EditText.class);
    target.nativePlaceAddressTv = Utils.findRequiredViewAsType(source, R.id.text_native_place_address, "field 'nativePlaceAddressTv'", EditText.class);
    target.maritalStatusNameTv = Utils.findRequiredViewAsType(source, R.id.text_marital_status_name, "field 'maritalStatusNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'addressTv'", EditText.class);
    target.emergencyContactTv = Utils.findRequiredViewAsType(source, R.id.text_emergency_contact, "field 'emergencyContactTv'", EditText.class);
    target.emergencyContactPhoneTv = Utils.findRequiredViewAsType(source, R.id.text_emergency_contact_phone, "field 'emergencyContactPhoneTv'", EditText.class);
    // The marital-status row and the change-password button have no activity field. They are held
    // only in the clickable members so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.view_marital_status, "method 'onMaritalStatusClick'");
    maritalStatusClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaritalStatusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'changePassword'");
    changePasswordClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field is cleared before any other work. A second call sees null
    // and throws IllegalStateException.
    StoreUserInfoAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
    target.realNameTv = null;
    target.sexTv = null;
    target.sexView = null;
    target.idCardNumTv = null;
    target.cellphoneTv = null;
    target.emailTv = null;
    target.storNameTv = null;
    target.jobNameTv = null;
    target.jobView = null;
    target.joinDateTv = null;
    target.joinDateView = null;
    target.startDateTv = null;
    target.startDateView = null;
    target.endDateTv = null;
    target.endDateView = null;
    target.commitBtn = null;
    target.educationTv = null;
    target.professionalTv = null;
    target.nativePlaceTv = null;
    target.nativePlaceAddressTv = null;
    target.maritalStatusNameTv = null;
    target.addressTv = null;
    target.emergencyContactTv = null;
    target.emergencyContactPhoneTv = null;

    // Removing the listeners drops the references from these views to the activity, since each
    // anonymous listener captures target.
    sexClickableView.setOnClickListener(null);
    sexClickableView = null;
    jobClickableView.setOnClickListener(null);
    jobClickableView = null;
    commitClickableView.setOnClickListener(null);
    commitClickableView = null;
    maritalStatusClickableView.setOnClickListener(null);
    maritalStatusClickableView = null;
    changePasswordClickableView.setOnClickListener(null);
    changePasswordClickableView = null;
  }
}
