/*
 * Shows one day's task history as two stacked pull-to-refresh lists, one for messages of mode 1
 * and one for mode 2, both filtered by the date in the time bar. onCreate builds both lists,
 * starts their first loads and installs a layout listener that measures the free space.
 * refreshData fetches one page through MsgManager and fills the matching list, then
 * initListViewHeight gives that list half the measured space and ends its refresh spinner. The
 * date is held twice on timeTv: as display text and as a "yyyy-MM-dd" tag that every query reads,
 * so the tag must be set before any load starts.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.zhwk.MsgManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.zhwk.Message;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.zhwk.adapter.TaskHistoryAdapter;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskHistoryActivity extends BaseActivity {

    @BindView(R.id.listview_1)
    LinearLayout layout1;
    @BindView(R.id.listview_2)
    LinearLayout layout2;
    TaskHistoryAdapter adapter1;
    TaskHistoryAdapter adapter2;
    PullToRefreshListView listView1;
    PullToRefreshListView listView2;
    View view1;
    View view2;

    @BindView(R.id.view_time)
    View timeView;
    @BindView(R.id.text_time)
    TextView timeTv;

    /**
     * Backing data for adapter1 and adapter2; refreshData clears and appends to them in place and
     * then notifies the adapter.
     */
    List<Message> list1 = new ArrayList<Message>();
    List<Message> list2 = new ArrayList<Message>();

    /**
     * Passed only to the first loads in onCreate; later loads take their offset from the list size
     * instead.
     */
    int rowStart1 = 0;
    int rowStart2 = 0;
    int pageSize = 10;
    /**
     * Pixel height shared by both lists; it stays 0 until the first global layout, so a resize
     * posted before then gives the list zero height until the listener runs.
     */
    int mainViewHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_history);
        ButterKnife.bind(this);

        setTitle(R.string.activity_task_history);

        // default to yesterday
        Date date = new Date(new Date().getTime() - 86400000);
        // The text is the display form; the tag is the form passed to MsgManager and parsed back
        // by the date picker.
        timeTv.setText(Utils.getDate(date, "yyyy MM dd"));
        timeTv.setTag(Utils.getDate(date, "yyyy-MM-dd"));

        view1 = LayoutInflater.from(TaskHistoryActivity.this).inflate(R.layout.activity_pull_to_refresh, null);
        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view1.setLayoutParams(params1);

        // Both panels inflate the same layout, so each list is looked up inside its own inflated
        // view rather than through the activity.
        listView1 = (PullToRefreshListView) view1.findViewById(R.id.pull_refresh_list);
        listView1.getRefreshableView().setBackgroundColor(Color.WHITE);
        adapter1 = new TaskHistoryAdapter(this,list1);
        listView1.setAdapter(adapter1);
        // BOTH enables pull-down and pull-up: pull-down reloads from offset 0 and replaces the
        // list, while pull-up asks for the next page starting at the current count, e.g. with 20
        // rows loaded it requests 10 rows from row 20.
        listView1.setMode(PullToRefreshBase.Mode.BOTH);
        listView1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData(1,0,pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData(1,list1.size(),pageSize);
            }
        });
        layout1.addView(view1);

        view2 = LayoutInflater.from(TaskHistoryActivity.this).inflate(R.layout.activity_pull_to_refresh, null);
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view2.setLayoutParams(params2);

        listView2 = (PullToRefreshListView) view2.findViewById(R.id.pull_refresh_list);
        listView2.getRefreshableView().setBackgroundColor(Color.WHITE);
        adapter2 = new TaskHistoryAdapter(this,list2);
        listView2.setAdapter(adapter2);
        listView2.setMode(PullToRefreshBase.Mode.BOTH);
        listView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData(2,0,pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData(2,list2.size(),pageSize);
            }
        });
        layout2.addView(view2);

        setRightText(R.string.msg_task_history);
        setRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TaskHistoryActivity.this,TaskReviewActivity.class));
            }
        });

        // Initial loads for both panels; each reply resizes its panel and completes its refresh
        // state.
        refreshData(1,rowStart1,pageSize);
        refreshData(2,rowStart2,pageSize);

        findViewById(R.id.root_view).getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Free space is the root height minus the time bar and two 41 dp strips,
                        // e.g. root 1800 px, time bar 150 px and 41 dp = 123 px gives 1800 - 150 -
                        // 246 = 1404, so each list gets 702. Resizing the lists triggers another
                        // layout pass, and the comparison keeps that from looping.
                        int height = findViewById(R.id.root_view).getHeight() - timeView.getHeight() - Utils.dpTopx(TaskHistoryActivity.this,41) * 2;
                        if(height != mainViewHeight){
                            mainViewHeight = height;
                            initListViewHeight(view1);
                            initListViewHeight(view2);
                        }
                    }
                });
    }

    /**
     * Loads one page of mode 1 or mode 2 messages for the date in timeTv's tag, using the current
     * account parsed as an int (a non-numeric account makes Integer.parseInt throw). In the reply,
     * an offset of 0 clears the target list first, even when the request failed, so a failed
     * refresh leaves that list empty. Only returned messages whose own mode matches the requested
     * one are appended, and then the adapter is notified and the panel resized, which also ends
     * its refresh animation.
     */
    public void refreshData(final int mode, int rowStart,int pageSize){
        MsgManager.selectMessageList(TaskHistoryActivity.this, Integer.parseInt(AccountInfo.getInstance().getCurrentUser().getAccount()), mode, null, rowStart, pageSize,timeTv.getTag().toString(),3, (Response response) -> {
            if(mode == 1 && rowStart == 0) {
                list1.clear();
            }
            if(mode == 2 && rowStart == 0) {
                list2.clear();
            }
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                List<Message> list_t = (List<Message>) response.info;
                for (Message affair : list_t) {
                    if(mode == 1 && affair.getMode() == 1) {
                        list1.add(affair);
                    }
                    if(mode == 2 && affair.getMode() == 2) {
                        list2.add(affair);
                    }
                }
            }
            if(mode == 1) {
                adapter1.notifyDataSetChanged();
                initListViewHeight(view1);
            }
            if(mode == 2) {
                adapter2.notifyDataSetChanged();
                initListViewHeight(view2);
            }
        });
    }

    public void initListViewHeight(final View view) {
        // Posted so it runs after the current layout pass; the spinner is ended here, after the
        // resize, for whichever list owns the view.
        view.post(new Runnable() {
            @Override
            public void run() {
                android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = mainViewHeight / 2;
                view.setLayoutParams(params);

                if (view.equals(view1)) {
                    listView1.onRefreshComplete();
                } else if (view.equals(view2)) {
                    listView2.onRefreshComplete();
                }
            }
        });
    }

    @OnClick(R.id.view_time)
    void onTimeViewClick(){
        // Date-only picker spanning ten years either side of the current year, opened at the date
        // held in timeTv's tag.
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        config.setShowHour(false);
        config.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        config.setYearValues(calendar.get(Calendar.YEAR) - 10,calendar.get(Calendar.YEAR) + 10);

        DateTimePickerDialog dialog = new DateTimePickerDialog(this,
                Utils.toDate(timeTv.getTag().toString(), "yyyy-MM-dd").getTime(), config);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // Choosing a date rewrites both forms of it and reloads both lists from offset 0,
                // replacing what they showed.
                String time = Utils.getDate(new Date(date),"yyyy MM dd");
                String time_tag  = Utils.getDate(new Date(date),"yyyy-MM-dd");
                timeTv.setText(time);
                timeTv.setTag(time_tag);
                refreshData(1,0,pageSize);
                refreshData(2,0,pageSize);
            }
        });
    }
}
