/*
 * Shows one month's store target against achievement as a donut chart, plus a menu of reward
 * screens with monthly amounts and red-point counts. The current user's identity decides which
 * rows are visible and which store id is sent: identity 1 picks a store from the organisation's
 * list or from the search screen and keeps it under KEY_STORE_ID, while other identities use
 * KEY_STORE_ID_2 or -1. The month is held only as the text of tvDate, which loadData parses before
 * issuing its two StorManager requests. Picking a new month rewrites that text and reloads.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.ManageHomeInfo;
import com.torvavio.as.wisdomnf.model.StoreBonusPoolInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;
import com.torvavio.as.wisdomnf.widget.MenuOptionsView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RewardManageActivity extends BaseActivity {
    @BindView(R.id.pc)
    PieChart pieChart;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_task)
    TextView tvTask;

    @BindView(R.id.mov_target)
    MenuOptionsView movTarget;
    @BindView(R.id.mov_vip_keep)
    MenuOptionsView movVipKeep;
    @BindView(R.id.mov_stream)
    MenuOptionsView movStream;
    @BindView(R.id.mov_person_award)
    MenuOptionsView movPersonAward;
    @BindView(R.id.mov_bonus_pool)
    MenuOptionsView movBonusPool;
    @BindView(R.id.mov_cash_award)
    MenuOptionsView movCashAward;

    /**
     * Month chosen in the picker, in the same yyyy年MM月 pattern that tvDate holds.
     */
    private String dateStr;
    /**
     * Compared with 1, 2 and 8 to choose the visible rows, the bonus-pool destination and the
     * store id passed to loadData.
     */
    private Integer userIdentity;
    /**
     * Centre text of the chart; starts as the user's department and is replaced by the name of a
     * store picked through search.
     */
    private String departmentName;

    /**
     * Preference key for the store chosen on the identity-1 path; it is written by getStoreList
     * and onActivityResult and read again when the month changes.
     */
    public static final String KEY_STORE_ID = "storeId";
    /**
     * Only read here; a missing value is detected through the default -2.
     */
    public static final String KEY_STORE_ID_2 = "storeId2";

    //目标
    private Double achieve;
    /**
     * Last values from the target request; initPieChart reads both and is only called when neither
     * is null.
     */
    private Double target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_manage);
        setTitle(R.string.activity_reward_manage);
        LoginInfoModel infoModel = AccountInfo.getInstance().getCurrentUser();
        userIdentity = infoModel.getUserIdentity();

        departmentName = infoModel.getUserBean().getDepartmentName();
        // For identity 1 no data is loaded directly here: the old store id is removed so a stale
        // one cannot be used, and loading waits for getStoreList to find a store. The right image
        // opens the store search, whose result comes back to onActivityResult under STORRESULT.
        if (userIdentity == 1) {
            setRightImage(R.mipmap.ic_store);
            setRightImageClickListener(v -> SearchActivity2.startActivityForResult(RewardManageActivity.this, infoModel.getOrgBean().getId(), R.string.activity_search_1, StorPeopleTransferActivity.STORRESULT));
            PreferenceUtil.remove(KEY_STORE_ID);
            getStoreList();
        }

        // Binding must happen before any view field is touched below.
        ButterKnife.bind(this);
        // Identity 2 sees the VIP-keep row instead of the target row.
        if (userIdentity == 2) {
            movTarget.setVisibility(View.GONE);
            movVipKeep.setVisibility(View.VISIBLE);
        }

        // loadData parses this text with the pattern yyyy年MM月, so text_time_format_1 has to
        // produce that same pattern.
        Date now = new Date(new Date().getTime());
        tvDate.setText(Utils.getDate(now, getString(R.string.text_time_format_1)));
        // Without a stored KEY_STORE_ID_2 value (default -2), -1 is passed instead.
        if (userIdentity != 1) {
            int sId = PreferenceUtil.getInt(KEY_STORE_ID_2, -2);
            if (sId == -2) {
                loadData(-1);
                PreferenceUtil.remove(KEY_STORE_ID_2);
            } else {
                loadData(sId);
            }
        }
    }

    /**
     * Loads the first store in list order whose bonusOn is 1 and saves its id so later month
     * changes reuse it. If no store matches, or the request fails, nothing loads and KEY_STORE_ID
     * stays absent, so a later month change passes -1.
     */
    private void getStoreList() {
        LoginInfoModel user = AccountInfo.getInstance().getCurrentUser();
        StorManager.findStorListById(this, user.getOrgBean().getId(), o -> {
            Response response = (Response) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                //info转换
                List<DeptModel> list = (List<DeptModel>) response.info;
                for (DeptModel model : list) {
                    if (model.getBonusOn() == 1) {
                        loadData(model.getId());
                        PreferenceUtil.put(KEY_STORE_ID, model.getId().intValue());
                        break;
                    }
                }
            }
        });
    }

    /**
     * Converts the shown month from the yyyy年MM月 form to yyyy-MM and sends it with the store id to
     * two independent requests, each updating its own part of the screen when it succeeds.
     */
    private void loadData(Integer dId) {
        //获取主页目标及达成
        String date = Utils.getDate(Utils.toDate(tvDate.getText().toString(), "yyyy年MM月"), "yyyy-MM");
        StorManager.getStoreMonthTargetAchieve(this, date, dId, o -> {
            Response response = (Response) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                //info转换
                List<StoreBonusPoolInfo> infos = (List<StoreBonusPoolInfo>) response.info;
                // Only the first element of the returned list is used.
                StoreBonusPoolInfo info = infos.get(0);
                achieve = info.getAchieve();
                target = info.getTarget();

                // A missing figure shows "--". The chart is drawn only when both figures exist,
                // otherwise it is cleared so an earlier month's slices do not remain.
                tvFinish.setText(achieve == null ? "--" : getString(R.string.money_number, achieve));
                tvTask.setText(target == null ? "--" : getString(R.string.money_number, target));
                if (achieve != null && target != null) {
                    initPieChart();
                } else {
                    pieChart.clear();
                }
            }
        });

        StorManager.getHomeData(this, date, dId, o -> {
            Response response = (Response) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                //info转换
                List<ManageHomeInfo> infos = (List<ManageHomeInfo>) response.info;
                ManageHomeInfo info = infos.get(0);
                // Keeps the text after 年, so a shown month yyyy年MM月 yields the prefix MM月 followed
                // by a colon and two spaces for each amount row.
                String date2 = tvDate.getText().toString().split("年")[1] + ":  ";
                movPersonAward.setRightText(date2 + getString(R.string.money_number, info.getBonus()));
                movBonusPool.setRightText(date2 + getString(R.string.money_number, info.getPool()));
                movCashAward.setRightText(date2 + getString(R.string.money_number, info.getCash()));

                // The red point shows only for counts above zero, but the count text is set in
                // every case.
                movCashAward.setRedPoint(info.getCashRed() > 0);
                movCashAward.setRedPointNum(String.valueOf(info.getCashRed()));
                movVipKeep.setRedPoint(info.getMaintainRed() > 0);
                movVipKeep.setRedPointNum(String.valueOf(info.getMaintainRed()));
            }
        });
    }

    /**
     * 初始化制图
     */
    private void initPieChart() {
        pieChart.getDescription().setEnabled(false);
        pieChart.setUsePercentValues(true);
        pieChart.setNoDataText(getResources().getString(R.string.tips_no_data));
        pieChart.setDragDecelerationFrictionCoef(0.7f); // 0-1
        pieChart.setDrawCenterText(true);
        pieChart.setCenterText(departmentName);
        pieChart.setCenterTextColor(Color.parseColor("#646262"));
        pieChart.setCenterTextSize(12);
        pieChart.setCenterTextTypeface(Typeface.SANS_SERIF);

        pieChart.setDrawHoleEnabled(true);  //是否显示中间空心圆
        pieChart.setHoleColor(Color.WHITE);  //空心圆颜色
        pieChart.setHoleRadius(68f);  //设置空心圆的半径
        pieChart.setTransparentCircleColor(Color.TRANSPARENT);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setTransparentCircleRadius(10f);

        pieChart.setRotationEnabled(false);  //旋转功能
        pieChart.setRotationAngle(270);  //设置起始限制位置
        pieChart.setHighlightPerTapEnabled(true);


        //获取图例
        Legend legend = pieChart.getLegend();
        // The legend is switched off, so the alignment settings after it have no visible effect.
        legend.setEnabled(false);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setXEntrySpace(1.5f);
        legend.setXOffset(50);
        legend.setTextSize(12f);
        legend.setTextColor(getResources().getColor(R.color.text_lite_gray));
        legend.setYEntrySpace(18f);
        legend.setYOffset(-20);

        pieChart.setDrawEntryLabels(true);
        // Entry labels and, further down, value texts are transparent, so slices carry no visible
        // text and the figures appear only in tvFinish and tvTask.
        pieChart.setEntryLabelColor(Color.TRANSPARENT);
        pieChart.setEntryLabelTextSize(12f);

        pieChart.animateY(1200, Easing.EasingOption.EaseOutSine);

        List<PieEntry> entries = new ArrayList<>();
        // When achieve exceeds target, one slice holds achieve and fills the ring. Otherwise the
        // remainder and achieve are shown, e.g. target 100 and achieve 40 give slices 60 and 40,
        // read as 60% and 40% because percent values are on. When the two are equal, the remainder
        // slice is 0.
        if (target - achieve < 0) {
            entries.add(new PieEntry(achieve.floatValue(), getString(R.string.store_finish_task)));
        } else {
            entries.add(new PieEntry((float) (Math.abs(target - achieve)), getString(R.string.store_no_finish_task)));
            entries.add(new PieEntry(achieve.floatValue(), getString(R.string.store_finish_task)));
        }

        PieDataSet set = new PieDataSet(entries, "");
        List<Integer> colors = new ArrayList<>();
        // Colours use the same condition as the entries so they line up by position: orange for
        // the remainder, green for the achieved part.
        if (target - achieve < 0) {
            colors.add(getResources().getColor(R.color.green_point));
        } else {
            colors.add(getResources().getColor(R.color.orange_point));
            colors.add(getResources().getColor(R.color.green_point));
        }
        set.setColors(colors);
        set.setSliceSpace(0f);
        // densityDpi / 160 is the pixel count of one dp, so the selection shift is 2 dp, e.g. 480
        // dpi gives 3 and a 6 px shift.
        float sweep = getResources().getDisplayMetrics().densityDpi / 160f;
        set.setSelectionShift(sweep * 2f);

        PieData data = new PieData(set);
        data.setDataSet(set);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.TRANSPARENT);

        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Stream, cash award and, for identity 2, bonus pool all open FundsStreamActivity, told apart
     * by the mode passed (1, 3 or 2). The rank-top row is handled here though it is not a bound
     * field.
     */
    @OnClick({R.id.mov_target, R.id.mov_stream, R.id.mov_person_award, R.id.mov_bonus_pool, R.id.mov_cash_award, R.id.mov_rank_top, R.id.mov_vip_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mov_target:
                startActivity(new Intent(this, SalesTargetListActivity.class));
                break;
            case R.id.mov_stream:     //流水
                FundsStreamActivity.launchActivity(this, 1);
                break;
            case R.id.mov_person_award:  //个人奖励
                startActivity(new Intent(this, PersonAwardActivity.class));
                break;
            case R.id.mov_bonus_pool:    //奖金池分配
                if (userIdentity == 2) {
                    FundsStreamActivity.launchActivity(this, 2);
                } else {
                    startActivity(new Intent(this, BonusPoolDistributeActivity.class));
                }
                break;
            case R.id.mov_cash_award:    //兑奖
                FundsStreamActivity.launchActivity(this, 3);
                break;
            case R.id.mov_rank_top:      //排行榜
                startActivity(new Intent(this, RankTopListActivity.class));
                break;
            case R.id.mov_vip_keep:      //维系
                startActivity(new Intent(this, VIPKeepMenuListActivity.class));
                break;
        }
    }

    /**
     * Shows a year-and-month picker spanning ten years either side of the current year.
     */
    public void clickSelectData(View view) {
        //时间选择器
        DateTimePicker.DateConfig dateConfig = new DateTimePicker.DateConfig();
        dateConfig.setShowDay(false);
        dateConfig.setShowHour(false);
        dateConfig.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        dateConfig.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);

        // The picker always starts at the current month, not at the month tvDate shows.
        dateStr = Utils.getDate(new Date(), "yyyy年MM月");

        DateTimePickerDialog pickerDialog = new DateTimePickerDialog(this,
                Utils.toDate(dateStr, "yyyy年MM月").getTime(), dateConfig);
        pickerDialog.setOnDateTimeSetListener((dialog, date) -> {
            dateStr = Utils.getDate(new Date(date), "yyyy年MM月");
            tvDate.setText(dateStr);
            // Identity 1 reuses the saved store (-1 if none), identity 8 reads KEY_STORE_ID_2 with
            // -2 mapped to -1, and every other identity passes -1 even if a KEY_STORE_ID_2 value
            // was used in onCreate.
            if (userIdentity == 1) {
                loadData(PreferenceUtil.getInt(KEY_STORE_ID, -1));
            } else if (userIdentity == 8) {
                int sId = PreferenceUtil.getInt(KEY_STORE_ID_2, -2);
                if (sId == -2) sId = -1;
                loadData(sId);
            } else {
                loadData(-1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful store search is handled. The new name takes effect the next time the
        // chart is drawn, and the saved id is read back so this load and later month changes use
        // the same store.
        if (requestCode == StorPeopleTransferActivity.STORRESULT && resultCode == RESULT_OK) {
            DeptModel model = (DeptModel) data.getSerializableExtra(SearchActivity.RESULTVALUE);
            if (model != null) {
                departmentName = model.getdName();
                PreferenceUtil.put(KEY_STORE_ID, model.getId().intValue());
                loadData(PreferenceUtil.getInt(KEY_STORE_ID, -1));
            }
        }
    }
}
