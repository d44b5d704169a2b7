package com.torvavio.as.wisdomnf.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.torvavio.as.wisdomnf.MainMsgFrag;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.manager.ActivityManager;
import com.torvavio.as.wisdomnf.manager.TaskManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.AppVersionModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.PushTaskModel;
import com.torvavio.as.wisdomnf.model.TaskTypeModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.dialog.UpdateAppDialogFragment;
import com.torvavio.as.wisdomnf.ui.zhwk.MainOrderFrag;
import com.torvavio.as.wisdomnf.util.BadgeUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.BadgeView;
import com.torvavio.as.wisdomnf.widget.LinkageListView;
import com.torvavio.as.wisdomnf.widget.TabManager;
import com.torvavio.as.wisdomnf.widget.TipView;

import java.util.Date;
import java.util.List;

/**
 * 主界面（身份 8 以外）：首页、消息、我的，身份 2 另有点单标签。
 */
public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    static int[] TAB_TITLES = new int[]{
            R.string.tab_main_home,
            R.string.tab_main_msg,
            R.string.tab_main_user,
            R.string.tab_main_order,
    };
    static final int TAB_COUNT = TAB_TITLES.length;
    static String[] TAB_TAGS = new String[]{
            "main",
            "msg",
            "user",
            "order",
    };
    static Class<?>[] TAB_CLS = new Class<?>[]{
            MainFrag.class,
            MainMsgFrag.class,
            UserFrag.class,
            MainOrderFrag.class,
    };
    static final int PAGE_SIZE = 20;
    static final int RESULT_SETTING = 30002;
    static RadioButton[] TAB_BTNS = new RadioButton[TAB_COUNT];
    static BadgeView msgBadgeView;
    static TipView tipView;
    public static int ACTIVITY_UNREAD_COUNT = 0;
    // 紧急、固定、机动任务的角标数
    public static int MESSAGE_EMERGENCY_TASK = 0;
    public static int MESSAGE_TASK_STABLE_COUNT = 0;
    public static int MESSAGE_TASK_FLEXIBLE_COUNT = 0;
    int mTabIndex;

    TabHost mTabHost;
    TabManager mTabManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState != null && mTabIndex == 0) {
            mTabIndex = savedInstanceState.getInt("tab-index");
        }

        AccountManager.findAppVer(this, response -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                AppVersionModel model = ((List<AppVersionModel>) response.info).get(0);
                if (model != null && Utils.parseInteger(model.getInternalVer()) > Utils.getAppVersionCode(MainActivity.this)) {
                    UpdateAppDialogFragment dialog = UpdateAppDialogFragment.newInstance(model.getPath(), model.getDescription());
                    dialog.show(getSupportFragmentManager(), "update");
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
            RadioButton rb = (RadioButton) findViewById(radioIds[i]);
            rb.setOnCheckedChangeListener(this);
            TAB_BTNS[i] = rb;
        }
        TAB_BTNS[3].setVisibility(AccountInfo.getInstance().getCurrentUser().getUserIdentity() == 2 ? View.VISIBLE : View.GONE);
        // 首页标签显示活动红点，消息标签显示未读数
        tipView = new TipView(this, TAB_BTNS[0]);
        tipView.setBadgePosition(7);
        msgBadgeView = new BadgeView(this, TAB_BTNS[1]);
        msgBadgeView.setBadgePosition(7);
        msgBadgeView.setBadgeMargin((int) px * 3, (int) px);

        // 我的：右上角进入设置
        setRightTextViewClickListener(v -> startActivityForResult(new Intent(this, SettingActivity.class), RESULT_SETTING));
        initTabHost();
        updateCurrentFrag();
        registerEMMessage();
    }

    @Override
    public void onBackPressed() {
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
            if (TextUtils.equals(message.getFrom(), "notify_new_message")) {
                message_t = message;
            }
        }
        if (message_t != null) {
            String content = ((EMTextMessageBody) message_t.getBody()).getMessage();
            if (!TextUtils.isEmpty(content))
                ToastHelper.show(this, content);
            getMessageList(0, PAGE_SIZE);
            getActivityUnread();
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
            TAB_BTNS[i].setChecked(i == mTabIndex);
        }
        setTitle(TAB_TITLES[mTabIndex]);
        showBackIv(false);
        showRightView(false);
        if (mTabIndex == 2) {
            setRightText(R.string.activity_setting);
        }

        mTabHost.setCurrentTabByTag(TAB_TAGS[mTabIndex]);
        if (mTabIndex == 1) {
            getMessageList(0, PAGE_SIZE);
        }
    }

    void setBadgeview(int count) {
        msgBadgeView.setText(count + "");
        if (count == 0) {
            msgBadgeView.hide();
            BadgeUtil.resetBadgeCount(MyApplication.getInstance());
            try {
                EaseUI.getInstance().getNotifier().reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!msgBadgeView.isShown()) {
                msgBadgeView.show();
            }
            BadgeUtil.setBadgeCount(MyApplication.getInstance(), count);
        }
    }

    private void initTabHost() {
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        mTabManager = new TabManager(this, getSupportFragmentManager(),
                mTabHost, R.id.realtabcontent);
        for (int i = 0; i < TAB_CLS.length; i++) {
            Drawable icon = getResources().getDrawable(R.mipmap.ic_launcher);
            mTabManager.addTab(
                    mTabHost.newTabSpec(TAB_TAGS[i]).setIndicator(TAB_TAGS[i], icon),
                    TAB_CLS[i],
                    null);
        }
    }

    /**
     * 刷新消息页：紧急任务(list3)、固定任务(list1)、机动任务(list2)整表重取，消息(list4)分页；
     * rowStart 为 0 时消息从头重取。消息页未显示时只刷新未读角标。
     */
    public void getMessageList(int rowStart, int pageSize) {
        MainMsgFrag frag = (MainMsgFrag) mTabManager.findFragmentByTag(TAB_TAGS[1]);
        boolean shown = frag != null && frag.getView() != null;
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        if (shown) {
            TaskManager.getEmergencyTask(this, loginInfo.getAccountId(), Utils.getDate(new Date(), "yyyy-MM-dd"), (Response response) -> {
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    frag.list3.clear();
                    MESSAGE_EMERGENCY_TASK = 0;
                    if (response.info != null) {
                        for (PushTaskModel model : (List<PushTaskModel>) response.info) {
                            frag.list3.add(model);
                            // 未完成的紧急任务计入角标
                            if (model.getIsDone() == null || model.getIsDone() != 2) {
                                MESSAGE_EMERGENCY_TASK++;
                            }
                        }
                    }
                }
                frag.refresh();
            });
            // 任务分组只对店长（身份 2）显示，其他身份没有门店
            if (loginInfo.getUserIdentity() == 2) {
                getTaskList(frag, loginInfo.getDepBean().getId(), 0);
                getTaskList(frag, loginInfo.getDepBean().getId(), 1);
            }
        }
        AccountManager.getMessageList(this, loginInfo.getAccountId(), pageSize, rowStart, null, (Response response) -> {
            int unreadCount = 0;
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                if (shown && rowStart == 0) {
                    frag.list4.clear();
                }
                if (shown && response.info != null) {
                    frag.list4.addAll((List) response.info);
                }
                if (response.extra != null) {
                    unreadCount = ((JSONObject) response.extra).getIntValue("unreadCount");
                }
            }
            setBadgeview(unreadCount);
            if (shown) {
                frag.refresh();
            }
        });
    }

    /**
     * properties 0 为固定任务(list1)，1 为机动任务(list2)；角标为各任务 count 之和。
     */
    private void getTaskList(MainMsgFrag frag, Integer storId, int properties) {
        TaskManager.taskType_findNormalAsMsg(this, storId, properties, (Response response) -> {
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                List<Object> list = properties == 0 ? frag.list1 : frag.list2;
                int count = 0;
                list.clear();
                if (response.info != null) {
                    for (TaskTypeModel model : (List<TaskTypeModel>) response.info) {
                        list.add(model);
                        count += model.getCount();
                    }
                }
                if (properties == 0) {
                    MESSAGE_TASK_STABLE_COUNT = count;
                } else {
                    MESSAGE_TASK_FLEXIBLE_COUNT = count;
                }
            }
            frag.refresh();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 消息页经 getActivity() 启动的页面，结果转给消息页处理
        if (requestCode == 10001 || requestCode == 20004 || requestCode == 20005) {
            MainMsgFrag frag = (MainMsgFrag) mTabManager.findFragmentByTag(TAB_TAGS[1]);
            if (frag != null) {
                frag.onActivityResult(requestCode, resultCode, data);
            }
        }
        // 点单页经 getActivity() 启动的结算页和图片预览
        if (requestCode == MainOrderFrag.REQUEST_COMPLETE || requestCode == LinkageListView.REQUEST_DISPLAY) {
            Fragment frag = mTabManager.findFragmentByTag(TAB_TAGS[3]);
            if (frag != null) {
                frag.onActivityResult(requestCode, resultCode, data);
            }
        }
        // 设置页退出登录或改了密码：重新登录
        if (requestCode == RESULT_SETTING && resultCode == RESULT_OK) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        if (loginInfo != null && loginInfo.getUserIdentity() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("tab-index", mTabIndex);
        super.onSaveInstanceState(outState);
    }

    public void getActivityUnread() {
        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        if (loginInfo != null) {
            ActivityManager.activityUnreadCount(this, loginInfo.getAccount(), response -> {
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    ACTIVITY_UNREAD_COUNT = ((JSONArray) response.info).getJSONObject(0).getInteger("count");
                    refreshRedPoint();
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
        getActivityUnread();
    }
}
