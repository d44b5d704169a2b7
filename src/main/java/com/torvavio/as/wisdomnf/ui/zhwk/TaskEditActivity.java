/*
 * Lets the user fill in a task in one of three modes, set by the launch intent: create, assign, or
 * message settings. The rows of a list are built from three parallel resource arrays, and the
 * content row is dropped outside create mode. Tapping a row opens a TaskDialog that edits the
 * shared Task and calls back so the row texts are refreshed. The OK button checks the required
 * fields in a fixed order, then sends the Task through TaskManager or MsgManager and closes with
 * RESULT_OK on success.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.zhwk.MsgManager;
import com.torvavio.as.wisdomnf.manager.zhwk.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.zhwk.Task;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.TaskEditAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.TaskDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskEditActivity extends BaseActivity{

    /**
     * Row icons, titles and default texts are parallel arrays; index i of each describes the same
     * row.
     */
    String[] titles;
    TypedArray iconIds;
    String[] defaultMsgs;

    /**
     * The rows actually shown; in modes 1 and 2, list index i holds array row i+1.
     */
    List<TaskEditAdapter.MenuItem> list = new ArrayList<>();
    TaskEditAdapter adapter;

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.btn_ok)
    Button okBtn;

    /**
     * The Task being edited; after onCreate it is never null, and dialogs replace it through their
     * callback.
     */
    Task task = null;
    TaskDialog dialog;

    int type = 0; //0: 新建任务，1：分配任务，2：消息编辑

    /**
     * Pass a null task to start from an empty Task; a non-null one travels as a Serializable extra
     * under "model".
     */
    public static void startActivity(Context context, int type, Task task) {
        Intent intent = new Intent(context, TaskEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("model", task);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_edit);
        ButterKnife.bind(this);

        // A missing extra falls back to create mode (0); values other than 0 to 2 leave the title
        // unchanged.
        type = getIntent().getIntExtra("type", 0);
        task = (Task) getIntent().getSerializableExtra("model");


        if(type == 0)
            setTitle(R.string.activity_task_edit_1);
        else if(type ==1)
            setTitle(R.string.activity_task_edit_2);
        else if(type ==2)
            setTitle(R.string.activity_task_edit_3);



        //初始数据
        iconIds = getResources().obtainTypedArray(R.array.text_array_task_edit_1);
        titles = getResources().getStringArray(R.array.text_array_task_edit_2);
        defaultMsgs = getResources().getStringArray(R.array.text_array_task_edit_3);

        int count = 0;
        // Message mode keeps every row, including the last toggle row that the other modes leave
        // out.
        if(type == 2){ //消息编辑
            count = iconIds.length();

            if(AccountInfo.getInstance().getCurrentUser()!=null) {
                // A current user whose mode is 2 sees a greyed OK button that no longer takes
                // taps.
                if(AccountInfo.getInstance().getCurrentUser()!=null
                        && AccountInfo.getInstance().getCurrentUser().getMode()!=null
                        && AccountInfo.getInstance().getCurrentUser().getMode()==2){
                    okBtn.setClickable(false);
                    okBtn.setBackgroundResource(R.drawable.bg_gray1_round);
                }
            }
        }
        else{
            // Visit tasks (a non-null ref type id and task type 4) drop a second trailing row, so
            // the row count is the array length minus 2 instead of minus 1.
            if(task!=null && task.getRefTypeId()!=null && task.getTaskType()==4)
                count = iconIds.length()-2; //拜访任务少一个截止时间行
            else
                count = iconIds.length()-1;
            // A task that already has an approver can't be resubmitted in assign mode; its OK
            // button is greyed and disabled.
            if(task!=null && type==1 && task.getApproverId()!=null){
                okBtn.setClickable(false);
                okBtn.setBackgroundResource(R.drawable.bg_gray1_round);
            }
        }

        // For example, with array length N, create mode builds rows 0 to N-2, and assign mode for
        // a normal task builds rows 1 to N-2.
        for(int i=type==0?0:1;i<count;i++){
            TaskEditAdapter.MenuItem item = new TaskEditAdapter.MenuItem(iconIds.getResourceId(i, 0), titles[i], defaultMsgs[i]);
            list.add(item);
        }

        adapter = new TaskEditAdapter(this, list, type);
        listView.setAdapter(adapter);

        // A fresh Task lets the dialogs and the OK handler read fields without null checks, and
        // the rows keep their default texts.
        if(task==null){
            task = new Task();
        }
        else{ //编辑任务，更新显示
            if(type == 0){

                // Each row shows the task's value when it is set and otherwise the default text
                // with the same array index.
                list.get(0).msg = !TextUtils.isEmpty(task.getTaskContent())?task.getTaskContent():defaultMsgs[0];
                list.get(1).msg = task.getScore()!=null?getString(R.string.msg_task_edit_8, task.getScore()):defaultMsgs[1];
                list.get(2).msg = !TextUtils.isEmpty(task.getExecutorNames())?task.getExecutorNames():defaultMsgs[2];
                list.get(3).msg = !TextUtils.isEmpty(task.getApproverName())?task.getApproverName():defaultMsgs[3];
                // Only the start string is checked for emptiness; the row then shows the start and
                // end times as "HH:mm-HH:mm".
                list.get(4).msg = !TextUtils.isEmpty(task.getStartDateStr())?Utils.getDate(Utils.toDate(task.getStartDateStr()), "HH:mm")+"-"+ Utils.getDate(Utils.toDate(task.getEndDateStr()), "HH:mm"):defaultMsgs[4];
            }
            else{
                // The rows are shifted by one here, so list row 0 shows the score but falls back
                // to defaultMsgs[1].
                list.get(0).msg = task.getScore()!=null?getString(R.string.msg_task_edit_8, task.getScore()):defaultMsgs[1];
                list.get(1).msg = !TextUtils.isEmpty(task.getExecutorNames())?task.getExecutorNames():defaultMsgs[2];
                list.get(2).msg = !TextUtils.isEmpty(task.getApproverName())?task.getApproverName():defaultMsgs[3];
                // Visit tasks keep the default text on this row, which matches the shorter row
                // count chosen earlier.
                if(task.getRefTypeId()==null || task.getTaskType()!=4) //拜访任务不设时间段
                    list.get(3).msg = !TextUtils.isEmpty(task.getStartDateStr())?Utils.getDate(Utils.toDate(task.getStartDateStr()), "HH:mm")+"-"+ Utils.getDate(Utils.toDate(task.getEndDateStr()), "HH:mm"):defaultMsgs[4];
                // Position 4 exists only when count reaches 6, which holds in type 2, so it is
                // read only in that mode.
                if(type == 2 && task.getEnable()!=null && task.getEnable()==1)
                    ((TaskEditAdapter.MenuItem)listView.getItemAtPosition(4)).isSelected = true;
            }

            // The adapter only redraws the changed texts after this call.
            adapter.notifyDataSetChanged();
        }
        //动作
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In message mode, row 4 is a plain toggle: a tap flips its selection and opens no
                // dialog.
                if(type == 2 && position == 4){
                    ((TaskEditAdapter.MenuItem)parent.getItemAtPosition(position)).isSelected = !((TaskEditAdapter.MenuItem)parent.getItemAtPosition(position)).isSelected;
                    adapter.notifyDataSetChanged();
                }
                else{
                    // This turns the list position back into the array row index the dialog
                    // expects. For example, in assign mode position 0 becomes item type 1, the
                    // score row.
                    int itemType = (type==1 || type==2)?position+1:position;
                    // The dialog is kept in a field so that onDestroy can dismiss it.
                    dialog = new TaskDialog(TaskEditActivity.this, itemType, task);
                    dialog.setValueChangedListener(new TaskDialog.ValueChangedListener() {
                        @Override
                        public void onChanged(Task task) {
                            // The dialog's Task replaces the field, so later dialogs and the OK
                            // handler see the edited values.
                            TaskEditActivity.this.task = task;

                            // The row refresh repeats the mapping from onCreate, including the
                            // one-row shift outside create mode.
                            if(TaskEditActivity.this.task!=null){
                                if(type == 0){
                                    list.get(0).msg = !TextUtils.isEmpty(task.getTaskContent())?task.getTaskContent():defaultMsgs[0];
                                    list.get(1).msg = task.getScore()!=null?getString(R.string.msg_task_edit_8, task.getScore()):defaultMsgs[1];
                                    list.get(2).msg = !TextUtils.isEmpty(task.getExecutorNames())?task.getExecutorNames():defaultMsgs[2];
                                    list.get(3).msg = !TextUtils.isEmpty(task.getApproverName())?task.getApproverName():defaultMsgs[3];
                                    list.get(4).msg = !TextUtils.isEmpty(task.getStartDateStr())?Utils.getDate(Utils.toDate(task.getStartDateStr()), "HH:mm")+"-"+ Utils.getDate(Utils.toDate(task.getEndDateStr()), "HH:mm"):defaultMsgs[4];
                                }
                                else{
                                    list.get(0).msg = task.getScore()!=null?getString(R.string.msg_task_edit_8, task.getScore()):defaultMsgs[1];
                                    list.get(1).msg = !TextUtils.isEmpty(task.getExecutorNames())?task.getExecutorNames():defaultMsgs[2];
                                    list.get(2).msg = !TextUtils.isEmpty(task.getApproverName())?task.getApproverName():defaultMsgs[3];
                                    if(task.getRefTypeId()==null || task.getTaskType()!=4) //拜访任务不设时间段
                                        list.get(3).msg = !TextUtils.isEmpty(task.getStartDateStr())?Utils.getDate(Utils.toDate(task.getStartDateStr()), "HH:mm")+"-"+ Utils.getDate(Utils.toDate(task.getEndDateStr()), "HH:mm"):defaultMsgs[4];
                                }
                            }

                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.btn_ok})
    void onOKBtnClick(){
        Task task2 = new Task();
        // Only create mode requires content, and either the task content or the task options is
        // enough.
        if(type == 0 && TextUtils.isEmpty(task.getTaskContent()) && TextUtils.isEmpty(task.getTaskOptions())){

            ToastHelper.show(this, R.string.msg_task_edit_1);
        }
        else{
            if(!TextUtils.isEmpty(task.getTaskOptions())){

            }
            // The checks run in order (score, executors, approver); the first one missing shows
            // its message and nothing is sent.
            if(task.getScore()==null){
                ToastHelper.show(this, R.string.msg_task_edit_2);
            }
            else if(task.getExecutors()==null){
                ToastHelper.show(this, R.string.msg_task_edit_3);
            }
            else if(task.getApproverId()==null){
                ToastHelper.show(this, R.string.msg_task_edit_4);
            }
            else{
                // Assign mode: visit tasks only need a start date, which defaults to now. Other
                // tasks need both times.
                if(type != 2 && type !=0){
                    if(task.getRefTypeId()!=null && task.getTaskType()==4){ //拜访任务

                        if(task.getStartDateStr()==null)  task.setStartDateStr(Utils.getDate(new Date()));
                    }
                    else{
                        if(TextUtils.isEmpty(task.getStartDateStr()) || TextUtils.isEmpty(task.getEndDateStr())){
                            ToastHelper.show(this, R.string.msg_task_edit_5);
                            return;
                        }
                        // The end must be strictly after the start. For example, a 09:00 start
                        // with a 09:00 end fails and shows msg_task_edit_6.
                        if(!Utils.toDate(task.getEndDateStr()).after(Utils.toDate(task.getStartDateStr()))){
                            ToastHelper.show(this, R.string.msg_task_edit_6);
                            return;
                        }
                    }
                }
                else{
                    // Create and message modes always require a time range; message mode first
                    // stores the toggle row as enable 1 or 0.
                    if(type == 2)
                        task.setEnable(((TaskEditAdapter.MenuItem)listView.getItemAtPosition(4)).isSelected?1:0);
                    if(TextUtils.isEmpty(task.getStartDateStr()) || TextUtils.isEmpty(task.getEndDateStr())){
                        ToastHelper.show(this, R.string.msg_task_edit_5);
                        return;
                    }
                    if(!Utils.toDate(task.getEndDateStr()).after(Utils.toDate(task.getStartDateStr()))){
                        ToastHelper.show(this, R.string.msg_task_edit_6);
                        return;
                    }
                }

                // Every submission is stamped with the current user's id and store number. The
                // account string must parse as an int, or Integer.parseInt throws
                // NumberFormatException.
                task.setPushId(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
                task.setStoreNo(Integer.parseInt(AccountInfo.getInstance().getCurrentUser().getAccount()));
                if(type == 0){
                    TaskManager.createTask(this, task, new Function() {
                        @Override
                        public void apply(Object o) {
                            Response response = (Response)o;
                            // Only a success code closes the screen with RESULT_OK; the server
                            // message is shown as a toast in either case.
                            if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            ToastHelper.show(response.getMessage());
                        }
                    }, getRemark());
                }
                else if(type ==1){
                    TaskManager.assignTask(this, task, new Function() {
                        @Override
                        public void apply(Object o) {
                            Response response = (Response)o;
                            if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            ToastHelper.show(response.getMessage());
                        }
                    }, getRemark());
                }
                else if(type ==2){
                    // Message mode also sets the user id before sending, and it passes no remark,
                    // unlike the two task calls.
                    task.setUserId(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
                    MsgManager.updateMessageMode(this, task, new Function() {
                        @Override
                        public void apply(Object o) {
                            Response response = (Response)o;
                            if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            ToastHelper.show(response.getMessage());
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still open from outliving the activity's window.
        if(dialog != null)
            dialog.dismiss();
    }
}
