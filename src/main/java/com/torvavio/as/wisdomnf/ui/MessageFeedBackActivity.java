/*
 * Lists the messages of one message type for an account in a pull-to-refresh list, paging through
 * AccountManager.getMessageList. Callers pass the message and account id through startActivity;
 * onCreate reads them, picks the title from the message type, and sets up an adapter over the
 * shared list. Pulling down reloads from row 0, and pulling up appends from the current size. Each
 * resume reloads as many rows as are already shown. Tapping a row opens a web page or a feedback
 * detail screen, depending on the row's message type.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.manager.business.MessageManager;
import com.torvavio.as.wisdomnf.model.MessageModel;
import com.torvavio.as.wisdomnf.model.business.FeedBackModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.MessageFeedBackAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.ui.business.ManageFeedBackInfoActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 消息反馈
 */
public class MessageFeedBackActivity extends BaseListActivity {
    private static final String PARAM_MODEL = "MessageFeedBackActivity:model";
    private static final String PARAM_ACCOUNTID = "MessageFeedBackActivity:accountId";

    List<MessageModel> list = new ArrayList<>();
    MessageFeedBackAdapter adapter;
    MessageModel message;
    /**
     * Stays -1 when the intent carries no usable account id.
     */
    int accountId = -1;
    View headView;

    /**
     * The message must be non-null, because onCreate and every refresh read its type.
     */
    public static void startActivity(Activity activity, MessageModel message, Integer accountId) {
        Intent intent = new Intent(activity, MessageFeedBackActivity.class);
        intent.putExtra(PARAM_MODEL, message);
        intent.putExtra(PARAM_ACCOUNTID, accountId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_message_feed_back);
        super.onCreate(savedInstanceState);
        // Page size for pulls and for the first load.
        pageSize = 20;
        message = (MessageModel) getIntent().getSerializableExtra(PARAM_MODEL);
        accountId = getIntent().getIntExtra(PARAM_ACCOUNTID, -1);
        // Types 9, 10 and 16 share one title, and 11, 17 and 18 each have their own; any other
        // type leaves the title unchanged.
        if (message.getType() == 9 || message.getType() == 10|| message.getType() == 16 ) {//反馈类型
            setTitle(R.string.activity_message_feed_back);
        }else  if(message.getType()==11){//更新类型
            setTitle(R.string.activity_message_feed_back_1);
        }else if(message.getType()==17){
            setTitle(R.string.activity_message_feed_back_2);
        }else  if(message.getType()==18){
            setTitle(R.string.activity_message_feed_back_3);
        }

        // An empty header 8dp tall adds top spacing to the list.
        if (headView == null) {
            headView = new View(this);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Utils.dpTopx(this, 8));
            headView.setLayoutParams(params);
            getPullRefreshListView().getRefreshableView().addHeaderView(headView);
        }

        adapter = new MessageFeedBackAdapter(this, list);
        getPullRefreshListView().setAdapter(adapter);

        // BOTH enables pull-down and pull-up, handled by the two callbacks below.
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.BOTH);
        getPullRefreshListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData(0, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page starts after the loaded rows. For example, with 20 rows loaded,
                // this requests rows 20 to 39.
                refreshData(list.size(), pageSize);
            }
        });

    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions count the spacer header, whose item is null, so a tap on it returns here.
        MessageModel message = (MessageModel) l.getItemAtPosition(position);
        if (message == null) {
            return;
        }
        // Types 9, 10 and 16 open the message URL. Type 17 opens the feedback detail with model
        // type 1, and type 18 with model type 2.
        if (message.getType() == 9 || message.getType() == 10 || message.getType() == 16) {//普通反馈
            WebViewActivity.startActivity(this,getString(R.string.text_detail),message.getUrl(),0);
        } else if (message.getType() == 17) {//门店标签反馈
            FeedBackModel model = new FeedBackModel();
            // updateMessage runs only for rows that still have an unread count.
            if(message.getUnReadCount()>0){
                MessageManager.updateMessage(this,message.getId(),2,null);
            }
            model.setFeedbackId(message.getTableId());
            model.setType(1);
            ManageFeedBackInfoActivity.startActivity(this, model);
        }else if (message.getType() == 18){//门店特殊申请反馈
            if(message.getUnReadCount()>0){
                MessageManager.updateMessage(this,message.getId(),2,null);
            }
            FeedBackModel model = new FeedBackModel();
            model.setFeedbackId(message.getTableId());
            model.setType(2);
            ManageFeedBackInfoActivity.startActivity(this, model);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also performs the first load after onCreate. An empty list asks for 20 rows; with 45
        // rows shown, it reloads rows 0 to 44 in one request so the list keeps its length.
        refreshData(0, list.size() == 0 ? pageSize : list.size());
    }

    void refreshData(int rowStart, int pageSize) {
        // Note the argument order: page size before row start, followed by the message type that
        // filters the list.
        AccountManager.getMessageList(this, accountId, pageSize, rowStart,message.getType(),new Function() {
            @Override
            public void apply(Object o) {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    // Only a request starting at 0 replaces the list; other requests append. On
                    // failure the list stays and the refresh indicator stops.
                    if (rowStart == 0) {
                        list.clear();
                    }
                    // A null payload adds nothing, so a load from row 0 leaves the list empty.
                    if (response.info != null) {
                        list.addAll((Collection<? extends MessageModel>) response.info);
                    }
                    adapter.notifyDataSetChanged();
                    getPullRefreshListView().onRefreshComplete();
                    setListShown(true);
                } else {
                    getPullRefreshListView().onRefreshComplete();
                    ToastHelper.show(MessageFeedBackActivity.this, response.getMessage());
                }
            }
        });
    }


}
