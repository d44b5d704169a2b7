/*
 * Shows a confirm dialog with a message and either one or two buttons, chosen by the constructor's
 * state argument. Both buttons dismiss by default, and callers override their text and listeners
 * through the setters or the public view fields. show() can bring the same dialog back after
 * dismiss with its texts and listeners intact.
 */
package com.torvavio.as.wisdomnf.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;

public class NormalDialog1 {

    private Dialog dialog;

    public TextView contentTv;

    public TextView leftBtn;
    public TextView rightBtn;
    boolean clickDismiss = true;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };

    public NormalDialog1(final Context context) {
        // 2 is not 1, so this constructor always gives the two-button layout.
        this(context, 2);
    }

    public NormalDialog1(final Context context, int state) {
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        // The dialog is shown before its content is replaced, so the findViewById calls see the
        // custom layout.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_normal_1);
        contentTv = (TextView) dialog.getWindow().findViewById(R.id.text_content);
        leftBtn = (TextView) dialog.getWindow().findViewById(R.id.btn_1);
        rightBtn = (TextView) dialog.getWindow().findViewById(R.id.btn_2);

        // Only state 1 hides the left button and leaves it without a listener; every other value,
        // not just 2, shows both buttons.
        if(state == 1){ //单按钮
            leftBtn.setVisibility(View.GONE);
        }else{
            leftBtn.setVisibility(View.VISIBLE);
            setLeftBtnClickListener(clickListener);
        }


        // The right button dismisses in both modes until setRightBtnClickListener replaces that
        // listener.
        setRightBtnClickListener(clickListener);

    }

    public void setContentText(String text) {
        contentTv.setText(text);
        // Null or empty text collapses the message view with GONE.
        contentTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setContentText(int res) {
        contentTv.setText(res);
        // The resource is resolved first, so the emptiness test runs on the loaded string.
        contentTv.setVisibility(TextUtils.isEmpty(contentTv.getText())?View.GONE:View.VISIBLE);
    }

    public void setRightBtnText(String text){
        rightBtn.setText(text);
    }

    public void setRightBtnText(int text){
        // The int is a string resource id, not a number to display; an unknown id makes the lookup
        // throw.
        rightBtn.setText(text);
    }

    public void setRightBtnClickListener(View.OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
    }

    public void setLeftBtnText(String text){
        leftBtn.setText(text);
    }

    public void setLeftBtnText(int text){
        leftBtn.setText(text);
    }
    public void setLeftBtnClickListener(View.OnClickListener listener) {
        leftBtn.setOnClickListener(listener);
    }
    public void setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        // Calling this after dismiss shows the same dialog again, because the Dialog and its views
        // are kept.
        dialog.show();
    }
}
