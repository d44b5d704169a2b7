/*
 * Lets the user pick an opened store from the full store list that StorManager returns for an org
 * id, with no search box and no paging. onCreate hides the search bar, wires the adapter and a
 * pull-down reload, and then loads the list. getList empties the rows and sends the request. A
 * successful reply that has data goes to initList, which builds the header sections on the main
 * thread. Any other reply only stops the refresh spinner and shows the list. The chosen store is
 * returned with setResult.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.adapter.SearchAdapter;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity2 extends BaseListActivity {
    SearchAdapter mAdapter;
    List<DeptModel> deptModels = new ArrayList<>();
    @BindView(R.id.ll_search) LinearLayout llSearch;

    public static String RESULTVALUE = "value";
    public static String TITLE = "title";
    public static String ORGID = "orgId";

    /**
     * A null orgId is read back in onCreate as -1, and that -1 is passed unchanged to StorManager.
     */
    public static void startActivityForResult(Activity activity, Integer orgId, int titleName,
            int requestCode) {
        Intent intent = new Intent(activity, SearchActivity2.class);
        intent.putExtra(TITLE, activity.getString(titleName));
        intent.putExtra(ORGID, orgId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_search);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The layout is shared with SearchActivity, so its search bar is hidden here.
        llSearch.setVisibility(View.GONE);
        String title = getIntent().getStringExtra(TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        Integer orgId = getIntent().getIntExtra(ORGID, -1);
        mAdapter = new SearchAdapter(this, deptModels);
        mAdapter.setSetItemInterface(new SearchAdapter.SetItemInterface<DeptModel>() {
            @Override
            public void setValue(SearchAdapter.ViewHolder holder, DeptModel searchItem) {
                DeptModel deptModel = (DeptModel) searchItem;

                holder.nameIv.setText(deptModel.getdName());
                if (deptModel.getBonusOn() == 1) {
                    holder.nameIv.setTextColor(getResources().getColor(R.color.black2));
                } else if (deptModel.getdName().equals("已开通") || deptModel.getdName()
                        .equals("未开通")) {
                    // The header rows are drawn in green_point serif. Opened stores use black2 and
                    // not-opened stores use gray.
                    holder.nameIv.setTextColor(getResources().getColor(R.color.green_point));
                    holder.nameIv.setTypeface(Typeface.SERIF);
                } else {
                    holder.nameIv.setTextColor(getResources().getColor(R.color.gray_1));
                }
            }
        });

        // Only pulling down is enabled, and it reloads the whole list. The pull-up handler is
        // empty because there is no paging.
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        getPullRefreshListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<
                ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getList(orgId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        getPullRefreshListView().setAdapter(mAdapter);
        getList(orgId);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        DeptModel item = (DeptModel) l.getItemAtPosition(position);
        // Only opened stores are returned; header rows and not-opened stores ignore clicks.
        if (item.getBonusOn() == 1) {
            Intent intent = new Intent();
            intent.putExtra(RESULTVALUE, item);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    void getList(int orgId) {
        // Rows are cleared before the request, so a failed or null response leaves an empty list
        // and only stops the spinner.
        if (deptModels.size() > 0) {
            deptModels.clear();
            mAdapter.notifyDataSetChanged();
        }
        StorManager.findStorListById(this, orgId, o -> {
            Response res = (Response) o;
            if (res.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                if (res.info != null) {
                    // On success, info is expected to be a List of DeptModel.
                    List<DeptModel> list = (List<DeptModel>) res.info;
                    initList(list);
                    return;
                }
            }
            // Failure and empty replies are also posted to the main looper, so the spinner stops
            // and the list appears on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!isFinishing()) {
                    getPullRefreshListView().onRefreshComplete();
                    setListShown(true);
                }
            });
        });
    }

    // Splits the result into an "opened" and an "not opened" section, each led by a header row
    void initList(final List<DeptModel> list) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    // The reply list is rebuilt in place. Example: [A(0), B(1)] becomes "已开通", B,
                    // "未开通", A. An empty reply still yields the two header rows on their own.
                    List<DeptModel> tempList = new ArrayList<>(list);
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
                    // Rows are appended to deptModels, which getList emptied before it sent the
                    // request.
                    deptModels.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    getPullRefreshListView().onRefreshComplete();
                    setListShown(true);
                }
            }
        });
    }
}
