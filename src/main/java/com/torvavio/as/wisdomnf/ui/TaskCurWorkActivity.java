/*
 * Shows a form for reporting current work on a task option passed in the intent, fills in the
 * address from the device location, and submits the report. onCreate reads the model, stamps the
 * current time into timeTv, and starts location updates. Each location fix calls refresh until an
 * address lookup succeeds and sets enable to true. commitClick then checks the model's completion
 * time, enable and the three work fields before it builds and sends a new TaskOptionModel.
 * Location updates are started in onCreate and onStart, stopped in onStop and destroyed in
 * onDestroy.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.TaskOptionModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.util.baidu.BaiduLocationUtil;

import java.util.Date;

public class TaskCurWorkActivity extends BaseActivity{
    /**
     * Extra key under which startActivity stores the serializable model and onCreate reads it
     * back.
     */
    public static final String PARAM_MODEL = "TaskCurWorkActivity:model";
    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.text_addr)
    TextView addrTv;
    @BindView(R.id.text_cashier)
    TextView cashierTv;
    @BindView(R.id.text_waiter)
    TextView waiterTv;
    @BindView(R.id.text_manager)
    TextView managerTv;
    @BindView(R.id.view_table)
    TableLayout tableView;
    TaskOptionModel model;
    /**
     * True only after an address lookup has returned success; every refresh clears it first. It
     * gates both automatic refreshes from location fixes and submission.
     */
    boolean enable;
    public static void startActivity(Context context,TaskOptionModel model){
        Intent intent=new Intent(context,TaskCurWorkActivity.class);
        intent.putExtra(PARAM_MODEL,model);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_cur_work);
        ButterKnife.bind(this);
        model=(TaskOptionModel)getIntent().getSerializableExtra(PARAM_MODEL);
        if(model!=null){
            setTitle(model.getOptions());
        }
        setRightImage(R.mipmap.ic_task_commit_history);
        setRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history list for the current user's region and this task's id, passing
                // the constant 2 as shown.
                TaskTargetListActivity.startActivity(TaskCurWorkActivity.this, AccountInfo.getInstance().getCurrentUser().getRegionId(),
                        2,model.getId());
            }
        });
        Date today=new Date();
        timeTv.setText(Utils.getDate(today,"HH:mm"));
        // The tag keeps the full date string while the label shows only hours and minutes.
        // commitClick sends the tag as the task date, so the submitted time is when the screen
        // opened, not when the report was sent.
        timeTv.setTag(Utils.getDate(today));

        enable=false;
        BaiduLocationUtil.getInstance().start();
        BaiduLocationUtil.getInstance().setLocationListener(new BaiduLocationUtil.LocationListener() {
            @Override
            public void getLocation(BaiduLocationUtil.MLocation location) {
                // Once an address has resolved, later fixes are ignored, so the shown address
                // stays put; only the refresh button changes it after that.
                if (!enable)
                    refresh(location);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        BaiduLocationUtil.getInstance().start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaiduLocationUtil.getInstance().stop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaiduLocationUtil.getInstance().destroy();
    }
    @OnClick(R.id.btn_refresh)
    void refreshClick(){
        // Uses the last location BaiduLocationUtil holds instead of waiting for a new fix, and
        // refreshes even when enable is already true.
        BaiduLocationUtil.MLocation location=BaiduLocationUtil.getInstance().getLocation();
        refresh(location);
    }
    /**
     * Starts an asynchronous address lookup; the placeholder text below is set immediately and is
     * replaced only if the lookup succeeds, so a failed lookup leaves the placeholder and enable
     * false.
     */
    private void refresh(BaiduLocationUtil.MLocation location) {
        enable=false;
        TaskManager.taskReport_getLocation(this,location.longitude,
                location.latitude,response -> {
                    if (response.errorCode==PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()){
                        addrTv.setText(((JSONObject)response.extra).getString("addr"));
                        enable=true;
                    }
                });
        addrTv.setText(R.string.msg_task_commit_1);
    }
    @OnClick(R.id.btn_commit)
    void commitClick(){
        // A fresh model is built for the submission; the completion-time check below tests the
        // passed-in model.
        TaskOptionModel task=new TaskOptionModel();
        // The checks run in this order and only the first failing one is shown; for example, an
        // already completed task shows msg_task_commit even when the address and all fields are
        // filled.
        if(model.getCompleteTime()!=null){
            ToastHelper.show(this,R.string.msg_task_commit);
        } else if(!enable){
            ToastHelper.show(this,R.string.empty_task_commit);
        } else if (TextUtils.isEmpty(cashierTv.getText())||TextUtils.isEmpty(waiterTv.getText())||
                TextUtils.isEmpty(managerTv.getText())) {
            ToastHelper.show(this,getString(R.string.empty_task_cur_work));
        }else{
            // The store id is the user's region id, and the task id is the model's numeric id
            // turned into a string.
            task.setIsQueryOption(1);
            task.setStorId(AccountInfo.getInstance().getCurrentUser().getRegionId());
            task.setTaskDateStr(timeTv.getTag().toString());
            task.setTaskId(String.valueOf(model.getId()));
            task.setCreatorId(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
            task.setAddr(addrTv.getText().toString());
            task.setCashierWork(cashierTv.getText().toString());
            task.setWaiterWork(waiterTv.getText().toString());
            task.setManagerWork(managerTv.getText().toString());
            // A missing "exeTime" preference is sent as an empty string.
            task.setStrTag(PreferenceUtil.getString("exeTime",""));
            // The last argument is getRemark() joined with the commit button's id.
            TaskManager.taskReport_commit(this, task, response -> {
                if (response.errorCode==PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()){
                    // On success the activity returns RESULT_OK and closes; the toast below shows
                    // the response message on success and on failure alike.
                    setResult(RESULT_OK);
                    finish();
                }
                ToastHelper.show(TaskCurWorkActivity.this,response.getMessage(TaskCurWorkActivity.this));
            },getRemark()+R.id.btn_commit);
        }
    }
    @OnClick(R.id.btn_1)
    void btn1Click(){
        // Buttons 1 and 2 open the model's first and second URLs in WebViewActivity with 0 as the
        // last argument; button 3 opens the third URL in WebViewVideoActivity.
        WebViewActivity.startActivity(TaskCurWorkActivity.this,getString(R.string.msg_task_commit_2),model.getUrl1(),0);
    }
    @OnClick(R.id.btn_2)
    void btn2Click(){
        WebViewActivity.startActivity(TaskCurWorkActivity.this,getString(R.string.msg_task_commit_3),model.getUrl2(),0);
    }
    @OnClick(R.id.btn_3)
    void btn3Click(){
        WebViewVideoActivity.startActivity(TaskCurWorkActivity.this,getString(R.string.msg_task_commit_4),model.getUrl3());
    }
}
