/*
 * Wraps the account, password, message, app-version, identity-check and wallet calls to the server
 * as static methods. Each method builds a fastjson body, appends an endpoint name to the
 * NFSERVERIP base address, and hands a Param to the shared BaseManager instance through get or
 * post. The Param can carry a model class for parsing the response, plus the caller's callback.
 * Only login acts on the response itself: it stores the current user in AccountInfo, persists it
 * through DBTools, logs into chat through EasemodUtil and chooses the next screen. logout is the
 * local counterpart that clears that state and the cached store ids.
 */
package com.torvavio.as.wisdomnf.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.manager.dbmanager.DBTools;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.AppVersionModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.MessageModel;
import com.torvavio.as.wisdomnf.model.UserModel;
import com.torvavio.as.wisdomnf.model.WalletInfoModel;
import com.torvavio.as.wisdomnf.model.WalletTransferModel;
import com.torvavio.as.wisdomnf.model.WalletWithdrawModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.MainActivity;
import com.torvavio.as.wisdomnf.ui.PayPasswordLoginActivity;
import com.torvavio.as.wisdomnf.ui.WebView1Activity;
import com.torvavio.as.wisdomnf.ui.business.MainBusinessActivity;
import com.torvavio.as.wisdomnf.ui.business.ScanIDCardActivity;
import com.torvavio.as.wisdomnf.util.ConfigUtil;
import com.torvavio.as.wisdomnf.util.EasemodUtil;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.util.List;

/**
 * 账号管理
 */
public class AccountManager extends BaseManager {
    /**
     * Request code passed to startActivityForResult when login sends the user to ID-card scanning
     * or the web page first, so the calling Activity can match the result in its onActivityResult.
     */
    public static final int REQUEST_LOGIN = 20001;

    /**
     * Sends the user name and password, parses the reply as LoginInfoModel entries and routes the
     * user from the first entry; the caller's callback runs after that routing on success and
     * failure alike, so it should not repeat the navigation.
     */
    public static void login(final Activity context, final String account, final String password, Function<Response> result) {
        final JSONObject jsonObject  = new JSONObject();
        jsonObject.put("userName", account);
        jsonObject.put("password", password);

        getInstance().get(new Param.ParamBuilder()
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "login.do")
                .setContext(context)
                .setJsonObject(jsonObject)
                .setClazz(LoginInfoModel.class)
                .setHttpResult(response -> {
                    // Only the success code leads to any user state being stored; any other code
                    // just shows the server message.
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        List<LoginInfoModel> list = (List<LoginInfoModel>) response.info;
                        // A successful response with a null or empty list stores nothing and opens
                        // no screen, but the callback below still fires.
                        if (list != null && list.size() > 0) {
                            // Identity 8 takes the business path, where identity and pay-password
                            // checks decide the screen; every other identity goes straight to
                            // MainActivity.
                            if (list.get(0).getUserIdentity() == 8) {
                                // The user and typed password are kept in memory before the
                                // checks, but on the checkIdentity 0 and 1 branches nothing is
                                // written to the database and no chat login happens.
                                AccountInfo.getInstance().setCurrentUser(list.get(0));
                                AccountInfo.getInstance().getCurrentUser().setPassword(password);
                                // checkIdentity 0 opens ID-card scanning, 1 opens the web page,
                                // any other value continues; e.g. checkIdentity 2 with
                                // checkPayPassword 0 saves the account, logs into chat, shows the
                                // message and opens PayPasswordLoginActivity.
                                if (list.get(0).getCheckIdentity() == 0) {
                                    context.startActivityForResult(new Intent(context, ScanIDCardActivity.class), REQUEST_LOGIN);
                                } else if (list.get(0).getCheckIdentity() == 1) {
                                    context.startActivityForResult(new Intent(context, WebView1Activity.class), REQUEST_LOGIN);
                                } else {
                                    DBTools.saveAccountInfo(AccountInfo.getInstance().getCurrentUser());
                                    // Business users log into chat with the login name from the
                                    // nested user bean, while other users use their account id as
                                    // a string.
                                    EasemodUtil.getInstance().login(list.get(0).getUserBean().getLoginName(), "<password>");

                                    ToastHelper.show(MyApplication.getInstance(), response.getMessage());

                                    // Boxed value: the null check must come first because
                                    // comparing with 0 unboxes it; values other than null, 0 or 1
                                    // open no screen.
                                    Integer checkPayPassword = list.get(0).getCheckPayPassword();
                                    if (checkPayPassword == null) {
                                        ToastHelper.show("支付密码信息错误.");
                                    } else if (checkPayPassword == 0) {
                                        context.startActivity(new Intent(context, PayPasswordLoginActivity.class));
                                    } else if (checkPayPassword == 1) {
                                        context.startActivity(new Intent(context, MainBusinessActivity.class));
                                    }
                                }
                            } else {
                                // Non-business users skip the identity checks and are saved and
                                // logged into chat right away.
                                AccountInfo.getInstance().setCurrentUser(list.get(0));
                                AccountInfo.getInstance().getCurrentUser().setPassword(password);
                                DBTools.saveAccountInfo(AccountInfo.getInstance().getCurrentUser());
                                EasemodUtil.getInstance().login(String.valueOf(AccountInfo.getInstance().getCurrentUser().getAccountId()), "<password>");

                                ToastHelper.show(MyApplication.getInstance(), response.getMessage());
                                context.startActivity(new Intent(context, MainActivity.class));
                            }
                            // Runs for both identity paths once a non-empty list arrives,
                            // including when an identity screen was opened instead of a main
                            // screen.
                            ConfigUtil.init(account);
                        }
                    } else {
                        ToastHelper.show(MyApplication.getInstance(), response.getMessage());
                    }
                    // result may be null, in which case login performs only its own handling.
                    if (result != null) {
                        result.apply(response);
                    }
                })
                .build());
    }

    /**
     * identity 8 selects the partner password endpoint and any other value the regular one; it is
     * unboxed in that comparison, so callers pass a non-null value. No model class is set for the
     * response.
     */
    public static void changePassword(Context context, String account, String oldPwd, String newPwd, Integer identity, Function<Response> result) {
        final JSONObject jsonObject  = new JSONObject();
        jsonObject.put("userName", account);
        jsonObject.put("oldPwd", oldPwd);
        jsonObject.put("newPwd", newPwd);

        getInstance().post(new Param.ParamBuilder()
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + ((identity == 8) ? "parternerAccount_changePassword.do" : "changePassword.do"))
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setContext(context)
                .build());
    }

    /**
     * Resets a password with a verification code; the body keys are account, password and
     * vertCode, unlike changePassword's userName, oldPwd and newPwd.
     */
    public static void forgotPassword(Context context, String account, String password, String vertCode, Function<Response> result) {
        final JSONObject jsonObject  = new JSONObject();
        jsonObject.put("account", account);
        jsonObject.put("password", password);
        jsonObject.put("vertCode", vertCode);

        getInstance().post(new Param.ParamBuilder()
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "changePwd.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setContext(context)
                .build());
    }

    /**
     * Local only, no request is sent; it requires a current user because that user's account is
     * read to clear the stored record.
     */
    public static void logout() {
        // Must run before releaseInstance, because the account name is taken from the current
        // AccountInfo user.
        DBTools.clearAccountInfo(AccountInfo.getInstance().getCurrentUser().getAccount());
        AccountInfo.releaseInstance();

        EasemodUtil.getInstance().logout();

        // Removes all three cached store ids so a later login does not read the previous account's
        // values.
        PreferenceUtil.remove("storeId");
        PreferenceUtil.remove("storeId2");
        PreferenceUtil.remove("storeId3");
    }

    /**
     * rowStart and pageSize are passed through unchanged for the server to page by, and type
     * selects the message kind sent in the body; entries are parsed as MessageModel.
     */
    public static void getMessageList(Context context, Integer accountId, Integer pageSize, Integer rowStart, Integer type, Function<Response> result) {
        final JSONObject jsonObject  = new JSONObject();
        jsonObject.put("accountId", accountId);
        jsonObject.put("rowStart", rowStart);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("type", type);

        getInstance().get(new Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "getMessageList.do")
                .setJsonObject(jsonObject)
                .setClazz(MessageModel.class)
                .setHttpResult(result)
                .build());
    }

    public static void updateUserInfo(Context context, UserModel model, Function<Response> result) {
        // Round-trips the model through fastjson so every field it serializes becomes a body field
        // without listing them by hand; adding a field to UserModel changes the request.
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(model));

        getInstance().post(new Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "updateUserInfo.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .build());
    }

    public static void findAppVer(Context context, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        // The type is fixed at 0 for every caller; the result is parsed as AppVersionModel.
        jsonObject.put("type", 0);

        getInstance().get(new Param.ParamBuilder()
                .setContext(context)
                .setClazz(AppVersionModel.class)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "getAppVersion.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .build());
    }

    /**
     * viewRemark is not part of the body; it goes to the Param builder alongside the request,
     * while account and type form the body.
     */
    public static void getVertcode(Context context, String account, String viewRemark, Integer type, Function<Response> result) {
        final JSONObject jsonObject  = new JSONObject();
        jsonObject.put("account", account);
        jsonObject.put("type", type);

        getInstance().get(new Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "get_vertcode.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setViewRemark(viewRemark)
                .build());
    }

    /**
     * idcard is sent under the key idCardNum, together with storeId as an Integer, the user's name
     * and the verification code.
     */
    public static void checkIdcard(Context context, String account, String userName, String idcard, String vertCode, Integer storeId, Function<Response> result) {
        final JSONObject jsonObject  = new JSONObject();
        jsonObject.put("account", account);
        jsonObject.put("storeId", storeId);
        jsonObject.put("userName", userName);
        jsonObject.put("idCardNum", idcard);
        jsonObject.put("vertCode", vertCode);

        getInstance().post(new Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "check_idcard.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .build());
    }

    /**
     * Sends only the account.
     */
    public static void agree(Context context, String account, Function<Response> result) {
        final JSONObject jsonObject  = new JSONObject();
        jsonObject.put("account", account);

        getInstance().post(new Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "agree.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .build());
    }

    /**
     * Creates a pay password; the key is spelled passWard, the same spelling
     * changePayPasswordWithValiCode uses, and the phone number goes under cellphone.
     */
    public static void changePayPasswordForLogin(Context context, String passWard, String cellphone , Function<Response> result){
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("passWard" , passWard);
        jsonObject.put("cellphone", cellphone);

        getInstance().post(new Param.ParamBuilder()
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "createPayPwd.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setContext(context)
                .build());
    }
    /**
     * Posts only the phone number to vertcode.do, under the key cellphone and without the type
     * field that getVertcode sends.
     */
    public static void getValiCodeForChangePayPassword(Context context , String cellphone ,Function<Response> result) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("cellphone" , cellphone);
        getInstance().post(new Param.ParamBuilder()
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "vertcode.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setContext(context)
                .build());
    }

    /**
     * Uses the same passWard and cellphone keys as changePayPasswordForLogin, plus verCode, posted
     * to changePayPwd.do.
     */
    public static void changePayPasswordWithValiCode(Context context , String passWard , String cellphone, String verCode ,Function<Response> result) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("verCode" ,verCode );
        jsonObject.put("cellphone", cellphone);
        jsonObject.put("passWard" , passWard);

        getInstance().post(new Param.ParamBuilder()
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "changePayPwd.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setContext(context)
                .build());
    }

    /**
     * endTime is optional: TextUtils.isEmpty treats null and "" alike, so in either case the key
     * is left out and only walletId is sent; the result is parsed as WalletWithdrawModel.
     */
    public static void walletWithdraw(Context context, String walletId, String endTime, Function<Response> result) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("walletId", walletId);

        if (!TextUtils.isEmpty(endTime)) {
            jsonObject.put("endTime", endTime);
        }

        getInstance().post(new Param.ParamBuilder()
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "wallet_withdraw.do")
                .setJsonObject(jsonObject)
                .setClazz(WalletWithdrawModel.class)
                .setHttpResult(result)
                .setContext(context)
                .build());
    }

    /**
     * Unlike walletWithdraw, endTime is always put into the body; money and passwd go as the
     * strings given, and the result is parsed as WalletTransferModel.
     */
    public static void walletTransfer(Context context, String walletId, String money, String passwd, String endTime, Function<Response> result) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("walletId", walletId);
        jsonObject.put("money", money);
        jsonObject.put("passwd", passwd);
        jsonObject.put("endTime", endTime);

        getInstance().post(new Param.ParamBuilder()
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "wallet_transfer.do")
                .setJsonObject(jsonObject)
                .setClazz(WalletTransferModel.class)
                .setHttpResult(result)
                .setContext(context)
                .build());
    }

    /**
     * storeId is sent as a string here, while checkIdcard sends it as an Integer; the result is
     * parsed as WalletInfoModel.
     */
    public static void walletInfo(Context context, String storeId, Function<Response> result) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId", storeId);

        getInstance().post(new Param.ParamBuilder()
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "wallet_info.do")
                .setJsonObject(jsonObject)
                .setClazz(WalletInfoModel.class)
                .setHttpResult(result)
                .setContext(context)
                .build());
    }
}
