/*
 * Shows a pull-to-refresh list of messages of one type for the current operator, loaded in pages
 * of 20. The message passed to startActivity supplies that type. onCreate wires an adapter over
 * the shared list field. Pull-down, pull-up and onResume all call refreshData, which fetches rows
 * from AccountManager and either replaces or extends that list. Tapping a row opens the row's URL
 * in WebViewActivity.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.MessageModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.WebViewActivity;
import com.torvavio.as.wisdomnf.ui.adapter.MessageFeedBackAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BusinessFeedBackActivity extends BaseListActivity{
    /**
     * Reads the list field directly, so the list is changed first and notifyDataSetChanged is
     * called after.
     */
    MessageFeedBackAdapter adapter;
    View headView;
    /**
     * Read from the launching intent; refreshData uses its type on every request, so the activity
     * needs it to be present.
     */
    MessageModel message;
    List<MessageModel> list = new ArrayList<>();

    private static final String PARAM_MODEL = "BusinessFeedBackActivity:model";

    /**
     * The model travels as a Serializable extra and is read back with getSerializableExtra.
     */
    public static void startActivity(Activity activity, MessageModel message) {
        Intent intent = new Intent(activity, BusinessFeedBackActivity.class);
        intent.putExtra(PARAM_MODEL, message);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_business_feed_back);

        // Page size used by both pull directions and by the first onResume load.
        this.pageSize = 20;

        message = (MessageModel) getIntent().getSerializableExtra(PARAM_MODEL);

        // Empty 8dp spacer above the first list item
        if(headView == null) {
            headView = new View(this);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, Utils.dpTopx(this, 8));
            headView.setLayoutParams(params);
            // The header takes list position 0, so rows are looked up through the ListView rather
            // than by raw adapter index.
            getPullRefreshListView().getRefreshableView().addHeaderView(headView);
        }

        adapter = new MessageFeedBackAdapter(this, list);
        getPullRefreshListView().setAdapter(adapter);
        // BOTH enables pull-down, which reloads from row 0, and pull-up, which loads the next
        // page.
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.BOTH);
        getPullRefreshListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData(0, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The offset is the current row count: with 20 rows loaded, this requests rows 20
                // to 39.
                refreshData(list.size(), pageSize);
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // For the header spacer this gives null, which the check below ignores.
        MessageModel message = (MessageModel) l.getItemAtPosition(position);
        if (message == null) {
            return;
        }
        WebViewActivity.startActivity(this, getString(R.string.text_detail), message.getUrl(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads from row 0 and keeps the loaded amount: with 40 rows shown it requests 40; with
        // none it requests pageSize (20).
        refreshData(0, list.size() == 0 ? pageSize : list.size());
    }

    /**
     * rowStart 0 replaces the list, any other offset appends. On a non-success code the list stays,
     * the refresh indicator is completed and the message is shown.
     */
    void refreshData(int rowStart, int pageSize) {
        // AccountManager takes pageSize before rowStart, the reverse of this method's parameter
        // order.
        AccountManager.getMessageList(this, AccountInfo.getInstance().getCurrentUser().getOperatorId(), pageSize, rowStart, message.getType(), (r) -> {
            Response response = (Response) r;
            if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                if(rowStart == 0) {
                    list.clear();
                }

                // When info is null on a reload, the list stays cleared and shows no rows.
                if(response.info != null) {
                    list.addAll((List<MessageModel>) response.info);
                }
                adapter.notifyDataSetChanged();
                getPullRefreshListView().onRefreshComplete();
                // Called only on a success code.
                setListShown(true);
            } else {
                getPullRefreshListView().onRefreshComplete();
                ToastHelper.show(this, response.getMessage());
            }
        });
    }
}
