/*
 * Shows the current user's profile as read-only menu rows and lets the user replace the portrait.
 * onCreate builds the rows from the logged-in user model, with the rows depending on identity.
 * Tapping the photo area opens an action sheet whose choice calls chooseImage. The chosen image
 * arrives in onImageChosen and is uploaded. The returned URL is stored on the user bean and saved
 * with updateUserInfo, and the portrait is refreshed when that save succeeds.
 */
package com.torvavio.as.wisdomnf.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.manager.UploadManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.sys.Constants;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.adapter.MenuAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.ActionSheet;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProfileEditActivity extends BaseListActivity implements ActionSheet.ActionSheetListener {
    @BindView(R.id.image_photo)
    ImageView photoIv;
    @BindView(R.id.view_photo)
    View photoView;
    MenuAdapter mAdapter;
    /**
     * Rows in display order, filled once in onCreate.
     */
    List<MenuAdapter.MenuItem> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_profile_edit);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.activity_profile_edit);
        mAdapter = new MenuAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);
        LoginInfoModel info = AccountInfo.getInstance().getCurrentUser();
        // The portrait is loaded at start from the user bean's photo URL.
        ImageLoader.getInstance().displayImage(info.getUserBean().getPhoto(), photoIv, Constants.USER_PORTRAIT_DISPLAY_OPTIONS);
        //头像点击事件
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "add-photo" tag is what onOtherButtonClick checks to recognise clicks from
                // this sheet.
                ActionSheet.createBuilder(ProfileEditActivity.this, getSupportFragmentManager())
                        .setTag("add-photo")
                        .setCancelButtonTitle(R.string.btn_cancel)
                        .setOtherButtonTitles(getString(R.string.btn_take_photo), getString(R.string.btn_pick_photo))
                        .setCancelableOnTouchOutside(true)
                        .setListener(ProfileEditActivity.this).show();
            }
        });
        //姓名
        MenuAdapter.MenuItem item = new MenuAdapter.MenuItem(R.string.msg_profile_edit_item_1, info.getUserBean().getRealName());
        list.add(item);
        //性别
        item = new MenuAdapter.MenuItem(R.string.msg_profile_edit_item_2, info.getUserBean().getSex() == 1 ? getString(R.string.value_male) : getString(R.string.value_female));
        list.add(item);
        //工号
        item = new MenuAdapter.MenuItem(R.string.msg_profile_edit_item_3, info.getUserBean().getJobNo());
        list.add(item);
        // Identity 1 gets a company row from the org bean; every other identity gets department
        // and store-address rows, so the list has five or six rows.
        if (info.getUserIdentity().intValue() == 1) {
            //所属公司
            item = new MenuAdapter.MenuItem(R.string.msg_profile_edit_item_7, info.getOrgBean().getOrgName());
            list.add(item);
        } else {
            //所属部门
            item = new MenuAdapter.MenuItem(R.string.msg_profile_edit_item_4, info.getUserBean().getDepartmentName());
            list.add(item);
            //所属门店
            item = new MenuAdapter.MenuItem(R.string.msg_profile_edit_item_5, info.getDepBean().getAddr());
            list.add(item);
        }
        //电子邮箱
        item = new MenuAdapter.MenuItem(R.string.msg_profile_edit_item_6, info.getUserBean().getEmail());
        list.add(item);
        // The rows are built synchronously, so the refresh is ended and the list shown straight
        // away.
        mAdapter.notifyDataSetChanged();
        getPullRefreshListView().onRefreshComplete();
        setListShown(true);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if ("add-photo".equals(actionSheet.getTag())) {
            // Index 0 is the first other button (the take-photo title) and passes 294; any other
            // index, the pick-photo title, passes 291.
            if (index == 0) {
                chooseImage(294);
            } else {
                chooseImage(291);
            }
        }
    }


    @Override
    public void onImageChosen(ChosenImage chosenImage) {
        // Building the attachment and starting the upload are posted to the UI thread with
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Attachment att = new Attachment(new File(chosenImage.getFilePathOriginal()));
                // Width and height come from the chosen image's media dimensions, parsed with
                // Utils.parseInteger.
                att.setWidth(Utils.parseInteger(chosenImage.getMediaWidth()));
                att.setHeight(Utils.parseInteger(chosenImage.getMediaHeight()));
                // The trailing argument is a remark built from getRemark plus the picture title
                // string.
                UploadManager.uploadPhoto(Integer.valueOf(1), att.getLocalPath(),
                        response -> {
                            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                                if (response.info != null) {
                                    LoginInfoModel info = AccountInfo.getInstance().getCurrentUser();
                                    // The first URL in the returned list becomes the photo on the
                                    // shared current-user model, updated in place before
                                    // updateUserInfo is called.
                                    info.getUserBean().setPhoto(((List<String>) response.info).get(0));
                                    AccountManager.updateUserInfo(ProfileEditActivity.this, info.getUserBean(), resp -> {
                                        if (resp.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                                            //从服务器获取结果后显示上传上去的图片
                                            ImageLoader.getInstance().displayImage(att.getUrl(), photoIv);
                                        }
                                        // The toast shows the server message for both success and
                                        // failure.
                                        ToastHelper.show(ProfileEditActivity.this, resp.getMessage(ProfileEditActivity.this));
                                    });
                                }
                            }
                        }, getRemark() + getString(R.string.title_settings_item_pic));

            }
        });
    }

}
