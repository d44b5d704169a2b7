/*
 * Lists TaskTypeModel records fetched with taskdone_list and reopens the task screen for a tapped
 * record's date. onCreate requests the records for the current user's department and copies a
 * successful result into list, which the adapter wraps. It then posts a message to handler so the
 * adapter refreshes, while a failed request shows its message as a toast. The DeptModel from the
 * launch intent survives state saves and takes the tapped item's date.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.TaskTypeModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.business.adapter.TaskBusinessHistoryAdapter;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskBusinessHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.listview)
    ListView listView;
    TaskBusinessHistoryAdapter adapter;
    DeptModel model;
    List<TaskTypeModel> list = new ArrayList<>();

    /**
     * Any message refreshes the adapter, whatever its what value. The handler is created with the
     * activity, so the refresh runs on that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_business_history);
        setTitle(R.string.activity_task_business_history);
        ButterKnife.bind(this);
        model = (DeptModel)getIntent().getSerializableExtra("model");
        adapter = new TaskBusinessHistoryAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setHeaderDividersEnabled(true);
        listView.setFooterDividersEnabled(true);
        // The department id comes from the logged-in user, not from model.
        TaskManager.taskdone_list(this, AccountInfo.getInstance().getCurrentUser().getUserBean().getDepartmentId(), response -> {

            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                list.clear();
                // The contents are replaced in place because the adapter holds this list object.
                list.addAll((List) response.info);
                handler.sendEmptyMessage(0);
            } else {
                ToastHelper.show(response.getMessage());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TaskTypeModel item = (TaskTypeModel) parent.getItemAtPosition(position);
        // Changes the shared model's date. The reopened screen gets showHistory false, so it shows
        // no history link.
        model.setTaskStartDate(item.getTaskDate());
        TaskBusinessActivity.startActivity(this,model,false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if(outState!=null){
            outState.putSerializable("model",model);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so a saved model replaces the one read from the intent.
        if(savedInstanceState!=null&&savedInstanceState.containsKey("model")){
            model = (DeptModel)savedInstanceState.getSerializable("model");
        }
    }
}
