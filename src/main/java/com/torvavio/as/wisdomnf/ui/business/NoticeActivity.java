/*
 * Lists notices in a pull-to-refresh list that pages through NoticeManager results. Pulling down
 * reloads from row 0, pulling up asks for the page that starts at the current list size, and
 * onResume reloads every row already shown. Each reply goes through refreshData, which replaces
 * the list when rowStart is 0 and appends to it otherwise, then ends the refresh indicator and
 * shows the list. Tapping a notice opens its URL in WebViewActivity under its title.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.NoticeManager;
import com.torvavio.as.wisdomnf.model.business.NoticeModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.WebViewActivity;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.ui.business.adapter.NoticeAdapter;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseListActivity {

    List<NoticeModel> list = new ArrayList<>();
    NoticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_notice);
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_notice);

        adapter = new NoticeAdapter(this, list);

        getListView().setDividerHeight(Utils.dpTopx(this, 10.0F));
        getPullRefreshListView().setAdapter(adapter);
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.BOTH);
        getPullRefreshListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData(0, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page starts at the current size; for example, with 20 notices loaded
                // and a pageSize of 10, rows from 20 onward are requested.
                refreshData(list.size(), pageSize);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads as many rows as are already shown; for example, with 30 loaded it asks for rows
        // 0 to 29, and with an empty list it asks for one page.
        refreshData(0, list.size() == 0 ? pageSize : list.size());
    }

    /**
     * rowStart is final so the callback can read it; the pageSize parameter hides the field of the
     * same name that the callers pass in.
     */
    void refreshData(final int rowStart, int pageSize) {
        NoticeManager.getNoticeList(this, rowStart, pageSize, new Function() {
            @Override
            public void apply(Object value) {
                Response response = (Response) value;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                    // Only a reload from row 0 clears the list first; a failed reload keeps the
                    // old rows.
                    if (rowStart == 0) list.clear();
                    list.addAll((List<NoticeModel>)response.info);
                }
                // These run on both success and failure, so the refresh indicator is always ended
                // and the list is shown.
                adapter.notifyDataSetChanged();
                getPullRefreshListView().onRefreshComplete();
                setListShown(true);
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // getItemAtPosition resolves the row through the ListView, so any header rows in l are
        // taken into account.
        NoticeModel model = (NoticeModel) l.getItemAtPosition(position);
        WebViewActivity.startActivity(this, model.getTitle(), model.getUrl(), 0);
    }
}
