/*
 * Acts as a launch screen. It closes itself if the task already has a root activity, clears three
 * stored store ids, and then, on a later turn of the message loop, either opens login or signs in
 * again with the saved account and password. A failed sign-in logs out and opens login. Every path
 * that gets past the root check finishes this activity.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.LogUtil;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs.
        setShowToolbar(false);
        super.onCreate(savedInstanceState);
        LogUtil.e("WelcomeActivity","isTaskRoot,"+isTaskRoot());
        // Launched on top of an existing task, for example by tapping the launcher again, it
        // closes without showing anything.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_welcome);
        PreferenceUtil.remove("storeId");
        PreferenceUtil.remove("storeId2");
        PreferenceUtil.remove("storeId3");
        // The 1 ms delay moves the account check out of onCreate to a later message.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
                if (loginInfo == null) {
                    startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                    finish();
                }else {
                    AccountManager.login(WelcomeActivity.this, loginInfo.getAccount(), loginInfo.getPassword(), state -> {
                        // The callback's state is assumed to be a Response; any other type would
                        // throw here.
                        Response response=(Response)  state;
                        if(response.errorCode!= PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()){
                            AccountManager.logout();
                            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                        }
                        // The activity finishes on success as well, and nothing else is started
                        // here in that case.
                        finish();
                    });
                }
            }
        }, 1);
    }
}
