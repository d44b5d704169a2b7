/*
 * Drives a pull-to-refresh home screen that shows store figures, a chart in an embedded WebView,
 * and shortcut icons whose targets and look depend on the current user's identity value (1, 2 or
 * 3). Pulling to refresh and resuming both run refreshStorInfo, which shows the last model and
 * then fetches store info and index pictures, and refreshRedPoint, which updates the unread tip
 * and the host activity's badge. The chart is chosen by type (1 income, 2 occupancy, 3 new
 * member): startWeb stores it, highlights the matching tile through setColor and loads a line
 * chart. Tapping the WebView opens a full chart for the same type. Views and fields are kept by
 * the fragment instance, so they persist when the view is recreated.
 */
package com.torvavio.as.wisdomnf.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.ActivityManager;
import com.torvavio.as.wisdomnf.manager.IndexPicManager;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.manager.dbmanager.DBTools;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.CurStorInfoModel;
import com.torvavio.as.wisdomnf.model.IndexPicModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.ManageHomeInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseScrollViewFragment;
import com.torvavio.as.wisdomnf.ui.zhwk.MainTaskActivity;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.BadgeView;
import com.torvavio.as.wisdomnf.widget.TipView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainFrag extends BaseScrollViewFragment {
    /**
     * Inflated once and reused by onCreateView, so the view hierarchy, including the page already
     * loaded in the WebView, survives view recreation.
     */
    View mainView;
    /**
     * Content layout placed inside the pull-to-refresh scroll view; created at most once per
     * fragment instance, so it is never added twice.
     */
    View headView;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.text_occupancy)
    TextView occupancyTv;
    @BindView(R.id.text_new_member)
    TextView newMemberTv;
    @BindView(R.id.text_income)
    TextView incomeTv;
    @BindView(R.id.text_occupancy_rate)
    TextView occupancyRateTv;
    @BindView(R.id.text_new_member_rate)
    TextView newMemberRateTv;
    @BindView(R.id.text_income_rate)
    TextView incomeRateTv;
    @BindView(R.id.image_1)
    ImageView imageView1;
    @BindView(R.id.text_1)
    TextView textView1;
    @BindView(R.id.image_stor)
    ImageView storIv;
    @BindView(R.id.image_finance_data)
    ImageView financeDataIv;
    @BindView(R.id.image_marketing)
    ImageView marketingIv;
    @BindView(R.id.ll_reward_manage)
    LinearLayout llRewardManage;
    @BindView(R.id.view_badge)
    BadgeView badgeView;

    /**
     * Filled from the index picture response; cleared at the start of each response so results
     * from earlier refreshes don't pile up.
     */
    final ArrayList<IndexPicModel> mIndexPicList = new ArrayList<>();
    /**
     * Cleared together with mIndexPicList on each picture response; nothing in this class adds to
     * it.
     */
    final ArrayList<IndexPicModel> mHeadPicList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.frag_pull_to_refresh_scrollview, container, false);
        } else {
            // A reused view may still be attached to the previous container and must be detached
            // first, or adding it to the new container throws IllegalStateException.
            if (mainView.getParent() != null) {
                ((ViewGroup) mainView.getParent()).removeView(mainView);
            }
        }
        return mainView;
    }

    /**
     * Chart currently requested: 1 income, 2 occupancy, anything else new member. It is 0 only
     * until the first view creation, which triggers the initial income chart.
     */
    int type = 0;

    @BindView(R.id.view_marketing)
    LinearLayout viewMarketing;
    /**
     * Tip marker on the marketing tile, shown while the unread activity count is positive; rebuilt
     * on each view creation.
     */
    TipView tipView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (headView == null) {
            headView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_main, null);
            getPullRefreshScrollView().addView(headView);
        }
        ButterKnife.bind(this, view);
        Integer userIdentity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        // The reward management entry is hidden only for identity 2 accounts whose bonus flag is
        // not 1; every other identity keeps it visible.
        if (AccountInfo.getInstance().getCurrentUser().getBonusOn() != 1 && userIdentity == 2) {
            llRewardManage.setVisibility(View.GONE);
        }

        tipView = new TipView(getActivity(), viewMarketing);
        tipView.setBadgePosition(2);

        // Only pulling from the top is enabled, so onPullDownToRefresh is the handler that fires;
        // the pull-up handler repeats the same three calls.
        getPullRefreshScrollView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        getPullRefreshScrollView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshStorInfo();
                // Reloads whichever chart was last selected; startWeb skips the load if the
                // previous one was less than a second ago.
                startWeb(type);
                refreshRedPoint();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshStorInfo();
                startWeb(type);
                refreshRedPoint();
            }
        });

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {

                // Alerts fall back to the default WebChromeClient handling.
                return super.onJsAlert(view, url, message, result);

            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below API 24 the link is loaded in this same WebView and consumed; from 24 on,
                // returning false lets the WebView load it itself, so navigation stays inside the
                // embedded view either way.
                if (Build.VERSION.SDK_INT < 24) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            @TargetApi(14)
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Defers to the default handling, which cancels the load on an SSL error.
                super.onReceivedSslError(view, handler, error);
            }
        });
        // Only the first view creation loads the income chart; type then stays non-zero, so later
        // recreations keep the page already in the reused WebView.
        if (type == 0) {
            startWeb(1);
            type = 1;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the badge, the store figures and the unread tip, so changes made
        // on other screens show up on return.
        getRedPoint();
        refreshStorInfo();
        refreshRedPoint();
    }

    private void getRedPoint() {
        // Hidden up front so a failed request or a zero count leaves no stale number.
        badgeView.setVisibility(View.GONE);
        if (AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 2) {
            // The current month as text in yyyy-MM form, sent with the region id.
            String date = Utils.getDate(new Date(new Date().getTime()), "yyyy-MM");
            Integer regionId = AccountInfo.getInstance().getCurrentUser().getRegionId();
            StorManager.getHomeData(getActivity(), date, regionId, obj -> {
                Response res = (Response) obj;
                if (res.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    if (res.info != null) {
                        List<ManageHomeInfo> storeBonusPoolInfoList = (List<ManageHomeInfo>) res.info;
                        // Only the first entry of the list is read; a maintainRed of 3 shows the
                        // badge with text "3", while 0 keeps it hidden.
                        ManageHomeInfo manageHomeInfo = storeBonusPoolInfoList.get(0);
                        if (manageHomeInfo.getMaintainRed() > 0) {
                            badgeView.setVisibility(View.VISIBLE);
                            badgeView.setText(String.valueOf(manageHomeInfo.getMaintainRed()));
                        }
                    }

                }
            });

        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void refreshStorInfo() {
        // Shows the last known figures at once, before the network response replaces them.
        if (model != null) {
            setValue(model);
        }
        // Identity 3 sees the store, marketing and finance icons in their disabled look; their
        // click handlers below do nothing for that identity.
        if (AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 3) {
            storIv.setImageResource(R.mipmap.ic_stor_unable);
            marketingIv.setImageResource(R.mipmap.ic_marketing_unable);
            financeDataIv.setImageResource(R.mipmap.ic_finance_data_unable);
        } else {
            storIv.setImageResource(R.mipmap.ic_stor);
            marketingIv.setImageResource(R.mipmap.ic_marketing);
            financeDataIv.setImageResource(R.mipmap.ic_finance_data);
        }
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        if (loginInfo != null) {
            StorManager.getStoreInfo(getActivity(), loginInfo.getAccountId(), obj -> {
                Response response = (Response) obj;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    if (response.info != null) {
                        // The first store entry is tagged with the current account id before
                        // caching, so a later fallback can tell whose data it is.
                        model = ((List<CurStorInfoModel>) response.info).get(0);
                        model.setAccountId(AccountInfo.getInstance().getCurrentUser().getAccountId());
                        DBTools.saveTemp("StorInfo.cache", model);
                    }
                } else {
                    // fall back to the cached info, but only if it belongs to the current account
                    model = DBTools.getTemp("StorInfo.cache", CurStorInfoModel.class);
                    // A cache written under another account is dropped, e.g. figures saved for
                    // account A are not shown after account B logs in.
                    if (model != null && !AccountInfo.getInstance().getCurrentUser().getAccountId().equals(model.getAccountId())) {
                        model = null;
                    }
                }

                if (model != null) {
                    setValue(model);
                }
                // Both requests started in this method end the refresh indicator and reveal the
                // content, so whichever response arrives first stops it.
                getPullRefreshScrollView().onRefreshComplete();
                setListShown(true);
            });
            // The development tile shows the second image and text for identity 2 and the first
            // set for everyone else.
            if (loginInfo.getUserIdentity() == 2) {
                imageView1.setImageResource(R.mipmap.ic_develop_2);
                textView1.setText(R.string.msg_frag_main_2);
            } else {
                imageView1.setImageResource(R.mipmap.ic_develop_1);
                textView1.setText(R.string.msg_frag_main_1);
            }
        } else {
            // With no user, the figures are blanked and the default development tile is shown.
            occupancyTv.setText("");
            newMemberTv.setText("");
            incomeTv.setText("");
            imageView1.setImageResource(R.mipmap.ic_develop_1);
            textView1.setText(R.string.msg_frag_main_1);
        }

        IndexPicManager.getPic(getActivity(), obj -> {
            Response response = (Response) obj;
            mIndexPicList.clear();
            mHeadPicList.clear();
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                mIndexPicList.addAll((List<IndexPicModel>) response.info);
                // Position 6 marks the finance picture and 7 the marketing picture; if several
                // entries share a position the last one wins. On a failed response the previous
                // picks are kept.
                for (IndexPicModel mode : mIndexPicList) {
                    if (mode.getPostion() == 6) {
                        financePic = mode;
                    } else if (mode.getPostion() == 7) {
                        marketingPic = mode;
                    }
                }
            }
            getPullRefreshScrollView().onRefreshComplete();
            setListShown(true);
        });
    }

    /**
     * Picture entries handed to FinanceActivity and MarketingActivity; while null, null is passed
     * on.
     */
    IndexPicModel financePic, marketingPic;

    /**
     * Last store figures, from the network or from the account-checked cache.
     */
    CurStorInfoModel model;

    private void setValue(CurStorInfoModel model) {
        // A null model blanks all six figure and rate views.
        if (model == null) {
            occupancyTv.setText("");
            newMemberTv.setText("");
            incomeTv.setText("");
            occupancyRateTv.setText("");
            newMemberRateTv.setText("");
            incomeRateTv.setText("");
        } else {
            // The occupancy text is formatted from both the occupancy and the seat count.
            occupancyTv.setText(getString(R.string.value_main_frag_1, model.getOccupancy(), model.getSeat()));
            newMemberTv.setText(model.getNewMember() + "");
            incomeTv.setText(model.getIncome() + "");

            occupancyRateTv.setText(getText(model.getOccupancyRate()));
            newMemberRateTv.setText(getText(model.getNewMembersRate()));
            incomeRateTv.setText(getText(model.getIncomeRate()));
        }
    }

    /**
     * Builds a two-color label: the first five characters of the formatted resource text are gray
     * and the rest take a color chosen from the sign in rate. The formatted text must have at
     * least five characters, or setSpan throws.
     */
    private SpannableStringBuilder getText(String rate) {
        SpannableStringBuilder s = new SpannableStringBuilder(getString(R.string.value_main_frag_4, rate));
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_3)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        int color;
        // "+" is checked first, so a rate such as "+5%" is red, "-5%" takes the next fixed color,
        // and null or unsigned values take the last one.
        if (rate != null && rate.contains("+")) {
            color = getResources().getColor(R.color.red);
        } else if (rate != null && rate.contains("-")) {
            color = 0xFF07952F;
        } else {
            color = 0xFF00B1F2;
        }
        s.setSpan(new ForegroundColorSpan(color), 5, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return s;
    }

    @OnClick(R.id.webview)
    void webviewClick() {
        String title;
        // The title follows type with the same mapping as setColor: 1 income, 2 occupancy,
        // anything else new member.
        if (type == 1) {
            title = getString(R.string.activity_webview_income);
        } else if (type == 2) {
            title = getString(R.string.activity_webview_occupancy);
        } else {
            title = getString(R.string.activity_webview_new_member);
        }
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        // Identity 3 gets the region statistics page keyed by region id; the others get the bar
        // chart keyed by account id.
        if(loginInfo.getUserIdentity()!=3){
            WebViewActivity.startActivity(getActivity(), title, PublicDefine.IP.NFWEBIP.getValue() + "charts/bar.jsp?accountId=" + loginInfo.getAccountId() + "&type=" + type + "&identify=" + loginInfo.getUserIdentity(), 0);
        }else{
            WebViewActivity.startActivity(getActivity(), title, PublicDefine.IP.NFWEBIP.getValue() + "task/areaStatistics.jsp?regionId=" + loginInfo.getRegionId() + "&type=" + type + "&identity=" + loginInfo.getUserIdentity(), 0);
        }

    }

    @OnClick(R.id.view_new_member)
    void newMemberClick() {
        startWeb(3);
    }

    @OnClick(R.id.view_occupancy)
    void occupancyClick() {
        startWeb(2);
    }

    @OnClick(R.id.view_income)
    void incomeClick() {
        startWeb(1);
    }

    /**
     * type is recorded even when the load is skipped, so webviewClick opens the latest chosen
     * type. Example: taps at 10.0 s and 10.4 s load once, and a tap at 11.2 s loads again.
     */
    private void startWeb(int type) {
        this.type = type;
        long now = new Date().getTime();
        // ignore repeated loads within one second
        if (now - lastTime > 1000) {
            lastTime = now;
            setColor(type);
            LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
            String url = PublicDefine.IP.NFWEBIP.getValue() + "charts/line.jsp?accountId=" + loginInfo.getAccountId() + "&type=" + type + "&identify=" + loginInfo.getUserIdentity();
            mWebView.loadUrl(url);
        }
    }

    /**
     * Epoch milliseconds of the last chart load; starting at 0 lets the first call through.
     */
    private long lastTime = 0;

    /**
     * Moves the highlight: the previously highlighted tile is reset to white, then the tile for
     * type is tinted and remembered. Any type other than 1 or 2 maps to the new member tile.
     */
    private void setColor(int type) {
        if (lastViewId != 0) {
            getActivity().findViewById(lastViewId).setBackgroundColor(0xffffffff);
        }
        int id;
        if (type == 1) {
            id = R.id.view_income;
        } else if (type == 2) {
            id = R.id.view_occupancy;
        } else {
            id = R.id.view_new_member;
        }
        getActivity().findViewById(id).setBackgroundColor(0xffedf8f0);
        lastViewId = id;
    }

    /**
     * Id of the highlighted tile; 0 means none yet, so the first call resets nothing.
     */
    private int lastViewId = 0;

    @OnClick(R.id.image_stor)
    void storClick() {
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        // Identity 1 opens the area list, identity 2 opens its own store screen with account and
        // region, and identity 3 gets no action.
        if (loginInfo.getUserIdentity() == 1) {
            startActivity(new Intent(getActivity(), StorAreaActivity.class));
        } else if (loginInfo.getUserIdentity() == 2) {
            StorActivity.startActivity(getActivity(), loginInfo.getAccountId(), loginInfo.getRegionId());
        }
    }

    @OnClick(R.id.image_task)
    void taskClick() {
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        // Each of identities 1, 2 and 3 opens a different task screen; any other value does
        // nothing.
        if (loginInfo.getUserIdentity() == 1) {
            TaskAreaActivity.startActivity(getActivity(), loginInfo.getOrgBean());
        } else if (loginInfo.getUserIdentity() == 2) {
            TaskActivity.startActivity(getActivity(), AccountInfo.getInstance().getCurrentUser().getDepBean());
        }else if (loginInfo.getUserIdentity() == 3) {
            AreaActivity.startActivity(getActivity(), 1);
        }
    }

    @OnClick(R.id.image_monitor)
    void monitorClick() {
        // Identity 3 goes to the area screen with mode 5; everyone else opens the video list for
        // their account.
        if(AccountInfo.getInstance().getCurrentUser().getUserIdentity()==3){
            AreaActivity.startActivity(getActivity(), 5);
        }else{
            VideoListActivity.startActivity(getActivity(), AccountInfo.getInstance().getCurrentUser().getAccountId(), null);
        }
    }

    @OnClick(R.id.image_finance_data)
    void financeDataClick() {
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        // Only identities 1 and 2 open the finance screen, passing the position 6 picture when one
        // has been loaded.
        if (loginInfo.getUserIdentity() == 1 || loginInfo.getUserIdentity() == 2) {
            FinanceActivity.startActivity(getActivity(), financePic == null ? null : financePic.getPic());
        }
    }

    @OnClick(R.id.image_develop)
    void developClick() {
        // Identity 2 opens the task-based development screen; all others open DevelopActivity.
        if (AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 2) {
            startActivity(new Intent(getActivity(), MainTaskActivity.class));
        } else {
            startActivity(new Intent(getActivity(), DevelopActivity.class));
        }
    }

    @OnClick(R.id.image_marketing)
    void marketingClick() {
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        // Same identity rule as financeDataClick, using the position 7 picture.
        if (loginInfo.getUserIdentity() == 1 || loginInfo.getUserIdentity() == 2) {
            MarketingActivity.startActivity(getActivity(), marketingPic == null ? null : marketingPic.getPic());
        }
    }

    @OnClick(R.id.image_reward_manage)
    void rewardManageClick() {
        // Opens for anyone who can see the entry; onViewCreated hides it for identity 2 users
        // whose bonus flag is not 1.
        startActivity(new Intent(getActivity(), RewardManageActivity.class));
    }

    /**
     * Shows the tip from the shared static count at once, then fetches the account's count, stores
     * it back in MainActivity.ACTIVITY_UNREAD_COUNT, updates the tip and asks the host to refresh
     * its own red point. Only the count field of the first array element is read, and the host
     * activity must be a MainActivity for the cast to hold.
     */
    public void refreshRedPoint() {
        if (MainActivity.ACTIVITY_UNREAD_COUNT > 0) {
            tipView.show();
        } else {
            tipView.hide();
        }
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        if (loginInfo != null) {
            ActivityManager.activityUnreadCount(getActivity(), loginInfo.getAccount(), obj -> {
                Response response = (Response) obj;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    JSONArray array = (JSONArray) response.info;
                    MainActivity.ACTIVITY_UNREAD_COUNT = array.getJSONObject(0).getInteger("count");
                    if (MainActivity.ACTIVITY_UNREAD_COUNT > 0) {
                        tipView.show();
                    } else {
                        tipView.hide();
                    }
                    ((MainActivity) getActivity()).refreshRedPoint();
                }
            });
        }
    }

}
