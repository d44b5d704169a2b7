/*
 * Shows one staff member's monthly award summary (total and rank) and a paged list of award
 * entries for the current store. onStart loads the store's staff. The first response picks the
 * first staff member, fetches the header and the first page, and fills the staff picker entries.
 * Choosing a month or a staff member resets paging to 1 and fetches both again, while pulling up
 * loads the next page. The tvStaff tag (selected staff id), the tvDate text (month) and pageNo are
 * shared state that every fetch reads.
 */
package com.torvavio.as.wisdomnf.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.CommonAwardInfo;
import com.torvavio.as.wisdomnf.model.RankInfo;
import com.torvavio.as.wisdomnf.model.StaffInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.adapter.CommonAwardAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.DisplayUtil;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;
import com.torvavio.as.wisdomnf.widget.PickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人岗位奖
 * */
public class PersonAwardActivity extends BaseListActivity {
    /**
     * Rows behind the adapter, accumulated across pages and cleared only when getListData runs
     * with pageNo 1.
     */
    private List<CommonAwardInfo> list = new ArrayList<>();
    private CommonAwardAdapter adapter;
    @BindView(R.id.tv_staff) TextView tvStaff;
    @BindView(R.id.tv_total) TextView tvTotal;
    @BindView(R.id.tv_rank) TextView tvRank;
    @BindView(R.id.tv_date) TextView tvDate;
    private PullToRefreshListView pullRefreshListView;
    /**
     * One-based page index: incremented by pull-up, reset to 1 on a staff or month change, and
     * decremented again when a later page fails.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_person_award);
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_person_award);
        ButterKnife.bind(this);
        adapter = new CommonAwardAdapter(this, list, 2);
        pullRefreshListView = getPullRefreshListView();
        pullRefreshListView.setAdapter(adapter);
        setDivider(ContextCompat.getDrawable(this, R.color.colorBackgroundPrimaryGray));
        setDividerHeight(DisplayUtil.dp2px(this, 1.0F));
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Only pull-from-end is enabled, so onPullUpToRefresh is the handler that matters and the
        // pull-down one stays empty.
        pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Until the staff list has arrived there is no staff to page through.
                if (tvStaff.getTag() == null) {
                    pullRefreshListView.onRefreshComplete();
                    return;
                }
                // For example, after the first page pageNo goes from 1 to 2; if that request
                // fails, getListData's error branch brings it back to 1.
                pageNo++;
                // The tag holds the selected staff id, set in loadData or the staff picker.
                getListData((int) (tvStaff.getTag()));
            }
        });
        Date date = new Date(new Date().getTime());
        // The month label starts at the current moment formatted with text_time_format_1, and both
        // fetches parse it back with the "yyyy年MM月" pattern, so that format must produce text in
        // this shape.
        tvDate.setText(Utils.getDate(date, getString(R.string.text_time_format_1)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the staff list is refetched each time the screen returns, while
        // header and list are fetched here only once because of isFirst.
        loadData();
    }

    private void loadData() {
        StorManager.getListByBarid(this, getStoreId(), response -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                if (response.info != null) {
                    List<StaffInfo> list1 = (List<StaffInfo>) response.info;
                    // Auto-selecting the first staff member happens once; later starts only
                    // rebuild the picker entries and keep the current selection.
                    if (isFirst) {
                        StaffInfo info = list1.get(0);
                        tvStaff.setText(info.getName());
                        tvStaff.setTag(info.getStaffId());
                        isFirst = false;
                        getHeadData(info.getStaffId());
                        getListData(info.getStaffId());
                    }
                    // reloaded on every start, so drop the previous entries first
                    staffList.clear();
                    for (StaffInfo info : list1) {
                        staffList.add(new PickerDialog.Picker.PickerInfo(info.getStaffId(), info.getName()));
                    }
                }
            }
        });
    }

    private void getHeadData(Integer staffId) {
        // The month label is parsed with "yyyy年MM月" and reformatted as "yyyy-MM" for the request.
        String dateString = Utils.getDate(Utils.toDate(tvDate.getText().toString(), "yyyy年MM月"), "yyyy-MM");
        StorManager.getRankOfButlerInfo(this, dateString, staffId, getStoreId(), response -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                List<RankInfo> list = (List<RankInfo>) response.info;
                if (list != null) {
                    // Only the first rank entry feeds the total and rank labels.
                    RankInfo info = list.get(0);
                    tvTotal.setText(getString(R.string.award_total, info.getBonusMoney()));
                    tvRank.setText(getString(R.string.award_rank, info.getRank()));
                }

            }
        });
    }


    private void getListData(int staffId) {
        // A first-page request clears the rows before the response arrives, so rows for a previous
        // staff member or month are not mixed with new ones, while later pages append.
        if (list.size() > 0 && pageNo == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        String dateString = Utils.getDate(Utils.toDate(tvDate.getText().toString(), "yyyy年MM月"), "yyyy-MM");
        StorManager.getButlerBonusList(this, dateString, pageNo, staffId, response -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                // The response info is a JSON array whose first object carries the award rows
                // under "list".
                String jsonString = ((JSONArray) response.info).getJSONObject(0).getJSONArray("list").toJSONString();
                List<CommonAwardInfo> array = JSONArray.parseArray(jsonString, CommonAwardInfo.class);
                if (array != null) {
                    list.addAll(array);
                    adapter.notifyDataSetChanged();
                    // The refresh indicator is completed when rows parse or on error.
                    pullRefreshListView.onRefreshComplete();
                    setListShown(true);
                }
            } else {
                pullRefreshListView.onRefreshComplete();
                // Rolling back a failed later page lets the next pull-up retry the same page; page
                // 1 stays at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                ToastHelper.show(this, response.getMessage());
            }
        });
    }

    public void clickSelectData(View view) {
        DateTimePicker.DateConfig dateConfig = new DateTimePicker.DateConfig();
        dateConfig.setShowDay(false);
        dateConfig.setShowHour(false);
        dateConfig.setShowMinute(false);
        Calendar myCalendar = Calendar.getInstance();
        dateConfig.setYearValues(myCalendar.get(Calendar.YEAR) - 10, myCalendar.get(Calendar.YEAR) + 10);
        // The dialog's initial value is always the current month, not the month already shown in
        // tvDate.
        dateStr = Utils.getDate(new Date(), "yyyy年MM月");
        DateTimePickerDialog dateDialog = new DateTimePickerDialog(this, Long.valueOf(Utils.toDate(dateStr, "yyyy年MM月").getTime()), dateConfig);
        dateDialog.setOnDateTimeSetListener((dialog, date1) -> {
            dateStr = Utils.getDate(new Date(date1), "yyyy年MM月");
            tvDate.setText(dateStr);
            // Before the staff list has loaded, only the label changes; loadData's first response
            // later fetches with this new month because both fetches read tvDate.
            if (tvStaff.getTag() == null) {
                return;
            }
            // Resetting to page 1 makes getListData clear the old rows first.
            pageNo = 1;
            getHeadData((Integer) tvStaff.getTag());
            getListData((int) tvStaff.getTag());
        });
    }

    private String dateStr;
    /**
     * Picker entries rebuilt by loadData, each holding a staff id as tag and the staff name as
     * value.
     */
    List<PickerDialog.Picker.PickerInfo> staffList = new ArrayList<>();
    private boolean isFirst = true;

    public void clickSelectStaff(View view) {
        // staffList is wrapped in an Object array as the dialog's picker data.
        PickerDialog dialog = new PickerDialog(this, new Object[]{staffList}, PickerDialog.PARAM_ONEPICKER);
        dialog.setOnPickerListener(new PickerDialog.onPickerListener() {

            @Override
            public void onValueChanged(PickerDialog.Picker.PickerInfo... params) {
            }

            @Override
            public void onPickerSet(PickerDialog.Picker.PickerInfo... params) {
                dialog.dismiss();
                pageNo = 1;
                tvStaff.setText(params[0].getValue());
                // The tag becomes the staff id that later pull-ups and month changes read.
                tvStaff.setTag(params[0].getTag());
                getHeadData((Integer) params[0].getTag());
                getListData((int) params[0].getTag());
            }
        });
    }

    /**
     * 获取当前门店ID,没有则为-1
     */
    private Integer getStoreId() {
        // Identity 1 reads "storeId" with default -1; identity 8 reads "storeId2" with default -2,
        // which is then turned into -1; any other identity gets -1. For example, identity 8 with
        // nothing stored yields -2, then -1.
        Integer ident = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        Integer storeId = -1;
        if (ident.intValue() == 1) {
            storeId = PreferenceUtil.getInt("storeId", -1);
        } else if (ident.intValue() == 8) {
            storeId = PreferenceUtil.getInt("storeId2", -2);
            if(storeId == -2){
                storeId = -1;
            }
        }
        return storeId;
    }
}
