/*
 * Tests of the partner-only setup steps on the fake server. After login, partners 8003 and 8004
 * see the agreement page, and its hook's agree or refuse calls decide where they go and set
 * checkIdentity. Partner 8005 has no pay password and is led to set one, with local checks before
 * any request. Partner 8001 changes it with an SMS code from the fake server. savedAccount reads
 * the account kept for auto-login from shared preferences, and userTab and menu find the partner
 * user tab's list.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ListView;

import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.ui.business.MainBusinessActivity;
import com.torvavio.as.wisdomnf.ui.business.MainBusinessUserFrag;

import org.junit.Test;

import launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The partner accepts the user agreement; sets, changes or recovers the pay password. */
public class PartnerSetupTest extends AppTest {

    @Test
    public void partnerAgreesToTheAgreementAndIsLedToSetThePayPassword() {
        LoginActivity login = typeLogin("8003", PASSWORD);
        Activity agreement = Host.next(login);
        // The agreement screen is a WebView1Activity, and its page is identified by the URL's
        // ending.
        assertTrue(shadowOf(page(agreement)).getLastLoadedUrl().endsWith("web/agreement/userAgreement.jsp"));
        // Calls the page hook as the agreement page would.
        bridge(agreement).agreeClick();
        // 8003 has no pay password yet, so agreeing leads to the pay-password setup instead of
        // home.
        assertTrue(Host.next(agreement) instanceof PayPasswordLoginActivity);
        // Handing the agreement's result back to the login screen makes that screen finish.
        returnResult(login, agreement);
        assertTrue(login.isFinishing());
        // Agreeing sets checkIdentity to 2 on the server and saves 8003 for auto-login. Refusing,
        // below, leaves it at 1.
        assertEquals(2, server().db.first("accounts", "account", "8003").getIntValue("checkIdentity"));
        assertEquals("8003", savedAccount());
    }

    @Test
    public void agreementLeadsAPartnerWithAPayPasswordHomeAndRefusingItReturnsToLogin() {
        Activity agreement = Host.next(typeLogin("8004", PASSWORD));
        bridge(agreement).agreeClick();
        assertTrue(Host.next(agreement) instanceof MainBusinessActivity);

        // Releasing the singleton lets the second login start without the first partner.
        AccountInfo.releaseInstance();
        Activity refused = Host.next(typeLogin("8003", PASSWORD));
        bridge(refused).unagreeClick();
        assertTrue(Host.next(refused) instanceof LoginActivity);
        assertTrue(refused.isFinishing());
        assertEquals(1, server().db.first("accounts", "account", "8003").getIntValue("checkIdentity"));
        // The refused login is not saved, so 8004 stays the saved account.
        assertEquals("8004", savedAccount());
    }

    @Test
    public void partnerSetsTheFirstPayPasswordAndTheNextLoginGoesHome() {
        // Because 8005 has no pay password, login itself ends on the setup screen.
        Activity set = login("8005");
        assertTrue(set instanceof PayPasswordLoginActivity);
        type(set, R.id.edit_1, "246810");
        type(set, R.id.edit_2, "246810");
        assertEquals("支付密码设置成功", toastOnClick(set.findViewById(R.id.btn_commit)));
        assertTrue(Host.next(set) instanceof MainBusinessActivity);
        // The server keeps the value as typed. The next login skips setup and goes home.
        assertEquals("246810", server().db.first("accounts", "account", "8005").getString("payPassword"));

        AccountInfo.releaseInstance();
        assertTrue(login("8005") instanceof MainBusinessActivity);
    }

    @Test
    public void partnerChangesThePayPasswordWithACodeSentToTheCellphone() {
        FragmentActivity home = (FragmentActivity) login("8001");
        home.findViewById(R.id.radio_button3).performClick();
        // The tab must be visible and its menu adapter filled before a row can be clicked.
        assertTrue(Host.waitFor(() -> userTab(home) != null && menu(home).getCount() > 0));
        clickRow(menu(home), "密码管理");
        PasswordChangeListActivity list = (PasswordChangeListActivity) Host.next(home);
        clickRow(list.getListView(), list.getString(R.string.msg_password_change_list_2));
        Activity change = Host.next(list);
        // The screen shows the account's phone number, and the code sent there is read back
        // through smsCode.
        assertEquals("13800000008", textOf(change, R.id.text_phone));
        assertEquals("验证码已发送", toastOnClick(change.findViewById(R.id.text_get_code)));
        type(change, R.id.edit_code, smsCode("13800000008"));
        type(change, R.id.edit_1, "135790");
        type(change, R.id.edit_2, "135790");
        assertEquals("支付密码修改成功", toastOnClick(change.findViewById(R.id.btn_commit)));
        assertTrue(change.isFinishing());
        assertEquals("135790", server().db.first("accounts", "account", "8001").getString("payPassword"));
    }

    @Test
    public void payPasswordScreensRefuseShortOrMismatchedPasswordsAnEmptyCodeAndTheServerAWrongCode() {
        Activity set = login("8005");
        // An empty password and a five-digit one are both refused with msg_pay_password_1.
        for (String shortOne : new String[]{"", "12345"}) {
            type(set, R.id.edit_1, shortOne);
            type(set, R.id.edit_2, shortOne);
            assertEquals(set.getString(R.string.msg_pay_password_1), toastOnClick(set.findViewById(R.id.btn_commit)));
        }
        type(set, R.id.edit_1, "123456");
        type(set, R.id.edit_2, "654321");
        assertEquals(set.getString(R.string.msg_pay_password_2), toastOnClick(set.findViewById(R.id.btn_commit)));
        assertFalse(set.isFinishing());
        // Nothing was saved, so checkPayPassword is still 0.
        assertEquals(0, server().db.first("accounts", "account", "8005").getIntValue("checkPayPassword"));

        Activity change = open(PayPasswordUserActivity.class);
        type(change, R.id.edit_1, "135790");
        type(change, R.id.edit_2, "135790");
        // An empty code is refused locally before any code has been sent.
        assertEquals(change.getString(R.string.empty_verify), toastOnClick(change.findViewById(R.id.btn_commit)));
        assertEquals("验证码已发送", toastOnClick(change.findViewById(R.id.text_get_code)));
        // Picks a code that cannot be the one sent: "111111" when the sent code is "000000",
        // otherwise "000000".
        type(change, R.id.edit_code, smsCode("13800008005").equals("000000") ? "111111" : "000000");
        // A mismatch is caught locally first. With matching passwords the wrong code reaches the
        // server, which refuses it.
        type(change, R.id.edit_2, "135791");
        assertEquals(change.getString(R.string.msg_pay_password_2), toastOnClick(change.findViewById(R.id.btn_commit)));
        type(change, R.id.edit_2, "135790");
        assertEquals("验证码错误或已失效", toastOnClick(change.findViewById(R.id.btn_commit)));
        assertFalse(change.isFinishing());
        assertNull(server().db.first("accounts", "account", "8005").getString("payPassword"));
    }

    /** The account saved as the last one logged in (saveAccountInfo). */
    private static String savedAccount() {
        // Mode 0 is Context.MODE_PRIVATE. The result is null when no account has been saved.
        return MyApplication.getInstance().getSharedPreferences("AUTO_LOGIN", 0).getString("AUTO_ACCOUNT", null);
    }

    private static WebView page(Activity agreement) {
        return agreement.findViewById(R.id.webview);
    }

    private static WebView1Activity.JSHook bridge(Activity agreement) {
        return (WebView1Activity.JSHook) shadowOf(page(agreement)).getJavascriptInterface("share");
    }

    /**
     * Returns the visible MainBusinessUserFrag, or null before the tab has attached.
     */
    private static Fragment userTab(FragmentActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainBusinessUserFrag && f.isVisible())
                return f;
        }
        return null;
    }

    private static ListView menu(FragmentActivity home) {
        // Throws if the user tab is not shown, so callers wait for userTab first.
        return userTab(home).getView().findViewById(R.id.listview);
    }
}
