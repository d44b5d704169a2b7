/*
 * Shows one organization's task summary page in a WebView, using a day/week segmented switch and
 * previous/next controls. The selected date is kept as the tag of timeTv. onCheckedChanged,
 * lastClick and nextClick each read that date, shift it or keep it, and pass it to setDate.
 * setDate rebuilds the label, recomputes hasNext and loads a server page whose query carries the
 * region, identity and org id. Page scripts call back through JSHook, exposed as "share", to open
 * detail screens. Users whose identity is 1 also get a toolbar menu.
 */
package com.torvavio.as.wisdomnf.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.OrgModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.MainPopMenu;
import com.torvavio.as.wisdomnf.widget.SegmentedGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskAreaActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.segmented)
    SegmentedGroup radioGroup;
    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * These are the two values held in type. setDate tests only for TYPE_DAY and treats any other
     * value as week mode.
     */
    static private int TYPE_DAY = 0;
    static private int TYPE_WEEK = 1;
    static public final String PARAM_MODEL = "TaskAreaActivity:model";
    @BindView(R.id.btn_last)
    TextView lastBtn;
    @BindView(R.id.btn_next)
    TextView nextBtn;

    /**
     * Stays -1 until the first onCheckedChanged, which onCreate triggers by checking button1.
     */
    int type = -1;
    OrgModel model;
    private boolean hasLast = true;
    /**
     * Set by setDate on every call. nextClick advances only while this is true.
     */
    private boolean hasNext = true;
    MainPopMenu popMenu;
    /**
     * Filled only once, when showPopMenu first builds the menu, so items are never added twice.
     */
    List<MainPopMenu.PopMenuItem> popMenuItemList = new ArrayList<>();
    /**
     * Formatting a date with this pattern and parsing it back keeps only year, month and day, so
     * the comparisons in setDate ignore the time of day.
     */
    private String dateFormat = "yyyyMMdd";

    /**
     * The OrgModel travels as a Serializable extra. Its id is sent with every page load and every
     * JSHook callback.
     */
    public static void startActivity(Context context, OrgModel model) {
        Intent intent = new Intent(context, TaskAreaActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        context.startActivity(intent);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_area);
        ButterKnife.bind(this);
        setTitle(R.string.activity_task_area);

        // Callers must supply the model, because setDate and the JSHook methods call model.getId()
        // without a null check.
        model = (OrgModel) getIntent().getSerializableExtra(PARAM_MODEL);

        // Only users whose identity is 1 get the add button that opens showPopMenu.
        if (AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 1) {
            setRightImage(R.mipmap.ic_add);
            setRightViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopMenu();
                }
            });
        }


        mWebView.getSettings().setJavaScriptEnabled(true); // 允许执行JS
        mWebView.setWebChromeClient(new WebChromeClient() {

                        @Override
                        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                            return super.onJsAlert(view, url, message, result);
                        }
                    }
        );

        mWebView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pages on another host are opened outside this screen, away from the "share" interface.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(PublicDefine.IP.NFWEBIP.getValue()).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // No app can open the link; it is not loaded here either.
                    }
                    return true;
                }
                // Below API 24 the URL is loaded here and true is returned, which keeps same-host
                // navigation inside this WebView. From API 24 on, returning false lets the WebView
                // load the URL itself.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            //证书校验失败时拒绝加载
            @TargetApi(14)
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

        });

        // This must be registered before the first loadUrl, which the check call below triggers,
        // so the first page can already reach "share".
        mWebView.addJavascriptInterface(new JSHook(), "share");
        radioGroup.setOnCheckedChangeListener(this);
        // Checking the first button fires onCheckedChanged, which runs the first load in day mode.
        // The views, model and client must be set up before this line.
        radioGroup.check(R.id.button1);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tag is null only on the first call, so switching mode later keeps the date currently
        // shown.
        Date date = (Date) timeTv.getTag();
        if (date == null) {
            date = new Date();
        }
        if (checkedId == R.id.button1) {
            type = TYPE_DAY;
            lastBtn.setText(R.string.msg_last_day);
            nextBtn.setText(R.string.msg_next_day);
        } else {
            type = TYPE_WEEK;
            lastBtn.setText(R.string.msg_last_week);
            nextBtn.setText(R.string.msg_next_week);
        }
        setDate(date, type);
    }

    @OnClick(R.id.view_last)
    void lastClick() {

        // Relies on the tag that setDate always sets. Steps are fixed millisecond counts:
        // 86,400,000 for a day and 7*24*60*60*1000 = 604,800,000 for a week, which still fits in
        // an int.
        long time = ((Date) timeTv.getTag()).getTime();
        if (type == TYPE_DAY) {
            setDate(new Date(time - 24 * 60 * 60 * 1000), type);
        } else {
            setDate(new Date(time - 7 * 24 * 60 * 60 * 1000), type);
        }

    }

    @OnClick(R.id.view_next)
    void nextClick() {
        long time = ((Date) timeTv.getTag()).getTime();
        // hasNext is false when the shown period already reaches today, so the click does nothing.
        if (hasNext) {
            if (type == TYPE_DAY) {
                setDate(new Date(time + 24 * 60 * 60 * 1000), type);
            } else {
                setDate(new Date(time + 7 * 24 * 60 * 60 * 1000), type);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    void setDate(Date date, int type) {
        if (type == TYPE_DAY) {


            Date date_t = new Date();
            // Both values are reduced to midnight, so they compare by calendar day only.
            Date date_t1 = Utils.toDate(Utils.getDate(date, dateFormat), dateFormat);
            Date date_t2 = Utils.toDate(Utils.getDate(date_t, dateFormat), dateFormat);
            // If the requested day is today or later, the date is replaced by the current time and
            // hasNext becomes false. For example, stepping forward from yesterday lands on today
            // and disables next. A date from yesterday leaves hasNext true.
            if (date_t1.getTime() >= date_t2.getTime()) {
                hasNext = false;
                date = date_t;
            } else {
                hasNext = true;
            }
            String startDate = Utils.getDate(date, "yyyy-MM-dd");
            timeTv.setText(Utils.getDate(date, getString(R.string.value_month_and_day)) + " " + Utils.getDayOfWeek(this, date));
            // The start date is wrapped in literal double quotes inside the query, and all values
            // are appended without URL encoding.
            mWebView.loadUrl(PublicDefine.IP.NFWEBIP.getValue() + "task/todayTask.jsp?regionId=" + AccountInfo.getInstance().getCurrentUser().getRegionId() + "&taskStartDate=\"" + startDate + "\"&identity=" + AccountInfo.getInstance().getCurrentUser().getUserIdentity() + "&orgId=" + model.getId());
        } else {
            // satDay and friDay come from Utils.getDayOfWeek with indexes 6 and 5. When date falls
            // before satDay, satDay moves back 7 days and friDay stays; otherwise friDay moves
            // forward 7 days.
            Date satDay = Utils.getDayOfWeek(date, 6);
            Date friDay = Utils.getDayOfWeek(date, 5);
            if (date.getTime() < satDay.getTime()) {
                satDay = new Date(satDay.getTime() - 7 * 24 * 60 * 60 * 1000);
                friDay = new Date(friDay.getTime());
            } else {
                satDay = new Date(satDay.getTime());
                friDay = new Date(friDay.getTime() + 7 * 24 * 60 * 60 * 1000);
            }

            Date date_t = new Date();
            Date date_t1 = Utils.toDate(Utils.getDate(date_t, dateFormat), dateFormat);
            Date date_t2 = Utils.toDate(Utils.getDate(friDay, dateFormat), dateFormat);
            // If today's midnight is not after friDay's day, the range end becomes date itself.
            // For example, when date is the current time, friDay is later than today's midnight,
            // so hasNext turns false below.
            if (date_t1.getTime() <= date_t2.getTime()) {
                friDay = date;
            }
            if (friDay.getTime() > date_t1.getTime()) {
                hasNext = false;
            } else {
                hasNext = true;
            }

            String startDate = Utils.getDate(satDay, "yyyy-MM-dd");
            String endDate = Utils.getDate(friDay, "yyyy-MM-dd");
            // The label shows the start and end of the range, and the same two dates are sent as
            // taskStartDate and taskEndDate.
            timeTv.setText(Utils.getDate(satDay, "yyyy.MM.dd") + "-" + Utils.getDate(friDay, "yyyy.MM.dd"));
            mWebView.loadUrl(PublicDefine.IP.NFWEBIP.getValue() + "task/weekTask.jsp?regionId=" + AccountInfo.getInstance().getCurrentUser().getRegionId() + "&taskStartDate=\"" + startDate + "\"&taskEndDate=\"" + endDate + "\"&identity=" + AccountInfo.getInstance().getCurrentUser().getUserIdentity() + "&orgId=" + model.getId());
        }

        // In day mode this stores the possibly clamped date, so later steps start from what is
        // shown.
        timeTv.setTag(date);
        this.type = type;
    }



    void showPopMenu() {


        // The menu is built once and reused on later clicks.
        if (popMenu == null) {
            popMenu = new MainPopMenu(TaskAreaActivity.this);
            String[] strs = getResources().getStringArray(R.array.text_array_task_area_1);
            // Each string in text_array_task_area_1 is paired with the resource id at the same
            // index in task_area_int, or 0 if that id is absent.
            TypedArray array = getResources().obtainTypedArray(R.array.task_area_int);

            for (int i = 0; i < strs.length; i++) {
                popMenuItemList.add(new MainPopMenu.PopMenuItem(strs[i], array.getResourceId(i, 0)));
            }
            popMenu.addItems(popMenuItemList);
            popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Only positions 0 and 1 open a screen; any tap dismisses the menu.
                    switch (i) {
                        case 0:
                            startActivity(new Intent(TaskAreaActivity.this, VideoAssociationListActivity.class)); break;
                        case 1:
                            startActivity(new Intent(TaskAreaActivity.this, VideoAssociationSettingActivity.class)); break;
                    }
                    popMenu.dismiss();
                }
            });
        }

        int offsetX = -1;
        int offsetY = 20;
        popMenu.showAsDropDown(findViewById(R.id.toolbar_options_menu), offsetX, offsetY);
    }

    //定义一个JavaScript的接口类
    public class JSHook {

        /**
         * Page scripts call these methods through "share". WebView invokes them on a background
         * thread, not on the UI thread.
         */
        @JavascriptInterface
        public void taskClickOnPie(String taskStartDate, String percentMin, String percentMax, String name) {

            // The percentage strings are parsed with Utils.parseDouble, and the org id comes from
            // the activity's model.
            TaskStorExecutionActivity.startActivity(TaskAreaActivity.this, model.getId(), name, taskStartDate, Utils.parseDouble(percentMin), Utils.parseDouble(percentMax));
        }

        @JavascriptInterface
        public void clickStore(String storeId, String accountId, String taskStartDate) {

            // This local DeptModel shadows the activity's model field. It carries the store and
            // account ids parsed from the page's strings.
            DeptModel model = new DeptModel();
            model.setId(Utils.parseInteger(storeId));
            model.setTaskStartDate(taskStartDate);
            model.setAccountId(Utils.parseInteger(accountId));
            TaskActivity.startActivity(TaskAreaActivity.this, model);
        }

        @JavascriptInterface
        public void clickTaskType(String taskTypeId, String name, String taskStartDate) {

            // taskTypeId arrives as a string and is parsed to an integer, while the org id comes
            // from the activity's model.
            TaskOptionExecutionActivity.startActivity(TaskAreaActivity.this, model.getId(), name, Utils.parseInteger(taskTypeId), taskStartDate);
        }
    }

}
