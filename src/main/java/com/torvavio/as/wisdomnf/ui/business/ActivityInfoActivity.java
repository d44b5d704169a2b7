/*
 * Shows one activity's details in two tabs backed by a ViewPager, and passes the ActivityModel
 * received in the intent to both fragments as their "model" argument. refreshData runs on every
 * resume and on each tab selection after the first resume. Only when the second tab is selected
 * does it fetch statistics for the current user's store and this activity. It then splits the
 * first JSON object of the reply into a recharge total, a recharge list and a prize list, and
 * hands them in a Bundle to the selected fragment.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.business.ActivityManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.business.ActivityModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.ui.zhwk.adapter.MainOrderAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 活动详情
 */
public class ActivityInfoActivity extends BaseActivity {

    private static final String PARAM_MODEL = "ActivityInfoActivity:model";

    /**
     * The model is read back with getSerializableExtra, so ActivityModel must travel as a
     * Serializable.
     */
    public static void startActivity(Activity activity, ActivityModel model) {
        Intent intent = new Intent(activity, ActivityInfoActivity.class);
        intent.putExtra(PARAM_MODEL, model);
        activity.startActivity(intent);
    }

    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    MainOrderAdapter adapter;
    List<Fragment> fragments = new ArrayList<>();

    ActivityModel model;
    /**
     * Stays true until the first onResume has fetched, so tab selections made while the tabs are
     * set up do not start an extra request.
     */
    boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_info);
        setTitle(R.string.activity_activity);
        // Must run before tabLayout or viewPager is used below.
        ButterKnife.bind(this);
        model = (ActivityModel) getIntent().getSerializableExtra(PARAM_MODEL);
        String[] titles = getResources().getStringArray(R.array.text_activity_info);

        // Order must match the titles array; index 1 is the tab refreshData loads data for.
        fragments.add(new ActivityInfoFrag1());
        fragments.add(new ActivityInfoFrag2());

        // Each fragment gets its own Bundle, holding the same model reference.
        for (Fragment frag : fragments) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", model);
            frag.setArguments(bundle);
        }

        adapter = new MainOrderAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        viewPager.setAdapter(adapter);
        // Registered before setupWithViewPager, so selections made while tabs are populated also
        // arrive here; firstLoad turns those into no-ops.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!firstLoad) {
                    refreshData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        // From now on, switching tabs triggers refreshData.
        firstLoad = false;
    }

    void refreshData() {
        // Only tab index 1 has data to fetch; selecting tab 0 does nothing here.
        if (tabLayout.getSelectedTabPosition() == 1) {
            // Requires a logged-in user with a store id and a model from the launching intent.
            ActivityManager.getActivityStatisticsList(this, AccountInfo.getInstance().getCurrentUser().getUserBean().getStoreId(), model.getActivityId(), o -> {
                Response response = (Response) o;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    ArrayList<ActivityModel> list1 = new ArrayList<>();
                    ArrayList<ActivityModel> list2 = new ArrayList<>();
                    String rechargeTotal = null;
                    if (response.info != null) {
                        // The reply is expected to be a JSONArray, and only its first object is
                        // read.
                        JSONObject jsonObject = ((JSONArray) response.info).getJSONObject(0);
                        // A parse failure is only printed; whatever lists were filled before it
                        // are still sent below.
                        try {
                            if (jsonObject.containsKey("rechargeTotal")) {
                                rechargeTotal = jsonObject.getString("rechargeTotal");
                            }
                            if (jsonObject.containsKey("rechargeList")) {
                                list1.addAll(JSON.parseArray(jsonObject.getString("rechargeList"), ActivityModel.class));
                            }
                            if (jsonObject.containsKey("prizeList")) {
                                list2.addAll(JSON.parseArray(jsonObject.getString("prizeList"), ActivityModel.class));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Keys "list1", "list2" and optional "rechargeTotal" are the ones
                        // ActivityInfoFrag2.refreshData reads; the total is left out when absent
                        // so the fragment keeps its current text.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list1", list1);
                        bundle.putSerializable("list2", list2);
                        if (rechargeTotal != null) {
                            bundle.putString("rechargeTotal", rechargeTotal);
                        }
                        ((BaseFragment)fragments.get(tabLayout.getSelectedTabPosition())).refreshData(bundle);
                    }
                }
            });
        }
    }
}
