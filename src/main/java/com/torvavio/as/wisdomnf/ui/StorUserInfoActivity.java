/*
 * Shows one user's profile, received as a serialized UserModel under USER_INFO, and offers actions
 * on it. refreshUI binds every field and sets up the clicks. The skill-terms row opens
 * StorSkillInfoActivity, and a viewer with identity 2 gets an edit button that opens
 * StorUserInfoEditActivity for a result. Four buttons start StorPeopleTransferActivity with a type
 * from 1 to 4. When the edit returns OK, onActivityResult replaces user with the edited model and
 * runs refreshUI again.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.UserModel;
import com.torvavio.as.wisdomnf.sys.Constants;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @Description: 用户详细信息界面
 */

public class StorUserInfoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra key; the caller must put a Serializable UserModel here, because onCreate casts
     * the extra to that type.
     */
    public final static String USER_INFO = "StorUserInfoActivity:userInfo";

    /**
     * The profile being shown; every getter in refreshUI reads it, and a successful edit replaces
     * it.
     */
    UserModel user;

    @BindView(R.id.image_photo)
    ImageView photoIv;
    @BindView(R.id.text_real_name)
    TextView realNameTv;
    @BindView(R.id.text_sex)
    TextView sexTv;
    @BindView(R.id.text_job_no)
    TextView jobNoTv;
    @BindView(R.id.text_job_name)
    TextView jobNameTv;
    @BindView(R.id.text_join_date)
    TextView joinDateTv;
    @BindView(R.id.text_idcard_num)
    TextView idCardNumTv;
    @BindView(R.id.text_stor_name)
    TextView storNameTv;
    @BindView(R.id.text_cellphone)
    TextView cellphoneTv;
    @BindView(R.id.text_last_dept_name)
    TextView lastDeptNameTv;
    @BindView(R.id.text_date)
    TextView dateTv;
    @BindView(R.id.text_skill_terms)
    TextView skillTermsTv;
    @BindView(R.id.view_skill_terms)
    View skillTermsView;
    @BindView(R.id.image_action)
    ImageView actionIv;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    //个人信息详情
    @BindView(R.id.text_age)
    TextView ageTv;
    @BindView(R.id.text_education)
    TextView educationTv;
    @BindView(R.id.text_professional)
    TextView professionalTv;
    @BindView(R.id.text_email)
    TextView emailTv;
    @BindView(R.id.text_native_place)
    TextView nativePlaceTv;
    @BindView(R.id.text_native_place_address)
    TextView nativePlaceAddressTv;
    @BindView(R.id.text_marital_status_name)
    TextView maritalStatusNameTv;
    @BindView(R.id.text_address)
    TextView addressTv;
    @BindView(R.id.text_emergency_contact)
    TextView emergencyContactTv;
    @BindView(R.id.text_emergency_contact_phone)
    TextView emergencyContactPhoneTv;
    @BindView(R.id.text_org_name)
    TextView orgNameTv;
    @BindView(R.id.text_train_experience)
    TextView tranExperienceTv;
    @BindView(R.id.text_win_prize)
    TextView winPrizeTv;
    @BindView(R.id.btn_1)
    TextView btnTv1;
    @BindView(R.id.btn_2)
    TextView btnTv2;
    @BindView(R.id.btn_3)
    TextView btnTv3;
    @BindView(R.id.btn_4)
    TextView btnTv4;
    @BindView(R.id.view_btn)
    View btnView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        setTitle(R.string.activity_user);
        user = (UserModel) getIntent().getSerializableExtra(USER_INFO);
        refreshUI();
    }

    /**
     * Ties the edit screen's result to onActivityResult.
     */
    private static final int REQUEST_EDIT = 20001;

    /**
     * Maps the four action buttons to transfer types 1 to 4. Only those buttons are given this
     * listener, so another id, which would send 0, is not expected.
     */
    @Override
    public void onClick(View view) {
        int temp = 0;
        switch (view.getId()){
            case R.id.btn_1:
                temp = 1;
                break;
            case R.id.btn_2:
                temp = 2;
                break;
            case R.id.btn_3:
                temp = 3;
                break;
            case R.id.btn_4:
                temp = 4;
                break;
            default:
                break;
        }
        StorPeopleTransferActivity.startActivity(this,user,temp);
    }

    /**
     * Runs again after an edit, so every listener and text is set anew each time.
     */
    void refreshUI() {
        skillTermsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skill screen opens only when skill terms are present, which matches the
                // action arrow being hidden when they are null.
                if(user.getSkillTerms()!=null)
                StorSkillInfoActivity.startActivity(StorUserInfoActivity.this,user.getId());
            }
        });
        LoginInfoModel logingInfo = AccountInfo.getInstance().getCurrentUser();
        // Only a logged-in user with identity 2 gets the edit button; any other viewer has btnView
        // hidden.
        if(logingInfo.getUserIdentity()==2){
            setRightText(R.string.btn_edit);
            setRightTextSize(20);
            setRightViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorUserInfoEditActivity.startActivityForResult(StorUserInfoActivity.this,user,REQUEST_EDIT);
                }
            });

        }else{
            btnView.setVisibility(View.GONE);
        }
        // On one's own profile only button 2 gets a listener; buttons 1, 3 and 4 are greyed with
        // 0xff9d9d9d and get none, so tapping them does nothing.
        if(logingInfo.getUserBean().getId().equals(user.getId())){
            btnTv1.setTextColor(0xff9d9d9d);
            btnTv2.setOnClickListener(this);
            btnTv3.setTextColor(0xff9d9d9d);
            btnTv4.setTextColor(0xff9d9d9d);
        }else{
            btnTv1.setOnClickListener(this);
            btnTv2.setOnClickListener(this);
            btnTv3.setOnClickListener(this);
            btnTv4.setOnClickListener(this);
        }
        ImageLoader.getInstance().displayImage(user.getPhoto(), photoIv, Constants.STORE_USER_INFO_OPTIONS);
        realNameTv.setText(user.getRealName());
        // A sex value of 1 shows male, and any other value shows female.
        sexTv.setText(user.getSex() == 1 ? R.string.value_male : R.string.value_female);
        jobNoTv.setText(user.getJobNo());
        jobNameTv.setText(user.getJobName());
        idCardNumTv.setText(user.getIdCardNum());
        // The stored join date string is parsed and then reformatted as yyyy-MM-dd for display.
        joinDateTv.setText(Utils.getDate(Utils.toDate(user.getJoinDateStr()), "yyyy-MM-dd"));
        storNameTv.setText(user.getDepartmentName());
        cellphoneTv.setText(user.getCellphone());
        lastDeptNameTv.setText(user.getLastDeptName());
        // Start and end date strings fill the two slots of a "time1 to time2" format string.
        dateTv.setText(getString(R.string.value_time1_to_time2,
                user.getStarDateStr(), user.getEndDateStr()));
        // A null skill-terms value shows the empty-content placeholder instead.
        skillTermsTv.setText(user.getSkillTerms()==null?getString(R.string.empty_content):user.getSkillTerms());
        // A null star value shows as a rating of 0.
        ratingBar.setRating(user.getStar() != null ? user.getStar() : 0);

        // Adding "" makes the age a String, so setText uses the text overload instead of the one
        // that takes a resource id.
        ageTv.setText(user.getAge()+"");
        educationTv.setText(user.getEducation());
        professionalTv.setText(user.getProfessional());
        emailTv.setText(user.getEmail());
        nativePlaceTv.setText(user.getNativePlace());
        nativePlaceAddressTv.setText(user.getNativePlaceAddress());
        maritalStatusNameTv.setText(user.getMaritalStatusName());
        addressTv.setText(user.getAddress());
        emergencyContactTv.setText(user.getEmergencyContact());
        emergencyContactPhoneTv.setText(user.getEmergencyContactPhone());
        orgNameTv.setText(user.getOrgName());
        tranExperienceTv.setText(user.getTrainExperience());
        winPrizeTv.setText(user.getWinPrize());
        // The arrow shows only when skill terms exist, the same condition that lets the skill row
        // open the skill screen.
        if(user.getSkillTerms()==null){
            actionIv.setVisibility(View.GONE);
        }else{
            actionIv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.image_photo)
    void imagePhotoClick() {
        // The full-screen preview opens only when a photo URL exists.
        if (!TextUtils.isEmpty(user.getPhoto()))
            ImagePreview2Activity.startPreview(this, new Attachment(user.getPhoto()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The profile is rebound only for the edit request, an OK result and non-null data; the
        // edited UserModel arrives under "data".
        if(requestCode==REQUEST_EDIT&&resultCode == RESULT_OK && data!=null){
            user = (UserModel) data.getSerializableExtra("data");
            refreshUI();
        }
    }

}
