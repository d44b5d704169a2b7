/*
 * Collects a daily turnover record for one date: amounts for bank, Alipay and other channels, each
 * with up to five voucher photos, plus the person and the date. The three photo groups follow the
 * same path. A tap on the grid's empty cell opens an action sheet and then the image chooser, and
 * `onImageChosen` adds the photo. A tap on an existing photo opens a preview, whose returned list
 * replaces the group. On commit, the form is checked and every photo path is uploaded in one call.
 * The returned remote paths go into the voucher fields, the record is submitted, and on success a
 * task report is sent and the screen closes with `RESULT_OK`.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.FinanceManager;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.manager.UploadManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.FinanceDataTurnedModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.TaskOptionModel;
import com.torvavio.as.wisdomnf.model.UserModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.FinanceAddImageAdapter;
import com.torvavio.as.wisdomnf.ui.adapter.ImageAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.ActionSheet;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;
import com.torvavio.as.wisdomnf.widget.PickerDialog;
import com.kbeanie.imagechooser.api.ChosenImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The screen also listens for action sheet buttons and grid taps. The `photoType` field is shared
 * between the grid tap that opens the sheet and the later image callback, so those calls must
 * happen in that order for a photo to land in the right group.
 */
public class FinanceTurnedAddActivity extends BaseActivity implements ActionSheet.ActionSheetListener, AdapterView.OnItemClickListener {

    /**
     * Intent extra key for the initial date. `timeClick` parses the date back with the pattern
     * "yyyy-MM-dd", so callers should pass that format.
     */
    public static final String PARAM_DATE = "FinanceTurnedAddActivity:date";

    /**
     * Request codes for the image preview, one per group. `onActivityResult` uses them to decide
     * which list the returned images replace.
     */
    private static final int REQUEST_BANK_PHOTOS = 20001;
    private static final int REQUEST_ALIPAY_PHOTOS = 20002;
    private static final int REQUEST_OTHER_PHOTOS = 20003;
    /**
     * Attachments shown in each group's grid; each list is the backing data of the matching
     * adapter, so changes must be followed by a notify or go through the adapter.
     */
    final ArrayList<Attachment> list_bank = new ArrayList<>();
    final ArrayList<Attachment> list_alipay = new ArrayList<>();
    final ArrayList<Attachment> list_other = new ArrayList<>();
    // 用户信息
    final List<PickerDialog.Picker.PickerInfo> list_user = new ArrayList<>();
    /**
     * Passed to the image preview on every launch; it is never changed here.
     */
    boolean isShowDeleteBtn = true;
    /**
     * Set by `onItemClick` when an empty cell is tapped and read by `onImageChosen`. It starts at
     * zero, which matches no group, so an image arriving before any such tap is dropped.
     */
    int photoType = 0;
    private final static int PHOTOTYPE_BANK = 1;
    private final static int PHOTOTYPE_ALIPAY = 2;
    private final static int PHOTOTYPE_OTHER = 3;
    /**
     * Each adapter wraps the list of the same name, so `add` on it also grows that list, which the
     * commit reads.
     */
    FinanceAddImageAdapter mBankAdapter;
    FinanceAddImageAdapter mAlipayAdapter;
    FinanceAddImageAdapter mOtherAdapter;
    @BindView(R.id.view_time)
    View timeView;
    @BindView(R.id.text_stor_name)
    TextView storNameTv;
    @BindView(R.id.text_name)
    TextView nameTv;
    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.text_bank)
    TextView bankTv;
    @BindView(R.id.view_bank_grid)
    GridView bankGridView;
    @BindView(R.id.text_bank_money)
    EditText bankMoneyTv;
    @BindView(R.id.text_alipay)
    TextView alipayTv;
    @BindView(R.id.view_alipay_grid)
    GridView alipayGridView;
    @BindView(R.id.text_alipay_money)
    EditText alipayMoneyTv;
    @BindView(R.id.text_other)
    TextView otherTv;
    @BindView(R.id.view_other_grid)
    GridView otherGridView;
    @BindView(R.id.text_other_money)
    EditText otherMoneyTv;
    @BindView(R.id.text_money)
    TextView moneyTv;

    /**
     * Starts this screen for a result; the caller gets `RESULT_OK` only after a record has been
     * saved.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String date) {
        Intent intent = new Intent(activity, FinanceTurnedAddActivity.class);
        intent.putExtra(PARAM_DATE, date);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Binds views, gives each grid its adapter with `enableEmpty(5)`, and attaches one shared
     * watcher to all three amount fields. It then fills the form with defaults from the logged-in
     * user. The user's id and the date are stored in view tags, because the commit reads the tags,
     * not the displayed text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_turned_add);
        ButterKnife.bind(this);
        setTitle(R.string.activity_finance_turned_add);
        mBankAdapter = new FinanceAddImageAdapter(this, list_bank);
        mBankAdapter.enableEmpty(5);
        bankGridView.setOnItemClickListener(this);
        bankGridView.setAdapter(mBankAdapter);
        mAlipayAdapter = new FinanceAddImageAdapter(this, list_alipay);
        mAlipayAdapter.enableEmpty(5);
        alipayGridView.setOnItemClickListener(this);
        alipayGridView.setAdapter(mAlipayAdapter);
        mOtherAdapter = new FinanceAddImageAdapter(this, list_other);
        mOtherAdapter.enableEmpty(5);
        otherGridView.setOnItemClickListener(this);
        otherGridView.setAdapter(mOtherAdapter);
        bankMoneyTv.addTextChangedListener(textWatcher);
        alipayMoneyTv.addTextChangedListener(textWatcher);
        otherMoneyTv.addTextChangedListener(textWatcher);
        String date = getIntent().getStringExtra(PARAM_DATE);
        // The displayed name and the id tag are set as a pair; `showDialog` later replaces both
        // together.
        nameTv.setText(AccountInfo.getInstance().getCurrentUser().getUserBean().getRealName());
        nameTv.setTag(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
        timeTv.setText(date);
        timeTv.setTag(date);
        storNameTv.setText(AccountInfo.getInstance().getCurrentUser().getUserBean().getDepartmentName());
    }

    @OnClick(R.id.view_name)
    void nameViewClick() {
        List<UserModel> list = new ArrayList<>();
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        // The user list is fetched once and cached in `list_user`. Later taps skip the request and
        // open the picker straight away. A response with null info opens no picker.
        if (list_user.size() == 0) {
            StorManager.findUserListById(this, loginInfo.getAccountId(), new Function() {
                @Override
                public void apply(Object o) {
                    Response response = (Response) o;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        if (response.info != null) {
                            // Cleared before filling so a repeated response cannot leave duplicate
                            // entries.
                            list_user.clear();
                            List<UserModel> list_t = (List<UserModel>) response.info;
                            for (UserModel model : list_t) {
                                PickerDialog.Picker.PickerInfo info = new PickerDialog.Picker.PickerInfo();
                                info.setValue(model.getRealName());
                                info.setTag(model.getId());
                                list_user.add(info);
                            }
                            showDialog();
                        }
                    } else
                        ToastHelper.show(FinanceTurnedAddActivity.this, response.getMessage(FinanceTurnedAddActivity.this));
                }
            });
        } else
            showDialog();
    }

    @OnClick(R.id.view_time)
    void timeClick() {
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        config.setShowHour(false);
        config.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);
        // The picker starts at the date currently held in the tag, which onCreate took from the
        // intent. The year range is ten years either side of today, so with today in 2024 it runs
        // 2020-10 to 2034 as 2014..2034.
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, Utils.toDate(timeTv.getTag().toString(), "yyyy-MM-dd").getTime(), config);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // Text and tag are formatted with the same pattern, so both hold a "yyyy-MM-dd"
                // string.
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                String time_tag = new SimpleDateFormat("yyyy-MM-dd").format(date);
                timeTv.setText(time);
                timeTv.setTag(time_tag);
            }
        });
    }

    /**
     * Builds a single-column picker over the cached users; each entry's value is the real name and
     * its tag the user id.
     */
    void showDialog() {
        final PickerDialog picker = new PickerDialog(this, new Object[]{list_user}, PickerDialog.PARAM_ONEPICKER);
        picker.setOnPickerListener(new PickerDialog.onPickerListener() {
            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... value) {
            }

            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... value) {
                picker.dismiss();
                // Only the first picked value is used, since the picker has one column.
                nameTv.setText(value[0].getValue());
                nameTv.setTag(value[0].getTag());
            }
        });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Only sheets built with the "add-photo" tag in `onItemClick` start the chooser. Index 0
        // is the first title, take photo, and any other index picks from the gallery.
        if ("add-photo".equals(actionSheet.getTag())) {
            // 294: take a photo, 291: pick from the gallery
            chooseImage(index == 0 ? 294 : 291);
        }
    }

    /**
     * The preview returns the whole remaining image list under "images", so the group's list is
     * replaced rather than merged. The hint text view is shown only while the group is empty.
     * Results with other codes or without `RESULT_OK` leave the lists unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_BANK_PHOTOS) {
            if (resultCode == Activity.RESULT_OK) {
                List<Attachment> list = data.getParcelableArrayListExtra("images");
                list_bank.clear();
                list_bank.addAll(list);
                if (list_bank.size() == 0) {
                    bankTv.setVisibility(View.VISIBLE);
                } else {
                    bankTv.setVisibility(View.GONE);
                }
                mBankAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_ALIPAY_PHOTOS) {
            if (resultCode == Activity.RESULT_OK) {
                List<Attachment> list = data.getParcelableArrayListExtra("images");
                list_alipay.clear();
                list_alipay.addAll(list);
                if (list_alipay.size() == 0) {
                    alipayTv.setVisibility(View.VISIBLE);
                } else {
                    alipayTv.setVisibility(View.GONE);
                }
                mAlipayAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_OTHER_PHOTOS) {
            if (resultCode == Activity.RESULT_OK) {
                List<Attachment> list = data.getParcelableArrayListExtra("images");
                list_other.clear();
                list_other.addAll(list);
                if (list_other.size() == 0) {
                    otherTv.setVisibility(View.VISIBLE);
                } else {
                    otherTv.setVisibility(View.GONE);
                }
                mOtherAdapter.notifyDataSetChanged();
            }
        }

        // Called after the local handling, so `BaseActivity` still receives every result,
        // including those from the image chooser.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The adapter check means only image adapters are handled. The placeholder cell is recognised
     * by reference against `ImageAdapter.EMPTY_ATTACHMENT`, not by content.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Attachment item = (Attachment) adapterView.getItemAtPosition(position);
        if (item != null && adapterView.getAdapter() instanceof ImageAdapter) {
            if (item == ImageAdapter.EMPTY_ATTACHMENT) {
                // The grid's view id picks the group. A grid with any other id leaves `photoType`
                // as it was.
                if (adapterView.getId() == R.id.view_bank_grid) {
                    photoType = PHOTOTYPE_BANK;
                } else if (adapterView.getId() == R.id.view_alipay_grid) {
                    photoType = PHOTOTYPE_ALIPAY;
                } else if (adapterView.getId() == R.id.view_other_grid) {
                    photoType = PHOTOTYPE_OTHER;
                }
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setTag("add-photo")
                        .setCancelButtonTitle(R.string.btn_cancel)
                        .setOtherButtonTitles(getString(R.string.btn_take_photo), getString(R.string.btn_pick_photo))
                        .setCancelableOnTouchOutside(true)
                        .setListener(this)
                        .show();
            } else {
                // The preview gets the group's list, the tapped position and the group's request
                // code, so its result flows back into the same list in `onActivityResult`.
                if (adapterView.getId() == R.id.view_bank_grid) {
                    ImagePreviewActivity.startActivityForResult(this, list_bank, position, REQUEST_BANK_PHOTOS, isShowDeleteBtn);
                } else if (adapterView.getId() == R.id.view_alipay_grid) {
                    ImagePreviewActivity.startActivityForResult(this, list_alipay, position, REQUEST_ALIPAY_PHOTOS, isShowDeleteBtn);
                } else if (adapterView.getId() == R.id.view_other_grid) {
                    ImagePreviewActivity.startActivityForResult(this, list_other, position, REQUEST_OTHER_PHOTOS, isShowDeleteBtn);
                }
            }
        }
    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        // The chooser callback can arrive off the main thread. Adapters and views must be touched
        // on the UI thread, so all work is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Attachment att = new Attachment(new File(image.getFilePathOriginal()));
                // Width and height come from the chooser as strings and are parsed to integers for
                // the attachment.
                att.setWidth(Utils.parseInteger(image.getMediaWidth()));
                att.setHeight(Utils.parseInteger(image.getMediaHeight()));
                // The group comes from the last empty-cell tap, and `adapter.add` appends to the
                // matching list. Since the add comes just before the count check, the hint ends up
                // hidden whenever the count is positive.
                if (photoType == PHOTOTYPE_BANK) {
                    mBankAdapter.add(att);
                    if (mBankAdapter.getCount() > 0) {
                        bankTv.setVisibility(View.GONE);
                    } else {
                        bankTv.setVisibility(View.VISIBLE);
                    }
                } else if (photoType == PHOTOTYPE_ALIPAY) {
                    mAlipayAdapter.add(att);
                    if (mAlipayAdapter.getCount() > 0) {
                        alipayTv.setVisibility(View.GONE);
                    } else {
                        alipayTv.setVisibility(View.VISIBLE);
                    }
                } else if (photoType == PHOTOTYPE_OTHER) {
                    mOtherAdapter.add(att);
                    if (mOtherAdapter.getCount() > 0) {
                        otherTv.setVisibility(View.GONE);
                    } else {
                        otherTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_commit)
    void commitBtnClick() {
        // `clickCheck` in the base class can reject the tap, and the method then returns before
        // any validation or upload.
        if (!clickCheck(R.id.btn_commit)) {
            return;
        }
        // Checks run in a fixed order and only the first failure is shown. The order is: name,
        // date, a positive bank amount, photos for any filled-in Alipay or other amount, and
        // finally at least one bank photo.
        if (TextUtils.isEmpty(nameTv.getText())) {
            ToastHelper.show(this, R.string.empty_finance_turned_add_1);
        } else if (TextUtils.isEmpty(timeTv.getText())) {
            ToastHelper.show(this, R.string.empty_finance_turned_add_5);
        } else if (TextUtils.isEmpty(bankMoneyTv.getText()) || Utils.parseDouble(bankMoneyTv.getText().toString()) <= 0) {
            ToastHelper.show(this, R.string.empty_finance_turned_add_2);
        } else if (!TextUtils.isEmpty(alipayMoneyTv.getText()) && Utils.parseDouble(alipayMoneyTv.getText().toString()) >= 0 && list_alipay.size() == 0) {
            ToastHelper.show(this, R.string.empty_finance_turned_add_6);
        } else if (!TextUtils.isEmpty(otherMoneyTv.getText()) && Utils.parseDouble(otherMoneyTv.getText().toString()) >= 0 && list_other.size() == 0) {
            ToastHelper.show(this, R.string.empty_finance_turned_add_7);
        } else if (list_bank.size() == 0) {
            ToastHelper.show(this, R.string.empty_finance_turned_add_3);
        } else {
            final FinanceDataTurnedModel model = new FinanceDataTurnedModel();
            LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
            model.setStorId(loginInfo.getRegionId());
            // The person and date come from the view tags, set in `onCreate` or by the pickers,
            // not from the visible text.
            model.setPerId(Utils.parseInteger(nameTv.getTag().toString()));
            model.setBankMoney(Utils.parseDouble(bankMoneyTv.getText().toString()));
            model.setAlipayMoney(alipayMoneyTv.getText().toString() == null ? null : Utils.parseDouble(alipayMoneyTv.getText().toString()));
            model.setOtherMoney(otherMoneyTv.getText().toString() == null ? null : Utils.parseDouble(otherMoneyTv.getText().toString()));
            // The total is the `Double` that the text watcher left in the tag. Passing the bank
            // check means the bank field has text, so the watcher has run and the tag is set.
            model.setMoney((Double) moneyTv.getTag());
            model.setCreatorId(loginInfo.getUserBean().getId());
            model.setTurnDateStr(timeTv.getTag().toString());
            // Local paths are added in the order bank, Alipay, other. The callback depends on this
            // order to map each returned path back to its group.
            List<String> list_t = new ArrayList<>();
            setUploadList(list_t, list_bank);
            setUploadList(list_t, list_alipay);
            setUploadList(list_t, list_other);
            // One upload covers all groups. Only a success code with non-null info goes on to fill
            // vouchers and commit.
            UploadManager.uploadPhoto(2, list_t, new Function() {
                @Override
                public void apply(Object o) {
                    Response response = (Response) o;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        if (response.info != null) {
                            List<String> list = new ArrayList<>();
                            list.addAll((List<String>) response.info);
                            // A returned count different from the total number of local photos
                            // stops the commit, because the index mapping below would then be off.
                            if (list.size() != list_bank.size() + list_alipay.size() + list_other.size()) {
                                ToastHelper.show(FinanceTurnedAddActivity.this, R.string.error_upload_picture_failed);
                            } else {
                                // uploaded paths come back in the order bank, alipay, other
                                int index = 0;
                                // Worked example: with two bank photos, one Alipay and none other,
                                // the list has three paths. Index 0 becomes bank voucher 1, index
                                // 1 bank voucher 2, and index 2 Alipay voucher 1. At most five per
                                // group are read.
                                if (list_bank.size() > 0)
                                    model.setBankVoucher1(list.get(index++));
                                if (list_bank.size() > 1)
                                    model.setBankVoucher2(list.get(index++));
                                if (list_bank.size() > 2)
                                    model.setBankVoucher3(list.get(index++));
                                if (list_bank.size() > 3)
                                    model.setBankVoucher4(list.get(index++));
                                if (list_bank.size() > 4)
                                    model.setBankVoucher5(list.get(index++));
                                if (list_alipay.size() > 0)
                                    model.setAlipayVoucher1(list.get(index++));
                                if (list_alipay.size() > 1)
                                    model.setAlipayVoucher2(list.get(index++));
                                if (list_alipay.size() > 2)
                                    model.setAlipayVoucher3(list.get(index++));
                                if (list_alipay.size() > 3)
                                    model.setAlipayVoucher4(list.get(index++));
                                if (list_alipay.size() > 4)
                                    model.setAlipayVoucher5(list.get(index++));
                                if (list_other.size() > 0)
                                    model.setOtherVoucher1(list.get(index++));
                                if (list_other.size() > 1)
                                    model.setOtherVoucher2(list.get(index++));
                                if (list_other.size() > 2)
                                    model.setOtherVoucher3(list.get(index++));
                                if (list_other.size() > 3)
                                    model.setOtherVoucher4(list.get(index++));
                                if (list_other.size() > 4)
                                    model.setOtherVoucher5(list.get(index));
                                // The record is submitted only after all voucher paths are set on
                                // the model.
                                commitModel(model);
                            }
                        } else
                            ToastHelper.show(FinanceTurnedAddActivity.this, R.string.error_upload_picture_failed);
                    }
                }
            }, getRemark() + R.id.btn_commit);
        }
    }

    /**
     * Sends a task report for the current user's region with today's date. It is called only after
     * a record has been saved, and no callback is passed.
     */
    private void taskCommit() {
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        TaskOptionModel option = new TaskOptionModel();
        option.setStorId(loginInfo.getRegionId());
        option.setTaskId("7");
        option.setIsQueryOption(2);
        option.setCreatorId(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
        option.setTaskDateStr(Utils.getDate(new Date()));
        TaskManager.taskReport_commit(this, option, null, null);
    }

    /**
     * Appends each attachment's local path to `dest`, keeping the order of `source`.
     */
    void setUploadList(List<String> dest, List<Attachment> source) {
        for (Attachment att : source) {
            dest.add(att.getLocalPath());
        }
    }

    /**
     * Shared by all three amount fields. Every edit recomputes the total from all three fields, so
     * the total does not depend on which field changed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Each field is parsed separately and added together. For example, 100.5, 20 and 0
            // give 120.5.
            double money = Utils.parseDouble(bankMoneyTv.getText().toString()) + Utils.parseDouble(alipayMoneyTv.getText().toString()) + Utils.parseDouble(otherMoneyTv.getText().toString());
            moneyTv.setText(getString(R.string.value_money_1, money));
            // The tag holds the numeric total as a `Double` for the commit, while the text holds
            // the formatted string.
            moneyTv.setTag(money);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Saves the record and shows the server's message whatever the result. Task report, result,
     * finish and cache cleanup happen only on success.
     */
    void commitModel(FinanceDataTurnedModel model) {
        FinanceManager.finance_addTurnedRecord(this, model, new Function() {
            @Override
            public void apply(Object o) {
                Response response = (Response) o;
                ToastHelper.show(FinanceTurnedAddActivity.this, response.getMessage(FinanceTurnedAddActivity.this));
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    // The order is: task report, then `RESULT_OK`, then finish, so the caller sees
                    // a saved record. The picture caches of all three groups are cleared after the
                    // record is saved.
                    taskCommit();
                    setResult(Activity.RESULT_OK);
                    finish();
                    Utils.clearPicCache(list_alipay);
                    Utils.clearPicCache(list_bank);
                    Utils.clearPicCache(list_other);
                }
            }
        });
    }

}
