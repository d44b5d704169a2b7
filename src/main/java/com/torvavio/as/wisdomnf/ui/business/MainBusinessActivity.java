package com.torvavio.as.wisdomnf.ui.business;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.alibaba.fastjson.JSONArray;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.manager.ActivityManager;
import com.torvavio.as.wisdomnf.manager.StorManager;
import com.torvavio.as.wisdomnf.manager.business.ReportManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.AppVersionModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.StoreModel;
import com.torvavio.as.wisdomnf.model.business.ReportModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.LoginActivity;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.base.BaseFragment;
import com.torvavio.as.wisdomnf.ui.business.dialog.AnalysisReportDialog;
import com.torvavio.as.wisdomnf.ui.dialog.NormalDialog1;
import com.torvavio.as.wisdomnf.ui.dialog.UpdateAppDialogFragment;
import com.torvavio.as.wisdomnf.util.BadgeUtil;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.BadgeView;
import com.torvavio.as.wisdomnf.widget.TabManager;
import com.torvavio.as.wisdomnf.widget.TipView;

import java.util.ArrayList;
import java.util.List;

public class MainBusinessActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * TAB_TITLES, TAB_TAGS, TAB_CLS and radioIds are parallel arrays indexed by tab index. They
     * must keep the same length and order.
     */
    static int[] TAB_TITLES = new int[]{
            R.string.tab_main_business_msg,
            R.string.tab_main_business_accounts,
            R.string.tab_main_business_manage,
            R.string.tab_main_business_user,
    };
    static final int TAB_COUNT = TAB_TITLES.length;
    static String[] TAB_TAGS = new String[]{
            "msg",
            "task",
            "main",
            "user",

    };
    static Class<?>[] TAB_CLS = new Class<?>[]{
            MainBusinessMessageFrag.class,
            MainBusinessAccountsFrag.class,
            MainBusinessManageFrag.class,
            MainBusinessUserFrag.class,

    };
    public static final String KEY_ID = "storeId3";
    static RadioButton[] TAB_BTNS = new RadioButton[TAB_COUNT];
    static BadgeView[] TAB_BADGEVIEW = new BadgeView[TAB_COUNT];
    static int[] COUNT_BADGEVIEW = new int[TAB_COUNT];
    public static int ACTIVITY_UNREAD_COUNT = 0;
    static TipView tipView;
    int mTabIndex;

    TabHost mTabHost;
    TabManager mTabManager;

    public List<StoreModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_business);
        // mTabIndex is 0 on a fresh instance, so the saved index is restored only when the
        // activity is recreated.
        if (savedInstanceState != null && mTabIndex == 0) {
            mTabIndex = savedInstanceState.getInt("tab-index");
        }
        setRightViewClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only tab 0 has a right-view action, which opens the feedback form with type 2.
                switch (mTabIndex) {
                    case 0:
                        Intent intent = new Intent(MainBusinessActivity.this, ManageFeedBackAddActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        break;
                }
            }
        });


        AccountManager.findAppVer(this, (data) -> {
            Response<List<AppVersionModel>> response = (Response<List<AppVersionModel>>) data;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                AppVersionModel model = response.info.get(0);
                // The update dialog appears only when the server's internal version is above the
                // installed version code, for example "12" against 11.
                if (model != null && Utils.parseInteger(model.getInternalVer()) > Utils.getAppVersionCode(MainBusinessActivity.this)) {
                    UpdateAppDialogFragment dialog = UpdateAppDialogFragment.newInstance(model.getPath(), model.getDescription());
                    dialog.show(getSupportFragmentManager(), "update");
                }
            }

        });

        ReportManager.selectFirstReportList(this, AccountInfo.getInstance().getCurrentUser().getAccount(), (data) -> {
            Response<List<ReportModel>> response = (Response<List<ReportModel>>) data;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                List<ReportModel> list = response.info;
                if (list.size() > 0) {
                    ReportModel model = list.get(0);
                    AnalysisReportDialog dialog = new AnalysisReportDialog(MainBusinessActivity.this, model);
                }
            }
        });
        int[] radioIds = new int[]{
                R.id.radio_button0,
                R.id.radio_button1,
                R.id.radio_button2,
                R.id.radio_button3,
        };
        float px = Utils.dpTopx(this, 4);

        for (int i = 0; i < TAB_BTNS.length; i++) {
            // Tab 2 gets a TipView red point instead of a BadgeView, so TAB_BADGEVIEW[2] stays
            // null. setBadgeview skips index 2, and its summing loop skips null entries.
            if (i != 2) {
                RadioButton rb = (RadioButton) findViewById(radioIds[i]);
                rb.setOnCheckedChangeListener(this);
                TAB_BTNS[i] = rb;
                TAB_BADGEVIEW[i] = new BadgeView(this, TAB_BTNS[i]);
                TAB_BADGEVIEW[i].setBadgePosition(7);
                // The int cast happens before the multiply. For example, px = 10.5 gives a margin
                // of 30 horizontally and 10 vertically.
                TAB_BADGEVIEW[i].setBadgeMargin((int) px * 3, (int) px);
            } else {
                RadioButton rb = (RadioButton) findViewById(radioIds[i]);
                rb.setOnCheckedChangeListener(this);
                TAB_BTNS[i] = rb;
                tipView = new TipView(this, TAB_BTNS[i]);
                tipView.setBadgePosition(7);
            }

        }

        // initTabHost must run before updateCurrentFrag, which switches mTabHost by tag. The loop
        // above must also have filled TAB_BTNS first.
        initTabHost();
        updateCurrentFrag();
        registerEMMessage();
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen instead of finishing, so this activity stays in
        // its task.
        Intent setIntent = new Intent(Intent.ACTION_MAIN);
        setIntent.addCategory(Intent.CATEGORY_HOME);
        setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(setIntent);
    }

    @Override
    protected void onNewMessage(List<EMMessage> list) {
        super.onNewMessage(list);
        EMMessage message_t = null;
        for (EMMessage message : list) {
            // Only messages from "notify_new_message" trigger a refresh. If the batch holds
            // several, the last one supplies the toast text.
            if (TextUtils.equals(message.getFrom(), "notify_new_message")) {
                message_t = message;
            }
        }
        if (message_t != null) {
            // The sender's body is treated as a text message.
            String content = ((EMTextMessageBody) message_t.getBody()).getMessage();
            if (!TextUtils.isEmpty(content))
                ToastHelper.show(this, content);
            refreshTabData(0);
            getActivityUnread();
            // The notifier gets the whole batch, but only when a notify message was present.
            EaseUI.getInstance().getNotifier().notify(list);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            int index = -1;
            switch (buttonView.getId()) {
                case R.id.radio_button0:
                    index = 0;
                    break;
                case R.id.radio_button1:
                    index = 1;
                    break;
                case R.id.radio_button2:
                    index = 2;
                    break;
                case R.id.radio_button3:
                    index = 3;
                    break;
                default:
                    break;
            }
            if (index != -1) {
                mTabIndex = index;
                updateCurrentFrag();
            }
        }
    }

    void updateCurrentFrag() {
        for (int i = 0; i < TAB_BTNS.length; i++) {
            // Checking a button that was unchecked fires onCheckedChanged, which calls back here
            // with the same index. The nested pass finds every state already set and fires nothing
            // more, so the recursion stops after one level.
            TAB_BTNS[i].setChecked(i == mTabIndex);
        }
        setTitle(TAB_TITLES[mTabIndex]);
        String fragTag = TAB_TAGS[mTabIndex];
        showBackIv(false);


        if (mTabIndex == 0) {
            setRightImage(R.mipmap.ic_add);
            // The message tab reloads the store list on every switch to it, and that reload then
            // refreshes the tab's fragment.
            getStoreList(null);
        } else if (mTabIndex == 1) {
            showRightView(false);
        } else if (mTabIndex == 2) {
            showRightView(false);
        } else if (mTabIndex == 3) {
            showRightView(false);
        }

        mTabHost.setCurrentTabByTag(fragTag);

    }

    public void setBadgeview(final int index, final int count) {
        // The badge work is posted to the main looper, so callers may be on any thread.
        Handler mainHandler = new Handler(getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                if (index != 2) {
                    TAB_BADGEVIEW[index].setText(count + "");
                    if (count == 0) {
                        TAB_BADGEVIEW[index].hide();
                    } else {
                        if (!TAB_BADGEVIEW[index].isShown()) {
                            TAB_BADGEVIEW[index].show();
                        }
                    }
                    // The launcher badge shows the sum of every tab badge's text. For example,
                    // badges "3" and "2" give 5, and a hidden badge set to "0" adds nothing.
                    int t = 0;
                    for (BadgeView badgeView : TAB_BADGEVIEW) {
                        if (badgeView != null) {
                            t += TextUtils.isEmpty(badgeView.getText()) ? 0 :
                                    Integer.parseInt(badgeView.getText().toString());
                        }
                    }
                    // A total of zero clears the launcher badge and resets the chat notifier. A
                    // failing reset is only logged, so the badge update still completes.
                    if (t == 0) {
                        BadgeUtil.resetBadgeCount(MyApplication.getInstance());
                        try {
                            EaseUI.getInstance().getNotifier().reset();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        BadgeUtil.setBadgeCount(MyApplication.getInstance(), t);
                    }
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    private void initTabHost() {
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        mTabManager = new TabManager(this, getSupportFragmentManager(),
                mTabHost, R.id.realtabcontent);
        for (int i = 0; i < TAB_CLS.length; i++) {
            String title = TAB_TAGS[i];
            Drawable icon = getResources().getDrawable(R.mipmap.ic_launcher);
            mTabManager.addTab(
                    mTabHost.newTabSpec(TAB_TAGS[i]).setIndicator(title, icon),
                    TAB_CLS[i],
                    null);
        }
    }

    void refreshTabData(int tabIndex) {
        // Every tab fragment is expected to be a BaseFragment, found by its tag.
        BaseFragment f = (BaseFragment) mTabManager.findFragmentByTag(TAB_TAGS[tabIndex]);
        f.refreshData();
        // getActivityUnread is asynchronous, so when it is called right after refreshTabData, the
        // red point reflects the count stored by an earlier fetch.
        refreshRedPoint();
    }

    public void getStoreList(final Function<List<StoreModel>> function) {
        StorManager.cstoreList(this, AccountInfo.getInstance().getCurrentUser().getAccount(), (data) -> {
                    Response<List<StoreModel>> response = (Response<List<StoreModel>>) data;
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        if (response.info != null) {
                            // The list is refilled in place, so anyone holding this field sees the
                            // new stores. A null info keeps the previous contents, and the
                            // callback then still receives them.
                            list.clear();
                            list.addAll(response.info);
                            // Store defaults are copied from the first store only while the user
                            // has neither a department id nor a department name. Later calls
                            // therefore never overwrite a department that is already set.
                            if (!list.isEmpty() && AccountInfo.getInstance().getCurrentUser().getUserBean().getDepartmentId() == null && TextUtils.isEmpty(AccountInfo.getInstance().getCurrentUser().getUserBean().getDepartmentName())) {
                                AccountInfo.getInstance().getCurrentUser().setAccountId(list.get(0).getAccountId());
                                AccountInfo.getInstance().getCurrentUser().setOperatorId(list.get(0).getOperatorId());
                                AccountInfo.getInstance().getCurrentUser().getUserBean().setDepartmentId(list.get(0).getDeptId());
                                AccountInfo.getInstance().getCurrentUser().getUserBean().setDepartmentName(list.get(0).getStoreName());
                                AccountInfo.getInstance().getCurrentUser().getUserBean().setStoreId(list.get(0).getStoreId());
                                AccountInfo.getInstance().getCurrentUser().getUserBean().setLoginName(list.get(0).getLoginName());
                            }

                        }
                        // The response may arrive after the user has switched tabs, so the message
                        // tab is refreshed only while it is still current.
                        if (mTabIndex == 0)
                            refreshTabData(mTabIndex);
                        if (function != null) {
                            function.apply(list);
                        }
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 20001 returns "pwd" or "logout". "pwd" needs a confirm tap that cannot be
        // skipped by touching outside. "logout" goes straight to login.
        if (requestCode == 20001 && resultCode == RESULT_OK) {
            if (data != null) {
                String info = data.getStringExtra("info");
                if (info != null) {
                    if (info.equals("pwd")) {
                        NormalDialog1 dialog1 = new NormalDialog1(this, 1);
                        dialog1.setContentText(R.string.account_invalidate);
                        dialog1.setRightBtnText(R.string.btn_ok);
                        dialog1.setRightBtnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(MainBusinessActivity.this, LoginActivity.class));
                                dialog1.dismiss();
                                MainBusinessActivity.this.finish();
                            }
                        });
                        dialog1.setCanceledOnTouchOutside(false);
                    } else if (info.equals("logout")) {
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    }
                }
            }

        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        // After recreation, a user with no identity is sent back to login.
        if (loginInfo != null && loginInfo.getUserIdentity() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The tab index is stored before super so it is part of the saved state.
        outState.putInt("tab-index", mTabIndex);
        super.onSaveInstanceState(outState);
    }

    public void getActivityUnread() {
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        if (loginInfo != null) {
            ActivityManager.activityUnreadCount(this, loginInfo.getAccount(), (data) -> {
                Response<JSONArray> response = (Response<JSONArray>) data;
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    // The count is kept in a static field and is read later by refreshRedPoint.
                    ACTIVITY_UNREAD_COUNT = response.info.getJSONObject(0).getInteger("count");
                }
            });
        }
    }

    public void refreshRedPoint() {
        if (ACTIVITY_UNREAD_COUNT > 0) {
            tipView.show();
        } else {
            tipView.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count is refetched on every resume; the red point updates only at the next
        // refreshRedPoint.
        getActivityUnread();
    }
}
