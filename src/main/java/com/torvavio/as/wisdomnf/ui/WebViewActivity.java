/*
 * Hosts a WebView that loads a page from a URL extra, or from the URL of a serialized MessageModel
 * or PushTaskModel, and lets the page drive native screens through a JavaScript bridge named
 * "share". Launchers put a title, a model or URL, and a button mode into the Intent; onCreate
 * reads them, loads the page and shows no bottom bar, the two agree/reply buttons, or only the
 * third button. Navigation whose scheme, host and port differ from the NFWEBIP base goes to an
 * external ACTION_VIEW activity, and SSL errors cancel the load. Each bottom button hands a result
 * value, plus the message id or the model, back to the caller and finishes. The menu bridge
 * methods post their UI work to the main looper, and both payment paths run their SDK calls on new
 * threads.
 */
package com.torvavio.as.wisdomnf.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.MessageModel;
import com.torvavio.as.wisdomnf.model.PushTaskModel;
import com.torvavio.as.wisdomnf.model.TaskOptionModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.business.AnalysisReportActivity;
import com.torvavio.as.wisdomnf.util.AESOperator;
import com.torvavio.as.wisdomnf.util.LogUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;
import java.util.Map;

/**
 * Reads its launch data once in onCreate; the shared fields model, showButton and title are then
 * read by the button handlers, the WebView callbacks and JSHook.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys; only PARAM_URL is public because other screens can fill the URL directly.
     */
    private static final String PARAM_TITLE = "WebViewActivity:title";
    private static final String PARAM_MODEL = "WebViewActivity:model";
    private static final String PARAM_SHOWBUTTON = "WebViewActivity:showButton";
    public static final String PARAM_URL = "WebViewActivity:url";

    /**
     * Request code used when the option menu opens a child WebViewActivity through
     * startActivityForResult.
     */
    private static final int REQUEST = 20001;

    /**
     * Result extra keys set by the button handlers. RESULT_MODEL carries the PushTaskModel and
     * RESULT_MESID the message id.
     */
    public static final String RESULT_VALUE = "value";
    public static final String RESULT_MODEL = "model";
    public static final String RESULT_MESID = "msgId";
    /**
     * These values are both the launch button mode and the RESULT_VALUE that is returned; the
     * third button returns TYPE_REPLY + 1, which is 3.
     */
    public static final int TYPE_GONE = 0;
    public static final int TYPE_AGREE = 1;
    public static final int TYPE_REPLY = 2;

    /**
     * Stays TYPE_GONE unless the launch Intent carries PARAM_SHOWBUTTON, so URL-only launches hide
     * the button bar.
     */
    int showButton = TYPE_GONE;

    /**
     * Holds the MessageModel or PushTaskModel from the launch Intent, or null for URL-only
     * launches; its runtime type selects what the buttons and clickOnAndroid do.
     */
    Object model;


    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.view_btn)
    View btnView;

    @BindView(R.id.button_1)
    TextView button1;

    @BindView(R.id.button_2)
    TextView button2;

    @BindView(R.id.button_3)
    TextView button3;


    /**
     * Replaced in onCreate by getStringExtra, which returns null when no title extra was given;
     * null means the page's own title is shown.
     */
    String title = "";
    /**
     * Created only by the type "2" pay path and kept as a field so the payment thread can send
     * through the registered instance.
     */
    private IWXAPI iwxapi;

    /**
     * Launches without expecting a result, loading the given URL; pass TYPE_GONE (0) to hide the
     * button bar.
     */
    public static void startActivity(Context context, String title, String url, int showButton) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(PARAM_URL, url);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_SHOWBUTTON, showButton);
        context.startActivity(intent);
    }

    /**
     * Passes the MessageModel as a Serializable extra; its own URL is loaded instead of a URL
     * extra, and the caller receives the button result under requestCode.
     */
    public static void startActivityForResult(Activity activity,String title, MessageModel model, int showButton, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_MODEL, model);
        intent.putExtra(PARAM_SHOWBUTTON, showButton);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the MessageModel overload, but the third button returns this PushTaskModel under
     * RESULT_MODEL.
     */
    public static void startActivityForResult(Activity activity, String title, PushTaskModel model, int showButton, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_MODEL, model);
        intent.putExtra(PARAM_SHOWBUTTON, showButton);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * The order below matters: views are bound before use, the title is set before the page loads,
     * and the model, when present, wins over PARAM_URL.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        title = intent.getStringExtra(PARAM_TITLE);
        if (title != null) {
            setTitle(title);
        }

        // When the title equals the msg_marketing_1 string, a task report with task id "8" for the
        // current user's region and today's date is committed before the page loads.
        if (getString(R.string.msg_marketing_1).equals(title)) {
            TaskOptionModel taskOptionModel = new TaskOptionModel();
            taskOptionModel.setStorId(AccountInfo.getInstance().getCurrentUser().getRegionId());
            taskOptionModel.setTaskId("8");
            taskOptionModel.setIsQueryOption(2);
            taskOptionModel.setCreatorId(AccountInfo.getInstance().getCurrentUser().getUserBean().getId());
            taskOptionModel.setTaskDateStr(Utils.getDate(new Date()));
            TaskManager.taskReport_commit(this, taskOptionModel, null, getRemark());
        }

        showButton = intent.getIntExtra(PARAM_SHOWBUTTON, TYPE_GONE);

        // A model that is neither a PushTaskModel nor a MessageModel loads nothing.
        model = getIntent().getSerializableExtra(PARAM_MODEL);
        if (model != null) {
            if (model instanceof PushTaskModel) {
                mWebView.loadUrl(((PushTaskModel) model).getUrl());
            } else if (model instanceof MessageModel) {
                mWebView.loadUrl(((MessageModel) model).getUrl());
            }
        } else {
            mWebView.loadUrl(getIntent().getStringExtra(PARAM_URL));
        }

        // Any value other than TYPE_GONE or TYPE_AGREE, including TYPE_REPLY, shows only the third
        // button.
        if (showButton == TYPE_GONE) {
            btnView.setVisibility(View.GONE);
        } else if (showButton == TYPE_AGREE) {
            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            button3.setVisibility(View.GONE);
        } else {
            button1.setVisibility(View.GONE);
            button2.setVisibility(View.GONE);
            button3.setVisibility(View.VISIBLE);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The title bar's back control first walks the WebView history and only leaves the screen
        // when there is no page left to go back to.
        setLeftViewClickListener(view -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressed();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The outer field is qualified because the title parameter shadows it; a page
                // title replaces the bar title only when no title extra was given.
                if (WebViewActivity.this.title == null) {
                    setTitle(title);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself, so a page outside
                // the NFWEBIP origin opens in an external app instead.
                if (!isTrustedUrl(url)) {
                    openInBrowser(url);
                    return true;
                }
                boolean overrideUrl = false;
                // Below API 24 the URL is loaded by hand and true is returned; from API 24 on,
                // false lets the WebView load it in place.
                if (Build.VERSION.SDK_INT < 24) {
                    view.loadUrl(url);
                    overrideUrl = true;
                }
                return overrideUrl;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load, so a page with any certificate error does not
                // display.
                handler.cancel();
            }
        });

        // Page script calls these methods as share.methodName(...); every public
        // @JavascriptInterface method of JSHook is reachable that way.
        mWebView.addJavascriptInterface(new JSHook(), "share");

    }

    /**
     * Matches scheme, host and port against the NFWEBIP base; paths and queries are ignored. A URL
     * that states port 443 explicitly does not match a base that omits it, because getPort returns
     * -1 when no port is given.
     */
    private static boolean isTrustedUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(PublicDefine.IP.NFWEBIP.getValue());
        return TextUtils.equals(uri.getScheme(), base.getScheme())
                && TextUtils.equals(uri.getHost(), base.getHost())
                && uri.getPort() == base.getPort();
    }

    /**
     * When no installed activity can handle the URL, the exception is logged and the navigation is
     * dropped.
     */
    private void openInBrowser(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogUtil.e("WebViewActivity", e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView so its resources are released together with the activity.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * Expects a launch with a MessageModel, because it casts the model to read the id it returns
     * alongside TYPE_AGREE.
     */
    @OnClick(R.id.button_1)
    void button1Click() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_VALUE, TYPE_AGREE);
        intent.putExtra(RESULT_MESID, ((MessageModel) model).getId());
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Same as the first button, but returns TYPE_REPLY.
     */
    @OnClick(R.id.button_2)
    void button2Click() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_VALUE, TYPE_REPLY);
        intent.putExtra(RESULT_MESID, ((MessageModel) model).getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns 3 and, when present, the model cast to PushTaskModel, so it expects a launch through
     * the PushTaskModel overload.
     */
    @OnClick(R.id.button_3)
    void setButton3Click() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_VALUE, TYPE_REPLY + 1);
        if (model != null) {
            intent.putExtra(RESULT_MODEL, (PushTaskModel) model);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Bridge object exposed to page script; its methods read the outer activity's model and the
     * current user from AccountInfo.
     */
    public class JSHook {
        @JavascriptInterface
        public void clickOnAndroid(String date) {
            LoginInfoModel currentuser = AccountInfo.getInstance().getCurrentUser();
            if (model instanceof MessageModel) {
                if (((MessageModel) model).getType() == 6) {
                    if (currentuser.getUserIdentity() == 1) {
                        Intent intent = new Intent(WebViewActivity.this, FinanceRemindAreaActivity.class);
                        startActivity(intent);
                    } else if (currentuser.getUserIdentity() == 2) {
                        Intent intent = new Intent(WebViewActivity.this, FinanceRemindActivity.class);
                        startActivity(intent);
                    }
                } else if (((MessageModel) model).getType() == 7) {
                    if (currentuser.getUserIdentity() == 1) {
                        FinanceTurnedAreaActivity.startActivity(WebViewActivity.this, date);
                    } else if (currentuser.getUserIdentity() == 2) {
                        FinanceTurnedAddActivity.startActivityForResult(WebViewActivity.this, 0, date);
                    }
                }
            }
        }

        @JavascriptInterface
        public void presentTask(String tableId) {
            TaskActivity.startActivity(WebViewActivity.this, AccountInfo.getInstance().getCurrentUser().getDepBean());
        }

        @JavascriptInterface
        public void clickStore(String regionId, String identity, String type, String orgId, String orgName, String startDate, String endDate) {
            if (orgId != null && !orgId.equals("undefined")) {
                MainDataInfoActivity.startActivity(WebViewActivity.this, orgName, Utils.parseInteger(type), Utils.parseInteger(regionId), Utils.parseInteger(orgId), startDate, endDate, Utils.parseInteger(identity));
            }
        }

        @JavascriptInterface
        public void clickItem(String type, String startDate, String endDate, String option) {
            String name = null;
            String touch = null;
            LoginInfoModel currentuser = AccountInfo.getInstance().getCurrentUser();
            switch (type) {
                case "1":
                    name = getString(R.string.activity_webview_marketing_analysis_business_income);
                    touch = "marketing/businessIncome.jsp";
                    break;
                case "5":
                    name = getString(R.string.activity_webview_marketing_analysis_new_member);
                    touch = "marketing/newMember.jsp";
                    break;
                case "6":
                    name = getString(R.string.activity_webview_marketing_recharge);
                    touch = "marketing/newMember.jsp";
                    break;
                case "7":
                    name = getString(R.string.activity_webview_marketing_occupancy);
                    touch = "marketing/occupancy.jsp";
                    break;
            }
            WebViewActivity.this.startActivity(WebViewActivity.this,
                    name,
                    PublicDefine.IP.NFWEBIP.getValue()
                            + touch
                            + "?type=" + type + "&regionId=" + currentuser.getRegionId() + "&identity=" + currentuser.getUserIdentity() + "&startDate=" + startDate + "&endDate=" + endDate + "&option=" + option, 0);
        }

        @JavascriptInterface
        public void clickItem(String type, String startDate, String endDate, String option, String value) {
            String name = null;
            String touch = null;
            LoginInfoModel currentuser = AccountInfo.getInstance().getCurrentUser();
            switch (type) {
                case "1":
                    name = getString(R.string.activity_webview_marketing_analysis_business_income);
                    touch = "complete/incomeComp.jsp";
                    break;
                case "2":
                    name = getString(R.string.activity_webview_marketing_analysis_new_member);
                    touch = "complete/addedMemComp.jsp";
                    break;
                case "3":
                    name = getString(R.string.activity_webview_marketing_recharge);
                    touch = "complete/memRechargeComp.jsp";
                    break;
                case "4":
                    break;
                case "5":
                    break;
                case "6":
                    break;
                case "7":
                    break;
                case "8":
                    break;
            }
            if (touch == null) {
                MarketAreaDataAnalysisActivity.startActivity(WebViewActivity.this, startDate, endDate, option, Integer.parseInt(type) - 4, value);
            } else {
                WebViewActivity.this.startActivity(WebViewActivity.this,
                        name,
                        PublicDefine.IP.NFWEBIP.getValue()
                                + touch
                                + "?type=" + type + "&regionId=" + currentuser.getRegionId() + "&identity=" + currentuser.getUserIdentity() + "&startDate=" + startDate + "&endDate=" + endDate + "&option=" + option, 0);
            }
        }

        @JavascriptInterface
        public void clickStatus(String startDate, String endDate, String option, String type, String storId, String title) {
            String touch = null;
            switch (type) {
                case "1":
                    touch = "marketing/businessIncome.jsp";
                    break;
                case "2":
                    touch = "marketing/newMember.jsp";
                    break;
                case "3":
                    touch = "marketing/newMember.jsp";
                    break;
            }
            WebViewActivity.this.startActivity(WebViewActivity.this, title, PublicDefine.IP.NFWEBIP.getValue() + touch + "?type=" + (("1").equals(type) ? "1" : ("2").equals(type) ? "5" : "6") + "&regionId=" + storId + "&identity=" + 2 + "&startDate=" + startDate + "&endDate=" + endDate + "&option=" + option, 0);
        }

        @JavascriptInterface
        public void clickStatus() {
            switch (AccountInfo.getInstance().getCurrentUser().getUserIdentity()) {
                case 1:
                    MarketingMemberBaseActivity.startActivity(WebViewActivity.this, 7);
                    break;
                case 2:
                    Intent intent = new Intent(WebViewActivity.this, MarketingBusinessConditionActivity.class);
                    startActivity(intent);
                    break;
            }
        }

        @JavascriptInterface
        public void clickBack() {
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void clickItem1() {
            WebViewActivity.this.startActivity(WebViewActivity.this, null, PublicDefine.IP.NFWEBIP.getValue() + "guideItem/item1.jsp", 0);
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void clickItem2() {
            WebViewActivity.this.startActivity(WebViewActivity.this, null, PublicDefine.IP.NFWEBIP.getValue() + "guideItem/item1.jsp", 0);
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void openView(String repId) {
            Intent intent = new Intent(WebViewActivity.this, AnalysisReportActivity.class);
            intent.putExtra("AnalysisReportActivity:repId", Utils.parseInteger(repId));
            startActivity(intent);
        }

        @JavascriptInterface
        public void getRecharge(String id) {
            Intent intent = new Intent(WebViewActivity.this, WithdrawActivity.class);
            intent.putExtra("WithdrawActivity:walletId", id);
            startActivity(intent);
        }

        @JavascriptInterface
        public void hideOptionMenu() {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showRightView(false);
                }
            });

        }

        @JavascriptInterface
        public void setOptionMenu(final String name, final String url, final String type) {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    if(TextUtils.equals("1",type)){
                        setRightText(name);
                        setRightTextColor(getResources().getColor(R.color.white));
                        setRightViewClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebViewActivity.this,
                                        WebViewActivity.class);
                                intent.putExtra(PARAM_URL, url);
                                startActivityForResult(intent, REQUEST);
                            }
                        });
                        showRightView(true);
                    } else if(TextUtils.equals("2",type)){
                        setRightText(name);
                        setRightTextColor(getResources().getColor(R.color.white));
                        setRightViewClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mWebView.loadUrl("javascript:alert()");
                            }
                        });
                        showRightView(true);
                    }
                }
            });
        }

        @JavascriptInterface
        public void setTitleBackgroundColor() {
            setTitleBgColor();
        }

        @JavascriptInterface
        public void exitWebView() {
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void getSuccess() {
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void pay(String type, String url, String orderInfo, String outTradeNo) {
            LogUtil.e("setOrderInfo",orderInfo);
            if(TextUtils.equals("1",type)){
                final String callBackUrl = url;
                final String orderInfoDecrypt;
                try {
                    orderInfoDecrypt = AESOperator.decrypt(orderInfo);
                } catch (Exception e) {
                    LogUtil.e("AESOperator", e.getMessage());
                    return;
                }
                // PayTask.payV2 runs on the new thread below, and its result map is read through
                // PayResult.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(WebViewActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfoDecrypt, true);
                        PayResult payResult = new PayResult(result);
                        String resultInfo = payResult.getResult();
                        LogUtil.e("payResult",resultInfo);
                        String resultStatus = payResult.getResultStatus();
                        // On status "9000", NFWEBIP plus "/" plus the page's callback path opens
                        // in a new WebViewActivity and this one finishes.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastHelper.show(WebViewActivity.this, "支付成功");
                            Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                            intent.putExtra(WebViewActivity.PARAM_URL, PublicDefine.IP.NFWEBIP.getValue()+"/"+ callBackUrl);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastHelper.show(WebViewActivity.this, "支付失败");
                            // On any other status, muiHide() is run in the page; it is posted
                            // because the WebView must be driven from its own thread.
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mWebView.loadUrl("javascript:muiHide()");
                                }
                            });
                        }
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if(TextUtils.equals("2",type)){
                final String orderInfoDecrypt;
                try {
                    orderInfoDecrypt = AESOperator.decrypt(orderInfo);
                } catch (Exception e) {
                    LogUtil.e("AESOperator", e.getMessage());
                    return;
                }
                // The decrypted text must be a JSON object; its appid is registered with the
                // payment API before the request below is sent with that same appid.
                final JSONObject orderInfoJO = JSONObject.parseObject(orderInfoDecrypt);
                iwxapi = WXAPIFactory.createWXAPI(WebViewActivity.this, null);
                iwxapi.registerApp(orderInfoJO.getString("appid"));

                // Fills the PayReq from the JSON keys partnerid, prepayid, noncestr, timestamp and
                // sign, using the fixed package value "Sign=WXPay".
                Runnable payRunnable = () -> {
                    PayReq request = new PayReq();
                    request.appId = orderInfoJO.getString("appid");
                    request.partnerId = orderInfoJO.getString("partnerid");
                    request.prepayId= orderInfoJO.getString("prepayid");
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr= orderInfoJO.getString("noncestr");
                    request.timeStamp= orderInfoJO.getString("timestamp");
                    request.sign= orderInfoJO.getString("sign");
                    boolean sendFlag = iwxapi.sendReq(request);
                    // Only when the request is handed off is the callback URL (NFWEBIP plus "/"
                    // plus url) saved under KWXPAY_URL in the KWXPAY preferences and the screen
                    // closed. commit writes it synchronously, so the value is stored before
                    // finish. If sending fails, the screen stays open.
                    if(sendFlag){
                        String callBackUrl = PublicDefine.IP.NFWEBIP.getValue()+"/"+url;
                        SharedPreferences sp = getSharedPreferences("KWXPAY", 0);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("KWXPAY_URL", callBackUrl);
                        editor.commit();
                        WebViewActivity.this.finish();
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }

        @JavascriptInterface
        public void uploadImg(String storeId, String accountId, String activityId) {
            if(AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 2){
                Intent intent = new Intent(WebViewActivity.this,
                        ActivityPhotoActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("accountId", accountId);
                intent.putExtra("activityId", activityId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(WebViewActivity.this,
                        ActivityPhotoPreviewActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("accountId", accountId);
                intent.putExtra("activityId", activityId);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openWebView(String url) {
            WebViewActivity.this.startActivity(WebViewActivity.this, null, url, 0);
            WebViewActivity.this.finish();
        }
    }
}
