/*
 * Shows a store's VIP keep list page by page in a pull-to-refresh list, with a red-dot badge for
 * pending applications. Each start resets to the first page and calls loadData, and each pull from
 * the bottom advances pageNo and calls it again. loadData fires two independent requests: one
 * fills the badge count, the other appends the page's rows to the list the adapter reads. Both
 * requests use the store id picked from preferences by the current user's identity. Tapping a row
 * opens the detail screen for that member, and two menu entries open the application and approval
 * record screens.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.VIPKeepManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.VIPKeepMenuInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.VIPKeepMenuAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.DisplayUtil;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.widget.MenuOptionsView;

import java.util.ArrayList;
import java.util.List;

public class VIPKeepMenuListActivity extends BaseListActivity {

    /**
     * Reads directly from list, so every change to list is followed by notifyDataSetChanged.
     */
    private VIPKeepMenuAdapter adapter;

    private PullToRefreshListView pullRefreshListView;
    private List<VIPKeepMenuInfo> list = new ArrayList<VIPKeepMenuInfo>();
    /**
     * One-based page number sent to the server; it is also compared with the page number the
     * server echoes back.
     */
    private int pageNo = 1;

    @BindView(R.id.mov_apply)
    MenuOptionsView movApply;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_vip_keep_menu_list);

        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_vip_keep_menu_list);
        ButterKnife.bind(this);
        adapter = new VIPKeepMenuAdapter(this, list);
        pullRefreshListView = getPullRefreshListView();
        pullRefreshListView.setAdapter(adapter);

        setDivider(ContextCompat.getDrawable(this, R.color.colorBackgroundPrimaryGray));
        setDividerHeight(DisplayUtil.dp2px(this, 10.0F));

        setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Only pulling from the bottom is enabled, so the empty pull-down handler is never needed;
        // refresh from the top happens through onStart instead.
        pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Each pull-up asks for the next page; pageNo steps back if that page fails
                        // and is reset to 1 on each start.
                        pageNo++;
                        loadData();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start from the first page, so returning from a detail screen rebuilds
        // the list.
        pageNo = 1;
        loadData();
    }

    /**
     * Runs on the UI thread and returns before the responses arrive; both callbacks may run in
     * either order.
     */
    private void loadData() {

        // A first-page load clears the old rows up front so the reloaded page is not appended
        // after them. This happens only when the inherited pageSize is positive.
        if (pageSize > 0 && pageNo == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }

        // The first element of the returned array is read as the number of pending applications: 0
        // hides the red dot, 3 shows it with "3". A null info leaves the badge as it was.
        VIPKeepManager.undealReqCount(this, getStoreId(), new Function() {
            @Override
            public void apply(Object o) {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    if (response.info != null) {
                        JSONArray jsonArray = (JSONArray) response.info;
                        int num = (int) jsonArray.get(0);
                        movApply.setRedPoint(num > 0);
                        movApply.setRedPointNum(String.valueOf(num));
                    }
                } else {
                    ToastHelper.show(response.getMessage());
                }
            }
        });
        // The reply's first object carries the rows under "list" and the page they belong to under
        // "pageNum".
        VIPKeepManager.storeButlerMemberList(this, pageNo, getStoreId(), new Function() {
            @Override
            public void apply(Object o) {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    JSONArray jsonArray = (JSONArray) response.info;
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    List<VIPKeepMenuInfo> vipKeepMenuInfos = JSONArray.parseArray(jsonObject.getJSONArray("list").toJSONString(), VIPKeepMenuInfo.class);
                    if (vipKeepMenuInfos != null) {
                        // Rows are kept only when the echoed page equals the current pageNo. For
                        // example, if pageNo is already 3 when a reply for page 2 arrives, that
                        // reply is dropped and no rows are duplicated.
                        if (pageNo == jsonObject.getIntValue("pageNum")) {
                            list.addAll(vipKeepMenuInfos);
                            adapter.notifyDataSetChanged();
                        }
                        // The spinner is stopped and the list shown only when parsing gave a
                        // non-null list.
                        pullRefreshListView.onRefreshComplete();
                        setListShown(true);
                    }

                } else {
                    // On failure, a page above 1 is stepped back so the next pull asks for the
                    // same page again; page 1 stays at 1.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    pullRefreshListView.onRefreshComplete();
                    ToastHelper.show(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onListItemClick(ListView parent, View v, int position, long id) {
        // The row is taken from the parent view by position rather than from list, so any header
        // rows the list adds are allowed for.
        VIPKeepMenuInfo vipKeepMenuInfo = (VIPKeepMenuInfo) parent.getItemAtPosition(position);
        if (vipKeepMenuInfo != null) {
            VIPDetailActivity.launchActivity(this, vipKeepMenuInfo.getUniqueId());
        }
    }


    @OnClick({R.id.mov_apply, R.id.mov_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mov_apply:
                startActivity(new Intent(this, ApplyRecordListActivity.class));
                break;
            case R.id.mov_record:
                startActivity(new Intent(this, VIPApproveRecordActivity.class));
                break;

        }

    }

    /**
     * Identity 1 reads "storeId", and identity 8 reads "storeId2"; both yield -1 when nothing is
     * stored. For identity 8 the stored-value default of -2 is mapped to -1, so for example an
     * absent key gives -1 and a stored 42 gives 42. Any other identity always gets -1.
     */
    private Integer getStoreId() {
        Integer integer;
        Integer userIdentity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        if (userIdentity == 1) {
            integer = PreferenceUtil.getInt("storeId", -1);
        } else if (userIdentity == 8) {
            int i = PreferenceUtil.getInt("storeId2", -2);
            integer = i== -2? -1:i;
        } else {
            integer = -1;
        }
        return integer;
    }

}
