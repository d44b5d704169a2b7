/*
 * Shows a web page in a WebView with JavaScript on and exposes a bridge named "share" to page
 * scripts. With no URL extra it loads the user-agreement page from the configured web base. Links
 * to other hosts are handed to outside apps, while same-host links load in place. Through the
 * bridge the page can accept or reject the agreement, open a share panel, or close the screen.
 */
package com.torvavio.as.wisdomnf.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.manager.dbmanager.DBTools;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.business.MainBusinessActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;

public class WebView1Activity extends BaseActivity {
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.view_btn)
    View btnView;


    private static final String PARAM_TITLE = "WebViewActivity:title";
    private static final String PARAM_URL = "WebViewActivity:url";
    private static final String PARAM_COLOR = "WebViewActivity:color";

    /**
     * color is boxed, so null reads back as -1 and leaves the toolbar untinted; an actual color
     * value of -1 (opaque white) is treated the same way.
     */
    public static void startActivity(Context context, String title, String url, Integer color) {
        Intent intent = new Intent(context, WebView1Activity.class);
        intent.putExtra(PARAM_URL, url);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_COLOR, color);
        context.startActivity(intent);
    }

    Object model;
    /**
     * Null when no title extra was given; in that case the page's own title is shown (see
     * onReceivedTitle).
     */
    String title = "";
    /**
     * Host of the first URL, used to decide which links stay in this WebView.
     */
    private String mHost;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra(PARAM_TITLE);
        if (title != null) {
            setTitle(title);
        }
        int color = getIntent().getIntExtra(PARAM_COLOR, -1);
        if (color != -1) {
            setToolbarColor(new ColorDrawable(color));
        }

        // The toolbar's back control steps back through web history first and leaves the screen
        // only when there is none.
        setLeftViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    WebView1Activity.this.onBackPressed();
                }

            }
        });
        String url = getIntent().getStringExtra(PARAM_URL);
        if (url == null) {
            url = PublicDefine.IP.NFWEBIP.getValue() + "agreement/userAgreement.jsp";
        }

        // A URL without a host leaves mHost null, and then every link that has a host is sent
        // outside.
        mHost = Uri.parse(url).getHost();
        mWebView.loadUrl(url);
        btnView.setVisibility(View.GONE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);

            }

            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
                if (title == null) {
                    setTitle(t);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                // Pages on another host are opened outside this screen, away from the "share" interface.
                if (mHost == null ? host != null : !mHost.equalsIgnoreCase(host)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can open the link; it is not loaded here either.
                    }
                    // Returning true stops the WebView from loading the link itself.
                    return true;
                }
                boolean back = false;
                // Below API 24 the link is loaded by hand and reported as handled; from 24 on,
                // false lets the WebView load it. Both paths load it in place.
                if (Build.VERSION.SDK_INT < 24) {
                    view.loadUrl(url);
                    back = true;
                }
                return back;
            }

            @TargetApi(14)
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so such pages are not shown.
                handler.cancel();

            }
        });
        // Page scripts reach the bridge as `window.share`; on API 17 and up only its
        // @JavascriptInterface methods can be called.
        mWebView.addJavascriptInterface(new JSHook(), "share");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a successful result from request 20001 up to this screen's caller and closes.
        if (requestCode == 20001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Methods called by page scripts through the "share" bridge.
     */
    public class JSHook {
        @JavascriptInterface
        public void agreeClick() {
            // After the server call, the current user is saved and routed by checkPayPassword: 0
            // opens pay-password login, 1 opens the main screen, null shows an error, and any
            // other value does nothing.
            AccountManager.agree(WebView1Activity.this, AccountInfo.getInstance().getCurrentUser().getAccount(), data -> {
                DBTools.saveAccountInfo(AccountInfo.getInstance().getCurrentUser());
                Integer checkPayPassword = AccountInfo.getInstance().getCurrentUser().getCheckPayPassword();
                if (checkPayPassword == null) {
                    ToastHelper.show("支付密码信息错误.");
                } else if (checkPayPassword == 0) {
                    startActivity(new Intent(WebView1Activity.this, PayPasswordLoginActivity.class));
                    setResult(RESULT_OK);
                    finish();
                } else if (checkPayPassword == 1) {
                    startActivity(new Intent(WebView1Activity.this, MainBusinessActivity.class));
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void unagreeClick() {
            // Rejecting the agreement returns to login without setting a result.
            startActivity(new Intent(WebView1Activity.this, LoginActivity.class));
            finish();
        }

        @JavascriptInterface
        public void shareClick(String img, String url, String title, String info) {
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setTitle(title);
            oks.setText(info);
            oks.setImageUrl(img);
            oks.setUrl(url);
            oks.show(WebView1Activity.this);
        }

        @JavascriptInterface
        public void getSuccess() {
            finish();
        }
    }
}
