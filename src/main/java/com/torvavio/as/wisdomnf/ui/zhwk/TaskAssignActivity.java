/*
 * Shows the tasks returned for the current user's account in three expandable sections, fetched
 * again each time the screen resumes. getData sorts them by task type into list1 (type 4), list3
 * (type 5) and list2 (all others). refreshView then redraws each section and shows its header only
 * when the section has tasks. Clicking a group or child opens TaskEditActivity in mode 1, but a
 * done task with no approver only shows a toast, and groups with ref type 4 do nothing. The title
 * bar's right text opens the assignment history.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.views.MyExpandableListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.zhwk.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.zhwk.Task;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.zhwk.adapter.TaskAssignAdapter;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskAssignActivity extends BaseActivity
        implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {


    @BindView(R.id.listview_1)
    MyExpandableListView listView1;
    @BindView(R.id.listview_2)
    MyExpandableListView listView2;
    @BindView(R.id.listview_3)
    MyExpandableListView listView3;

    TaskAssignAdapter mAdapter1;
    TaskAssignAdapter mAdapter2;
    TaskAssignAdapter mAdapter3;

    @BindView(R.id.view_normal)
    View normalView;
    @BindView(R.id.view_emergency)
    View emergencyView;
    @BindView(R.id.view_variable)
    View variableView;

    /**
     * Each list is filled in place and never reassigned; the adapters are built on these same
     * instances.
     */
    List<Task> list2 = new ArrayList<>();
    List<Task> list1 = new ArrayList<>();
    List<Task> list3 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_assign);

        setTitle(R.string.activity_task_assign);

        ButterKnife.bind(this);

        mAdapter1 = new TaskAssignAdapter(this, list1);
        mAdapter2 = new TaskAssignAdapter(this, list2);
        mAdapter3 = new TaskAssignAdapter(this, list3);

        // Hides all three section headers until the first fetch has filled the lists.
        refreshView(null);

        setRightText(R.string.msg_task_edit_7);

        setRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TaskAssignActivity.this, TaskAssignHistoryActivity.class));
            }
        });

        listView1.setAdapter(mAdapter1);
        listView1.setOnGroupClickListener(this);
        listView1.setOnChildClickListener(this);
        // A null indicator removes the default expand arrow from the group rows.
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is fetched on every resume, so changes made on other screens show up on return.
        getData();
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v
            , int groupPosition, long id) {
        // Groups are TaskItem wrappers whose model is the Task. A ref type of 4 makes the group
        // ignore the click, while a null or any other ref type goes through the same
        // done-without-approver check.
        TaskAssignAdapter.TaskItem taskItem = (TaskAssignAdapter.TaskItem) parent.getExpandableListAdapter().getGroup(groupPosition);
        if (taskItem.model.getRefTypeId() != null) {
            if (taskItem.model.getRefTypeId() != 4) {
                if (taskItem.isDone && taskItem.model.getApproverId() == null) {
                    ToastHelper.show(R.string.msg_task_assign);
                } else {
                    TaskEditActivity.startActivity(this, 1, taskItem.model);
                }
            }
        } else {
            if (taskItem.isDone && taskItem.model.getApproverId() == null) {
                ToastHelper.show(R.string.msg_task_assign);
            } else {
                TaskEditActivity.startActivity(this, 1, taskItem.model);
            }
        }
        // Returning false leaves the click unconsumed, so the list still expands or collapses the
        // group.
        return false;
    }

    /**
     * 点击子项跳转详情
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v
            , int groupPosition, int childPosition, long id) {

        Task task = (Task) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);

        // For a child, the check uses status 4 where the group check uses isDone. Both also
        // require a null approver before refusing to open the editor.
        if (task.getStatus() == 4 && task.getApproverId() == null) {
            ToastHelper.show(R.string.msg_task_assign);
        } else {
            TaskEditActivity.startActivity(this, 1, task);
        }

        return false;
    }

    /**
     * 获取数据
     */
    void getData() {
        // The second query argument is passed as null. If the call fails or info is null, the
        // lists keep their previous contents.
        TaskManager.queryAssignTaskList(this, AccountInfo.getInstance().getCurrentUser().getAccount(), null, o -> {
            Response response = (Response) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()
                    && response.info != null) {
                // All three lists are cleared before being refilled, so repeated resumes never
                // show a task twice.
                list1.clear();
                list2.clear();
                list3.clear();

                List<Task> list_t = (List<Task>) response.info;
                for (Task task : list_t) {
                    if (task.getTaskType() == 4) {
                        list1.add(task);
                    } else if (task.getTaskType() == 5) {
                        list3.add(task);
                    } else {
                        list2.add(task);
                    }
                }

                refreshView(listView1);
                refreshView(listView2);
                refreshView(listView3);
            }
        });
    }

    /**
     * lv selects which section to redraw by comparing view ids, and null hides every header. list1
     * pairs with normalView, list2 with emergencyView and list3 with variableView.
     */
    void refreshView(ListView lv) {
        if (lv == null) {
            normalView.setVisibility(View.GONE);
            emergencyView.setVisibility(View.GONE);
            variableView.setVisibility(View.GONE);
        } else if (lv.getId() == listView1.getId()) {
            mAdapter1.notifyDataSetChanged();
            if (list1.size() > 0) {
                normalView.setVisibility(View.VISIBLE);
            } else {
                normalView.setVisibility(View.GONE);
            }
        } else if (lv.getId() == listView2.getId()) {
            mAdapter2.notifyDataSetChanged();
            if (list2.size() > 0) {
                emergencyView.setVisibility(View.VISIBLE);
            } else {
                emergencyView.setVisibility(View.GONE);
            }
        } else if (lv.getId() == listView3.getId()) {
            mAdapter3.notifyDataSetChanged();
            if (list3.size() > 0) {
                variableView.setVisibility(View.VISIBLE);
            } else {
                variableView.setVisibility(View.GONE);
            }
        }
    }
}
