/*
 * Shows a department's task types for one start date in two expandable lists and sends taps to the
 * screens that handle each type. onStart calls getData, which asks TaskManager for the types and
 * splits them between list1 and list3. The two TaskAdapters wrap those same list objects, so each
 * refill is followed by notifyDataSetChanged and by refreshView to show or hide each list. Group
 * and child taps pick a screen from the task type id and the current user's identity. Identity 2
 * users get an add menu in the title bar, and identity 8 users get comment and history links
 * there.
 */
package com.torvavio.as.wisdomnf.ui.business;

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
import com.torvavio.as.wisdomnf.model.TaskTypeModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.FinanceTurnedActivity;
import com.torvavio.as.wisdomnf.ui.MarketResearchActivity;
import com.torvavio.as.wisdomnf.ui.TaskOptionActivity;
import com.torvavio.as.wisdomnf.ui.TaskVideoAssociationActivity;
import com.torvavio.as.wisdomnf.ui.VideoListActivity;
import com.torvavio.as.wisdomnf.ui.WebViewActivity;
import com.torvavio.as.wisdomnf.ui.adapter.TaskAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.zhwk.TaskAssignActivity;
import com.torvavio.as.wisdomnf.ui.zhwk.TaskEditActivity;
import com.torvavio.as.wisdomnf.widget.MainPopMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 常规任务
 */
public class TaskBusinessActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.listview_1)
    MyExpandableListView listView1;
    @BindView(R.id.listview_3)
    MyExpandableListView listView3;
    @BindView(R.id.view_normal)
    View normalView;
    @BindView(R.id.view_variable)
    View variableView;

    /**
     * Holds the department and task start date this screen shows; it is read from the launch
     * intent and passed to getData, the comment screen and the option screens.
     */
    DeptModel model;
    /**
     * These are the backing lists of mAdapter1 and mAdapter3. They are cleared and refilled in
     * place, never replaced, so the adapters keep seeing the current data.
     */
    List<TaskTypeModel> list1 = new ArrayList<>();
    List<TaskTypeModel> list3 = new ArrayList<>();
    TaskAdapter mAdapter1;
    TaskAdapter mAdapter3;
    /**
     * showPopMenu builds popMenu on first use and reuses it afterwards, so popMenuItemList is
     * filled only once.
     */
    MainPopMenu popMenu;
    List<MainPopMenu.PopMenuItem> popMenuItemList = new ArrayList<>();
    /**
     * Request code for every startActivityForResult call made from group and child taps.
     */
    public final static int RESULT_OPTION = 0x4E21;
    public static String PARAM_DEPT = "TaskActivity:dept";
    public static String PARAM_SHOW_HISTORY = "TaskActivity:showHistory";

    /**
     * Launch helper. The dept must be Serializable because onCreate reads it back with
     * getSerializableExtra, and passing showHistory false hides the history link for identity 8
     * users.
     */
    public static void startActivity(Context context, DeptModel dept,boolean showHistory) {
        Intent intent = new Intent(context, TaskBusinessActivity.class);
        intent.putExtra(PARAM_DEPT, dept);
        intent.putExtra(PARAM_SHOW_HISTORY,showHistory);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_business);
        // Must run before any bound view is used below.
        ButterKnife.bind(this);
        setTitle(R.string.activity_task);
        model = (DeptModel) getIntent().getSerializableExtra(PARAM_DEPT);
        // A missing extra defaults to true, so callers that leave it out still get the history
        // link.
        boolean showRightView = getIntent().getBooleanExtra(PARAM_SHOW_HISTORY,true);
        mAdapter1 = new TaskAdapter(this, list1, TaskAdapter.TYPE.SHOW_DONE);
        mAdapter3 = new TaskAdapter(this, list3, TaskAdapter.TYPE.SHOW_DONE);

        // Identity 2 gets an add button that opens the menu and identity 8 gets text actions; any
        // other identity gets neither.
        if (AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 2) {
            setRightImage(R.mipmap.ic_add);
            setRightViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopMenu();
                }
            });
        } else if(AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 8) {

            // The history label resource is passed only when showRightView is true; otherwise null
            // goes in its place.
            setRightText(R.string.msg_task_text_3,showRightView?R.string.msg_task_business_1:null);
            setRightTextColor(getResources().getColor(R.color.white),getResources().getColor(R.color.red));
            setRightTextViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This local model shadows the field. It combines the user's own department id
                    // with the field's start date, so the comment screen uses the same date as
                    // this list.
                    DeptModel model = new DeptModel();
                    model.setId(AccountInfo.getInstance().getCurrentUser().getUserBean().getDepartmentId());
                    model.setTaskStartDate(TaskBusinessActivity.this.model.getTaskStartDate());
                    TaskCommentActivity.startActivity(TaskBusinessActivity.this, model);
                }
            });
            // The history listener is registered only when the history label was set above.
            if(showRightView){
                setRightTextView1ClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TaskBusinessActivity.this, TaskBusinessHistoryActivity.class);
                        // This is the field model, since the local one belongs to the other
                        // listener, so the history screen receives the department and date this
                        // screen was opened with.
                        intent.putExtra("model",model);
                        startActivity(intent);
                    }
                });
            }
        }
        // Both lists stay hidden until getData has results.
        refreshView(null);
        listView1.setAdapter(mAdapter1);
        listView1.setOnGroupClickListener(this);
        listView1.setOnChildClickListener(this);
        // Passing null removes the default expand arrow.
        listView1.setGroupIndicator(null);
        listView3.setAdapter(mAdapter3);
        listView3.setOnGroupClickListener(this);
        listView3.setOnChildClickListener(this);
        listView3.setGroupIndicator(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, so returning from a screen launched here shows fresh data.
        getData();
    }

    /**
     * A null argument hides both lists. Otherwise the matching list is shown only if its backing
     * list has entries, and a view matching neither id changes nothing.
     */
    void refreshView(ListView listView) {
        if (listView == null) {
            listView1.setVisibility(View.GONE);
            listView3.setVisibility(View.GONE);
        } else if (listView.getId() == listView1.getId()) {
            if (list1.size() > 0) {
                listView1.setVisibility(View.VISIBLE);
            } else {
                listView1.setVisibility(View.GONE);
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
        // The call is asynchronous. model must be non-null here, so the screen must be launched
        // with PARAM_DEPT.
        TaskManager.taskType_findNormal_tripe(this, model.getId(), model.getTaskStartDate(), response -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                // The lists are cleared only on success; after a failed request they keep their
                // old contents.
                list1.clear();
                list3.clear();
                if (response.info != null) {
                    List<TaskTypeModel> list_t = new ArrayList<>();
                    list_t.addAll((List) response.info);
                    // The loop variable shadows the model field.
                    for (TaskTypeModel model : list_t) {
                        // Records with a non-null task type are dropped. For example, properties 0
                        // goes to list1, while properties 1 or null goes to list3.
                        if (model.getTaskType() == null) {
                            if (model.getProperties() != null && model.getProperties() == 0) {
                                list1.add(model);
                            } else {
                                list3.add(model);
                            }
                        }
                    }
                    // Visibility is updated only when info is non-null.
                    refreshView(listView1);
                    refreshView(listView3);
                }
            }
            // Runs even when the request failed, redrawing whatever the lists currently hold.
            mAdapter1.notifyDataSetChanged();
            mAdapter3.notifyDataSetChanged();
        });
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Both lists share this handler, and the parent id selects the backing list.
        if (parent.getId() == R.id.listview_1 || parent.getId() == R.id.listview_3) {
            TaskTypeModel model;
            if (parent.getId() == R.id.listview_1) {
                model = list1.get(groupPosition);
            } else {
                model = list3.get(groupPosition);
            }
            LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
            // Ids 4 and 10 return false without opening a screen, so the list expands the group;
            // their children are handled in onChildClick.
            if (model.getId().intValue() == 4 || model.getId().intValue() == 10) {
                return false;
            } else if (model.getId().intValue() == 7) {   //金融回访
                // Ids 7, 8 and 9 open a screen only for identity 2. For other users the tap does
                // nothing beyond the default expand.
                if (loginInfo.getUserIdentity() == 2) {
                    Intent intent = new Intent(this, FinanceTurnedActivity.class);
                    startActivityForResult(intent, RESULT_OPTION);
                }
            } else if (model.getId().intValue() == 9) {
                if (loginInfo.getUserIdentity() == 2) {
                    VideoListActivity.startActivity(this,AccountInfo.getInstance().getCurrentUser().getAccountId(),null);
                }
            } else if (model.getId().intValue() == 8) {   //营销
                if (loginInfo.getUserIdentity() == 2) {
                    // The URL is the NFWEBIP value, then the marketing path, then the user's
                    // regionId and identity as query parameters.
                    WebViewActivity.startActivity(this, getString(R.string.msg_marketing_1), PublicDefine.IP.NFWEBIP.getValue() + "marketing/index.jsp?regionId=" + loginInfo.getRegionId() + "&identity=" + loginInfo.getUserIdentity(), 0);
                }
            } else {
                // Every other id opens the option screen with the department model, the tapped
                // type and null as the last argument.
                TaskOptionActivity.startActivityForResult(this, this.model, model, RESULT_OPTION, null);
            }
        }
        // Returning false lets the list perform its default expand or collapse.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (parent.getId() == R.id.listview_1) {
            // Looks up the group row by groupPosition through the list's adapter. Only first-list
            // clicks whose row model is a TaskTypeModel are handled.
            TaskAdapter.TaskItem taskItem = (TaskAdapter.TaskItem) parent.getExpandableListAdapter().getGroup(groupPosition);
            LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
            if (taskItem.model instanceof TaskTypeModel) {
                TaskTypeModel model = (TaskTypeModel) taskItem.model;
                // Id 4 passes the type's exeTime1 as the last argument, where group taps pass
                // null.
                if (model.getId() == 4) {
                    TaskOptionActivity.startActivityForResult(this, this.model, model, RESULT_OPTION, model.getExeTime1());
                } else if (model.getId() == 10 && loginInfo.getUserIdentity() == 2) { //市场调研
                    Intent intent = new Intent(this, MarketResearchActivity.class);
                    startActivityForResult(intent, RESULT_OPTION);
                }
            }
        }

        // Returns false, so the click is not consumed.
        return false;
    }

    void showPopMenu() {
        if (popMenu == null) {
            popMenu = new MainPopMenu(this);
            // Labels and icons are paired by index from two resource arrays; getResourceId yields
            // 0 for an entry that is not a resource.
            String[] strs = getResources().getStringArray(R.array.text_array_task_1);
            TypedArray array = getResources().obtainTypedArray(R.array.task_int);
            for (int i = 0; i < strs.length; i++) {
                popMenuItemList.add(new MainPopMenu.PopMenuItem(strs[i], array.getResourceId(i, 0)));
            }
            popMenu.addItems(popMenuItemList);
            popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Positions 0, 1 and 2 open the edit, assign and video association screens;
                    // any other position only closes the menu.
                    switch (i) {
                        case 0:
                            TaskEditActivity.startActivity(TaskBusinessActivity.this, 0, null);
                            break;
                        case 1:
                            startActivity(new Intent(TaskBusinessActivity.this, TaskAssignActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(TaskBusinessActivity.this, TaskVideoAssociationActivity.class));
                            break;
                    }
                    popMenu.dismiss();
                }
            });
        }
        // The menu is anchored under view_options_menu on every call.
        popMenu.showAsDropDown(findViewById(R.id.view_options_menu));
    }
}
