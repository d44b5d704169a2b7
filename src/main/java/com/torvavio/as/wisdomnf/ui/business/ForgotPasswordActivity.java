/*
 * Resets a forgotten password with a phone number and a texted code. Tapping text_1 checks the
 * phone number. If no timer is running, it also builds a Timer and task and requests a code (type
 * 1); only a success response schedules the one-second countdown, whose ticks run on the UI
 * thread. commit validates the phone, code and both new passwords, then calls forgotPassword and
 * finishes on success. onDestroy cancels any countdown.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class ForgotPasswordActivity extends BaseActivity {
    @BindView(R.id.edit_1)
    EditText editText1;
    @BindView(R.id.edit_2)
    EditText editText2;
    @BindView(R.id.edit_3)
    EditText editText3;
    @BindView(R.id.edit_4)
    EditText editText4;

    /**
     * Acts both as the send-code button and as the countdown label.
     */
    @BindView(R.id.text_1)
    TextView textView;

    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds left; each tick reads and changes it on the UI thread.
     */
    int time = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acitivity_forgot_password);

        setTitle(R.string.acitivity_forgot_password);

        ButterKnife.bind(this);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(editText1.getText())) {
                    ToastHelper.show(ForgotPasswordActivity.this, R.string.empty_phone);
                    return;
                }

                // Only numbers shorter than 11 characters are rejected; longer input passes.
                if(editText1.getText().toString().length() < 11) {
                    ToastHelper.show(ForgotPasswordActivity.this, R.string.error_phone);
                    return;
                }

                // Set before the running-timer check, so a tap during a countdown restarts it at
                // 60 without sending another request.
                time = 60;
                textView.setText(getString(R.string.value_verify_2, time));

                if(timer == null) {
                    timer = new Timer();

                    if (timerTask == null) {
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Timer ticks run on a background thread; posting keeps every read
                                // of time and every view change on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The first tick shows 60 and then decrements, so the tick
                                        // that finds 0 comes about 60 seconds after the start and
                                        // shows value_verify_1 again.
                                        if (time == 0) {
                                            timer.cancel();
                                            timer = null;
                                            timerTask.cancel();
                                            timerTask = null;

                                            textView.setText(R.string.value_verify_1);
                                        } else {
                                            textView.setText(getString(R.string.value_verify_2, time));
                                            time--;
                                        }
                                    }
                                });
                            }
                        };
                    }

                    // The countdown only starts once the code was sent
                    AccountManager.getVertcode(ForgotPasswordActivity.this, editText1.getText().toString(), getRemark(), 1, (r) -> {
                        Response response = (Response) r;
                        if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                            // A zero delay makes the first tick run at once.
                            timer.schedule(timerTask, 0, 1000);
                        } else {
                            // 发送失败时允许再次获取
                            timer = null;
                        }

                        // The server message is shown on both success and failure.
                        ToastHelper.show(response.getMessage());
                    });
                }
            }
        });
    }

    @OnClick(R.id.btn_ok)
    void commit() {
        String newPwd1 = editText3.getText().toString();
        String newPwd2 = editText4.getText().toString();

        if(TextUtils.isEmpty(editText1.getText())) {
            ToastHelper.show(ForgotPasswordActivity.this, R.string.empty_phone);
        }
        else if(TextUtils.isEmpty(editText2.getText())) {
            ToastHelper.show(ForgotPasswordActivity.this, R.string.empty_verify);
        }
        else if(TextUtils.isEmpty(newPwd1)) {
            ToastHelper.show(this, R.string.empty_change_password_2);
        }
        else if(TextUtils.isEmpty(newPwd2)) {
            ToastHelper.show(this, R.string.empty_change_password_3);
        }
        else if(!TextUtils.equals(newPwd1, newPwd2)) {
            ToastHelper.show(this, R.string.error_change_password_2);
        }
        else if(newPwd1.length() < 8 || newPwd1.length() > 20 || newPwd2.length() < 8 || newPwd2.length() > 20
                || !Utils.isLetterDigit(newPwd1) || !Utils.isLetterDigit(newPwd2)) {
            // Rejects a password outside 8 to 20 characters or one failing Utils.isLetterDigit.
            ToastHelper.show(this, R.string.error_change_password_1);
        }
        else {
            // Passes phone, new password and code, in that order.
            AccountManager.forgotPassword(this, editText1.getText().toString(), newPwd1, editText2.getText().toString(), (r) -> {
                Response response = (Response) r;
                if(response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                    finish();
                }
                // Shown on both outcomes, and after finish on success.
                ToastHelper.show(response.getMessage());
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the Timer and task keeps a pending tick from touching views after destroy.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }

        if(timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
