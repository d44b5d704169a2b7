/*
 * Lets the user choose a month no earlier than the current one, fills the amount field with that
 * month's existing target when the server returns one, and saves a new monthly target for the
 * store. clickSelectData opens a picker that shows only year and month. A pick that passes isOK is
 * written into tvGoal and triggers getGoalData. submit later reads the month back from tvGoal's
 * text, not from dateStr. Both requests use the store id chosen by the current user's identity and
 * preferences.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.StoreBonusPoolInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddSalesTargetActivity extends BaseActivity {
    /**
     * Holds the last picked month as yyyy-MM. It is reset to the current month each time the
     * picker opens and is overwritten by the callback even when the pick is rejected.
     */
    private String dateStr;
    @BindView(R.id.tv_goal)
    TextView tvGoal;
    @BindView(R.id.et_amount)
    EditText etAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sales_target);
        setTitle(R.string.activity_add_sales_target);
        ButterKnife.bind(this);
    }

    public void clickSelectData(View view) {
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        config.setShowDay(false);
        config.setShowHour(false);
        config.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        // The year range runs from the current year to five years ahead.
        config.setYearValues(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 5);
        DateTimePickerDialog dialog;
        // Formatting now as yyyy-MM and parsing it back drops the day and time, so the picker
        // opens on the first of the current month.
        dateStr = Utils.getDate(new Date(), "yyyy-MM");
        dialog = new DateTimePickerDialog(this, Utils.toDate(dateStr, "yyyy-MM").getTime(), config);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                dateStr = Utils.getDate(new Date(date), "yyyy-MM");
                // A rejected month leaves tvGoal and the amount field unchanged.
                if (!isOK(dateStr)) {
                    ToastHelper.show("请选择正确的日期");
                } else {
                    tvGoal.setText(dateStr);
                    tvGoal.setTextColor(Color.parseColor("#000000"));
                    getGoalData(dateStr);
                }
            }
        });
    }

    private void getGoalData(String date) {
        StorManager.getStoreMonthTargetAchieve(this, date, getStoreId(), new Function() {
            @Override
            public void apply(Object o) {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                    List<StoreBonusPoolInfo> storeBonusPoolInfoList = (List<StoreBonusPoolInfo>) response.info;
                    // An empty result leaves whatever amount is already typed.
                    if (storeBonusPoolInfoList.isEmpty()) {
                        return;
                    }
                    // Only the first entry's target is used.
                    StoreBonusPoolInfo storeBonusPoolInfo = storeBonusPoolInfoList.get(0);
                    Double target = storeBonusPoolInfo.getTarget();
                    if (target != null) {
                        // The target is formatted through the money_number string resource, and a
                        // null target leaves the field as it is.
                        etAmount.setText(getString(R.string.money_number, target));
                    }
                }
            }
        });
    }

    private boolean isOK(String date) {
        boolean isOK = true;
        // Compares year and month as integers, taken from the "-"-split yyyy-MM of now and of the
        // picked date.
        String[] now = Utils.getDate(new Date(), "yyyy-MM").split("-");
        int nowYear = Integer.parseInt(now[0]);
        int nowMonth;
        // Drops a leading zero before parsing, so "03" becomes "3".
        if (now[1].startsWith("0")) {
            nowMonth = Integer.parseInt(now[1].substring(1, 2));
        } else {
            nowMonth = Integer.parseInt(now[1]);
        }
        int selectYear = Integer.parseInt(date.split("-")[0]);
        String month = date.split("-")[1];
        int selectMonth;
        if (month.startsWith("0")) {
            selectMonth = Integer.parseInt(month.substring(1, 2));
        } else {
            selectMonth = Integer.parseInt(month);
        }
        // An earlier year fails, the same year fails only for an earlier month, and any later year
        // passes. With the current month at 5 in year Y, Y-04 fails, Y-05 passes and (Y+1)-01
        // passes.
        if (selectYear <= nowYear) {
            if (selectYear == nowYear) {
                if (selectMonth < nowMonth) {
                    isOK = false;
                }
            } else {
                isOK = false;
            }
        }
        return isOK;
    }

    public void submit(View view) {
        String targetMon = tvGoal.getText().toString().trim();
        // If tvGoal still shows this literal, no month has been chosen. The label only changes
        // when the picker callback writes a yyyy-MM value into it.
        if (TextUtils.equals(targetMon, "请选择")) {
            ToastHelper.show("请选择年月");
        } else {
            String amount = etAmount.getText().toString().trim();
            if (TextUtils.isEmpty(amount)) {
                ToastHelper.show("请输入目标金额");
            } else {
                StorManager.setupTarget(this, targetMon, amount, getStoreId(), new Function() {
                    @Override
                    public void apply(Object o) {
                        Response response = (Response) o;
                        // The server's message is shown either way, but only success closes the
                        // screen.
                        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            ToastHelper.show(response.getMessage());
                            finish();
                        } else {
                            ToastHelper.show(response.getMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * Identity 1 reads "storeId" (default -1). Identity 8 reads "storeId2", and a missing value
     * (-2) is mapped to -1. Any other identity gets -1.
     */
    private Integer getStoreId() {
        Integer identity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        Integer storeId = -1;
        if (identity == 1) {
            storeId = PreferenceUtil.getInt("storeId", -1);
        } else if (identity == 8) {
            storeId = PreferenceUtil.getInt("storeId2", -2);
            storeId = storeId.equals(-2) ? -1 : storeId;
        }
        return storeId;
    }
}
