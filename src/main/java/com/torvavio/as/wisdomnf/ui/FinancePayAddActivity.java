/*
 * Shows a form for creating or editing a finance pay record with voucher images, then uploads any
 * new images and submits the record. The caller passes an existing record to edit, or none to add,
 * and onCreate fills the form from that record or from the logged-in user. Picker dialogs write
 * the chosen label into a TextView's text and the matching id into its tag, and commitBtnClick
 * later parses those tags back as integers. Images live in the shared attachment list, where index
 * 0 becomes the pay voucher and index 1 the Alipay voucher. On commit, upload callbacks chain
 * uploadPicture1, then uploadPicture, then commitModel before the record is saved.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.FinanceManager;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.manager.UploadManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.FinanceDataPayModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.UserModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.ImageAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.ActionSheet;
import com.torvavio.as.wisdomnf.widget.PickerDialog;
import com.kbeanie.imagechooser.api.ChosenImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener both for the action sheet that adds, replaces or deletes photos and for
 * taps on image grid cells.
 */
public class FinancePayAddActivity extends BaseActivity implements ActionSheet.ActionSheetListener,AdapterView.OnItemClickListener {

    @BindView(R.id.text_stor_name)
    TextView storNameTv;
    @BindView(R.id.text_name)
    TextView nameTv;
    @BindView(R.id.text_money)
    EditText moneyTv;
    @BindView(R.id.view_name)
    View nameView;
    @BindView(R.id.text_status)
    TextView statusTv;
    @BindView(R.id.view_status)
    View statusView;
    @BindView(R.id.text_reason)
    EditText reasonTv;
    @BindView(R.id.btn_commit)
    Button commitBtn;
    @BindView(R.id.text1)
    TextView textView1;
    @BindView(R.id.view_grid)
    GridView gridView;

    /**
     * Attachments shown in the grid, in an order that matters: commit treats index 0 as the pay
     * voucher and index 1 as the Alipay voucher.
     */
    final ArrayList<Attachment> list = new ArrayList<>();
    /**
     * Cached choices for the person picker, filled on the first successful fetch so that later
     * taps reuse it without another request.
     */
    final List<PickerDialog.Picker.PickerInfo> list_user = new ArrayList<>();

    ImageAdapter mAdapter;

    /**
     * True when an existing record was passed in; it changes what a tap on an image does and makes
     * commitModel update instead of add.
     */
    boolean isUpdate = false;
    boolean isShowDeleteBtn = true;

    public static final String PARAM_MODEL = "FinanceTurnedAddActivity:model";
    /**
     * The record being edited, or null when adding; the upload methods compare its voucher URLs to
     * skip re-uploading unchanged images, and its id is copied into the submitted record.
     */
    FinanceDataPayModel model;

    /**
     * Passing null for model opens the form in add mode; RESULT_OK is set only after a successful
     * save.
     */
    public static void startActivityForResult(Activity context, FinanceDataPayModel model, int requestCode) {
        Intent intent = new Intent(context, FinancePayAddActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_pay_add);
        ButterKnife.bind(this);

        setTitle(R.string.activity_finance_pay_add);

        mAdapter = new ImageAdapter(this, list);
        mAdapter.enableEmpty(2);
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(mAdapter);

        // The extra is absent when adding, so model stays null and the else branch fills in
        // defaults.
        model = (FinanceDataPayModel) getIntent().getSerializableExtra(PARAM_MODEL);
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();

        if (model != null) {
            isUpdate = true;
            setTitle(R.string.activity_finance_pay_edit);
            storNameTv.setText(model.getStorName());
            // The tags hold the ids that commitBtnClick parses back; the texts are only for
            // display.
            storNameTv.setTag(model.getStorId());
            nameTv.setText(model.getName());
            nameTv.setTag(model.getPerId());
            moneyTv.setText(model.getMoney().toString());
            // Any status other than 1 is displayed with the second status label, but the tag keeps
            // the raw value.
            statusTv.setText(getString(model.getPayStatus() == 1 ? R.string.value_finance_status_1 : R.string.value_finance_status_2));
            statusTv.setTag(model.getPayStatus());
            reasonTv.setText(model.getPayCause());

            // The pay voucher is added first so it lands at index 0, matching the order used on
            // commit; an empty URL adds no entry, so a record with only an Alipay voucher puts
            // that image at index 0.
            if (!TextUtils.isEmpty(model.getPayVoucher())) {
                Attachment attachment = new Attachment(model.getPayVoucher());
                list.add(attachment);
            }
            if (!TextUtils.isEmpty(model.getAlipayVoucher())) {
                Attachment attachment = new Attachment(model.getAlipayVoucher());
                list.add(attachment);
            }

            // Users with identity 1 get a read-only view: inputs are disabled, commit is hidden,
            // and enableEmpty is given the current image count instead of 2.
            if(loginInfo.getUserIdentity()==1){
                moneyTv.setEnabled(false);
                nameView.setEnabled(false);
                statusView.setEnabled(false);
                reasonTv.setEnabled(false);
                commitBtn.setVisibility(View.GONE);
                isShowDeleteBtn=false;
                mAdapter.enableEmpty(list.size());
                mAdapter.notifyDataSetChanged();
            }
            // The hint text is visible only while there are no images.
            if (list.size() == 0) {
                textView1.setVisibility(View.VISIBLE);
            } else {
                textView1.setVisibility(View.GONE);
            }
        } else {
            // A new record defaults the person to the current user and the store to the user's
            // department, tagged with the region id.
            nameTv.setText(AccountInfo.getInstance().getCurrentUser().getUserBean().getRealName());
            nameTv.setTag(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
            storNameTv.setText(loginInfo.getUserBean().getDepartmentName());
            storNameTv.setTag(loginInfo.getRegionId());
        }
    }

    @OnClick(R.id.view_name)
    void nameViewClick() {
        List<UserModel> list = new ArrayList<>();
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        // The user list is fetched only once; if the first fetch succeeds but info is null,
        // nothing is shown and the next tap tries again.
        if (list_user.size() == 0) {
            StorManager.findUserListById(this, loginInfo.getAccountId(), (o) -> {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    if (response.info != null) {
                        list_user.clear();
                        // Each user becomes a picker entry with the real name as its label and the
                        // user id as its tag, which commitBtnClick later reads as the person id.
                        List<UserModel> list_t = (List<UserModel>) response.info;
                        for (UserModel model : list_t) {
                            PickerDialog.Picker.PickerInfo info = new PickerDialog.Picker.PickerInfo();
                            info.setValue(model.getRealName());
                            info.setTag(model.getId());
                            list_user.add(info);
                        }
                        showDialog(nameTv, list_user);
                    }
                } else {
                    ToastHelper.show(this, response.getMessage(this));
                }
            });
        } else {
            showDialog(nameTv, list_user);
        }
    }

    @OnClick(R.id.view_status)
    void statusViewClick() {
        // The status choices are fixed at tags 1 and 2, the same values onCreate maps back to
        // labels.
        List<PickerDialog.Picker.PickerInfo> list = new ArrayList<>();
        PickerDialog.Picker.PickerInfo info = new PickerDialog.Picker.PickerInfo();
        info.setValue(getString(R.string.value_finance_status_1));
        info.setTag(1);
        list.add(info);
        info = new PickerDialog.Picker.PickerInfo();
        info.setValue(getString(R.string.value_finance_status_2));
        info.setTag(2);
        list.add(info);
        showDialog(statusTv, list);
    }

    /**
     * Builds a single-column picker over the given entries; when a value is set, it closes the
     * dialog and copies the entry's label into textView's text and the entry's tag into its tag.
     */
    void showDialog(final TextView textView, List<PickerDialog.Picker.PickerInfo> list) {
        PickerDialog picker = new PickerDialog(this, new Object[]{list}, PickerDialog.PARAM_ONEPICKER);
        picker.setOnPickerListener(new PickerDialog.onPickerListener() {
            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... values) {

            }

            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... values) {
                picker.dismiss();
                textView.setText(values[0].getValue());
                textView.setTag(values[0].getTag());

            }
        });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 2 appears only on the sheet opened for an existing image, so currentPic then
        // points at the image to delete.
        if("add-photo".equals(actionSheet.getTag())) {
            if (index == 0) {
                // take a photo with the camera
                chooseImage(294);
            } else if (index == 1) {
                // pick a photo from the gallery
                chooseImage(291);
            } else if (index == 2) {
                mAdapter.remove(list.get(currentPic));
            }
        }
    }

    /**
     * Grid position of the last tapped existing image; onImageChosen uses it to decide which slot
     * a new image replaces, and tapping the placeholder cell does not reset it.
     */
    int currentPic=0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The preview screen returns the whole edited image list, which replaces the local list
        // instead of being merged into it.
        if (requestCode == REQUEST_PHOTOS && resultCode == Activity.RESULT_OK) {
            List<Attachment> list = data.getParcelableArrayListExtra("images");
            this.list.clear();
            this.list.addAll(list);
            if (this.list.size() == 0) {
                textView1.setVisibility(View.VISIBLE);
            } else {
                textView1.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private static final int REQUEST_PHOTOS = 20001;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The placeholder cell is recognised by identity with ImageAdapter.EMPTY_ATTACHMENT;
        // tapping it offers only camera or gallery, so the chosen image is added.
        Attachment item = (Attachment) parent.getItemAtPosition(position);
        if (item != null && parent.getAdapter() instanceof ImageAdapter) {
            if (item != ImageAdapter.EMPTY_ATTACHMENT) {
                // In edit mode an existing image can be replaced or deleted in place; in add mode
                // it opens the preview, whose result comes back through onActivityResult.
                if (isUpdate) {
                    currentPic = position;
                    ActionSheet.createBuilder(this, getSupportFragmentManager())
                            .setTag("add-photo")
                            .setCancelButtonTitle(R.string.btn_cancel)
                            .setOtherButtonTitles(
                                    getString(R.string.btn_take_photo),
                                    getString(R.string.btn_pick_photo),
                                    getString(R.string.btn_delete))
                            .setCancelableOnTouchOutside(true).setListener(this).show();
                } else {
                    ImagePreviewActivity.startActivityForResult(this, list,
                            position, REQUEST_PHOTOS,true);
                }
            } else {
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setTag("add-photo")
                        .setCancelButtonTitle(R.string.btn_cancel)
                        .setOtherButtonTitles(
                                getString(R.string.btn_take_photo),
                                getString(R.string.btn_pick_photo))
                        .setCancelableOnTouchOutside(true).setListener(this).show();
            }
        }
    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        // The list and views are changed only inside runOnUiThread, so the thread this callback
        // arrives on does not matter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Attachment att = new Attachment(new File(image.getFilePathOriginal()));
                att.setWidth(Utils.parseInteger(image.getMediaWidth()));
                att.setHeight(Utils.parseInteger(image.getMediaHeight()));

                // With currentPic 0, slot 0 is replaced only when the adapter count equals the
                // list size; otherwise the image is appended, so an empty list receives it at
                // index 0.
                if (currentPic == 0) {
                    if (mAdapter.getCount() > 0 && list.size() == mAdapter.getCount()) {
                        list.remove(currentPic);
                        list.add(0, att);
                    } else {
                        list.add(att);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // For a later slot the old image is removed and the new one appended, e.g.
                    // list [A, B, C] with currentPic 1 becomes [A, C, D]; removal is skipped when
                    // currentPic is past the end of the list.
                    if(mAdapter.getCount() > 1 && currentPic < list.size()) list.remove(currentPic);
                    list.add(att);
                    mAdapter.notifyDataSetChanged();
                }
                // Here the hint follows the adapter count, not the list size as in the other
                // places.
                if (mAdapter.getCount() > 0) {
                    textView1.setVisibility(View.GONE);
                } else {
                    textView1.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.btn_commit)
    void commitBtnClick() {
        // The checks run in order and stop at the first failure, so only one message shows; a
        // money value that parses to 0 is rejected just like an empty one.
        if (TextUtils.isEmpty(nameTv.getText())) {
            ToastHelper.show(this, R.string.empty_finance_pay_add_1);
        } else if (TextUtils.isEmpty(moneyTv.getText())) {
            ToastHelper.show(this, R.string.empty_finance_pay_add_2);
        } else if (Utils.parseDouble(moneyTv.getText().toString())==0) {
            ToastHelper.show(this, R.string.empty_finance_pay_add_6);
        } else if (TextUtils.isEmpty(statusTv.getText())) {
            ToastHelper.show(this, R.string.empty_finance_pay_add_3);
        } else if (TextUtils.isEmpty(reasonTv.getText())) {
            ToastHelper.show(this, R.string.empty_finance_pay_add_4);
        } else if (list.size() == 0) {
            ToastHelper.show(this, R.string.empty_finance_pay_add_5);
        } else {
            FinanceDataPayModel model = new FinanceDataPayModel();
            LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
            // The ids come from the tags set in onCreate or by the pickers and are converted
            // through toString before parsing.
            model.setStorId(Utils.parseInteger(storNameTv.getTag().toString()));
            model.setPerId(Utils.parseInteger(nameTv.getTag().toString()));
            model.setMoney(Utils.parseDouble(moneyTv.getText().toString()));
            model.setPayStatus(Utils.parseInteger(statusTv.getTag().toString()));
            model.setPayCause(reasonTv.getText().toString());
            model.setCreatorId(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
            // The id is copied only when editing; commitModel also chooses the update call from
            // isUpdate.
            if (isUpdate) {
                model.setId(this.model.getId());
            }

            // With two images, the Alipay voucher at index 1 is uploaded first and then chains
            // into uploadPicture for index 0; with one image only the pay voucher is sent; any
            // other count submits nothing.
            if (list.size() == 2) {
                uploadPicture1(model);
            } else if (list.size() == 1) {
                uploadPicture(model);
            }
        }
    }

    /**
     * Uploads the image at index 0 as the pay voucher unless it is the unchanged URL from the
     * record being edited, then commits. A failed upload ends the chain quietly, so nothing is
     * saved and no message is shown.
     */
    void uploadPicture(final FinanceDataPayModel model) {
        if (this.model == null || (this.model != null && !list.get(0).getUrl().equals(this.model.getPayVoucher()))) {
            UploadManager.uploadPhoto(2, list.get(0).getLocalPath(), (o) -> {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    // The first URL returned by the upload is stored on the record.
                    model.setPayVoucher(((List<String>) response.info).get(0));
                    commitModel(model);
                }
            }, getRemark() + R.id.btn_commit);
        } else {
            model.setPayVoucher(list.get(0).getUrl());
            commitModel(model);
        }
    }

    /**
     * Follows the same pattern for index 1 and the Alipay voucher, but continues into
     * uploadPicture instead of committing, so both URLs are set before commitModel runs.
     */
    void uploadPicture1(final FinanceDataPayModel model) {
        if (this.model == null || (this.model != null && !list.get(1).getUrl().equals(this.model.getAlipayVoucher()))) {
            UploadManager.uploadPhoto(2, list.get(1).getLocalPath(), (o) -> {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    model.setAlipayVoucher(((List<String>) response.info).get(0));
                    uploadPicture(model);
                }
            }, getRemark() + R.id.btn_commit);
        } else {
            model.setAlipayVoucher(list.get(1).getUrl());
            uploadPicture(model);
        }
    }

    /**
     * Saves through the update or the add call depending on isUpdate; on success it sets
     * RESULT_OK, closes the screen and clears cached images for the list, and in every case it
     * shows the response message.
     */
    void commitModel(final FinanceDataPayModel model) {
        if (isUpdate) {
            FinanceManager.finance_updateFinDataPay(this, model, (response) -> {
                Response response1 = (Response) response;
                if (response1.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    setResult(RESULT_OK);
                    finish();
                    // finish only schedules the close, so this cache clearing still runs
                    // afterwards.
                    Utils.clearPicCache(list);
                }
                ToastHelper.show(this, response1.getMessage(this));
            });
        } else {
            FinanceManager.finance_addPayRecord(this, model, (o) -> {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    setResult(RESULT_OK);
                    finish();
                    Utils.clearPicCache(list);
                }
                ToastHelper.show(this, response.getMessage(this));
            });
        }
    }
}
