package com.torvavio.as.wisdomnf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.torvavio.as.wisdomnf.manager.dbmanager.DBManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.ui.LoginActivity;
import com.torvavio.as.wisdomnf.util.ConfigUtil;
import com.torvavio.as.wisdomnf.util.baidu.BaiduLocationUtil;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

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

    /**
     * The app's process-wide singletons outlive a test under Robolectric; dropping them after each test lets the
     * next one start as a fresh process does (MyApplication.onCreate opens its own database, no user is in
     * memory), against freshly seeded data.
     */
    @After
    public void endProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{DBManager.class, BaiduLocationUtil.class, ConfigUtil.class, EMClient.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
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

    /** Presses the right (confirming) button of the dialog shown last. */
    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_2).performClick();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Host.open(new Intent(MyApplication.getInstance(), screen));
    }

    /** Clears the last toast, clicks the view and returns the toast that follows. */
    protected static String toastOnClick(View view) {
        ShadowToast.reset();
        view.performClick();
        return toast();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String textOf(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the row of a list that shows text. */
    protected static void clickRow(AbsListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            View row = list.getAdapter().getView(i, null, list);
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Gives the screen that started another for a result the result that one finished with, as the system does. */
    protected static void returnResult(Activity caller, Activity finished) {
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
    }

    /** The SMS code the stand-in sent last to a phone or account, as the user reads it; waits for it. */
    protected static String smsCode(String to) {
        String[] code = new String[1];
        Host.waitFor(() -> {
            synchronized (server().db) {
                for (JSONObject row : server().db.rows("vertcodes")) {
                    if (to.equals(row.getString("account")))
                        code[0] = row.getString("code");
                }
            }
            return code[0] != null;
        });
        return code[0];
    }
}
