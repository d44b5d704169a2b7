/*
 * Shows the settings screen and handles four actions: change password, check for an app update,
 * open About, and log out. Logging out and a successful password change both end the screen with
 * RESULT_OK and an "info" extra of "logout", so the caller handles both cases the same way. The
 * update check asks AccountManager for the server's version list and opens an update dialog when
 * the first entry is newer than the installed build.
 */
package com.torvavio.as.wisdomnf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.AccountManager;
import com.torvavio.as.wisdomnf.model.AppVersionModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.ui.dialog.UpdateAppDialogFragment;
import com.torvavio.as.wisdomnf.util.ToastHelper;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.NormalDialog;

import java.util.List;

public class SettingActivity extends BaseActivity {
    /**
     * Request code for the password screen, matched again in onActivityResult to tell its result
     * apart from any other.
     */
    private static final int RESULT_PWD = 30001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(R.string.activity_setting);
        // Binding must come after setContentView because the generated binder looks up the click
        // targets in the window's decor view.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.view_change_password)
    void changePasswordClick() {
        startActivityForResult(new Intent(this, ChangePasswordActivity.class), RESULT_PWD);
    }

    @OnClick(R.id.view_update)
    void updateClick() {
        AccountManager.findAppVer(this, response -> {
            // Anything other than a success code with a non-null payload skips the version
            // comparison, but the toast below is still shown.
            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode() && response.info != null) {
                // Only the first element is read; an empty list counts as no update.
                AppVersionModel model = ((List<AppVersionModel>) response.info).isEmpty() ? null : ((List<AppVersionModel>) response.info).get(0);
                // offer the update only when the server build is newer than the installed one
                if (model != null && Utils.parseInteger(model.getInternalVer()) > Utils.getAppVersionCode(this)) {
                    // For example, a server internalVer of "12" against an installed version code
                    // of 11 opens the dialog, while 11 against 11 does not.
                    UpdateAppDialogFragment dlg = UpdateAppDialogFragment.newInstance(model.getPath(), model.getDescription());
                    dlg.show(getSupportFragmentManager(), "update");
                }
            }
            // This runs after every response, including failures and the case where the update
            // dialog was just opened.
            ToastHelper.show(this, R.string.msg_setting_3);
        });
    }

    @OnClick(R.id.view_about)
    void aboutClick() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.btn_logout)
    void logoutClick() {
        // Only the right (OK) button gets a listener here; the left button's behaviour comes from
        // NormalDialog itself.
        final NormalDialog dialog = new NormalDialog(this, 2);
        dialog.setTitleText(getString(R.string.msg_setting_1));
        dialog.setContentText(getString(R.string.msg_setting_2));
        dialog.setLeftBtnText(getString(R.string.btn_cancel));
        dialog.setRightBtnText(getString(R.string.btn_ok));
        dialog.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountManager.logout();

                Intent intent = new Intent();
                intent.putExtra("info", "logout");
                // The result has to be set before finish() so the calling activity receives the
                // logout marker.
                setResult(RESULT_OK, intent);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful password change is reported as a logout, so the user is sent back through
        // the same path as after pressing the logout button.
        if (requestCode == RESULT_PWD) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("info", "logout");
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }
}
