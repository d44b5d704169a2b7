/*
 * Form for a store-development record, opened with a model to edit it or with null to create one;
 * fields are prefilled when a model is given. Tapping the image opens an action sheet whose choice
 * starts image picking, and the chosen file is stored and previewed. Commit checks the required
 * fields and copies the form into a model. A newly chosen picture is uploaded first and its first
 * returned string becomes the pic. Add or update is then called depending on whether a model was
 * passed, and success closes with RESULT_OK.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.DevelopManager;
import com.torvavio.as.wisdomnf.manager.UploadManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DevelopModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.ActionSheet;

import java.util.List;

/**
 * 新增拓店记录（model 为 null）或修改传入的记录；成功后以 RESULT_OK 返回。
 */
public class DevelopAddActivity extends BaseActivity implements ActionSheet.ActionSheetListener {
    public static final String PARAM_MODEL = "DevelopAddActivity:model";

    /**
     * The model travels as a Serializable extra; passing null makes onCreate treat the screen as a
     * new record.
     */
    public static void startActivityForResult(Activity activity, DevelopModel model, int requestCode) {
        Intent intent = new Intent(activity, DevelopAddActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.image_1)
    ImageView imageView;
    @BindView(R.id.edit_addr)
    EditText addrEdit;
    @BindView(R.id.edit_name)
    EditText nameEdit;
    @BindView(R.id.edit_phone)
    EditText phoneEdit;
    @BindView(R.id.edit_levels)
    EditText levelsEdit;
    @BindView(R.id.edit_area)
    EditText areaEdit;
    @BindView(R.id.edit_referee)
    EditText refereeEdit;
    @BindView(R.id.edit_refPhone)
    EditText refPhoneEdit;

    DevelopModel model;
    // 新选图片的本地路径，提交时先上传
    String picPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_develop_add);
        ButterKnife.bind(this);
        model = (DevelopModel) getIntent().getSerializableExtra(PARAM_MODEL);
        if (model == null) {
            setTitle(R.string.activity_develop_add_1);
        } else {
            setTitle(R.string.activity_develop_add_2);
            ImageLoader.getInstance().displayImage(model.getPic(), imageView);
            addrEdit.setText(model.getJoinAddr());
            nameEdit.setText(model.getContact());
            phoneEdit.setText(model.getPhone());
            // Levels is nullable, so an absent value shows as an empty field rather than the text
            // null.
            levelsEdit.setText(model.getLevels() == null ? "" : String.valueOf(model.getLevels()));
            areaEdit.setText(model.getArea());
            refereeEdit.setText(model.getRefereeName());
            refPhoneEdit.setText(model.getRefPhone());
        }
    }

    @OnClick(R.id.image_1)
    void imageClick() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setTag("add-photo")
                .setCancelButtonTitle(R.string.btn_cancel)
                .setOtherButtonTitles(getString(R.string.btn_take_photo), getString(R.string.btn_pick_photo))
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    /**
     * Index 0 passes 294 to chooseImage and every other index passes 291.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // 第一项拍照，第二项从相册选
        chooseImage(index == 0 ? 294 : 291);
    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        // The view must be updated on the UI thread. picPath is kept so that commit knows a new
        // picture must be uploaded first.
        runOnUiThread(() -> {
            picPath = image.getFilePathOriginal();
            ImageLoader.getInstance().displayImage("file://" + picPath, imageView);
        });
    }

    @OnClick(R.id.btn_commit)
    void commitClick() {
        // Only address, contact and phone are required; the other fields may be blank.
        if (TextUtils.isEmpty(addrEdit.getText()) || TextUtils.isEmpty(nameEdit.getText()) || TextUtils.isEmpty(phoneEdit.getText())) {
            ToastHelper.show(this, R.string.msg_develop_add_1);
            return;
        }
        // When editing, the passed model is changed in place, so fields not on the form keep their
        // current values when sent.
        DevelopModel m = model == null ? new DevelopModel() : model;
        m.setAccountId(AccountInfo.getInstance().getCurrentUser().getAccountId());
        m.setJoinAddr(addrEdit.getText().toString());
        m.setContact(nameEdit.getText().toString());
        m.setPhone(phoneEdit.getText().toString());
        // A blank levels field is sent as null rather than parsed.
        m.setLevels(TextUtils.isEmpty(levelsEdit.getText()) ? null : Utils.parseInteger(levelsEdit.getText().toString()));
        m.setArea(areaEdit.getText().toString());
        m.setRefereeName(refereeEdit.getText().toString());
        m.setRefPhone(refPhoneEdit.getText().toString());
        // Without a new picture the record keeps its existing pic, which is none for a new record,
        // and is submitted at once.
        if (picPath == null) {
            commit(m);
        } else {
            // This is upload type 1 for the picked path; the record is submitted only when the
            // upload reports success. The last argument joins getRemark() with the commit button's
            // numeric id.
            UploadManager.uploadPhoto(1, picPath, response -> {
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    m.setPic(((List<String>) response.info).get(0));
                    commit(m);
                }
            }, getRemark() + R.id.btn_commit);
        }
    }

    /**
     * The field model, not m, decides add or update. Both calls share one callback that toasts the
     * server message and closes with RESULT_OK on success.
     */
    private void commit(DevelopModel m) {
        Function<Response> result = response -> {
            ToastHelper.show(this, response.getMessage(this));
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                setResult(RESULT_OK);
                finish();
            }
        };
        if (model == null) {
            DevelopManager.Develop_add(this, m, result);
        } else {
            DevelopManager.Develop_update(this, m, result);
        }
    }
}
