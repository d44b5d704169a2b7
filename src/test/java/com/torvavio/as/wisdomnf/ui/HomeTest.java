/*
 * Exercises how the home screen reacts to chat pushes and checks its figure panels. push() hands a
 * received text message to the chat SDK's chat manager. The tests then read back toasts, the
 * posted notifications through notifications(), and the launcher badge through iconBadge(), which
 * keeps the count of the last badge broadcast. unread() counts account 2001's server messages
 * whose isRead is not 2, the number both badges must show. The figure tests read MainFrag's text
 * views and web view URLs, and tap() idles the main looper after each click so the next tap is not
 * swallowed.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Push notifications on the home screen; the home figures, banners and figure pages. */
public class HomeTest extends AppTest {

    @Test
    public void aPushedMessageRaisesTheNotificationAndBothBadgesAndItsIntentOpensTheHome() {
        login("2001");
        // The message row is inserted before the push, so the fetch that the push sets off finds
        // it.
        server().db.insert("message", new JSONObject().fluentPut("accountId", 2001).fluentPut("type", 5)
                .fluentPut("sendName", "运营中心").fluentPut("mesContent", "今晚 23 点停电检修"));
        // A push from the notify_new_message sender toasts its own text.
        push("notify_new_message", "您有一条新消息");
        assertEquals("您有一条新消息", toast());
        // Computed after the insert, so the new message counts as unread.
        String unread = String.valueOf(unread());
        // The message badge is a static view on MainActivity. The wait holds until it is shown
        // with the unread count.
        assertTrue(Host.waitFor(() -> MainActivity.msgBadgeView.isShown() && unread.equals(MainActivity.msgBadgeView.getText().toString())));
        assertEquals(unread, String.valueOf(iconBadge()));
        Notification n = notifications().get(0);
        assertEquals("您有一条新消息", n.extras.getString(Notification.EXTRA_TEXT));
        // The ticker puts the app title and a space before the pushed text.
        assertEquals("智慧网咖 您有一条新消息", n.tickerText.toString());
        // Opening the intent saved in the notification's content intent has to bring up
        // MainActivity.
        assertTrue(Host.open(Shadows.shadowOf(n.contentIntent).getSavedIntent()) instanceof MainActivity);
    }

    @Test
    public void onlyTheServersSenderAlertsAClosedHomeStopsListeningAndNothingUnreadClearsTheBadges() {
        login("2001");
        // Clears earlier toasts so the null check below sees only this push.
        ShadowToast.reset();
        // A push from an ordinary user id raises neither a toast nor a notification.
        push("user_5001", "在吗");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(notifications().isEmpty());

        // Measures how many toasts one server push raises while the logged-in home is open, as the
        // baseline.
        int before = ShadowToast.shownToastCount();
        push("notify_new_message", "新消息");
        int alerts = ShadowToast.shownToastCount() - before;
        // A second MainActivity is created and destroyed. If it kept listening, the next push
        // would raise more toasts than the baseline.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        closed.pause().stop().destroy();
        before = ShadowToast.shownToastCount();
        push("notify_new_message", "新消息");
        assertEquals(alerts, ShadowToast.shownToastCount() - before);
        assertTrue(Host.waitFor(() -> iconBadge() == unread() && !notifications().isEmpty()));
        Host.settle(); // the earlier pushes' fetches land before the messages are read

        // Marks every message read directly in the database. The next push then has to clear both
        // badges and the notification, and hide the message badge.
        for (JSONObject m : server().db.rows("message"))
            m.put("isRead", 2);
        push("notify_new_message", "新消息");
        assertTrue(Host.waitFor(() -> iconBadge() == 0 && notifications().isEmpty()));
        assertFalse(MainActivity.msgBadgeView.isShown());
    }

    @Test
    public void storeManagerSeesTheFiguresBannersAndFigurePages() {
        MainActivity home = (MainActivity) login("2001");
        MainFrag frag = (MainFrag) home.getSupportFragmentManager().findFragmentByTag("main");
        // Occupancy shows as used over total, here 86/120. financePic is set once the banner has
        // loaded, and both are awaited before any tap.
        assertTrue(Host.waitFor(() -> "86/120".equals(text(frag.occupancyTv)) && frag.financePic != null));
        assertEquals("12", text(frag.newMemberTv));
        assertEquals("6580.5", text(frag.incomeTv));
        assertEquals("同比上周：+8.0%", text(frag.incomeRateTv));

        // The finance tap starts FinanceActivity with the banner image URL built from the server
        // base.
        tap(frag, R.id.view_finance_data);
        assertEquals(server().base() + "web/banner/finance.jpg",
                Shadows.shadowOf(home).getNextStartedActivity().getStringExtra(FinanceActivity.PARAM_IMAGEURL));
        Host.settle();
        tap(frag, R.id.view_occupancy);
        // The occupancy tap loads the line chart in the fragment's own web view, with accountId
        // 2001, type 2 and identify 2.
        assertTrue(Shadows.shadowOf(frag.mWebView).getLastLoadedUrl().endsWith("charts/line.jsp?accountId=2001&type=2&identify=2"));
        tap(frag, R.id.view_webview);
        // The web view entry opens a separate page titled 上座率 with the bar chart for the same
        // parameters.
        WebViewActivity page = (WebViewActivity) Host.next(home);
        assertEquals("上座率", title(page));
        assertTrue(Shadows.shadowOf(page.mWebView).getLastLoadedUrl().endsWith("web/charts/bar.jsp?accountId=2001&type=2&identify=2"));
        ((WebViewActivity.JSHook) Shadows.shadowOf(page.mWebView).getJavascriptInterface("share"))
                .clickStore("101", "2", "2", "11", "华东大区", "2024-05-01", "2024-05-21");
        // Calling clickStore on the share JavaScript interface, as the page's script would, starts
        // MainDataInfoActivity.
        MainDataInfoActivity stores = (MainDataInfoActivity) Host.next(page);
        ListView list = stores.getPullRefreshListView().getRefreshableView();
        assertTrue(Host.waitFor(() -> stores.list.size() == 2));
        assertEquals("星际网咖人民路店", stores.list.get(0).getStorName());
        // Adapter positions include the list's header views, so header count + 1 is the second
        // store, whose value shows -2.0%.
        assertEquals("-2.0%", text(list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list), R.id.text_value));
    }

    @Test
    public void aStoreListThatCannotLoadSaysSo() {
        Activity home = login("2001");
        // The home's own startup work is settled and the toasts are reset, so only the store
        // list's failure is counted.
        Host.settle();
        ShadowToast.reset();
        offline();
        // Started directly with the occupancy type, account 2, store 101 and a date range, instead
        // of through the chart page.
        MainDataInfoActivity.startActivity(home, "上座率", MainDataInfoActivity.TYPE_OCCUPANCY, 11, 101, "2024-05-01", "2024-05-21", 2);
        MainDataInfoActivity stores = (MainDataInfoActivity) Host.next(home);
        assertEquals(stores.getString(R.string.errorCode104), toast());
    }

    @Test
    public void withoutTheServerTheAccountsOwnOfflineCopyShows() {
        MainFrag frag = homeFrag(login("2001"));
        assertTrue(Host.waitFor(() -> "86/120".equals(text(frag.occupancyTv))));
        // The active network is kept so it can be restored after the offline part.
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device report no connection. The new home must still
        // show 2001's figures, so they come from a stored copy.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        MainFrag offline = homeFrag(open(MainActivity.class));
        assertTrue(Host.waitFor(() -> "86/120".equals(text(offline.occupancyTv)) && "12".equals(text(offline.newMemberTv))));

        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        // Account 1001's storInfo rows are removed, so the server has nothing for it. The empty
        // model and occupancy show that 2001's stored copy is not used for another account.
        server().db.rows("storInfo").removeIf(r -> r.getIntValue("accountId") == 1001);
        MainFrag other = homeFrag(login("1001"));
        Host.settle();
        assertNull(other.model);
        assertEquals("", text(other.occupancyTv));
    }

    @Test
    public void theGroupRoleSeesItsOwnTotalsAndTheAreaStatisticsWithoutFinance() {
        MainActivity home = (MainActivity) login("3001");
        MainFrag frag = homeFrag(home);
        // Group account 3001 sees its own totals, 199/300.
        assertTrue(Host.waitFor(() -> "199/300".equals(text(frag.occupancyTv))));
        // For this role neither the finance tap nor the marketing tap starts anything.
        tap(frag, R.id.view_finance_data);
        tap(frag, R.id.view_marketing);
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        tap(frag, R.id.view_webview);
        // The web view entry opens the area statistics page for region 1, type 1 and identity 3.
        assertTrue(Host.next(home).getIntent().getStringExtra(WebViewActivity.PARAM_URL).endsWith("task/areaStatistics.jsp?regionId=1&type=1&identity=3"));
    }

    private static MainFrag homeFrag(Activity home) {
        // Waits until MainActivity has attached the fragment tagged main, then looks it up again
        // to return it.
        Host.waitFor(() -> ((MainActivity) home).getSupportFragmentManager().findFragmentByTag("main") != null);
        return (MainFrag) ((MainActivity) home).getSupportFragmentManager().findFragmentByTag("main");
    }

    /** The chat server hands a text message from the sender to the app. */
    public static void push(String from, String text) {
        // createReceiveMessage builds an incoming message. deliver() is handed a one-element list,
        // as a single arrival would be.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new EMTextMessageBody(text));
        EMClient.getInstance().chatManager().deliver(Collections.singletonList(message));
    }

    /** The store manager's unread messages on the server. */
    private static int unread() {
        int n = 0;
        for (JSONObject m : server().db.find("message", new JSONObject().fluentPut("accountId", 2001), "accountId"))
            n += m.getIntValue("isRead") == 2 ? 0 : 1;
        return n;
    }

    static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the notifications currently posted through the shadow NotificationManager, so a
        // cancelled one no longer appears.
        return Shadows.shadowOf(nm).getAllNotifications();
    }

    /** The count of the last launcher-icon badge broadcast, -1 if none. */
    public static int iconBadge() {
        int count = -1;
        // Each badge broadcast overwrites the count, so the last one wins. It stays -1 when none
        // was sent, and a broadcast without badge_count also gives -1.
        for (Intent sent : Shadows.shadowOf(MyApplication.getInstance()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction()))
                count = sent.getIntExtra("badge_count", -1);
        }
        return count;
    }

    /** Taps a view of the fragment; the click guard of its binding lets the next tap through once the looper ran. */
    private static void tap(Fragment frag, int id) {
        frag.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
