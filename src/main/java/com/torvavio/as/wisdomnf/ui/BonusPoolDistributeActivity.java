/*
 * Shows one store's bonus pool for a chosen month and lets one user type split it among staff by
 * hours worked. loadData turns the month shown in tvDate into "yyyy-MM" and makes two requests:
 * one fills the pool total and completion state, the other fills the per-person rows through
 * UpdateUI. UpdateUI keeps nameList, hourList and awardList aligned index by index with list and
 * with the rows in llContainer. Editing an hours field recomputes every share in place and
 * rebuilds the rows after a pause. submit sends the rows in list, rounded to cents, for the month
 * last loaded.
 */
package com.torvavio.as.wisdomnf.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.BonusPoolDistributeInfo;
import com.torvavio.as.wisdomnf.model.CommitBonusPoolDistributeInfo;
import com.torvavio.as.wisdomnf.model.CommitInfo;
import com.torvavio.as.wisdomnf.model.StoreBonusPoolInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BonusPoolDistributeActivity extends BaseActivity {

    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.ll_no)
    LinearLayout llNo;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.fl_commit)
    FrameLayout flCommit;
    /**
     * Parallel per-row caches: index i in each of these matches list.get(i) and the i-th child of
     * llContainer, so their sizes must stay equal to list's.
     */
    private List<String> nameList = new ArrayList<>();
    private List<Integer> hourList = new ArrayList<>();
    private List<Double> awardList = new ArrayList<>();
    private List<BonusPoolDistributeInfo> list = new ArrayList<>();
    /**
     * Pool total from the latest pool-info reply; the hours watcher splits this amount.
     */
    private double bonusMoney;
    /**
     * Month key in "yyyy-MM" form, set by loadData and sent by submit.
     */
    private String date;
    private String dateStr;
    private Integer userIdentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_pool_distribute);
        setTitle(R.string.activity_bonus_pool_distribute);
        // Identity 2 gets editable hours and the commit panel; any other identity gets the records
        // button instead.
        userIdentity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        if (userIdentity != 2) {
            setRightImage(R.mipmap.ic_award_record);
            setRightImageClickListener(v -> {
                FundsStreamActivity.launchActivity(this, 2, false);
            });
        }
        ButterKnife.bind(this);
        // Starts on the current month, formatted as the text that loadData later parses back.
        tvDate.setText(Utils.getDate(new Date(new Date().getTime()), getString(R.string.text_time_format_1)));
        tvDate.setTag(Utils.getDate(new Date(new Date().getTime())));
        if (userIdentity == 2) {
            flCommit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads every time the screen becomes visible, so returning to it refetches both the
        // pool and the rows.
        loadData();
    }

    @SuppressLint("SetTextI18n")
    private void loadData() {
        // Parses the displayed "yyyy年MM月" text and reformats it, e.g. 2024年03月 becomes "2024-03"
        // for the requests.
        date = Utils.getDate(Utils.toDate(tvDate.getText().toString(), "yyyy年MM月"), "yyyy-MM");
        // Only the first pool entry in the reply is used.
        StorManager.getBonusPoolInfo(this, date, getStoreId(), o -> {
            Response response = (Response<List<StoreBonusPoolInfo>>) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                if (response.info != null) {
                    List<StoreBonusPoolInfo> storeBonusPoolInfoList = (List<StoreBonusPoolInfo>) response.info;
                    StoreBonusPoolInfo info = storeBonusPoolInfoList.get(0);
                    bonusMoney = info.getBonusMoney();
                    tvTotal.setText(getString(R.string.award_total, bonusMoney));
                    String done = info.getDone();
                    // The completion string carries a percent sign, e.g. "85%" splits to "85",
                    // which is below 100, so the not-finished panel with its percentage shows and
                    // the data panel hides; "100%" shows the data panel.
                    if (Double.parseDouble(done.split("%")[0]) < 100) {
                        tvDone.setText("完成度" + done);
                        llNo.setVisibility(View.VISIBLE);
                        llData.setVisibility(View.GONE);
                    } else {
                        llNo.setVisibility(View.GONE);
                        llData.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // This request is independent of the pool request above; each reply updates only its own
        // part of the screen.
        StorManager.getBonusDistributeHistory(this, date, getStoreId(), o -> {
            Response response = (Response<List<BonusPoolDistributeInfo>>) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                if (response.info != null) {
                    List<BonusPoolDistributeInfo> bonusPoolDistributeInfoList = (List<BonusPoolDistributeInfo>) response.info;
                    UpdateUI(bonusPoolDistributeInfoList);
                }
            }
        });
    }

    /**
     * Rebuilds every row from the given list and refills the three parallel caches in the same
     * order.
     */
    private void UpdateUI(List<BonusPoolDistributeInfo> bonusPoolDistributeInfoList) {
        // The caches are cleared together with the views so that later adds start again at index
        // 0.
        if (llContainer.getChildCount() > 0) {
            nameList.clear();
            hourList.clear();
            awardList.clear();
            llContainer.removeAllViews();
        }
        // Keeps a reference to the passed list, so the watcher's setters change the same objects
        // that submit later reads.
        list = bonusPoolDistributeInfoList;

        int size = bonusPoolDistributeInfoList.size();
        for (int i = 0; i < size; i++) {
            View view = View.inflate(this, R.layout.item_bonus_pool_distribute, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            EditText etHours = (EditText) view.findViewById(R.id.et_hours);
            TextView tvAward = (TextView) view.findViewById(R.id.tv_award);
            etHours.setEnabled(userIdentity == 2);
            BonusPoolDistributeInfo info = bonusPoolDistributeInfoList.get(i);
            tvName.setText(info.getName());
            // The text is set before the watcher is attached, so filling the row does not fire a
            // recalculation.
            etHours.setText(String.valueOf(info.getHours()));
            tvAward.setText(getString(R.string.money_number, info.getBonusMoney()));
            nameList.add(info.getName());
            hourList.add(info.getHours());
            awardList.add(info.getBonusMoney());
            // Each watcher holds its row index; the index stays valid only until the next rebuild,
            // which attaches new watchers.
            etHours.addTextChangedListener(new MyTextChangeListener(i));
            llContainer.addView(view);
        }
    }
    public void clickSelectData(View view) {
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        config.setShowDay(false);
        config.setShowHour(false);
        config.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);
        // The picker starts from the current month, whatever month is shown.
        dateStr = Utils.getDate(new Date(), "yyyy年MM月");
        DateTimePickerDialog dialog = new DateTimePickerDialog(this,
                Utils.toDate(dateStr, "yyyy年MM月").getTime(),
                config);
        // A chosen time in milliseconds is written back as "yyyy年MM月" text and reloaded, since
        // loadData reads the month from tvDate.
        dialog.setOnDateTimeSetListener((d, date) -> {
            dateStr = Utils.getDate(new Date(date), "yyyy年MM月");
            tvDate.setText(dateStr);
            loadData();
        });
    }

    /**
     * Builds the commit body from list, so it sends hours and shares as last recalculated, or as
     * loaded if nothing was edited.
     */
    public void submit(View view) {
        List<CommitBonusPoolDistributeInfo> infoList = new ArrayList<>();
        CommitInfo commitInfo = new CommitInfo();
        for (BonusPoolDistributeInfo info : list) {
            CommitBonusPoolDistributeInfo commitBonusPoolDistributeInfo = new CommitBonusPoolDistributeInfo();
            // The US symbols make the decimal separator a dot, so Double.parseDouble can read the
            // result back; e.g. 333.3333 becomes "333.33" and then 333.33.
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            String format = df.format(info.getBonusMoney());
            commitBonusPoolDistributeInfo.setBonusMoney(Double.parseDouble(format));
            commitBonusPoolDistributeInfo.setButlerId(info.getButlerId());
            commitBonusPoolDistributeInfo.setHours(info.getHours());
            infoList.add(commitBonusPoolDistributeInfo);
        }
        // Uses the month of the last load, not the text currently in tvDate.
        commitInfo.setDateStr(date);
        commitInfo.setData(infoList);
        String jsonString = com.alibaba.fastjson.JSONObject.toJSONString(commitInfo);

        StorManager.bonusDistribute(this, jsonString, getStoreId(), o -> {
            Response response = (Response<Object>) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                ToastHelper.show("操作成功");
                // On success the screen closes; on failure it stays open and shows the server
                // message.
                finish();
            } else {
                ToastHelper.show(response.getMessage());
            }
        });
    }

    /**
     * Picks the store id by identity: identity 1 reads "storeId" defaulting to -1; identity 8
     * reads "storeId2", where its default of -2 is turned into -1; any other identity gets -1.
     */
    private Integer getStoreId() {
        Integer userIdentity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        Integer integer = -1;
        if (userIdentity == 1) {
            integer = PreferenceUtil.getInt("storeId", -1);
        } else if (userIdentity == 8) {
            integer = PreferenceUtil.getInt("storeId2", -2);
            if (integer == -2) {
                integer = -1;
            }
        }
        return integer;
    }

    /**
     * Created on the thread that builds the activity, so posted rebuilds run on that thread's
     * looper.
     */
    Handler handler = new Handler();

    // Pending delayed refresh, shared by all hour inputs
    Runnable runnable;

    /**
     * Recomputes each person's share whenever one hours field changes.
     */
    class MyTextChangeListener implements TextWatcher {
        private int position;

        MyTextChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field counts as 0 hours.
            int anInt = Integer.parseInt(TextUtils.isEmpty(s) ? "0" : s.toString());

            hourList.remove(position);
            hourList.add(position, anInt);
            int sum = 0;
            for (Integer integer : hourList) {
                sum = sum + integer;
            }
            awardList.clear();
            for (int i = 0; i < hourList.size(); i++) {
                // Shares are proportional to hours: with a pool of 1000 and hours 30 and 10, sum
                // is 40, so the shares are 750 and 250. When all hours are 0, sum is 0 and the
                // double division gives NaN for every row.
                double awardMoney = bonusMoney * hourList.get(i) / sum;
                awardList.add(i, awardMoney);
            }
            // Writes the recalculated values back into the shared list objects, which UpdateUI and
            // submit both read.
            for (int i = 0; i < nameList.size(); i++) {
                list.get(i).setName(nameList.get(i));
            }
            for (int i = 0; i < hourList.size(); i++) {
                list.get(i).setHours(hourList.get(i));
            }
            for (int i = 0; i < awardList.size(); i++) {
                list.get(i).setBonusMoney(awardList.get(i));
            }
            // Each keystroke cancels the pending rebuild, so the rows are rebuilt only once typing
            // has paused for 2000 ms. This avoids replacing the field being edited on every
            // keystroke.
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            runnable = () -> UpdateUI(list);
            handler.postDelayed(runnable, 2000);
        }
    }

    class MyFocusChangeListener implements View.OnFocusChangeListener {
        private int position;

        MyFocusChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText editText = (EditText) v;
            String s = editText.getText().toString();
            if (!hasFocus) {
                // 此处为失去焦点时的处理内容
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                int anInt = Integer.parseInt(s);
                hourList.remove(position);
                hourList.add(position, anInt);
                int sum = 0;
                for (Integer integer : hourList) {
                    sum = sum + integer;
                }
                awardList.clear();
                for (int i = 0; i < hourList.size(); i++) {
                    double awardMoney = bonusMoney * hourList.get(i) / sum;
                    awardList.add(i, awardMoney);
                }
                for (int i = 0; i < nameList.size(); i++) {
                    list.get(i).setName(nameList.get(i));
                }
                for (int i = 0; i < hourList.size(); i++) {
                    list.get(i).setHours(hourList.get(i));
                }
                for (int i = 0; i < awardList.size(); i++) {
                    list.get(i).setBonusMoney(awardList.get(i));
                }
                UpdateUI(list);
            } else {
                // 此处为得到焦点时的处理内容
                ToastHelper.show(editText.getText().toString());
            }
        }

    }
}
