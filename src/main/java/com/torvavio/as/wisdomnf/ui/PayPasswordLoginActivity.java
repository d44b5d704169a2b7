/*
 * Lets a logged-in user set a pay password and, once the server accepts it, moves on to the
 * business main screen. commitClick validates both entries with checkPayPassword, then sends the
 * password with the current user's cellphone through AccountManager. The response message is shown
 * in every case, but only the success code starts the main screen and finishes this one.
 * checkPayPassword is static and package-visible, so the reset screen applies the same rule.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.business.MainBusinessActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;

/**
 * 登录后首次设置支付密码，成功后进入商家主界面。
 */
public class PayPasswordLoginActivity extends BaseActivity {
    @BindView(R.id.edit_1)
    EditText passwordEdit1;
    @BindView(R.id.edit_2)
    EditText passwordEdit2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password_login);
        setTitle(R.string.activity_pay_password_login);
        // Binding must come after setContentView so the edit fields and the commit button exist in
        // the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_commit)
    void commitClick() {
        String password = passwordEdit1.getText().toString();
        if (!checkPayPassword(password, passwordEdit2.getText().toString())) {
            return;
        }
        // Requires a current user with a user bean; the chain is dereferenced without checks.
        String cellphone = AccountInfo.getInstance().getCurrentUser().getUserBean().getCellphone();
        AccountManager.changePayPasswordForLogin(this, password, cellphone, response -> {
            ToastHelper.show(this, response.getMessage(this));
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                startActivity(new Intent(this, MainBusinessActivity.class));
                finish();
            }
        });
    }

    /**
     * 支付密码须为 6 位数字且两次一致，否则提示并返回 false
     */
    static boolean checkPayPassword(String password1, String password2) {
        // matches tests the whole string, and \d without flags means 0-9. So "123456" passes,
        // while "12345", "1234567" or "12a456" show the first message.
        if (!password1.matches("\\d{6}")) {
            ToastHelper.show(R.string.msg_pay_password_1);
            return false;
        }
        // The format is checked first, so a badly formatted entry never reports a mismatch;
        // "123456" against "123465" fails here.
        if (!password1.equals(password2)) {
            ToastHelper.show(R.string.msg_pay_password_2);
            return false;
        }
        return true;
    }
}
