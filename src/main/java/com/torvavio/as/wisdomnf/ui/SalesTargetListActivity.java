/*
 * Shows a store's sales targets grouped by year and reloads them from the server each time the
 * screen starts and whenever the adapter reports a change. onCreate shows an add button except for
 * user identity 8, binds the list view and gives the adapter the shared `list` and the store id.
 * loadData then clears and refills that same list in place and notifies the adapter. getStoreId
 * chooses which stored preference supplies the store id from the current user's identity.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.SalesTargetInfo;
import com.torvavio.as.wisdomnf.model.SalesTargetModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.SalesTargetAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class SalesTargetListActivity extends BaseActivity {
    @BindView(R.id.lv_list) ListView listView;

    private SalesTargetAdapter adapter;
    private List<SalesTargetInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_target_list);
        setTitle(R.string.activity_sales_target_list);
        Integer userIdentity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        // Identity 8 gets no add button; every other identity can open AddSalesTargetActivity from
        // the right-hand image.
        if (userIdentity != 8) {
            setRightImage(R.mipmap.ic_add_2);
            setRightImageClickListener(v -> {
                startActivity(new Intent(this, AddSalesTargetActivity.class));
            });
        }
        ButterKnife.bind(this);
        Integer userIdentity1 = AccountInfo.getInstance().getCurrentUser().getUserIdentity();

        // The adapter keeps this same list instance, which loadData clears and refills, so the
        // field must not be reassigned.
        adapter = new SalesTargetAdapter(this, list, getStoreId(), userIdentity1);
        listView.setAdapter(adapter);
        adapter.setDataChangeListener(() -> loadData());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading in onStart means that returning from the add screen shows the newly added
        // target.
        loadData();
    }

    void loadData() {
        StorManager.getPageStoreTargetAchieve(this, 1, getStoreId(), info -> {
            Response response = (Response) info;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                list.clear();
                List<SalesTargetInfo> salesTargetInfoList = new ArrayList<>();
                JSONArray jsonArray = ((JSONArray) response.info);
                // Each element of the reply is itself an array of target models and becomes one
                // SalesTargetInfo. Each inner array must be non-empty, because the year is read
                // from its first model.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONArray array = jsonArray.getJSONArray(i);
                    SalesTargetInfo salesTargetInfo = new SalesTargetInfo();
                    List<SalesTargetModel> models = JSONArray.parseArray(array.toJSONString(),
                            SalesTargetModel.class);
                    salesTargetInfo.setList(models);
                    salesTargetInfo.setYear(models.get(0).getYear());
                    salesTargetInfoList.add(salesTargetInfo);
                }
                if (list != null) {
                    list.addAll(salesTargetInfoList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastHelper.show(response.getMessage());
            }
        });
    }

    private Integer getStoreId() {
        Integer userIdentity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        // Identity 1 reads "storeId" with a default of -1. Identity 8 reads "storeId2", where the
        // -2 default is mapped back to -1. Any other identity gets -1.
        Integer storeId = -1;
        if (userIdentity == 1) {
            storeId = PreferenceUtil.getInt("storeId", -1);
        } else if (userIdentity == 8) {
            storeId = PreferenceUtil.getInt("storeId2", -2);
            if (storeId == -2) {
                storeId = -1;
            }
        }
        return storeId;
    }
}
