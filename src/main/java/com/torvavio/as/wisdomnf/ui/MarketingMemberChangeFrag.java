/*
 * Shows five member-change counts in a list above a bar chart that is loaded into a WebView.
 * onViewCreated reads the region, identity, date and type arguments, builds the five rows from a
 * string array and configures the WebView with a "share" JavaScript interface. refreshData either
 * only stores a new date, or fills the rows from the first model in "data" and reloads the chart
 * for the stored region, identity and month. The chart page reports its height through JSHook,
 * which passes it to handler on the main thread to resize the WebView; tapping rows 3 or 4 opens
 * the core-member change screen.
 */
package com.torvavio.as.wisdomnf.ui;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.MemAnalysisModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.adapter.MenuAdapter2;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 人员变化
 *
 */
public class MarketingMemberChangeFrag extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Bound by ButterKnife in onViewCreated, so it is null before that call.
     */
    @BindView(R.id.listview)
    MyListView    listView;
    MenuAdapter2  mAdapter;
    @BindView(R.id.webview)
    WebView       mWebView;

    /**
     * Region, identity and date come from the fragment arguments and are reused for the chart URL
     * and the core-change screen; date is a millisecond time that refreshData can replace.
     */
    int     regionId;
    int     identity;
    long    date;
    int     type = 0;

    /**
     * Backs mAdapter, so refreshData edits the text of these items in place and then notifies the
     * adapter.
     */
    List<MenuAdapter2.MenuItem> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_marketing_member_change, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The keys carry the prefix of the hosting activity, which must put all four values into
        // the arguments; a missing key reads as 0.
        type = getArguments().getInt("MarketingMemberBaseActivity:type");
        date = getArguments().getLong("MarketingMemberBaseActivity:date");
        regionId = getArguments().getInt("MarketingMemberBaseActivity:regionId");
        identity = getArguments().getInt("MarketingMemberBaseActivity:identity");

        list = new ArrayList<>();
        String[] strs = getResources().getStringArray(R.array.marketing_member_change_str);
        for (int i = 0; i < strs.length; i++) {
            // Rows 3 and 4 are built with the extra true flag, and they are the only rows
            // onItemClick acts on.
            if (i == 3 || i == 4)
                list.add(new MenuAdapter2.MenuItem(strs[i], null, true));
            else
                list.add(new MenuAdapter2.MenuItem(strs[i], null));
        }

        mAdapter = new MenuAdapter2(getActivity(), list);
        listView.setAdapter(mAdapter);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(this);

        // JavaScript must be on for the chart page to run and to call the "share" interface added
        // below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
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
                // Below Android N the same-host URL is loaded by hand and reported as handled;
                // from N on, returning false lets the WebView load it itself, so both paths keep
                // it in this view.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so the chart stays blank instead of showing the
                // page.
                handler.cancel();
            }
        });
        // The page reaches JSHook as window.share, and its marketingRecharge call drives the
        // WebView resize.
        mWebView.addJavascriptInterface(new JSHook(), "share");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int coreType = -1;
        // Only rows 3 and 4 lead anywhere: row 3 passes coreType 1 and row 4 passes coreType 2;
        // every other row returns early.
        if (position == 3) {
            coreType = 1;
        } else if (position == 4) {
            coreType = 2;
        } else {
            return;
        }
        MarketMemberCoreChangeActivity.startActivity(getActivity(), coreType, date, regionId);
    }

    @Override
    public void refreshData(Bundle bundle) {
        // A bundle carrying the date only stores it; the list and chart are left alone until a
        // later bundle without that key arrives.
        if (bundle.containsKey("MarketingMemberBaseActivity:date")) {
            date = bundle.getLong("MarketingMemberBaseActivity:date");
        } else {
            if (bundle.containsKey("data")) {
                ArrayList<MemAnalysisModel> models = new ArrayList<>(
                        (ArrayList) bundle.getSerializable("data"));
                // Only the first model is read, and its five counts map in order onto rows 0 to 4.
                MemAnalysisModel model = models.get(0);
                list.get(0).text = getString(R.string.value_num_1_1, model.getNewMembers()); //新增会员
                list.get(1).text = getString(R.string.value_num_1_1, model.getLossMembers()); //流失会员
                list.get(2).text = getString(R.string.value_num_1_1, model.getCoreMembers()); //核心会员
                list.get(3).text = getString(R.string.value_num_1_1, model.getNewCoreMembers()); //新增核心会员
                list.get(4).text = getString(R.string.value_num_1_1, model.getLossCoreMembers()); //流失核心会员
            } else {
                // With no "data" every row shows "--" but the chart is still reloaded.
                list.get(0).text = "--";
                list.get(1).text = "--";
                list.get(2).text = "--";
                list.get(3).text = "--";
                list.get(4).text = "--";
            }
            mAdapter.notifyDataSetChanged();

            // The month is formatted as yyyy-MM from the stored date, so any two dates in the same
            // month load the same chart.
            mWebView.loadUrl(String.format("%s/charts/memberBar.jsp?regionId=%s&identity=%s&chooseDate=%s",
                    PublicDefine.IP.NFWEBIP.getValue(),
                    regionId, identity, Utils.getDate(new Date(date), "yyyy-MM")));
        }
    }

    /**
     * Created on the main thread with the fragment, so the resize runs there even though JSHook is
     * called from a WebView thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 holds the height in pixels sent by the page; e.g. a value of 600 gives a
            // full-width WebView 600 pixels tall.
            int v = msg.arg1;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = v;
            mWebView.setLayoutParams(params);
        }
    };

    public class JSHook {
        @JavascriptInterface
        public void marketingRecharge(String h) {
            Message msg = new Message();
            // The string from the page becomes the height through Utils.parseInteger before being
            // posted to handler.
            msg.arg1 = Utils.parseInteger(h);
            handler.sendMessage(msg);
        }
    }
}
