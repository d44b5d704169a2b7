/*
 * Shows a store's completed tasks for a date and lets the user write a comment on any of them.
 * onCreate reads the dept from the intent, wires the shared list into the adapter and calls
 * getData, which replaces the list contents with the server's result. Tapping a row opens an edit
 * dialog prefilled with the existing comment. Non-blank text is sent with the store, task,
 * execution time and current user; on success the dialog closes and getData reloads the list, so
 * the new comment appears.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.TaskTypeModel;
import com.torvavio.as.wisdomnf.model.UserModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.dialog.NormalEditDialog;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 早会点评：列出门店当天（或所传日期）已完成的早会，点一项填写点评
 */
public class TaskCommentActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Extra key under which startActivity puts the serialized dept and onCreate reads it back.
     */
    private static final String PARAM_DEPT = "TaskCommentActivity:dept";

    /**
     * dept 的 id 为门店，taskStartDate 为空时服务器取当天
     */
    public static void startActivity(Context context, DeptModel dept) {
        Intent intent = new Intent(context, TaskCommentActivity.class);
        intent.putExtra(PARAM_DEPT, dept);
        context.startActivity(intent);
    }

    @BindView(R.id.listview)
    ListView listView;

    DeptModel model;
    Adapter adapter;
    /**
     * The adapter holds this same list object, so getData changes it in place and only notifies
     * the adapter, without replacing the reference.
     */
    List<TaskTypeModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_comment);
        setTitle(R.string.activity_task_comment);
        ButterKnife.bind(this);
        // Must be set before getData, which reads its id and task start date.
        model = (DeptModel) getIntent().getSerializableExtra(PARAM_DEPT);
        adapter = new Adapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        getData();
    }

    void getData() {
        TaskManager.findCompleteNormal(this, model.getId(), model.getTaskStartDate(), o -> {
            Response response = (Response) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                // Cleared first so a reload replaces the rows rather than appending; on failure
                // the old rows stay and only a toast is shown.
                list.clear();
                if (response.info != null) list.addAll((List<TaskTypeModel>) response.info);
                adapter.notifyDataSetChanged();
            } else {
                ToastHelper.show(this, response.getMessage(this));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns the adapter's row, which is the same object held in list.
        TaskTypeModel item = (TaskTypeModel) parent.getItemAtPosition(position);
        NormalEditDialog dialog = new NormalEditDialog(this);
        // A null or empty comment leaves the dialog blank instead of prefilled.
        if (!TextUtils.isEmpty(item.getTaskComment())) dialog.setContentText(item.getTaskComment());
        dialog.setClickListener(text -> {
            // Input of only spaces, for example "   ", trims to empty and is rejected with the
            // dialog left open; otherwise the untrimmed text is what gets sent.
            if (TextUtils.isEmpty(text.trim())) {
                ToastHelper.show(this, R.string.empty_content_valid);
                return;
            }
            UserModel user = AccountInfo.getInstance().getCurrentUser().getUserBean();
            TaskManager.taskComment_commit(this, model.getId(), item.getId(), item.getExeTime1(), user.getId(),
                    text, item.getTaskDate(), user.getRealName(), o -> {
                        Response response = (Response) o;
                        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            // The dialog closes only on success, so a failed commit keeps the
                            // typed text for a retry.
                            dialog.dismiss();
                            ToastHelper.show(this, R.string.msg_task_comment_1);
                            getData();
                        } else {
                            ToastHelper.show(this, response.getMessage(this));
                        }
                    });
        });
    }

    public class Adapter extends ArrayAdapter<TaskTypeModel> {
        LayoutInflater inflate;

        public Adapter(@NonNull Context context, @NonNull List<TaskTypeModel> objects) {
            // Resource id 0 is passed because getView inflates its own row layout.
            super(context, 0, objects);
            inflate = LayoutInflater.from(context);
        }

        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; the holder rides on the
            // view's tag, so reuse skips the view lookups.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.adapter_task_comment, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TaskTypeModel item = getItem(position);
            holder.textView1.setText(item.getTaskTitle());
            holder.textView2.setText(item.getExeTime1());
            holder.textView3.setText(item.getTaskComment());
            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.text_1)
            TextView textView1;
            @BindView(R.id.text_2)
            TextView textView2;
            @BindView(R.id.text_3)
            TextView textView3;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
