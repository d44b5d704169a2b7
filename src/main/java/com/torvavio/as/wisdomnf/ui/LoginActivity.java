/*
 * Login screen that pre-fills the last saved account from the "AUTO_LOGIN" preferences and sends
 * the entered account and password to AccountManager.login. The login callback decides from the
 * current user's identity and check values whether the screen closes. The screen also opens
 * password recovery, and it closes when a result for request 20001 comes back OK.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.business.ForgotPasswordActivity;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.text_account)
    EditText accountTv;
    @BindView(R.id.text_password)
    EditText passwordTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowToolbar(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Bound after setContentView, because the binding looks the fields up in the window's
        // views.
        ButterKnife.bind(this);

        // Only the account is restored; the password field always starts empty.
        SharedPreferences sp = getSharedPreferences("AUTO_LOGIN", MODE_PRIVATE);
        String autoAccount = sp.getString("AUTO_ACCOUNT", null);
        if (autoAccount != null) {
            accountTv.setText(autoAccount);
        }
    }

    @OnClick(R.id.btn_login)
    void loginBtnClick() {
        // The account is checked before the password, so at most one toast appears per tap.
        if (TextUtils.isEmpty(accountTv.getText().toString())) {
            ToastHelper.show(LoginActivity.this, R.string.login_account_error);
        } else if (TextUtils.isEmpty(passwordTv.getText().toString())) {
            ToastHelper.show(LoginActivity.this, R.string.login_password_error);
        } else {

            AccountManager.login(this, accountTv.getText().toString(), passwordTv.getText().toString(), new Function() {
                @Override
                public void apply(Object value) {
                    Response response = (Response) value;
                    // Any other error code leaves the screen open with the user's input in place.
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
                        // A null current user also keeps the screen open; an identity other than
                        // 8, for example 3, always closes it.
                        if (loginInfo != null && ((loginInfo.getUserIdentity() != 8) || (loginInfo.getUserIdentity() == 8 && loginInfo.getCheckIdentity() != 0 && loginInfo.getCheckIdentity() != 1))) {
                            //身份为8且审核状态为0或1时不关闭登录界面
                            finish();
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.text_1)
    void onForgotPwdClick() {
        Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 20001 with RESULT_OK closes the screen; every other result is ignored.
        if (requestCode == 20001) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }
}
