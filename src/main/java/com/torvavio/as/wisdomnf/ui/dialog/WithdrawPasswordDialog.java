/*
 * Builds and shows, at construction, a full-width dialog at the bottom of the screen with a
 * password field, a custom keyboard and a forgot-password link. The back frame dismisses the
 * dialog by default, and setBackBtnClickListener can replace that. The keyboard and password field
 * are exposed through getters so the caller can connect them. The forgot-password link has no
 * handler until setForgetPasswordBtnClickListener is called.
 */
package com.torvavio.as.wisdomnf.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.CustomerKeyboard;
import com.torvavio.as.wisdomnf.widget.PasswordEditText;

public class WithdrawPasswordDialog {
    private Dialog dialog;

    FrameLayout backBtn;
    private PasswordEditText mPasswordEt;
    private CustomerKeyboard mCustomerKeyboard;
    private TextView mForgetPasswordTv;

    public WithdrawPasswordDialog(Context context) {
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        AlertDialog ad = (AlertDialog) dialog;
        // The layout is inflated once for setView and again by setContentView after show(). Every
        // findViewById reads the window, so the fields refer to the second copy.
        ad.setView(View.inflate(context, R.layout.dialog_withdraw_password, null));
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_withdraw_password);
        backBtn = (FrameLayout) dialog.getWindow().findViewById(R.id.btn_back);

        mPasswordEt = (PasswordEditText) dialog.getWindow().findViewById(R.id.password_edit_text);

        mCustomerKeyboard = (CustomerKeyboard) dialog.getWindow().findViewById(R.id.custom_key_board);
        mForgetPasswordTv = (TextView) dialog.getWindow().findViewById(R.id.text_forget);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // clickListener is a field initializer and is assigned before this constructor body runs,
        // so the back frame gets a non-null dismiss handler.
        backBtn.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };

    /**
     * Replaces the default dismiss. The new handler must call dismiss() itself if the dialog
     * should close.
     */
    public void setBackBtnClickListener(View.OnClickListener clickListener) {
        backBtn.setOnClickListener(clickListener);
    }

    /**
     * No listener is set on this view until this method is called.
     */
    public void setForgetPasswordBtnClickListener(View.OnClickListener onClickListener) {
        mForgetPasswordTv.setOnClickListener(onClickListener);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Returned so the caller can link the keyboard to the password field and react to input.
     */
    public CustomerKeyboard getmCustomerKeyboard() {
        return mCustomerKeyboard;
    }

    public PasswordEditText getmPasswordEt() {
        return mPasswordEt;
    }
}
