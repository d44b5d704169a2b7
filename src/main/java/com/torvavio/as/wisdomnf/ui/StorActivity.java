/*
 * Lists the users that belong to one account, for the account and store ids passed in through the
 * startActivity helper. The full list is fetched from StorManager in onStart, on a pull in either
 * direction, and after the add screen returns RESULT_OK. Each load replaces the shared list and
 * tells the adapter to redraw. Users whose identity value is 2 get an add button in the title bar.
 * Tapping a row opens that user's details, and the shift link opens the shift screen for the store
 * id.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.UserModel;
import com.torvavio.as.wisdomnf.ui.adapter.StorAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class StorActivity extends BaseListActivity {

    /**
     * Intent extra keys written by startActivity and read back in onCreate.
     */
    public static final String PARAM_ACCOUNTID = "StorActivity:accountId";
    public static final String PARAM_STORID = "StorActivity:storId";
    /**
     * Request code for the add-user screen; onActivityResult reloads only for this code combined
     * with RESULT_OK.
     */
    public static final int REQUEST_ADD = 20001;
    public static void startActivity(final Context context, final int accountId, final int storId) {
        Intent intent = new Intent(context, StorActivity.class);
        intent.putExtra(PARAM_ACCOUNTID, accountId);
        intent.putExtra(PARAM_STORID, storId);
        context.startActivity(intent);
    }

    /**
     * Read from the intent extras in onCreate; each is 0 when the extra is missing.
     */
    int accountId;
    int storId;

    @BindView(R.id.main_radio)
    View radioView;

    List<UserModel> list = new ArrayList<>();
    private StorAdapter storAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_stor);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.activity_stor);

        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        // With identity 2 the title bar shows an add button that opens the add-user screen for a
        // result.
        if(loginInfo.getUserIdentity() == 2) {
            setRightImage(R.mipmap.ic_menu_add);

            setRightViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(StorActivity.this, StorUserInfoAddActivity.class), REQUEST_ADD);
                }
            });
        } else if (loginInfo.getUserIdentity() == 8) {
            if(loginInfo.getStoreStatus() != null && loginInfo.getStoreStatus() == 25) {
            }
        }

        // The adapter holds this same list instance, so getUserList can clear and refill it in
        // place and then call notifyDataSetChanged.
        storAdapter = new StorAdapter(this, list);

        accountId = getIntent().getIntExtra(PARAM_ACCOUNTID, 0);
        storId = getIntent().getIntExtra(PARAM_STORID, 0);
        getPullRefreshListView().setAdapter(storAdapter);
        // Both pull directions call the same full reload, so pulling up reloads the whole list; it
        // does not fetch another page.
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.BOTH);
        getPullRefreshListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getUserList(accountId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getUserList(accountId);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The list is loaded here instead of in onCreate, so it is fetched again each time the
        // screen becomes visible, for example after returning from a user's details.
        getUserList(accountId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            getUserList(accountId);
        }
    }

    /**
     * The callback does not check the error code: it always clears the list first, so a response
     * with null info leaves the list empty. It then ends the pull indicator and shows the list.
     */
    private void getUserList(Integer accountId) {
        StorManager.findUserListById(this, accountId, response -> {
            list.clear();
            if(response.info != null) {
                list.addAll((List<UserModel>) response.info);
            }
            storAdapter.notifyDataSetChanged();

            getPullRefreshListView().onRefreshComplete();
            setListShown(true);
        });
    }

    @OnClick(R.id.text_shift)
    void shiftClick() {
        // Passes the store id read from the intent, which is 0 if the caller did not supply one.
        StorShiftActivity.startActivity(this, storId);
    }

    @OnClick(R.id.text_schedual)
    void schedualClick() {
        ToastHelper.show(this, R.string.msg_not_complete);
    }

    @OnClick(R.id.text_complain)
    void complainClick() {
        ToastHelper.show(this,R.string.msg_not_complete);
    }

    @Override
    public void onListItemClick(final ListView l, final View v, final int position, final long id) {
        // The row's UserModel is passed whole as an extra under a literal key rather than a
        // constant.
        UserModel model = (UserModel) l.getItemAtPosition(position);
        Intent intent = new Intent(this, StorUserInfoActivity.class);
        intent.putExtra("StorUserInfoActivity:userInfo", model);
        startActivity(intent);
    }
}
