/*
 * Lists the stores (DeptModel) in the current user's region and opens the selected store's user
 * list. The data is loaded once in onCreate and no refresh listener is set, so the list changes
 * only when the screen is created again.
 */
package com.torvavio.as.wisdomnf.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.adapter.StorAreaAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class StorAreaActivity extends BaseListActivity {
    StorAreaAdapter mAdapter;
    List<DeptModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_stor_area);
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_stor_area);
        mAdapter = new StorAreaAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);
        getData();
    }

    /**
     * On success the shared list is replaced and the list is shown. On failure only the server
     * message is toasted: the list stays as it was, and setListShown and onRefreshComplete are not
     * called.
     */
    void getData() {
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        StorManager.findStorListById(this, loginInfo.getRegionId(), response -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                list.clear();
                if (response.info != null) {
                    list.addAll((List<DeptModel>) response.info);
                }
                mAdapter.notifyDataSetChanged();
                getPullRefreshListView().onRefreshComplete();
                setListShown(true);
            } else {
                ToastHelper.show(this, response.getMessage(this));
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        DeptModel model = (DeptModel) l.getItemAtPosition(position);
        // The row's accountId and id become StorActivity's account and store extras.
        StorActivity.startActivity(this, model.getAccountId(), model.getId());
    }
}
