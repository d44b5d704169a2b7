/*
 * Lists a store's task targets or task reports for one month and opens a detail screen for a
 * tapped row. The month lives in timeTv: its text is shown to the user, and its tag, in year-month
 * form, is what getData sends with each request and what the picker dialog starts from. onCreate
 * sets the tag to the current month and loads once; picking a new month rewrites text and tag and
 * loads again. Both requests share one list and adapter, and the type fixed at launch decides
 * which request runs and which row classes appear.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.model.TargetDecModel;
import com.torvavio.as.wisdomnf.model.TaskOptionModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.TaskTargetListAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskTargetListActivity extends BaseListActivity {
    @BindView(R.id.text_time)
    TextView timeTv;
    public static final String PARAM_STORID = "TaskTargetListActivity:storId";
    public static final String PARAM_TYPE = "TaskTargetListActivity:type";
    public static final String PARAM_TASKID = "TaskTargetListActivity:taskId";
    /**
     * Values for the type extra: getData runs the target request for 1, the report request for 2,
     * and nothing for any other value.
     */
    public static final int type_TaskTarget=1;
    public static final int type_TaskReport=2;
    List<Object> list = new ArrayList<>();
    TaskTargetListAdapter mAdapter;
    int storId;
    int type;
    int taskId;
    /**
     * Month pattern shown to the user. timeTagFormat below is the pattern stored in the tag, sent
     * with requests and parsed back in timeClick, so changing it affects both.
     */
    String timeFormat = "MM/yyyy";
    String timeTagFormat = "yyyy-MM";

    public static void startActivity(Context mContext, Integer storId, int type,Integer taskId) {
        Intent intent = new Intent(mContext, TaskTargetListActivity.class);
        intent.putExtra(PARAM_STORID, storId);
        intent.putExtra(PARAM_TYPE,type);
        intent.putExtra(PARAM_TASKID,taskId);
        mContext.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate, so it is already in place when the base
        // class's onCreate runs.
        setLayoutId(R.layout.activity_task_target_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.activity_task_target_list);
        // Missing extras come back as 0, and a type of 0 means getData loads nothing.
        storId = getIntent().getIntExtra(PARAM_STORID, 0);
        type = getIntent().getIntExtra(PARAM_TYPE, 0);
        taskId = getIntent().getIntExtra(PARAM_TASKID, 0);
        mAdapter = new TaskTargetListAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);
        Date date=new Date();
        // Text and tag come from the same Date, so they name the same month. getData reads the
        // tag, not the text.
        timeTv.setText(Utils.getDate(date,timeFormat));
        timeTv.setTag(Utils.getDate(date,timeTagFormat));
        getData(type);
    }

    void getData(int type) {
        if (type==type_TaskTarget) {
            // The target request sends the store id, the tag's year-month string and the task id
            // as an int.
            TaskManager.targetDec_findList(this, storId, timeTv.getTag().toString(),taskId, o -> {
                Response response = (Response) o;
                // The list is cleared even on failure, so an error leaves an empty list; the
                // adapter is notified either way so the view matches the data.
                list.clear();
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    if (response.info != null) {
                        list.addAll((List) response.info);
                    }
                    // The list is marked shown only on success. Failures still end the
                    // pull-to-refresh and run refreshUI.
                    setListShown(true);
                }
                mAdapter.notifyDataSetChanged();
                getPullRefreshListView().onRefreshComplete();
                refreshUI();
            });
        }else if (type==type_TaskReport){
            // Same handling as the target branch, except that the task id goes out as a string.
            TaskManager.taskReport_findByIds(this, storId, timeTv.getTag().toString(),String.valueOf(taskId), o -> {
                Response response = (Response) o;
                list.clear();
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    if (response.info != null) {
                        list.addAll((List) response.info);
                    }
                    setListShown(true);
                }
                mAdapter.notifyDataSetChanged();
                getPullRefreshListView().onRefreshComplete();
                refreshUI();
            });
        }
    }

    View emptyView;

    /**
     * Inflates the empty-state view on the first call only and hands it to the base class. Later
     * calls do nothing.
     */
    void refreshUI() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.empty_task_list, null);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
      // Rows are typed by the request that filled them. TargetDecModel rows open the target
      // detail, TaskOptionModel rows open one of two screens, and any other object is ignored.
      Object obj= l.getItemAtPosition(position) ;
       if (obj instanceof TargetDecModel){
           TaskTargetInfoActivity.startActivity(this,(TargetDecModel)obj,false);
       }else if (obj instanceof TaskOptionModel){
           TaskOptionModel option=(TaskOptionModel)obj;
           // An option whose text equals the msg_task_option_1 string opens the current-work
           // screen. Any other option opens the option detail.
           if (((TaskOptionModel) obj).getOptions().equals(getString(R.string.msg_task_option_1))){
               TaskCurWorkInfoActivity.startActivity(this,(TaskOptionModel) obj,false);
           }else {
               // Before the option detail opens, the task id and the option's tag are stored in
               // preferences under taskId and exeTime.
               PreferenceUtil.put("taskId",taskId);//存入TaskID
               PreferenceUtil.put("exeTime",option.getStrTag());//存入执行时间
               TaskOptionInfoActivity.startActivity(this,storId, (TaskOptionModel) obj,false);
           }
       }
    }
    @OnClick(R.id.view_time)
    void timeClick() {
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        config.setShowDay(false);
        config.setShowHour(false);
        config.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        // The picker hides day, hour and minute, so only month and year can change, and the years
        // span ten either side of the current one.
        config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);
        DateTimePickerDialog dialog = new DateTimePickerDialog(
                this, Long.valueOf(Utils.toDate(timeTv.getTag().toString(), timeTagFormat).getTime()), config);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // Text and tag are rebuilt from the picked time before getData runs, because
                // getData reads the month from the tag. type is unchanged, so the same request
                // repeats.
                String time = Utils.getDate(new Date(date), timeFormat);
                String time_tag = Utils.getDate(new Date(date), timeTagFormat);
                timeTv.setText(time);
                timeTv.setTag(time_tag);
                getData(type);
            }
        });
    }
}
