/*
 * Shows the store's monthly ranking lists for recharge, consumption and award, plus the store's
 * own bonus total and rank for the chosen month. The chosen month lives only as the text of
 * timeTv: getStoreRank and getData each parse it back with value_time_format_3 and reformat it as
 * yyyy-MM for StorManager. The type field, set by chooseType from the three tabs, picks both the
 * request sent and which value and name column the adapter shows. Picking a new month reloads both
 * the store rank and the current list. getStoreId chooses the stored store id key from the user's
 * identity.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.RankInfo;
import com.torvavio.as.wisdomnf.model.RankTopInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 排行榜：按月份看充值、消费、奖励三种排行。
 */
public class RankTopListActivity extends BaseListActivity {
    /**
     * Holds the selected month in value_time_format_3 form; every request derives its month from
     * this text.
     */
    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.text_rank)
    TextView rankTv;
    @BindView(R.id.text_1)
    TextView textView1;
    @BindView(R.id.text_2)
    TextView textView2;
    @BindView(R.id.text_3)
    TextView textView3;

    // 0 充值榜，1 消费榜，2 奖励榜
    int type;
    /**
     * Shared with the adapter; getData replaces its contents and then notifies.
     */
    List<RankTopInfo> list = new ArrayList<>();
    Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the layout id is already set when the base class's
        // onCreate runs.
        setLayoutId(R.layout.activity_rank_top_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.activity_rank_top_list);

        // Starts on the current month.
        timeTv.setText(Utils.getDate(new Date(), getString(R.string.value_time_format_3)));
        mAdapter = new Adapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);
        // The store rank and the first list load are independent requests; chooseType(0) also
        // highlights the recharge tab before loading.
        getStoreRank();
        chooseType(0);
    }

    /** 本店当月奖金及排名 */
    private void getStoreRank() {
        // Round-tripping through a Date normalises whatever the label shows into a "yyyy-MM"
        // string with a zero-padded month.
        String month = Utils.getDate(Utils.toDate(timeTv.getText().toString(), getString(R.string.value_time_format_3)), "yyyy-MM");
        StorManager.getRankInfo(this, month, getStoreId(), response -> {
            // A success code with a null info leaves rankTv unchanged.
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                // Only the first RankInfo of the returned list is used.
                RankInfo info = ((List<RankInfo>) response.info).get(0);
                rankTv.setText(getString(R.string.award_total, info.getBonusMoney()) + "  " + getString(R.string.award_rank, info.getRank()));
            }
        });
    }

    @OnClick(R.id.view_time)
    void timeViewClick() {
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        config.setShowDay(false);
        config.setShowHour(false);
        config.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        // The picker offers years from ten before to ten after the current year, with day, hour
        // and minute hidden so only year and month are chosen.
        config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);
        // The picker opens at the month currently shown in timeTv.
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, Utils.toDate(timeTv.getText().toString(), getString(R.string.value_time_format_3)).getTime(), config);
        dialog.setOnDateTimeSetListener((dialog1, time) -> {
            // The label is updated before reloading, because both loaders read the month from it.
            timeTv.setText(Utils.getDate(new Date(time), getString(R.string.value_time_format_3)));
            getStoreRank();
            getData();
        });
    }

    @OnClick(R.id.text_1)
    void text1Click() {
        chooseType(0);
    }

    @OnClick(R.id.text_2)
    void text2Click() {
        chooseType(1);
    }

    @OnClick(R.id.text_3)
    void text3Click() {
        chooseType(2);
    }

    /**
     * Stores the tab index first so getData and the adapter both see the new type.
     */
    private void chooseType(int type) {
        this.type = type;
        TextView[] tabs = {textView1, textView2, textView3};
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets the main colour and the other two gray, so exactly one tab is
            // highlighted.
            tabs[i].setTextColor(getResources().getColor(i == type ? R.color.main_color : R.color.gray_3));
        }
        getData();
    }

    private void getData() {
        String month = Utils.getDate(Utils.toDate(timeTv.getText().toString(), getString(R.string.value_time_format_3)), "yyyy-MM");
        // One callback serves all three ranking requests, since each returns a list of
        // RankTopInfo.
        Function<Response> result = response -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                // The list is cleared on success even when info is null, so an empty month shows
                // an empty list rather than the previous month's rows.
                list.clear();
                if (response.info != null) {
                    list.addAll((List<RankTopInfo>) response.info);
                }
                mAdapter.notifyDataSetChanged();
                getPullRefreshListView().onRefreshComplete();
                setListShown(true);
            } else {
                // On failure the old rows remain and only the server message is shown.
                ToastHelper.show(this, response.getMessage(this));
            }
        };
        // Any type other than 0 or 1 falls through to the award ranking.
        if (type == 0) {
            StorManager.getRankRecharge(this, month, getStoreId(), result);
        } else if (type == 1) {
            StorManager.getRankCon(this, month, getStoreId(), result);
        } else {
            StorManager.getRankAward(this, month, getStoreId(), result);
        }
    }

    /**
     * 身份 1 取 "storeId"，身份 8 取 "storeId2"，否则 -1（由 StorManager 按登录用户取）
     */
    private Integer getStoreId() {
        // Comparing this boxed Integer with int literals unboxes it, so the comparisons are by
        // value.
        Integer userIdentity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        if (userIdentity == 1) {
            return PreferenceUtil.getInt("storeId", -1);
        } else if (userIdentity == 8) {
            return PreferenceUtil.getInt("storeId2", -1);
        }
        return -1;
    }

    /**
     * 名次、会员（奖励榜为管家）姓名、金额
     */
    class Adapter extends ArrayAdapter<RankTopInfo> {
        /**
         * Resource id 0 is passed because getView inflates its own row layout instead of relying
         * on the default.
         */
        Adapter(Context context, List<RankTopInfo> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and each call overwrites all three texts, so no stale values
            // remain.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_rank_top, parent, false);
            }
            RankTopInfo item = getItem(position);
            // Reads type at bind time, so after a tab switch and notify every row shows the new
            // metric; type 2 also swaps the member name for the butler name.
            double value = type == 0 ? item.getTotalRecharge() : type == 1 ? item.getTotalCon() : item.getTotalBonus();
            ((TextView) convertView.findViewById(R.id.text_1)).setText(String.valueOf(position + 1));
            ((TextView) convertView.findViewById(R.id.text_2)).setText(type == 2 ? item.getButlerName() : item.getMemberName());
            ((TextView) convertView.findViewById(R.id.text_3)).setText(String.format("%.2f", value));
            return convertView;
        }
    }
}
