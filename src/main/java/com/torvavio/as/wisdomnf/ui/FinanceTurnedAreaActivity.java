/*
 * Lists, for one chosen day, the turned-in finance records of each department for the current
 * account, with a red total at the top. The day comes from the launching intent, or is yesterday
 * if that is missing or unparseable. The text view shows the day in the display format, and its
 * tag holds the date string that getData sends and the date picker parses back. getData refills
 * the shared list from the server and recomputes the total on every reload. Tapping a row opens
 * the detail screen only when the row's turned flag equals 2.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.FinanceManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.FinanceTurnedAreaAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FinanceTurnedAreaActivity extends BaseListActivity {
    /**
     * Intent extra key; its value is parsed with the pattern yyyy-MM-dd.
     */
    public static final String PARAM_DATE = "FinanceTurnedAreaActivity:date";

    public static void startActivity(Activity activity, String date) {
        Intent intent = new Intent(activity, FinanceTurnedAreaActivity.class);
        intent.putExtra(PARAM_DATE, date);
        activity.startActivity(intent);
    }

    @BindView(R.id.text_time)
    TextView timeTv;

    @BindView(R.id.text_money)
    TextView moneyTv;

    /**
     * Backing list shared with the adapter; it is changed in place so the adapter sees every
     * refill.
     */
    List<DeptModel> list = new ArrayList<>();
    FinanceTurnedAreaAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_finance_turned_area);
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_finance_turned_area);
        ButterKnife.bind(this);

        mAdapter = new FinanceTurnedAreaAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);

        // A missing or badly formed extra leaves date null.
        Date date = Utils.toDate(getIntent().getStringExtra(PARAM_DATE), "yyyy-MM-dd");
        if (date == null) {
            // Falls back to 24 hours earlier: now minus 86,400,000 ms.
            date = new Date(new Date().getTime() - 24 * 60 * 60 * 1000);
        }
        timeTv.setText(Utils.getDate(date, getString(R.string.value_time_format_2)));
        // The tag keeps the date in Utils.getDate's default format, separate from the shown text,
        // because getData and the picker both read it back from the tag.
        timeTv.setTag(Utils.getDate(date));
        getData();
    }

    //查询上缴列表
    void getData() {
        // Sends the account id, the constant 1 and the tag's date string; the callback receives a
        // Response.
        FinanceManager.finance_getTurnedDataList(this, AccountInfo.getInstance().getCurrentUser().getAccountId(), 1, timeTv.getTag().toString(), o -> {
            Response response = (Response) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                // A success with null info keeps the previous rows instead of clearing them.
                if (response.info != null) {
                    list.clear();
                    list.addAll((List<DeptModel>) response.info);
                }

                mAdapter.notifyDataSetChanged();
                // Ends the pull-to-refresh spinner and shows the list only on success.
                getPullRefreshListView().onRefreshComplete();
                setListShown(true);
            } else {
                // On failure the old rows are cleared.
                ToastHelper.show(this, response.getMessage(this));
                list.clear();
                mAdapter.notifyDataSetChanged();
            }

            // The total is recomputed from whatever list holds; entries with no turned entity or
            // null money add nothing.
            double money = 0;
            // Example: money values of 100.5, null and 200 give a total of 300.5.
            for (DeptModel obj : list) {
                if (obj.getTurnedEntity() != null && obj.getTurnedEntity().getMoney() != null) {
                    money += obj.getTurnedEntity().getMoney();
                }
            }
            moneyTv.setText(getText(money));
        });
    }

    /**
     * Builds the label followed by the bracketed amount from value_money_1.
     */
    private SpannableStringBuilder getText(double money) {
        String str1 = getString(R.string.str_money);
        String str2 = "(" + getString(R.string.value_money_1, money) + ")";
        SpannableStringBuilder s = new SpannableStringBuilder(str1 + str2);
        // Colours from the end of the label through the end of the text, so only the bracketed
        // amount is red; the inclusive end would also colour text appended later.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), str1.length(), s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return s;
    }

    @OnClick(R.id.view_time)
    void timeViewClick() {
        // Hour and minute are hidden so only a date is picked.
        DateTimePicker.DateConfig dateConfig = new DateTimePicker.DateConfig();
        dateConfig.setShowHour(false);
        dateConfig.setShowMinute(false);
        Calendar instance = Calendar.getInstance();
        // Years run from ten before to ten after the current year.
        dateConfig.setYearValues(instance.get(Calendar.YEAR) - 10, instance.get(Calendar.YEAR) + 10);
        // The picker starts at the date held in the tag.
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, Utils.toDate(timeTv.getTag().toString()).getTime(), dateConfig);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // Updates both the shown text and the tag, then reloads, so the next query uses
                // the new day.
                String time = Utils.getDate(new Date(date), getString(R.string.value_time_format_2));
                String time_tag = Utils.getDate(new Date(date));
                timeTv.setText(time);
                timeTv.setTag(time_tag);
                getData();
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        DeptModel model = (DeptModel) l.getItemAtPosition(position);
        if (model.getTurnedEntity() != null) {
            // Copies the department name into the record so the detail screen can show it as the
            // store name.
            model.getTurnedEntity().setStorName(model.getdName());
        }

        // Rows whose flag is any value other than 2 ignore the tap.
        if (model.getFinDataIsTurned() == 2) {

            FinanceTurnedInfoActivity.startActivity(FinanceTurnedAreaActivity.this, model.getTurnedEntity());
        }

    }
}
