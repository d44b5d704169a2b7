/*
 * Shows a store's funds flow, bonus pool or cash awards for one month as a paged pull-to-refresh
 * list, with a total above it; the from intent extra picks the mode. onCreate sets the title, an
 * optional right-hand button and the refresh listener. onStart, both pull gestures and the month
 * picker each set pageNo and then call loadData. loadData reads the month from the date label,
 * sends a total request and a page request through StorManager for the current mode, and appends
 * each page to the list behind the adapter. getStoreId picks the store id from preferences
 * according to the current user's identity.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.CommonAwardInfo;
import com.torvavio.as.wisdomnf.model.ManageHomeInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.CommonAwardAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.DisplayUtil;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FundsStreamActivity extends BaseListActivity {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    public static final String KEY_FROM = "from";
    public static final String KEY_IS_STORE = "isStore";

    private int from;   // 1门店详情-资金流水|2门店详情-奖励池|3门店详情-现金奖励
    private CommonAwardAdapter adapter;
    private PullToRefreshListView pullRefreshListView;
    /**
     * Filled only by loadData's callbacks; each successful page is appended here and then
     * notifyDataSetChanged is called on the adapter built over it.
     */
    private List<CommonAwardInfo> list = new ArrayList<>();
    /**
     * Starts at 1; every reload path sets it back to 1, and only a pull-up raises it.
     */
    private int pageNo = 1;
    private String dateStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_funds_stream);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Falls back to -1 when the extra is absent; then no title branch matches and loadData's
        // switch has no case for it, so nothing is requested.
        from = getIntent().getIntExtra(KEY_FROM, -1);
        // Defaults to true, so a screen opened through the one-argument launchActivity in
        // bonus-pool mode still gets the distribute button.
        boolean isStore = getIntent().getBooleanExtra(KEY_IS_STORE, true);
        Integer userIdentity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        if (from == 1) {
            setTitle(R.string.activity_funds_stream);
        } else if (from == 2) {
            setTitle(R.string.activity_bonus_pool);
            if (isStore) {
                setRightImage(R.mipmap.ic_distribute);
                setRightImageClickListener(v -> startActivity(new Intent(this, BonusPoolDistributeActivity.class)));
            }
        } else if (from == 3) {
            setTitle(R.string.activity_cash_award);
            // Only a user whose identity is 2 gets the add button in cash-award mode; other
            // identities see the list only.
            if (userIdentity == 2) {
                setRightImage(R.mipmap.ic_add_2);
                setRightImageClickListener(v -> startActivity(new Intent(this, AddCashAwardActivity.class)));
            }
        }
        adapter = new CommonAwardAdapter(this, list, from);
        pullRefreshListView = getPullRefreshListView();
        pullRefreshListView.setAdapter(adapter);

        setDivider(ContextCompat.getDrawable(this, R.color.colorBackgroundPrimaryGray));
        setDividerHeight(DisplayUtil.dp2px(this, 1));
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // BOTH turns on pull-down and pull-up, which map to the two listener methods below.
        pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, which makes loadData clear the list before the new
                // page arrives.
                pageNo = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page; for example, after pages 1 and 2 are shown,
                // pageNo becomes 3 and that page is appended below them.
                pageNo++;
                loadData();
            }
        });

        // 初始化时间
        Date date = new Date(new Date().getTime());
        // The label starts at the current month, and loadData later parses it back, so its text
        // must match the pattern loadData reads.
        tvDate.setText(Utils.getDate(date, getString(R.string.text_time_format_1)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from an add or distribute screen reloads from page
        // 1.
        pageNo = 1;
        loadData();
    }

    private void loadData() {
        // Clearing happens only on page 1. Later pages add to what is already shown, and a reload
        // from page 1 replaces the old rows instead of adding duplicates.
        if (list.size() > 0 && pageNo == 1) list.clear();
        // Reads the label in the pattern yyyy年MM月 and reformats it to yyyy-MM, the month string
        // passed to every StorManager call below.
        String date = Utils.getDate(Utils.toDate(tvDate.getText().toString(), "yyyy年MM月"), "yyyy-MM");
        switch (from) {
            case 1:
                // 资金流水总额
                StorManager.getBonusFlowTotal(this, date, getStoreId(), o -> {
                    Response response = (Response) o;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        JSONArray jsonArray = (JSONArray) response.info;
                        // The reply holds its data in the first element of the info array.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        double bonusMoney = jsonObject.getDoubleValue("bonusMoney");
                        tvTotal.setText(getString(R.string.award_total, bonusMoney));
                    }
                });
                StorManager.getBonusFlow(this, date, pageNo, getStoreId(), o -> {
                    Response response = (Response) o;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        JSONArray jsonArray = (JSONArray) response.info;
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        // The nested list array is written back to a JSON string and parsed into
                        // CommonAwardInfo objects, which are added to the list.
                        String jsonArr = jsonObject.getJSONArray("list").toJSONString();
                        List<CommonAwardInfo> commonAwardInfoList = JSONArray.parseArray(jsonArr, CommonAwardInfo.class);
                        // onRefreshComplete is called when a list was parsed; on an error
                        // reply it is also called and a toast is shown.
                        if (commonAwardInfoList != null) {
                            list.addAll(commonAwardInfoList);
                            adapter.notifyDataSetChanged();
                            pullRefreshListView.onRefreshComplete();
                            // The list is shown once a page has been parsed, so the list area
                            // stays hidden until the first successful reply.
                            setListShown(true);
                        }
                    } else {
                        pullRefreshListView.onRefreshComplete();
                        ToastHelper.show(this, response.getMessage());
                    }
                });
                break;
            case 2:
                // 奖励池总额
                StorManager.getHomeData(this, date, getStoreId(), o -> {
                    Response response = (Response) o;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                        // Here info is cast straight to a list of ManageHomeInfo, unlike the other
                        // replies, which are read as JSON arrays.
                        List<ManageHomeInfo> storeBonusPoolInfoList = (List<ManageHomeInfo>) response.info;
                        ManageHomeInfo info = storeBonusPoolInfoList.get(0);
                        tvTotal.setText(getString(R.string.award_total, info.getPool()));
                    }
                });

                // 当月明细
                StorManager.getBonusPoolList(this, date, pageNo, getStoreId(), o -> {
                    Response response = (Response) o;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        JSONArray jsonArray = (JSONArray) response.info;
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String jsonArr = jsonObject.getJSONArray("list").toJSONString();
                        List<CommonAwardInfo> commonAwardInfoList = JSONArray.parseArray(jsonArr, CommonAwardInfo.class);
                        if (commonAwardInfoList != null) {
                            list.addAll(commonAwardInfoList);
                            adapter.notifyDataSetChanged();
                            getPullRefreshListView().onRefreshComplete();
                            setListShown(true);
                        }
                    } else {
                        getPullRefreshListView().onRefreshComplete();
                        ToastHelper.show(this, response.getMessage());
                    }
                });
                break;
            case 3:
                // 现金奖励总额
                StorManager.getCashBonusTotal(this, date, getStoreId(), o -> {
                    Response response = (Response) o;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        JSONArray jsonArray = (JSONArray) response.info;
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        double bonusMoney = jsonObject.getDoubleValue("bonusMoney");
                        tvTotal.setText(getString(R.string.award_total, bonusMoney));
                    }
                });

                // 当月明细
                StorManager.getPageCashBonusList(this, date, pageNo, getStoreId(), o -> {
                    Response response = (Response) o;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        JSONArray jsonArray = (JSONArray) response.info;
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String jsonArr = jsonObject.getJSONArray("list").toJSONString();
                        List<CommonAwardInfo> commonAwardInfoList = JSONArray.parseArray(jsonArr, CommonAwardInfo.class);
                        if (commonAwardInfoList != null) {
                            list.addAll(commonAwardInfoList);
                            adapter.notifyDataSetChanged();
                            getPullRefreshListView().onRefreshComplete();
                            setListShown(true);
                        }
                    } else {
                        getPullRefreshListView().onRefreshComplete();
                        ToastHelper.show(this, response.getMessage());
                    }
                });
                break;
        }
    }

    /**
     * Sets up a month-only picker: day, hour and minute are hidden, and the year range is the
     * current year minus 10 through plus 10, so a current year Y allows Y-10 to Y+10.
     */
    public void clickSelectData(View view) {
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        config.setShowDay(false);
        config.setShowHour(false);
        config.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);

        dateStr = Utils.getDate(new Date(), "yyyy年MM月");
        // The current date is formatted to the month pattern and parsed back to give the picker's
        // starting time.
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, Utils.toDate(dateStr, "yyyy年MM月").getTime(), config);
        // Choosing a month writes it to the label in the same pattern loadData parses, goes back
        // to page 1 and reloads both the total and the list.
        dialog.setOnDateTimeSetListener((dialog1, time) -> {
            dateStr = Utils.getDate(new Date(time), "yyyy年MM月");
            tvDate.setText(dateStr);
            pageNo = 1;
            loadData();
        });
    }

    /**
     * Leaves out isStore, so onCreate reads its default of true.
     */
    public static void launchActivity(Activity activity, Integer from) {
        Intent intent = new Intent(activity, FundsStreamActivity.class);
        intent.putExtra(KEY_FROM, from);
        activity.startActivity(intent);
    }

    public static void launchActivity(Activity activity, Integer from, boolean isStore) {
        Intent intent = new Intent(activity, FundsStreamActivity.class);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_IS_STORE, isStore);
        activity.startActivity(intent);
    }

    /**
     * Identity 1 reads storeId from preferences, identity 8 reads storeId2, and any other identity
     * gets -1, so every path returns -1 when no id is stored.
     */
    private Integer getStoreId() {
        Integer storeId;
        Integer userIdentity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        if (userIdentity == 1) {
            storeId = PreferenceUtil.getInt("storeId", -1);
        } else if (userIdentity == 8) {
            int storeId2 = PreferenceUtil.getInt("storeId2", -2);
            // Missing storeId2 comes back as its -2 default and is turned into -1; for example, an
            // identity-8 user with nothing saved gets -1, the same as the other branches.
            if (storeId2 == -2) storeId2 = -1;
            storeId = storeId2;
        } else {
            storeId = -1;
        }
        return storeId;
    }
}
