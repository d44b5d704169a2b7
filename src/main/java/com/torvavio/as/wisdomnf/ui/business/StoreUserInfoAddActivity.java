/*
 * Runs a form screen that collects a new store staff member's details and photo, then submits them
 * in two network steps. Text fields are typed in directly. The sex, job and marital-status pickers
 * and the three date rows each put a display label in their TextView and a code in the view's tag,
 * and commitClick reads those tags back to fill the model. A photo chosen through the action sheet
 * arrives in onImageChosen and is kept in att. commitClick validates everything, uploads the
 * photo, and only after that upload succeeds sends the record via StorManager.addUserInfo, because
 * the model's photo value comes from the upload response.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.ActionSheet;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;
import com.torvavio.as.wisdomnf.widget.PickerDialog;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StoreUserInfoAddActivity extends BaseActivity implements ActionSheet.ActionSheetListener {
    @BindView(R.id.image_photo)
    ImageView photoIv;
    @BindView(R.id.text_real_name)
    EditText realNameTv;
    @BindView(R.id.text_sex)
    TextView sexTv;
    @BindView(R.id.view_sex)
    View sexView;
    @BindView(R.id.text_idcard_num)
    EditText idCardNumTv;
    @BindView(R.id.text_cellphone)
    EditText cellphoneTv;
    @BindView(R.id.text_email)
    EditText emailTv;
    @BindView(R.id.text_stor_name)
    TextView storNameTv;
    @BindView(R.id.text_job_name)
    TextView jobNameTv;
    @BindView(R.id.view_job)
    View jobView;
    @BindView(R.id.text_join_date)
    TextView joinDateTv;
    @BindView(R.id.view_join_date)
    View joinDateView;
    @BindView(R.id.text_start_date)
    TextView startDateTv;
    @BindView(R.id.view_start_date)
    View startDateView;
    @BindView(R.id.text_end_date)
    TextView endDateTv;
    @BindView(R.id.view_end_date)
    View endDateView;
    @BindView(R.id.btn_commit)
    Button commitBtn;
    @BindView(R.id.text_education)
    EditText educationTv;
    @BindView(R.id.text_professional)
    EditText professionalTv;
    @BindView(R.id.text_native_place)
    EditText nativePlaceTv;
    @BindView(R.id.text_native_place_address)
    EditText nativePlaceAddressTv;
    @BindView(R.id.text_marital_status_name)
    TextView maritalStatusNameTv;
    @BindView(R.id.text_address)
    EditText addressTv;
    @BindView(R.id.text_emergency_contact)
    EditText emergencyContactTv;
    @BindView(R.id.text_emergency_contact_phone)
    EditText emergencyContactPhoneTv;

    /**
     * Shared by the join, start and end date rows. The clicked view v is captured, so the callback
     * can tell from its id which TextView to fill.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Shows dates only, with no hour or minute, and the year range runs 30 years either
            // side of the current year. If the current year is Y, the picker offers Y-30 through
            // Y+30. The picker starts on the current time.
            DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
            config.setShowHour(false);
            config.setShowMinute(false);
            Calendar cal = Calendar.getInstance();
            config.setYearValues(cal.get(Calendar.YEAR) - 30, cal.get(Calendar.YEAR) + 30);
            DateTimePickerDialog dialog = new DateTimePickerDialog(StoreUserInfoAddActivity.this, new Date().getTime(), config);
            dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void OnDateTimeSet(AlertDialog dialog, long millis) {
                    // Two forms of the same instant are kept. The display text uses the format
                    // from value_time_format_4, and the tag holds Utils.getDate's default form.
                    // commitClick sends the tag, not the text, as the date string.
                    String time = Utils.getDate(new Date(millis), getString(R.string.value_time_format_4));
                    String time_tag = Utils.getDate(new Date(millis));
                    switch (v.getId()){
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
        setContentView(R.layout.activity_store_user_info_add);
        // Binds the @BindView fields and @OnClick methods through the generated
        // StoreUserInfoAddActivity_ViewBinding. This must run after setContentView so the views
        // exist.
        ButterKnife.bind(this);
        setTitle(R.string.activity_user_add);
        // Shows the current user's department name as the store. It is read-only here, and
        // commitClick takes the department id from getRegionId instead.
        storNameTv.setText(AccountInfo.getInstance().getCurrentUser().getDepBean().getdName());
        joinDateView.setOnClickListener(clickListener);
        startDateView.setOnClickListener(clickListener);
        endDateView.setOnClickListener(clickListener);
        // The default placeholder is shown until an image is chosen. Tapping it opens a two-option
        // action sheet tagged "add-photo", and this activity is the listener.
        photoIv.setImageResource(R.mipmap.ic_store_user_info_default);
        photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionSheet.createBuilder(StoreUserInfoAddActivity.this, getSupportFragmentManager())
                        .setTag("add-photo")
                        .setCancelButtonTitle(R.string.btn_cancel)
                        .setOtherButtonTitles(getString(R.string.btn_take_photo), getString(R.string.btn_pick_photo))
                        .setCancelableOnTouchOutside(true)
                        .setListener(StoreUserInfoAddActivity.this).show();
            }
        });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean b) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int i) {
        // Checks the tag so that only the photo sheet triggers image choosing, in case other
        // sheets share this listener.
        if("add-photo".equals(actionSheet.getTag())){
            // first button takes a photo, second picks one from the gallery
            chooseImage(i == 0 ? 294 : 291);
        }
    }

    /**
     * Holds the chosen photo. It stays null until onImageChosen runs, and commitClick refuses to
     * submit while it is null.
     */
    Attachment att;
    @Override
    public void onImageChosen(final ChosenImage image) {
        // Posts the work to the UI thread, so att and photoIv are updated there whatever thread
        // delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                att = new Attachment(new File(image.getFilePathOriginal()));
                // The chooser reports width and height as strings, so they are converted with
                // Utils.parseInteger before being stored on the attachment.
                att.setWidth(Utils.parseInteger(image.getMediaWidth()));
                att.setHeight(Utils.parseInteger(image.getMediaHeight()));
                ImageLoader.getInstance().displayImage(att.getUrl(),photoIv, Constants.STORE_USER_INFO_OPTIONS);
            }
        });
    }

    /**
     * 性别选择器
     */
    @OnClick(R.id.view_sex)
    void sexClick() {
        // The codes 1 and 2 go into sexTv's tag on selection, and commitClick sends that tag
        // through Utils.parseInteger as the sex value.
        List<PickerDialog.Picker.PickerInfo> list = new ArrayList<>();
        list.add(new PickerDialog.Picker.PickerInfo(1, getString(R.string.value_male)));
        list.add(new PickerDialog.Picker.PickerInfo(2, getString(R.string.value_female)));
        final PickerDialog picker = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
        picker.setOnPickerListener(new PickerDialog.onPickerListener() {

            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... infos) {
            }

            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... infos) {
                // This is a single-column picker, so infos[0] is the only selection. The dialog is
                // closed before the label and code are written.
                picker.dismiss();
                sexTv.setText(infos[0].getValue());
                sexTv.setTag(infos[0].getTag());
            }
        });
    }

    /**
     * 职务选择器
     */
    @OnClick(R.id.view_job)
    void jobNameClick() {
        // The job codes are given explicitly and do not follow list order. For example, picking
        // the second entry stores code 6, not 2.
        List<PickerDialog.Picker.PickerInfo> list = new ArrayList<>();
        list.add(new PickerDialog.Picker.PickerInfo(3, getString(R.string.job_store_manager)));
        list.add(new PickerDialog.Picker.PickerInfo(6, getString(R.string.job_waiter)));
        list.add(new PickerDialog.Picker.PickerInfo(4, getString(R.string.job_cashier)));
        list.add(new PickerDialog.Picker.PickerInfo(5, getString(R.string.job_manager)));
        list.add(new PickerDialog.Picker.PickerInfo(9, getString(R.string.job_trainer)));
        list.add(new PickerDialog.Picker.PickerInfo(10, getString(R.string.job_trainee)));
        final PickerDialog picker = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
        picker.setOnPickerListener(new PickerDialog.onPickerListener() {

            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... infos) {
            }

            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... infos) {
                picker.dismiss();
                jobNameTv.setText(infos[0].getValue());
                jobNameTv.setTag(infos[0].getTag());
            }
        });
    }

    /**
     * 婚姻状况选择器
     */
    @OnClick(R.id.view_marital_status)
    void onMaritalStatusClick(){
        List<PickerDialog.Picker.PickerInfo> list = new ArrayList<>();
        // Each marital-status entry's code is its position in the string array. The first entry
        // gets 0, the second 1, and so on.
        String[] array = getResources().getStringArray(R.array.msg_marital_status_name);
        for (int i = 0; i < array.length; i++) {
            list.add(new PickerDialog.Picker.PickerInfo(i, array[i]));
        }
        final PickerDialog picker = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
        picker.setOnPickerListener(new PickerDialog.onPickerListener() {

            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... infos) {
            }

            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... infos) {
                picker.dismiss();
                maritalStatusNameTv.setText(infos[0].getValue());
                maritalStatusNameTv.setTag(infos[0].getTag());
            }
        });
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.btn_change_password)
    void changePassword() {
    }

    /**
     * 提交
     */
    @OnClick(R.id.btn_commit)
    void commitClick() {
        // Checks run in a fixed order, and the first failure shows a toast and returns. The photo
        // is checked first, then every field for emptiness, then the ID card, cellphone and email
        // formats. For example, a blank email with everything else filled shows
        // empty_content_valid, and the email format check is never reached.
        if(att == null){
            ToastHelper.show(this, getString(R.string.empty_picture_valid));
            return;
        }
        if(TextUtils.isEmpty(realNameTv.getText()) || TextUtils.isEmpty(sexTv.getText()) || TextUtils.isEmpty(idCardNumTv.getText())
                || TextUtils.isEmpty(cellphoneTv.getText()) || TextUtils.isEmpty(emailTv.getText()) || TextUtils.isEmpty(jobNameTv.getText())
                || TextUtils.isEmpty(joinDateTv.getText()) || TextUtils.isEmpty(startDateTv.getText()) || TextUtils.isEmpty(endDateTv.getText())
                || TextUtils.isEmpty(professionalTv.getText()) || TextUtils.isEmpty(educationTv.getText()) || TextUtils.isEmpty(nativePlaceTv.getText())
                || TextUtils.isEmpty(nativePlaceAddressTv.getText()) || TextUtils.isEmpty(addressTv.getText()) || TextUtils.isEmpty(maritalStatusNameTv.getText())
                || TextUtils.isEmpty(emergencyContactTv.getText()) || TextUtils.isEmpty(emergencyContactPhoneTv.getText())){
            ToastHelper.show(this, R.string.empty_content_valid);
            return;
        }
        // The ID card must pass PublicDefine's 18-character check. Shorter legacy forms are
        // rejected here.
        if (!PublicDefine.is18ByteIdCardComplex(idCardNumTv.getText().toString())) {
            ToastHelper.show(this, R.string.error_id_card_num);
            return;
        }
        if (!PublicDefine.isCellphone(cellphoneTv.getText().toString())) {
            ToastHelper.show(this, R.string.error_cellphone);
            return;
        }
        if(!PublicDefine.isEmail(emailTv.getText().toString())){
            ToastHelper.show(this, R.string.error_email);
            return;
        }

        // Coded fields (sex, job, marital status, dates) come from the view tags set by the
        // pickers. Free-text fields come from the EditText contents.
        final UserModel model = new UserModel();
        model.setRealName(realNameTv.getText().toString());
        model.setSex(Utils.parseInteger(sexTv.getTag()));
        model.setIdCardNum(idCardNumTv.getText().toString());
        model.setCellphone(cellphoneTv.getText().toString());
        model.setEmail(emailTv.getText().toString());
        // The department id is taken from the current user's region id, and the creator and
        // organisation ids come from the logged-in user bean.
        model.setDepartmentId(AccountInfo.getInstance().getCurrentUser().getRegionId());
        model.setJob(Utils.parseInteger(jobNameTv.getTag()));
        model.setJoinDateStr(joinDateTv.getTag().toString());
        model.setStarDateStr(startDateTv.getTag().toString());
        model.setEndDateStr(endDateTv.getTag().toString());
        model.setCreatorId(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
        model.setOrgId(AccountInfo.getInstance().getCurrentUser().getUserBean().getOrgId());
        model.setEducation(educationTv.getText().toString());
        model.setProfessional(professionalTv.getText().toString());
        model.setEmail(emailTv.getText().toString());
        model.setNativePlace(nativePlaceTv.getText().toString());
        model.setNativePlaceAddress(nativePlaceAddressTv.getText().toString());
        model.setMaritalStatus((Integer) maritalStatusNameTv.getTag());
        model.setAddress(addressTv.getText().toString());
        model.setEmergencyContact(emergencyContactTv.getText().toString());
        model.setEmergencyContactPhone(emergencyContactPhoneTv.getText().toString());
        if(att != null) {
            // The photo is uploaded first. On success, the first string in response.info becomes
            // the model's photo before the record is added. On an upload failure, only the server
            // message is toasted and the record is never sent.
            UploadManager.uploadPhoto(1, att.getLocalPath(), new Function() {
                @Override
                public void apply(Object obj) {
                    Response response = (Response) obj;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        model.setPhoto(((List<String>)response.info).get(0));
                        StorManager.addUserInfo(StoreUserInfoAddActivity.this, model, new Function() {
                            @Override
                            public void apply(Object obj) {
                                Response result = (Response) obj;
                                // The activity finishes only on success. The result message is
                                // toasted in both cases, so a failure leaves the form filled in
                                // for another try.
                                if (result.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                                    finish();
                                }
                                ToastHelper.show(StoreUserInfoAddActivity.this, result.getMessage(StoreUserInfoAddActivity.this));
                            }
                        });
                    }  else {
                        ToastHelper.show(StoreUserInfoAddActivity.this, response.getMessage(StoreUserInfoAddActivity.this));
                    }
                }
            }, getRemark() + R.id.btn_commit);
        }
    }
}
