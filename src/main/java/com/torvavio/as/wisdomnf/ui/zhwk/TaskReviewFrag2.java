/*
 * Shows three fixed sections of review options, one each for review types 1, 2 and 3, and a footer
 * button that submits one chosen item id per section through TaskManager.freqReview. refreshData
 * first asks TaskManager.getFreqReview whether this account and userId have already reviewed: if
 * so, the stored choices are kept and the form is disabled; otherwise it is enabled. It then loads
 * the review options with queryReviewList, and initList sorts them into the sections by type and
 * restores each section's chosen id. The account comes from the "account" argument, and userId
 * must be set through setUserId before anything loads.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.zhwk.TaskManager;
import com.torvavio.as.wisdomnf.model.zhwk.TaskReview;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseListFragment;
import com.torvavio.as.wisdomnf.ui.zhwk.adapter.TaskReviewAdapter2;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskReviewFrag2 extends BaseListFragment {

    TaskReviewAdapter2 adapter;

    /**
     * Exactly three sections, with indexes 0, 1 and 2 holding types 1, 2 and 3; initList and the
     * submit button rely on this order.
     */
    List<TaskReviewAdapter2.MenuItem> list = new ArrayList<>();

    String account = null;

    Integer userId = null;

    View okBtn = null;

    /**
     * Keeps the three chosen ids between refreshes; initList copies them back into the sections'
     * itemId.
     */
    TaskReview taskReview = new TaskReview();

    /**
     * Gates the submit button and is set only through isEnabled(boolean).
     */
    boolean isEnabled = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rebuilt on every view creation, so the sections never carry items over from an earlier
        // view.
        list.clear();
        okBtn = null;
        list.add(new TaskReviewAdapter2.MenuItem(R.string.msg_task_review_2_1, new ArrayList<TaskReview>()));
        list.add(new TaskReviewAdapter2.MenuItem(R.string.msg_task_review_2_2, new ArrayList<TaskReview>()));
        list.add(new TaskReviewAdapter2.MenuItem(R.string.msg_task_review_2_3, new ArrayList<TaskReview>()));
        adapter = new TaskReviewAdapter2(getActivity(), list);
        getPullRefreshListView().setAdapter(adapter);
        // Hides row dividers, including those next to the header and footer.
        getPullRefreshListView().getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        getPullRefreshListView().getRefreshableView().setDividerHeight(0);
        getPullRefreshListView().getRefreshableView().setHeaderDividersEnabled(false);
        getPullRefreshListView().getRefreshableView().setFooterDividersEnabled(false);
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        getPullRefreshListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull from start is the only mode set, so this just ends any refresh state.
                refreshView.onRefreshComplete();
            }
        });
        // The footer is created and added once for each view of this fragment.
        if(okBtn==null){
            okBtn = new Button(getActivity());
            okBtn = LayoutInflater.from(getActivity()).inflate(R.layout.frag_task_review_2_1, null);
            okBtn.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the form is disabled, taps do nothing; a refresh that finds reviewed
                    // equal to 1 disables it.
                    if(isEnabled) {
                        // Copies each section's current itemId, in section order, into num1, num2
                        // and num3 before sending them.
                        taskReview.setNum1(list.get(0).itemId);
                        taskReview.setNum2(list.get(1).itemId);
                        taskReview.setNum3(list.get(2).itemId);
                        TaskManager.freqReview(getActivity(),
                                account,
                                userId,
                                taskReview.getNum1(),
                                taskReview.getNum2(),
                                taskReview.getNum3(), new Function() {
                                    @Override
                                    public void apply(Object data) {
                                        Response response = (Response) data;
                                        if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                                            refreshData();
                                        }
                                        // Shows the server's message whether the submit succeeded
                                        // or not; only success triggers the refresh that can lock
                                        // the form.
                                        ToastHelper.show(response.getMessage());
                                    }
                                });
                    }
                }
            });
            getPullRefreshListView().getRefreshableView().addFooterView(okBtn);
        }
        // The list is shown right away with empty sections, before any data arrives.
        getPullRefreshListView().onRefreshComplete();
        setListShown(true);

        if(getArguments()!=null && getArguments().containsKey("account"))
            account = getArguments().getString("account");

        // Loads now only when visible; otherwise setUserVisibleHint loads once the page becomes
        // visible.
        if(getUserVisibleHint())
            refreshData();
    }

    /**
     * Needs the footer and adapter from onViewCreated, so it can only run after the view exists.
     * It swaps the button's background drawable and passes the same state to the adapter.
     */
    public void isEnabled(boolean enable){
        isEnabled = enable;
        okBtn.findViewById(R.id.btn_ok).setBackgroundResource(enable?R.drawable.click_green_1_color_round:R.drawable.bg_gray_solid_round);
        adapter.setEnable(enable,getListView());
    }

    @Override
    public void onListItemClick(final ListView l, View v, int position, long id) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // adapter is null until onViewCreated has run, so a visibility change before that is
        // skipped and onViewCreated does the load instead.
        if(isVisibleToUser && adapter!=null){
            refreshData();
        }
    }

    public void setOptions(List<TaskReview> list){
        adapter.setOptions(list,getListView());
    }

    public void setUserId(Integer userId){
        this.userId = userId;
    }

    @Override
    public void refreshData(){
        // Sections are emptied and redrawn before the requests, so stale options disappear even if
        // the requests fail.
        for(TaskReviewAdapter2.MenuItem item:list){
            item.list.clear();
        }
        adapter.notifyDataSetChanged();

        // Without a userId, nothing is requested and the sections stay empty.
        if(userId!=null)
            TaskManager.getFreqReview(getActivity(), account, userId, new Function() {
                @Override
                public void apply(Object data) {
                    Response response  = (Response)data;
                    if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()){
                        // A missing or empty answer counts as not yet reviewed and enables the
                        // form.
                        if(response.info!=null && !((List)response.info).isEmpty()){
                            // Only the first entry is read.
                            TaskReview taskReview_t = (TaskReview) ((List)response.info).get(0);
                            // When reviewed is 1, the stored nums replace the kept choices and the
                            // form locks; any other value leaves the kept choices untouched.
                            if(taskReview_t.getReviewed()==1){
                                taskReview.setNum1(taskReview_t.getNum1());
                                taskReview.setNum2(taskReview_t.getNum2());
                                taskReview.setNum3(taskReview_t.getNum3());
                                isEnabled(false);
                            }else{
                                isEnabled(true);
                            }
                        } else{
                            isEnabled(true);
                        }
                        // Runs only after the reviewed check succeeded, so isEnabled has already
                        // been set and taskReview holds the choices that initList restores; no row
                        // start or page size is passed.
                        TaskManager.queryReviewList(getActivity(), account, userId, null, null,new Function() {
                            @Override
                            public void apply(Object data) {
                                Response response = (Response) data;
                                if(response.errorCode ==  PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info!=null){
                                    initList((List<TaskReview>) response.info);
                                }
                                getPullRefreshListView().onRefreshComplete();
                                setListShown(true);
                            }
                        });
                    }
                }
            });
    }

    /**
     * Items whose type is not 1, 2 or 3 are dropped.
     */
    void initList(List<TaskReview> list){
        for(TaskReview taskReview:list){
            if(taskReview.getType()==1){
                this.list.get(0).list.add(taskReview);
            }
            if(taskReview.getType()==2){
                this.list.get(1).list.add(taskReview);
            }
            if(taskReview.getType()==3){
                this.list.get(2).list.add(taskReview);
            }
        }
        adapter.notifyDataSetChanged();

        // A null num keeps the section's current itemId; a num2 of 7, for example, sets the second
        // section's itemId to 7.
        if(this.taskReview.getNum1()!=null){
            this.list.get(0).itemId = this.taskReview.getNum1();
        }
        if(this.taskReview.getNum2()!=null){
            this.list.get(1).itemId = this.taskReview.getNum2();
        }
        if(this.taskReview.getNum3()!=null){
            this.list.get(2).itemId = this.taskReview.getNum3();
        }
    }
}
