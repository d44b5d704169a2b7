/*
 * Shows a two-section list of requests for the current store, built from two
 * StorManager.getPageButlerMemberReqList calls that differ only in their third argument, 0 then 1.
 * Each callback parses the "list" field of the response array's first element into ApplyRecordInfo
 * rows. It then adds a header row and the tagged rows to the shared list and hands that list to
 * ApplyRecordAdapter. The list is rebuilt on every onStart.
 */
package com.torvavio.as.wisdomnf.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.ApplyRecordInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.ApplyRecordAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ApplyRecordListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private ApplyRecordAdapter adapter;
    /**
     * Shared by both request callbacks and passed whole to the adapter through setData.
     */
    private List<ApplyRecordInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_record_list);
        setTitle(R.string.activity_apply_record_list);
        ButterKnife.bind(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplyRecordAdapter(this);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every onStart, so the sections are rebuilt when returning to this screen.
        loadData();
    }

    private void loadData() {
        // Cleared once before both requests, and both callbacks append to it. The two sections
        // therefore appear in the order their callbacks run.
        list.clear();
        StorManager.getPageButlerMemberReqList(this, 1, 0, getStoreId(), new Function() {
            @Override
            public void apply(Object o) {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    JSONArray array = (JSONArray) response.info;
                    // Expects info to be a JSONArray whose first object has a "list" array, which
                    // fastjson converts into ApplyRecordInfo objects.
                    List<ApplyRecordInfo> vipKeepInfoList = JSONArray.parseArray(array.getJSONObject(0).getJSONArray("list").toJSONString(),
                            ApplyRecordInfo.class);
                    // An empty section adds no header. If both sections are empty, setData is not
                    // called during this load.
                    if (vipKeepInfoList != null && vipKeepInfoList.size() > 0) {
                        ApplyRecordInfo applyRecordInfo = new ApplyRecordInfo();
                        // A header row carries the section title in realname.
                        applyRecordInfo.setRealname("待处理申请");
                        // 1: section header row
                        applyRecordInfo.setType(1);
                        list.add(applyRecordInfo);
                        for (ApplyRecordInfo info : vipKeepInfoList) {
                            // 2: pending request row
                            info.setType(2);
                        }
                        list.addAll(vipKeepInfoList);
                        adapter.setData(list);
                    }
                }
            }
        });
        // Same request with third argument 1. Its rows are tagged 3 and placed under the second
        // header.
        StorManager.getPageButlerMemberReqList(this, 1, 1, getStoreId(), new Function() {
            @Override
            public void apply(Object o) {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    JSONArray array = (JSONArray) response.info;
                    List<ApplyRecordInfo> vipKeepInfoList = JSONArray.parseArray(array.getJSONObject(0).getJSONArray("list").toJSONString(),
                            ApplyRecordInfo.class);
                    if (vipKeepInfoList != null && vipKeepInfoList.size() > 0) {
                        ApplyRecordInfo applyRecordInfo2 = new ApplyRecordInfo();
                        applyRecordInfo2.setRealname("已处理申请");
                        // 1: section header row
                        applyRecordInfo2.setType(1);
                        list.add(applyRecordInfo2);
                        for (ApplyRecordInfo info : vipKeepInfoList) {
                            // 3: handled request row
                            info.setType(3);
                        }
                        list.addAll(vipKeepInfoList);
                        // Passes the same list instance again, so after the second callback the
                        // adapter sees both sections.
                        adapter.setData(list);
                    }
                }
            }
        });
    }

    /**
     * Identity 1 reads "storeId" (default -1). Identity 8 reads "storeId2", and a missing value
     * (-2) is mapped to -1. Any other identity gets -1.
     */
    private Integer getStoreId() {
        Integer identity = AccountInfo.getInstance().getCurrentUser().getUserIdentity();
        Integer storeId = -1;
        if (identity == 1) {
            storeId = PreferenceUtil.getInt("storeId", -1);
        } else if (identity == 8) {
            storeId = PreferenceUtil.getInt("storeId2", -2);
            storeId = storeId.equals(-2) ? -1 : storeId;
        }
        return storeId;
    }
}
