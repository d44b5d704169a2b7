/*
 * Lets the user pick a store from a paged, searchable list read through DBTools, then returns the
 * picked store to the caller with setResult. onCreate wires the adapter, pull-to-refresh in both
 * directions and a text watcher, and each of these calls getList with a filter and an offset.
 * getList queries by the user's region or by an org id. initList then posts to the main thread,
 * where it drops stale replies by comparing sequence numbers and appends the page. Each appended
 * page is split into an opened section (bonusOn 1) and a not-opened section (bonusOn 0), each led
 * by a header row. Only bonusOn 1 rows can be picked.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.dbmanager.DBTools;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.ui.adapter.SearchAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseListActivity {
    @BindView(R.id.text_search) TextView searchTv;
    SearchAdapter mAdapter;
    List<DeptModel> deptModels = new ArrayList<>();
    int pageSize = 10;
    String storeName = null;
    /**
     * Counts the raw stores received so far and is used as the offset for the next page. It is
     * reset whenever a fresh query starts at offset 0 while rows are shown.
     */
    int loadedCount = 0;
    /**
     * Incremented by every getList call. A reply is applied only if the number captured at request
     * time still equals this field.
     */
    int requestSeq = 0;

    public static String RESULTVALUE = "value";
    public static String TITLE = "title";
    public static String ORGID = "orgId";

    public static void startActivityForResult(Activity activity, int titleName, int requestCode) {
        startActivityForResult(activity, null, titleName, requestCode);
    }

    /**
     * A null orgId is read back in onCreate as -1, which selects the region-wide query in getList.
     */
    public static void startActivityForResult(Activity activity, Integer orgId, int titleName,
            int requestCode) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(TITLE, activity.getString(titleName));
        intent.putExtra(ORGID, orgId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_search);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra(TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // An absent extra gives -1, which makes getList query by the current user's region instead
        // of by org id.
        Integer orgId = getIntent().getIntExtra(ORGID, -1);
        mAdapter = new SearchAdapter(this, deptModels);
        mAdapter.setSetItemInterface(new SearchAdapter.SetItemInterface<DeptModel>() {
            @Override
            public void setValue(SearchAdapter.ViewHolder holder, DeptModel searchItem) {
                DeptModel deptModel = (DeptModel) searchItem;

                holder.nameIv.setText(deptModel.getdName());
                // Opened stores are drawn in black2. The two header rows are recognised only by
                // their names and get black serif text. Everything else, which is the not-opened
                // stores, is drawn gray.
                if (deptModel.getBonusOn() == 1) {
                    holder.nameIv.setTextColor(getResources().getColor(R.color.black2));
                } else if (deptModel.getdName().equals("已开通") || deptModel.getdName()
                        .equals("未开通")) {
                    holder.nameIv.setTextColor(getResources().getColor(R.color.black));
                    holder.nameIv.setTypeface(Typeface.SERIF);
                } else {
                    holder.nameIv.setTextColor(getResources().getColor(R.color.gray_1));
                }
            }
        });

        // BOTH lets a pull down reload from offset 0 and a pull up append the next page using the
        // current filter.
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.BOTH);
        getPullRefreshListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<
                ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getList(orgId, storeName, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Offset counts the stores received so far, not the header rows shown.
                getList(orgId, storeName, loadedCount);
            }
        });
        searchTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String str = s.toString();
                if (TextUtils.isEmpty(str))
                    str = null;
                // Each keystroke starts a new query from offset 0; replies to superseded queries
                // are dropped.
                getList(orgId, str, 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getPullRefreshListView().setAdapter(mAdapter);
        getList(orgId, null, 0);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        DeptModel item = (DeptModel) l.getItemAtPosition(position);
        // Only opened stores are returned; clicks on header rows and not-opened stores do nothing.
        if (item.getBonusOn() == 1) {
            Intent intent = new Intent();
            intent.putExtra(RESULTVALUE, item);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    void getList(int orgId, String storeName, int current) {
        // A query at offset 0 starts a new result, so rows and the offset are cleared at once and
        // stale rows are not shown while it loads.
        if (deptModels.size() > 0 && current == 0) {
            deptModels.clear();
            loadedCount = 0;
            mAdapter.notifyDataSetChanged();
        }
        final int seq = ++requestSeq;
        // The filter is remembered here so that later pull gestures repeat the same search.
        this.storeName = storeName;
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        // -1 selects a query by the user's region id; any other value queries by that org id.
        if (orgId == -1) {
            DBTools.getStorList(storeName, loginInfo.getRegionId(), current, pageSize, o -> {
                initList(seq, (List<DeptModel>) o);
            });
        } else {
            DBTools.getStorListByOrgId(storeName, orgId, current, pageSize, o -> {
                initList(seq, (List<DeptModel>) o);
            });
        }
    }

    // Splits the result into an "opened" and an "not opened" section, each led by a header row
    void initList(final List<DeptModel> list) {
        // This overload uses the current requestSeq, so the list passed in is always treated as
        // the reply to the latest request.
        initList(requestSeq, list);
    }

    private void initList(final int seq, final List<DeptModel> list) {
        // Posting to the main looper keeps changes to the list and adapter on the UI thread,
        // whichever thread the callback runs on.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A reply after finish, or to a superseded request, is dropped instead of updating
                // views.
                if (!isFinishing() && seq == requestSeq) {
                    // An empty page adds nothing, not even the headers, but it still stops the
                    // refresh spinner and shows the list.
                    if (list.size() > 0) {
                        // The reply list is rebuilt in place. Example: the page [A(1), B(0), C(1)]
                        // becomes "已开通", A, C, "未开通", B, and loadedCount grows by 3. Every page
                        // appends its own pair of headers. A store whose bonusOn is neither 0 nor
                        // 1 is counted in loadedCount but not shown.
                        List<DeptModel> tempList = new ArrayList<>(list);
                        loadedCount += tempList.size();
                        list.clear();
                        DeptModel e = new DeptModel();
                        e.setdName("已开通");
                        e.setBonusOn(0);
                        list.add(e);

                        for (DeptModel deptModel : tempList) {
                            if (deptModel.getBonusOn() == 1) {
                                list.add(deptModel);
                            }
                        }

                        e = new DeptModel();
                        e.setdName("未开通");
                        e.setBonusOn(0);
                        list.add(e);

                        for (DeptModel deptModel : tempList) {
                            if (deptModel.getBonusOn() == 0) {
                                list.add(deptModel);
                            }
                        }
                        deptModels.addAll(list);
                    }
                    mAdapter.notifyDataSetChanged();
                    getPullRefreshListView().onRefreshComplete();
                    setListShown(true);
                }
            }
        });
    }
}
