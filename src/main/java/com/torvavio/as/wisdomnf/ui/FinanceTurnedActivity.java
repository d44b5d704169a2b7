/*
 * Lists one day's turned-over finance records for the signed-in account and shows their total
 * below the list. As in the reminder screen, timeTv's tag holds the day that is queried and its
 * text holds the display form. The default is yesterday, and a saved instance state can override
 * it. getData runs on every onStart and again when the add screen reports success, so the list
 * reloads whenever the screen comes back into view. Tapping a row opens that record's detail
 * screen, and the add button opens the add screen preset to yesterday.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.torvavio.as.wisdomnf.model.FinanceDataTurnedModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.adapter.FinanceTurnedAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FinanceTurnedActivity extends BaseListActivity {
    /**
     * This request code is used to start the add screen and is checked in onActivityResult to tell
     * its result apart.
     */
    public static final int RESULT_ADD = 20001;

    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.text_money)
    TextView moneyTv;


    List<FinanceDataTurnedModel> list = new ArrayList<>();
    FinanceTurnedAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_finance_turned);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.activity_finance_turned);
        setRightImage(R.mipmap.ic_menu_add);
        setRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinanceTurnedAddActivity.startActivityForResult(FinanceTurnedActivity.this, RESULT_ADD,
                        Utils.getDate(new Date(new Date().getTime() - 1000 * 60 * 60 * 24), "yyyy-MM-dd"));
            }
        });

        mAdapter = new FinanceTurnedAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);

        // defaults to yesterday
        Date date = new Date(new Date().getTime() - 1000 * 60 * 60 * 24);
        timeTv.setText(Utils.getDate(date, getString(R.string.value_time_format_1)));
        timeTv.setTag(Utils.getDate(date));
        // A saved instance state wins over the yesterday default, so a rotation keeps the day the
        // user chose.
        if (savedInstanceState != null) {
            timeTv.setText(savedInstanceState.getString("time_text"));
            timeTv.setTag(savedInstanceState.getString("time_tag"));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart, not onCreate, refreshes the rows each time the user returns from the
        // detail or add screen.
        getData();
    }

    void getData() {
        FinanceManager.finance_getTurnedDataList(this, AccountInfo.getInstance().getCurrentUser().getAccountId(),
                2,
                timeTv.getTag().toString(),
                response -> {
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        list.clear();
                        if (response.info != null)
                            list.addAll((List) response.info);
                        mAdapter.notifyDataSetChanged();
                        getPullRefreshListView().onRefreshComplete();
                        setListShown(true);
                        // The total is summed on the device from the rows it received: money
                        // values of 10.5, null and 4 give 14.5, because null amounts are skipped.
                        double money = 0;
                        for (FinanceDataTurnedModel model : list) {
                            if (model.getMoney() != null)
                                money += model.getMoney();
                        }
                        moneyTv.setText(getText(money));
                    } else {
                        // A failed request clears the old rows and total.
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                        moneyTv.setText(getText(0d));
                        ToastHelper.show(FinanceTurnedActivity.this, response.getMessage(this));
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports RESULT_OK to whichever screen started this one, whatever happened here.
        setResult(Activity.RESULT_OK);
    }

    /**
     * Builds the label followed by the bracketed amount, and colours only the bracketed part red.
     */
    private SpannableStringBuilder getText(double money) {
        String str1 = getString(R.string.str_money);
        String str2 = "(" + getString(R.string.value_money_1, money) + ")";
        SpannableStringBuilder s = new SpannableStringBuilder(str1 + str2);
        // The span starts at str1.length(), so the label keeps its normal colour: with a
        // 3-character label and a 6-character bracketed amount, characters 3 through 8 turn red.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), str1.length(), s.length(), Spanned
                .SPAN_INCLUSIVE_INCLUSIVE);
        return s;
    }

    @OnClick(R.id.view_time)
    void timeViewClick() {
        DateTimePicker.DateConfig dateConfig = new DateTimePicker.DateConfig();
        dateConfig.setShowDay(false);
        dateConfig.setShowHour(false);
        dateConfig.setShowMinute(false);
        final Calendar dateAndTime = Calendar.getInstance();
        dateConfig.setYearValues(dateAndTime.get(Calendar.YEAR) - 10, dateAndTime.get(Calendar.YEAR) + 10);
        // The tag is parsed with Utils.toDate's default pattern, so it must stay in the form
        // Utils.getDate writes.
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, Utils.toDate(timeTv.getTag().toString()).getTime(),
                dateConfig);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                String time = Utils.getDate(new Date(date), getString(R.string.value_time_format_1));
                // The tag uses Utils.getDate's default form, the same one getData sends and the
                // picker parses.
                String time_tag = Utils.getDate(new Date(date));
                timeTv.setText(time);
                timeTv.setTag(time_tag);
                getData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list only reloads when the add screen returns RESULT_OK; a cancelled add leaves the
        // rows alone.
        if (requestCode == RESULT_ADD && resultCode == Activity.RESULT_OK) {
            getData();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The item is read through the ListView, not from list.get(position), so any header rows
        // the list adds do not shift the index.
        FinanceDataTurnedModel model = (FinanceDataTurnedModel) l.getItemAtPosition(position);
        FinanceTurnedInfoActivity.startActivity(this, model);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving both forms lets onCreate restore the chosen day without recomputing the display
        // text; the tag must be set, or toString would throw.
        outState.putString("time_text", timeTv.getText().toString());
        outState.putString("time_tag", timeTv.getTag().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring runs after onStart; onCreate has already applied the saved choice, so this
        // only sets the same values again.
        timeTv.setText(savedInstanceState.getString("time_text"));
        timeTv.setTag(savedInstanceState.getString("time_tag"));
    }
}
