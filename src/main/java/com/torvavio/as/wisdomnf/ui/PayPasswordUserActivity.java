/*
 * Resets the pay password through an SMS verification code sent to the current user's cellphone.
 * Tapping get-code asks AccountManager for a code and, on success, starts a 60-second countdown
 * that relabels the button and blocks further requests until it finishes. Commit requires a
 * non-empty code and a password that passes PayPasswordLoginActivity.checkPayPassword, then
 * submits password, cellphone and code, and closes on the success code. The running timer is
 * cancelled in onDestroy so its ticks stop touching the views after the screen is gone.
 */
package com.torvavio.as.wisdomnf.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;

/**
 * 重设支付密码：验证码发到本人手机，填入验证码和新支付密码提交。
 */
public class PayPasswordUserActivity extends BaseActivity {
    @BindView(R.id.text_phone)
    TextView phoneTv;
    @BindView(R.id.edit_code)
    EditText codeEdit;
    @BindView(R.id.text_get_code)
    TextView getCodeTv;
    @BindView(R.id.edit_1)
    EditText passwordEdit1;
    @BindView(R.id.edit_2)
    EditText passwordEdit2;

    /**
     * Read once in onCreate and reused for both the code request and the commit, so the number
     * shown is the one the server receives.
     */
    String cellphone;
    /**
     * Non-null exactly while a countdown runs; getCodeClick uses this as its lock and onFinish
     * clears it.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password_user);
        setTitle(R.string.activity_pay_password_user);
        ButterKnife.bind(this);
        cellphone = AccountInfo.getInstance().getCurrentUser().getUserBean().getCellphone();
        phoneTv.setText(cellphone);
    }

    @OnClick(R.id.text_get_code)
    void getCodeClick() {
        // 倒计时未结束时不再发送
        if (timer != null) {
            return;
        }
        // The code request happens before any countdown exists; the timer starts only after the
        // server reports success.
        AccountManager.getValiCodeForChangePayPassword(this, cellphone, response -> {
            ToastHelper.show(this, response.getMessage(this));
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                // The timer lasts 60000 ms and ticks every 1000 ms. millisUntilFinished / 1000
                // drops the fraction, so the label counts down from about 60 to 1.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        getCodeTv.setText(getString(R.string.value_verify_2, millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        getCodeTv.setText(R.string.value_verify_1);
                        // Clearing the field is what lets the next tap request a new code.
                        timer = null;
                    }
                }.start();
            }
        });
    }

    @OnClick(R.id.btn_commit)
    void commitClick() {
        String password = passwordEdit1.getText().toString();
        // The code is only checked for emptiness here; its correctness is left to the server.
        if (TextUtils.isEmpty(codeEdit.getText())) {
            ToastHelper.show(this, R.string.empty_verify);
        } else if (PayPasswordLoginActivity.checkPayPassword(password, passwordEdit2.getText().toString())) {
            AccountManager.changePayPasswordWithValiCode(this, password, cellphone, codeEdit.getText().toString(), response -> {
                ToastHelper.show(this, response.getMessage(this));
                if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls that would otherwise update getCodeTv after
        // destruction.
        if (timer != null) {
            timer.cancel();
        }
    }
}
