/*
 * Shows the task main screen with two title-bar icon actions. One opens TaskHistoryActivity. The
 * other opens TaskEditActivity with a Task prefilled from the logged-in user's stored task fields,
 * or with null when there is no user or the user's mode is null.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.zhwk.Task;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

public class MainTaskActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_task);
        setTitle(R.string.activity_main_task);
        // The click listeners below pair the history action with the second listener setter and
        // the edit action with the first.
        setRightImage(R.mipmap.ic_task_edit, R.mipmap.ic_task_history);

        setRightImage1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainTaskActivity.this, TaskHistoryActivity.class));
            }
        });

        setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null unless a current user with a non-null mode exists.
                Task task = null;
                LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();

                if (null != loginInfo && null != loginInfo.getMode()) {

                    // Score, approver, executors, start and end strings and the enable flag are
                    // all copied from the login record.
                    task = new Task();

                    task.setScore(loginInfo.getScore());
                    task.setApproverId(loginInfo.getApproverId());
                    task.setApproverName(loginInfo.getApproverName());
                    task.setExecutors(loginInfo.getExecutors());
                    task.setExecutorNames(loginInfo.getExecutorNames());
                    task.setStartDateStr(loginInfo.getStartTimeStr());
                    task.setEndDateStr(loginInfo.getEndTimeStr());
                    task.setEnable(loginInfo.getEnable());
                }

                // The task may be null here.
                TaskEditActivity.startActivity(MainTaskActivity.this, 2, task);
            }
        });
    }
}
