/*
 * Shows a submitted work report read-only from a TaskOptionModel passed in the intent, with three
 * buttons that open its linked pages. onCreate fills the six text views from the model. When the
 * caller set hasHistory and the current user's identity is 2, it also adds a history button that
 * opens the target list for the user's region and the model's task id. If the model extra is
 * missing, the views stay empty and no history button is added.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.TaskOptionModel;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Utils;

public class TaskCurWorkInfoActivity extends BaseActivity{
    public static final String PARAM_MODEL = "TaskCurWorkInfoActivity:model";
    /**
     * The key's text only has to agree between startActivity and onCreate, which both use this
     * constant.
     */
    public static final String PARAM_HISTORY = "TaskOptionInfoActivity:hasHistory";
    @BindView(R.id.text_stor_name)
    TextView storNameTv;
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
    TaskOptionModel model;
    public static void startActivity(Context context,TaskOptionModel model,boolean hasHistory){
    Intent intent=new Intent(context,TaskCurWorkInfoActivity.class);
    intent.putExtra(PARAM_MODEL,model);
    intent.putExtra(PARAM_HISTORY,hasHistory);
    context.startActivity(intent);
}
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_cur_work_info);
        ButterKnife.bind(this);
        setTitle(R.string.activity_task_cur_work_info);
        model=(TaskOptionModel)getIntent().getSerializableExtra(PARAM_MODEL);
        if(model!=null){
            // A missing extra counts as false, so the history button appears only when a caller
            // asked for it.
            boolean hasHistory=getIntent().getBooleanExtra(PARAM_HISTORY,false);
            if(hasHistory&&AccountInfo.getInstance().getCurrentUser().
                    getUserIdentity().intValue()== 2){
                setRightImage(R.mipmap.ic_task_commit_history);
                setRightViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here the task id is a string parsed by Utils.parseInteger, whereas
                        // TaskCurWorkActivity passes the numeric getId.
                        TaskTargetListActivity.startActivity(TaskCurWorkInfoActivity.this, AccountInfo.getInstance().getCurrentUser().getRegionId(),
                                2,Utils.parseInteger(model.getTaskId()));
                    }
                });
            }


            storNameTv.setText(model.getStorName());
            // Shows the report's stored creation time string, not the current time.
            timeTv.setText(model.getCreateTimeStr());
            addrTv.setText(model.getAddr());
            cashierTv.setText(model.getCashierWork());
            waiterTv.setText(model.getWaiterWork());
            managerTv.setText(model.getManagerWork());
        }
    }
    @OnClick(R.id.btn_1)
    void btn1Click(){
        // Same targets as in TaskCurWorkActivity: the first and second URLs open in
        // WebViewActivity, and the third in WebViewVideoActivity.
        WebViewActivity.startActivity(TaskCurWorkInfoActivity.this,getString(R.string.msg_task_commit_2),model.getUrl1(),0);
    }
    @OnClick(R.id.btn_2)
    void btn2Click(){
        WebViewActivity.startActivity(TaskCurWorkInfoActivity.this,getString(R.string.msg_task_commit_3),model.getUrl2(),0);
    }
    @OnClick(R.id.btn_3)
    void btn3Click(){
        WebViewVideoActivity.startActivity(TaskCurWorkInfoActivity.this,getString(R.string.msg_task_commit_4),model.getUrl3());
    }
}
