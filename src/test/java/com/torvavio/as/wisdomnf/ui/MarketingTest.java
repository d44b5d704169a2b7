/*
 * Tests of the marketing menu reached from each role's home through view_marketing. A row is
 * chosen by its text resource, and the WebViewActivity it opens is checked by the URL its WebView
 * shadow last loaded. Page-side calls are made by invoking the "share" JavaScript interface object
 * directly, and their effects are read from the fake server's db tables. The public static helpers
 * (marketing, clickMenu, click, url, bridge) are reused by MemberAnalysisTest, and takePhoto
 * answers a camera request with a real JPEG file.
 */
package com.torvavio.as.wisdomnf.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.adapter.MarketingAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.function.Predicate;

import launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Marketing material, analysis and guide pages, the activity centre. */
public class MarketingTest extends AppTest {

    @Test
    public void marketingMaterialOpensTheStorePageAndFilesTask8Done() {
        Activity marketing = marketing("2001");
        WebViewActivity web = (WebViewActivity) Host.next(clickMenu(marketing, R.string.msg_marketing_1));
        // Store manager 2001 is sent with regionId=101 and identity=2. The area manager below gets
        // regionId=11 and identity=1 on a different page.
        assertEquals(server().base() + "web/marketing/index.jsp?regionId=101&identity=2", url(web));
        // Opening the material page files a taskReport row on the server in the background, so the
        // row is polled. All four fields given by name must match: taskId "8", storId 101,
        // isQueryOption 2 and creatorId 502.
        assertTrue(Host.waitFor(() -> !server().db.find("taskReport", new JSONObject().fluentPut("taskId", "8").fluentPut("storId", 101)
                .fluentPut("isQueryOption", 2).fluentPut("creatorId", 502), "taskId", "storId", "isQueryOption", "creatorId").isEmpty()));
    }

    @Test
    public void theActivityAnalysisAndTheManagementGuideOpenTheirPages() {
        Activity marketing = marketing("1001");
        assertEquals(server().base() + "web/marketing/activityAnalysis.jsp", url(Host.next(clickMenu(marketing, R.string.msg_marketing_3))));
        assertEquals(server().base() + "web/marketing/manageGuide.jsp", url(Host.next(clickMenu(marketing, R.string.msg_marketing_7))));
    }

    @Test
    public void storeManagerSeesTheUnreadTipAndUploadsAndDeletesActivityPhotos() throws Exception {
        MarketingActivity marketing = (MarketingActivity) marketing("2001");
        // ACTIVITY_UNREAD_COUNT is a static field filled by an asynchronous fetch: 2 for this
        // store manager and 3 for the area manager.
        assertTrue(Host.waitFor(() -> MarketingActivity.ACTIVITY_UNREAD_COUNT == 2));
        // Building row 0 with a null convertView inflates a fresh row, whose view_tip_1 marker
        // must be visible.
        assertEquals(View.VISIBLE, marketing.mAdapter.getView(0, null, marketing.getListView()).findViewById(R.id.view_tip_1).getVisibility());
        Activity web = Host.next(clickMenu(marketing, R.string.msg_marketing_11));
        assertEquals(server().base() + "web/activity/activityList.jsp?accountId=2001&source=2&storeId=101", url(web));
        // Calls the page hook as the web page would, with store 101, account 2001 and activity
        // 17001. The stored photo is checked later against the same store and activity ids.
        bridge(web).uploadImg("101", "2001", "17001");
        ActivityPhotoActivity photo = (ActivityPhotoActivity) Host.next(web);
        // The fixture already holds pictures in slots 1 and 3, so slot 2 shows its add button
        // btn2.
        assertTrue(Host.waitFor(() -> photo.imageView1.getVisibility() == View.VISIBLE && photo.imageView3.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, photo.btn2.getVisibility());

        photo.btn2.performClick();
        takePhoto(photo);
        assertTrue(Host.waitFor(() -> photo.imageView2.getVisibility() == View.VISIBLE));
        // The new picture is stored as imgType 2, the slot whose button was pressed.
        JSONObject stored = server().db.first("activityImg", "imgType", 2);
        assertEquals("17001", stored.getString("activityId"));
        assertEquals("101", stored.getString("storeId"));

        // A long click on picture 1 asks to delete it. Once confirmed, slot 1 shows its add button
        // again and no imgType 1 row for store "101" remains.
        photo.imageView1.performLongClick();
        confirmDialog();
        assertTrue(Host.waitFor(() -> photo.btn1.getVisibility() == View.VISIBLE));
        assertTrue(server().db.find("activityImg", new JSONObject().fluentPut("storeId", "101").fluentPut("imgType", 1), "storeId", "imgType").isEmpty());
    }

    @Test
    public void areaManagerGetsTheAreaMaterialPageAndPreviewsActivityPhotos() {
        Activity marketing = marketing("1001");
        assertTrue(Host.waitFor(() -> MarketingActivity.ACTIVITY_UNREAD_COUNT == 3));
        Activity web = Host.next(clickMenu(marketing, R.string.msg_marketing_1));
        assertEquals(server().base() + "web/marketing/forAreaIndex.jsp?regionId=11&identity=1", url(web));
        assertTrue(Host.waitFor(() -> server().db.first("taskReport", "storId", 11) != null));
        bridge(web).uploadImg("102", "1001", "17001");
        ActivityPhotoPreviewActivity preview = (ActivityPhotoPreviewActivity) Host.next(web);
        // The area manager gets the read-only preview: slot 2 has no add button and shows the
        // empty placeholder drawable, while slot 1 shows a picture.
        assertTrue(Host.waitFor(() -> preview.btn2.getVisibility() == View.GONE && preview.imageView2.getVisibility() == View.VISIBLE));
        assertEquals(R.mipmap.ic_notice_activity_empty, Shadows.shadowOf(preview.imageView2.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, preview.imageView1.getVisibility());
    }

    /** Opens the marketing menu from the home screen of the account's role. */
    public static Activity marketing(String account) {
        // login returns the home screen of the account's role, and view_marketing starts the
        // marketing activity from it.
        Activity home = login(account);
        home.findViewById(R.id.view_marketing).performClick();
        return Host.next(home);
    }

    public static Activity clickMenu(Activity marketing, int text) {
        // Rows are matched on text1ResId. The same activity is returned so a call can be chained
        // into Host.next.
        click(((MarketingActivity) marketing).getListView(), (MarketingAdapter.MarketingItem item) -> item.text1ResId == text);
        return marketing;
    }

    /** Clicks the first row whose item satisfies which. */
    @SuppressWarnings("unchecked")
    public static <T> void click(AdapterView<?> list, Predicate<T> which) {
        // Walks the adapter positions in order and stops at the first match. The cast is
        // unchecked, so an item whose type differs from the predicate's parameter fails with a
        // ClassCastException rather than being skipped.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item != null && which.test((T) item)) {
                // The click passes no view and uses the position as the row id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // No matching row fails the test immediately instead of letting a later Host.next wait.
        fail("no such row");
    }

    public static String url(Activity web) {
        return Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    public static WebViewActivity.JSHook bridge(Activity web) {
        // Returns the object the activity registered on its WebView under the name "share", cast
        // to the activity's hook type.
        return (WebViewActivity.JSHook) Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("share");
    }

    /** Picks "take a photo" on the screen's photo sheet and answers the camera with a picture. */
    static void takePhoto(Activity screen) throws Exception {
        // Permissions are granted first so the photo sheet opens without a permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.settle();
        // The sheet is the first child of the latest dialog's content view. Its first child is the
        // take-photo entry.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        sheet.getChildAt(0).performClick();
        // The camera intent names the file it should write. A 4×4 JPEG is written there so the
        // screen reads a real image.
        Intent camera = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivering RESULT_OK for the same intent routes it to the request that started the
        // camera.
        Shadows.shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }
}
