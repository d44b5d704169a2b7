package com.torvavio.as.wisdomnf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.ui.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import launcher.Host;

/**
 * Base of the app's tests: the backend stand-in is up, each test starts as a fresh process (no user in memory),
 * and the user's steps go through the app's screens as the host opens them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PASSWORD = "abc12345";

    @BeforeClass
    public static void backend() {
        StubServer.start();
    }

    @Before
    public void freshProcess() throws Exception {
        AccountInfo.releaseInstance();
        server().db.reset();
    }

    protected static StubServer server() {
        return StubServer.start();
    }

    /** Types the account and password on the login screen and presses login; returns the login screen. */
    protected static LoginActivity typeLogin(String account, String password) {
        LoginActivity login = Host.open(new Intent(MyApplication.getInstance(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.text_account)).setText(account);
        ((EditText) login.findViewById(R.id.text_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in as the seeded account and returns the home screen the login opens. */
    protected static Activity login(String account) {
        return Host.next(typeLogin(account, PASSWORD));
    }

    protected static String toast() {
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Waits for a toast with the text; false if none came. */
    protected static boolean toasted(String text) {
        return Host.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Presses the right (confirming) button of the dialog shown last. */
    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_2).performClick();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Host.open(new Intent(MyApplication.getInstance(), screen));
    }

    /** The title the screen shows in its toolbar. */
    protected static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** Opens the screen that caller has just started for a result. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openForResult(Activity caller) {
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(caller).getNextStartedActivity();
        return (T) Host.open(intent);
    }

    /** Hands the result the screen set when it finished back to the caller that started it. */
    protected static void returnResult(Activity caller, Activity screen) {
        Shadows.shadowOf(caller).receiveResult(screen.getIntent(), Shadows.shadowOf(screen).getResultCode(),
                Shadows.shadowOf(screen).getResultIntent());
    }
}
