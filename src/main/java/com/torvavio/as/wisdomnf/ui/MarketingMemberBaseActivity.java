/*
 * Hosts one member-marketing report, picked by an integer type, under a month selector. The static
 * startActivity overloads pack the type, region, identity, account, month timestamp and title into
 * the Intent. onCreate reads them back, falls back to the logged-in user's region, identity and
 * account, sets the title, shows the month and installs the fragment for the type. timeTv's text
 * holds the month as yyyy-MM and its tag holds the timestamp, and refreshData reads both.
 * refreshData runs in onStart, after a picker choice and after the previous/next buttons, and
 * passes the date and then fetched server data to the fragment.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.MarketingManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MarketingMemberBaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Types 1 to 6 match the menu rows and index marketing_member_str. Types 7 and 8 are area
     * screens. Types 105 to 108 have a hundreds digit of 1, and their remainder (5 to 8) selects
     * both the title entry and the area type sent to the server.
     */
    public final static int TYPE_RECHARGE_ANALYSIS = 1;
    public final static int TYPE_DRINK = 2;
    public final static int TYPE_GOODS = 3;
    public final static int TYPE_MEMBER_CHANGE = 4;
    public final static int TYPE_RECHARGE_RANK = 5;
    public final static int TYPE_CORE_RANK = 6;
    public final static int TYPE_AREA_BUSINESS_CONDITION = 7;
    public final static int TYPE_AREA_MEMBER = 8;
    public final static int TYPE_AREA_MEMBER_ANALYSIS_1 = 105;
    public final static int TYPE_AREA_MEMBER_ANALYSIS_2 = 106;
    public final static int TYPE_AREA_MEMBER_ANALYSIS_3 = 107;
    public final static int TYPE_AREA_MEMBER_ANALYSIS_4 = 108;
    public final static String PARAM_TYPE = "MarketingMemberBaseActivity:type";
    public final static String PARAM_REGIONID = "MarketingMemberBaseActivity:regionId";
    public final static String PARAM_IDENTITY = "MarketingMemberBaseActivity:identity";
    public final static String PARAM_ACCOUNT = "MarketingMemberBaseActivity:account";
    public final static String PARAM_DATE = "MarketingMemberBaseActivity:date";
    public final static String RESULT_TYPE = "MarketingMemberBaseActivity:type";
    public final static String RESULT_DATE = "MarketingMemberBaseActivity:date";
    public final static String PARAM_TITLE = "MarketingMemberBaseActivity:title";

    @BindView(R.id.view_last)
    View lastBtn;
    @BindView(R.id.view_next)
    View nextBtn;
    @BindView(R.id.text_time)
    TextView timeTv;

    /**
     * The same yyyy-MM pattern formats the visible month, the query string sent to
     * MarketingManager, and the month truncation in onClick.
     */
    String dateFormat = "yyyy-MM";
    /**
     * Stays 0 until onCreate reads the extra, which defaults to -1 when it is missing.
     */
    int type = 0;

    BaseFragment fragment = null;

    Integer regionId;
    Integer identity;
    String account;


    public static void startActivity(Context context, int type) {
        startActivity(context, type, null);
    }

    public static void startActivity(Context context, int type, Long time) {
        // Passing -1 for region and identity tells onCreate to use the current user's values.
        startActivity(context, type, -1, -1, null, time, null);
    }

    /**
     * A null time or region is read back in onCreate as the -1 default. A missing time then
     * selects the first day of last month.
     */
    public static void startActivity(Context context, int type, Integer regionId, Integer identity, String account, Long time, String title) {
        Intent intent = new Intent(context, MarketingMemberBaseActivity.class);
        intent.putExtra(PARAM_TYPE, type);
        intent.putExtra(PARAM_REGIONID, regionId);
        intent.putExtra(PARAM_IDENTITY, identity);
        intent.putExtra(PARAM_ACCOUNT, account);
        intent.putExtra(PARAM_DATE, time);
        intent.putExtra(PARAM_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_member_base);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra(PARAM_TYPE, -1);
        long time = getIntent().getLongExtra(PARAM_DATE, -1);
        regionId = getIntent().getIntExtra(PARAM_REGIONID, -1);
        identity = getIntent().getIntExtra(PARAM_IDENTITY, -1);
        account = getIntent().getStringExtra(PARAM_ACCOUNT);
        String title = getIntent().getStringExtra(PARAM_TITLE);
        // If either value is -1, all three values are replaced from the logged-in user, including
        // any account that was passed in.
        if (regionId == -1 || identity == -1) {
            LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
            regionId = loginInfo.getRegionId();
            identity = loginInfo.getUserIdentity();
            account = loginInfo.getAccount();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            // Types with a hundreds digit of 1 use the area title array offset by 5. For example,
            // 106 gives 106 % 100 - 5 = 1, so titles[1]. Other types index marketing_member_str
            // directly, for example type 3 reads titles[3].
            if (type / 100 == 1) {
                String[] titles = getResources().getStringArray(R.array.marketing_area_member_str);
                setTitle(titles[type % 100 - 5]);
            } else {
                String[] titles = getResources().getStringArray(R.array.marketing_member_str);
                setTitle(titles[type]);
            }
        }
        Date date;
        if (time != -1) {
            date = new Date(time);
        } else {
            date = Utils.getFirstDayOfLastMonth(new Date());
        }
        timeTv.setText(Utils.getDate(date, dateFormat));
        // The tag holds epoch milliseconds as a Long, which refreshData, timeClick and onClick
        // cast back.
        timeTv.setTag(date.getTime());
        if (fragment == null) {
            // Drink and goods share one fragment class, as do recharge rank and core rank. The
            // type placed in the arguments tells them apart.
            switch (type) {
                case TYPE_RECHARGE_ANALYSIS:
                    fragment = new MarketingMemberRechargeAnalysisFrag();
                    break;
                case TYPE_GOODS:
                case TYPE_DRINK:
                    fragment = new MarketingMemberDrinkFrag();
                    break;
                case TYPE_MEMBER_CHANGE:
                    fragment = new MarketingMemberChangeFrag();
                    break;
                case TYPE_RECHARGE_RANK:
                case TYPE_CORE_RANK:
                    fragment = new MarketingMemberChargeRankFrag();
                    break;
                case TYPE_AREA_BUSINESS_CONDITION:
                    fragment = new MarketAreaDataBusinessConditionFrag();
                    break;
                case TYPE_AREA_MEMBER:
                    fragment = new MarketingAreaMemberFrag();
                    break;
                case TYPE_AREA_MEMBER_ANALYSIS_1:
                case TYPE_AREA_MEMBER_ANALYSIS_2:
                case TYPE_AREA_MEMBER_ANALYSIS_3:
                case TYPE_AREA_MEMBER_ANALYSIS_4:
                    fragment = new MarketingAreaMemberAnalysisFrag();
                    break;
            }

            // The fragment gets type, month timestamp, region, identity and account as arguments.
            // regionId and identity are unboxed here, and by this point they always hold a value.
            Bundle bundle = new Bundle();
            bundle.putInt(PARAM_TYPE, type);
            bundle.putLong(PARAM_DATE, date.getTime());
            bundle.putInt(PARAM_REGIONID, regionId);
            bundle.putInt(PARAM_IDENTITY, identity);
            bundle.putString(PARAM_ACCOUNT, account);
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.view_container, fragment);
            fragmentTransaction.commit();
        }
        lastBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate and again whenever the activity returns to the foreground,
        // so the data reloads each time.
        refreshData();
    }

    @OnClick(R.id.view_time)
    void timeClick() {
        // With day, hour and minute hidden, the dialog picks only year and month, within ten years
        // either side of the current year.
        DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
        config.setShowDay(false);
        config.setShowHour(false);
        config.setShowMinute(false);
        Calendar calendar = Calendar.getInstance();
        config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR)
                + 10);
        // The picker opens at the month currently held in timeTv's tag. A chosen date updates both
        // the text and the tag before reloading.
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, (Long) timeTv.getTag(), config);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                String time = Utils.getDate(new Date(date), dateFormat);
                timeTv.setText(time);
                timeTv.setTag(date);
                refreshData();
            }
        });
    }


    /**
     * The fragment first gets a bundle holding only the date, then, per type, a second bundle
     * holding the server's "data" list and optional "extra". A response without the success code
     * sends no second bundle.
     */
    void refreshData() {
        Bundle bundle = new Bundle();
        bundle.putLong(PARAM_DATE, (Long) timeTv.getTag());
        fragment.refreshData(bundle);
        // Covers the six menu report types, which share one request keyed by type, region,
        // identity and account.
        if (type <= TYPE_CORE_RANK) {
            MarketingManager.getMembersAnalysisData(this, timeTv.getText().toString(), type, regionId, identity, account, o -> {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    Bundle resultBundle = new Bundle();
                    // With no info the fragment still gets a bundle, just without "data".
                    if (response.info != null) {
                        resultBundle.putSerializable("data", (ArrayList) response.info);
                    }
                    fragment.refreshData(resultBundle);
                }
            });
        } else if (type == TYPE_AREA_BUSINESS_CONDITION) {
            MarketingManager.getAreaBusinessStatusList(this, timeTv.getText().toString(), o -> {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    Bundle resultBundle = new Bundle();
                    if (response.info != null) {
                        resultBundle.putSerializable("data", (ArrayList) response.info);
                    }
                    if (response.extra != null) {
                        // The extra is cast to a fastjson JSONObject, and only its "detail" string
                        // is forwarded. The area analysis branch forwards the whole extra as text
                        // instead.
                        resultBundle.putString("extra", ((JSONObject) response.extra).getString("detail"));
                    }
                    fragment.refreshData(resultBundle);
                }
            });
        } else if (type == TYPE_AREA_MEMBER) {
            // No request is made for this type; the fragment receives the date-only bundle a
            // second time.
            fragment.refreshData(bundle);
        } else if (type / 100 == 1) {
            // For example, type 107 sends area type 7.
            int areaType = type % 100;
            MarketingManager.getAreaMembersDataForClient(this, timeTv.getText().toString(), areaType, o -> {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    Bundle resultBundle = new Bundle();
                    if (response.info != null) {
                        resultBundle.putSerializable("data", (ArrayList) response.info);
                    }
                    if (response.extra != null) {
                        resultBundle.putString("extra", response.extra.toString());
                    }
                    fragment.refreshData(resultBundle);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        Date date = new Date((long) timeTv.getTag());
        // Formatting the current time as yyyy-MM and parsing it back gives the first moment of the
        // current month.
        Date now = Utils.toDate(Utils.getDate(new Date(), dateFormat), dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Moves forward by default; only the previous-month button flips the sign.
        int addValue = 1;
        switch (v.getId()) {
            case R.id.view_last:
                addValue = -addValue;
                break;
        }
        // Calendar.add rolls the year, so one month back from January gives December of the year
        // before.
        calendar.add(Calendar.MONTH, addValue);
        Date paramDate = calendar.getTime();
        // Only months strictly before the current month are accepted. Stepping forward from last
        // month lands at or after the start of this month, so a toast appears instead.
        if (paramDate.before(now)) {
            timeTv.setText(Utils.getDate(paramDate, dateFormat));
            timeTv.setTag(paramDate.getTime());
            refreshData();
        } else {
            ToastHelper.show(this, getString(R.string.error_time));
        }
    }


}
