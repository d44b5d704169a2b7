/*
 * Shows a paged, pull-to-refresh list of feedback for the current user's department and one type.
 * Every load goes through refresh(rowStart, count), whose result is posted to the main thread; a
 * rowStart of 0 replaces the list and any other value appends to it. Reloads happen on resume,
 * when the page becomes visible, when an activity returns a result, and on each pull. Tapping a
 * row that has a feedback id opens its details.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.FeedbackManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.business.FeedBackModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseListFragment;
import com.torvavio.as.wisdomnf.ui.business.adapter.ManageFeedBackAdapter;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ManageFeedBackFrag extends BaseListFragment {

    ManageFeedBackAdapter adapter;

    /**
     * Read from the "type" argument with 1 as the default; it is passed to the adapter and to
     * every query.
     */
    int type;

    List<FeedBackModel> list = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_manage_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageSize = 20;
        type = getArguments().getInt("type", 1);

        adapter = new ManageFeedBackAdapter(getActivity(), list, type);
        getPullRefreshListView().setAdapter(adapter);
        // BOTH allows pulling down to reload the first page and pulling up to load the next page.
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.BOTH);

        getPullRefreshListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(0, pageSize);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page starts at the current count; for example, with 40 rows loaded it
                // asks for 20 rows starting at 40.
                refresh(list.size(), pageSize);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("onResume", "onResume");
        // Reloads everything already shown in a single request: with 45 rows loaded it asks for 45
        // rows from 0, and with an empty list it asks for 20.
        refresh(0, list.size() == 0? pageSize : list.size());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("setUserVisibleHint", "setUserVisibleHint");
        // The getView check skips the load when this is called before the view exists, since the
        // adapter is only set up in onViewCreated.
        if(isVisibleToUser && getView() != null) {
            refresh(0, list.size() == 0? pageSize : list.size());
        }
    }

    void refresh(int rowStart, int pageSize){
        final int rowStart_t = rowStart;
        FeedbackManager.findFeedbackList(null, AccountInfo.getInstance().getCurrentUser().getUserBean().getDepartmentId(),
                type, rowStart, pageSize, new Function() {
                    @Override
                    public void apply(Object o) {
                        final Response response = (Response) o;
                        // The result is posted to the main looper so that the list and the adapter
                        // are only touched on the UI thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Drops the result if the fragment's view has been destroyed in
                                // the meantime.
                                if (ManageFeedBackFrag.this.getView() == null) {
                                    return;
                                }
                                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()
                                        && response.info != null) {

                                    // Only a load from row 0 clears the list; a failed load from
                                    // row 0 keeps the old rows.
                                    if(rowStart_t == 0){
                                        list.clear();
                                    }

                                    list.addAll((List<FeedBackModel>) response.info);

                                }
                                // These steps run on failure too, so the pull indicator stops and
                                // the list is shown either way.
                                adapter.notifyDataSetChanged();
                                getPullRefreshListView().onRefreshComplete();
                                setListShown(true);
                            }
                        });
                    }
                });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        FeedBackModel model = (FeedBackModel) l.getItemAtPosition(position);
        // Rows without a feedback id do not open the details screen.
        if(model.getFeedbackId() != null) {
            ManageFeedBackInfoActivity.startActivity(getActivity(), model);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, whatever its result code, reloads only the first 20 rows.
        refresh(0, pageSize);
    }
}
