/*
 * Shows the detail of one market research record: a chart page in a web view above a list of
 * related records fetched from the server. onCreate reads the record from the intent extra and
 * wires up the list adapter and the web view. getData then loads the chart URL and requests the
 * list. When the list arrives, setHeight sizes the list to fit all rows. The page reports its own
 * scale through the JavaScript interface; JSHook forwards it to mHandler, which resizes the web
 * view on the main thread. Tapping a row opens the view screen only when that row has a remark.
 */
package com.torvavio.as.wisdomnf.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.MarketResearchManager;
import com.torvavio.as.wisdomnf.model.MarketResearchModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.MarketResearchInfoAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MarketResearchInfoActivity extends BaseListActivity {
    /**
     * Intent extra key under which startActivity stores the Serializable record and onCreate reads
     * it back.
     */
    public static final String PARAM_MODEL = "MarketResearchInfoActivity:model";

    public static void startActivity(Activity activity, MarketResearchModel model) {
        Intent intent = new Intent(activity, MarketResearchInfoActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        activity.startActivity(intent);
    }

    @BindView(R.id.webview) WebView mWebView;

    MarketResearchInfoAdapter mAdapter;

    /**
     * Backing list shared with mAdapter; it is refilled in place, so the adapter shows the new
     * rows after notifyDataSetChanged.
     */
    List<MarketResearchModel> list = new ArrayList<>();
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_market_research_info);
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate so that the layout set just above is in place when
        // mWebView is looked up.
        ButterKnife.bind(this);
        setTitle(R.string.activity_market_research_info);
        getListView().setHeaderDividersEnabled(false);
        getListView().setFooterDividersEnabled(false);
        // May be null when the extra is absent; getData then does nothing and the list stays
        // empty.
        MarketResearchModel model = (MarketResearchModel) getIntent().getSerializableExtra(PARAM_MODEL);
        mAdapter = new MarketResearchInfoAdapter(this, list);
        getListView().setAdapter(mAdapter);
        getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.divider1)));
        getListView().setHeaderDividersEnabled(false);
        getListView().setFooterDividersEnabled(false);
        getListView().setDividerHeight(1);
        // JavaScript must be on for page scripts to reach the share interface registered below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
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
                // For same-host URLs below Android N, the page is loaded into this web view
                // explicitly and the event is consumed; from N on, false is returned and the web
                // view loads the URL itself.
                boolean override = false;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    view.loadUrl(url);
                    override = true;
                }
                return override ;
            }
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, so the page is not
                // shown over that connection.
                handler.cancel();
            }
        });

        // Exposes JSHook to page scripts as the global object share; only its methods annotated
        // with JavascriptInterface can be called.
        mWebView.addJavascriptInterface(new JSHook(), "share");
        getData(model);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The item is read through the list view rather than from list, so the position also
        // accounts for any header rows.
        MarketResearchModel model = (MarketResearchModel)l.getItemAtPosition(position);
        if (!TextUtils.isEmpty(model.getRemark()))
            MarketResearchInfoViewActivity.startActivity(this, model);
    }

    private void getData(MarketResearchModel model) {
        if (model != null) {
            // The chart page and the list request use the same creator id, survey date, survey
            // time and type value, so both describe the same survey.
            mWebView.loadUrl(PublicDefine.IP.NFWEBIP.getValue() + "charts/pie.jsp?accountId=" + model.getCreatorId() + "&surveyDate=" + model.getSurveyDate() + "&surveyTime=" + model.getSurveyTime()+"&type=2");
            MarketResearchManager.getList(this, model.getSurveyDate(), model.getSurveyTime(), model.getCreatorId(), 2, o -> {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    // The list is cleared only on success, so a failed request keeps the previous
                    // rows and shows the server message instead.
                    list.clear();
                    if (response.info != null) {
                        list.addAll((List<MarketResearchModel>) response.info);
                        mAdapter.notifyDataSetChanged();
                        setListShown(true);
                        // The height is recomputed for the new row count each time data arrives.
                        setHeight();
                    }
                } else {
                    ToastHelper.show(this, response.getMessage());
                }
            });
        }
    }

    /**
     * Gives the list a fixed pixel height that fits every row. Each += truncates to int, so a row
     * dimension of 48.5px over 3 rows builds 48, 96, 145. With a divider height of 1, the final
     * height is 145 + (3+1)*1 = 149.
     */
    private void setHeight() {
        int height = 0;
        for (int i=0;i<list.size();i++)
            height+=getResources().getDimension(R.dimen.list_item_market_research_info_height);
        ViewGroup.LayoutParams params = getPullRefreshListView().getLayoutParams();
        params.height = height+(mAdapter.getCount()+1)*getListView().getDividerHeight();
        getPullRefreshListView().setLayoutParams(params);
        mAdapter.notifyDataSetChanged();
        getPullRefreshListView().onRefreshComplete();
        setListShown(true);
    }

    // Resizes the web view to the width-relative scale reported by the page.
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Width of the default display in pixels; the page's scale is applied to it.
            WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // msg.obj is the string the page passed. For example, a width of 1080 and a scale of
            // "0.75" give a web view height of 810px.
            float parseFloat = Utils.parseFloat(msg.obj.toString());
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
            linearParams.height = (int)(width * parseFloat);
            mWebView.setLayoutParams(linearParams);
        }
    };

    /**
     * Page scripts call this on a background thread, not the main thread, so it only wraps the
     * scale in a Message for mHandler. That handler was created with the activity and changes the
     * layout on the main thread.
     */
    public class JSHook {
        @JavascriptInterface
        public void clickOnAndroid(String scale) {
            Message msg = new Message();
            msg.obj = scale;
            mHandler.sendMessage(msg);
        }
    }
}
