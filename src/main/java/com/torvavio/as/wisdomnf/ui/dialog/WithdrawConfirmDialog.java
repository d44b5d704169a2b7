/*
 * Builds a full-width dialog at the bottom of the screen that shows three caller-supplied strings,
 * and shows it as soon as it is constructed. The OK button and the close frame both start with a
 * listener that only dismisses. The caller can swap the OK listener through setClickListener and
 * reopen the dialog with show().
 */
package com.torvavio.as.wisdomnf.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;

public class WithdrawConfirmDialog {
    Button okBtn;
    FrameLayout closeBtn;
    TextView withdrawMoneyTv;
    TextView wxTv;
    TextView alipayTv;
    private Dialog dialog;

    /**
     * The window content is set after show(), and every view lookup below reads from that content.
     * withdrawMoney, wx and alipay fill text_1, text_2 and text_3 in that order.
     */
    public WithdrawConfirmDialog(Context context, String withdrawMoney, String wx, String alipay) {
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_withdraw_confirm);
        okBtn = (Button) dialog.getWindow().findViewById(R.id.btn_ok);
        closeBtn = (FrameLayout) dialog.getWindow().findViewById(R.id.btn_close);
        withdrawMoneyTv = (TextView) dialog.getWindow().findViewById(R.id.text_1);
        wxTv = (TextView) dialog.getWindow().findViewById(R.id.text_2);
        alipayTv = (TextView) dialog.getWindow().findViewById(R.id.text_3);
        withdrawMoneyTv.setText(withdrawMoney);
        wxTv.setText(wx);
        alipayTv.setText(alipay);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // clickListener is a field initializer. Java runs field initializers before the
        // constructor body, so it is already non-null here.
        setClickListener(clickListener);
        closeBtn.setOnClickListener(clickListener);
    }

    /**
     * Default handler shared by OK and close. It only dismisses the dialog.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };

    /**
     * Replaces only the OK handler. The close button keeps its dismiss handler, and a new OK
     * handler must dismiss the dialog itself if it should close.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        okBtn.setOnClickListener(clickListener);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Shows the same dialog instance again after a dismiss. The views and listeners set in the
     * constructor are kept.
     */
    public void show() {
        dialog.show();
    }
}
