/*
 * Binds the views of the add-user-info layout to fields of a StorUserInfoAddActivity and routes
 * clicks on four views to its handler methods, then undoes both in unbind. Every lookup is a
 * required one under the given root view, so the layout must already be in place when the
 * constructor runs. unbind may run once; afterwards the activity's view fields are null and the
 * four click views no longer hold listeners.
 */
package com.torvavio.as.wisdomnf.ui;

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

public class StorUserInfoAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private StorUserInfoAddActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach them; sexClickView and
   * jobClickView are the same objects as the activity's sexView and jobView, while
   * maritalStatusClickView has no activity field.
   */
  private View sexClickView;
  private View jobClickView;
  private View commitClickView;
  private View maritalStatusClickView;

  @UiThread
  public StorUserInfoAddActivity_ViewBinding(StorUserInfoAddActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window; calling
    // this before the layout is set makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorUserInfoAddActivity_ViewBinding(final StorUserInfoAddActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
    // id is absent or the view is not of the given class, so removing or retyping a view in the
    // layout fails here at bind time.
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'photoIv'", ImageView.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.text_real_name, "field 'realNameTv'", EditText.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'sexTv'", TextView.class);
    // One lookup serves both the field and the click handler, so the listener is attached to
    // exactly the view stored in sexView.
    View view = Utils.findRequiredView(source, R.id.view_sex, "field 'sexView' and method 'sexClick'");
    target.sexView = view;
    sexClickView = view;
    // The debouncing listener ignores clicks that arrive before the current click has been
    // handled, so a quick double tap normally calls sexClick once.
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
    jobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobNameClick();
      }
    });
    target.joinDateTv = Utils.findRequiredViewAsType(source, R.id.text_join_date, "field 'joinDateTv'", TextView.class);
    target.joinDateView = Utils.findRequiredView(source, R.id.view_join_date, "field 'joinDateView'");
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.text_start_date, "field 'startDateTv'", TextView.class);
    target.startDateView = Utils.findRequiredView(source, R.id.view_start_date, "field 'startDateView'");
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.text_end_date, "field 'endDateTv'", TextView.class);
    target.endDateView = Utils.findRequiredView(source, R.id.view_end_date, "field 'endDateView'");
    // The commit view is fetched untyped, then castView checks it before assigning commitBtn and
    // throws if it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'commitBtn' and method 'commitClick'");
    target.commitBtn = Utils.castView(view, R.id.btn_commit, "field 'commitBtn'", Button.class);
    commitClickView = view;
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
    // This view is needed only for its click handler, so it is kept here for unbind but not stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.view_marital_status, "method 'onMaritalStatusClick'");
    maritalStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaritalStatusClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StorUserInfoAddActivity target = this.target;
    // A second unbind fails fast instead of repeating the work on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field work, so even if a later step throws, the binding counts
    // as cleared.
    this.target = null;

    // Nulling the view fields lets the activity drop the view hierarchy; activity code that reads
    // these fields after unbind sees null.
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

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // activity reachable.
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    jobClickView.setOnClickListener(null);
    jobClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    maritalStatusClickView.setOnClickListener(null);
    maritalStatusClickView = null;
  }
}
