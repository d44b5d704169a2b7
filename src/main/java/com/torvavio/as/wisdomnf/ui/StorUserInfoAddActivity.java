/*
 * Collects the data for a new staff record and submits it. The data comes from typed fields, from
 * pickers for sex, job and marital status, from a date dialog for three dates, and from a photo
 * chosen through an action sheet. Picker and date fields show text in the TextView and keep the
 * value to send in the view's tag; commitClick reads those tags back when it builds the UserModel.
 * The chosen photo is held in att, which onImageChosen sets. On commit the photo is uploaded
 * first. Only after a successful upload is the record sent through StorManager.addUserInfo, and
 * the screen finishes when that call succeeds.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.manager.UploadManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.UserModel;
import com.torvavio.as.wisdomnf.sys.Constants;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.PublicDefine.ERRORCODE;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.ActionSheet;
import com.torvavio.as.wisdomnf.widget.ActionSheet.ActionSheetListener;
import com.torvavio.as.wisdomnf.widget.DateTimePicker.DateConfig;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog.OnDateTimeSetListener;
import com.torvavio.as.wisdomnf.widget.PickerDialog;
import com.torvavio.as.wisdomnf.widget.PickerDialog.Picker.PickerInfo;
import com.torvavio.as.wisdomnf.widget.PickerDialog.onPickerListener;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新增人员界面
 *
 */
public class StorUserInfoAddActivity extends BaseActivity implements ActionSheetListener {

  @BindView(R.id.text_real_name)EditText realNameTv;
  /**
   * Fields bound as TextView rather than EditText are filled by code, either from pickers or from
   * account data, not by typing.
   */
  @BindView(R.id.text_sex)TextView sexTv;
  @BindView(R.id.text_idcard_num)EditText idCardNumTv;
  @BindView(R.id.text_cellphone)EditText cellphoneTv;
  @BindView(R.id.text_email)EditText emailTv;
  @BindView(R.id.text_marital_status_name)TextView maritalStatusNameTv;
  @BindView(R.id.text_professional)EditText professionalTv;
  @BindView(R.id.text_native_place)EditText  nativePlaceTv;
  @BindView(R.id.text_native_place_address)EditText nativePlaceAddressTv;
  @BindView(R.id.text_address)EditText addressTv;
  @BindView(R.id.text_emergency_contact)EditText emergencyContactTv;
  @BindView(R.id.text_emergency_contact_phone)EditText emergencyContactPhoneTv;
  @BindView(R.id.text_job_name)TextView jobNameTv;
  @BindView(R.id.text_join_date)TextView joinDateTv;
  @BindView(R.id.text_start_date)TextView startDateTv;
  @BindView(R.id.text_end_date)TextView endDateTv;
  @BindView(R.id.text_education)EditText educationTv;
  @BindView(R.id.text_stor_name)TextView storNameTv;
  @BindView(R.id.image_photo)ImageView photoIv;
  /**
   * The three date rows share clickListener, and the clicked row's id decides which date field
   * receives the result.
   */
  @BindView(R.id.view_join_date)View joinDateView;
  @BindView(R.id.view_start_date)View startDateView;
  @BindView(R.id.view_end_date)View endDateView;
  @BindView(R.id.view_sex)View sexView;
  @BindView(R.id.view_job)View jobView;
  @BindView(R.id.btn_commit)Button commitBtn;

  /**
   * Null until onImageChosen runs. commitClick refuses to submit while it is null.
   */
  Attachment att;
  /**
   * Builds a date-only dialog that opens on the current time. Hour and minute are hidden, and the
   * year range runs from 30 years before to 30 years after the current year, so for a current year
   * Y the range is Y-30 to Y+30.
   */
  OnClickListener clickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      DateConfig config = new DateConfig();
      config.setShowHour(false);
      config.setShowMinute(false);
      Calendar calendar = Calendar.getInstance();
      config.setYearValues(calendar.get(Calendar.YEAR) - 30, calendar.get(Calendar.YEAR) + 30);
      DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(StorUserInfoAddActivity.this, new Date().getTime(), config);
      dateTimePickerDialog.setOnDateTimeSetListener(new OnDateTimeSetListener() {
        @Override
        public void OnDateTimeSet(AlertDialog dialog, long date) {
          // Two formats are kept. The text uses the value_time_format_4 pattern for display, while
          // the tag uses Utils.getDate's default format and is the value commitClick sends.
          final String time = Utils.getDate(new Date(date), getString(R.string.value_time_format_4));
          final String time_tag = Utils.getDate(new Date(date));
          // v is the row that was clicked. An id that matches none of the three cases changes
          // nothing.
          switch(v.getId()) {
            case R.id.view_join_date:
              joinDateTv.setText(time);
              joinDateTv.setTag(time_tag);
              break;
            case R.id.view_start_date:
              startDateTv.setText(time);
              startDateTv.setTag(time_tag);
              break;
            case R.id.view_end_date:
              endDateTv.setText(time);
              endDateTv.setTag(time_tag);
              break;
          }
        }
      });
    }
  };

  @Override
   protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_add);
    ButterKnife.bind(this);
    setTitle(R.string.activity_user_add);

    // Reads the current user's department bean, so a current user with a department must exist
    // when this screen opens.
    storNameTv.setText(AccountInfo.getInstance().getCurrentUser().getDepBean().getdName());
    joinDateView.setOnClickListener(clickListener);
    startDateView.setOnClickListener(clickListener);
    endDateView.setOnClickListener(clickListener);

    // The placeholder image stays until an image is chosen. It does not count as a photo for
    // commitClick, which checks att instead.
    photoIv.setImageResource(R.mipmap.ic_store_user_info_default);
    photoIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The "add-photo" tag is what lets onOtherButtonClick tell this sheet apart from any other
        // one delivered to this listener.
        ActionSheet.createBuilder(StorUserInfoAddActivity.this, getSupportFragmentManager())
            .setTag("add-photo")
            .setCancelButtonTitle(R.string.btn_cancel)
            .setOtherButtonTitles(getString(R.string.btn_take_photo), getString(R.string.btn_pick_photo))
            .setCancelableOnTouchOutside(true).setListener(StorUserInfoAddActivity.this).show();
      }
    });
  }

  @Override
  public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
  }

  @Override
  public void onOtherButtonClick(ActionSheet actionSheet, int index) {
    // Only sheets tagged "add-photo" trigger image choosing; button index 0 selects the first
    // request value and any other index the second.
    if("add-photo".equals(actionSheet.getTag())){
      // first button takes a photo, second picks one from the gallery
      chooseImage(index == 0 ? 294 : 291);
    }
  }

  @Override
  public void onImageChosen(final ChosenImage image) {
    // Posting to the UI thread keeps the assignment of att and the ImageView update on the same
    // thread where commitClick reads att.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        att = new Attachment(new File(image.getFilePathOriginal()));
        // The width and height come from ChosenImage and are converted with Utils.parseInteger
        // before being stored on the attachment.
        att.setWidth(Utils.parseInteger(image.getMediaWidth()));
        att.setHeight(Utils.parseInteger(image.getMediaHeight()));
        ImageLoader.getInstance().displayImage(att.getUrl(), photoIv, Constants.STORE_USER_INFO_OPTIONS);
      }
    });
  }

  /**
   * The number given with each entry is the one stored as sexTv's tag, and commitClick sends it as
   * the sex value. For example, picking the second entry stores 2.
   */
  @OnClick(R.id.text_sex) void sexClick(){
    List<PickerInfo> list = new ArrayList<>();
    list.add(new PickerInfo(1, getString(R.string.value_male)));
    list.add(new PickerInfo(2, getString(R.string.value_female)));

    final PickerDialog picker = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
    picker.setOnPickerListener(new onPickerListener() {
      @Override
      public void onPickerSet(PickerInfo... value) {
        // The dialog is dismissed first, and then the chosen entry's text and tag are written
        // together so they stay in step.
        picker.dismiss();
        sexTv.setText(value[0].getValue());
        sexTv.setTag(value[0].getTag());
      }

      @Override
      public void onValueChanged(PickerInfo... value) {
      }
    });
  }

  /**
   * The job codes are not in order and do not match list positions. Display order follows the
   * list, while the number stored in the tag and sent as job is the one paired with each entry.
   */
  @OnClick(R.id.text_job_name) void jobNameClick(){
    List<PickerInfo> list = new ArrayList<>();
    list.add(new PickerInfo(6, getString(R.string.job_waiter)));
    list.add(new PickerInfo(4, getString(R.string.job_cashier)));
    list.add(new PickerInfo(5, getString(R.string.job_manager)));
    list.add(new PickerInfo(9, getString(R.string.job_trainer)));
    list.add(new PickerInfo(10, getString(R.string.job_trainee)));

    final PickerDialog picker = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
    picker.setOnPickerListener(new onPickerListener() {
      @Override
      public void onPickerSet(PickerInfo... value) {
        picker.dismiss();
        jobNameTv.setText(value[0].getValue());
        jobNameTv.setTag(value[0].getTag());
      }

      @Override
      public void onValueChanged(PickerInfo... value) {
      }
    });
  }

  /**
   * Each marital status code is the entry's index in the msg_marital_status_name array, so
   * reordering that resource changes the values sent. The third string, for example, is sent as 2.
   */
  @OnClick(R.id.text_marital_status_name) void onMaritalStatusClick(){
    List<PickerInfo> list = new ArrayList<>();
    String[] array = getResources().getStringArray(R.array.msg_marital_status_name);
    for(int i=0; i<array.length; i++){
      list.add(new PickerInfo(i, array[i]));
    }

    final PickerDialog picker = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
    picker.setOnPickerListener(new onPickerListener() {
      @Override
      public void onPickerSet(PickerInfo... value) {
        picker.dismiss();
        maritalStatusNameTv.setText(value[0].getValue());
        maritalStatusNameTv.setTag(value[0].getTag());
      }

      @Override
      public void onValueChanged(PickerInfo... value) {
      }
    });
  }

  /**
   * Checks run in a fixed order: photo present, every field non-empty, then ID number, cellphone
   * and email formats. The first failure shows one toast and nothing is submitted.
   */
  @OnClick(R.id.btn_commit) void commitClick(){
    if(att == null){
      ToastHelper.show(this, getString(R.string.empty_picture_valid));
      return;
    }
    // Sex, job, marital status and the dates get their text and tag set together, so a non-empty
    // text here also means the tag that commitClick reads later is present.
    if(TextUtils.isEmpty(realNameTv.getText())
        || TextUtils.isEmpty(sexTv.getText())
        || TextUtils.isEmpty(idCardNumTv.getText())
        || TextUtils.isEmpty(cellphoneTv.getText())
        || TextUtils.isEmpty(emailTv.getText())
        || TextUtils.isEmpty(jobNameTv.getText())
        || TextUtils.isEmpty(joinDateTv.getText())
        || TextUtils.isEmpty(startDateTv.getText())
        || TextUtils.isEmpty(endDateTv.getText())
        || TextUtils.isEmpty(professionalTv.getText())
        || TextUtils.isEmpty(educationTv.getText())
        || TextUtils.isEmpty(nativePlaceTv .getText())
        || TextUtils.isEmpty(nativePlaceAddressTv.getText())
        || TextUtils.isEmpty(addressTv.getText())
        || TextUtils.isEmpty(maritalStatusNameTv.getText())
        || TextUtils.isEmpty(emergencyContactTv.getText())
        || TextUtils.isEmpty(emergencyContactPhoneTv.getText()))
      ToastHelper.show(this, R.string.empty_content_valid);
    else if(!PublicDefine.is18ByteIdCardComplex(idCardNumTv.getText().toString()))
      ToastHelper.show(this, R.string.error_id_card_num);
    else if(!PublicDefine.isCellphone(cellphoneTv.getText().toString()))
      ToastHelper.show(this, R.string.error_cellphone);
    else if(!PublicDefine.isEmail(emailTv.getText().toString()))
      ToastHelper.show(this, R.string.error_email);
    else{
      // Typed fields are copied as plain strings, while picker and date fields are taken from
      // their tags.
      final UserModel userModel = new UserModel();
      userModel.setRealName(realNameTv.getText().toString());
      userModel.setSex(Utils.parseInteger(sexTv.getTag()));
      userModel.setIdCardNum(idCardNumTv.getText().toString());
      userModel.setCellphone(cellphoneTv.getText().toString());
      userModel.setEmail(emailTv.getText().toString());
      // The department id is taken from the current user's region id, not from the department bean
      // whose name fills storNameTv.
      userModel.setDepartmentId(AccountInfo.getInstance().getCurrentUser().getRegionId());
      userModel.setJob(Utils.parseInteger(jobNameTv.getTag()));
      // The date tags hold Utils.getDate's default format, not the format shown on screen.
      userModel.setJoinDateStr(joinDateTv.getTag().toString());
      userModel.setStarDateStr(startDateTv.getTag().toString());
      userModel.setEndDateStr(endDateTv.getTag().toString());
      userModel.setCreatorId(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
      userModel.setOrgId(AccountInfo.getInstance().getCurrentUser().getUserBean().getOrgId());
      userModel.setEducation(educationTv.getText().toString());
      userModel.setProfessional(professionalTv.getText().toString());
      userModel.setEmail(emailTv.getText().toString());
      userModel.setNativePlace(nativePlaceTv .getText().toString());
      userModel.setNativePlaceAddress(nativePlaceAddressTv.getText().toString());
      // The marital status tag is cast directly to int, which relies on it being the Integer index
      // stored by onMaritalStatusClick.
      userModel.setMaritalStatus((int)maritalStatusNameTv.getTag());
      userModel.setAddress(addressTv.getText().toString());
      userModel.setEmergencyContact(emergencyContactTv.getText().toString());
      userModel.setEmergencyContactPhone(emergencyContactPhoneTv.getText().toString());

      if(att != null){
        //文件上传
        UploadManager.uploadPhoto(1, att.getLocalPath(), new Function() {
          @Override
          public void apply(Object obj) {
            Response response = (Response) obj;
            // On success, the first entry of the response's info list becomes the record's photo,
            // and only then is the record submitted.
            if (response.errorCode == ERRORCODE.EOPERATIONSUCCESS.getCode()) {
              userModel.setPhoto(((List<String>) response.info).get(0));

              StorManager.addUserInfo(StorUserInfoAddActivity.this, userModel, new Function() {
                @Override
                public void apply(Object obj) {
                  Response r = (Response) obj;
                  if (r.errorCode == ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    // The screen closes only when the add call succeeds, but the response message
                    // is shown either way, so a failure keeps the form and shows its message.
                    finish();
                  }
                  ToastHelper.show(StorUserInfoAddActivity.this, r.getMessage(StorUserInfoAddActivity.this));
                }
              });

            } else {
              // A failed upload skips the add call entirely. The user stays on the form with all
              // entered values and att kept, so tapping commit again retries the upload.
              ToastHelper.show(StorUserInfoAddActivity.this, response.getMessage(StorUserInfoAddActivity.this));
            }
          }
        }, getRemark() + R.id.btn_commit);

      }
    }
  }
}
