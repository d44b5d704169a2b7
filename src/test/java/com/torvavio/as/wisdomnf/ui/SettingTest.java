/*
 * Robolectric tests that drive the app from the home screen's user tab. They cover the per-account
 * sound and vibration switches and cache clearing, the startup update offer and its download, the
 * help, hotline and About screens, the rebate and red-packet web pages, which menu rows each role
 * sees, and how the settings screen leads back to login after a password change or logout. Each
 * test logs in with one of AppTest's seeded accounts and opens a screen by its menu label. It
 * takes the activity that screen started with Host.next and polls for asynchronous results with
 * Host.waitFor. Some checks read the fake server's db directly.
 */
package com.torvavio.as.wisdomnf.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.ui.business.adapter.MainBusinessUserAdapter;
import com.torvavio.as.wisdomnf.ui.dialog.UpdateAppDialogFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import launcher.Host;

import static com.torvavio.as.wisdomnf.ui.ProfileTest.menu;
import static com.torvavio.as.wisdomnf.ui.ProfileTest.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** App settings, app update, help and About, promotion rebates and red packets. */
public class SettingTest extends AppTest {

    @Test
    public void storeManagerTurnsOffAlertsForItsAccountClearsTheCacheAndIsToldTheVersionIsCurrent() throws Exception {
        File cached = new File(PublicDefine.getPhoneCardStoragePath(), "old.jpg");
        // A 300000-byte file in the phone storage path gives the cache a non-zero size to show,
        // and lets the clearing be checked through cached.exists().
        Files.write(cached.toPath(), new byte[300000]);
        Activity home = login("2001");
        menu(userTab(home), "营业设置");
        BusinessSettingActivity settings = (BusinessSettingActivity) Host.next(home);
        // A fresh account starts with both switches on, and each performClick below flips one of
        // them.
        assertTrue(settings.toggleButton1.isOpened() && settings.toggleButton2.isOpened());
        settings.toggleButton1.performClick();
        settings.toggleButton2.performClick();

        // The cache size is filled in asynchronously, so the test waits for text before it checks
        // that the text ends with MB.
        Host.waitFor(() -> settings.textView.getText().length() > 0);
        assertTrue(settings.textView.getText().toString().endsWith("MB"));
        // toastOnClick returns the toast shown by the click; the file must already be deleted when
        // the next assertion runs.
        assertEquals(settings.getString(R.string.msg_activity_business_setting), toastOnClick(settings.findViewById(R.id.view_1)));
        assertFalse(cached.exists());
        // Once the cache is cleared, the size text is emptied, so zero length marks completion.
        assertTrue(Host.waitFor(() -> settings.textView.getText().length() == 0));

        assertEquals(settings.getString(R.string.msg_activity_business_setting_1), toastOnClick(settings.findViewById(R.id.view_2)));

        // alertsOf releases the account and logs in again, so this checks that the switches are
        // stored per account: 1001 was never touched and keeps both on, while 2001 keeps both off.
        assertEquals(Arrays.asList(true, true), alertsOf("1001"));
        assertEquals(Arrays.asList(false, false), alertsOf("2001"));
    }

    @Test
    public void aPushedNotificationSoundsAndVibratesOnlyAsTheAccountsSwitchesAllow() {
        Activity home = login("2001");
        menu(userTab(home), "营业设置");
        BusinessSettingActivity settings = (BusinessSettingActivity) Host.next(home);
        // alertOfPush masks defaults to the sound and vibrate bits, so getting only
        // DEFAULT_VIBRATE shows that toggleButton1 controls sound.
        settings.toggleButton1.performClick();
        assertEquals(Notification.DEFAULT_VIBRATE, alertOfPush("您有一条新消息"));
        settings.toggleButton1.performClick();
        // Sound is back on and vibration (toggleButton2) is off, so only DEFAULT_SOUND should
        // remain.
        settings.toggleButton2.performClick();
        assertEquals(Notification.DEFAULT_SOUND, alertOfPush("今晚 23 点停电检修"));
    }

    @Test
    public void aNewerVersionIsOfferedAtStartAndItsDownloadStarts() {
        // The row's description becomes the dialog message, and its path is the URL that must
        // reach DownloadManager.
        server().db.insert("appVersion", new JSONObject().fluentPut("type", 0).fluentPut("internalVer", "70")
                .fluentPut("path", "http://download.example/wisdomnf-2.6.0.apk").fluentPut("description", "新增在线升级"));
        // The write permission and mounted storage are set before login, because the offer appears
        // during login.
        Shadows.shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity home = login("2001");
        // The offer dialog appears asynchronously after the home screen opens.
        assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新增在线升级", Shadows.shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ShadowDownloadManager downloads = Shadows.shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE));
        Host.waitFor(() -> downloads.getRequestCount() > 0);
        // settle lets pending work finish, so the stored download id is written before it is read.
        Host.settle();
        // The default of -1 means the id was never saved, and getRequest would then find no
        // request.
        long id = PreferenceManager.getDefaultSharedPreferences(home).getLong(UpdateAppDialogFragment.KEY_USER_APK_DOWNLOAD_ID, -1);
        // Exactly one request proves the positive button queued the download only once.
        assertEquals(1, downloads.getRequestCount());
        assertEquals(Uri.parse("http://download.example/wisdomnf-2.6.0.apk"), Shadows.shadowOf(downloads.getRequest(id)).getUri());
        // The download goes through DownloadManager alone, with no activity started.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void areaManagerReadsHelpCallsTheHotlineAndSeesAbout() {
        // The phone permission is granted up front so that confirming the hotline row starts an
        // ACTION_CALL intent.
        Shadows.shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity home = login("1001");
        Fragment user = userTab(home);
        menu(user, "帮助");
        HelpActivity help = (HelpActivity) Host.next(home);
        clickRow(help.getListView(), help.getString(R.string.msg_help_item_1));
        // The first help row opens a web screen that loads the instructions page under the NFWEBIP
        // base.
        assertEquals(PublicDefine.IP.NFWEBIP.getValue() + "explain/instructions.html", loadedUrl(Host.next(help)));

        clickRow(help.getListView(), help.getString(R.string.msg_help_item_2));
        // The call intent is only started after the confirmation dialog is accepted.
        confirmDialog();
        Intent call = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-00000000", call.getDataString());

        menu(user, "关于");
        Activity about = Host.next(home);
        assertEquals("版本 2.5.2", textOf(about, R.id.text_version));
    }

    @Test
    public void partnerHelpOpensThePartnersHelpPage() {
        Activity home = login("8001");
        Fragment user = userTab(home);
        // The menu list for this account is loaded asynchronously; the test waits until it has
        // rows before clicking one.
        Host.waitFor(() -> ((ListView) user.getView().findViewById(R.id.listview)).getCount() > 0);
        menu(user, "帮助");
        assertEquals(PublicDefine.IP.NFWEBIP.getValue() + "2.0/help.html", loadedUrl(Host.next(home)));
    }

    @Test
    public void storeManagerOpensRebatesAndSharesARedPacket() {
        Activity home = login("2001");
        Fragment user = userTab(home);
        menu(user, "返佣明细");
        // The page URL carries the logged-in user's userId, storeId and storeName as query
        // parameters (account 2001 maps to user 502 and store 101).
        assertEquals(PublicDefine.IP.NFWEBIP.getValue() + "promotion/rakeBackInfo.jsp?userId=502&storeId=101&storeName=星际网咖人民路店",
                loadedUrl(Host.next(home)));

        menu(user, "发红包");
        Activity redPacket = Host.next(home);
        assertTrue(loadedUrl(redPacket).endsWith("/redBag/sendRedBagIndex?userId=502&storeId=101&storeName=星际网咖人民路店"));
        // The test calls the JavaScript interface registered as "share" directly, as the loaded
        // page would.
        WebView1Activity.JSHook bridge = (WebView1Activity.JSHook) Shadows.shadowOf((WebView) redPacket.findViewById(R.id.webview)).getJavascriptInterface("share");
        // The arguments are the image URL, link, title and text, and the assertion below maps them
        // onto OnekeyShare's fields.
        bridge.shareClick("http://img.example/bag.png", "http://activity.example/bag/1", "抢红包", "人民路店请你抢红包");
        OnekeyShare shared = OnekeyShare.getLastShown();
        assertEquals(Arrays.asList("抢红包", "人民路店请你抢红包", "http://img.example/bag.png", "http://activity.example/bag/1"),
                Arrays.asList(shared.title, shared.text, shared.imageUrl, shared.url));
    }

    @Test
    public void userTabRowsFollowTheRole() {
        // Rows are identified by their icon resource: ic_main_business_user_10 for rebates and
        // ic_main_business_user_6 for reports.
        int rebate = R.mipmap.ic_main_business_user_10, report = R.mipmap.ic_main_business_user_6;
        assertEquals(Arrays.asList(true, false), hasRows(userTab(login("2001")), rebate, report));
        // The current account is released between logins so each role's tab is built for that
        // account alone.
        AccountInfo.releaseInstance();
        assertEquals(Arrays.asList(false, true), hasRows(userTab(login("1001")), rebate, report));
        AccountInfo.releaseInstance();
        // Account 3001 sees neither row, 2001 sees only rebates and 1001 sees only reports.
        assertEquals(Arrays.asList(false, false), hasRows(userTab(login("3001")), rebate, report));
    }

    @Test
    public void settingsScreenSendsTheUserToLoginAfterAPasswordChangeOrALogout() {
        Activity home = login("1001");
        userTab(home);
        home.findViewById(R.id.toolbar_options_menu_text).performClick();
        SettingActivity settings = (SettingActivity) Host.next(home);
        // The update row answers with the msg_setting_3 toast here.
        assertEquals(settings.getString(R.string.msg_setting_3), toastOnClick(settings.findViewById(R.id.view_update)));
        settings.findViewById(R.id.view_about).performClick();
        assertTrue(Host.next(settings) instanceof AboutActivity);

        settings.findViewById(R.id.view_change_password).performClick();
        ChangePasswordActivity change = (ChangePasswordActivity) Host.next(settings);
        // typePasswords takes the old password, the new one and its confirmation, which must
        // match.
        ProfileTest.typePasswords(change, PASSWORD, "area2020x", "area2020x");
        assertTrue(Host.waitFor(change::isFinishing));
        // returnResult delivers the finished child's result to its parent. Settings then finishes,
        // and home starts LoginActivity and finishes too.
        returnResult(settings, change);
        assertTrue(settings.isFinishing());
        returnResult(home, settings);
        assertTrue(Host.next(home) instanceof LoginActivity);
        assertTrue(home.isFinishing());

        // Logging in with the new password proves the change reached the server.
        Activity again = Host.next(typeLogin("1001", "area2020x"));
        userTab(again);
        again.findViewById(R.id.toolbar_options_menu_text).performClick();
        settings = (SettingActivity) Host.next(again);
        settings.findViewById(R.id.btn_logout).performClick();
        confirmDialog();
        // Confirming logout clears the current user before the result reaches home.
        assertNull(AccountInfo.getInstance().getCurrentUser());
        returnResult(again, settings);
        assertTrue(Host.next(again) instanceof LoginActivity);
    }

    /** Pushes a message from the server's sender; the sound and vibration defaults of the notification it raises. */
    private static int alertOfPush(String text) {
        HomeTest.push("notify_new_message", text);
        // The test waits until the first notification carries this push's text, so a notification
        // from an earlier push is not read.
        assertTrue(Host.waitFor(() -> !HomeTest.notifications().isEmpty()
                && text.equals(HomeTest.notifications().get(0).extras.getString(Notification.EXTRA_TEXT))));
        // Masking with DEFAULT_SOUND | DEFAULT_VIBRATE drops any other default bits. For example,
        // a sound-only notification returns DEFAULT_SOUND.
        return HomeTest.notifications().get(0).defaults & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
    }

        /** The sound and vibration switches the settings screen shows after the account logs in. */
    private static List<Boolean> alertsOf(String account) {
        // The current account is released first so login starts that account from scratch.
        AccountInfo.releaseInstance();
        login(account);
        // open starts the settings screen directly rather than through the user tab's menu.
        BusinessSettingActivity settings = open(BusinessSettingActivity.class);
        return Arrays.asList(settings.toggleButton1.isOpened(), settings.toggleButton2.isOpened());
    }

    /**
     * Returns one flag per icon, in the order the icons are given. A flag is true when any item in
     * the tab's list has that resId, and duplicates in the list make no difference. userTab must
     * be a UserFrag or the cast fails.
     */
    private static List<Boolean> hasRows(Fragment userTab, int... icons) {
        List<Boolean> has = new ArrayList<>();
        for (int icon : icons) {
            boolean found = false;
            for (MainBusinessUserAdapter.MenuItem item : ((UserFrag) userTab).list)
                found |= item.resId == icon;
            has.add(found);
        }
        return has;
    }

    private static String loadedUrl(Activity web) {
        // Returns the last URL given to the screen's WebView (id webview), so the page must have
        // started loading before this is read.
        return Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
