/*
 * Binds the views of the edit-user-info layout to fields of a StorUserInfoEditActivity and routes
 * clicks on five views (photo, job, marital status, sex, skill) to its handler methods; unbind
 * reverses both. All lookups are required, so the constructor throws an IllegalStateException if
 * any listed id is missing under the given root or has the wrong class. unbind may run once, and
 * after it every bound field on the activity is null.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class StorUserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is the check that rejects a second call.
   */
  private StorUserInfoEditActivity target;

  /**
   * Views holding click listeners, kept for detaching them in unbind; photoClickView and
   * jobClickView are also stored as photoIv and jobView, while the other three have no activity
   * field.
   */
  private View photoClickView;
  private View jobClickView;
  private View maritalStatusClickView;
  private View sexClickView;
  private View skillClickView;

  @UiThread
  public StorUserInfoEditActivity_ViewBinding(StorUserInfoEditActivity target) {
    // Searching from the decor view covers the whole window, so the content layout must already be
    // set or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorUserInfoEditActivity_ViewBinding(final StorUserInfoEditActivity target, View source) {
    this.target = target;

    // The photo image is both a field and a click target: it is fetched once, cast to ImageView
    // for the field, and given the listener that calls photoClick.
    View view = Utils.findRequiredView(source, R.id.image_photo, "field 'photoIv' and method 'photoClick'");
    target.photoIv = Utils.castView(view, R.id.image_photo, "field 'photoIv'", ImageView.class);
    photoClickView = view;
    // The debouncing listener ignores clicks that arrive before the current one has been handled,
    // so repeated fast taps normally reach photoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photoClick();
      }
    });
    // The quoted string is used only in the exception message, naming the field that failed to
    // bind.
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.text_real_name, "field 'realNameTv'", EditText.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'sexTv'", TextView.class);
    target.idcardNumTv = Utils.findRequiredViewAsType(source, R.id.text_idcard_num, "field 'idcardNumTv'", EditText.class);
    target.cellphoneEdit = Utils.findRequiredViewAsType(source, R.id.text_cellphone, "field 'cellphoneEdit'", EditText.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'emailEdit'", EditText.class);
    target.jobNoTv = Utils.findRequiredViewAsType(source, R.id.text_job_no, "field 'jobNoTv'", TextView.class);
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.jobNameTv = Utils.findRequiredViewAsType(source, R.id.text_job_name, "field 'jobNameTv'", TextView.class);
    target.joinDateTv = Utils.findRequiredViewAsType(source, R.id.text_join_date, "field 'joinDateTv'", TextView.class);
    target.lastDeptNameTv = Utils.findRequiredViewAsType(source, R.id.text_last_dept_name, "field 'lastDeptNameTv'", TextView.class);
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.text_start_date, "field 'startDateTv'", TextView.class);
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.text_end_date, "field 'endDateTv'", TextView.class);
    target.skillTermsTv = Utils.findRequiredViewAsType(source, R.id.text_skill_terms, "field 'skillTermsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_job, "field 'jobView' and method 'jobClick'");
    target.jobView = view;
    jobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobClick();
      }
    });
    // These three date rows are bound as plain Views with no click handler here, unlike the job
    // row above.
    target.startDateView = Utils.findRequiredView(source, R.id.view_start_date, "field 'startDateView'");
    target.joinDateView = Utils.findRequiredView(source, R.id.view_join_date, "field 'joinDateView'");
    target.endDateView = Utils.findRequiredView(source, R.id.view_end_date, "field 'endDateView'");
    // Class checks use the stated widget class, so rating_bar must be a RatingBar and
    // edit_train_experience and edit_win_prize must be EditText in the layout.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.text_org_name, "field 'orgNameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.text_age, "field 'ageTv'", TextView.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.text_education, "field 'educationTv'", EditText.class);
    target.professionalTv = Utils.findRequiredViewAsType(source, R.id.text_professional, "field 'professionalTv'", EditText.class);
    target.nativePlaceTv = Utils.findRequiredViewAsType(source, R.id.text_native_place, "field 'nativePlaceTv'", EditText.class);
    target.nativePlaceAddressTv = Utils.findRequiredViewAsType(source, R.id.text_native_place_address, "field 'nativePlaceAddressTv'", EditText.class);
    target.maritalStatusNameTv = Utils.findRequiredViewAsType(source, R.id.text_marital_status_name, "field 'maritalStatusNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'addressTv'", EditText.class);
    target.emergencyContactTv = Utils.findRequiredViewAsType(source, R.id.text_emergency_contact, "field 'emergencyContactTv'", EditText.class);
    target.emergencyContactPhoneTv = Utils.findRequiredViewAsType(source, R.id.text_emergency_contact_phone, "field 'emergencyContactPhoneTv'", EditText.class);
    target.trainExperienceTv = Utils.findRequiredViewAsType(source, R.id.edit_train_experience, "field 'trainExperienceTv'", EditText.class);
    target.winPrizeTv = Utils.findRequiredViewAsType(source, R.id.edit_win_prize, "field 'winPrizeTv'", EditText.class);
    // The marital status, sex and skill rows are bound only for their click handlers; the
    // activity's sexTv is a separate text view, so a click on view_sex calls sexClick.
    view = Utils.findRequiredView(source, R.id.view_marital_status, "method 'onMaritalStatusClick'");
    maritalStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaritalStatusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sex, "method 'sexClick'");
    sexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_skill, "method 'skillClick'");
    skillClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skillClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StorUserInfoEditActivity target = this.target;
    // Fails fast when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field work, so even if a later step throws, the binding counts
    // as cleared.
    this.target = null;

    // Every field set in the constructor is reset, including photoIv and jobView, which also
    // appear below as click views.
    target.photoIv = null;
    target.realNameTv = null;
    target.sexTv = null;
    target.idcardNumTv = null;
    target.cellphoneEdit = null;
    target.emailEdit = null;
    target.jobNoTv = null;
    target.storNameTv = null;
    target.jobNameTv = null;
    target.joinDateTv = null;
    target.lastDeptNameTv = null;
    target.startDateTv = null;
    target.endDateTv = null;
    target.skillTermsTv = null;
    target.jobView = null;
    target.startDateView = null;
    target.joinDateView = null;
    target.endDateView = null;
    target.ratingBar = null;
    target.orgNameTv = null;
    target.ageTv = null;
    target.educationTv = null;
    target.professionalTv = null;
    target.nativePlaceTv = null;
    target.nativePlaceAddressTv = null;
    target.maritalStatusNameTv = null;
    target.addressTv = null;
    target.emergencyContactTv = null;
    target.emergencyContactPhoneTv = null;
    target.trainExperienceTv = null;
    target.winPrizeTv = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // activity reachable; the click-view fields are then nulled as well.
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    jobClickView.setOnClickListener(null);
    jobClickView = null;
    maritalStatusClickView.setOnClickListener(null);
    maritalStatusClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    // Any click view added in the constructor needs a matching detach here, or its listener stays
    // attached and keeps holding the activity.
    skillClickView.setOnClickListener(null);
    skillClickView = null;
  }
}
