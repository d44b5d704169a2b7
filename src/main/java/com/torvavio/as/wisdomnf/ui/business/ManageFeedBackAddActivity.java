/*
 * Collects a feedback entry and submits it. Every entry has a title, content and optional photos;
 * type 1 also has a date, and other types have a suggestion type chosen from a list loaded from
 * the server. onCreate reads the type and init sets up the form. Tapping the shared text view
 * opens a date picker or the type picker, and the type list is fetched on the first tap. Photos
 * are added through the action sheet and the image-chosen callback, or come back edited from the
 * preview screen, and all of them are kept in list_photo. On commit the fields are checked, any
 * photos are uploaded first and their URLs copied onto the model, and only then is the model sent;
 * success closes the screen with RESULT_OK.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.UploadManager;
import com.torvavio.as.wisdomnf.manager.business.FeedbackManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.business.FeedBackModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.ImagePreviewActivity;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.business.adapter.ManageFeedBackAddAdapter;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.ActionSheet;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;
import com.torvavio.as.wisdomnf.widget.MyGridView;
import com.torvavio.as.wisdomnf.widget.PickerDialog;
import com.kbeanie.imagechooser.api.ChosenImage;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Form for adding feedback. type 1 shows the date label, and the date is sent as the complaint
 * time; any other type hides the label and the same text view becomes a picker for the suggestion
 * type, whose name is sent.
 */
public class ManageFeedBackAddActivity extends BaseActivity implements ActionSheet.ActionSheetListener , AdapterView.OnItemClickListener {

    /**
     * Request code for the preview screen; onActivityResult matches on it to take back the edited
     * photo list.
     */
    private static final int REQUEST_PHOTOS = 30001;

    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.text1)
    TextView textView1;
    /**
     * The visible text is what the user sees, while the tag holds a separate value: the yyyy-MM-dd
     * date for type 1, or the picker option's tag otherwise. For other types, commit sends the
     * text rather than the tag.
     */
    @BindView(R.id.text_1)
    TextView editText1;
    @BindView(R.id.text_3)
    EditText editText3;
    @BindView(R.id.text_4)
    EditText editText4;

    @BindView(R.id.gridview)
    MyGridView gridView;

    /**
     * 1 selects the complaint form with a date; any other value selects the suggestion form.
     */
    int type;

    ManageFeedBackAddAdapter adapter;

    /**
     * Built on the first type pick and reused after that; onDestroy dismisses it.
     */
    PickerDialog dialog1;

    /**
     * Suggestion types as picker options, fetched once; while it is empty, the next tap on text_1
     * fetches again.
     */
    List<PickerDialog.Picker.PickerInfo> list1 = new ArrayList<>();
    /**
     * Photos shown in the grid; this same list object goes to the adapter, the preview screen and
     * the upload, so it is changed in place with clear/addAll rather than replaced.
     */
    ArrayList<Attachment> list_photo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_feedback_add);
        ButterKnife.bind(this);

        // A missing extra gives 1, the complaint form.
        type = getIntent().getIntExtra("type", 1);
        init();
    }

    void init(){
        setTitle(type == 1? R.string.activity_manage_feedback_add_1 : R.string.activity_manage_feedback_add_2);
        textView1.setText(R.string.msg_manage_feedback_add_1);
        if(type == 1){
            view1.setVisibility(View.VISIBLE);

            Date date = new Date();
            editText1.setText(Utils.getDate(date, "yyyy-MM-dd"));
            // The tag must stay in yyyy-MM-dd form because the date picker parses it back with
            // that pattern and commit sends it as the complaint time.
            editText1.setTag(Utils.getDate(date, "yyyy-MM-dd"));
        }
        else {
            view1.setVisibility(View.GONE);
        }

        adapter = new ManageFeedBackAddAdapter(this, list_photo);
        adapter.enableEmpty(5);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Attachment item = (Attachment) parent.getItemAtPosition(position);
        if(parent.getAdapter() instanceof ManageFeedBackAddAdapter){
            // The placeholder cell is matched by identity against EMPTY_ATTACHMENT, so any other
            // cell is treated as a real photo.
            if(item == ManageFeedBackAddAdapter.EMPTY_ATTACHMENT){
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setTag("add-photo")
                        .setCancelButtonTitle(R.string.btn_cancel)
                        .setOtherButtonTitles(getString(R.string.btn_take_photo) , getString(R.string.btn_pick_photo))
                        .setCancelableOnTouchOutside(true)
                        .setListener(this)
                        .show();
            }
            else {
                // Opens the preview at the tapped photo, so grid positions are used as indexes
                // into list_photo; the edited list returns through onActivityResult under
                // REQUEST_PHOTOS.
                ImagePreviewActivity.startActivityForResult(this, list_photo, position, REQUEST_PHOTOS, true);
            }
        }
    }

    @OnClick(R.id.text_1)
    void onTextView1Click(){


        if(type == 1){
            DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
            config.setShowHour(false);
            config.setShowMinute(false);
            Calendar calendar = Calendar.getInstance();
            // Hours and minutes are hidden, and the year wheel runs from ten years before to ten
            // years after the current year.
            config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);
            // The picker starts at the date held in the tag, parsed with the same pattern that
            // wrote it.
            DateTimePickerDialog dialog = new DateTimePickerDialog(this,
                    Long.valueOf(Utils.toDate(editText1.getTag().toString(), "yyyy-MM-dd").getTime()), config);
            dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void OnDateTimeSet(AlertDialog dialog, long date) {
                    // The picked milliseconds are formatted once, and that string goes to both the
                    // text and the tag.
                    String time = Utils.getDate(new Date(date), "yyyy-MM-dd");
                    editText1.setText(time);
                    editText1.setTag(time);
                }
            });
        }
        else if(list1.size() == 0){

            // On the first tap for a suggestion form, the type list is fetched and the picker is
            // built inside the callback. If the request fails or returns no info, nothing is shown
            // and list1 stays empty, so the next tap tries again.
            FeedbackManager.findSuggestionTypeList(this, getRemark()+R.id.text_1, new Function() {
                @Override
                public void apply(Object o) {
                    Response response = (Response) o;
                    if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()
                            && response.info != null){
                        List<FeedBackModel> list_t = (List<FeedBackModel>) response.info;
                        for(FeedBackModel model : list_t){
                            // Each option keeps the whole model as well as the name it shows.
                            list1.add(new PickerDialog.Picker.PickerInfo(model, model.getName()));
                        }
                        initList1();
                    }
                }
            });
        }
        else {
            initList1();
        }
    }

    void initList1(){
        if(dialog1 == null) {
            // The first call builds the dialog, which shows itself; later calls refill and show it.
            dialog1 = new PickerDialog(this, new Object[]{list1}, PickerDialog.PARAM_ONEPICKER);

            dialog1.setOnPickerListener(new PickerDialog.onPickerListener() {

                @Override
                public void onPickerSet(PickerDialog.Picker.PickerInfo... value) {
                    // The text gets the chosen name, which commit sends for non-date types; the
                    // tag gets the option's tag.
                    editText1.setText(value[0].getValue());
                    editText1.setTag(value[0].getTag());
                }

                @Override
                public void onValueChanged(PickerDialog.Picker.PickerInfo... value) {

                }
            });
        }
        else {
            // Reloads the options from list1 before showing the dialog again.
            dialog1.initPicker1(list1);
            dialog1.show();
        }
    }

    @OnClick(R.id.btn_commit)
    void commitBtnClick(){
        if (clickCheck(R.id.btn_commit)) {
            // Checks run in order and stop at the first empty field, showing that field's message;
            // the date is required only for type 1.
            if(type == 1 && TextUtils.isEmpty(editText1.getText())){
                ToastHelper.show(this, R.string.empty_manage_feedback_add_1_1);
            }
            else if(TextUtils.isEmpty(editText3.getText())){
                ToastHelper.show(this, R.string.empty_manage_feedback_add_1_3);
            }
            else if(TextUtils.isEmpty(editText4.getText())){
                ToastHelper.show(this, R.string.empty_manage_feedback_add_1_4);
            }
            else {
                final FeedBackModel model = new FeedBackModel();
                LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
                // Department and partner ids come from the logged-in user. The model is fully
                // built before any upload so the upload callback only has to add image URLs.
                model.setDeptId(loginInfo.getUserBean().getDepartmentId());
                model.setParternerId(loginInfo.getUserBean().getId());
                model.setTitle(editText3.getText().toString());
                model.setContent(editText4.getText().toString());
                model.setType(type);
                if(type == 1){
                    model.setComplaintTime((String) editText1.getTag());
                }
                else {
                    // 建议类型：选中的类型名
                    model.setName(editText1.getText().toString());
                }

                // With photos, the upload runs first and commit is called from its callback; with
                // no photos, commit runs at once.
                if(list_photo.size() > 0){
                    List<String> list_t = new ArrayList<>();
                    for(Attachment att : list_photo){
                        list_t.add(att.getLocalPath());
                    }
                    UploadManager.uploadPhoto(4, list_t, new Function() {
                        @Override
                        public void apply(Object o) {
                            Response response = (Response) o;
                            if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()){
                                List<String> list = (List<String>) response.info;
                                try {
                                    // uploaded urls go to setImgUrl1, setImgUrl2, ... in order
                                    for(int i = 0; i < list.size(); i++){
                                        // For example, three returned URLs call setImgUrl1,
                                        // setImgUrl2 and setImgUrl3. A URL with no matching setter
                                        // throws and is caught below, so commit is not reached for
                                        // that attempt.
                                        Method method = model.getClass().getDeclaredMethod("setImgUrl"+(i+1), String.class);
                                        method.invoke(model, list.get(i));
                                    }
                                    commit(model);
                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            else {
                                // A failed upload shows the server message and leaves the form
                                // filled in for another try.
                                ToastHelper.show(ManageFeedBackAddActivity.this, response.getMessage(ManageFeedBackAddActivity.this));
                            }
                        }
                    }, getRemark()+R.id.btn_commit);

                }
                else {
                    commit(model);
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(dialog1 != null){
            // Dismissing here keeps the picker from outliving the activity's window.
            dialog1.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The preview result replaces the list's contents in place, then the grid redraws.
        if(requestCode == REQUEST_PHOTOS && resultCode == RESULT_OK){
            List<Attachment> list = data.getParcelableArrayListExtra("images");
            list_photo.clear();
            list_photo.addAll(list);
            adapter.notifyDataSetChanged();
        }

        // Every result, including the one handled above, is still passed on to BaseActivity.
        super.onActivityResult(requestCode, resultCode, data);
    }

    void commit(FeedBackModel model){

        FeedbackManager.commit(this, model, new Function() {
            @Override
            public void apply(Object o) {
                Response response = (Response)o;
                // The server message is shown whether the commit succeeded or failed; only success
                // closes the screen.
                ToastHelper.show(response.getMessage());
                if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()){
                    setResult(RESULT_OK);
                    finish();

                    // finish only schedules the close, so list_photo can still be read when its
                    // cached pictures are cleared afterwards.
                    Utils.clearPicCache(list_photo);
                }
            }
        });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Only the sheet tagged "add-photo" in onItemClick is handled; index 0 is the first other
        // button, take photo.
        if("add-photo".equals(actionSheet.getTag())) {
            // 294: take a photo, 291: pick from gallery
            chooseImage(index == 0 ? 294 : 291);
        }
    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        // The chooser callback can arrive off the main thread, so the grid is changed inside
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Attachment att = new Attachment(new File(image.getFilePathOriginal()));
                // The chooser reports the size as strings, which are parsed to integers for the
                // attachment.
                att.setWidth(Utils.parseInteger(image.getMediaWidth()));
                att.setHeight(Utils.parseInteger(image.getMediaHeight()));

                adapter.add(att);

            }
        });
    }
}
