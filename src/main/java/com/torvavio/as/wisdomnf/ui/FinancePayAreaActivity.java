/*
 * Shows a list of departments with their pay amounts for a chosen date, with a total above it, and
 * lets the user change the date or open a department's pay details. onCreate builds the list,
 * stores today's date on the time view and calls getData. getData asks FinanceManager for rows of
 * request type 1, refills the shared list, redraws the adapter and recomputes the coloured total.
 * The time view's tag holds the date string sent with every request; the picker callback rewrites
 * it and reloads, and a row click passes it on to FinancePayAreaExtraActivity.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.AlertDialog;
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
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.FinancePayAreaAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FinancePayAreaActivity extends BaseListActivity {

    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.text_money)
    TextView moneyTv;

    List<DeptModel> list = new ArrayList<>();
    FinancePayAreaAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate, and ButterKnife.bind runs after it, so the
        // bound views are looked up only after the base class setup.
        setLayoutId(R.layout.activity_finance_pay_area);
        super.onCreate(savedInstanceState);

        setTitle(R.string.activity_finance_pay_area);

        ButterKnife.bind(this);

        mAdapter = new FinancePayAreaAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);

        Date date = new Date();
        timeTv.setText(Utils.getDate(date, getString(R.string.value_time_format_2)));
        // The visible text uses a display format, while the tag keeps the date string that getData
        // sends and that the picker parses to find its start date.
        timeTv.setTag(Utils.getDate(date));

        getData();
    }

    /**
     * Fetches the current user's pay rows for the date in the time tag; the callback refills the
     * list shared with the adapter and then updates the total.
     */
    void getData() {
        FinanceManager.finance_getPayDataList(this, AccountInfo.getInstance().getCurrentUser().getAccountId(),
                1, timeTv.getTag().toString(),
                o -> {
                    Response response = (Response) o;

                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        // A success with null info keeps the rows already shown.
                        if (response.info != null) {
                            list.clear();
                            list.addAll((List<DeptModel>) response.info);
                        }
                        mAdapter.notifyDataSetChanged();

                        getPullRefreshListView().onRefreshComplete();
                        setListShown(true);
                    } else {
                        // On failure the list is emptied, so the total below drops to 0.
                        list.clear();
                        mAdapter.notifyDataSetChanged();
                    }

                    // The total is recomputed from whatever rows are present, so a failure shows
                    // 0. Rows with a null amount add nothing; for example amounts 120.5, null and
                    // 30 give 150.5.
                    double money = 0;
                    for (DeptModel model : list) {
                        if (model.getFinDataPayMoney() != null) {
                            money += model.getFinDataPayMoney();
                        }
                    }
                    moneyTv.setText(getText(money));
                });
    }

    /**
     * Builds the label followed by the amount in brackets, and colours from the end of the label
     * to the end of the text red. With SPAN_EXCLUSIVE_INCLUSIVE, text later appended at the end
     * would also be red.
     */
    private SpannableStringBuilder getText(double money) {
        String str1 = getString(R.string.str_money);
        String str2 = "(" + getString(R.string.value_money_1, money) + ")";
        SpannableStringBuilder s = new SpannableStringBuilder(str1 + str2);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), str1.length(), s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return s;
    }

    @OnClick(R.id.view_time)
    void timeViewClick() {
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        config.setShowHour(false);
        config.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        // The year wheel spans ten years before and after the current year.
        config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);

        DateTimePickerDialog dialog = new DateTimePickerDialog(this, Utils.toDate(timeTv.getTag().toString()).getTime(), config);

        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                String time = new SimpleDateFormat(getString(R.string.value_time_format_2)).format(date);
                // The tag keeps a full timestamp so that getData and the next picker opening read
                // the same string.
                String time_tag = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

                timeTv.setText(time);
                timeTv.setTag(time_tag);
                getData();
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        DeptModel model = (DeptModel) l.getItemAtPosition(position);
        // Only rows with a pay count above 0 open the detail screen; a null or zero count does
        // nothing.
        if (model.getFinDataPayNum() != null && model.getFinDataPayNum() > 0) {
            FinancePayAreaExtraActivity.startActivity(this, model, timeTv.getTag().toString());
        }
    }
}
