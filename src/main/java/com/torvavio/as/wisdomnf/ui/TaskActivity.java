/*
 * Shows one department's tasks in three expandable lists and opens the matching screen for each
 * tapped task. The department arrives as an intent extra in onCreate, which also sets the toolbar
 * button by the current user's identity and hides all lists. Each onStart then runs getData, whose
 * two async callbacks refill the lists, notify the adapters and show each list only if it has
 * entries. Group and child taps read the backing lists and start other activities; only the
 * push-task flow returns a result handled here.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.views.MyExpandableListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.PushTaskModel;
import com.torvavio.as.wisdomnf.model.TaskTypeModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.TaskAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.business.TaskCommentActivity;
import com.torvavio.as.wisdomnf.ui.zhwk.TaskAssignActivity;
import com.torvavio.as.wisdomnf.ui.zhwk.TaskEditActivity;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.widget.MainPopMenu;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult acts only on RESULT_FORM_PUSH.
     */
    public final static int RESULT_OPTION = 20001;
    public final static int RESULT_MOREVEMEET = 20002;
    public final static int RESULT_FORM = 20003;
    public final static int RESULT_FORM_PUSH = 20004;
    public final static int RESULT_EDIT_STORE_INO = 20005;

    public static String PARAM_SHOWISDONE = "TaskActivity:showIsDone";
    /**
     * Key of the DeptModel extra, read back in onCreate with getSerializableExtra.
     */
    public static String PARAM_DEPT = "TaskActivity:dept";

    @BindView(R.id.listview_1)
    MyExpandableListView listView1;
    @BindView(R.id.listview_2)
    MyExpandableListView listView2;
    @BindView(R.id.listview_3)
    MyExpandableListView listView3;
    /**
     * One adapter per list view: 1 holds normal tasks, 2 emergency push tasks, 3 the remaining
     * task types.
     */
    TaskAdapter mAdapter1;
    TaskAdapter mAdapter2;
    TaskAdapter mAdapter3;
    List<TaskTypeModel> list1 = new ArrayList<>();
    List<PushTaskModel> list2 = new ArrayList<>();
    List<TaskTypeModel> list3 = new ArrayList<>();
    /**
     * Department being shown; its id, start date and account id feed the queries, and it is
     * forwarded to the option and form screens. Click handlers shadow it with a local model, hence
     * this.model.
     */
    DeptModel model;
    @BindView(R.id.view_normal)
    View normalView;
    @BindView(R.id.view_emergency)
    View emergencyView;
    @BindView(R.id.view_variable)
    View variableView;
    /**
     * Built lazily on the first showPopMenu and reused, so popMenuItemList is filled only once.
     */
    MainPopMenu popMenu;
    List<MainPopMenu.PopMenuItem> popMenuItemList = new ArrayList<>();

    /**
     * 开启页面
     * @param context
     * @param model
     */
    public static void startActivity(Context context, DeptModel model) {
        Intent intent = new Intent(context, TaskActivity.class);
        intent.putExtra(TaskActivity.PARAM_DEPT, model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        setTitle(R.string.activity_task);
        // Without this extra the field stays null and getData fails in onStart.
        model = (DeptModel) getIntent().getSerializableExtra(PARAM_DEPT);
        mAdapter1 = new TaskAdapter<>(this, list1);
        mAdapter2 = new TaskAdapter<>(this, list2);
        mAdapter3 = new TaskAdapter<>(this, list3);

        // Identity 2 gets an add icon opening the pop menu; identity 8 gets a text button; any
        // other identity gets no right-hand view.
        if (AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 2) {
            setRightImage(R.mipmap.ic_add);
            setRightViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopMenu();
                }
            });
        }else if(AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 8){
            setRightText(R.string.msg_task_text_3);
            setRightViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the id is set, taken from the user's own department rather than the
                    // shown one.
                    DeptModel model = new DeptModel();
                    model.setId(AccountInfo.getInstance().getCurrentUser().getUserBean().getDepartmentId());
                    TaskCommentActivity.startActivity(TaskActivity.this,model);
                }
            });
        }
        // Hides all three lists until getData has results.
        refreshView(null);

        listView1.setAdapter(mAdapter1);
        listView1.setOnGroupClickListener(this);
        listView1.setOnChildClickListener(this);
        // A null indicator removes the default expand arrow from group rows.
        listView1.setGroupIndicator(null);

        listView2.setAdapter(mAdapter2);
        listView2.setOnGroupClickListener(this);
        listView2.setOnChildClickListener(this);
        listView2.setGroupIndicator(null);

        listView3.setAdapter(mAdapter3);
        listView3.setOnGroupClickListener(this);
        listView3.setOnChildClickListener(this);
        listView3.setGroupIndicator(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from a screen that covered this one, so the
        // lists reload after each task screen.
        getData();
    }

    /**
     * Null hides every list; otherwise the view is matched by id and shown only when its backing
     * list is non-empty, e.g. list2 empty leaves listView2 gone.
     */
    void refreshView(ListView listView) {
        if (listView == null) {
            listView1.setVisibility(View.GONE);
            listView2.setVisibility(View.GONE);
            listView3.setVisibility(View.GONE);
        } else if (listView.getId() == listView1.getId()) {
            if (list1.size() > 0) {
                listView1.setVisibility(View.VISIBLE);
            } else {
                listView1.setVisibility(View.GONE);
            }
        } else if (listView.getId() == listView2.getId()) {
            if (list2.size() > 0) {
                listView2.setVisibility(View.VISIBLE);
            } else {
                listView2.setVisibility(View.GONE);
            }
        } else if (listView.getId() == listView3.getId()) {
            if (list3.size() > 0) {
                listView3.setVisibility(View.VISIBLE);
            } else {
                listView3.setVisibility(View.GONE);
            }
        }
    }

    void getData() {
        // Two independent requests; their callbacks may finish in either order, each touching only
        // its own lists.
        TaskManager.findNormal(this, model.getId(), model.getTaskStartDate()
                , (Response response) -> {
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        // Lists are cleared and refilled in place so a reload does not duplicate
                        // rows.
                        list1.clear();
                        list3.clear();
                        if (response.info != null) {
                            List<TaskTypeModel> tempList = new ArrayList<>();
                            tempList.addAll((List<TaskTypeModel>) response.info);
                            for (TaskTypeModel model : tempList) {
                                // Entries with a task type are dropped; of the rest, properties 0
                                // goes to list1, anything else, null included, to list3.
                                if (model.getTaskType() == null) {
                                    if(model.getProperties() != null && model.getProperties() == 0){
                                        list1.add(model);
                                    }else{
                                        list3.add(model);
                                    }
                                }
                            }
                            // Visibility is updated only when info is present, though the adapters
                            // below are notified whatever the outcome.
                            refreshView(listView1);
                            refreshView(listView3);
                        }
                    }
                    mAdapter1.notifyDataSetChanged();
                    mAdapter3.notifyDataSetChanged();
                }
        );
        TaskManager.getEmergencyTask(this, model.getAccountId(), model.getTaskStartDate(),
                (Response response) -> {
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        list2.clear();
                        if (response.info != null) {
                            list2.addAll((List<PushTaskModel>) response.info);
                        }
                        // On failure list2, its visibility and its adapter stay as they were.
                        refreshView(listView2);
                        mAdapter2.notifyDataSetChanged();
                    }
                }
        );
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (parent.getId() == R.id.listview_1||parent.getId() == R.id.listview_3) {
            TaskTypeModel model;
            if(parent.getId() == R.id.listview_1){
                model = list1.get(groupPosition);
            }else{
                model = list3.get(groupPosition);
            }
            LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
            // Behaviour is chosen by the task type id; the specific ids 10, 7, 9 and 8 only act
            // for identity 2 users.
            if (model.getId() == 4) {
                // no action for this task type
            }else if(model.getId() == 10){
                if(loginInfo.getUserIdentity() == 2){
                    // The whole assign string must be exactly "1"; a comma list such as "1,0,1"
                    // falls to the toast.
                    if ("1".equals(model.getAssign())) {
                        Intent intent = new Intent(this, MarketResearchActivity.class);
                        startActivityForResult(intent, RESULT_OPTION);
                    } else {
                        ToastHelper.show(R.string.msg_task_1);
                    }
                }
            }else if(model.getId() == 7){
                if(loginInfo.getUserIdentity() == 2){
                    if ("1".equals(model.getAssign())) {
                        Intent intent = new Intent(this, FinanceTurnedActivity.class);
                        startActivityForResult(intent, RESULT_OPTION);
                    } else {
                        ToastHelper.show(R.string.msg_task_1);
                    }
                }
            }else if(model.getId() == 9){
                if(loginInfo.getUserIdentity() == 2){
                    VideoListActivity.startActivity(this, AccountInfo.getInstance().getCurrentUser().getAccountId(), null);
                }
            }else if(model.getId() == 8){
                if(loginInfo.getUserIdentity() == 2) {
                    WebViewActivity.startActivity(this, getString(R.string.msg_marketing_1), PublicDefine.IP.NFWEBIP.getValue() + "marketing/index.jsp?regionId=" + loginInfo.getRegionId() + "&identity=" + loginInfo.getUserIdentity(), 0);
                }
            }else{
                if ("1".equals(model.getAssign())) {
                    // Stores the task id and first execution time in preferences before opening
                    // the option screen.
                    PreferenceUtil.put("taskId",model.getId().intValue());
                    PreferenceUtil.put("exeTime",model.getExeTime1());
                    TaskOptionActivity.startActivityForResult(this, this.model, model, RESULT_OPTION,model.getExeTime1());
                } else {
                    ToastHelper.show(R.string.msg_task_1);
                }
            }

        } else if (parent.getId() == R.id.listview_2) {
            // The tapped row's item is read from the list view and cast to PushTaskModel.
            TaskAdapter.TaskItem item = (TaskAdapter.TaskItem) parent.getItemAtPosition(groupPosition);
            PushTaskModel model = (PushTaskModel) item.model;
            int type = 0;
            // Type 2 is passed only to identity 2 users whose task's submitted value is not 2;
            // everyone else gets 0.
            if (AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 2&&model.getIsSubmitted().intValue() != 2) {
                type = 2;
            }
            WebViewActivity.startActivityForResult(this, getString(R.string.msg_task_text_2), model, type, RESULT_FORM_PUSH);
        }
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        if (parent.getId() == R.id.listview_1) {
            TaskTypeModel model;
            // Converts the group index into a packed then flat position to fetch the group's item.
            TaskAdapter.TaskItem taskItem = (TaskAdapter.TaskItem) parent.getItemAtPosition(
                    parent.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)));
            if (taskItem.model instanceof TaskTypeModel) {
                model = (TaskTypeModel) taskItem.model;
                // Assign holds one comma-separated flag per child, e.g. "1,0,1": child 1 reads "0"
                // and shows the toast, child 2 reads "1" and opens with exeTime3.
                String[] status = model.getAssign().split(",");
                String exeTime;

                // Child 0 uses exeTime1, child 1 exeTime2, and any higher index exeTime3.
                if(childPosition == 0){
                    exeTime = model.getExeTime1();
                }else if(childPosition == 1){
                    exeTime = model.getExeTime2();
                }else{
                    exeTime = model.getExeTime3();
                }
                if ("0".equals(status[childPosition])) {
                    ToastHelper.show(R.string.msg_task_1);
                } else {
                    PreferenceUtil.put("exeTime",exeTime);
                    TaskOptionActivity.startActivityForResult(this, this.model, model, RESULT_OPTION,exeTime);
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_FORM_PUSH) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // A zero or missing value, or no model, means nothing further is opened.
                    Integer value = data.getIntExtra("value", 0);
                    PushTaskModel model = (PushTaskModel) data.getSerializableExtra("model");
                    if (value != 0 && model != null) {
                        // Opens the reply form for the returned push task within the shown
                        // department.
                        TaskFormActivity.startActivityForResult(this, this.model.getId(), model.getId(), getString(R.string.value_reply), 2, RESULT_FORM, 1);
                    }
                }
            }
        }
    }

    void showPopMenu() {
        if (popMenu == null) {

            popMenu = new MainPopMenu(this);
            // Labels and icons are paired by index; getResourceId yields 0 when an icon entry is
            // missing.
            String[] strs = getResources().getStringArray(R.array.text_array_task_1);
            TypedArray array = getResources().obtainTypedArray(R.array.task_int);
            for (int i = 0; i < strs.length; i++) {
                popMenuItemList.add(new MainPopMenu.PopMenuItem(strs[i], array.getResourceId(i, 0)));
            }
            popMenu.addItems(popMenuItemList);
            popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Positions 0, 1 and 2 open the edit, assign and video-association screens;
                    // any other position only dismisses.
                    switch (i) {
                        case 0:
                            TaskEditActivity.startActivity(TaskActivity.this, 0, null);
                            break;
                        case 1:
                            startActivity(new Intent(TaskActivity.this, TaskAssignActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(TaskActivity.this, TaskVideoAssociationActivity.class));
                            break;
                    }
                    popMenu.dismiss();
                }
            });
        }
        // Drops down under the toolbar options view, shifted by -1 and 20 pixels.
        popMenu.showAsDropDown(findViewById(R.id.toolbar_options_menu), -1, 20);
    }
}
