/*
 * Shows a full-width, centred information dialog whose views ButterKnife binds into the annotated
 * fields. The OK button dismisses it by default. Callers can replace the OK listener, set the
 * content text, and control outside-touch cancelling and dismissal. A Handler redraws the
 * store-name view when it dispatches any message. It formats the current user's department name
 * from the AccountInfo singleton into the first entry of a string array, and it loads that array
 * once and caches it.
 */
package com.torvavio.as.wisdomnf.ui.business.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;

public class StoreUserInfoDialog {

    private Dialog dialog;
    @BindView(R.id.text_title)
    TextView titleTv;
    @BindView(R.id.text_content)
    TextView contentTv;
    @BindView(R.id.text_store_name)
    TextView storeNameTv;
    @BindView(R.id.text_job_name)
    TextView jobNameTv;
    @BindView(R.id.text_name)
    TextView nameTv;
    @BindView(R.id.text_account)
    TextView accountTv;
    @BindView(R.id.text_password)
    TextView passwordTv;
    @BindView(R.id.btn_ok)
    TextView okBtn;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };
    /**
     * Filled lazily on the first dispatched message, then reused.
     */
    String[] strs = null;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * dialog. Because dispatchMessage is overridden, every message runs this update, whatever its
     * what or payload.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The array loads only while the cache is empty and a context is set, so later
            // messages skip the resource lookup.
            if (strs == null&&context!=null) strs = context.getResources().getStringArray(R.array.dialog_business_store_user_info);
            LoginInfoModel loginInfo = AccountInfo.getInstance().getCurrentUser();
            // The department name replaces the placeholder in the first array entry through
            // String.format.
            storeNameTv.setText(String.format(strs[0],loginInfo.getUserBean().getDepartmentName()));
        }
    };

    Context context;

    public StoreUserInfoDialog(final Context context, int status) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_store_user_info);

        // Binding fills every @BindView field from the dialog's views, so it must follow
        // setContentView or the required lookups fail.
        ButterKnife.bind(this,dialog);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the window spans the screen width and is only
        // as tall as its content.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        // AlertDialog sets this flag when it finds no input view, and clearing it lets the soft
        // keyboard appear for the custom layout.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // A listener passed to setClickListener replaces this dismiss-only default, so it must
        // dismiss the dialog itself if it should close.
        setClickListener(clickListener);
    }

    public void setContentText(String text) {
        contentTv.setText(text);
        // Null or empty text hides the view with GONE, so it takes no space.
        contentTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setContentText(int res) {
        contentTv.setText(res);
        // For a resource id the check runs on the resolved text, because the id itself says
        // nothing about emptiness.
        contentTv.setVisibility(TextUtils.isEmpty(contentTv.getText())?View.GONE:View.VISIBLE);
    }

    public void setClickListener(View.OnClickListener listener) {
        okBtn.setOnClickListener(listener);
    }
    public void setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
