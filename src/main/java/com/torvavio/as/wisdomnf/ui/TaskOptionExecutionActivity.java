/*
 * Shows which departments have completed a task and which have not, for one organisation, task
 * type and start date, in two separate lists. startActivity packs the four parameters into the
 * Intent, and onCreate reads them back and binds two adapters over the two field lists. It then
 * queries TaskManager with the current user's region and identity. The reply callback splits the
 * returned departments by their completion flag, refreshes both adapters and calls displayView,
 * which shows each section only when its list has entries.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.TaskStorExecutionAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务执行情况
 */
public class TaskOptionExecutionActivity extends BaseActivity {

    /**
     * Intent extra keys; startActivity writes them and onCreate reads them back, so both sides
     * must use these same constants.
     */
    public static final String PARAM_NAME = "TaskOptionExecutionActivity:name";
    public static final String PARAM_ORGID = "TaskOptionExecutionActivity:orgId";
    public static final String PARAM_TASKTYPEID = "TaskOptionExecutionActivity:taskTypeId";
    public static final String PARAM_TASKSTARTDATE = "TaskOptionExecutionActivity:taskStartDate";

    @BindView(R.id.listview_1)
    MyListView listView1;
    @BindView(R.id.listview_2)
    MyListView listView2;
    @BindView(R.id.view_completed)
    View completedView;
    @BindView(R.id.view_uncompleted)
    View uncompletedView;

    /**
     * Both lists are handed to the adapters in onCreate and are only ever cleared and refilled in
     * place, so the adapters keep seeing the current contents; assigning new lists here later
     * would leave the adapters on the old ones.
     */
    List<DeptModel> list_completed = new ArrayList<>();
    List<DeptModel> list_uncompleted = new ArrayList<>();

    TaskStorExecutionAdapter mAdapter_completed;
    TaskStorExecutionAdapter mAdapter_uncompleted;

    public static void startActivity(Context context, Integer orgId, String name,
                                     Integer taskTypeId, String taskStartDate) {
        Intent intent = new Intent(context, TaskOptionExecutionActivity.class);
        intent.putExtra(PARAM_ORGID, orgId);
        intent.putExtra(PARAM_NAME, name);
        intent.putExtra(PARAM_TASKTYPEID, taskTypeId);
        intent.putExtra(PARAM_TASKSTARTDATE, taskStartDate);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_option_execution);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra(PARAM_NAME);
        // A missing task type falls back to 0 and a missing organisation id falls back to -1; both
        // values are passed to the query unchanged.
        int taskTypeId = getIntent().getIntExtra(PARAM_TASKTYPEID, 0);
        String taskStartDate = getIntent().getStringExtra(PARAM_TASKSTARTDATE);
        int orgId = getIntent().getIntExtra(PARAM_ORGID, -1);
        // The department name from the caller is substituted into the title string resource.
        setTitle(getString(R.string.activity_task_option_execution, title));

        mAdapter_completed = new TaskStorExecutionAdapter(this, list_completed);
        mAdapter_uncompleted = new TaskStorExecutionAdapter(this, list_uncompleted);
        // The first list view shows the uncompleted departments and the second shows the completed
        // ones.
        listView1.setAdapter(mAdapter_uncompleted);
        listView1.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        // Divider height is in pixels, so each separator is one pixel high.
        listView1.setDividerHeight(1);
        listView2.setAdapter(mAdapter_completed);
        listView2.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        listView2.setDividerHeight(1);

        // Both lists are still empty here, so both section views start hidden until the reply
        // fills them.
        displayView();

        // A logged-in user is required, because region and identity are read from it without a
        // null check.
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        TaskManager.taskType_findDeptCompletedList(this, loginInfo.getRegionId(),
                loginInfo.getUserIdentity(), orgId, taskTypeId, taskStartDate,
                o -> {
                    Response response = (Response) o;
                    // Only a success code with a non-null payload changes anything; on any other
                    // reply the screen keeps its current, initially empty, state and shows no
                    // message.
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() &&
                            response.info != null) {
                        // Both lists are cleared before refilling, so a repeated reply replaces
                        // the entries instead of appending duplicates.
                        list_completed.clear();
                        list_uncompleted.clear();
                        List<DeptModel> list_t = new ArrayList<>();
                        list_t.addAll((List<DeptModel>) response.info);
                        for (DeptModel model : list_t) {
                            // Only a flag of exactly 1 counts as completed, and every other value
                            // goes to the uncompleted list; for example, flags 1, 0, 1 give two
                            // completed and one uncompleted department.
                            if (model.getIsCompleted() == 1) {
                                list_completed.add(model);
                            } else {
                                list_uncompleted.add(model);
                            }
                        }
                        // Visibility is evaluated again after the split, so a section whose list
                        // stays empty remains hidden.
                        displayView();
                        mAdapter_completed.notifyDataSetChanged();
                        mAdapter_uncompleted.notifyDataSetChanged();
                    }
                });
    }

    void displayView(){
        if(list_completed.size() > 0){
            completedView.setVisibility(View.VISIBLE);
        }else{
            completedView.setVisibility(View.GONE);
        }
        if(list_uncompleted.size() > 0){
            uncompletedView.setVisibility(View.VISIBLE);
        }else{
            uncompletedView.setVisibility(View.GONE);
        }
    }
}
