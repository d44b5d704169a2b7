/*
 * Shows the management menu as a grid and opens a screen for the tapped entry. onResume rebuilds
 * the entries from ICONS and the name array each time, leaving out reward management when the
 * current user's bonus setting is not 1. onItemClick then picks the screen by the tapped entry's
 * icon id rather than by its position.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.ui.RewardManageActivity;
import com.torvavio.as.wisdomnf.ui.StorActivity;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.ui.business.adapter.MainBusinessManageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理页：宫格菜单，与 text_main_business_manage 按序对应；活动中心有未读时显示红点，未开通奖励的门店不显示奖励管理
 */
public class MainBusinessManageFrag extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Kept in the same order as the text_main_business_manage names. Each icon id is also the key
     * that onItemClick switches on, so the ids must stay distinct.
     */
    static final int[] ICONS = {
            R.mipmap.ic_stor,
            R.mipmap.ic_store_user_info_default,
            R.mipmap.ic_main_business_message_5,
            R.mipmap.ic_award_record,
            R.mipmap.ic_logo_activity_center,
            R.mipmap.ic_main_business_message_7,
            R.mipmap.ic_main_business_manage_4,
    };

    @BindView(R.id.view_grid)
    GridView gridView;

    MainBusinessManageAdapter adapter;
    List<MainBusinessManageAdapter.MenuItem> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.frag_main_business_manage, container, false);
            ButterKnife.bind(this, mainView);
        } else if (mainView.getParent() != null) {
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        }
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 适配器把 context 转成 MainBusinessActivity
        adapter = new MainBusinessManageAdapter(getActivity(), list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] names = getResources().getStringArray(R.array.text_main_business_manage);
        // Rebuilt on every resume, so a change to the bonus setting shows the next time the page
        // appears.
        list.clear();
        for (int i = 0; i < ICONS.length; i++) {
            // Skipping keeps i as the shared index into ICONS and names, so each name stays
            // matched to its icon. With the bonus off, the grid has six entries and every later
            // position shifts by one.
            if (ICONS[i] == R.mipmap.ic_award_record && AccountInfo.getInstance().getCurrentUser().getBonusOn() != 1) {
                continue;
            }
            list.add(new MainBusinessManageAdapter.MenuItem(ICONS[i], names[i]));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read through the adapter, because positions shift when the reward entry is left out.
        MainBusinessManageAdapter.MenuItem item = (MainBusinessManageAdapter.MenuItem) parent.getItemAtPosition(position);
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        switch (item.resId) {
            case R.mipmap.ic_stor:
                StorActivity.startActivity(getActivity(), loginInfo.getAccountId(), loginInfo.getUserBean().getDepartmentId());
                break;
            // The store user, reward, activity center, notice and feedback entries open their
            // screens with plain intents and no extras.
            case R.mipmap.ic_store_user_info_default:
                startActivity(new Intent(getActivity(), StoreUserInfoAddActivity.class));
                break;
            case R.mipmap.ic_main_business_message_5:
                // The task screen gets a department built from the logged-in user's account id,
                // department id and department name.
                DeptModel dept = new DeptModel();
                dept.setAccountId(loginInfo.getAccountId());
                dept.setId(loginInfo.getUserBean().getDepartmentId());
                dept.setdName(loginInfo.getUserBean().getDepartmentName());
                TaskBusinessActivity.startActivity(getActivity(), dept, true);
                break;
            case R.mipmap.ic_award_record:
                startActivity(new Intent(getActivity(), RewardManageActivity.class));
                break;
            case R.mipmap.ic_logo_activity_center:
                startActivity(new Intent(getActivity(), ActivityActivity.class));
                break;
            case R.mipmap.ic_main_business_message_7:
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.mipmap.ic_main_business_manage_4:
                startActivity(new Intent(getActivity(), ManageFeedBackActivity.class));
                break;
        }
    }
}
