/*
 * Lets the user change their password. The three input fields are checked locally before the
 * request is sent for the current user. The activity closes with a result only when the server
 * reports success.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Intent;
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
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.text_old_pwd)
    EditText oldPwdEdit;

    @BindView(R.id.text_new_pwd_1)
    EditText newPwdEdit1;

    @BindView(R.id.text_new_pwd_2)
    EditText newPwdEdit2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        setTitle(R.string.activity_change_password);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_change_pwd)
    void okBtnClick() {
        String oldPwd, newPwd1, newPwd2;
        oldPwd = oldPwdEdit.getText().toString();
        newPwd1 = newPwdEdit1.getText().toString();
        newPwd2 = newPwdEdit2.getText().toString();
        // The checks run in a fixed order, and each failure shows its own message and stops. The
        // order is: old password present, both new fields present, new fields equal, then length
        // and characters.
        if(TextUtils.isEmpty(oldPwd)) {
            ToastHelper.show(this, R.string.empty_change_password_1);
            return;
        }
        if(TextUtils.isEmpty(newPwd1)) {
            ToastHelper.show(this, R.string.empty_change_password_2);
            return;
        }
        if(TextUtils.isEmpty(newPwd2)) {
            ToastHelper.show(this, R.string.empty_change_password_3);
            return;
        }
        if(!TextUtils.equals(newPwd1, newPwd2)) {
            ToastHelper.show(this, R.string.error_change_password_2);
            return;
        }
        // Both new passwords must be 8 to 20 characters long and pass isLetterDigit. For example,
        // "abc12345" passes the length check at 8 characters, and a 7-character entry is rejected.
        if(!(newPwd1.length() >= 8 && newPwd1.length() <= 20 && newPwd2.length() >= 8 && newPwd2.length() <= 20
                && Utils.isLetterDigit(newPwd1) && Utils.isLetterDigit(newPwd2))) {
            ToastHelper.show(this, R.string.error_change_password_1);
            return;
        }

        LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
        // The request uses the stored account and user identity of the current user, not anything
        // typed on this screen.
        AccountManager.changePassword(this, loginInfo.getAccount(), oldPwd, newPwd1, loginInfo.getUserIdentity(), new Function<Response>() {
            @Override
            public void apply(Response response) {
                // On success the caller receives RESULT_OK with the extra "info" set to "pwd", and
                // the screen finishes.
                if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    Intent data = new Intent();
                    data.putExtra("info", "pwd");
                    setResult(RESULT_OK, data);
                    finish();
                }
                // The server message is shown on both success and failure, so the user sees
                // feedback either way.
                ToastHelper.show(ChangePasswordActivity.this, response.getMessage(ChangePasswordActivity.this));
            }
        });
    }
}
