/*
 * Tests of the user tab's account screens: changing the login password for a store manager and for
 * a partner, the local and server checks on that change, taking a new avatar with the camera, and
 * the profile rows per role. A password change finishes its screen and returns a result. When that
 * result reaches home, an account_invalidate dialog appears, and confirming it logs out to the
 * login screen. The static helpers find the right user tab for either home type, tap a menu row by
 * text, fill the three password fields and return the toast, and read records from the fake
 * server's accounts table.
 */
package com.torvavio.as.wisdomnf.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.ui.adapter.MenuAdapter;
import com.torvavio.as.wisdomnf.ui.business.MainBusinessActivity;
import com.torvavio.as.wisdomnf.ui.business.MainBusinessUserFrag;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Change the login password, view the profile and change the avatar. */
public class ProfileTest extends AppTest {

    @Test
    public void storeManagerChangesThePasswordFromTheUserTabAndLogsInAgainWithIt() {
        Activity home = login("2001");
        // The store manager's tab lists the change screen directly. The partner reaches it through
        // password management, below.
        menu(userTab(home), "修改密码");
        Activity change = Host.next(home);
        typePasswords(change, PASSWORD, "newpass88", "newpass88");
        // The change screen finishes only after the server accepts the new password.
        assertTrue(Host.waitFor(change::isFinishing));
        assertEquals("newpass88", account("2001").getString("password"));

        // Forwarding the change screen's result makes home show the invalidation dialog, and
        // confirming it clears the user and opens login.
        returnResult(home, change);
        assertEquals(home.getString(R.string.account_invalidate), dialogText());
        confirmDialog();
        assertTrue(Host.next(home) instanceof LoginActivity);
        assertNull(AccountInfo.getInstance().getCurrentUser());
        assertTrue(Host.next(typeLogin("2001", "newpass88")) instanceof MainActivity);
    }

    @Test
    public void partnerChangesThePasswordThroughPasswordManagementAndIsSentToLogin() {
        Activity home = login("8001");
        Fragment user = userTab(home);
        // The partner's menu is filled asynchronously, so wait for rows before tapping one.
        Host.waitFor(() -> ((ListView) user.getView().findViewById(R.id.listview)).getCount() > 0);
        menu(user, "密码管理");
        PasswordChangeListActivity list = (PasswordChangeListActivity) Host.next(home);
        clickRow(list.getListView(), "登录密码");
        Activity change = Host.next(list);
        typePasswords(change, PASSWORD, "Partner2020", "Partner2020");
        assertTrue(Host.waitFor(change::isFinishing));
        assertEquals("Partner2020", account("8001").getString("password"));

        // The list screen finishes when it gets the change result, and its own result is then
        // handed to home.
        returnResult(list, change);
        assertTrue(list.isFinishing());
        returnResult(home, list);
        assertEquals(home.getString(R.string.account_invalidate), dialogText());
        confirmDialog();
        assertTrue(Host.next(home) instanceof LoginActivity);
    }

    @Test
    public void passwordChangeChecksTheFieldsTheRuleAndTheOldPassword() {
        login("2001");
        Activity change = open(ChangePasswordActivity.class);
        // Each case gives the old password, the new one twice and the expected toast. Empty fields
        // are checked first, one at a time, then a mismatch. The rule refuses 7 characters,
        // letters alone, an underscore and 21 characters, while newpass88 passes. Only the last
        // case reaches the server, which refuses the wrong old password.
        String[][] cases = {
                {"", "", "", change.getString(R.string.empty_change_password_1)},
                {PASSWORD, "", "", change.getString(R.string.empty_change_password_2)},
                {PASSWORD, "newpass88", "", change.getString(R.string.empty_change_password_3)},
                {PASSWORD, "newpass88", "newpass89", change.getString(R.string.error_change_password_2)},
                {PASSWORD, "abc1234", "abc1234", change.getString(R.string.error_change_password_1)},
                {PASSWORD, "abcdefghij", "abcdefghij", change.getString(R.string.error_change_password_1)},
                {PASSWORD, "abc_12345", "abc_12345", change.getString(R.string.error_change_password_1)},
                {PASSWORD, "a1234567890123456789x", "a1234567890123456789x", change.getString(R.string.error_change_password_1)},
                {"wrong999", "newpass88", "newpass88", "原密码错误"},
        };
        for (String[] c : cases)
            assertEquals(c[3], typePasswords(change, c[0], c[1], c[2]));
        assertFalse(change.isFinishing());
        // None of the cases may change the stored password.
        assertEquals(PASSWORD, account("2001").getString("password"));
    }

    @Test
    public void storeManagerTakesANewAvatarThatTheNextLoginReturns() throws Exception {
        Shadows.shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = login("2001");
        userTab(home).getView().findViewById(R.id.view_photo).performClick();
        ProfileEditActivity profile = (ProfileEditActivity) Host.next(home);
        // A store manager's profile lists name, sex, number, store, store address and email.
        assertEquals(Arrays.asList("李店长", "男", "S001", "星际网咖人民路店", "人民路18号", "li@example.com"), rows(profile));

        profile.findViewById(R.id.view_photo).performClick();
        Host.settle();
        // Finds the take-photo entry by its text anywhere in the dialog's decor view.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), profile.getString(R.string.btn_take_photo));
        Intent camera = Shadows.shadowOf(profile).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is answered by writing an 8×8 JPEG to the file the intent names.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Clearing earlier toasts makes toast() read the one from the upload.
        ShadowToast.reset();
        Shadows.shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("修改成功", toast());

        // The upload stores a URL under the server's files/ path. The same URL is in memory now
        // and comes back after a fresh login.
        String photo = account("2001").getJSONObject("userBean").getString("photo");
        assertTrue(photo.startsWith(server().base() + "files/"));
        assertEquals(photo, AccountInfo.getInstance().getCurrentUser().getUserBean().getPhoto());
        AccountInfo.releaseInstance();
        login("2001");
        assertEquals(photo, AccountInfo.getInstance().getCurrentUser().getUserBean().getPhoto());
    }

    @Test
    public void profileShowsTheCompanyForAnAreaManagerAndTheDepartmentOtherwise() {
        login("1001");
        // An area manager's profile shows the region in the company row and has no address row.
        // Account 3001 shows a department and an address.
        assertEquals(Arrays.asList("王大区", "男", "A001", "华东大区", "wang@example.com"), rows(open(ProfileEditActivity.class)));
        AccountInfo.releaseInstance();
        login("3001");
        assertEquals(Arrays.asList("赵总", "女", "B001", "运营中心", "世纪大道100号", "zhao@example.com"), rows(open(ProfileEditActivity.class)));
    }

    /** Clicks the user tab's radio button and waits for the tab to show. */
    static Fragment userTab(Activity home) {
        // Partners use radio_button3 and MainBusinessUserFrag, everyone else radio_button2 and
        // UserFrag.
        boolean partner = home instanceof MainBusinessActivity;
        home.findViewById(partner ? R.id.radio_button3 : R.id.radio_button2).performClick();
        // A one-slot array lets the lambda store its find. The waitFor result is ignored, so null
        // comes back if the tab never shows.
        Fragment[] shown = new Fragment[1];
        Host.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments())
                if (f.isVisible() && (partner ? f instanceof MainBusinessUserFrag : f instanceof UserFrag))
                    shown[0] = f;
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Taps the user tab's menu row that shows this text. */
    static void menu(Fragment userTab, String row) {
        clickRow((ListView) userTab.getView().findViewById(R.id.listview), row);
    }

    static JSONObject account(String account) {
        return server().db.first("accounts", "account", account);
    }

    /** Types the old and new passwords, presses the change button and returns the toast that follows. */
    static String typePasswords(Activity change, String old, String new1, String new2) {
        type(change, R.id.text_old_pwd, old);
        type(change, R.id.text_new_pwd_1, new1);
        type(change, R.id.text_new_pwd_2, new2);
        // Returns the toast shown after pressing change, as the expected text in each case.
        return toastOnClick(change.findViewById(R.id.btn_change_pwd));
    }

    private static String dialogText() {
        // Reads text_content from the latest dialog's decor view.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_content);
    }

    private static List<String> rows(ProfileEditActivity profile) {
        List<String> texts = new ArrayList<>();
        // Collects the text of each item in profile.list, in list order.
        for (MenuAdapter.MenuItem item : profile.list)
            texts.add(item.text);
        return texts;
    }
}
