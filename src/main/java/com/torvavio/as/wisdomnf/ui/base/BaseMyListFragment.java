/*
 * Builds its pull-to-refresh list in code instead of from a layout, wrapping a MyListView in a
 * private PullToRefreshAdapterViewBase subclass. The click listener is attached while the view is
 * being created, and clicks are forwarded to an overridable onListItemClick typed to MyListView.
 */
package com.torvavio.as.wisdomnf.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.views.MyListView;

/**
 * Base for fragments whose view is a pull-to-refresh MyListView.
 */
public class BaseMyListFragment extends BaseFragment {
    private PullToRefreshMyListView pullRefreshListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is made and wired here, so getListView works as soon as onCreateView has run,
        // even before onViewCreated.
        pullRefreshListView = new PullToRefreshMyListView(getActivity());
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onListItemClick((MyListView) parent, v, position, id);
            }
        });
        return pullRefreshListView;
    }

    public PullToRefreshAdapterViewBase<MyListView> getPullRefreshListView() {
        return pullRefreshListView;
    }

    public MyListView getListView() {
        return pullRefreshListView.getRefreshableView();
    }

    public void onListItemClick(MyListView l, View v, int position, long id) {
    }

    public void setListShown(boolean shown) {
        pullRefreshListView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Minimal subclass the pull-to-refresh base needs: it fixes the pull direction and supplies
     * the MyListView to wrap.
     */
    private static class PullToRefreshMyListView extends PullToRefreshAdapterViewBase<MyListView> {
        PullToRefreshMyListView(Context context) {
            super(context);
        }

        @Override
        public Orientation getPullToRefreshScrollDirection() {
            return Orientation.VERTICAL;
        }

        @Override
        protected MyListView createRefreshableView(Context context, AttributeSet attrs) {
            // The base class calls this to get the view it wraps; the new MyListView receives the
            // same context and attrs.
            return new MyListView(context, attrs);
        }
    }
}
