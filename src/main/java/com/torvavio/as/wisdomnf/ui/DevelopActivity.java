/*
 * Shows the current account's develop records as a paged pull-to-refresh list. The fields rowStart
 * and pageSize drive paging: pulling down resets rowStart to 0 and reloads, pulling up asks for
 * the next page from rowStart, and each successful response sets rowStart to the number of rows
 * now held. Tapping the add button or a row opens another screen under the request code
 * RESULT_ADD; when that screen returns RESULT_OK, onActivityResult reloads from offset 0.
 * getData's callback updates list, the adapter and the refresh state, and decides whether the
 * empty view or the list is visible.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.DevelopManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DevelopModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.DevelopAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class DevelopActivity extends BaseListActivity {
    /**
     * Request code for both the add screen and the detail screen, so a RESULT_OK from either one
     * triggers a reload.
     */
    public static final int RESULT_ADD = 20001;

    DevelopAdapter mAdapter;

    List<DevelopModel> list = new ArrayList<>();
    int rowStart = 0;
    /**
     * Rows per request; rowStart is the offset of the next request.
     */
    int pageSize = 10;

    @BindView(R.id.view_empty)
    View emptyView;
    @BindView(R.id.view_list)
    View listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_develop);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.activity_develop);

        setRightImage(R.mipmap.ic_menu_add);
        setRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null model opens the add screen for a new record.
                DevelopAddActivity.startActivityForResult(DevelopActivity.this, null, RESULT_ADD);
            }
        });

        mAdapter = new DevelopAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);
        // BOTH enables pull-down and pull-up on the list.
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.BOTH);
        getPullRefreshListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                rowStart = 0;
                getData(rowStart, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // rowStart is not reset here, so the request continues after the rows already
                // loaded.
                getData(rowStart, pageSize);
            }
        });
        getData(rowStart, pageSize);
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        DevelopModel model = (DevelopModel) l.getItemAtPosition(position);
        DevelopInfoActivity.startActivityForResult(this, model, RESULT_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_ADD && resultCode == Activity.RESULT_OK){
            // Reloads from 0 with room for one more row than is held. For example, with 20 rows
            // loaded it asks for 21, and because the offset is 0 the callback clears list first.
            getData(0, list.size() + 1);
        }
    }


    void showData(boolean hasData){
        emptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        listView.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    void getData(int rowStart, int pageSize){
        DevelopManager.Develop_getDevelopList(this, AccountInfo.getInstance().getCurrentUser().getAccountId(),
            rowStart, pageSize, new Function() {
                @Override
                public void apply(Object o) {
                    Response response = (Response)o;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()){
                        // This is the rowStart argument captured for this request, not the field,
                        // so only requests at offset 0 replace the list.
                        if (rowStart == 0) {
                            list.clear();
                        }
                        if (response.info != null){
                            list.addAll((List) response.info);
                            // With 20 rows held, getData(20, 10) returning 7 rows sets the field
                            // to 27, the next pull-up offset. If info is null, the offset stays
                            // unchanged.
                            DevelopActivity.this.rowStart = list.size();
                        }
                        mAdapter.notifyDataSetChanged();
                        getPullRefreshListView().onRefreshComplete();
                        setListShown(true);
                        // The empty view shows only when a successful load leaves no rows held.
                        if (list.size() == 0){
                            showData(false);
                        } else {
                            showData(true);
                        }
                    } else {
                        // On failure the list and the offset are left unchanged; the refresh
                        // indicator stops so the list can be pulled again.
                        getPullRefreshListView().onRefreshComplete();
                        ToastHelper.show(DevelopActivity.this, response.getMessage(DevelopActivity.this));
                    }
                }
            });
    }
}
