/*
 * Shows a paged, pull-to-refresh list of activities loaded through
 * ActivityManager.getActivityList. Pulling down reloads from row 0, pulling up appends the next
 * page starting at the current list size, and onResume reloads as many rows as are already shown,
 * or one page when the list is empty. Every response, successful or not, notifies the adapter,
 * ends the refresh animation and shows the list. Tapping a row opens ActivityInfoActivity with
 * that row's model.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.ActivityManager;
import com.torvavio.as.wisdomnf.model.business.ActivityModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.ui.business.adapter.ActivityAdapter;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ActivityActivity extends BaseListActivity {

    ActivityAdapter adapter;
    /**
     * Shared with the adapter, so refreshData only mutates this list in place and then calls
     * notifyDataSetChanged.
     */
    List<ActivityModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate, so the id is already set when the base class's onCreate
        // runs.
        setLayoutId(R.layout.activity_activity);
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_activity);
        adapter = new ActivityAdapter(this, list);
        // Divider spacing is 10dp converted to pixels for this screen's density.
        getListView().setDividerHeight(Utils.dpTopx(this, 10));
        getPullRefreshListView().setAdapter(adapter);
        //在刷新的时候有两种mode，一种是从顶部下拉刷新一种是从底部上拉刷新
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新事件回调，当用户刷新数据时会触发此回调。
        getPullRefreshListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                refreshData(0, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                refreshData(list.size(), pageSize);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads everything currently shown in one request, e.g. with 25 rows loaded it asks for
        // rows 0 to 25, so returning to the screen keeps the same length; with nothing loaded it
        // asks for one page.
        refreshData(0, list.size() == 0 ? pageSize : list.size());
    }

    /**
     * The pageSize parameter shadows the inherited field of the same name, so callers decide the
     * count.
     */
    void refreshData(final int rowStart, final int pageSize) {
        ActivityManager.getActivityList(this, rowStart, pageSize, o -> {
            Response response = (Response) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                if ( response.info != null) {
                    // A start of 0 replaces the list; any other start appends, e.g. with 20 rows a
                    // pull-up requests from row 20 and adds the result after them.
                    if (rowStart == 0) {
                        list.clear();
                    }
                    list.addAll((List<ActivityModel>) response.info);
                }
            }
            // Runs on failure too, so the refresh spinner always stops and the list is shown.
            adapter.notifyDataSetChanged();
            getPullRefreshListView().onRefreshComplete();
            setListShown(true);
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taken from the ListView by position, which accounts for any header views it adds.
        ActivityModel model = (ActivityModel) l.getItemAtPosition(position);
        ActivityInfoActivity.startActivity(this, model);
    }


}
