/*
 * Lists the market research stores in the current user's region, with an add button and a
 * long-press handler. getData fetches the stores through MarketResearchManager, refills the shared
 * list and switches between the data view and the empty view. It runs in onCreate and again in
 * every onResume, so the list is refetched whenever the screen comes back to the front.
 * onLongClick prepares a confirmation dialog whose OK button requests deletion by the store's net
 * id and refetches on success. The caller always gets RESULT_OK.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.MarketResearchManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.MarketResearchModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.MarketResearchStoreAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.ui.dialog.NormalDialog1;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class MarketResearchStoreActivity extends BaseListActivity implements MarketResearchStoreAdapter.ClickListener{
    /**
     * requestCode is passed through unchanged to the caller's startActivityForResult.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MarketResearchStoreActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.view_data) View dataView;
    @BindView(R.id.view_empty) View emptyView;
    @BindView(R.id.btn_add) View addView;
    MarketResearchStoreAdapter mAdapter;

    /**
     * Backing list shared with mAdapter; it is refilled in place by getData and read by index in
     * onLongClick.
     */
    List<MarketResearchModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_market_research_store);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.activity_market_research_store);
        // The result is always RESULT_OK, whatever happened on the screen; set here so that it is
        // delivered when the screen finishes.
        setResult(RESULT_OK);
        mAdapter = new MarketResearchStoreAdapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);
        mAdapter.setClickListener(this);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add screen with no record passed in.
                MarketResearchStoreAddActivity.startActivity(MarketResearchStoreActivity.this, null);
            }
        });
        // onResume always follows onCreate, so a first launch sends two store requests.
        getData();
    }
    @Override
    protected void onResume() {
        super.onResume();

        getData();
    }

    @Override
    public void onLongClick(int position) {
        final NormalDialog1 dialog1 = new NormalDialog1(this, 2);
        dialog1.setContentText(getString(R.string.delete_market_research));
        dialog1.setLeftBtnText(getString(R.string.btn_cancel));
        dialog1.setRightBtnText(getString(R.string.btn_ok));
        dialog1.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On failure the dialog stays open and shows the server message; on success the
                // list is refetched and the dialog is closed.
                MarketResearchManager.marketResearchDeleteStores(MarketResearchStoreActivity.this, list.get(position).getNetId(), o -> {
                    Response response = (Response) o;
                    ToastHelper.show(MarketResearchStoreActivity.this, response.getMessage());
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        getData();
                        dialog1.dismiss();
                    }
                });
            }
        });
    }

    private void showData(boolean isShow) {
        if (isShow) {
            dataView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            dataView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void getData() {
        // Requires AccountInfo to have a current user; that user's region id limits which stores
        // are returned.
        MarketResearchManager.getStores(this, AccountInfo.getInstance().getCurrentUser().getRegionId(), o -> {
            Response response = (Response) o;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                list.clear();
                if (response.info != null) {
                    list.addAll((List<MarketResearchModel>) response.info);
                }
                mAdapter.notifyDataSetChanged();
                getPullRefreshListView().onRefreshComplete();
                setListShown(true);
            } else {
                ToastHelper.show(this, response.getMessage());
            }
            // Runs after both outcomes: a failed request keeps the previous rows, so the empty
            // view appears only if no rows were loaded before.
            showData(list.size()==0? false:true);
        });
    }
}
