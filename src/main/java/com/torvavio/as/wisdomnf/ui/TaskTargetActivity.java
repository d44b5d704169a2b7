/*
 * Lets a user enter seven numeric targets for one store and task and send them to the server, or
 * view an earlier set read-only. startActivity packs the store id, task id, a shift type and an
 * optional TargetDecModel into the intent. onCreate restores these, locks the inputs when a model
 * was passed, and requests reference values that fill the text views beside each input.
 * commitClick checks the inputs, builds a new TargetDecModel and submits it through TaskManager,
 * closing the screen only when the server reports success.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.TargetDecModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.Date;
import java.util.List;

public class TaskTargetActivity extends BaseActivity {

    public static final String PARAM_STORID = "TaskTargetActivity:storId";
    public static final String PARAM_TASKID = "TaskTargetActivity:taskId";
    public static final String PARAM_TYPE = "TaskTargetActivity:type";
    public static final String PARAM_MODEL = "TaskTargetActivity:model";

    /**
     * Values for the type extra; onCreate forwards type to the reference request without comparing
     * it to these two.
     */
    public static final int type_Mor = 1;//早班
    public static final int type_Eve = 2;//晚班

    /**
     * Each measure has an EditText ending in T for the user's entry and a TextView ending in C for
     * the reference value from the server; groups 1 and 2 repeat the same three measures.
     */
    @BindView(R.id.text_recharge_t)
    EditText rechargeTTv;
    @BindView(R.id.text_recharge_c)
    TextView rechargeCTv;

    @BindView(R.id.text_new_member_t1)
    EditText newMemberTTv1;
    @BindView(R.id.text_new_member_c1)
    TextView newMemberCTv1;
    @BindView(R.id.text_drink_in_t1)
    EditText drinkInTTv1;
    @BindView(R.id.text_drink_in_c1)
    TextView drinkInCTv1;
    @BindView(R.id.text_drink_num_t1)
    EditText drinkNumTTv1;
    @BindView(R.id.text_drink_num_c1)
    TextView drinkNumCTv1;

    @BindView(R.id.text_new_member_t2)
    EditText newMemberTTv2;
    @BindView(R.id.text_new_member_c2)
    TextView newMemberCTv2;
    @BindView(R.id.text_drink_in_t2)
    EditText drinkInTTv2;
    @BindView(R.id.text_drink_in_c2)
    TextView drinkInCTv2;
    @BindView(R.id.text_drink_num_t2)
    EditText drinkNumTTv2;
    @BindView(R.id.text_drink_num_c2)
    TextView drinkNumCTv2;
    @BindView(R.id.btn_commit)
    TextView commitBtn;

    /**
     * Copied from the intent in onCreate and read later by the history button and by commitClick,
     * so they are set before either can run.
     */
    int storId;
    int taskId;
    int type;

    /**
     * A null model opens the screen for editing; a non-null model travels as a Serializable extra
     * and puts the screen in read-only mode.
     */
    public static void startActivity(Context context, Integer storId, int taskId, int type, TargetDecModel model) {
        Intent intent = new Intent(context, TaskTargetActivity.class);
        intent.putExtra(PARAM_STORID, storId);
        intent.putExtra(PARAM_TASKID, taskId);
        intent.putExtra(PARAM_TYPE, type);
        intent.putExtra(PARAM_MODEL, model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before ButterKnife.bind, because binding searches the
        // window's views and throws if a required one is missing.
        setContentView(R.layout.activity_task_target);
        ButterKnife.bind(this);
        setTitle(R.string.activity_task_target);

        // A missing store id, task id or type defaults to 0.
        storId = getIntent().getIntExtra(PARAM_STORID, 0);
        taskId = getIntent().getIntExtra(PARAM_TASKID, 0);
        type = getIntent().getIntExtra(PARAM_TYPE, 0);
        TargetDecModel targetModel = (TargetDecModel) getIntent().getSerializableExtra(PARAM_MODEL);
        setRightImage(R.mipmap.ic_task_commit_history);
        setRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TaskTargetListActivity for the same store in either mode.
                TaskTargetListActivity.startActivity(TaskTargetActivity.this, storId, 1, null);
            }
        });
        // An already submitted target is shown read-only
        if (targetModel != null) {
            // Binding has already attached the click listener, which makes the button clickable,
            // so clickability is switched off here after bind so that it stays off; the gray
            // background marks the button as inactive.
            commitBtn.setClickable(false);
            commitBtn.setBackgroundResource(R.drawable.click_gray_color);

            rechargeTTv.setEnabled(false);
            // Each input shows the stored value through a format resource and is disabled so it
            // cannot be edited.
            rechargeTTv.setText(getString(R.string.value_money_1, targetModel.getRechargeT()));
            newMemberTTv1.setEnabled(false);
            newMemberTTv1.setText(getString(R.string.value_num_1, targetModel.getNewMemberT1()));
            drinkInTTv1.setEnabled(false);
            drinkInTTv1.setText(getString(R.string.value_money_1, targetModel.getDrinkInT1()));
            drinkNumTTv1.setEnabled(false);
            drinkNumTTv1.setText(getString(R.string.value_num_2, targetModel.getDrinkNumT1()));

            newMemberTTv2.setEnabled(false);
            newMemberTTv2.setText(getString(R.string.value_num_1, targetModel.getNewMemberT2()));
            drinkInTTv2.setEnabled(false);
            drinkInTTv2.setText(getString(R.string.value_money_1, targetModel.getDrinkInT2()));
            drinkNumTTv2.setEnabled(false);
            drinkNumTTv2.setText(getString(R.string.value_num_2, targetModel.getDrinkNumT2()));
        }
        // Runs in both modes, so reference values appear next to submitted targets as well as next
        // to empty inputs.
        TaskManager.targetDec_referenceByStorId(this, storId, taskId, type, apiResponse -> {
            if (apiResponse.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && apiResponse.info != null) {
                // Only the first element of the returned list is used.
                TargetDecModel model = (TargetDecModel) ((List) apiResponse.info).get(0);
                if (model != null) {
                    rechargeCTv.setText(getText(model.getRechargeC()));

                    newMemberCTv1.setText(getText(model.getNewMemberC1()));
                    drinkInCTv1.setText(getText(model.getDrinkInC1()));
                    drinkNumCTv1.setText(getText(model.getDrinkNumC1()));

                    newMemberCTv2.setText(getText(model.getNewMemberC2()));
                    drinkInCTv2.setText(getText(model.getDrinkInC2()));
                    drinkNumCTv2.setText(getText(model.getDrinkNumC2()));
                }
            }
        });
    }

    /**
     * Takes a String, so it is an overload separate from Activity.getText(int); it wraps each
     * reference value in the value_reference format.
     */
    String getText(String o) {
        return getString(R.string.value_reference, o);
    }

    @OnClick(R.id.btn_commit)
    void commitClick() {
        double rechargeT = Utils.parseDouble(rechargeTTv.getText().toString());

        int newMemberT1 = Utils.parseInteger(newMemberTTv1.getText().toString());
        double drinkInT1 = Utils.parseDouble(drinkInTTv1.getText().toString());
        int drinkNumT1 = Utils.parseInteger(drinkNumTTv1.getText().toString());

        int newMemberT2 = Utils.parseInteger(newMemberTTv2.getText().toString());
        double drinkInT2 = Utils.parseDouble(drinkInTTv2.getText().toString());
        int drinkNumT2 = Utils.parseInteger(drinkNumTTv2.getText().toString());

        // All seven values must be strictly positive. For example, recharge 500 with 0 new members
        // in group 1 shows the empty_task_target toast and sends nothing.
        if (rechargeT <= 0d || newMemberT1 <= 0 || drinkInT1 <= 0d || drinkNumT1 <= 0 || newMemberT2 <= 0 || drinkInT2 <= 0d || drinkNumT2 <= 0) {
            ToastHelper.show(this, R.string.empty_task_target);
        } else {
            TargetDecModel model = new TargetDecModel();
            // The task date is the device's current date formatted as yyyy-MM-dd, and the creator
            // is the logged-in user.
            model.setTaskDate(Utils.getDate(new Date(), "yyyy-MM-dd"));
            model.setCreatorId(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
            model.setTaskId(taskId);
            model.setStorId(storId);
            model.setRechargeT(rechargeT);
            model.setNewMemberT1(newMemberT1);
            model.setDrinkInT1(drinkInT1);
            model.setDrinkNumT1(drinkNumT1);
            model.setNewMemberT2(newMemberT2);
            model.setDrinkInT2(drinkInT2);
            model.setDrinkNumT2(drinkNumT2);
            TaskManager.targetDec_commit(this, model, apiResponse -> {
                // The server's message is shown whatever the outcome. The screen closes only on
                // success, so after a failure the entered values stay on screen for another try.
                ToastHelper.show(this, apiResponse.getMessage(TaskTargetActivity.this));
                if (apiResponse.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    finish();
                }
            }, getRemark() + R.id.btn_commit);
        }
    }
}
