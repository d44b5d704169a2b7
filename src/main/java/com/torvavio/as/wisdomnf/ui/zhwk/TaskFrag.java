/*
 * Shows the work-order messages in a fragment with two mode tabs, a time-range row and a
 * pull-to-refresh list of type-2 messages. onViewCreated builds the list, attaches TaskAdapter to
 * the shared list2 and starts a timer. Each minute the timer, through handler, re-reads the user's
 * message-mode settings from the server and calls initTimeView when the mode changed. initTimeView
 * passes the stored mode to chooseMode, which reloads through refreshData when it differs from the
 * field mode. refreshData's callback rewrites list2, then notifies the adapter and ends the pull
 * indicator.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.zhwk.MsgManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.DateTimePicker;
import com.torvavio.as.wisdomnf.widget.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 消息====》工单
 */
public class TaskFrag extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.view_root)
    View rootView;
    @BindView(R.id.text_1)
    TextView textView1;
    @BindView(R.id.text_2)
    TextView textView2;
    @BindView(R.id.text_3)
    TextView textView3;
    @BindView(R.id.text_4)
    TextView textView4;
    @BindView(R.id.text_5)
    TextView textView5;
    @BindView(R.id.view_time)
    View timeView;
    @BindView(R.id.view_time_1)
    View timeView1;
    @BindView(R.id.view_time_2)
    View timeView2;

    View mainView;
    View listView2;
    PullToRefreshListView mPullRefreshListView2;
    TaskAdapter adapter2;

    List<com.torvavio.as.wisdomnf.model.zhwk.Message> list2 = new ArrayList<>();

    /**
     * -1 means no tab has been chosen yet, so the first chooseMode call with a real mode counts as
     * a change and triggers a reload.
     */
    int mode = -1;
    /**
     * Number of rows requested per page. A pull-up asks for the page that starts at list2.size():
     * with 20 rows loaded it requests start 20, up to 10 more rows.
     */
    int pageSize = 10;
    /**
     * Start index of the last successful type-2 page.
     */
    int rowStart2 = 0;
    int listView2Height = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEMMessage();
    }

    @Override
    protected void onNewMessage(List<EMMessage> messages) {
        super.onNewMessage(messages);
        // A batch triggers at most one reload. The loop stops at the first message from the sender
        // message_success_notify, and only then is the whole batch passed to the EaseUI notifier.
        // Other batches are neither reloaded nor notified here.
        boolean bool = false;
        for (EMMessage msg : messages) {
            if (TextUtils.equals(msg.getFrom(), "message_success_notify")) {
                bool = true;
                break;
            }
        }
        if (bool) {
            refreshData();
            EaseUI.getInstance().getNotifier().notify(messages);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so no container layout params apply.
        // onViewCreated later casts this root to LinearLayout and appends the list to it.
        return inflater.inflate(R.layout.frag_task, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        view.setBackgroundColor(getResources().getColor(R.color.bg_frag));

        mainView = view;

        // The pull-to-refresh list comes from its own layout and is appended after the bound
        // views. Weight 1 with wrap height makes it take the space left in the root LinearLayout.
        listView2 = LayoutInflater.from(getActivity()).inflate(R.layout.activity_pull_to_refresh, null);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.weight = 1;
        listView2.setLayoutParams(lp2);

        listView2.setBackgroundResource(R.color.white);
        mPullRefreshListView2 = (PullToRefreshListView) listView2.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView2.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView2.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.gray_1)));
        mPullRefreshListView2.getRefreshableView().setHeaderDividersEnabled(true);
        mPullRefreshListView2.getRefreshableView().setFooterDividersEnabled(true);
        mPullRefreshListView2.getRefreshableView().setDividerHeight(1);
        mPullRefreshListView2.getRefreshableView().setBackgroundColor(Color.WHITE);

        // Pull-down reloads type 2 from index 0, replacing the rows. Pull-up requests the page
        // after the rows already shown, and refreshData appends it.
        mPullRefreshListView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData(mode, 2, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData(mode, 2, list2.size());
            }
        });

        ((LinearLayout) (view)).addView(listView2);

        // The adapter is backed by list2 itself, so refreshData only has to change list2 and call
        // notifyDataSetChanged.
        adapter2 = new TaskAdapter(getActivity(), list2);
        mPullRefreshListView2.setAdapter(adapter2);

        initTimeView();

        // The first tick runs after 1 ms and then every 60 000 ms. timeTaskIsRunning, toggled in
        // onStart, onStop and onResume, makes ticks do nothing while the fragment is stopped
        // instead of cancelling the timer.
        timer.schedule(timerTask, 1, 1000 * 60);
    }

    @Override
    public void onStart() {
        super.onStart();
        timeTaskIsRunning = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        timeTaskIsRunning = false;
    }

    @OnClick(R.id.text_1)
    void onTextView1Click() {
        chooseMode(1);
    }

    @OnClick(R.id.text_2)
    void onTextView2Click() {
        chooseMode(2);
    }

    /**
     * Only 1 and 2 change the highlight. 1 highlights the first tab and hides the time row; 2
     * highlights the second tab and shows it. Any value different from the stored mode reloads
     * both types from index 0 with the new value, before this.mode is updated. The type-1 reload
     * adds no rows, because refreshData keeps only type-2 messages for a type-2 request.
     */
    void chooseMode(int mode) {
        if (mode == 1) {
            textView1.setBackgroundResource(R.color.gray_6);
            textView2.setBackgroundResource(R.color.white);
            timeView.setVisibility(View.GONE);
        } else if (mode == 2) {
            textView1.setBackgroundResource(R.color.white);
            textView2.setBackgroundResource(R.color.gray_6);
            timeView.setVisibility(View.VISIBLE);
        }
        if (mode != this.mode) {
            refreshData(mode, 1, 0);
            refreshData(mode, 2, 0);
        }
        this.mode = mode;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPullRefreshListView2 = null;
        // After cancel the Timer accepts no new tasks, so this instance cannot resume polling.
        timeTaskIsRunning = false;
        if(timerTask != null) {
            timerTask.cancel();
        }
        if(timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        timeTaskIsRunning = true;
        // Precondition: a current user exists and its account string parses as an int; otherwise
        // this call throws. On success only the first LoginInfoModel is used. Its fields, mode
        // included, are copied into the current user, and initTimeView then applies them to the
        // tabs and time row.
        MsgManager.queryMessageMode(getActivity(), Integer.parseInt(AccountInfo.getInstance().getCurrentUser().getAccount()), response -> {

            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()
                    && response.info != null) {
                LoginInfoModel loginInfo = ((List<LoginInfoModel>) response.info).get(0);
                AccountInfo.getInstance().getCurrentUser().setStartTimeStr(loginInfo.getStartTimeStr());
                AccountInfo.getInstance().getCurrentUser().setEndTimeStr(loginInfo.getEndTimeStr());
                AccountInfo.getInstance().getCurrentUser().setEnable(loginInfo.getEnable());
                AccountInfo.getInstance().getCurrentUser().setModifyTimeStr(loginInfo.getModifyTimeStr());
                AccountInfo.getInstance().getCurrentUser().setMode(loginInfo.getMode());
                AccountInfo.getInstance().getCurrentUser().setScore(loginInfo.getScore());
                AccountInfo.getInstance().getCurrentUser().setApproverId(loginInfo.getApproverId());
                AccountInfo.getInstance().getCurrentUser().setApproverName(loginInfo.getApproverName());
                AccountInfo.getInstance().getCurrentUser().setExecutors(loginInfo.getExecutors());
                AccountInfo.getInstance().getCurrentUser().setExecutorNames(loginInfo.getExecutorNames());

                initTimeView();
            }
        });
    }

    /**
     * With no current user, or with a null stored mode, the fragment falls back to mode 1, and
     * with no user textView5 is hidden. Start and end times are shown as HH:mm. textView5 is
     * visible only when the enable flag is exactly 1, so null or 0 hides it.
     */
    void initTimeView() {
        if (AccountInfo.getInstance().getCurrentUser() != null) {
            if (AccountInfo.getInstance().getCurrentUser().getMode() != null) {
                chooseMode(AccountInfo.getInstance().getCurrentUser().getMode());
            } else {
                chooseMode(1);
            }
            textView3.setText(Utils.getDate(Utils.toDate(AccountInfo.getInstance().getCurrentUser().getStartTimeStr()), "HH:mm"));
            textView4.setText(Utils.getDate(Utils.toDate(AccountInfo.getInstance().getCurrentUser().getEndTimeStr()), "HH:mm"));
            if (AccountInfo.getInstance().getCurrentUser().isEnable() != null && AccountInfo.getInstance().getCurrentUser().isEnable() == 1) {
                textView5.setVisibility(View.VISIBLE);
            } else {
                textView5.setVisibility(View.GONE);
            }
        } else {
            chooseMode(1);
            textView5.setVisibility(View.GONE);
        }
    }


    /**
     * Runs on the Timer's own background thread. The task only posts to handler, so the request
     * and any view updates run on the handler's thread.
     */
    Timer timer = new Timer();
    boolean timeTaskIsRunning = true;
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if(timeTaskIsRunning == false) {
                return;
            }

            // Only users whose identity value is 2 are polled; others get no periodic updates. The
            // empty message 0 carries no data, and handler treats every message the same way.
            if (AccountInfo.getInstance().getCurrentUser() != null && AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 2) {
                handler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Built with the no-argument constructor, the handler is tied to the Looper of the thread that
     * constructs the fragment, and timer ticks are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Copies the same fields as onResume, except that mode is handled below. Example:
            // stored mode 1, server returns 2. Mode becomes 2 and initTimeView calls
            // chooseMode(2); that differs from this.mode 1, so both lists reload.
            MsgManager.queryMessageMode(getActivity(), Integer.parseInt(AccountInfo.getInstance().getCurrentUser().getAccount()), response -> {

                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()
                        && response.info != null) {
                    LoginInfoModel loginInfo = ((List<LoginInfoModel>) response.info).get(0);
                    AccountInfo.getInstance().getCurrentUser().setStartTimeStr(loginInfo.getStartTimeStr());
                    AccountInfo.getInstance().getCurrentUser().setEndTimeStr(loginInfo.getEndTimeStr());
                    AccountInfo.getInstance().getCurrentUser().setEnable(loginInfo.getEnable());
                    AccountInfo.getInstance().getCurrentUser().setModifyTimeStr(loginInfo.getModifyTimeStr());
                    AccountInfo.getInstance().getCurrentUser().setScore(loginInfo.getScore());
                    AccountInfo.getInstance().getCurrentUser().setApproverId(loginInfo.getApproverId());
                    AccountInfo.getInstance().getCurrentUser().setApproverName(loginInfo.getApproverName());
                    AccountInfo.getInstance().getCurrentUser().setExecutors(loginInfo.getExecutors());
                    AccountInfo.getInstance().getCurrentUser().setExecutorNames(loginInfo.getExecutorNames());
                    // reload the list only when the mode changed
                    if (AccountInfo.getInstance().getCurrentUser().getMode() != null && AccountInfo.getInstance().getCurrentUser().getMode().equals(loginInfo.getMode())) {
                        AccountInfo.getInstance().getCurrentUser().setMode(loginInfo.getMode());
                    } else {
                        AccountInfo.getInstance().getCurrentUser().setMode(loginInfo.getMode());
                        initTimeView();
                    }
                }
            });
        }
    };

    /**
     * Reloads the first type-2 page for the current tab. It is used for message notifications and
     * when the fragment becomes visible.
     */
    @Override
    public void refreshData() {
        refreshData(mode, 2, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible the first page is reloaded; becoming hidden does
        // nothing.
        if(isVisibleToUser) {
            refreshData();
        }
    }

    /**
     * Requests a page of the given type only when mode equals the current user's stored mode. On a
     * mismatch, type 2 is cleared at once and its pull indicator stopped, with no request. A null
     * stored mode throws while unboxing for the comparison, and that exception, like any other
     * thrown here, is only printed.
     */
    public void refreshData(int mode, int type, int startIndex) {

        try {
            if (mode == AccountInfo.getInstance().getCurrentUser().getMode()) {
                MsgManager.selectMessageList(getActivity(), Integer.parseInt(AccountInfo.getInstance().getCurrentUser().getAccount()), null, type, startIndex, pageSize, null, 0, response -> {
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        List<com.torvavio.as.wisdomnf.model.zhwk.Message> tmp = new ArrayList<com.torvavio.as.wisdomnf.model.zhwk.Message>();

                        // list2 is emptied only after a successful reply with start index 0, so
                        // old rows stay visible while a reload is pending. rowStart2 records the
                        // page start, e.g. 10 after the second page.
                        if (type == 2) {
                            if (startIndex == 0) {
                                list2.clear();
                            }
                            rowStart2 = startIndex;
                        }

                        if (response.info != null) {
                            tmp.addAll((ArrayList<com.torvavio.as.wisdomnf.model.zhwk.Message>) response.info);

                            // Only messages whose own type is 2 are appended, and only for a
                            // type-2 request. Type-1 messages and mismatched types are dropped, so
                            // a type-1 request never changes the list.
                            for (com.torvavio.as.wisdomnf.model.zhwk.Message message : tmp) {
                                if (message.getType() == 1 && type == 1) {
                                    continue;
                                }

                                if (message.getType() == 2 && type == 2) {
                                    list2.add(message);
                                    continue;
                                }
                            }
                        }
                    }

                    // This also runs when the reply reports an error, so the type-2 pull indicator
                    // stops once any reply arrives. A failed page leaves list2 as it was.
                    if (type == 2) {
                        adapter2.notifyDataSetChanged();
                        mPullRefreshListView2.onRefreshComplete();
                    }
                });
            } else {
                if (type == 2) {
                    list2.clear();
                }

                if (type == 2) {
                    adapter2.notifyDataSetChanged();
                    mPullRefreshListView2.onRefreshComplete();
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Renders each message as a row with its content, its creation time as HH:mm and a status
     * label. Resource id 0 is passed to ArrayAdapter because getView inflates the row layout
     * itself.
     */
    class TaskAdapter extends ArrayAdapter<com.torvavio.as.wisdomnf.model.zhwk.Message> {
        LayoutInflater mInflater;

        public TaskAdapter(Context context, List<com.torvavio.as.wisdomnf.model.zhwk.Message> objects) {
            super(context, 0, objects);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // The ViewHolder is kept in the row's tag, so recycled rows skip the view lookups.
            // Every convertView must therefore be a row built by this adapter.
            if (convertView == null) {
                view = mInflater.inflate(R.layout.list_item_frag_task, parent, false);
                ViewHolder viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = convertView;
            }

            ViewHolder holder = (ViewHolder) view.getTag();
            com.torvavio.as.wisdomnf.model.zhwk.Message _item = getItem(position);
            holder.textView1.setText(_item.getMesContent());
            holder.textView2.setText(Utils.getDate(Utils.toDate(_item.getCreateTimeStr()), "HH:mm"));
            // The block below overrides this line whenever status is non-null: 3 shows
            // msg_frag_task_4, 2 shows msg_frag_task_2, and any other value shows msg_frag_task_1.
            // A null status keeps this line's msg_frag_task_1.
            holder.textView3.setText(_item.getStatus() != null && _item.getStatus() == 2 ? R.string.msg_frag_task_2 : R.string.msg_frag_task_1);
            if (_item.getStatus() != null) {
                if (_item.getStatus() == 3) {
                    holder.textView3.setText(R.string.msg_frag_task_4);
                } else if (_item.getStatus() == 2) {
                    holder.textView3.setText(R.string.msg_frag_task_2);
                } else {
                    holder.textView3.setText(R.string.msg_frag_task_1);
                }
            }

            return view;
        }

        /**
         * Holds the three row text views, bound when the holder is created for a newly inflated
         * row.
         */
        class ViewHolder {
            @BindView(R.id.text_1)
            TextView textView1;
            @BindView(R.id.text_2)
            TextView textView2;
            @BindView(R.id.text_3)
            TextView textView3;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // For either time view, opens a picker that shows only hours and minutes. It starts from
        // the view's tag parsed with the HH:mm pattern, so the tag must already be set. Other
        // views are ignored. On confirm the view, which must be a TextView, shows the chosen
        // HH:mm, and its tag becomes the string from the one-argument Utils.getDate.
        if (v.equals(timeView1) || v.equals(timeView2)) {
            DateTimePicker.DateConfig config = new DateTimePicker.DateConfig();
            config.setShowYear(false);
            config.setShowMonth(false);
            config.setShowDay(false);
            config.setShowHour(true);
            config.setShowMinute(true);
            Calendar calendar = Calendar.getInstance();
            // The year range spans ten years on either side of the current year, although the year
            // field is hidden.
            config.setYearValues(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);
            DateTimePickerDialog dialog = new DateTimePickerDialog(getActivity(), Long.valueOf(Utils.toDate(v.getTag().toString(), "HH:mm").getTime()), config);
            dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void OnDateTimeSet(AlertDialog dialog, long date) {
                    String time = Utils.getDate(new Date(date), "HH:mm");
                    String time_tag = Utils.getDate(new Date(date));
                    ((TextView)v) .setText(time);
                    v.setTag(time_tag);
                }
            });
        }
    }
}
