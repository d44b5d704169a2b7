/*
 * Shows the signed-in user's profile page: photo, real name, this month's reward, and a settings
 * menu whose entries depend on the user's identity. onCreateView keeps one inflated view across
 * re-creations, and onViewCreated builds the menu once from two parallel resource arrays. onResume
 * refreshes the profile and asks StatisticsManager for the monthly reward, which is cached in a
 * field. Menu taps are dispatched by icon resource id to other screens. The password screen is
 * started for a result, and a successful change ends in a forced logout and the login screen.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.manager.zhwk.StatisticsManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.zhwk.User;
import com.torvavio.as.wisdomnf.sys.Constants;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.ui.business.AnalysisReportListActivity;
import com.torvavio.as.wisdomnf.ui.business.adapter.MainBusinessUserAdapter;
import com.torvavio.as.wisdomnf.ui.dialog.NormalDialog1;
import com.torvavio.as.wisdomnf.ui.zhwk.IntegralStatisticsDetailActivity;
import com.torvavio.as.wisdomnf.widget.NormalDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserFrag extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Request code used to start the password-change screen; onActivityResult checks it so that
     * only that screen's result triggers the re-login dialog.
     */
    private final static int RESULT_PWD = 30001;
    MainBusinessUserAdapter adapter;
    @BindView(R.id.image_photo)
    ImageView photoIv;
    @BindView(R.id.text_real_name)
    TextView realNameTv;
    @BindView(R.id.text_1)
    TextView rewardTv;
    @BindView(R.id.listview)
    MyListView listView;
    /**
     * Menu entries actually shown, after filtering by identity; the adapter keeps this same list,
     * so it must not be rebuilt once the adapter exists.
     */
    List<MainBusinessUserAdapter.MenuItem> list = new ArrayList<>();
    /**
     * Last monthly reward received, kept so a re-created view shows it at once; it starts at 0.0,
     * so the label reads "0.0" until the first successful response.
     */
    double reward;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused; a cached view may still be attached to its
        // previous container, and it is detached first because a view that already has a parent
        // cannot be added to another one.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.frag_user, container, false);
            ButterKnife.bind(this, mainView);
        } else if (mainView.getParent() != null) {
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        }
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter guard makes the menu build only once, so returning to this fragment does not
        // append duplicate entries to the list.
        if (adapter == null) {
            String[] strs = getResources().getStringArray(R.array.text_user);
            TypedArray array = getResources().obtainTypedArray(R.array.user_int);

            // Titles and icons are read from two arrays by the same index. Index 0 is kept only
            // for identity 2, and index 3 only for identity 1. For example, identity 1 drops entry
            // 0 and keeps entry 3, so later entries move up by one position.
            for (int i = 0; i < strs.length; i++) {
                if (i == 0 && AccountInfo.getInstance().getCurrentUser().getUserIdentity() != 2) {
                    continue;
                }
                if (i == 3 && AccountInfo.getInstance().getCurrentUser().getUserIdentity() != 1) {
                    continue;
                }
                MainBusinessUserAdapter.MenuItem item = new MainBusinessUserAdapter.MenuItem(array.getResourceId(i, 0), strs[i], null);
                list.add(item);
            }

            adapter = new MainBusinessUserAdapter(getActivity(), list);
            listView.setAdapter(adapter);
            listView.setHeaderDividersEnabled(false);
            listView.setFooterDividersEnabled(false);
            listView.setOnItemClickListener(this);
            listView.setBackgroundColor(0xFFECECEC);

        }
        // These lines run on every view creation, so the underline and the cached reward are
        // restored even when the menu was built earlier.
        rewardTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        adapter.notifyDataSetChanged();
        rewardTv.setText(String.valueOf(reward));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the photo, name and reward are reloaded each time the user
        // comes back to this screen.
        refreshInfo();
    }

    @OnClick(R.id.text_2)
    void onRewardTvClick() {
        startActivity(new Intent(getActivity(), IntegralStatisticsDetailActivity.class));
    }

    void refreshInfo() {
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        ImageLoader.getInstance().displayImage(loginInfo.getUserBean().getPhoto(), photoIv, Constants.USER_PORTRAIT_DISPLAY_OPTIONS);
        realNameTv.setText(loginInfo.getUserBean().getRealName());
        StatisticsManager.getMonthReward(getActivity(), AccountInfo.getInstance().getCurrentUser().getUserBean().getId(), response -> {
            // The reward is taken only when the call succeeded and returned data; it comes from
            // the first User in the list. On failure, the label keeps its previous value.
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                User user = ((List<User>) response.info).get(0);
                reward = user.getReward();
                rewardTv.setText(String.valueOf(reward));
            }
        });
    }

    @OnClick(R.id.btn_ok)
    void onOkBtnClick() {
        final NormalDialog dialog = new NormalDialog(getActivity(), 2);
        dialog.setTitleText(getString(R.string.msg_setting_1));
        dialog.setContentText(getString(R.string.msg_setting_2));
        dialog.setLeftBtnText(getString(R.string.btn_cancel));
        dialog.setRightBtnText(getString(R.string.btn_ok));
        dialog.setRightBtnClickListener(v -> {
            AccountManager.logout();
            Intent intent = new Intent();
            intent.putExtra("info", "logout");
            dialog.dismiss();
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        });
    }

    @OnClick(R.id.view_photo)
    void photoVClick() {
        startActivity(new Intent(getActivity(), ProfileEditActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainBusinessUserAdapter.MenuItem item = (MainBusinessUserAdapter.MenuItem) parent.getItemAtPosition(position);
        // Dispatch uses the icon resource id instead of the position, because the identity filter
        // in onViewCreated shifts positions; ids missing from the switch do nothing.
        switch (item.resId) {
            case R.mipmap.ic_main_business_user_2:
                // Started for a result so that onActivityResult can react to a completed password
                // change.
                startActivityForResult(new Intent(getActivity(), ChangePasswordActivity.class), RESULT_PWD);
                break;
            case R.mipmap.ic_main_business_user_3:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.mipmap.ic_main_business_user_4:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.mipmap.ic_main_business_user_10:
                LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
                // The store page URL is built from the current user's id, department id and
                // department name, appended as query parameters to the configured web address.
                WebViewActivity.startActivity(getActivity(), null, PublicDefine.IP.NFWEBIP.getValue() + "promotion/rakeBackInfo.jsp?userId=" + loginInfo.getUserBean().getId() + "&storeId=" + loginInfo.getDepBean().getId() + "&storeName=" + loginInfo.getUserBean().getDepartmentName(), 0);
                break;
            case R.mipmap.ic_main_business_user_5:
                startActivity(new Intent(getActivity(), BusinessSettingActivity.class));
                break;
            case R.mipmap.ic_main_business_user_6:
                startActivity(new Intent(getActivity(), AnalysisReportListActivity.class));
                break;
            case R.mipmap.ic_red_packet: {
                LoginInfoModel loginInfo2 = AccountInfo.getInstance().getCurrentUser();
                WebView1Activity.startActivity(getActivity(), null, "http://activity.company.example/wx-admin/page/redBag/sendRedBagIndex?userId=" + loginInfo2.getUserBean().getId() + "&storeId=" + loginInfo2.getDepBean().getId() + "&storeName=" + loginInfo2.getUserBean().getDepartmentName(), Color.parseColor("#000000"));
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, or a cancelled password change, is ignored. After a successful
        // change, the user must confirm and is then logged out, sent to the login screen, and the
        // host activity is finished.
        if (requestCode == RESULT_PWD && resultCode == Activity.RESULT_OK) {
            final NormalDialog1 dialog = new NormalDialog1(getActivity(), 1);
            dialog.setContentText(R.string.account_invalidate);
            dialog.setRightBtnText(R.string.btn_ok);
            dialog.setRightBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountManager.logout();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    dialog.dismiss();
                    getActivity().finish();
                }
            });
            //点击外部不允许关闭dialog
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
