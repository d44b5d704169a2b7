/*
 * Shows a full-width dialog with one editable field and an OK button that passes the field's raw
 * text to a caller-supplied Function. OK never dismisses on its own, and it does nothing until
 * setClickListener is called. Callers can also lock the field and restyle the button.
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
import android.widget.EditText;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.util.Function;

public class NormalEditDialog {

    private Dialog dialog;

    public EditText contentTv;

    public Button okBtn;

    Context context;
    public NormalEditDialog(Context context) {
        this.context=context;
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_normal_edit);
        contentTv = (EditText) dialog.getWindow().findViewById(R.id.edit_1);
        okBtn = (Button) dialog.getWindow().findViewById(R.id.btn_ok);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // -1 fills the screen width and -2 wraps the height to the content.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        // Clearing this flag lets the soft keyboard open for the edit field.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    public void setContentText(String text) {
        contentTv.setText(text);
        // The edit field stays visible even when the value is empty, so there is always something
        // to type into.
        contentTv.setVisibility(View.VISIBLE);
    }

    public void setContentText(int res) {
        contentTv.setText(res);
        // The resource form keeps the field visible too, unlike the other dialogs, which hide
        // empty text.
        contentTv.setVisibility(View.VISIBLE);
    }

    public void setContentEnable(boolean enable) {

        // A disabled field keeps its text but cannot be edited, and OK still reports that text.
        contentTv.setEnabled(enable);
    }

    public void setBtnColorResource(int colorRes) {

        // This replaces the whole button background, including any drawable from the layout;
        // either a colour or a drawable resource id works.
        okBtn.setBackgroundResource(colorRes);
    }
    public void setClickListener(Function<String> callbackL) {
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callbackL!=null){
                    // The text is not trimmed, so " 5 " arrives as " 5 ". A null callback leaves
                    // OK doing nothing, and each call replaces the previous listener.
                    callbackL.apply(contentTv.getText().toString());
                }
            }
        });
    }

    public void setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
