/*
 * Lists market research records for a date and for one of two choices shown in the text1 and text2
 * labels, and opens a record's details when it is tapped. onCreate shapes the screen by the
 * current user's identity. Identity 1 works by day and shows the area view, while identity 2 works
 * by month, shows the store view and gets a right-hand button that opens
 * MarketResearchAddActivity. Every load goes through getData with the date text in timeTv and the
 * text of the chosen label. So timeTv and choose are the state shared by the date picker and the
 * two label clicks.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.MarketResearchManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.MarketResearchModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.adapter.MarketResearchAdapter;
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

public class MarketResearchActivity extends BaseListActivity {

    @BindView(R.id.view_time) View timeView;
    @BindView(R.id.text_time) TextView timeTv;
    @BindView(R.id.text1) TextView textView1;
    @BindView(R.id.text2) TextView textView2;
    @BindView(R.id.view_stor) View storView;
    @BindView(R.id.view_area) View areaView;

    /**
     * choose holds 1 or 2 to match the highlighted label, and is 0 only until chooseTime first
     * runs in onCreate.
     */
    int choose = 0;

    List<MarketResearchModel> list = new ArrayList<>();
    MarketResearchAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_market_research);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        this.setTitle(R.string.activity_market_research);


        Date date = new Date();

        getListView().setHeaderDividersEnabled(false);

        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        // The date pattern written into timeTv here must match the one timeViewClick uses to parse
        // it back. Identity 1 uses yyyy-MM-dd, and identity 2 uses yyyy-MM.
        if (loginInfo.getUserIdentity() == 1) {
            timeTv.setText(Utils.getDate(date, "yyyy-MM-dd"));
            storView.setVisibility(View.GONE);
            areaView.setVisibility(View.VISIBLE);
        } else if (loginInfo.getUserIdentity() == 2) {
            timeTv.setText(Utils.getDate(date, "yyyy-MM"));
            storView.setVisibility(View.VISIBLE);
            areaView.setVisibility(View.GONE);
            setRightImage(R.mipmap.ic_market_researsh_2);
            setRightViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MarketResearchActivity.this.startActivity(new Intent(MarketResearchActivity.this, MarketResearchAddActivity.class));
                }
            });
        }

        // The adapter receives the identity so that its rows can differ by user type.
        mAdapter = new MarketResearchAdapter(this, list, loginInfo.getUserIdentity());
        getPullRefreshListView().setAdapter(mAdapter);

        // The first load highlights text1 and fetches records for today's date text.
        chooseTime(1);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        MarketResearchModel model = (MarketResearchModel) l.getItemAtPosition(position);
        MarketResearchInfoActivity.startActivity(this, model);
    }

    @OnClick(R.id.view_time)
    void timeViewClick() {
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        // Identity 2 picks only a year and month, which matches the yyyy-MM text it keeps in
        // timeTv.
        if (loginInfo.getUserIdentity() != null && loginInfo.getUserIdentity() == 2) {
            config.setShowDay(false);
        }
        config.setShowHour(false);
        config.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        // The picker offers years from ten before to ten after the current year.
        config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);

        // timeTv is parsed back to millis with the identity's pattern so that the picker opens on
        // the date now shown. For example, "2024-05" parses with yyyy-MM to the first day of that
        // month.
        long time = Utils.toDate(timeTv.getText().toString(), AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 2 ? "yyyy-MM" : "yyyy-MM-dd").getTime();
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, time, config);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
                // The picked millis are formatted with the identity's pattern, shown, and reloaded
                // with the current choose. An identity other than 1 or 2 ignores the pick.
                if (loginInfo.getUserIdentity() == 1) {
                    String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    timeTv.setText(time);
                    getData(time, getTime(choose));
                } else if (loginInfo.getUserIdentity() == 2) {
                    String time = new SimpleDateFormat("yyyy-MM").format(date);
                    timeTv.setText(time);
                    getData(time, getTime(choose));
                }
            }
        });
    }

    @OnClick(R.id.text1)
    void textView1Click() {
        chooseTime(1);
    }

    @OnClick(R.id.text2)
    void textView2Click() {
        chooseTime(2);
    }

    /**
     * This highlights the chosen label in main_color, greys the other label and reloads the list.
     * A value other than 1 or 2 changes no colours and loads with an empty time string. getData
     * receives the time as an argument, so storing choose after the call does not change that
     * request.
     */
    private void chooseTime(int choose) {
        if (choose == 1) {
            textView1.setTextColor(getResources().getColor(R.color.main_color));
            textView2.setTextColor(getResources().getColor(R.color.gray_3));
        } else if (choose == 2) {
            textView1.setTextColor(getResources().getColor(R.color.gray_3));
            textView2.setTextColor(getResources().getColor(R.color.main_color));
        }
        getData(timeTv.getText().toString(), getTime(choose));
        this.choose = choose;
    }

    /**
     * The label's displayed text is itself sent as the time parameter, so changing those label
     * strings changes the request.
     */
    private String getTime(int choose) {
        if (choose == 1) {
            return textView1.getText().toString();
        } else if (choose == 2) {
            return textView2.getText().toString();
        }
        return "";
    }

    private void getData(String date, String time) {
        // The current account id is sent with every request, and 1 is passed as a fixed argument.
        MarketResearchManager.getList(this, date, time, AccountInfo.getInstance().getCurrentUser().getAccountId(), 1, response -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                list.clear();
                if (response.info != null) {
                    list.addAll((List) response.info);
                }
                mAdapter.notifyDataSetChanged();
                // The pull-refresh indicator is ended and the list shown only on success. On
                // failure only a toast appears.
                getPullRefreshListView().onRefreshComplete();
                setListShown(true);
            } else {
                ToastHelper.show(this, response.getMessage(this));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This reports RESULT_OK to a caller that started this screen for a result.
        setResult(Activity.RESULT_OK);
    }
}
