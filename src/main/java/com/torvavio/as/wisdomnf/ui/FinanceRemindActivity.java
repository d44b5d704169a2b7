/*
 * Lists finance reminder items for one month. onCreate sets up the list, stores the current date
 * on the time view's tag and loads data. The time picker shows only year and month; its callback
 * stores a yyyy-MM string in the tag and reloads, and getData sends that tag with the current
 * user's account id. On success the shared list is replaced and the adapter redrawn; on failure a
 * toast shows the server message.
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
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.FinanceRemindAdapter;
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

public class FinanceRemindActivity extends BaseListActivity {

    @BindView(R.id.text_time)
    TextView timeTv;

    List<FinanceRemindModel> list = new ArrayList<>();
    FinanceRemindAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is given before super.onCreate, and the views are bound after it returns.
        setLayoutId(R.layout.activity_finance_remind);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        setTitle(R.string.activity_finance_remind);

        mAdapter = new FinanceRemindAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);

        Date date = new Date();
        // The display text uses a month format, while the tag holds the string sent to the server.
        timeTv.setText(Utils.getDate(date, getString(R.string.value_time_format_3)));
        timeTv.setTag(Utils.getDate(date));

        getData();
    }

    @OnClick(R.id.view_time)
    void timeViewClick() {
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        // Day, hour and minute are hidden, so the year and month are picked.
        config.setShowDay(false);
        config.setShowHour(false);
        config.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);

        // The tag is parsed as yyyy-MM to place the picker on the month now shown.
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, Utils.toDate(timeTv.getTag().toString(), "yyyy-MM").getTime(), config);

        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                String time = new SimpleDateFormat(getString(R.string.value_time_format_3)).format(date);
                // Only year and month go into the tag, matching the pattern used to parse it
                // above.
                String time_tag = new SimpleDateFormat("yyyy-MM").format(date);

                timeTv.setText(time);
                timeTv.setTag(time_tag);
                getData();
            }
        });
    }

    /**
     * Fetches reminders for the account and the month in the time tag and refills the list shared
     * with the adapter.
     */
    void getData() {
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        FinanceManager.finance_getStorItemList(this, loginInfo.getAccountId(),
                timeTv.getTag().toString(), o -> {
                    Response response = (Response) o;

                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        // The list is cleared before the null check, so a success with no info
                        // empties the screen.
                        list.clear();

                        if (response.info != null) {
                            list.addAll((List<FinanceRemindModel>) response.info);
                        }
                        mAdapter.notifyDataSetChanged();

                        getPullRefreshListView().onRefreshComplete();
                        setListShown(true);
                    } else {
                        // On failure the old rows stay and only a message is shown.
                        ToastHelper.show(this, response.getMessage(this));
                    }
                });
    }
}
