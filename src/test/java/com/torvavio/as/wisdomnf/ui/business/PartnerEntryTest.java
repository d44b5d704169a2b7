/*
 * Drives the password-reset screen and partner 8002's identity check against the test server,
 * asserting toasts, dialogs and stored account fields. The reset tests go from the login screen to
 * ForgotPasswordActivity, request a code for PHONE and submit it with matching passwords. The
 * identity tests log in, land on ScanIDCardActivity and feed a camera result through photograph.
 * They then submit on BusinessVerifyActivity through pressOkAndReadDialog. Each refused path also
 * checks that the stored password or the checkIdentity flag has not changed.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.LoginActivity;
import com.torvavio.as.wisdomnf.ui.WebView1Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import launcher.Host;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reset a forgotten password by SMS; a partner verifies the identity by ID photo and code. */
public class PartnerEntryTest extends AppTest {
    /**
     * Phone number of account 8002; the reset tests request and read its SMS code by this number,
     * while the identity tests use the account name instead.
     */
    private static final String PHONE = "13800008002";

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.text_1).performClick();
        Activity forgot = Host.next(login);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        type(forgot, R.id.edit_1, PHONE);
        assertEquals("验证码已发送", toastOnClick(forgot.findViewById(R.id.text_1)));
        type(forgot, R.id.edit_2, smsCode(PHONE));
        type(forgot, R.id.edit_3, "newpass88");
        type(forgot, R.id.edit_4, "newpass88");
        assertEquals("密码已重置，请重新登录", toastOnClick(forgot.findViewById(R.id.btn_ok)));
        assertTrue(forgot.isFinishing());
        // The server stores the new password as typed; logging in with it lands on
        // ScanIDCardActivity because 8002's identity is still unchecked.
        assertEquals("newpass88", server().db.first("accounts", "account", "8002").getString("password"));
        assertTrue(Host.next(typeLogin("8002", "newpass88")) instanceof ScanIDCardActivity);
    }

    @Test
    public void forgotPasswordChecksPhoneCodeAndPasswordRulesAndTheServerRefusesAWrongCodeOrUnknownPhone() {
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
        assertEquals(forgot.getString(R.string.empty_phone), toastOnClick(forgot.findViewById(R.id.text_1)));
        type(forgot, R.id.edit_1, "1380000");
        assertEquals(forgot.getString(R.string.error_phone), toastOnClick(forgot.findViewById(R.id.text_1)));
        type(forgot, R.id.edit_1, "13900000000");
        assertEquals("账号不存在", toastOnClick(forgot.findViewById(R.id.text_1)));
        type(forgot, R.id.edit_1, PHONE);
        assertEquals("验证码已发送", toastOnClick(forgot.findViewById(R.id.text_1)));
        // Picks a six-digit code that surely differs from the one sent: if the real code is 000000
        // the wrong one is 111111, otherwise it is 000000.
        String wrongCode = smsCode(PHONE).equals("000000") ? "111111" : "000000";

        type(forgot, R.id.edit_3, "newpass88");
        type(forgot, R.id.edit_4, "newpass88");
        // The checks run in a fixed order: an empty code is reported while the passwords match,
        // then the mismatch newpass88 against newpass99 once a code is typed, then the password
        // rules.
        assertEquals(forgot.getString(R.string.empty_verify), toastOnClick(forgot.findViewById(R.id.btn_ok)));
        type(forgot, R.id.edit_2, wrongCode);
        type(forgot, R.id.edit_4, "newpass99");
        assertEquals(forgot.getString(R.string.error_change_password_2), toastOnClick(forgot.findViewById(R.id.btn_ok)));
        // Each value breaks a password rule: "pass8" is five characters, the next is letters only,
        // the next is digits only, and the last is 21 characters. All get the same message, and
        // the assertion message names the failing value.
        for (String bad : new String[]{"pass8", "onlyletters", "1234567890", "newpass88newpass88abc"}) {
            type(forgot, R.id.edit_3, bad);
            type(forgot, R.id.edit_4, bad);
            assertEquals(bad, forgot.getString(R.string.error_change_password_1), toastOnClick(forgot.findViewById(R.id.btn_ok)));
        }
        type(forgot, R.id.edit_3, "newpass88");
        type(forgot, R.id.edit_4, "newpass88");
        // Only the server rejects the wrong code; the screen stays open and the stored password
        // keeps its starting value PASSWORD.
        assertEquals("验证码错误或已失效", toastOnClick(forgot.findViewById(R.id.btn_ok)));
        assertFalse(forgot.isFinishing());
        assertEquals(PASSWORD, server().db.first("accounts", "account", "8002").getString("password"));
    }

    @Test
    public void partnerWithUncheckedIdentityPicksAStoreScansTheIdCardConfirmsByCodeAndReachesTheAgreement() throws Exception {
        Activity scan = login("8002");
        assertTrue(scan instanceof ScanIDCardActivity);
        TextView store = scan.findViewById(R.id.text_1);
        // The store label fills asynchronously with the first store; picking entry 1 in the picker
        // then replaces it with the second store.
        assertTrue(Host.waitFor(() -> "星际网咖解放路店".contentEquals(store.getText())));
        store.performClick();
        pick(1);
        assertEquals("星际网咖滨江店", store.getText().toString());

        Activity verify = photograph(scan, "idcard-8002");
        // A recognised ID photo fills field 1 with all of the partner's stores joined by a comma,
        // field 2 with the name and field 3 with the ID number.
        assertEquals("星际网咖解放路店,星际网咖滨江店", textOf(verify, R.id.edit_1));
        assertEquals("周立新", textOf(verify, R.id.edit_2));
        assertEquals("330102198005121233", textOf(verify, R.id.edit_3));
        // text_1 requests the code that smsCode then reads for account 8002.
        verify.findViewById(R.id.text_1).performClick();
        type(verify, R.id.edit_4, smsCode("8002"));
        assertEquals("身份验证成功", pressOkAndReadDialog(verify));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // On success a dialog leads to WebView1Activity, the verify screen sets RESULT_OK, and
        // returnResult hands that result to the scan screen, which finishes.
        assertTrue(Host.next(verify) instanceof WebView1Activity);
        assertEquals(RESULT_OK, shadowOf(verify).getResultCode());
        returnResult(scan, verify);
        assertTrue(scan.isFinishing());
        assertEquals(1, server().db.first("accounts", "account", "8002").getIntValue("checkIdentity"));
    }

    @Test
    public void unreadablePhotoLeavesTheFieldsToTypeAndEmptyOnesAreRefused() throws Exception {
        // Photo content that is not a known ID-card file yields the manual-entry toast and leaves
        // the fields empty.
        Activity verify = photograph(login("8002"), "blurred photo");
        assertEquals("未能识别身份证，请手动填写", toast());
        assertEquals("", textOf(verify, R.id.edit_2));
        // Empty fields are refused one at a time: the name first, then the ID number, then the _1
        // message once both are typed. The account stays unchecked throughout.
        assertEquals(verify.getString(R.string.empty_business_verify_2), toastOnClick(verify.findViewById(R.id.btn_ok)));
        type(verify, R.id.edit_2, "周立新");
        assertEquals(verify.getString(R.string.empty_business_verify_3), toastOnClick(verify.findViewById(R.id.btn_ok)));
        type(verify, R.id.edit_3, "330102198005121233");
        assertEquals(verify.getString(R.string.empty_business_verify_1), toastOnClick(verify.findViewById(R.id.btn_ok)));
        assertEquals(0, server().db.first("accounts", "account", "8002").getIntValue("checkIdentity"));
    }

    @Test
    public void serverRefusesSomeoneElsesIdCardAndAWrongCodeAndTheScreenStays() throws Exception {
        // Another person's card is recognised and filled in, but the server rejects it as not
        // matching the account's record; the dialog is closed with its btn_ok before the retry.
        Activity verify = photograph(login("8002"), "idcard-other");
        assertEquals("郑国强", textOf(verify, R.id.edit_2));
        verify.findViewById(R.id.text_1).performClick();
        String code = smsCode("8002");
        type(verify, R.id.edit_4, code);
        assertEquals("姓名或身份证号与登记信息不符", pressOkAndReadDialog(verify));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        type(verify, R.id.edit_2, "周立新");
        type(verify, R.id.edit_3, "330102198005121233");
        // The right name and ID number with a code that differs from the sent one, chosen as in
        // the reset test, are refused by the server as well.
        type(verify, R.id.edit_4, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误或已失效", pressOkAndReadDialog(verify));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertFalse(verify.isFinishing());
        assertEquals(0, server().db.first("accounts", "account", "8002").getIntValue("checkIdentity"));
    }

    /** Takes the ID-card photo with the camera (a file with this content) and opens the verify screen it leads to. */
    private static Activity photograph(Activity scan, String content) throws Exception {
        // Runs pending main-looper work so the scan screen has settled, and grants camera and
        // storage permissions so the scan tap can reach the capture intent checked below.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scan.findViewById(R.id.view_scan).performClick();
        Intent camera = shadowOf(scan).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes the given text into the file named by the intent's EXTRA_OUTPUT; this content is
        // what the tests vary, since the idcard files are recognised and other text is not.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        // Delivers RESULT_OK for the same intent, which lets the scan screen read the file and
        // open BusinessVerifyActivity.
        shadowOf(scan).receiveResult(camera, RESULT_OK, null);
        Activity verify = Host.next(scan);
        assertTrue(verify instanceof BusinessVerifyActivity);
        return verify;
    }

    /**
     * Clears the recorded dialogs first so the wait sees only the dialog opened by this press and
     * not one left from an earlier attempt; returns that dialog's text_content.
     */
    private static String pressOkAndReadDialog(Activity verify) {
        ShadowDialog.reset();
        verify.findViewById(R.id.btn_ok).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_content);
    }
}
