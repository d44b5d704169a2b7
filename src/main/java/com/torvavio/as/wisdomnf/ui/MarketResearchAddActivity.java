/*
 * Lists the research stores of the current user's region and opens the research entry screen for a
 * tapped store. onCreate binds an adapter over the list field and loads it through getData. The
 * store maintenance screen is started for a result from the right toolbar image, and its RESULT_OK
 * return runs the same reload. getData refills the list in place, so the adapter, which wraps that
 * same list object, shows the new rows after notifyDataSetChanged. A failed reply only shows a
 * toast.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.MarketResearchManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.MarketResearchModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增调研：列出本区域的调研门店，点门店录入调研；右上角进入门店维护。
 */
public class MarketResearchAddActivity extends BaseListActivity {
    /**
     * Request code for the store maintenance screen; onActivityResult matches it to decide whether
     * to reload.
     */
    private static final int RESULT_STORE = 20001;

    /**
     * Shared with the adapter: ArrayAdapter keeps this very list, so getData must clear and refill
     * it rather than assign a new list, or the adapter would keep showing the old rows.
     */
    List<MarketResearchModel> list = new ArrayList<>();
    Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_market_research_add);
        setRightImage(R.mipmap.ic_store);
        setRightViewClickListener(v -> MarketResearchStoreActivity.startActivityForResult(this, RESULT_STORE));

        // The adapter must exist before getData runs, because the reply callback calls
        // mAdapter.notifyDataSetChanged.
        mAdapter = new Adapter(this, list);
        getPullRefreshListView().setAdapter(mAdapter);
        getData();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position counts the pull-to-refresh list's header rows, and getItemAtPosition allows for
        // them; list.get(position) would not.
        MarketResearchAddInfoActivity.startActivity(this, (MarketResearchModel) l.getItemAtPosition(position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 门店维护页退出时总是 RESULT_OK，重新取门店
        if (requestCode == RESULT_STORE && resultCode == RESULT_OK) {
            getData();
        }
    }

    private void getData() {
        MarketResearchManager.getStores(this, AccountInfo.getInstance().getCurrentUser().getRegionId(), response -> {
            // On failure the list keeps its earlier rows, and the refresh indicator and list-shown
            // state are left as they were.
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                list.clear();
                // A null info is treated as no stores: the list is emptied and still shown.
                if (response.info != null) {
                    list.addAll((List<MarketResearchModel>) response.info);
                }
                mAdapter.notifyDataSetChanged();
                getPullRefreshListView().onRefreshComplete();
                setListShown(true);
            } else {
                ToastHelper.show(this, response.getMessage());
            }
        });
    }

    /**
     * 门店名与机器数
     */
    static class Adapter extends ArrayAdapter<MarketResearchModel> {
        Adapter(Context context, List<MarketResearchModel> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated here because the super constructor was given no layout resource
            // (0).
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_market_research_add, parent, false);
            }
            MarketResearchModel item = getItem(position);
            ((TextView) convertView.findViewById(R.id.text_stor_name)).setText(item.getStorName());
            ((TextView) convertView.findViewById(R.id.text_num)).setText(item.getNum() + "");
            return convertView;
        }
    }
}
