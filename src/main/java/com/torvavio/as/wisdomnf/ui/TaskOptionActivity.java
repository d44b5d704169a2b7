/*
 * Shows the options of one task type for a department and execution time, loaded from TaskManager
 * into a list that the adapter renders with null rows between groups. onResume starts the load:
 * for either of the two meeting titles, with a non-null task id other than 4 and user identity 2,
 * it goes through setRecordStatus, which reloads the options and also asks VideoMonitorManager for
 * the current recording status; otherwise it calls getData alone. Recording is started or stopped
 * through startOrStopRecording, from either the title bar's right text or an adapter item
 * callback, and each successful call re-runs setRecordStatus. recordStatus is shared between the
 * handler that labels the right text and the item-click checks that block opening an option while
 * a recording runs.
 */
package com.torvavio.as.wisdomnf.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.manager.VideoMonitorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.TaskOptionModel;
import com.torvavio.as.wisdomnf.model.TaskTypeModel;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.TaskOptionAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情
 */
public class TaskOptionActivity extends BaseListActivity {
    /**
     * Intent extra keys that onCreate reads back; startActivityForResult writes all three.
     */
    public final static String PARAM_MODEL = "TaskOptionActivity:model";
    public final static String PARAM_DEPTMODEL = "TaskOptionActivity:deptModel";
    public final static String PARAM_EXTTIME = "TaskOptionActivity:exeTime";
    TaskOptionAdapter mAdapter;
    /**
     * 任务类型
     */
    TaskTypeModel model;
    DeptModel deptModel;
    /**
     * Set just before TaskCommitActivity is launched and read inside the permission callback, so
     * it holds the value from the latest click.
     */
    boolean photoNessary;
    /**
     * Backing list shared with mAdapter. getData clears and refills this same instance, so the
     * field must not be reassigned. Null entries are group separators.
     */
    List<TaskOptionModel> list = new ArrayList<TaskOptionModel>();
    /**
     * Read once in onCreate and used by onListItemClick, while the right-text and onResume checks
     * read the identity again from AccountInfo.
     */
    int identity;
    String exeTime;
    /**
     * Task-wide recording status. It starts at 0 and is then replaced by the status from
     * getPrescribedTime. The handler shows its own label for 1 and for 2, and the start label for
     * any other value.
     */
    Integer recordStatus = 0;
    private String taskTitle;

    /**
     * startActivityForResult 跳转
     *
     * @param activity
     * @param model
     * @param requestCode
     */
    public static void startActivityForResult(Activity activity, DeptModel deptModel, TaskTypeModel model,
                                              int requestCode, String exeTime) {
        Intent it = new Intent(activity, TaskOptionActivity.class);
        it.putExtra(PARAM_DEPTMODEL, deptModel);
        it.putExtra(PARAM_MODEL, model);
        it.putExtra(PARAM_EXTTIME, exeTime);
        activity.startActivityForResult(it, requestCode);
    }

    /**
     * 数据刷新
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            // Overriding dispatchMessage means every message, whatever its what, relabels the
            // right text from the current recordStatus. This lets the network callback update the
            // title through the handler.
            if (recordStatus == 2) {
                setRightText(R.string.value_complete_recording);
            } else if (recordStatus == 1) {
                setRightText(R.string.value_stop_recording);
            } else {//开始录音
                setRightText(R.string.value_start_recording);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_task_option);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        deptModel = (DeptModel) getIntent().getSerializableExtra(PARAM_DEPTMODEL);
        model = (TaskTypeModel) getIntent().getSerializableExtra(PARAM_MODEL);
        identity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        exeTime = getIntent().getStringExtra(PARAM_EXTTIME);

        // model is dereferenced without a check, so the launching intent must carry PARAM_MODEL;
        // only the setTitle call is skipped when the title is null.
        if (model.getTaskTitle() != null) setTitle(model.getTaskTitle());
        taskTitle = model.getTaskTitle();
        // Only the two meeting titles get the recording label; any other task clears the right
        // text.
        if ("晨会".equals(taskTitle) || "夕会".equals(taskTitle)) {
            //初始化
            setRightText(R.string.value_start_recording);
        } else {
            setRightText("");
        }

        Integer userIdentity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();

        if ("晨会".equals(taskTitle) || "夕会".equals(taskTitle)) {
            // The right-text click is wired only when the task id is non-null, not 4, and the user
            // identity is 2, which is the same condition onResume uses. Otherwise the label shows
            // without a listener. The lambda reads recordStatus at click time, so it uses the
            // latest value.
            if (model.getId() != null && model.getId() != 4 && userIdentity == 2)
                setRightTextViewClickListener(v -> startOrStopRecording(model.getId(), 1, recordStatus));
        }
        mAdapter = new TaskOptionAdapter(this, list, AccountInfo.getInstance().getCurrentUser().getUserIdentity());
        // The callback delivers a position into list. The row's own videoRecordingStatus decides
        // whether a recording starts or stops, with type 2 for an option-level recording.
        mAdapter.setOnItemClickListener(value -> {
            Integer position = (Integer) value;
            TaskOptionModel model = list.get(position);
            startOrStopRecording(model.getId(), 2, model.getVideoRecordingStatus());
        });
        getPullRefreshListView().setAdapter(mAdapter);

    }

    /**
     * 设置录音状态 1是视频 2是选项
     *
     * @param taskId
     * @param type
     */
    private void setRecordStatus(int taskId, int type) {
        // Options are reloaded for both types, so a row's recording state refreshes after a type 2
        // start or stop. Only type 1 also refetches the task-wide status.
        getData();
        if (type == 1) {
            VideoMonitorManager.getPrescribedTime(this,
                    AccountInfo.getInstance().getCurrentUser().getRegionId(),
                    taskId,
                    type,
                    exeTime, value -> {
                        Response response = (Response) value;
                        // Takes the first VideoModel of the result. An empty list throws inside
                        // the try and leaves recordStatus and the label unchanged.
                        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            try {
                                VideoModel videoModel = ((List<VideoModel>) response.info).get(0);
                                recordStatus = videoModel.getStatus();
                                handler.sendEmptyMessage(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    /**
     * 请求任务选项
     */
    private void getData() {
        // The query is keyed by the department id, the task type id, the department's task start
        // date and exeTime.
        TaskManager.taskOption_findById(this, deptModel.getId(), model.getId(), deptModel.getTaskStartDate(), exeTime, value -> {
            Response response = (Response) value;
            // On failure or null info nothing changes: the list, the pull-to-refresh state and the
            // shown state stay as they were.
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                list.clear();
                List<TaskOptionModel> list_t = new ArrayList<TaskOptionModel>();
                list_t.addAll((List<TaskOptionModel>) response.info);
                // A null is inserted each time the group id differs from the previous row's.
                // Example: group ids 5, 5, 7, 5 give rows a, b, null, c, null, d, so a group that
                // reappears is not merged.
                Integer groupId = 0;
                // 把组别组成一组，用空格做为分割条件
                for (int i = 0, len = list_t.size(); i < len; i++) {
                    TaskOptionModel model = list_t.get(i);
                    if (i == 0) {
                        groupId = model.getGroupId();
                        list.add(model);
                    } else {
                        // Every row after the first needs a non-null group id, because equals is
                        // called on it.
                        if (!model.getGroupId().equals(groupId)) {
                            // 如果集合中的旧元素和新元素不同，则插入分割项（null）
                            list.add(null);
                            groupId = model.getGroupId();
                        }
                        list.add(model);
                    }
                }
                mAdapter.notifyDataSetChanged();
                getPullRefreshListView().onRefreshComplete();
                setListShown(true);
            }
        });
    }


    /**
     * 开始或停止录音，状态为空时不做处理
     *
     * @param type
     */
    private void startOrStopRecording(Integer taskId, int type, Integer recordStatus) {
        // A null status, such as a row whose videoRecordingStatus is unset, ignores the click.
        // Status 0 or 2 starts a recording, 1 stops it, and any other value does nothing.
        if (recordStatus == null) return;
        try {
            if (recordStatus == 0 || recordStatus == 2) {
                // The argument order differs between the two calls: start passes exeTime before
                // the user id, while stop passes the user id before exeTime.
                VideoMonitorManager.startRecordingVideo(
                        this,
                        AccountInfo.getInstance().getCurrentUser().getRegionId(),
                        taskId,
                        type,
                        exeTime,
                        AccountInfo.getInstance().getCurrentUser().getUserBean().getId(),
                        value -> {
                            Response response = (Response) value;
                            // The server message is shown whether or not the call succeeded; only
                            // success refreshes the status.
                            ToastHelper.show(response.getMessage());
                            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode())
                                setRecordStatus(taskId, type);
                        });
            } else if (recordStatus == 1) {
                VideoMonitorManager.stopRecordingVideo(
                        this,
                        AccountInfo.getInstance().getCurrentUser().getRegionId(),
                        taskId,
                        type,
                        AccountInfo.getInstance().getCurrentUser().getUserBean().getId(),
                        exeTime,
                        value -> {
                            Response response = (Response) value;
                            ToastHelper.show(response.getMessage());
                            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode())
                                setRecordStatus(taskId, type);
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so rows submitted in a child activity show their new
        // state. The meeting branch loads options through setRecordStatus, which calls getData
        // itself.
        if (("晨会".equals(taskTitle) || "夕会".equals(taskTitle))
                && model.getId() != null && model.getId() != 4
                && AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 2) {
            setRecordStatus(model.getId(), 1);
        } else
            getData();
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // A separator row yields null here, so its click is ignored.
        TaskOptionModel model = (TaskOptionModel) l.getItemAtPosition(position);
        if (model != null) {
            // Rows are routed by their options text. The first two branches match two string
            // resources, and every other row falls to the general branch.
            if (model.getOptions().equals(getString(R.string.msg_task_option))) {//目标
                if (identity == 2) {//执行人
                    if (model.getCompleteTime() == null) {
                        // 判断当前录音状态
                        if ((recordStatus != null && recordStatus == 1) || (model.getVideoRecordingStatus() != null && model.getVideoRecordingStatus() == 1)) {
                            ToastHelper.show(R.string.msg_task_option_3);
                        } else {//拍照
                            // The third argument is 1 when the task title equals the
                            // activity_mor_eve_meet_1 string and 2 otherwise. A row not yet
                            // completed passes null, and a completed row passes its target entity.
                            TaskTargetActivity.startActivity(this, deptModel.getId(), model.getId(),
                                    (getString(R.string.activity_mor_eve_meet_1).equals(this.model.getTaskTitle())) ? 1 : 2,
                                    null);
                        }
                    } else {//已经提交任务
                        TaskTargetActivity.startActivity(this, deptModel.getId(), model.getId(),
                                (getString(R.string.activity_mor_eve_meet_1).equals(this.model.getTaskTitle())) ? 1 : 2,
                                model.getTargetDecEntity());
                    }
                } else { //非执行人——访客或指导人
                    if (model.getCompleteTime() != null) { //已经提交
                        TaskTargetInfoActivity.startActivity(this, model.getTargetDecEntity(), true);
                    } else {
                        ToastHelper.show(this, R.string.msg_task_option_2);
                    }
                }
            } else if (model.getOptions().equals(getString(R.string.msg_task_option_1))) {//当日工作完成情况
                if (identity == 2) {// 执行人
                    if (model.getCompleteTime() == null) { //没有提交
                        // 判断当前录音状态
                        if ((recordStatus != null && recordStatus == 1) || (model.getVideoRecordingStatus() != null && model.getVideoRecordingStatus() == 1)) {
                            ToastHelper.show(R.string.msg_task_option_3);
                        } else {//定位
                            // TaskCurWorkActivity opens only from the permission callback, after
                            // checkPermissions handles both location permissions.
                            checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                                    value -> TaskCurWorkActivity.startActivity(this, model));
                        }
                    } else {//已经提交
                        TaskCurWorkInfoActivity.startActivity(this, model.getReportEntity(), true);
                    }
                } else {//非执行人——访客或指导人
                    if (model.getCompleteTime() != null) { //已经提交
                        TaskCurWorkInfoActivity.startActivity(this, model.getReportEntity(), true);
                    } else {
                        ToastHelper.show(this, R.string.msg_task_option_2);
                    }
                }
            } else {
                if (identity == 2) {// 执行人
                    if (model.getCompleteTime() == null) { //没有提交
                        // 判断当前录音状态
                        if ((recordStatus != null && recordStatus == 1) || (model.getVideoRecordingStatus() != null && model.getVideoRecordingStatus() == 1)) {
                            ToastHelper.show(R.string.msg_task_option_3);
                        } else {//拍照
                            // A photo is required by default. For task type ids 1 or 12 it becomes
                            // optional once position is above 1. Example: position 1 of type 12
                            // stays required, while position 3 does not. position counts list-view
                            // rows, separators included.
                            photoNessary = true;
                            // 若taskTypeId==1或12且position>1，则拍照非必要
                            if ((model.getTaskTypeId() == 1 || model.getTaskTypeId() == 12) && position > 1)
                                photoNessary = false;

                            checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                                    value -> TaskCommitActivity.startActivity(this, model, 1, exeTime, this.model, photoNessary));
                        }
                    } else {//已经提交
                        // Before the submitted report opens, an id is stored in preferences under
                        // taskId and exeTime under exeTime. The id is the row's task type id for
                        // the two meeting titles and the row's own id otherwise.
                        if ("晨会".equals(taskTitle) || "夕会".equals(taskTitle)) {
                            PreferenceUtil.put("taskId", model.getTaskTypeId().intValue());
                        } else {
                            PreferenceUtil.put("taskId", model.getId().intValue());
                        }
                        PreferenceUtil.put("exeTime", exeTime);
                        TaskOptionInfoActivity.startActivity(this, deptModel.getId(), model.getReportEntity(), true);
                    }
                } else {//非执行人——访客或指导人
                    // Users whose identity is not 2 can only view submitted rows; an unsubmitted
                    // row shows a toast instead.
                    if (model.getCompleteTime() != null) { //已经提交
                        if ("晨会".equals(taskTitle) || "夕会".equals(taskTitle)) {
                            PreferenceUtil.put("taskId", model.getTaskTypeId().intValue());
                        } else {
                            PreferenceUtil.put("taskId", model.getId().intValue());
                        }
                        PreferenceUtil.put("exeTime", exeTime);
                        TaskOptionInfoActivity.startActivity(this, deptModel.getId(), model.getReportEntity(), true);
                    } else {
                        ToastHelper.show(this, R.string.msg_task_option_2);
                    }
                }
            }
        }
    }

}
