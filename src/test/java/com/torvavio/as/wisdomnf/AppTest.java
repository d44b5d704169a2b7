package com.torvavio.as.wisdomnf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.test.platform.app.InstrumentationRegistry;

import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.ui.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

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

    /** Presses the right (confirming) button of the dialog shown last. */
    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_2).performClick();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Host.open(new Intent(MyApplication.getInstance(), screen));
    }

    /** Taps a view once the screen has handled what is pending (the views' click guard lets one tap through at a time). */
    protected static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /** After closed has finished, brings back the screen under it as the system does: restarted, given closed's result, resumed. */
    protected static void back(Activity closed, Activity to) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnRestart(to);
        system.callActivityOnStart(to);
        Shadows.shadowOf(to).receiveResult(closed.getIntent(), Shadows.shadowOf(closed).getResultCode(), Shadows.shadowOf(closed).getResultIntent());
        system.callActivityOnResume(to);
    }

    /** Clicks the row at index (after the list's header rows), as a tap on it does. */
    protected static void clickRow(ListView list, int index) {
        int position = index + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /** Turns the wheel wheelId of the dialog shown last to the entry showing value, as a swipe does. */
    protected static void turn(int wheelId, String value) {
        NumberPicker wheel = ShadowDialog.getLatestDialog().findViewById(wheelId);
        int old = wheel.getValue();
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(value));
        Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
    }

    /** Picks value in the picker dialog shown last and confirms it. */
    protected static void pick(String value) {
        turn(R.id.picker1, value);
        confirmDialog();
    }

    /** Sets the date dialog shown last to date (yyyy-MM-dd) and confirms it. */
    protected static void pickDate(String date) {
        String[] ymd = date.split("-");
        turn(R.id.np_year, ymd[0]);
        turn(R.id.np_month, String.valueOf(Integer.parseInt(ymd[1])));
        turn(R.id.np_day, String.valueOf(Integer.parseInt(ymd[2])));
        confirmDialog();
    }

    /** In the photo sheet shown last, takes a photo: the camera the screen starts writes a file and returns. */
    protected static void takePhoto(Activity screen) throws IOException {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowLooper.idleMainLooper();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        sheet.getChildAt(0).performClick();
        ShadowActivity.IntentForResult camera;
        do {
            camera = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction()));
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write("photo".getBytes());
        }
        Shadows.shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }
}
