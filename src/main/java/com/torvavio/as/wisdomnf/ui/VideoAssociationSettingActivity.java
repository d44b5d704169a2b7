/*
 * A screen where the user picks a store and a video task from two picker dialogs, sees the
 * prescribed start and end times for that pair, edits either time as HH:mm and submits them. The
 * store and task lists are requested once in onCreate and fill shared picker lists that the
 * dialogs read. Each choice is kept in a view tag: textView1 holds the Integer store id and
 * textView2 holds the whole VideoModel. Every pick calls initTime, which queries only once both
 * tags are set. Commit checks the four fields in order, sends the values, and closes the screen
 * when the server reports success.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.manager.VideoMonitorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;
import com.torvavio.as.wisdomnf.widget.PickerDialog;
import com.torvavio.as.wisdomnf.widget.PickerDialog.Picker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoAssociationSettingActivity extends BaseActivity {

    /**
     * Shows the chosen store's name. Its tag is the store id set by the store picker, and a null
     * tag means no store has been chosen yet, which both onCommitBtnClick and initTime test.
     */
    @BindView(R.id.text_1)
    TextView textView1;
    /**
     * Shows the chosen task's name. Its tag is the VideoModel itself, whose task id, type and exe
     * time are sent on both the time query and the save.
     */
    @BindView(R.id.text_2)
    TextView textView2;
    /**
     * Holds the start time as HH:mm text, either loaded by initTime or picked by hand; commit
     * rejects it when empty.
     */
    @BindView(R.id.text_3)
    TextView textView3;
    /**
     * Holds the end time as HH:mm text, filled the same way as textView3.
     */
    @BindView(R.id.text_4)
    TextView textView4;

    /**
     * The backing lists and the picker lists are filled together. listStorePicker and
     * listTaskPicker are cleared and refilled on each successful load, so they are empty until
     * the first one.
     */
    List<DeptModel> listStore = new ArrayList<>();
    List<Picker.PickerInfo> listStorePicker = new ArrayList<>();
    List<VideoModel> listTask = new ArrayList<>();
    List<Picker.PickerInfo> listTaskPicker = new ArrayList<>();

    /**
     * Both pickers are built on the first click of their row and reused afterwards; onDestroy
     * dismisses whichever ones exist.
     */
    PickerDialog storePicker = null;
    PickerDialog taskPicker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_association_setting);
        setTitle(R.string.activity_video_association_setting);
        ButterKnife.bind(this);

        // Null callbacks load the data ahead of the first click; each call does nothing when its
        // list already holds entries.
        getStoreList(null);
        getOptionList(null);
    }

    @OnClick(R.id.view_1)
    void onView1Click() {
        // The first click builds the dialog around listStorePicker and requests the store list,
        // whose callback calls initPicker1. Later clicks only show the existing dialog.
        if (storePicker == null) {
            storePicker = new PickerDialog(this, new Object[]{listStorePicker}, PickerDialog.PARAM_ONEPICKER);
            storePicker.setOnPickerListener(new PickerDialog.onPickerListener() {
                @Override
                public void onPickerSet(Picker.PickerInfo... value) {
                    storePicker.hide();
                    textView1.setText(value[0].getValue());
                    textView1.setTag(value[0].getTag());
                    // Runs after the tag is set, so the time query uses the newly picked store.
                    initTime();
                }

                @Override
                public void onValueChanged(Picker.PickerInfo... value) {

                }
            });
            // The callback runs only when this call actually fetches, which needs listStorePicker
            // to be empty, and only on a success response.
            getStoreList(new Function() {
                @Override
                public void apply(Object value) {
                    storePicker.initPicker1(listStorePicker);
                }
            });
        } else {
            storePicker.show();
        }
    }

    @OnClick(R.id.view_2)
    void onView2Click() {
        if (taskPicker == null) {
            taskPicker = new PickerDialog(this, new Object[]{listTaskPicker}, PickerDialog.PARAM_ONEPICKER);
            taskPicker.setOnPickerListener(new PickerDialog.onPickerListener() {
                @Override
                public void onPickerSet(Picker.PickerInfo... value) {
                    taskPicker.hide();
                    textView2.setText(value[0].getValue());
                    // The picker tag is the VideoModel placed there by getOptionList, so the model
                    // lands on textView2.
                    textView2.setTag(value[0].getTag());
                    initTime();
                }

                @Override
                public void onValueChanged(Picker.PickerInfo... value) {

                }
            });
            getOptionList(new Function() {
                @Override
                public void apply(Object value) {
                    taskPicker.initPicker1(listTaskPicker);
                }
            });
        } else {
            taskPicker.show();
        }
    }

    @OnClick(R.id.view_3)
    void onView3Click() {
        showTimeSelectDialog(textView3);
    }

    @OnClick(R.id.view_4)
    void onView4Click() {
        showTimeSelectDialog(textView4);
    }

    @OnClick(R.id.btn_commit)
    void onCommitBtnClick() {
        // The first failing check shows its message and stops. For example, a store chosen but no
        // task shows message 2. Only the tags of the first two fields and the text of the last two
        // are checked.
        if (textView1.getTag() == null) {
            ToastHelper.show(R.string.msg_activity_video_association_setting_1);
        } else if (textView2.getTag() == null) {
            ToastHelper.show(R.string.msg_activity_video_association_setting_2);
        } else if (TextUtils.isEmpty(textView3.getText())) {
            ToastHelper.show(R.string.msg_activity_video_association_setting_3);
        } else if (TextUtils.isEmpty(textView4.getText())) {
            ToastHelper.show(R.string.msg_activity_video_association_setting_4);
        } else {
            VideoModel model = (VideoModel) textView2.getTag();
            // The store id and the task fields come from the two tags, the times from the text
            // fields, and the user id from the current account.
            VideoMonitorManager.setPrescribedTime(this, (Integer) textView1.getTag(), model.getTaskId(), model.getType(), model.getExeTime(),
                    textView3.getText().toString(), textView4.getText().toString(),
                    AccountInfo.getInstance().getCurrentUser().getUserBean().getId(),
                    new Function() {
                @Override
                public void apply(Object value) {
                    Response response=(Response)value;
                    // The server message is shown whatever the outcome. The screen closes only on
                    // the success code, so a failed save keeps the inputs for another try.
                    ToastHelper.show(response.getMessage());
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()){
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the open dialogs keeps them from outliving the activity's window.
        if (storePicker != null) {
            storePicker.dismiss();
        }
        if (taskPicker != null) {
            taskPicker.dismiss();
        }
    }

    /**
     * Returns early until both a store and a task are chosen. For example, picking the store first
     * returns here, and picking the task afterwards runs the query.
     */
    void initTime() {
        if (textView1.getTag() == null || textView2.getTag() == null) {
            return;
        }
        Integer storeId = (Integer) textView1.getTag();
        VideoModel model = (VideoModel) textView2.getTag();
        VideoMonitorManager.getPrescribedTime(this, storeId, model.getTaskId(), model.getType(), model.getExeTime(), new Function() {
            @Override
            public void apply(Object value) {
                Response response = (Response) value;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    try {
                        List<VideoModel> list = (List<VideoModel>) response.info;
                        // The first entry's times fill both fields. An empty list clears them so
                        // that times from an earlier pair don't carry over. A non-success
                        // response, or an exception while reading info, leaves the fields as they
                        // were.
                        if (list.size() > 0) {
                            VideoModel video = list.get(0);
                            textView3.setText(video.getStartTimeStr());
                            textView4.setText(video.getEndTimeStr());
                        }else {
                            textView3.setText("");
                            textView4.setText("");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    void getStoreList(final Function function) {
        // Guard: a request is made only while the picker list is empty; otherwise neither the
        // request nor the callback happens.
        if (listStorePicker.size() == 0) {
            // Stores are requested for the current user's organization id.
            StorManager.findStorListById(this, AccountInfo.getInstance().getCurrentUser().getOrgBean().getId(), new Function() {
                @Override
                public void apply(Object value) {
                    Response response = (Response) value;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        // Both lists are cleared before they are refilled.
                        listStore.clear();
                        listStorePicker.clear();
                        // A null info leaves both lists empty, but the callback still runs.
                        if (response.info != null) {
                            listStore.addAll((List<DeptModel>) response.info);
                        }
                        for (DeptModel deptModel : listStore) {
                            // The store id becomes the picker tag and the store name becomes the
                            // shown text; commit and initTime cast this tag to Integer.
                            Picker.PickerInfo info = new Picker.PickerInfo(deptModel.getId(), deptModel.getdName());
                            listStorePicker.add(info);
                        }
                        if (function != null) {
                            function.apply(true);
                        }
                    }
                }
            });
        }
    }

    void getOptionList(final Function function) {
        // Guard is on listTask, which is filled together with listTaskPicker in the callback.
        if (listTask.size() == 0) {
            VideoMonitorManager.getVideoOptionList(this, null, new Function() {
                @Override
                public void apply(Object value) {
                    Response response = (Response) value;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        listTask.clear();
                        listTaskPicker.clear();
                        if (response.info != null) {
                            listTask.addAll((List<VideoModel>) response.info);
                        }
                        for (VideoModel model : listTask) {
                            // The whole model is used as the tag, so later steps can read its task
                            // id, type and exe time without a lookup.
                            Picker.PickerInfo info = new Picker.PickerInfo(model, model.getTaskName());
                            listTaskPicker.add(info);
                        }
                        if (function != null) {
                            function.apply(true);
                        }
                    }
                }
            });
        }
    }

    void showTimeSelectDialog(final TextView textView) {
        // With year, month and day hidden, the dialog offers only the time of day, starting from
        // the current time.
        DateTimePicker.DateConfig yearDateConfig = new DateTimePicker.DateConfig();
        yearDateConfig.setShowYear(false);
        yearDateConfig.setShowMonth(false);
        yearDateConfig.setShowDay(false);
        DateTimePickerDialog datePicker = new DateTimePickerDialog(this, new Date().getTime(), yearDateConfig);
        datePicker.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                dialog.dismiss();
                // The picked milliseconds are formatted as HH:mm, so only hour and minute reach
                // the field and the value sent on commit.
                textView.setText(Utils.getDate(new Date(date), "HH:mm"));
            }
        });
    }
}
