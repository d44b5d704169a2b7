/*
 * Shows the detail of one target record: the store name and creation time in two text views, and
 * seven rows in a list, each built from a target value, a completed value and a rate read off the
 * passed model. Callers launch it through startActivity, which puts the model and a history flag
 * into the intent. onCreate reads them back, binds the views and fills the list that the adapter
 * already holds.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.TargetDecModel;
import com.torvavio.as.wisdomnf.ui.adapter.TaskTargetInfoAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskTargetInfoActivity extends BaseActivity {
    /**
     * Intent key for the model, which travels as a Serializable extra, so startActivity and
     * onCreate must use this same key.
     */
    public static final String PARAM_MODEL="TaskTargetInfoActivity:model";
    /**
     * Intent key for the history flag, which onCreate reads with a default of false when the extra
     * is absent.
     */
    public static final String PARAM_HISTORY="TaskOptionInfoActivity:hasHistory";
    @BindView(R.id.text_stor_name)
    TextView storNameTv;
    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.listview)
    MyListView listView;
    /**
     * The adapter holds this list by reference, and rows are added after the adapter is attached,
     * which is why a change notice follows.
     */
    List<TaskTargetInfoAdapter.MenuItem> list = new ArrayList<>();
    TaskTargetInfoAdapter mAdapter;

    public static void startActivity(Context mContext, TargetDecModel model, boolean hasHistory) {
        Intent intent = new Intent(mContext, TaskTargetInfoActivity.class);
        intent.putExtra(PARAM_MODEL,model);
        intent.putExtra(PARAM_HISTORY,hasHistory);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_target_info);
        setTitle(R.string.activity_task_target_info);
        ButterKnife.bind(this);
        // The cast expects the extra to be a TargetDecModel. An intent without it yields null,
        // which the check below handles.
        TargetDecModel model= (TargetDecModel) getIntent().getSerializableExtra(PARAM_MODEL);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        // With no model in the intent no adapter is set, so the list view stays empty and both
        // text views keep their layout text.
        if (model!=null){
            boolean hasHitory=getIntent().getBooleanExtra(PARAM_HISTORY,false);
            mAdapter=new TaskTargetInfoAdapter(this,list);
            listView.setAdapter(mAdapter);
            storNameTv.setText(model.getStorName());
            timeTv.setText(model.getCreateTimeStr());
            // Each row takes two string resources, a group label then a metric label, followed by
            // the target, completed and rate values. Rows one to four use the first group label
            // and rows five to seven the second. Only the first group has a recharge row.
            TaskTargetInfoAdapter.MenuItem item1=new TaskTargetInfoAdapter
                    .MenuItem(R.string.msg_task_target_info_1,R.string.msg_task_target_info_3,model.getRechargeT(),model.getRechargeC(),model.getRechargeRate());
            list.add(item1);
            TaskTargetInfoAdapter.MenuItem item2=new TaskTargetInfoAdapter
                    .MenuItem(R.string.msg_task_target_info_1,R.string.msg_task_target_info_4,model.getNewMemberT1(),model.getNewMemberC1(),model.getNewMemberRate1());
            list.add(item2);
            TaskTargetInfoAdapter.MenuItem item3=new TaskTargetInfoAdapter
                    .MenuItem(R.string.msg_task_target_info_1,R.string.msg_task_target_info_5,model.getDrinkInT1(),model.getDrinkInC1(),model.getDrinkInRate1());
            list.add(item3);
            TaskTargetInfoAdapter.MenuItem item4=new TaskTargetInfoAdapter
                    .MenuItem(R.string.msg_task_target_info_1,R.string.msg_task_target_info_6,model.getDrinkNumT1(),model.getDrinkNumC1(),model.getDrinkNumRate1());
            list.add(item4);
            TaskTargetInfoAdapter.MenuItem item5=new TaskTargetInfoAdapter
                    .MenuItem(R.string.msg_task_target_info_2,R.string.msg_task_target_info_4,model.getNewMemberT2(),model.getNewMemberC2(),model.getNewMemberRate2());
            list.add(item5);
            TaskTargetInfoAdapter.MenuItem item6=new TaskTargetInfoAdapter
                    .MenuItem(R.string.msg_task_target_info_2,R.string.msg_task_target_info_5,model.getDrinkInT2(),model.getDrinkInC2(),model.getDrinkInRate2());
            list.add(item6);
            TaskTargetInfoAdapter.MenuItem item7=new TaskTargetInfoAdapter
                    .MenuItem(R.string.msg_task_target_info_2,R.string.msg_task_target_info_6,model.getDrinkNumT2(),model.getDrinkNumC2(),model.getDrinkNumRate2());
            list.add(item7);
            // The seven rows were added after setAdapter, so this tells the adapter they now exist
            // and the list redraws them.
            mAdapter.notifyDataSetChanged();
        }
    }
}
