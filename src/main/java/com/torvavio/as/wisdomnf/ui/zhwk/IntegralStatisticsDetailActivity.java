/*
 * Shows the current user's reward summary and per-item list for one month, starting with the
 * current month. setMonth is the single entry point. It writes the display text and the request
 * month, clears the summary, and starts two independent requests: one fills the reward and rate
 * texts, the other replaces the item list. The time view's tag carries the yyyy-MM month that both
 * requests and the month picker read back.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.IntegralStatisticsManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.zhwk.Integral;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.zhwk.adapter.IntegralStatisticsAdapter;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 奖励明细：按月查看本人的奖励合计、完成率和各考核项（最后一行为合计）
 */
public class IntegralStatisticsDetailActivity extends BaseActivity {

    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.text_1)
    TextView rewardTv;
    @BindView(R.id.text_2)
    TextView rateTv;
    @BindView(R.id.listview)
    ListView listView;

    IntegralStatisticsAdapter adapter;
    /**
     * Shared with the adapter, so the list request changes it in place and then notifies.
     */
    List<Integral> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_statistics_detail);
        setTitle(R.string.activity_integral_statistics_detail);
        ButterKnife.bind(this);
        adapter = new IntegralStatisticsAdapter(this, list);
        listView.setAdapter(adapter);
        setMonth(new Date());
    }

    /**
     * 显示“yyyy年MM月”，tag 存请求用的“yyyy-MM”
     */
    void setMonth(Date date) {
        timeTv.setText(Utils.getDate(date, getString(R.string.value_time_format_3)));
        // The tag keeps the yyyy-MM form used for requests and by the picker, while the text uses
        // the display format; the code below reads the tag, not the text.
        timeTv.setTag(Utils.getDate(date, "yyyy-MM"));
        Integer userId = AccountInfo.getInstance().getCurrentUser().getUserBean().getId();
        String dateStr = timeTv.getTag().toString();
        // Cleared first so a failed or empty summary response leaves blanks instead of the
        // previous month's figures.
        rewardTv.setText(null);
        rateTv.setText(null);
        IntegralStatisticsManager.getMemReward(this, userId, dateStr, o -> {
            Response response = (Response) o;
            // Only the first summary record is used; an error or an empty result shows no toast.
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null
                    && !((List) response.info).isEmpty()) {
                Integral integral = ((List<Integral>) response.info).get(0);
                rewardTv.setText(getString(R.string.msg_integral_statistics_detail_1, integral.getRewardStr()));
                rateTv.setText(getString(R.string.msg_integral_statistics_detail_2, integral.getRate()));
            }
        });
        IntegralStatisticsManager.getMemRewardList(this, userId, dateStr, o -> {
            Response response = (Response) o;
            // The list is cleared whatever the outcome, so a failed request shows an empty list
            // for the new month.
            list.clear();
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                list.addAll((List<Integral>) response.info);
            }
            adapter.notifyDataSetChanged();
        });
    }

    @OnClick(R.id.view_time)
    void onTimeViewClick() {
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        config.setShowDay(false);
        config.setShowHour(false);
        config.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        // The year choices run from ten years before the current year up to the current year, and
        // only the year and month columns are shown.
        config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR));
        DateTimePickerDialog dialog = new DateTimePickerDialog(this,
                Utils.toDate(timeTv.getTag().toString(), "yyyy-MM").getTime(), config);
        // The picker returns milliseconds, and choosing a month reruns setMonth, which reloads
        // both requests.
        dialog.setOnDateTimeSetListener((d, date) -> setMonth(new Date(date)));
    }
}
