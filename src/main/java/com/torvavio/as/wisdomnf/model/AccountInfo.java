/*
 * Keeps a single, lazily created holder of the current user. init reads the account saved under
 * the AUTO_LOGIN preferences, loads its LoginInfoModel through DBTools and passes the account to
 * ConfigUtil. The current-user accessors then read or replace that user.
 */
package com.torvavio.as.wisdomnf.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torvavio.as.wisdomnf.manager.dbmanager.DBTools;
import com.torvavio.as.wisdomnf.util.ConfigUtil;
import com.torvavio.as.wisdomnf.util.LogUtil;

public class AccountInfo {

    private static AccountInfo instance;
    private LoginInfoModel loginInfo;

    public static synchronized AccountInfo getInstance() {
        if (instance == null) {
            instance = new AccountInfo();
        }
        return instance;
    }

    /**
     * Only drops the static reference. The next getInstance call builds a new holder whose user is
     * null until init or setCurrentUser runs.
     */
    public static synchronized void releaseInstance() {
        instance = null;
    }

    public void init(Context mContext) {
        LogUtil.e("AccountInfo", "init");
        String account = mContext.getSharedPreferences("AUTO_LOGIN", Context.MODE_PRIVATE).getString("AUTO_ACCOUNT", null);
        LogUtil.e("AccountInfo", "account=" + account);
        // With no saved account, loginInfo and ConfigUtil are left untouched.
        if (account != null) {
            loginInfo = DBTools.queryLoginInfoByAccount(account);
            LogUtil.e("AccountInfo", "loginInfo=" + JSON.toJSONString(loginInfo));
            ConfigUtil.init(account);

        }
    }


    public LoginInfoModel getCurrentUser() {
        return loginInfo;
    }

    public void setCurrentUser(LoginInfoModel loginInfoModel) {
        loginInfo = loginInfoModel;
    }

}
