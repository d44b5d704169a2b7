/*
 * Edits a user's profile on one screen, sends the changes to the server, and hands the updated
 * model back to the screen that opened it. The model arrives as a serializable Intent extra and
 * refreshUI fills the views from it. Pickers, a date dialog, a photo chooser and a skill
 * sub-screen set both the text and the tag of their fields; the tags carry the codes that are
 * saved. The toolbar button validates the form and builds a fresh request model from the views. If
 * a new photo was chosen it is uploaded first; commitModel then sends the request and, on success,
 * copies the values into the original model and returns it with RESULT_OK.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.manager.UploadManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.StorSkillModel;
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

/**
 * The activity is also the ActionSheet listener for the photo menu, so onOtherButtonClick receives
 * the button index and checks the sheet's tag.
 */
public class StorUserInfoEditActivity extends BaseActivity implements ActionSheet.ActionSheetListener {


    /**
     * Extra key under which callers pass the UserModel to edit; onCreate reads it back with
     * getSerializableExtra.
     */
    public static final String PARAM_MODEL = "StorUserInfoEditActivity:model";
    /**
     * Request code used when opening the skill screen; onActivityResult only handles results
     * carrying this code.
     */
    private static final int REQUEST_EDIT = 20001;
    @BindView(R.id.text_real_name)
    EditText realNameTv;
    @BindView(R.id.text_sex)
    TextView sexTv;

    @BindView(R.id.text_idcard_num)
    EditText idcardNumTv;
    @BindView(R.id.text_job_name)
    TextView jobNameTv;
    @BindView(R.id.view_job)
    View jobView;
    @BindView(R.id.text_join_date)
    TextView joinDateTv;
    @BindView(R.id.view_join_date)
    View joinDateView;

    @BindView(R.id.text_end_date)
    TextView endDateTv;
    @BindView(R.id.view_end_date)
    View endDateView;
    @BindView(R.id.text_start_date)
    TextView startDateTv;
    @BindView(R.id.view_start_date)
    View startDateView;

    @BindView(R.id.text_cellphone)
    EditText cellphoneEdit;
    @BindView(R.id.text_email)
    EditText emailEdit;

    /**
     * Store name, job number, last department, organisation and age are only filled in by
     * refreshUI and are never copied into the save request.
     */
    @BindView(R.id.text_stor_name)
    TextView storNameTv;
    @BindView(R.id.text_job_no)
    TextView jobNoTv;
    @BindView(R.id.text_skill_terms)
    TextView skillTermsTv;
    @BindView(R.id.text_last_dept_name)
    TextView lastDeptNameTv;

    @BindView(R.id.image_photo)
    ImageView photoIv;
    @BindView(R.id.text_emergency_contact)
    EditText emergencyContactTv;
    @BindView(R.id.text_emergency_contact_phone)
    EditText emergencyContactPhoneTv;
    @BindView(R.id.text_age)
    TextView ageTv;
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
    @BindView(R.id.text_org_name)
    TextView orgNameTv;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.edit_train_experience)
    EditText trainExperienceTv;
    @BindView(R.id.edit_win_prize)
    EditText winPrizeTv;

    /**
     * The model passed in by the caller. The save request only takes its id from it, and
     * commitModel writes the saved values back into it.
     */
    UserModel model;
    /**
     * Null until an image is chosen; while it is non-null, a save uploads the photo first and the
     * returned path replaces the model's photo.
     */
    Attachment att;

    /**
     * One listener is shared by the three date rows; the id of the clicked view decides which text
     * view gets the picked date.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Only the date part is picked: hour and minute are hidden.
            DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
            config.setShowHour(false);
            config.setShowMinute(false);
            Calendar calendar = Calendar.getInstance();
            // The year range is centred on the current year, e.g. a current year Y gives the
            // choices Y-30 through Y+30.
            config.setYearValues(calendar.get(Calendar.YEAR) - 30, calendar.get(Calendar.YEAR) + 30);

            // The dialog always opens on the current time, not on the date already shown in the
            // field.
            DateTimePickerDialog dialog = new DateTimePickerDialog(StorUserInfoEditActivity.this, new Date().getTime(), config);
            dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void OnDateTimeSet(AlertDialog dialog, long opDate) {
                    // The visible text uses the value_time_format_4 pattern.
                    String time = Utils.getDate(new Date(opDate), getString(R.string.value_time_format_4));
                    String time_tag = Utils.getDate(new Date(opDate));//日期输入时间
                    switch (v.getId()) {
                        case R.id.view_join_date:
                            joinDateTv.setText(time);
                            // The tag holds the date in the default Utils format; save reads the
                            // text, which uses value_time_format_4, and sends it in the default format.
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
                        default:
                            break;
                    }
                }
            });
        }
    };


    /**
     * Opens the editor for the given model; the caller receives the edited model under the "data"
     * extra in its onActivityResult when the save succeeds.
     */
    public static void startActivityForResult(BaseActivity context, UserModel model, int requestEdit) {
        Intent intent = new Intent(context, StorUserInfoEditActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        context.startActivityForResult(intent, requestEdit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stor_user_info_edit);
        setTitle(R.string.activity_stor_user_info_edit);
        ButterKnife.bind(this);
        // Read before refreshUI runs at the end of onCreate, which dereferences it for every
        // field.
        model = (UserModel) getIntent().getSerializableExtra(PARAM_MODEL);

        setRightImage(R.mipmap.ic_stor_done);
        // The toolbar's right-hand button acts as the save action.
        setRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PublicDefine.isCellphone(cellphoneEdit.getText().toString())) {
                    ToastHelper.show(StorUserInfoEditActivity.this, R.string.error_cellphone);
                    return;
                } else if (!PublicDefine.isEmail(emailEdit.getText().toString())) {
                    ToastHelper.show(StorUserInfoEditActivity.this, R.string.error_email);
                    return;
                }
                // Training experience and prizes are not in this list, so they may be saved empty.
                if (TextUtils.isEmpty(realNameTv.getText())
                        || TextUtils.isEmpty(sexTv.getText())
                        || TextUtils.isEmpty(idcardNumTv.getText())
                        || TextUtils.isEmpty(cellphoneEdit.getText())
                        || TextUtils.isEmpty(emailEdit.getText())
                        || TextUtils.isEmpty(jobNameTv.getText())
                        || TextUtils.isEmpty(joinDateTv.getText())
                        || TextUtils.isEmpty(startDateTv.getText())
                        || TextUtils.isEmpty(endDateTv.getText())
                        || TextUtils.isEmpty(professionalTv.getText())
                        || TextUtils.isEmpty(educationTv.getText())
                        || TextUtils.isEmpty(nativePlaceTv.getText())
                        || TextUtils.isEmpty(nativePlaceAddressTv.getText())
                        || TextUtils.isEmpty(addressTv.getText())
                        || TextUtils.isEmpty(maritalStatusNameTv.getText())
                        || TextUtils.isEmpty(emergencyContactTv.getText())
                        || TextUtils.isEmpty(emergencyContactPhoneTv.getText())
                        ) {
                    ToastHelper.show(StorUserInfoEditActivity.this, R.string.empty_content_valid);
                    return;
                } else if (!PublicDefine.is18ByteIdCardComplex(idcardNumTv.getText().toString())) {
                    ToastHelper.show(StorUserInfoEditActivity.this, R.string.error_id_card_num);
                    return;
                } else if (!PublicDefine.isCellphone(cellphoneEdit.getText().toString())) {
                    ToastHelper.show(StorUserInfoEditActivity.this, R.string.error_cellphone);
                    return;
                } else if (!PublicDefine.isEmail(emailEdit.getText().toString())) {
                    ToastHelper.show(StorUserInfoEditActivity.this, R.string.error_email);
                    return;
                } else {
                    // A new model is built so that only the fields set here travel in the request;
                    // the original model is changed only after the server accepts the update.
                    final UserModel model_t = new UserModel();
                    model_t.setRealName(realNameTv.getText().toString());
                    // The sex tag comes either from refreshUI (the model's own value) or from the
                    // picker (1 or 2).
                    model_t.setSex((Integer) sexTv.getTag());
                    // The id of the original model tells the server which user is being updated.
                    model_t.setId(model.getId());
                    model_t.setCellphone(cellphoneEdit.getText().toString());
                    model_t.setEmail(emailEdit.getText().toString());
                    // The job tag holds the picker code (6, 4, 5, 9 or 10) or the model's job
                    // value from refreshUI.
                    model_t.setJob((Integer) jobNameTv.getTag());
                    model_t.setJobName((String) jobNameTv.getText());
                    model_t.setEducation(educationTv.getText().toString());
                    model_t.setProfessional(professionalTv.getText().toString());
                    model_t.setNativePlace(nativePlaceTv.getText().toString());
                    model_t.setNativePlaceAddress(nativePlaceAddressTv.getText().toString());
                    // The marital status tag is only set by the picker; refreshUI never sets it.
                    // If the user did not pick again, status and name are left out of the request,
                    // and commitModel then keeps the model's own values for them.
                    if (maritalStatusNameTv.getTag() != null) {
                        model_t.setMaritalStatus((Integer) maritalStatusNameTv.getTag());
                        model_t.setMaritalStatusName(maritalStatusNameTv.getText().toString());
                    }
                    model_t.setAddress(addressTv.getText().toString());
                    model_t.setEmergencyContact(emergencyContactTv.getText().toString());
                    model_t.setEmergencyContactPhone(emergencyContactPhoneTv.getText().toString());
                    // The join date is parsed with value_time_format_4 and reformatted with the
                    // default Utils pattern, while the start and end dates below are sent exactly
                    // as displayed.
                    model_t.setJoinDateStr(Utils.getDate(Utils.toDate(joinDateTv.getText().toString(), getString(R.string.value_time_format_4))));
                    model_t.setStarDateStr(startDateTv.getText().toString());
                    model_t.setEndDateStr(endDateTv.getText().toString());
                    model_t.setTrainExperience(trainExperienceTv.getText().toString());
                    model_t.setWinPrize(winPrizeTv.getText().toString());
                    model_t.setIdCardNum(idcardNumTv.getText().toString());
                    // A non-null tag holds the comma-joined skill term ids built in
                    // onActivityResult; otherwise the request carries the empty_content string as
                    // the skill text instead of ids.
                    if (skillTermsTv.getTag() != null) {
                        model_t.setSkillTermsId(skillTermsTv.getTag().toString());
                    } else {
                        model_t.setSkillTerms(getString(R.string.empty_content));
                    }
                    // The currently logged-in account is recorded as the last modifier.
                    model_t.setLastModifierId(String.valueOf(AccountInfo.getInstance().getCurrentUser().getUserBean().getId()));
                    if (att != null) {
                        // With a newly chosen photo, the save waits for the upload and then
                        // commits with the returned path. If the upload fails or returns no info,
                        // nothing is committed and a message is shown.
                        UploadManager.uploadPhoto(1, att.getLocalPath(), new Function() {
                            @Override
                            public void apply(Object response_) {
                                // The upload callback receives a Response; only a success code is
                                // acted on.
                                Response response = (Response) response_;
                                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                                    if (response.info != null) {
                                        // The first entry of the returned list is used as the
                                        // photo path.
                                        model_t.setPhoto(((List<String>) response.info).get(0));
                                        commitModel(model_t);
                                    } else
                                        ToastHelper.show(StorUserInfoEditActivity.this, R.string.error_upload_picture_failed);
                                }
                            }
                        }, getRemark() + findViewById(R.id.toolbar_options_menu).getId());
                        return;
                    }
                    commitModel(model_t);
                }
            }
        });

        // The rating is only displayed; no rating value is copied into the save request.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                ratingBar.setRating(v);
            }
        });

        // All three date rows share clickListener, which tells them apart by view id.
        joinDateView.setOnClickListener(clickListener);
        startDateView.setOnClickListener(clickListener);
        endDateView.setOnClickListener(clickListener);

        // Runs after ButterKnife.bind and after the model is read, because it needs both the bound
        // views and the model.
        refreshUI();
    }

    /**
     * Sends the request model; on success the original model is updated field by field, returned
     * to the caller and the screen finishes. The server's message is shown as a toast whether the
     * update succeeded or not.
     */
    void commitModel(final UserModel model_t) {
        AccountManager.updateUserInfo(this, model_t, new Function() {
            @Override
            public void apply(Object result) {
                Response response = (Response) result;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    Intent data = new Intent();

                    // Fields are copied one by one into the original model so that the values sent
                    // here are also in the model the caller receives.
                    model.setRealName(model_t.getRealName());
                    model.setSex(model_t.getSex());
                    model.setCellphone(model_t.getCellphone());
                    model.setEmail(model_t.getEmail());
                    model.setJob(model_t.getJob());
                    model.setJobName(model_t.getJobName());
                    model.setStarDateStr(model_t.getStarDateStr());
                    model.setJoinDateStr(model_t.getJoinDateStr());
                    model.setEndDateStr(model_t.getEndDateStr());
                    // The skill text is taken from the view, not from model_t, because the request
                    // may hold only ids or the empty_content placeholder.
                    model.setSkillTerms(skillTermsTv.getText().toString());

                    model.setIdCardNum(model_t.getIdCardNum());
                    model.setEducation(model_t.getEducation());
                    model.setProfessional(model_t.getProfessional());
                    model.setNativePlace(model_t.getNativePlace());
                    model.setNativePlaceAddress(model_t.getNativePlaceAddress());
                    // The same tag check as in the request, so marital status is copied only when
                    // it was sent.
                    if (maritalStatusNameTv.getTag() != null) {
                        model.setMaritalStatus(model_t.getMaritalStatus());
                        model.setMaritalStatusName(model_t.getMaritalStatusName());
                    }
                    model.setAddress(model_t.getAddress());
                    model.setEmergencyContact(model_t.getEmergencyContact());
                    model.setEmergencyContactPhone(model_t.getEmergencyContactPhone());
                    model.setTrainExperience(model_t.getTrainExperience());
                    model.setWinPrize(model_t.getWinPrize());
                    // The photo is replaced only when an upload took place; otherwise the model
                    // keeps its old photo.
                    if (att != null) {
                        model.setPhoto(model_t.getPhoto());
                    }
                    // Returned under the "data" key with RESULT_OK.
                    data.putExtra("data", model);
                    setResult(RESULT_OK, data);
                    finish();
                }
                ToastHelper.show(StorUserInfoEditActivity.this, response.getMessage(StorUserInfoEditActivity.this));
            }
        });
    }

    /**
     * Lists the marital status names from a string array; each entry's tag is its index, so the
     * saved status is the array position, e.g. the first name saves 0.
     */
    @OnClick(R.id.text_marital_status_name)
    void onMaritalStatusClick() {
        List<PickerDialog.Picker.PickerInfo> list = new ArrayList<>();
        String[] array = getResources().getStringArray(R.array.msg_marital_status_name);
        for (int i = 0; i < array.length; i++) {
            list.add(new PickerDialog.Picker.PickerInfo(i, array[i]));
        }
        final PickerDialog picker = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
        picker.setOnPickerListener(new PickerDialog.onPickerListener() {

            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... value) {
                picker.dismiss();
                // Only one column is shown, so value[0] is the chosen entry.
                maritalStatusNameTv.setText(value[0].getValue());
                maritalStatusNameTv.setTag(value[0].getTag());
            }

            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... values) {

            }
        });
    }

    /**
     * Offers two choices with tags 1 and 2; refreshUI shows the male label only for 1 and the
     * female label for any other value.
     */
    @OnClick(R.id.text_sex)
    void sexClick() {
        List<PickerDialog.Picker.PickerInfo> list = new ArrayList<>();//实例化两个 PickerDialog.Picker.PickerInfo， 并添加到列表中
        list.add(new PickerDialog.Picker.PickerInfo(1, getString(R.string.value_male)));
        list.add(new PickerDialog.Picker.PickerInfo(2, getString(R.string.value_female)));
        final PickerDialog picker = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
        picker.setOnPickerListener(new PickerDialog.onPickerListener() {

            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... value) {
                picker.dismiss();
                sexTv.setText(value[0].getValue());
                sexTv.setTag(value[0].getTag());
            }

            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... values) {

            }
        });
    }

    /**
     * Five job choices; the codes in the tags are not in list order (6, 4, 5, 9, 10), so the tag,
     * not the position, is what gets saved.
     */
    @OnClick(R.id.text_job_name)
    void jobClick() {
        List<PickerDialog.Picker.PickerInfo> list = new ArrayList<>();
        list.add(new PickerDialog.Picker.PickerInfo(6, getString(R.string.job_waiter)));
        list.add(new PickerDialog.Picker.PickerInfo(4, getString(R.string.job_cashier)));
        list.add(new PickerDialog.Picker.PickerInfo(5, getString(R.string.job_manager)));

        list.add(new PickerDialog.Picker.PickerInfo(9, getString(R.string.job_trainer)));
        list.add(new PickerDialog.Picker.PickerInfo(10, getString(R.string.job_trainee)));
        final PickerDialog picker = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
        picker.setOnPickerListener(new PickerDialog.onPickerListener() {

            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... value) {
                picker.dismiss();
                jobNameTv.setText(value[0].getValue());
                jobNameTv.setTag(value[0].getTag());
            }

            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... values) {

            }
        });
    }

    /**
     * Opens an action sheet tagged "add-photo" with two buttons; the tag lets onOtherButtonClick
     * ignore any other sheet.
     */
    @OnClick(R.id.image_photo)
    void photoClick() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setTag("add-photo")
                .setCancelButtonTitle(R.string.btn_cancel)
                .setOtherButtonTitles(getString(R.string.btn_take_photo),
                        getString(R.string.btn_pick_photo))
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }


    /**
     * Opens the skill screen for this user's id; the chosen skills come back through
     * onActivityResult with REQUEST_EDIT.
     */
    @OnClick(R.id.text_skills_terms)
    void skillClick() {
        StorSkillActivity.startActivityForResult(this, model.getId(), REQUEST_EDIT);
    }

    /**
     * Copies every model field into the views. The marital status tag and the skill tag are left
     * unset here, so saving without new picks sends neither value.
     */
    private void refreshUI() {
        ImageLoader.getInstance().displayImage(model.getPhoto(), photoIv, Constants.STORE_USER_INFO_OPTIONS);
        realNameTv.setText(model.getRealName());
        // The sex tag is set to the model's value so that a save without using the picker still
        // has a sex code to send.
        sexTv.setText(model.getSex() == 1 ? getString(R.string.value_male) : getString(R.string.value_female));
        sexTv.setTag(model.getSex());
        idcardNumTv.setText(model.getIdCardNum());
        cellphoneEdit.setText(model.getCellphone());
        emailEdit.setText(model.getEmail());

        storNameTv.setText(model.getDepartmentName());
        jobNoTv.setText(model.getJobNo());
        jobNameTv.setText(model.getJobName());
        jobNameTv.setTag(model.getJob());
        // The stored join date is parsed with the default Utils pattern and shown as
        // year-month-day.
        joinDateTv.setText(Utils.getDate(Utils.toDate(model.getJoinDateStr()), "yyyy-MM-dd"));
        startDateTv.setText(model.getStarDateStr());
        endDateTv.setText(model.getEndDateStr());
        lastDeptNameTv.setText(model.getLastDeptName());
        skillTermsTv.setText(model.getSkillTerms());

        // A null star value shows as 0.
        ratingBar.setRating(model.getStar() != null ? model.getStar() : 0);
        ageTv.setText("" + model.getAge());
        educationTv.setText(model.getEducation());
        professionalTv.setText(model.getProfessional());
        nativePlaceTv.setText(model.getNativePlace());
        nativePlaceAddressTv.setText(model.getNativePlaceAddress());
        maritalStatusNameTv.setText(model.getMaritalStatusName());
        addressTv.setText(model.getAddress());
        emergencyContactTv.setText(model.getEmergencyContact());
        emergencyContactPhoneTv.setText(model.getEmergencyContactPhone());
        orgNameTv.setText(model.getOrgName());
        trainExperienceTv.setText(model.getTrainExperience());
        winPrizeTv.setText(model.getWinPrize());
    }

    /**
     * Nothing is done when the sheet closes or is cancelled.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if ("add-photo".equals(actionSheet.getTag())) {
            // first button takes a photo, second picks one from the gallery
            chooseImage(index == 0 ? 294 : 291);
        }
    }

    /**
     * The chosen image is handled on the UI thread because the attachment field and the photo view
     * are both touched there.
     */
    @Override
    public void onImageChosen(final ChosenImage image) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Setting att marks the photo as changed, which the save and commitModel both
                // check.
                att = new Attachment(new File(image.getFilePathOriginal()));
                att.setWidth(Utils.parseInteger(image.getMediaWidth()));
                att.setHeight(Utils.parseInteger(image.getMediaHeight()));
                // The preview is loaded from the attachment's url; the upload happens only when
                // the form is saved.
                ImageLoader.getInstance().displayImage(att.getUrl(), photoIv);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the skill screen that returned RESULT_OK with data are used; other
        // results leave the skill field unchanged.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK && data != null) {
            ArrayList<StorSkillModel> list = new ArrayList<>();
            list.addAll(data.getParcelableArrayListExtra("data"));
            if (list.size() != 0) {
                String str = "";
                String tag = "";
                // Builds the visible text as a numbered list and the tag as comma-joined ids, e.g.
                // two skills with ids 3 and 7 give the text "1,A 2,B " and the tag "3,7,".
                for (int i = 0, len = list.size(); i < len; i++) {
                    str += (i + 1) + "," + list.get(i).getSkillName() + " ";
                    tag += list.get(i).getSkillTermId() + ",";
                }
                // Drops the trailing comma, so "3,7," becomes "3,7"; the list is known to be
                // non-empty here, so the tag is never empty before trimming.
                tag = tag.substring(0, tag.length() - 1);
                skillTermsTv.setText(str);
                skillTermsTv.setTag(tag);
            } else {
                // The text and the tag are both reset, so no earlier skill ids are sent on save.
                skillTermsTv.setText(R.string.empty_content);
                skillTermsTv.setTag(null);
            }
        }
    }
}
