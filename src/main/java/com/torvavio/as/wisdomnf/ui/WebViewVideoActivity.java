/*
 * Shows a page in a JavaScript-enabled WebView and handles its fullscreen video. The static
 * launcher passes a title and URL as intent extras. Fullscreen content is added over the whole
 * window, and orientation changes are posted as messages to a handler that applies them. When the
 * orientation changes, the toolbar is shown in portrait and hidden in landscape. The activity's
 * resume, pause and destroy calls are passed on to the WebView.
 */
package com.torvavio.as.wisdomnf.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.LogUtil;

/**
 * h5播放器
 */

public class WebViewVideoActivity extends BaseActivity {

    /**
     * Both keys are written by the launcher and read back in onCreate, so they must stay in sync.
     */
    private static final String PARAM_URL = "WebViewActivity:url";
    private static final String PARAM_TITLE = "WebViewActivity:title";

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewVideoActivity.class);
        intent.putExtra(PARAM_URL, url);
        intent.putExtra(PARAM_TITLE, title);
        context.startActivity(intent);
    }

    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Created with the activity on the main thread, so the handler applies orientation requests on
     * the UI thread after the current callback returns. Each sender sets only arg1.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            WebViewVideoActivity.this.setRequestedOrientation(msg.arg1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_video);
        ButterKnife.bind(this);
        // 设置标题
        setTitle(getIntent().getStringExtra(PARAM_TITLE));
        setLeftViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("onClick:",getResources().getConfiguration().orientation + "");
                // A portrait back press leaves the screen. A landscape press only asks for
                // portrait, so one press leaves fullscreen rotation and a second press leaves the
                // screen. Other orientation values do nothing.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    onBackPressed();
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Message message = new Message();
                    // The handler passes this ActivityInfo value to setRequestedOrientation().
                    message.arg1 = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    mHandler.sendMessage(message);
                }
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Holds the one fullscreen view and its callback between show and hide.
            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Alerts keep the default WebChromeClient handling.
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // 进入全屏
                mCustomView = view;
                // The callback is stored so that onHideCustomView can tell the WebView the view
                // was dismissed.
                mCustomViewCallback = callback;
                ((ViewGroup) getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Message message = new Message();
                // arg1 of 0 is handed to setRequestedOrientation(); the custom view covers the
                // window and its callback is kept until it is hidden.
                message.arg1 = 0;
                mHandler.sendMessage(message);
            }

            @Override
            public void onHideCustomView() {
                LogUtil.e("WebViewVideoActivity:","onHideCustomView");
                super.onHideCustomView();
                // Without a current custom view the hide does nothing, so repeated hides are
                // harmless.
                if (mCustomView != null) {
                    ((ViewGroup) getWindow().getDecorView()).removeView(mCustomView);
                    mCustomView = null;
                    // The field is cleared before the callback runs, so a nested hide triggered by
                    // the callback sees no view and returns early.
                    CustomViewCallback callback = mCustomViewCallback;
                    mCustomViewCallback = null;
                    callback.onCustomViewHidden();
                    Message message = new Message();
                    // Leaving fullscreen requests portrait again.
                    message.arg1 = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    mHandler.sendMessage(message);
                }

                LogUtil.e("WebViewVideoActivity:","onHideCustomView");
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below API 24 the URL is loaded into this same view and the method returns true.
                // From 24 on it returns false, which lets the WebView load the URL itself. Either
                // way, links stay inside this WebView.
                if (Build.VERSION.SDK_INT < 24) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            @TargetApi(14)
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 拒绝证书无效的网站
                handler.cancel();
            }
        });
        // If the URL extra is absent, getStringExtra returns null.
        mWebView.loadUrl(getIntent().getStringExtra(PARAM_URL));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for changes the activity declares it handles; otherwise it
        // recreates the activity. Any orientation other than portrait or landscape leaves the
        // toolbar as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showToolBar(true);
            LogUtil.e("showToolBar:","true");
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showToolBar(false);
            LogUtil.e("showToolBar:","false");
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming and pausing the WebView with the activity pauses and resumes its page work.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy the WebView must not be used again.
        mWebView.destroy();
    }
}
