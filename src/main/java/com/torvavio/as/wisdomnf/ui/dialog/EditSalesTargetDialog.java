/*
 * Shows a full-width dialog with a date label, a text field and an OK button. The close image
 * dismisses it. OK passes the trimmed field text to a caller-supplied Function and does not
 * dismiss on its own. Until setClickListener is called, OK does nothing.
 */
package com.torvavio.as.wisdomnf.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.util.Function;

public class EditSalesTargetDialog {

    private Dialog dialog;
    public Button okBtn;
    private EditText et;

    private TextView tvDate;
    public EditSalesTargetDialog(Context context) {
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_edit_sales_target);
        tvDate = (TextView) dialog.getWindow().findViewById(R.id.tv_date);
        et = (EditText) dialog.getWindow().findViewById(R.id.edit_1);
        okBtn = (Button) dialog.getWindow().findViewById(R.id.btn_ok);
        // The close image is wired once here and only dismisses.
        dialog.getWindow().findViewById(R.id.iv_close).setOnClickListener((v)->dismiss());
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // -1 fills the screen width and -2 sizes the height to the content.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        // Clearing this flag lets the soft keyboard open for the text field.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }



    public void setContentText(String tvDate) {
        // The parameter shadows the field, hence the explicit this.
        this.tvDate.setText(tvDate);
    }
    public void setClickListener(Function<String> function) {
        // Each call replaces the previous OK listener, and a null function turns OK into a no-op.
        okBtn.setOnClickListener((v) -> {
            if(function!=null){
                // Trimming turns "  1200 " into "1200", and whitespace-only input arrives as "".
                function.apply(et.getText().toString().trim());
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
