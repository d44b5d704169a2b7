/*
 * Shows a month's list of finance reminder items for the signed-in account in the pull-to-refresh
 * list supplied by BaseListActivity. The month lives on timeTv in two forms: the text is for
 * display and the tag is the key sent to FinanceManager. onCreate fills both for the current month
 * and loads once. Choosing a month in the picker rewrites both forms and loads again, so the tag
 * is always the value behind the rows on screen.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.FinanceManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.FinanceRemindModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.adapter.FinanceRemindAreaAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FinanceRemindAreaActivity extends BaseListActivity {

    @BindView(R.id.text_time)
    TextView timeTv;

    /**
     * The adapter holds this same list object, so getData refills it in place and must never
     * replace it with a new list.
     */
    List<FinanceRemindModel> list = new ArrayList<>();
    FinanceRemindAreaAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_finance_remind_area);
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_finance_remind_area);
        // Binding fills timeTv, which the lines below read, so it has to come before them.
        ButterKnife.bind(this);

        mAdapter = new FinanceRemindAreaAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);

        Date date = new Date();
        timeTv.setText(Utils.getDate(date, getString(R.string.value_time_format_1)));
        // The tag is the value getData sends and the picker's starting point; the text is only
        // what the user reads.
        timeTv.setTag(Utils.getDate(date));

        getData();
    }

    @OnClick(R.id.view_time)
    void timeViewClick() {
        // Day, hour and minute are hidden, so only a month and year can be chosen.
        DateTimePicker.DateConfig dateConfig = new DateTimePicker.DateConfig();
        dateConfig.setShowDay(false);
        dateConfig.setShowHour(false);
        dateConfig.setShowMinute(false);
        final Calendar dateAndTime = Calendar.getInstance();
        // The year range is centred on today: if the current year is Y, the choices run from Y-10
        // to Y+10.
        dateConfig.setYearValues(dateAndTime.get(Calendar.YEAR) - 10, dateAndTime.get(Calendar.YEAR) + 10);
        // The picker starts from the current tag, parsed with the yyyy-MM pattern.
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, Utils.toDate(timeTv.getTag().toString(), "yyyy-MM").getTime(), dateConfig);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                String time = new SimpleDateFormat(getString(R.string.value_time_format_1)).format(date);
                // The chosen time is stored in yyyy-MM form, the same pattern the picker parses it
                // with on its next use.
                String time_tag = new SimpleDateFormat("yyyy-MM").format(date);
                timeTv.setText(time);
                timeTv.setTag(time_tag);
                getData();
            }
        });
    }

    void getData() {
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        // A current user must be set here; if getCurrentUser returned null, reading the account id
        // would throw.
        FinanceManager.finance_getStorItemList(this, loginInfo.getAccountId(),
                timeTv.getTag().toString(),
                response -> {
                    // On success the old rows are replaced. If info is null the list stays empty,
                    // but the refresh still completes and the list is still shown.
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        list.clear();
                        if (response.info != null)
                            list.addAll((List) response.info);
                        mAdapter.notifyDataSetChanged();
                        getPullRefreshListView().onRefreshComplete();
                        setListShown(true);
                    } else {
                        // On failure the list and the refresh state are left as they were, and
                        // only a toast appears.
                        ToastHelper.show(FinanceRemindAreaActivity.this, response.getMessage(this));
                    }
                });
    }
}
