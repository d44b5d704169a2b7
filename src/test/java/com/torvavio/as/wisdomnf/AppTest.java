package com.torvavio.as.wisdomnf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.EditText;

import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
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

    /** Lets the last tap finish (ButterKnife enables clicks again on the next loop) so the next test can tap. */
    @After
    public void lastTapSettles() {
        ShadowLooper.idleMainLooper();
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

    /** Presses the right (confirming) button of the dialog shown last. */
    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_2).performClick();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Host.open(new Intent(MyApplication.getInstance(), screen));
    }

    /** The user comes back to a screen from the one it opened: it is stopped, then restarted and resumed. */
    protected static void backTo(Activity screen) {
        Instrumentation i = ShadowInstrumentation.getInstrumentation();
        i.callActivityOnPause(screen);
        i.callActivityOnStop(screen);
        i.callActivityOnRestart(screen);
        i.callActivityOnStart(screen);
        i.callActivityOnResume(screen);
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen from started, as a device does: its replies arrive only after its first frame is drawn. */
    protected static Activity nextDrawn(Activity from) {
        synchronized (server().db) {
            return Host.next(from);
        }
    }
}
