/*
 * Shows a paged list of member maintenance records for the current store. onStart resets to page 1
 * and reloads, and pulling up at the end requests the next page. loadData clears the list for a
 * first-page reload, then turns each record's image fields into Attachment lists and appends the
 * page. A failed request rolls the page number back so that the next pull retries the same page.
 * The activity also forwards activity results and chosen images to one registered listener each,
 * and a new registration replaces the old one.
 */
package com.torvavio.as.wisdomnf.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.CommonKeepDetailInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.adapter.VIPApproveRecordAdapter;
import com.torvavio.as.wisdomnf.util.DisplayUtil;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.kbeanie.imagechooser.api.ChosenImage;

import java.util.ArrayList;
import java.util.List;

public class VIPApproveRecordActivity extends BaseListActivity2 {

    private List<CommonKeepDetailInfo> list = new ArrayList<>();
    private PullToRefreshListView pullRefreshListView;
    private VIPApproveRecordAdapter adapter;
    /**
     * One-based page index of the last requested page, shared by onStart, the pull listener and
     * loadData's failure handling.
     */
    private int pageNo = 1;
    private OnActivityResultListener onActivityResultListener;
    private OnImageChosenListener onImageChosenListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_vip_approve_record);
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_vip_approve_record);
        ButterKnife.bind(this);
        adapter = new VIPApproveRecordAdapter(this, list);
        pullRefreshListView = getPullRefreshListView();
        pullRefreshListView.setAdapter(adapter);
        setDivider(ContextCompat.getDrawable(this, R.color.colorBackgroundPrimaryGray));
        setDividerHeight(DisplayUtil.dp2px(this, 10));
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Only the pull from the end is enabled, so the pull-down callback is never needed and
        // stays empty.
        pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is advanced before the request; loadData undoes this when the
                // request fails.
                pageNo ++;
                loadData();
            }
        });
    }

    @Override
    protected void onStart() {
        // Loading in onStart means each return to this screen reloads from the first page.
        super.onStart();
        pageNo = 1;
        loadData();
    }

    @SuppressLint("SetTextI18n")
    private void loadData() {
        // A first-page load clears the current rows, so a reload in onStart does not append
        // duplicates; the clear depends on the inherited pageSize being positive.
        if (pageSize > 0 && pageNo == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        StorManager.getPageMemberMaintainList(this, pageNo, getStoreId(), response -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                // The server returns an array whose first object holds the records under "list";
                // they are parsed into CommonKeepDetailInfo objects.
                JSONArray array = (JSONArray) response.info;
                JSONArray commonKeepDetailInfos = array.getJSONObject(0).getJSONArray("list");
                List<CommonKeepDetailInfo> commonKeepDetailInfoList = JSONArray.parseArray(commonKeepDetailInfos.toJSONString(), CommonKeepDetailInfo.class);
                // An empty page leaves the list unchanged and still completes the pull.
                if (commonKeepDetailInfoList != null) {
                    // Each record's five image fields become one attachment list, in field order,
                    // without the empty ones.
                    for (CommonKeepDetailInfo commonKeepDetailInfo : commonKeepDetailInfoList) {
                        ArrayList<Attachment> arrayList = new ArrayList<>();
                        setUrl(arrayList, commonKeepDetailInfo.getMaintainImge1());
                        setUrl(arrayList, commonKeepDetailInfo.getMaintainImge2());
                        setUrl(arrayList, commonKeepDetailInfo.getMaintainImge3());
                        setUrl(arrayList, commonKeepDetailInfo.getMaintainImge4());
                        setUrl(arrayList, commonKeepDetailInfo.getMaintainImge5());
                        commonKeepDetailInfo.setList(arrayList);
                    }
                    list.addAll(commonKeepDetailInfoList);
                    adapter.notifyDataSetChanged();
                    pullRefreshListView.onRefreshComplete();
                    setListShown(true);
                }
            } else {
                // Page 1 is never decremented. For example, a failed pull for page 3 sets pageNo
                // back to 2, so the next pull asks for page 3 again.
                if (pageNo > 1) {
                    pageNo--;
                }
                pullRefreshListView.onRefreshComplete();
                ToastHelper.show(response.getMessage());
            }
        });
    }

    /**
     * Adds an Attachment only for a non-empty URL, so the record's list holds between zero and
     * five entries.
     */
    private void setUrl(ArrayList<Attachment> arrayList, String maintainImge1) {
        if (!TextUtils.isEmpty(maintainImge1)) {
            arrayList.add(new Attachment(maintainImge1));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when a listener is registered; otherwise only the base class
        // handles them.
        if (onActivityResultListener != null) {
            onActivityResultListener.onResult(requestCode, resultCode, data);
        }
    }

    public void setOnActivityResultListener(OnActivityResultListener onActivityResultListener) {
        this.onActivityResultListener = onActivityResultListener;
    }

    public void setOnImageChosenListener(OnImageChosenListener onImageChosenListener) {
        this.onImageChosenListener = onImageChosenListener;
    }

    @Override
    public void onImageChosen(ChosenImage image) {
        super.onImageChosen(image);
        // After the base handling, the chosen image is passed to the registered listener, if there
        // is one.
        if (onImageChosenListener != null) {
            onImageChosenListener.onChosen(image);
        }
    }

    public interface OnActivityResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    public interface OnImageChosenListener {
        void onChosen(ChosenImage image);
    }

    /**
     * Chooses the store id by identity. Identity 1 reads "storeId" with a default of -1. Identity
     * 8 reads "storeId2" with a default of -2, which is then mapped to -1. Every other identity
     * gets -1, so a missing value always ends as -1.
     */
    private Integer getStoreId() {
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        Integer storeId = -1;
        if (loginInfo.getUserIdentity() == 1) {
            storeId = PreferenceUtil.getInt("storeId", -1);
        } else if (loginInfo.getUserIdentity() == 8) {
            storeId = PreferenceUtil.getInt("storeId2", -2);
            storeId = storeId == -2 ? -1 : storeId;
        }
        return storeId;
    }
}
