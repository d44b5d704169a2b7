/*
 * Shows the current user's assigned tasks for one chosen day, defaulting to the day before today.
 * The date lives in two forms on timeTv: the text holds the display format and the tag holds the
 * dash format, which is sent to the query and parsed back when the picker opens. getData feeds
 * results into onTaskListLoaded, which refills list2 and calls refreshView. Clicking a group or
 * child opens TaskEditActivity only when its fields allow it.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.views.MyExpandableListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.zhwk.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.zhwk.Task;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.zhwk.adapter.TaskAssignAdapter;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskAssignHistoryActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    @BindView(R.id.listview_2)
    MyExpandableListView listView2;
    @BindView(R.id.view_emergency)
    View emergencyView;
    @BindView(R.id.text_time)
    TextView timeTv;

    TaskAssignAdapter mAdapter2;
    /**
     * Backing list handed to mAdapter2; it is cleared and refilled in place, so the adapter only
     * needs notifyDataSetChanged.
     */
    List<Task> list2 = new ArrayList<>();

    String timeFormat = "yyyy/MM/dd";
    String timeTagFormat = "yyyy-MM-dd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_assign_history);
        ButterKnife.bind(this);
        setTitle(R.string.activity_task_assign_history);

        mAdapter2 = new TaskAssignAdapter(this, list2);

        // Subtracts 86400000 ms (24 hours) from now, so on any day the first query targets the
        // previous calendar day.
        Date yesterDate = new Date(new Date().getTime() - 86400000l);

        timeTv.setText(Utils.getDate(yesterDate, timeFormat));
        // The tag must be set before getData, which reads it with toString() and would fail on a
        // null tag.
        timeTv.setTag(Utils.getDate(yesterDate, timeTagFormat));

        getData();
        // With null this only hides emergencyView until a successful load decides whether it
        // should show.
        refreshView(null);

        listView2.setAdapter(mAdapter2);
        listView2.setOnGroupClickListener(this);
        listView2.setOnChildClickListener(this);
        listView2.setGroupIndicator(null);

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        TaskAssignAdapter.TaskItem item = (TaskAssignAdapter.TaskItem) parent.getExpandableListAdapter().getGroup(groupPosition);
        // A null refTypeId opens the editor just as any value other than 4 does; only 4 suppresses
        // it.
        if (null != item.model.getRefTypeId()) {
            if (4 != item.model.getRefTypeId()) {
                TaskEditActivity.startActivity(this, 1, item.model);
            }
        } else {
            TaskEditActivity.startActivity(this, 1, item.model);
        }
        // Returning false lets the list still expand or collapse the group after the editor is
        // started.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Task task = (Task) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        // Editing is offered only when status is not 4 and no approver name is set.
        if (4 != task.getStatus() && TextUtils.isEmpty(task.getApproverName())) {
            TaskEditActivity.startActivity(this, 1, task);
        }
        return false;
    }

    void getData() {
        TaskManager.queryAssignTaskList(this, AccountInfo.getInstance().getCurrentUser().getAccount(), timeTv.getTag().toString(), new Function() {
            @Override
            public void apply(Object o) {
                onTaskListLoaded((Response) o);
            }
        });
    }

    void onTaskListLoaded(Response response) {
        // On a failure code or null info, list2 and the view keep their previous contents.
        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
            list2.clear();
            List<Task> tasks = (List<Task>) response.info;
            for (Task task : tasks) {
                // Task types 4 and 5 are dropped, so list2 can end up empty even when the server
                // returned tasks.
                if (4 != task.getTaskType() && 5 != task.getTaskType()) {
                    list2.add(task);
                }
            }
            refreshView(listView2);
        }
    }

    @OnClick(R.id.view_time)
    void timeClick() {
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        config.setShowHour(false);
        config.setShowMinute(false);

        Calendar calendar = Calendar.getInstance();
        // Limits the year wheel to ten years either side of the current year, with hour and minute
        // hidden so only a date is picked.
        config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);

        // The picker starts at the currently selected day, parsed back from the tag rather than
        // the display text.
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, Utils.toDate(timeTv.getTag().toString(), timeTagFormat).getTime(), config);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                String time = Utils.getDate(new Date(date), timeFormat);
                String time_tag = Utils.getDate(new Date(date), timeTagFormat);
                timeTv.setText(time);
                // Text and tag are updated together so the query and the next picker open agree
                // with what is displayed.
                timeTv.setTag(time_tag);
                getData();
            }
        });
    }

    void refreshView(ListView listView) {
        if (null == listView) {
            emergencyView.setVisibility(View.GONE);
        } else if (listView.getId() == listView2.getId()) {
            mAdapter2.notifyDataSetChanged();
            // emergencyView is shown only while list2 has at least one task.
            if (list2.size() > 0) {
                emergencyView.setVisibility(View.VISIBLE);
            } else {
                emergencyView.setVisibility(View.GONE);
            }
        }
    }
}
