package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.ActivityManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.MarketingAdapter;
import com.torvavio.as.wisdomnf.ui.adapter.MarketingAdapter.MarketingItem;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu of marketing features shown as a list with a banner image header. The static unread count
 * is refreshed on every resume for the adapter to read.
 */
public class MarketingActivity extends BaseListActivity {

    /**
     * 未读消息数
     */
    public static int ACTIVITY_UNREAD_COUNT = 0;

    public static final String PARAM_URL = "MarketingActivity:url";
    ImageView imageView;
    LinearLayout layout;

    public static void startActivity(Activity from, String url) {
        Intent intent = new Intent(from, MarketingActivity.class);
        intent.putExtra(PARAM_URL, url);
        from.startActivity(intent);
    }

    List<MarketingItem> list = new ArrayList<MarketingItem>();
    MarketingAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id must be set before super.onCreate, which presumably inflates it.
        setLayoutId(R.layout.activity_marketing);
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_marketing);
        // The header and footer are added only once, while both views are still unset.
        if (imageView == null && layout == null) {
            layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            // The wrapper is 161dp tall: the 150dp image plus its bottom margin, with a little
            // room to spare.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Utils.dpTopx(this, 161));
            layout.setLayoutParams(params);
            imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams param_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpTopx(this, 150));
            // This margin is in raw pixels, not dp.
            param_layout.setMargins(0, 0, 0, 11);
            imageView.setLayoutParams(param_layout);
            layout.addView(imageView);
            getListView().addHeaderView(layout);
            final View view = new View(this);
            AbsListView.LayoutParams params1 = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Utils.dpTopx(this, 10));
            view.setLayoutParams(params1);
            // The blank 10dp footer leaves space below the last item.
            getListView().addFooterView(view);
        }
        String url = getIntent().getStringExtra(PARAM_URL);
        ImageLoader.getInstance().displayImage(url, imageView);
        mAdapter = new MarketingAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);
        // The list order here sets the display order; the click handler picks an action by each
        // item's first text id, not by its position.
        MarketingItem item = new MarketingItem(R.mipmap.ic_logo_activity_center, R.string.msg_marketing_11, R.string.msg_marketing_12);
        list.add(item);
        item = new MarketingItem(R.mipmap.ic_marketing_1, R.string.msg_marketing_1, R.string.msg_marketing_2);
        list.add(item);
        item = new MarketingItem(R.mipmap.ic_marketing_2, R.string.msg_marketing_3, R.string.msg_marketing_4);
        list.add(item);
        item = new MarketingItem(R.mipmap.ic_marketing_3, R.string.msg_marketing_5, R.string.msg_marketing_6);
        list.add(item);
        item = new MarketingItem(R.mipmap.ic_marketing_4, R.string.msg_marketing_7, R.string.msg_marketing_8);
        list.add(item);
        item = new MarketingItem(R.mipmap.ic_marketing_5, R.string.msg_marketing_9, R.string.msg_marketing_10);
        list.add(item);
        // The list is filled after the adapter is attached, so this notify is what makes the items
        // appear.
        mAdapter.notifyDataSetChanged();
        getPullRefreshListView().onRefreshComplete();
        setListShown(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getActivityUnread();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // getItemAtPosition is used instead of the adapter's own index because the header view
        // shifts positions by one.
        final MarketingItem item = (MarketingItem) l.getItemAtPosition(position);
        if (item == null) {
            return;
        }
        final LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        switch (item.text1ResId) {
            case R.string.msg_marketing_1:
                String value = null;
                // Identity 2 and identity 1 get different marketing pages. Any other identity only
                // sees a "not complete" toast.
                if(loginInfo.getUserIdentity()==2){
                    value = PublicDefine.IP.NFWEBIP.getValue() + "marketing/index.jsp?" +
                            "regionId="+ loginInfo.getRegionId()
                            +"&identity="+loginInfo.getUserIdentity();
                    WebViewActivity.startActivity(this, getString(R.string.msg_marketing_1), value,0);
                }else if(loginInfo.getUserIdentity()==1){
                    value = PublicDefine.IP.NFWEBIP.getValue() + "marketing/forAreaIndex.jsp?" +
                            "regionId="+ loginInfo.getRegionId()
                            +"&identity="+loginInfo.getUserIdentity();
                    WebViewActivity.startActivity(this, getString(R.string.msg_marketing_1), value,0);
                }else {
                    ToastHelper.show(this, R.string.msg_not_complete);
                }
                break;
            case R.string.msg_marketing_3:
                WebViewActivity.startActivity(this, getString(R.string.msg_marketing_3), PublicDefine.IP.NFWEBIP.getValue()+"marketing/activityAnalysis.jsp",0);
                break;
            case R.string.msg_marketing_5:
                if(loginInfo.getUserIdentity()==2) {
                    startActivity(new Intent(this, MarketingMemberActivity.class));
                }else if(loginInfo.getUserIdentity()==1){
                    // The value 8 is passed to the member screen for identity 1 users.
                    MarketingMemberBaseActivity.startActivity(this, 8);
                }else {
                    ToastHelper.show(this, R.string.msg_not_complete);
                }
                break;
            case R.string.msg_marketing_7:
                WebViewActivity.startActivity(this, getString(R.string.msg_marketing_7), PublicDefine.IP.NFWEBIP.getValue()+"marketing/manageGuide.jsp",0);
                break;
            case R.string.msg_marketing_9:
                startActivity(new Intent(this,MarketResearchActivity.class));
                break;
            case R.string.msg_marketing_11:
                // The request carries the account, the identity as "source", and the region id as
                // "storeId".
                WebViewActivity.startActivity(this, getString(R.string.msg_marketing_11), PublicDefine.IP.NFWEBIP.getValue()+"activity/activityList.jsp?" +
                        "accountId="+loginInfo.getAccount()+"&source="+loginInfo.getUserIdentity()+"&storeId="+loginInfo.getRegionId(),0);
                break;
        }
    }

    /**
     * Does nothing when there is no logged-in user. On success it reads "count" from the first
     * element of the info array and redraws the list so the adapter can show the new count.
     */
    public void getActivityUnread() {
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        if (loginInfo != null) {
            ActivityManager.activityUnreadCount(this, loginInfo.getAccount(), (data) -> {
                Response response = (Response) data;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    // This assumes a non-empty array on success; an empty one throws here.
                    ACTIVITY_UNREAD_COUNT = ((JSONArray) response.info).getJSONObject(0).getInteger("count");
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

}
