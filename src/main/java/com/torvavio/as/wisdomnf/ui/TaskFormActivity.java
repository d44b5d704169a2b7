/*
 * Shows a two-option task form, lets the user pick one option and possibly give a reason, then
 * submits it through TaskManager. A caller opens it with startActivityForResult, whose extras
 * onCreate copies into fields. The option click handlers store the pick in chooseType and redraw
 * through choose. commitBtnClick validates the pick and the reason, then sends a report or a
 * response depending on type, and finishes with RESULT_OK only when the server reports success.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.PushTaskModel;
import com.torvavio.as.wisdomnf.model.TaskOptionModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;

public class TaskFormActivity extends BaseActivity {

    @BindView(R.id.image_select_1)
    ImageView selectIv1;
    @BindView(R.id.image_select_2)
    ImageView selectIv2;
    @BindView(R.id.text_reason)
    EditText reasonTv;
    @BindView(R.id.btn_commit)
    Button commitBtn;

    public static final String PARAM_STORID = "TaskMorEveMeetActivity:storId";
    public static final String PARAM_TASKTYPEID = "TaskMorEveMeetActivity:taskTypeId";
    public static final String PARAM_IDENTITY = "TaskMorEveMeetActivity:identity";
    public static final String PARAM_TYPE = "TaskMorEveMeetActivity:type";
    public static final String PARAM_TITLE = "TaskOptionActivity:title";
    TaskOptionModel model;
    int taskTypeId;
    /**
     * 0 查询单个通报  1查询答复
     */
    int type;

    /**
     * Current pick: 0 means nothing chosen, 2 is the first option and 1 the second; commit refuses
     * 0 and otherwise sends the value as the done flag.
     */
    int chooseType = 0;

    int storId = 0;



    /**
     * Set to false when the form opens with identity 1, so option taps are ignored.
     */
    boolean clickable = true;

    /**
     * The caller's onActivityResult gets RESULT_OK only after a successful commit; backing out
     * leaves the default result.
     */
    public static void startActivityForResult(Activity activity, int storId, int taskTypeId, String title, int identity, int requestCode,int type) {
        Intent intent = new Intent(activity, TaskFormActivity.class);
        intent.putExtra(PARAM_STORID, storId);
        intent.putExtra(PARAM_TASKTYPEID, taskTypeId);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_IDENTITY, identity);
        intent.putExtra(PARAM_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_form);
        ButterKnife.bind(this);

        // A missing extra falls back to 0, so an omitted type takes the report path and an omitted
        // identity gives an editable form.
        storId = getIntent().getIntExtra(PARAM_STORID, 0);
        taskTypeId = getIntent().getIntExtra(PARAM_TASKTYPEID, 0);
        String title = getIntent().getStringExtra(PARAM_TITLE);
        int identity = getIntent().getIntExtra(PARAM_IDENTITY, 0);
        type = getIntent().getIntExtra(PARAM_TYPE, 0);
        setTitle(title);
        // Identity 1 opens the form read-only: option taps do nothing, the reason box is disabled
        // and the commit button is hidden.
        if (identity == 1) {
            clickable = false;
            reasonTv.setEnabled(false);
            commitBtn.setVisibility(View.GONE);
        } else {
            reasonTv.setEnabled(true);
            commitBtn.setVisibility(View.VISIBLE);
        }

        // Both options start unchecked; branch 0 of choose leaves the reason box enabled or
        // disabled as set just above.
        choose(0);
    }

    /**
     * The parameter shadows the field, so callers store chooseType before calling. The first
     * option (2) disables the reason box and the second (1) enables it, since only 1 needs a
     * reason at commit.
     */
    void choose(int chooseType) {
        if (chooseType == 2) {
            selectIv1.setImageResource(R.mipmap.ic_task_checked);
            selectIv2.setImageResource(R.mipmap.ic_task_unchecked);
            reasonTv.setEnabled(false);
        } else if (chooseType == 1) {
            selectIv1.setImageResource(R.mipmap.ic_task_unchecked);
            selectIv2.setImageResource(R.mipmap.ic_task_checked);
            reasonTv.setEnabled(true);
        } else {
            selectIv1.setImageResource(R.mipmap.ic_task_unchecked);
            selectIv2.setImageResource(R.mipmap.ic_task_unchecked);
        }

    }

    @OnClick(R.id.view_select_1)
    void viewSelect1Click() {
        if (clickable) {
            chooseType = 2;
            choose(chooseType);
        }
    }

    @OnClick(R.id.view_select_2)
    void viewSelect2Click() {
        if (clickable) {
            chooseType = 1;
            choose(chooseType);
        }

    }


    @OnClick(R.id.btn_commit)
    void commitBtnClick() {
        if (clickCheck(R.id.btn_commit)) {
            // Checks run in order: no pick fails first, then pick 1 needs text. For example, pick
            // 1 with an empty box shows the second message and sends nothing.
            if (chooseType != 1 && chooseType != 2) {
                ToastHelper.show(this, R.string.empty_task_form_1);
            } else if (chooseType == 1 && TextUtils.isEmpty(reasonTv.getText())) {
                ToastHelper.show(this, R.string.empty_task_form_2);
            }else if(type == 0){
                TaskOptionModel model = new TaskOptionModel();
                model.setStorId(storId);
                model.setIsDone(chooseType);
                model.setTaskId(String.valueOf(taskTypeId));
                model.setIsQueryOption(1);
                model.setCreatorId(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
                model.setReason(reasonTv.getText().toString());

                TaskManager.taskReport_commit(this, model, response -> {
                    // Only the success code closes the form with RESULT_OK. Any other code keeps
                    // it open for another try, and the server message is shown either way.
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    ToastHelper.show(this, response.getMessage(this));
                }, getRemark() + R.id.btn_commit);
            }else {
                // The reason text is sent even when the first option has disabled the reason box.
                PushTaskModel model = new PushTaskModel();
                model.setReceiverId(taskTypeId);
                model.setIsDone(chooseType);
                model.setReason(reasonTv.getText().toString());
                model.setCreatorId(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
                TaskManager.taskResponse_commit(this, model, response -> {
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    ToastHelper.show(this, response.getMessage(this));
                }, getRemark() + R.id.btn_commit);
            }
        }
    }
}
