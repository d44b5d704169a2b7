/*
 * Builds a message screen with three collapsible sections, each a header row with a badge over a
 * pull-to-refresh list, plus a fourth list that stays open. Every list is backed by a public list
 * and a MessageAdapter, and each pull or header tap calls back into the hosting MainActivity to
 * fetch a page of messages. The activity is expected to call refresh() once data arrives;
 * refresh() redraws the adapters and badges and then resizes the lists to the height measured for
 * the root view. Item taps are routed by model class to feedback, web, task or video screens, and
 * results from some of those screens trigger server updates and a reload.
 */
package com.torvavio.as.wisdomnf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.manager.business.StoreManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.MessageModel;
import com.torvavio.as.wisdomnf.model.PushTaskModel;
import com.torvavio.as.wisdomnf.model.TaskTypeModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.FinanceTurnedActivity;
import com.torvavio.as.wisdomnf.ui.MainActivity;
import com.torvavio.as.wisdomnf.ui.MarketResearchActivity;
import com.torvavio.as.wisdomnf.ui.MessageFeedBackActivity;
import com.torvavio.as.wisdomnf.ui.TaskFormActivity;
import com.torvavio.as.wisdomnf.ui.TaskOptionActivity;
import com.torvavio.as.wisdomnf.ui.VideoListActivity;
import com.torvavio.as.wisdomnf.ui.WebViewActivity;
import com.torvavio.as.wisdomnf.ui.adapter.MessageAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Opening one header collapses the other two, so at most one of the three collapsible lists shows
 * at a time; the fourth list is shown in addition.
 */
public class MainMsgFrag extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Unread counters on the three headers, filled from MainActivity counts in refresh().
     */
    private TextView badgeView1, badgeView2, badgeView3;

    /**
     * Public backing lists shared with the adapters; nothing in this class adds to them, and their
     * sizes serve as the paging offset for pull-up loads.
     */
    public List<Object> list1 = new ArrayList<>(), list2 = new ArrayList<>(), list3 = new ArrayList<>(), list4 = new ArrayList<>();
    PullToRefreshListView mListView1, mListView2, mListView3, mListView4;
    MessageAdapter adapter1, adapter2, adapter3, adapter4;
    View item_view1, item_view2, item_view3;
    LinearLayout mLinearLayout;

    /**
     * Open state of each collapsible section, kept in step with the list visibility and arrow icon
     * by showView1 to showView3.
     */
    boolean isShowView1 = false;
    boolean isShowView2 = false;
    boolean isShowView3 = false;

    /**
     * Page size sent with every getMessageList call from a pull or a header tap.
     */
    int pageSize = 20; //没页数量

    /**
     * Offset used when a header is opened; nothing in this class changes these, so each opening
     * asks for the page from offset 0.
     */
    int rowStart1 = 0;//固定初始刷新数据量
    int rowStart2 = 0;//机动初始刷新数据量
    int rowStart3 = 0;//紧急初始刷新数据量

    @BindView(R.id.view_root)
    View mLinearLayoutRoot;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, as the cast fails otherwise; every fetch and badge
        // count goes through this reference.
        mainActivity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so the lists and their contents
        // survive when the fragment is detached and re-attached.
        if (null == mainView) {
            mainView = inflater.inflate(R.layout.frag_main_msg, container, false);
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before being returned again.
            if (mainView.getParent() != null) {
                ((ViewGroup) mainView.getParent()).removeView(mainView);
            }
        }
        return mainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, which measures the bound root view.
        ButterKnife.bind(this, view);
        init(view);
        // Records the root height after every layout pass; initListViewHeight subtracts the header
        // heights from it, so sizing is only meaningful once this has run.
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(() -> mainViewHeight = mainView.getHeight());
    }

    int mainViewHeight = 0;

    private void init(View view) {
        // Identity 2 is the only value for which the three section headers are made visible; for
        // any other identity only the fourth list shows.
        Integer userIdentity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        // Runs once per fragment instance; a reused root view already holds all rows, so a second
        // view creation skips the whole build.
        if (null == mLinearLayout) {
            mLinearLayout = (LinearLayout) view.findViewById(R.id.view);
            // Sections are added in the order emergency (3), fixed (1), flexible (2), each as
            // header, divider, then list; the fourth list goes last with no header.
            item_view3 = LayoutInflater.from(getContext()).inflate(R.layout.adapter_expandlist_group_item, null);
            item_view3.setBackgroundResource(R.drawable.list_item_selector);
            ((ImageView) item_view3.findViewById(R.id.image_1)).setImageResource(R.mipmap.ic_main_msgfrag_3);
            badgeView3 = (TextView) item_view3.findViewById(R.id.view_badge);
            ((TextView) item_view3.findViewById(R.id.text_1)).setText("紧急任务");
            mLinearLayout.addView(item_view3);
            item_view3.setVisibility(2 == userIdentity ? View.VISIBLE : View.GONE);
            View divider2 = LayoutInflater.from(getActivity()).inflate(R.layout.divider, null);
            mLinearLayout.addView(divider2);
            mListView3 = new PullToRefreshListView(getActivity());
            mListView3.getRefreshableView().setFooterDividersEnabled(true);
            mListView3.getRefreshableView().setHeaderDividersEnabled(true);
            mListView3.setOnItemClickListener(this);
            mListView3.setMode(PullToRefreshBase.Mode.BOTH);
            mListView3.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-down asks for the first page from offset 0; pull-up asks from the
                    // current size of this section's list, e.g. 20 loaded items fetch items 20 to
                    // 39.
                    mainActivity.getMessageList(0, pageSize);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    mainActivity.getMessageList(list3.size(), pageSize);
                }
            });
            mLinearLayout.addView(mListView3);

            // Tapping an open header closes it; tapping a closed one closes the other two, opens
            // this one and requests its first page.
            item_view3.setOnClickListener(v -> {
                if (isShowView3) {
                    showView3(false);
                } else {
                    showView1(false);
                    showView2(false);
                    showView3(true);
                    if (isShowView3) {
                        mainActivity.getMessageList(rowStart3, pageSize);
                    }
                }
            });

            item_view1 = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_expandlist_group_item, null);
            item_view1.setBackgroundResource(R.drawable.list_item_selector);
            ((ImageView) item_view1.findViewById(R.id.image_1)).setImageResource(R.mipmap.ic_main_msgfrag_1);
            badgeView1 = (TextView) item_view1.findViewById(R.id.view_badge);
            ((TextView) item_view1.findViewById(R.id.text_1)).setText("固定任务");
            mLinearLayout.addView(item_view1);
            item_view1.setVisibility(2 == userIdentity ? View.VISIBLE : View.GONE);
            View divider = LayoutInflater.from(getActivity()).inflate(R.layout.divider, null);
            mLinearLayout.addView(divider);
            mListView1 = new PullToRefreshListView(getActivity());
            mListView1.getRefreshableView().setFooterDividersEnabled(true);
            mListView1.getRefreshableView().setHeaderDividersEnabled(true);
            mListView1.setOnItemClickListener(this);
            mListView1.setMode(PullToRefreshBase.Mode.BOTH);
            mListView1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    mainActivity.getMessageList(0, pageSize);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    mainActivity.getMessageList(list1.size(), pageSize);
                }
            });
            mLinearLayout.addView(mListView1);

            item_view1.setOnClickListener(v -> {
                if (isShowView1) {
                    showView1(false);
                } else {
                    showView1(true);
                    showView2(false);
                    showView3(false);
                    if (isShowView1) {
                        mainActivity.getMessageList(rowStart1, pageSize);
                    }
                }

            });

            item_view2 = LayoutInflater.from(getContext()).inflate(R.layout.adapter_expandlist_group_item, null);
            item_view2.setBackgroundResource(R.drawable.list_item_selector);
            ((ImageView) item_view2.findViewById(R.id.image_1)).setImageResource(R.mipmap.ic_main_msgfrag_2);
            badgeView2 = (TextView) item_view2.findViewById(R.id.view_badge);
            ((TextView) item_view2.findViewById(R.id.text_1)).setText("机动任务");
            mLinearLayout.addView(item_view2);
            item_view2.setVisibility(2 == userIdentity ? View.VISIBLE : View.GONE);
            View divider1 = LayoutInflater.from(getActivity()).inflate(R.layout.divider, null);
            mLinearLayout.addView(divider1);
            mListView2 = new PullToRefreshListView(getActivity());
            mListView2.getRefreshableView().setFooterDividersEnabled(true);
            mListView2.getRefreshableView().setHeaderDividersEnabled(true);
            mListView2.setOnItemClickListener(this);
            mListView2.setMode(PullToRefreshBase.Mode.BOTH);
            mListView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    mainActivity.getMessageList(0, pageSize);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    mainActivity.getMessageList(list2.size(), pageSize);
                }
            });
            mLinearLayout.addView(mListView2);

            item_view2.setOnClickListener(v -> {
                if (isShowView2) {
                    showView2(false);
                } else {
                    showView1(false);
                    showView2(true);
                    showView3(false);
                    if (isShowView2) {
                        mainActivity.getMessageList(rowStart2, pageSize);
                    }
                }
            });
            // The fourth list has no header or divider and is forced visible below, so it takes
            // whatever height initListViewHeight gives it.
            mListView4 = new PullToRefreshListView(getActivity());
            mListView4.getRefreshableView().setFooterDividersEnabled(true);
            mListView4.getRefreshableView().setHeaderDividersEnabled(true);
            mListView4.setOnItemClickListener(this);
            mListView4.setMode(PullToRefreshBase.Mode.BOTH);
            mListView4.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    mainActivity.getMessageList(0, pageSize);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    mainActivity.getMessageList(list4.size(), pageSize);

                }
            });
            mLinearLayout.addView(mListView4);

            ((LinearLayout) item_view1).setWeightSum(1);
            ((LinearLayout) item_view2).setWeightSum(1);
            ((LinearLayout) item_view3).setWeightSum(1);
            // Each adapter wraps the matching public list directly, so changes made to those lists
            // show after notifyDataSetChanged in refresh().
            adapter1 = new MessageAdapter(getActivity(), list1);
            mListView1.getRefreshableView().setAdapter(adapter1);
            adapter2 = new MessageAdapter(getActivity(), list2);
            mListView2.getRefreshableView().setAdapter(adapter2);
            adapter3 = new MessageAdapter(getActivity(), list3);
            mListView3.getRefreshableView().setAdapter(adapter3);
            adapter4 = new MessageAdapter(getActivity(), list4);
            mListView4.getRefreshableView().setAdapter(adapter4);

            // Applies the initial closed state so list visibility and arrow icons match the flags
            // before the first tap.
            showView1(isShowView1);
            showView2(isShowView2);
            showView3(isShowView3);
            showView4(true);
            // A zero spec measures the root as unspecified, i.e. at its natural content size.
            mLinearLayoutRoot.measure(0, 0);
        }

    }

    /**
     * Called after data arrives; onRefreshComplete stops any pull spinner still showing on each
     * list.
     */
    public void refresh() {
        adapter1.notifyDataSetChanged();
        mListView1.onRefreshComplete();
        adapter2.notifyDataSetChanged();
        mListView2.onRefreshComplete();
        adapter3.notifyDataSetChanged();
        mListView3.onRefreshComplete();
        adapter4.notifyDataSetChanged();
        mListView4.onRefreshComplete();

        // Counts above 99 show as "99+" and zero or less hides the badge; for example 150 shows
        // "99+", 42 shows "42", and 0 shows nothing.
        badgeView3.setText(mainActivity.MESSAGE_EMERGENCY_TASK > 99 ? "99+" : String.valueOf(mainActivity.MESSAGE_EMERGENCY_TASK));
        badgeView3.setVisibility(0 < mainActivity.MESSAGE_EMERGENCY_TASK ? View.VISIBLE : View.GONE);
        badgeView1.setText(mainActivity.MESSAGE_TASK_STABLE_COUNT > 99 ? "99+" : String.valueOf(mainActivity.MESSAGE_TASK_STABLE_COUNT));
        badgeView1.setVisibility(0 < mainActivity.MESSAGE_TASK_STABLE_COUNT ? View.VISIBLE : View.GONE);
        badgeView2.setText(mainActivity.MESSAGE_TASK_FLEXIBLE_COUNT > 99 ? "99+" : String.valueOf(mainActivity.MESSAGE_TASK_FLEXIBLE_COUNT));
        badgeView2.setVisibility(0 < mainActivity.MESSAGE_TASK_FLEXIBLE_COUNT ? View.VISIBLE : View.GONE);

        // Calls handleMessage directly on the current thread rather than sending through the
        // looper; the resize work itself is still posted to each list.
        handler.handleMessage(new Message());
    }

    private MainActivity mainActivity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter holds mixed item types, so the tapped row is dispatched by its model class.
        Object model = parent.getItemAtPosition(position);
        if (model instanceof MessageModel) {
            // Null is checked first because comparing a null Integer with an int would unbox and
            // throw; types 9, 10, 17 and 18 open the feedback screen instead of a web page.
            if (null != ((MessageModel) model).getType()
                    && (9 == ((MessageModel) model).getType() || 10 == ((MessageModel) model).getType()
                    || 17 == ((MessageModel) model).getType() || 18 == ((MessageModel) model).getType())) {
                MessageFeedBackActivity.startActivity(getActivity(), (MessageModel) model, AccountInfo.getInstance().getCurrentUser().getAccountId());
            } else if (!TextUtils.isEmpty(((MessageModel) model).getUrl())) {
                int canconfirm = 0;
                // Confirmation is allowed only when the message's confirm flag is exactly 1; a
                // null flag leaves it at 0.
                if (null != ((MessageModel) model).getConfirm() && 1 == ((MessageModel) model).getConfirm()) {
                    canconfirm = 1;
                }
                String title;
                // Types 1 to 4 get the fixed transfer title. Types 6, 7, 8 and 11 clear canconfirm
                // and then fall through into default on purpose, so they still take the sender
                // name as title. A null type takes the default branch.
                switch (null == ((MessageModel) model).getType() ? 0 : ((MessageModel) model).getType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        title = getString(R.string.activity_people_transfer);
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 11:
                        canconfirm = 0;
                    default:
                        title = ((MessageModel) model).getSendName();
                        break;
                }
                // Integer.equals avoids unboxing a null type; type 21 returns under request code
                // 20005, any other type under 10001, and onActivityResult handles each
                // differently.
                if (Integer.valueOf(21).equals(((MessageModel) model).getType())) {
                    WebViewActivity.startActivityForResult(getActivity(), title, (MessageModel) model, canconfirm, 20005);
                } else {
                    WebViewActivity.startActivityForResult(getActivity(), title, (MessageModel) model, canconfirm, 10001);
                }
            }

        } else if (model instanceof PushTaskModel) {
            PushTaskModel item = (PushTaskModel) model;
            // Push tasks with item type 3 ignore taps; the others open a web page, with confirm
            // mode 2 only for identity 2 users whose task is not in submitted state 2.
            if (3 != item.getItemType()) {
                int canconfirm = 0;
                if (AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 2
                        && ((PushTaskModel) model).getIsSubmitted() != 2) {
                    canconfirm = 2;
                }
                WebViewActivity.startActivityForResult(getActivity(), getString(R.string.msg_task_text_2), (PushTaskModel) model, canconfirm, 20004);
            }
        } else if (model instanceof TaskTypeModel) {
            LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
            TaskTypeModel item = (TaskTypeModel) model;
            // Item types 1 and 2 ignore taps; the rest are routed by task id, where ids 10, 7, 9
            // and 8 do nothing unless the user identity is 2.
            if (1 != item.getItemType() && 2 != item.getItemType()) {
                if (((TaskTypeModel) model).getId() == 10) {
                    if (loginInfo.getUserIdentity() == 2) {
                        // An assign value of "1" opens the task screen; any other value, null
                        // included, shows the msg_task_1 toast instead.
                        if ("1".equals(((TaskTypeModel) model).getAssign())) {
                            startActivityForResult(new Intent(getActivity(), MarketResearchActivity.class), 20001);
                        } else {
                            ToastHelper.show(R.string.msg_task_1);
                        }
                    }
                } else if (((TaskTypeModel) model).getId() == 7) {
                    if (loginInfo.getUserIdentity() == 2) {
                        if ("1".equals(((TaskTypeModel) model).getAssign())) {
                            startActivityForResult(new Intent(getActivity(), FinanceTurnedActivity.class), 20001);
                        } else {
                            ToastHelper.show(R.string.msg_task_1);
                        }
                    }
                } else if (((TaskTypeModel) model).getId() == 9) {
                    if (loginInfo.getUserIdentity() == 2) {
                        VideoListActivity.startActivity(getActivity(), AccountInfo.getInstance().getCurrentUser().getAccountId(), null);
                    }
                } else if (((TaskTypeModel) model).getId() == 8) {
                    if (loginInfo.getUserIdentity() == 2) {
                        // The page URL is built from the web base address plus the user's region
                        // id and identity as query parameters.
                        WebViewActivity.startActivity(getActivity(), getString(R.string.msg_marketing_1),
                                PublicDefine.IP.NFWEBIP.getValue() + "marketing/index.jsp?regionId=" + loginInfo.getRegionId() + "&identity=" + loginInfo.getUserIdentity(), 0);
                    }
                } else {
                    // Any other task id needs assign "1" and opens the option screen with the
                    // user's department and the task's first execution time, under request code
                    // 20001.
                    TaskTypeModel taskTypeModel = (TaskTypeModel) model;
                    if ("1".equals(taskTypeModel.getAssign())) {
                        String extTime = ((TaskTypeModel) model).getExeTime1();
                        DeptModel depBean = AccountInfo.getInstance().getCurrentUser().getDepBean();
                        TaskOptionActivity.startActivityForResult(getActivity(), depBean, taskTypeModel, 20001, extTime);
                    } else {
                        ToastHelper.show(R.string.msg_task_1);
                    }
                }
            }
        }
    }

    //刷新完成后，设置动态高度
    Handler handler = new Handler(Looper.getMainLooper()) {
        // Built on the main looper, so messages sent to it run on the UI thread; all four lists
        // are resized the same way.
        @Override
        public void handleMessage(Message msg) {
            Log.e("notifyChanged:", "");
            initListViewHeight(mListView1);
            initListViewHeight(mListView2);
            initListViewHeight(mListView3);
            initListViewHeight(mListView4);
        }
    };

    //动态设置高度
    public void initListViewHeight(PullToRefreshListView mListView) {
        // Posting defers the read until the list is queued on the UI thread, so the header heights
        // come from a finished layout.
        mListView.post(() -> {
            // Each list gets the root height minus the three header rows; for example a 1200 px
            // root with three 100 px headers gives 900 px.
            int listViewHeight = mainViewHeight - (item_view1.getHeight() + item_view2.getHeight() + item_view3.getHeight());
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            params.height = listViewHeight; //调整高度
            mListView.setLayoutParams(params);
            mListView.onRefreshComplete();
        });
    }

    /**
     * Shows or hides the fixed-task list, swaps the header arrow icon to match, and records the
     * state that the header click handler reads.
     */
    public void showView1(boolean value) {
        mListView1.setVisibility(value ? View.VISIBLE : View.GONE);
        ((ImageView) item_view1.findViewById(R.id.image_2)).setImageResource(value ? R.mipmap.ic_item_open : R.mipmap.ic_item_close);
        isShowView1 = value;
    }

    public void showView2(boolean value) {
        mListView2.setVisibility(value ? View.VISIBLE : View.GONE);
        ((ImageView) item_view2.findViewById(R.id.image_2)).setImageResource(value ? R.mipmap.ic_item_open : R.mipmap.ic_item_close);
        isShowView2 = value;
    }

    public void showView3(boolean value) {
        mListView3.setVisibility(value ? View.VISIBLE : View.GONE);
        ((ImageView) item_view3.findViewById(R.id.image_2)).setImageResource(value ? R.mipmap.ic_item_open : R.mipmap.ic_item_close);
        isShowView3 = value;
    }

    /**
     * Only toggles visibility; this list has no header, arrow or open flag.
     */
    public void showView4(boolean value) {
        mListView4.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    /*部分消息列表项点击之后修改确认状态*/
    private void modifyTransferState(Integer msgId, Integer newState) {

        // The callback reloads from offset 0 using the fourth list's current size as the count,
        // then shows the server's message as a toast.
        StorManager.modifyTransferState(getActivity(), msgId, newState, response -> {
            Response res = (Response) response;
            //刷新消息列表
            mainActivity.getMessageList(0, list4.size());
            ToastHelper.show(getActivity(), res.getMessage(getActivity()));
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results for 10001 always reload the fourth list; a returned value of 1 or 2 also sends
        // that state for the message id, which defaults to 0 when the extra is missing.
        if (requestCode == 10001) {
            mainActivity.getMessageList(0, list4.size());
            if (data != null) {
                int value = data.getIntExtra("value", 0);
                int msgId = data.getIntExtra("msgId", 0);
                if (value == 1 || value == 2) {
                    modifyTransferState(msgId, value);
                }
            }
        } else if (requestCode == 20004) {
            if (data != null) {
                Integer value = data.getIntExtra("value", 0);
                PushTaskModel model = (PushTaskModel) data.getSerializableExtra("model");
                // A nonzero value with a returned task opens the reply form for that task in the
                // user's region, under request code 20003.
                if (value != 0 && model != null) {
                    TaskFormActivity.startActivityForResult(getActivity(), AccountInfo.getInstance().getCurrentUser().getRegionId(), model.getId(), getString(R.string.value_reply),
                            2, 20003, 1);
                }
            }
        } else if (requestCode == 20005) {
            // Results for 20005 send the returned value and message id to the store-info confirm
            // call, then reload the fourth list and show the server's message.
            if (data != null) {
                int value = data.getIntExtra("value", 0);
                int msgId = data.getIntExtra("msgId", 0);
                StoreManager.confirm_modify_storeInfo(getActivity(), msgId, value, (response) -> {
                    Response res = (Response) response;
                    //刷新消息列表
                    mainActivity.getMessageList(0, list4.size());
                    ToastHelper.show(res.getMessage());

                });
            }
        }
    }
}
