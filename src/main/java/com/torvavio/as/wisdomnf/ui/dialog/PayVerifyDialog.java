/*
 * Shows a full-width dialog with one input field, an OK button and a Cancel button, all of which
 * dismiss the dialog by default. Callers replace the OK behaviour through setClickListener and
 * read the entry through getText or getEditText. Cancel keeps its dismiss-only listener because no
 * method changes it.
 */
package com.torvavio.as.wisdomnf.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.torvavio.as.wisdomnf.R;

public class PayVerifyDialog {

    private Dialog dialog;

    EditText editText;

    Button okBtn;
    Button cancelBtn;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };

    public PayVerifyDialog(final Context context) {
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_pay_verify);
        editText = (EditText) dialog.getWindow().findViewById(R.id.text_1);
        okBtn = (Button) dialog.getWindow().findViewById(R.id.btn_ok);
        cancelBtn = (Button) dialog.getWindow().findViewById(R.id.btn_cancel);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = Gravity.CENTER;
        // -1 gives full width and -2 wraps the height, centred on screen.
        dialog.getWindow().setAttributes(layoutParams);
        // Clearing this flag lets the soft keyboard open for the input field.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        setClickListener(clickListener);
        // Cancel shares the same dismiss listener, and nothing here replaces it later.
        cancelBtn.setOnClickListener(clickListener);

        // setLetterSpacing exists only from API 21, and the guard skips it on older devices. The
        // value 1f adds one em of space between characters.
        if(Build.VERSION.SDK_INT>=21)editText.setLetterSpacing(1f);
    }

    public EditText getEditText(){
        return editText;
    }

    public CharSequence getText(){
        // This returns the live Editable, so later typing changes it; call toString to capture a
        // fixed value.
        return editText.getText();
    }
    public void setClickListener(View.OnClickListener listener) {
        okBtn.setOnClickListener(listener);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
