/*
 * Shows a two-entry menu that opens either the login-password change screen or the pay-password
 * reset screen. The login-password entry is started for a result. When that screen returns
 * RESULT_OK, this screen passes the same Intent back to its own caller and closes, so the caller
 * receives the change screen's data unchanged. The pay-password entry is started without a result,
 * and its outcome does not reach the caller.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.adapter.MenuAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码修改：登录密码、支付密码。登录密码改好后把 info="pwd" 的结果转回调用方。
 */
public class PasswordChangeListActivity extends BaseListActivity {
    /**
     * Request code used only for the login-password screen; onActivityResult matches on it to
     * decide whether to forward the result.
     */
    private static final int RESULT_PWD = 30001;

    MenuAdapter mAdapter;
    List<MenuAdapter.MenuItem> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_password_change_list);
        // The adapter wraps the same list object, so the items added below show up after
        // notifyDataSetChanged.
        mAdapter = new MenuAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);

        list.add(new MenuAdapter.MenuItem(R.string.msg_password_change_list_1, R.mipmap.ic_action, true));
        list.add(new MenuAdapter.MenuItem(R.string.msg_password_change_list_2, R.mipmap.ic_action, true));
        mAdapter.notifyDataSetChanged();

        // The menu is fixed, so the pull-to-refresh state is ended and the list is shown right
        // away, without waiting for any load.
        getPullRefreshListView().onRefreshComplete();
        setListShown(true);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        MenuAdapter.MenuItem item = (MenuAdapter.MenuItem) l.getItemAtPosition(position);
        // Items carry only their title resource id, so the branch is chosen by that id; any other
        // id does nothing.
        switch (item.titleResId) {
            case R.string.msg_password_change_list_1:
                startActivityForResult(new Intent(this, ChangePasswordActivity.class), RESULT_PWD);
                break;
            case R.string.msg_password_change_list_2:
                startActivity(new Intent(this, PayPasswordUserActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed change, or any other request code, leaves this screen open and
        // sets no result.
        if (requestCode == RESULT_PWD && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
