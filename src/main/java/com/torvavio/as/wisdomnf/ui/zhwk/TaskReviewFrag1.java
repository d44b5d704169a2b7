/*
 * Shows a paged list of task reviews for the current account and lets the user review one by
 * picking an option in a dialog. Rows come from TaskManager.queryReviewList into the list shared
 * with TaskReviewAdapter1. Pulling down reloads from row 0, and pulling up appends from the
 * current row count. Clicking a row opens TaskReviewDialog with the options given through
 * setOptions; picking one sends TaskManager.taskReview and, on success, reloads the rows already
 * shown. Loading starts when the fragment attaches, and again whenever it becomes visible after
 * that.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torvavio.as.wisdomnf.manager.zhwk.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.zhwk.TaskReview;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseListFragment;
import com.torvavio.as.wisdomnf.ui.zhwk.adapter.TaskReviewAdapter1;
import com.torvavio.as.wisdomnf.ui.zhwk.dialog.TaskReviewDialog;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskReviewFrag1 extends BaseListFragment{
    TaskReviewAdapter1 adapter;

    /**
     * Backs the adapter directly, so each change here is followed by notifyDataSetChanged; pull-up
     * uses its size as the next row start.
     */
    List<TaskReview> list = new ArrayList<>();

    /**
     * Options shown in the review dialog; setOptions only appends to it, so calling it twice lists
     * every option twice.
     */
    List<TaskReview> list_review_item = new ArrayList<>();

    /**
     * Stays true until an onAttach has started the first load, so a visibility change before
     * attach starts no load.
     */
    boolean firstLoad = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new TaskReviewAdapter1(getActivity(),list);
        getPullRefreshListView().setAdapter(adapter);

        getPullRefreshListView().setMode(PullToRefreshBase.Mode.BOTH);
        getPullRefreshListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData(0, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Appends the next page: with 20 rows shown, it asks for rows starting at 20.
                refreshData(list.size(), pageSize);
            }
        });
    }

    @Override
    public void onListItemClick(final ListView l, View v, final int position, long id) {
        final TaskReviewDialog dialog = new TaskReviewDialog(getActivity(),list_review_item);
        dialog.setListener(new TaskReviewDialog.OnClickListener() {
            @Override
            public void onClick(int position_item) {
                // Sends the review id of the clicked row, the item id of the option picked in the
                // dialog and the current user's id.
                TaskManager.taskReview(getActivity(),
                        ((TaskReview)l.getItemAtPosition(position)).getReviewId(),
                        list_review_item.get(position_item).getItemId(),
                        AccountInfo.getInstance().getCurrentUser().getUserBean().getId(),new Function() {
                            @Override
                            public void apply(Object data) {
                                Response response = (Response) data;
                                if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()){
                                    dialog.dismiss();
                                    // Reloads from row 0 with as many rows as are shown now, so
                                    // the user keeps the same span; an empty list falls back to
                                    // pageSize.
                                    refreshData(0,list.size()==0?pageSize:list.size());
                                }else{
                                    ToastHelper.show(getActivity(),response.getMessage(getActivity()));
                                }
                            }
                        });
            }
        });
    }

    public void setOptions(List<TaskReview> list){
        list_review_item.addAll(list);
    }

    void refreshData(final int rowStart,int pageSize){
        // Queries by the current account, with null in the argument where TaskReviewFrag2 passes
        // its userId.
        TaskManager.queryReviewList(getActivity(), AccountInfo.getInstance().getCurrentUser().getAccount(), null, rowStart, pageSize, new Function() {
            @Override
            public void apply(Object data) {
                Response response = (Response)data;
                // A load from row 0 replaces the rows, and they are cleared before the result is
                // checked, so a failed reload leaves the list empty.
                if(rowStart==0){
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                if(response.errorCode ==  PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info!=null){
                    list.addAll(((List<TaskReview>) response.info));
                    adapter.notifyDataSetChanged();
                }
                // Runs whatever the response was, so the pull indicator always ends and the list
                // is shown.
                getPullRefreshListView().onRefreshComplete();
                setListShown(true);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only reloads once attach has started the first load; it keeps the current row count,
        // like the reload after a review.
        if(isVisibleToUser && !firstLoad){
            refreshData(0,list.size()==0?pageSize:list.size());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @TargetApi(23)
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This overload loads only below API 23; from API 23 on, the Context overload below does
        // the load.
        if (Build.VERSION.SDK_INT < 23) {
            firstLoad = false;
            refreshData(0,list.size()==0?pageSize:list.size());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        firstLoad = false;
        refreshData(0,list.size()==0?pageSize:list.size());
    }
}
