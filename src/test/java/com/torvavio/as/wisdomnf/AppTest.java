package com.torvavio.as.wisdomnf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.hyphenate.chat.EMClient;
import com.torvavio.as.wisdomnf.manager.BaseManager;
import com.torvavio.as.wisdomnf.manager.dbmanager.DBManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.ui.LoginActivity;
import com.torvavio.as.wisdomnf.ui.adapter.ImageAdapter;
import com.torvavio.as.wisdomnf.util.ConfigUtil;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.util.baidu.BaiduLocationUtil;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import backend.StubServer;
import launcher.Host;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertTrue;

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
        // Replies still on their way land in this test, not in the next one's start (where no application is up yet).
        Object manager = ReflectionHelpers.getStaticField(BaseManager.class, "m");
        if (manager != null) {
            OkHttpClient client = ReflectionHelpers.getField(manager, "client");
            Host.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        }
        // Runs what the last screen posted, ButterKnife's re-enabling of clicks among it.
        ShadowLooper.idleMainLooper();
        for (Class<?> type : new Class<?>[]{DBManager.class, BaiduLocationUtil.class, ConfigUtil.class, EMClient.class, BaseManager.class}) {
            Field instance = type.getDeclaredField(type == BaseManager.class ? "m" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field progress = BaseManager.class.getDeclaredField("progressDialog");
        progress.setAccessible(true);
        progress.set(null, null);
        Field clickTimes = Utils.class.getDeclaredField("clickTimes");
        clickTimes.setAccessible(true);
        ((Map<?, ?>) clickTimes.get(null)).clear();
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

    /** Once the screen has settled (a tap re-arms the click debouncer), clicks a view and returns the toast that follows. */
    protected static String press(Activity screen, int id) {
        ShadowLooper.idleMainLooper();
        return toastOnClick(screen.findViewById(id));
    }

    /** Turns the first wheel of the picker shown last to index and confirms; returns the label chosen. */
    protected static String pick(int index) {
        NumberPicker wheel = ShadowDialog.getLatestDialog().findViewById(R.id.picker1);
        turn(wheel, index);
        confirmDialog();
        return wheel.getDisplayedValues()[index];
    }

    /** Turns a wheel to a value as a user's scroll does, telling its listener. */
    private static void turn(NumberPicker wheel, int value) {
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal", ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    /** Taps the add cell (the last) of an image grid, chooses the camera and returns a picture from it. */
    protected static void takePhoto(Activity screen, int gridId) throws IOException {
        AdapterView<?> grid = screen.findViewById(gridId);
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, last, 0);
        cameraPhoto(screen);
        assertTrue(Host.waitFor(() -> grid.getAdapter().getItem(last) != ImageAdapter.EMPTY_ATTACHMENT));
    }

    /** In the photo sheet the screen shows, chooses the camera and returns a picture from it. */
    protected static void cameraPhoto(Activity screen) throws IOException {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowLooper.idleMainLooper();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.btn_take_photo)));
        Intent camera = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Clicks the first view under root that shows the text. */
    protected static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return root.performClick();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text))
                return true;
        }
        return false;
    }

    /** The title the screen shows in its toolbar. */
    protected static String title(Activity screen) {
        return textOf(screen, R.id.toolbar_title);
    }

    /** Opens the screen that caller has just started for a result. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openForResult(Activity caller) {
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(caller).getNextStartedActivity();
        return (T) Host.open(intent);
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

    /** The text the TextView with the id under root shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The position of the first row of a list that shows text (null: the last row). */
    protected static int row(AbsListView list, String text) {
        if (text == null)
            return list.getCount() - 1;
        for (int i = 0; i < list.getCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getAdapter().getView(i, null, list).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty())
                return i;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The view of the first row of a list that shows text (null: the last row). */
    protected static View rowView(AbsListView list, String text) {
        return list.getAdapter().getView(row(list, text), null, list);
    }

    /** The text the TextView with the id shows in the first row of a list that shows text. */
    protected static String rowText(AbsListView list, String text, int id) {
        return text(rowView(list, text), id);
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

    /** Taps a view once the screen has settled, and lets the screen handle it (the tap re-arms the click debouncer). */
    protected static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the entry that shows value in the picker shown last and confirms. */
    protected static void pick(String value) {
        NumberPicker wheel = ShadowDialog.getLatestDialog().findViewById(R.id.picker1);
        pick(Arrays.asList(wheel.getDisplayedValues()).indexOf(value));
    }

    /** Turns the wheels of the date picker shown last to the date (yyyy-MM-dd; yyyy-MM: no day wheel) by the values they show, and confirms. */
    protected static void pickDate(String date) {
        Host.settle(); // what the screen loaded on opening lands before the picked date's reload
        Dialog picker = ShadowDialog.getLatestDialog();
        String[] ymd = date.split("-");
        int[] wheels = {R.id.np_year, R.id.np_month, R.id.np_day};
        for (int i = 0; i < ymd.length; i++) {
            NumberPicker wheel = picker.findViewById(wheels[i]);
            turn(wheel, Arrays.asList(wheel.getDisplayedValues()).indexOf(String.valueOf(Integer.parseInt(ymd[i]))));
        }
        confirmDialog();
    }

    /** The device loses its network connection: the app's requests end in its network error. */
    protected static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The user pulls the list from its start (or its end) and lets it go; true once its refresh indicator has stopped. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static boolean pull(PullToRefreshBase list, boolean fromEnd) {
        list.setRefreshing(false);
        PullToRefreshBase.OnRefreshListener2 screen = ReflectionHelpers.getField(list, "mOnRefreshListener2");
        if (fromEnd)
            screen.onPullUpToRefresh(list);
        else
            screen.onPullDownToRefresh(list);
        return Host.waitFor(() -> !list.isRefreshing());
    }

    /** After closed has finished, brings back the screen under it as the system does: restarted, given closed's result, resumed. */
    protected static void back(Activity closed, Activity to) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnRestart(to);
        system.callActivityOnStart(to);
        returnResult(to, closed);
        system.callActivityOnResume(to);
    }
}
