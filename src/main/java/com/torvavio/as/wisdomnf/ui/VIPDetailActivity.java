/*
 * Shows one member's detail screen, keyed by the unique id passed in the launching Intent. Each
 * time the activity starts, it sends five independent asynchronous requests through
 * VIPKeepManager, all carrying that id and the store id from getStoreId(): base info, daily
 * consumption, recharge statistics, goods statistics and net statistics. Each callback fills only
 * its own views, and only when the response carries the success code. The radio group re-runs just
 * the daily consumption request for 30, 7 or 3 days. That request rebuilds three parallel series
 * lists and draws them on one of two line charts, picked by how many rows came back.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.VIPKeepManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.ConsumeModel;
import com.torvavio.as.wisdomnf.model.DailyConInfo;
import com.torvavio.as.wisdomnf.model.PersonBaseInfo;
import com.torvavio.as.wisdomnf.model.RechargeStatisticsInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.LineChartUtil;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.widget.MyPieChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the radio group's listener, so a change of the selected day range arrives in
 * onCheckedChanged.
 */
public class VIPDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Intent extra name that launchActivity writes and onCreate reads back, so both must keep
     * using this constant.
     */
    public static final String KEY_UNIQUE_ID = "uniqueId";

    @BindView(R.id.tv_logo)
    TextView tvLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_con_month)
    TextView tvConMonth;
    @BindView(R.id.tv_con_week)
    TextView tvConWeek;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_card_level)
    TextView tvCardLevel;

    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.lineChart_30)
    LineChart lineChart30;
    @BindView(R.id.rg_selector)
    RadioGroup rg;

    @BindView(R.id.tv_recharge_avg)
    TextView tvRechargeAvg;
    @BindView(R.id.tv_recharge_min)
    TextView tvRechargeMin;
    @BindView(R.id.tv_recharge_max)
    TextView tvRechargeMax;
    @BindView(R.id.pc)
    MyPieChart pieChart;
    @BindView(R.id.tv_recharge_coupon)
    TextView tvRechargeCoupon;

    @BindView(R.id.tv_goods_most)
    TextView tvGoodsMost;
    @BindView(R.id.tv_goods_last)
    TextView tvGoodsLast;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_cup)
    TextView tvGoodsCup;
    @BindView(R.id.tv_goods_coupon)
    TextView tvGoodsCoupon;

    @BindView(R.id.tv_net_first)
    TextView tvNetFirst;
    @BindView(R.id.tv_net_last_time)
    TextView tvNetLastTime;
    @BindView(R.id.tv_net_num)
    TextView tvNetNum;
    @BindView(R.id.tv_net_avg)
    TextView tvNetAvg;
    @BindView(R.id.tv_net_9_21)
    TextView tvNet921;
    @BindView(R.id.tv_net_21_9)
    TextView tvNet219;
    @BindView(R.id.tv_net_seat_most)
    TextView tvNetSeatMost;
    @BindView(R.id.tv_net_seat_last)
    TextView tvNetSeatLast;

    /**
     * Set once in onCreate from the Intent and passed unchanged to every request; it stays null if
     * the activity was started without the extra.
     */
    private String uniqueId;

    /**
     * These three lists are filled together by the daily consumption callback, one element each
     * per returned day, so they always share length and date order; LineChartUtil receives all
     * three at once.
     */
    private List<ConsumeModel> totalList = new ArrayList<>();
    private List<ConsumeModel> netList = new ArrayList<>();
    private List<ConsumeModel> goodList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_detail);
        setTitle(R.string.activity_vip_detail);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout; rg is used on the next line.
        ButterKnife.bind(this);
        uniqueId = getIntent().getStringExtra(KEY_UNIQUE_ID);
        rg.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate repeats all five requests every time the activity
        // becomes visible again, for example when returning from another screen.
        loadData();
    }

    private void loadData() {
        // Each callback casts response.info to a list and reads element 0, so a success response
        // is expected to carry at least one element.
        VIPKeepManager.memBaseInfo(this, uniqueId, getStoreId(), t -> {
            Response response = (Response) t;
            // On failure nothing is changed or shown here, so the views keep their previous or
            // layout text; only the recharge request shows a toast.
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                List<PersonBaseInfo> personBaseInfos = (List<PersonBaseInfo>) response.info;
                PersonBaseInfo personBaseInfo = personBaseInfos.get(0);
                tvLogo.setText(getSplitName(personBaseInfo.getMemName()));
                tvName.setText(personBaseInfo.getMemName());
                tvAccountBalance.setText(getString(R.string.money_number, personBaseInfo.getAccountBalance()));
                tvConMonth.setText(getString(R.string.money_number, personBaseInfo.getTotalConThisMonth()));
                tvConWeek.setText(getString(R.string.money_number, personBaseInfo.getTotalConThisWeek()));
                tvAge.setText(String.valueOf(personBaseInfo.getAge()));
                tvProvince.setText(personBaseInfo.getProvince());
                tvCardNum.setText(personBaseInfo.getMemCardId());
                tvCardLevel.setText(personBaseInfo.getMemCardLevel());
            }
        });

        // Always requests 30 days, the same span rb_left requests, whatever button is currently
        // checked.
        loadDailyData(30);

        VIPKeepManager.rechargeStatistics(this, uniqueId, getStoreId(), t -> {
            Response response = (Response) t;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                List<RechargeStatisticsInfo> rechargeInfos = (List<RechargeStatisticsInfo>) response.info;
                RechargeStatisticsInfo info = rechargeInfos.get(0);
                tvRechargeAvg.setText(getString(R.string.money_number, info.getAvgRecharge()));
                tvRechargeMin.setText(getString(R.string.money_number, info.getMinRecharge()));
                tvRechargeMax.setText(getString(R.string.money_number, info.getMaxRecharge()));
                tvRechargeCoupon.setText(info.getRechargeCouponUse());
                // Both lists are handed over whole; initPieChart pairs the first element of each,
                // taking labels from the first and counts from the second.
                initPieChart(info.getRechargeBehaviorStatistics1VOListList(), info.getRechargeBehaviorStatistics2VOListList());
            } else {
                // On failure the message is toasted, and the chart is given the no-data text and
                // redrawn so that text appears.
                ToastHelper.show(response.getMessage());
                pieChart.setNoDataText(getResources().getString(R.string.tips_no_data));
                pieChart.invalidate();
            }
        });

        VIPKeepManager.goodsStatistics(this, uniqueId, getStoreId(), t -> {
            Response response = (Response) t;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                // Goods and net statistics are cast to PersonBaseInfo as well, each reading only
                // the getters for its own section.
                List<PersonBaseInfo> personBaseInfos = (List<PersonBaseInfo>) response.info;
                PersonBaseInfo personBaseInfo = personBaseInfos.get(0);
                tvGoodsMost.setText(personBaseInfo.getMaxBuyGoods());
                tvGoodsLast.setText(personBaseInfo.getLastBuyGoodsName());
                tvGoodsPrice.setText(personBaseInfo.getBuyDrinkAvgPrice());
                tvGoodsCup.setText(personBaseInfo.getAvgDrinkCountPerNet());
                tvGoodsCoupon.setText(personBaseInfo.getDrinkCouponUse());
            }

        });

        VIPKeepManager.netStatistics(this, uniqueId, getStoreId(), t -> {
            Response response = (Response) t;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                List<PersonBaseInfo> personBaseInfos = (List<PersonBaseInfo>) response.info;
                PersonBaseInfo personBaseInfo = personBaseInfos.get(0);
                tvNetFirst.setText(personBaseInfo.getFirstNetDate());
                tvNetNum.setText(personBaseInfo.getNetCountTotal());
                tvNet921.setText(personBaseInfo.getNetCountDayTime());
                tvNet219.setText(personBaseInfo.getNetCountNight());
                tvNetLastTime.setText(personBaseInfo.getLastNetDate());
                tvNetAvg.setText(personBaseInfo.getNetAvgMinute());
                tvNetSeatMost.setText(personBaseInfo.getFrequentSeats());
                tvNetSeatLast.setText(personBaseInfo.getLastSeats());
            }

        });
    }

    private void loadDailyData(int day) {
        // The day count is sent as is, so the radio buttons differ only in this argument.
        VIPKeepManager.dailyConStatistics(this, uniqueId, day, getStoreId(), t -> {
            Response response = (Response) t;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                List<DailyConInfo> dailyConInfos = (List<DailyConInfo>) response.info;
                // Clearing happens only on success, so a failed request leaves both the lists and
                // the drawn chart from the previous load.
                totalList.clear();
                netList.clear();
                goodList.clear();
                // With a null info the lists are still emptied, but neither chart is redrawn, so
                // the earlier drawing stays on screen.
                if (dailyConInfos != null) {
                    for (DailyConInfo info : dailyConInfos) {
                        ConsumeModel totalCon = new ConsumeModel();
                        totalCon.setDate(info.getDate());
                        totalCon.setValue(info.getTotalCon());
                        totalList.add(totalCon);

                        ConsumeModel netCon = new ConsumeModel();
                        netCon.setDate(info.getDate());
                        netCon.setValue(info.getNetCon());
                        netList.add(netCon);

                        ConsumeModel goodCon = new ConsumeModel();
                        goodCon.setDate(info.getDate());
                        goodCon.setValue(info.getGoodsCon());
                        goodList.add(goodCon);
                    }

                    // The chart is chosen by the number of rows returned, not by the day count
                    // requested: exactly 30 rows use lineChart30, and any other count, such as 7
                    // or 3, uses lineChart. A 30-day request that returns 29 rows is therefore
                    // drawn on lineChart. The unused chart is hidden so only one is ever visible.
                    if (totalList.size() == 30) {
                        lineChart.setVisibility(View.GONE);
                        lineChart30.setVisibility(View.VISIBLE);
                        LineChartUtil.showLineChart(this, lineChart30, totalList, netList, goodList);
                    } else {
                        lineChart.setVisibility(View.VISIBLE);
                        lineChart30.setVisibility(View.GONE);
                        LineChartUtil.showLineChart(this, lineChart, totalList, netList, goodList);
                    }
                }
            }
        });
    }

    /**
     * Returns the last two chars of the name for the logo badge: "abcd" gives "cd", "ab" and "a"
     * are returned unchanged, and null or empty gives "". Length is counted in Java chars.
     */
    private String getSplitName(String memberName) {
        if (TextUtils.isEmpty(memberName)) {
            memberName = "";
        }
        String nick = memberName;
        if (nick.length() > 2) {
            nick = nick.substring(nick.length() - 2);
        }
        return nick;
    }

    //饼状图
    private void initPieChart(List<RechargeStatisticsInfo.RechargeBehaviorStatistics1VOListListBean> list1,
                              List<RechargeStatisticsInfo.RechargeBehaviorStatistics2VOListListBean> list2) {
        // Only list1 is checked; when it is non-empty, list2 is expected to have an element too,
        // since get(0) is called on both below. The no-data text is applied after a 100 ms delay
        // on a Handler created on this thread.
        if (list1 == null || list1.size() == 0) {
            new Handler().postDelayed(() -> {
                pieChart.setNoDataText("暂无数据");
                pieChart.invalidate();
            }, 100);
        } else {
            pieChart.getDescription().setEnabled(false);
            // This setting is overridden by setUsePercentValues(false) further down.
            pieChart.setUsePercentValues(true);
            pieChart.setExtraOffsets(20f, 0.f, 20f, 0.f);
            pieChart.setDragDecelerationFrictionCoef(0.95f);
            pieChart.setDrawCenterText(false);
            pieChart.setNoDataText(getResources().getString(R.string.tips_no_data));//当pieChart无数据或传递的数据为空时，默认显示的描述文字
            pieChart.setDrawHoleEnabled(false);
            pieChart.setTransparentCircleColor(Color.WHITE);
            pieChart.setTransparentCircleAlpha(110);
            pieChart.setTransparentCircleRadius(10f);
            pieChart.setRotationEnabled(false);
            pieChart.setRotationAngle(270);
            pieChart.setHighlightPerTapEnabled(true);
            // The last call wins, so slice values stay raw counts, which is what MyNumberFormatter
            // prints.
            pieChart.setUsePercentValues(false);
            Legend l = pieChart.getLegend();//获取图例
            // With the legend disabled, the alignment, size and color settings below have no
            // visible effect unless it is enabled again.
            l.setEnabled(false);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setXEntrySpace(1.2f);
            l.setXOffset(5f);
            l.setFormSize(10f);
            l.setTextSize(10f);
            l.setTextColor(getResources().getColor(R.color.text_lite_gray));

            pieChart.setDrawEntryLabels(true);
            pieChart.setDrawCenterText(false);
            // Transparent entry labels hide the names inside the slices; each name reaches the
            // screen instead through MyNumberFormatter's text drawn outside the slice.
            pieChart.setEntryLabelColor(Color.TRANSPARENT);//设置pieChart图表文字的颜色
            pieChart.setEntryLabelTextSize(12f);//设置pieChart图表文字的大小

            List<PieEntry> entries = new ArrayList<>();  //数据
            // Only the first element of each list is used, and columns are paired by number:
            // bean1's columnN is the slice label and bean2's columnN its count.
            RechargeStatisticsInfo.RechargeBehaviorStatistics1VOListListBean bean1 = list1.get(0);
            RechargeStatisticsInfo.RechargeBehaviorStatistics2VOListListBean bean2 = list2.get(0);

            List<Integer> colors = new ArrayList<>();
            // Zero-count columns are skipped, and a color is added only together with its entry,
            // so colors stay index-aligned with entries. Example: if column1 is 0 and column2 is
            // 5, the first slice is column2 colored green_point. The same color resource appears
            // twice among the fifteen columns.
            if (bean2.getColumn1() != 0) {
                entries.add(new PieEntry(bean2.getColumn1(), bean1.getColumn1()));
                colors.add(getResources().getColor(R.color.orange_point));
            }
            if (bean2.getColumn2() != 0) {
                entries.add(new PieEntry(bean2.getColumn2(), bean1.getColumn2()));
                colors.add(getResources().getColor(R.color.green_point));
            }
            if (bean2.getColumn3() != 0) {
                entries.add(new PieEntry(bean2.getColumn3(), bean1.getColumn3()));
                colors.add(getResources().getColor(R.color.btn_blue_normal));
            }
            if (bean2.getColumn4() != 0) {
                entries.add(new PieEntry(bean2.getColumn4(), bean1.getColumn4()));
                colors.add(getResources().getColor(R.color.holo_red_light));
            }
            if (bean2.getColumn5() != 0) {
                entries.add(new PieEntry(bean2.getColumn5(), bean1.getColumn5()));
                colors.add(getResources().getColor(R.color.holo_green_light));
            }
            if (bean2.getColumn6() != 0) {
                entries.add(new PieEntry(bean2.getColumn6(), bean1.getColumn6()));
                colors.add(getResources().getColor(R.color.orange));
            }
            if (bean2.getColumn7() != 0) {
                entries.add(new PieEntry(bean2.getColumn7(), bean1.getColumn7()));
                colors.add(getResources().getColor(R.color.common_top_bar_blue));
            }
            if (bean2.getColumn8() != 0) {
                entries.add(new PieEntry(bean2.getColumn8(), bean1.getColumn8()));
                colors.add(getResources().getColor(R.color.btn_login_normal));
            }
            if (bean2.getColumn9() != 0) {
                entries.add(new PieEntry(bean2.getColumn9(), bean1.getColumn9()));
                colors.add(getResources().getColor(R.color.green_1));
            }
            if (bean2.getColumn10() != 0) {
                entries.add(new PieEntry(bean2.getColumn10(), bean1.getColumn10()));
                colors.add(getResources().getColor(R.color.red_1));
            }
            if (bean2.getColumn11() != 0) {
                entries.add(new PieEntry(bean2.getColumn11(), bean1.getColumn11()));
                colors.add(getResources().getColor(R.color.yellow_1));
            }
            if (bean2.getColumn12() != 0) {
                entries.add(new PieEntry(bean2.getColumn12(), bean1.getColumn12()));
                colors.add(getResources().getColor(R.color.colorAccent));
            }
            if (bean2.getColumn13() != 0) {
                entries.add(new PieEntry(bean2.getColumn13(), bean1.getColumn13()));
                colors.add(getResources().getColor(R.color.common_botton_bar_blue));
            }
            if (bean2.getColumn14() != 0) {
                entries.add(new PieEntry(bean2.getColumn14(), bean1.getColumn14()));
                colors.add(getResources().getColor(R.color.holo_green_light));
            }
            if (bean2.getColumn15() != 0) {
                entries.add(new PieEntry(bean2.getColumn15(), bean1.getColumn15()));
                colors.add(getResources().getColor(R.color.green_point));
            }

            // The empty label matters little here, because the legend that would show it is
            // disabled.
            PieDataSet set = new PieDataSet(entries, "");
            set.setColors(colors); //设置饼图中 分割的颜色样式
            set.setSliceSpace(0f);  //设置饼图中 每块之间的间隔大小

            // Converts 2 dp to pixels, with densityDpi / 160 as the scale: at 480 dpi this is 2 ×
            // 3 = 6 px, the distance a tapped slice moves outward.
            float px = 2 * (getResources().getDisplayMetrics().densityDpi / 160f);   //点击变大
            set.setSelectionShift(px);
            set.setValueLineColor(Color.GRAY);
            // Values are drawn outside the slices and joined to them by gray value lines, which
            // gives room for the "label(count)" text.
            set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            set.setHighlightEnabled(true);

            PieData data = new PieData(set);  //获取pieChart图表上的数据填充
            // Re-sets the same data set the constructor already received, so the data still holds
            // just this one set.
            data.setDataSet(set);
            data.setValueFormatter(new MyNumberFormatter());
            data.setValueTextSize(8f);
            data.setValueTextColor(Color.BLACK); //设置显示的数值字体的颜色
            pieChart.setData(data); //添加数据 初始化
            // Passing null clears any highlight left from an earlier load before the redraw.
            pieChart.highlightValues(null);  //清除高亮
            pieChart.invalidate();   //刷新
        }
    }

    /**
     * Entry point for other screens; uniqueId goes into the extra read in onCreate.
     */
    public static void launchActivity(Activity activity, String uniqueId) {
        Intent intent = new Intent(activity, VIPDetailActivity.class);
        intent.putExtra(KEY_UNIQUE_ID, uniqueId);
        activity.startActivity(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button reloads only the daily chart; ids other than these three are ignored.
        switch (checkedId) {
            case R.id.rb_left:
                loadDailyData(30);
                break;
            case R.id.rb_center:
                loadDailyData(7);
                break;
            case R.id.rb_right:
                loadDailyData(3);
                break;
        }
    }

    /**
     * Ignores the value argument and builds the text from the entry itself: a slice labeled "A"
     * with value 3.7 becomes "A(3次)", since the cast to int truncates.
     */
    class MyNumberFormatter implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int
                dataSetIndex, ViewPortHandler viewPortHandler) {
            PieEntry pieEntry = (PieEntry) entry;

            String name = pieEntry.getLabel();
            int number = (int) pieEntry.getValue();
            String info = name + "(" + number + "次)";

            return info;
        }
    }

    /**
     * 获取门店id
     */
    private Integer getStoreId() {
        // Identity 1 reads "storeId" with default -1. Identity 8 reads "storeId2", and the -2
        // default, or a stored -2, is turned into -1. Any other identity sends -1. A null identity
        // would throw when unboxed for the comparison.
        Integer storeId = -1;
        Integer userIdentity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        if (userIdentity == 1) {
            storeId = PreferenceUtil.getInt("storeId", -1);
        } else if (userIdentity == 8) {
            storeId = PreferenceUtil.getInt("storeId2", -2);
            if (storeId == -2) {
                storeId = -1;
            }
        }
        return storeId;
    }
}
