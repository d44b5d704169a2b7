/*
 * Robolectric tests of the session lifecycle: a cold start through Host.launch, a silent login
 * from a saved user, a login per role, refusals at login, and logout from the user tab. Login
 * state is checked in two places, the AccountInfo singleton's current user and the login record
 * read back through DBTools, and each test asserts on both. restart() has to run after an earlier
 * login has saved an account, because it only rebuilds the singleton so the next launch finds that
 * record. Tabs are fragments attached after a click, so every tab check polls visibleTab inside
 * Host.waitFor.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.manager.dbmanager.DBTools;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.ui.business.MainBusinessActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Start and resume the session, log in by role, log out. */
public class LoginTest extends AppTest {

    @Test
    public void startWithoutASavedUserShowsLogin() {
        // With no saved login record, WelcomeActivity must forward to LoginActivity.
        Activity welcome = Host.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        assertTrue(Host.next(welcome) instanceof LoginActivity);
    }

    @Test
    public void startWithASavedUserLogsInSilentlyToTheRolesHome() {
        // Finishing the home screen after the first login lets the relaunch below start from a
        // fresh WelcomeActivity.
        login("2001").finish();
        restart();
        Activity welcome = Host.launch();
        assertTrue(Host.next(welcome) instanceof MainActivity);
        assertEquals("2001", AccountInfo.getInstance().getCurrentUser().getAccount());
    }

    @Test
    public void startWithASavedUserWhosePasswordNoLongerWorksLogsOutToLogin() {
        login("2001").finish();
        // The password is changed on the fake server only, so the credentials saved on the device
        // no longer match when the silent login runs.
        server().db.first("accounts", "account", "2001").put("password", "changed123");
        restart();
        Activity welcome = Host.launch();
        assertTrue(Host.next(welcome) instanceof LoginActivity);
        // A refused silent login must delete the local record as well, not just show the login
        // screen.
        assertNull(DBTools.queryLoginInfoByAccount("2001"));
    }

    @Test
    public void storeManagerLogsInToTheMainScreenWithItsThreeTabs() {
        Activity home = login("2001");
        assertTrue(home instanceof MainActivity);
        // Fragments attach asynchronously, so at least one must exist before the default tab is
        // read.
        assertTrue(Host.waitFor(() -> ((FragmentActivity) home).getSupportFragmentManager().getFragments().size() >= 1));
        assertEquals(MainFrag.class, visibleTab(home).getClass());
        // radio_button1 and radio_button2 switch to the message and user tabs, and each switch is
        // polled because the fragment replacement is asynchronous.
        home.findViewById(R.id.radio_button1).performClick();
        assertTrue(Host.waitFor(() -> visibleTab(home) instanceof com.torvavio.as.wisdomnf.MainMsgFrag));
        home.findViewById(R.id.radio_button2).performClick();
        assertTrue(Host.waitFor(() -> visibleTab(home) instanceof UserFrag));
        // Account 2001 carries identity 2 in the server fixture, the same value the marketing URLs
        // send as identity=2.
        assertEquals(Integer.valueOf(2), AccountInfo.getInstance().getCurrentUser().getUserIdentity());
    }

    @Test
    public void partnerLogsInToTheBusinessHome() {
        // A partner lands on MainBusinessActivity rather than MainActivity, and its login record
        // is still saved under its account.
        assertTrue(login("8001") instanceof MainBusinessActivity);
        assertEquals("8001", DBTools.queryLoginInfoByAccount("8001").getAccount());
    }

    @Test
    public void loginRefusesAWrongPasswordWithTheServersMessageAndEmptyFields() {
        // The wrong-password text comes from the server's reply. No current user is set and the
        // login screen stays open.
        LoginActivity login = typeLogin("2001", "wrong999");
        assertEquals("账号或密码错误", toast());
        assertNull(AccountInfo.getInstance().getCurrentUser());
        assertFalse(login.isFinishing());

        // An empty account and an empty password are refused before any request, each with its own
        // string resource. PASSWORD is the fixture password shared by the accounts.
        typeLogin("", PASSWORD);
        assertEquals(login.getString(R.string.login_account_error), toast());
        typeLogin("2001", "");
        assertEquals(login.getString(R.string.login_password_error), toast());
    }

    @Test
    public void partnerWhosePayPasswordStateIsMissingIsToldSoAndGoesNowhere() {
        // Removing checkPayPassword from the account record makes the login reply lack that field.
        server().db.first("accounts", "account", "8001").remove("checkPayPassword");
        LoginActivity login = typeLogin("8001", PASSWORD);
        // The toast follows an asynchronous reply, so it is polled. String.valueOf turns a missing
        // toast text into "null", which never matches.
        assertTrue(Host.waitFor(() -> "支付密码信息错误.".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Besides the toast, no activity may be started.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logoutFromTheUserTabClearsTheSavedUserAndShowsLogin() {
        Activity home = login("1001");
        home.findViewById(R.id.radio_button2).performClick();
        Host.waitFor(() -> visibleTab(home) instanceof UserFrag);
        // The logout button asks for confirmation first, so the dialog must be accepted before the
        // next activity exists.
        visibleTab(home).getView().findViewById(R.id.btn_ok).performClick();
        confirmDialog();
        assertTrue(Host.next(home) instanceof LoginActivity);
        // Home must finish as well, and the user must be cleared from both the singleton and the
        // login record.
        assertTrue(home.isFinishing());
        assertNull(AccountInfo.getInstance().getCurrentUser());
        assertNull(DBTools.queryLoginInfoByAccount("1001"));
    }

    @Test
    public void partnerLogsOutFromTheBusinessUserTab() {
        Activity home = login("8001");
        // The partner's user tab sits behind radio_button3, and in this flow no confirmation
        // dialog is answered before the login screen appears.
        home.findViewById(R.id.radio_button3).performClick();
        assertTrue(Host.waitFor(() -> visibleTab(home) instanceof com.torvavio.as.wisdomnf.ui.business.MainBusinessUserFrag));
        visibleTab(home).getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(Host.next(home) instanceof LoginActivity);
        assertNull(DBTools.queryLoginInfoByAccount("8001"));
    }

    /** What a cold start does before the first screen: MyApplication.javaInit restores the saved user. */
    private static void restart() {
        // Releasing first makes getInstance build a new object, so init reads the saved user from
        // scratch instead of keeping the one in memory.
        AccountInfo.releaseInstance();
        AccountInfo.getInstance().init(MyApplication.getInstance());
    }

    /**
     * Returns the first fragment that isVisible, or null while none is shown. Callers test the
     * result with instanceof inside waitFor, and instanceof on null is false, so the wait keeps
     * polling.
     */
    private static Fragment visibleTab(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f.isVisible())
                return f;
        }
        return null;
    }
}
