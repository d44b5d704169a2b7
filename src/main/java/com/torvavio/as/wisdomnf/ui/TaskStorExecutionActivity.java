/*
 * Shows a pull-to-refresh list of DeptModel entries for one organization, fetched once when the
 * screen opens. Callers launch it through startActivity, which packs the organization id, display
 * name, time value and percent bounds into the intent. onCreate reads these back, shows the name
 * in the header, attaches an adapter to the shared list and asks TaskManager.task_getDeptGoalList
 * for the rows. The response callback refills that same list in place and tells the adapter to
 * redraw.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.adapter.TaskStorExecutionAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskStorExecutionActivity extends BaseListActivity {

    public static final String PARAM_ORGID = "TaskStorExecutionActivity:orgId";
    public static final String PARAM_TIME = "TaskStorExecutionActivity:time";
    public static final String PARAM_NAME = "TaskStorExecutionActivity:name";
    public static final String PARAM_PERCENT_MIN = "TaskStorExecutionActivity:percentMin";
    public static final String PARAM_PERCENT_MAX = "TaskStorExecutionActivity:percentMax";

    @BindView(R.id.text_name)
    TextView nameTv;

    TaskStorExecutionAdapter mAdapter;
    /**
     * Handed to the adapter in onCreate, so the response callback must change this instance in
     * place rather than assign a new list, or the adapter would keep drawing the old one.
     */
    List<DeptModel> list = new ArrayList<>();

    /**
     * Each argument is stored under its matching PARAM_ key, and onCreate has to read each one
     * back with the same key.
     */
    public static void startActivity(Context context, Integer orgId, String name, String time, Double percentMin, Double percentMax) {
        Intent intent = new Intent(context, TaskStorExecutionActivity.class);
        intent.putExtra(PARAM_ORGID, orgId);
        intent.putExtra(PARAM_NAME, name);
        intent.putExtra(PARAM_TIME, time);
        intent.putExtra(PARAM_PERCENT_MIN, percentMin);
        intent.putExtra(PARAM_PERCENT_MAX, percentMax);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate so it is already in place when the base
        // class's onCreate runs, and ButterKnife.bind comes after both so that text_name exists to
        // be found.
        setLayoutId(R.layout.activity_task_stor_execution);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.activity_task_stor_execution);

        Double percentMax = getIntent().getDoubleExtra(PARAM_PERCENT_MAX, 0);
        Double percentMin = getIntent().getDoubleExtra(PARAM_PERCENT_MIN, 0);
        String name = getIntent().getStringExtra(PARAM_NAME);
        String time = getIntent().getStringExtra(PARAM_TIME);
        // A missing organization id arrives as -1 and missing percent bounds arrive as 0, and
        // these values go to the server unchanged.
        int orgId = getIntent().getIntExtra(PARAM_ORGID, -1);

        nameTv.setText(getString(R.string.value_task_stor_execution, name));

        mAdapter = new TaskStorExecutionAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);
        getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        getListView().setDividerHeight(1);

        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        TaskManager.task_getDeptGoalList(this, loginInfo.getRegionId(),
                loginInfo.getUserIdentity(), orgId, time, percentMin, percentMax, apiResponse -> {
                    // Only the success code updates the screen; any other code leaves the rows,
                    // the refresh indicator and the list visibility as they were.
                    if (apiResponse.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        // Clearing first makes each response replace the earlier rows instead of
                        // appending to them, and a null info leaves the list empty.
                        list.clear();
                        if (apiResponse.info != null) {
                            list.addAll((List) apiResponse.info);
                        }
                        mAdapter.notifyDataSetChanged();
                        getPullRefreshListView().onRefreshComplete();
                        setListShown(true);
                    }
                });

    }

}
