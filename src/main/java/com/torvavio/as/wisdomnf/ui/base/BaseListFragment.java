/*
 * Fragment counterpart of the list screen: it inflates a fixed pull-to-refresh layout, finds the
 * list once the view exists, and forwards inner ListView item clicks to an overridable
 * onListItemClick.
 */
package com.torvavio.as.wisdomnf.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvavio.as.wisdomnf.R;

/**
 * Base for list fragments: the view holds a pull-to-refresh list with the id pull_refresh_list.
 */
public class BaseListFragment extends BaseFragment {
    protected int pageSize = 10;
    private PullToRefreshListView pullRefreshListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.activity_pull_to_refresh, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subclass that returns another view from onCreateView must still include
        // pull_refresh_list, because this lookup runs on whatever view was created.
        pullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onListItemClick((ListView) parent, v, position, id);
            }
        });
    }

    public PullToRefreshListView getPullRefreshListView() {
        return pullRefreshListView;
    }

    public ListView getListView() {
        return pullRefreshListView.getRefreshableView();
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    public void setListShown(boolean shown) {
        // Like every helper here, this needs onViewCreated to have set pullRefreshListView.
        pullRefreshListView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
