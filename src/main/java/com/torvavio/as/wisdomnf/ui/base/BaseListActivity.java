/*
 * Provides a list screen whose content view holds a pull-to-refresh ListView, and forwards item
 * clicks on the inner ListView to an overridable onListItemClick. onCreate sets the content from
 * layoutId and looks up the list, so every helper below needs onCreate to have run first.
 */
package com.torvavio.as.wisdomnf.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvavio.as.wisdomnf.R;

/**
 * Base for list screens: its layout (setLayoutId, before super.onCreate) holds a pull-to-refresh
 * list with the id pull_refresh_list.
 */
public class BaseListActivity extends BaseActivity {
    /**
     * Defaults to 10; protected so subclasses can read or change it.
     */
    protected int pageSize = 10;
    private int layoutId = R.layout.activity_pull_to_refresh;
    private PullToRefreshListView pullRefreshListView;

    protected void setLayoutId(int layoutResId) {
        layoutId = layoutResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutId is read only here, so a setLayoutId call after this point does not change the
        // screen.
        setContentView(layoutId);
        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parent is the inner ListView that carries this listener, so the cast holds.
                onListItemClick((ListView) parent, view, position, id);
            }
        });
    }

    public PullToRefreshListView getPullRefreshListView() {
        return pullRefreshListView;
    }

    public ListView getListView() {
        return pullRefreshListView.getRefreshableView();
    }

    /**
     * 点击列表项，position 含表头
     */
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    public void setListShown(boolean shown) {
        // GONE removes the list from layout rather than only hiding it.
        pullRefreshListView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setEmptyView(View emptyView) {
        pullRefreshListView.setEmptyView(emptyView);
    }

    public void setDivider(Drawable divider) {
        getListView().setDivider(divider);
    }

    public void setDividerHeight(int height) {
        getListView().setDividerHeight(height);
    }

    public void setOverScrollMode(int mode) {
        getListView().setOverScrollMode(mode);
    }
}
