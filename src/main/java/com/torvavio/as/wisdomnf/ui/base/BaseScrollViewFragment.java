/*
 * Gives scrolling fragments access to the pull-to-refresh scroll view in the layout a subclass
 * inflates, looking it up once that view exists and letting callers show or hide it.
 */
package com.torvavio.as.wisdomnf.ui.base;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torvavio.as.wisdomnf.R;

/**
 * Base for scrolling fragments: the subclass's view holds a pull-to-refresh scroll view with the
 * id pull_refresh_scrollview.
 */
public class BaseScrollViewFragment extends BaseFragment {
    private PullToRefreshScrollView pullRefreshScrollView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
    }

    public PullToRefreshScrollView getPullRefreshScrollView() {
        return pullRefreshScrollView;
    }

    /**
     * Call only after onViewCreated has found the scroll view. GONE also frees the view's layout
     * space, which INVISIBLE would not.
     */
    public void setListShown(boolean shown) {
        pullRefreshScrollView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
