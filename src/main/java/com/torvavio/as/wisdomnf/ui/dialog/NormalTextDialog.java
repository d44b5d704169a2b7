/*
 * Shows a full-width message dialog with a single OK button that dismisses it by default. Callers
 * set the message from a string or a resource id, swap the OK listener, and control outside-touch
 * cancelling.
 */
package com.torvavio.as.wisdomnf.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;

public class NormalTextDialog {

    private Dialog dialog;

    TextView contentTv;

    Button okBtn;

    boolean clickDismiss = true;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };

    public NormalTextDialog(final Context context) {
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_normal_text);
        contentTv = (TextView) dialog.getWindow().findViewById(R.id.text_content);
        okBtn = (Button) dialog.getWindow().findViewById(R.id.btn_ok);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = -1;
        // -2 wraps the height to the message while -1 stretches the width across the screen.
        layoutParams.height = -2;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        // Clearing this flag lets the window work with the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // This default only dismisses; a replacement listener must call dismiss itself if the
        // dialog should close.
        setClickListener(clickListener);
    }

    public void setContentText(String text) {
        contentTv.setText(text);
        // Null or empty text hides the message view with GONE.
        contentTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setContentText(int res) {
        contentTv.setText(res);
        // Emptiness is tested on the resolved resource text, not on the id.
        contentTv.setVisibility(TextUtils.isEmpty(contentTv.getText())?View.GONE:View.VISIBLE);
    }
    public void setClickListener(View.OnClickListener listener) {
        // Each call overwrites the previous OK listener, including the default.
        okBtn.setOnClickListener(listener);
    }
    public void setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
