/*
 * Drives the home screen's message tab against the stub backend, logging in as the seeded accounts
 * 2001 and 1001 and checking both what the screens show and what the stub database records. Most
 * tests start with inbox(), which opens the tab and waits for the first page of messages. Rows are
 * found by id in the fragment's lists through message() and task() and tapped through click(). The
 * screen the inbox then starts is opened with openForResult, and its result is handed back with
 * returnResult. The private tap() idles the main looper after each click so the click guard lets
 * the next tap through.
 */
package com.torvavio.as.wisdomnf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvavio.as.wisdomnf.model.MessageModel;
import com.torvavio.as.wisdomnf.model.PushTaskModel;
import com.torvavio.as.wisdomnf.model.TaskTypeModel;
import com.torvavio.as.wisdomnf.ui.MainActivity;
import com.torvavio.as.wisdomnf.ui.MessageFeedBackActivity;
import com.torvavio.as.wisdomnf.ui.TaskFormActivity;
import com.torvavio.as.wisdomnf.ui.TaskOptionActivity;
import com.torvavio.as.wisdomnf.ui.WebViewActivity;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.ui.business.ManageFeedBackInfoActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The inbox, deciding staff-change and store-info requests, feedback replies, answering an emergency task. */
public class MessageTest extends AppTest {

    /**
     * Waits for a seeded task in each of the three groups before comparing badges with count().
     * For example, emergency tasks with isDone 1 and 2 must show a badge of "1".
     */
    @Test
    public void storeManagersInboxLoadsItsTaskGroupsAndMessagesAndEachRowOpensItsScreen() {
        MainActivity home = (MainActivity) login("2001");
        MainMsgFrag inbox = inbox(home, 2001);
        assertTrue(Host.waitFor(() -> task(inbox.list3, 8403) != null && task(inbox.list1, 8502) != null && task(inbox.list2, 8504) != null));
        assertEquals(String.valueOf(count(inbox.list3)), badge(inbox.item_view3));
        assertEquals(String.valueOf(count(inbox.list1)), badge(inbox.item_view1));
        assertEquals(String.valueOf(count(inbox.list2)), badge(inbox.item_view2));

        // Message 8015's page URL carries 8103, not the message id, so the page shows the linked
        // record; a hidden view_btn means no decision buttons.
        click(inbox.mListView4, message(inbox, 8015));
        WebViewActivity page = openForResult(home);
        assertTrue(url(page).endsWith("web/message/transfer.jsp?id=8103"));
        assertEquals(View.GONE, page.findViewById(R.id.view_btn).getVisibility());
        // Message 8014 starts the feedback screen instead of a web page; Host.next opens what home
        // started.
        click(inbox.mListView4, message(inbox, 8014));
        assertTrue(Host.next(home) instanceof MessageFeedBackActivity);

        // The emergency group's list only becomes visible after its header row is clicked.
        inbox.item_view3.performClick();
        assertEquals(View.VISIBLE, inbox.mListView3.getVisibility());
        click(inbox.mListView3, task(inbox.list3, 8401));
        page = openForResult(home);
        assertTrue(url(page).endsWith("web/task/push.jsp?id=8401"));
        // On a task page only the reply button (button_3) is offered; the agree button (button_1)
        // stays hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.button_3).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.button_1).getVisibility());

        // Only the class of the started screen is checked here; the option screen is not opened.
        click(inbox.mListView1, task(inbox.list1, 8501));
        assertEquals(TaskOptionActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(inbox.mListView1, task(inbox.list1, 8502));
        assertTrue(toasted("暂无权限执行该任务"));
    }

    @Test
    public void aMessageWithoutATypeIsListedAndOpensItsPage() {
        // Dropping the type column from the seeded row shows the message still routes to the same
        // transfer page.
        server().db.first("message", "id", 8015).remove("type");
        MainActivity home = (MainActivity) login("2001");
        MainMsgFrag inbox = inbox(home, 2001);
        click(inbox.mListView4, message(inbox, 8015));
        WebViewActivity page = openForResult(home);
        assertTrue(url(page).endsWith("web/message/transfer.jsp?id=8103"));
    }

    @Test
    public void supervisorAgreesToAStaffChangeAndTheListShowsTheDecision() {
        MainActivity home = (MainActivity) login("1001");
        MainMsgFrag inbox = inbox(home, 1001);
        click(inbox.mListView4, message(inbox, 8001));
        WebViewActivity page = openForResult(home);
        assertEquals("人员调动", title(page));
        // The page's result is handed back to home by hand, as the system would do. The inbox then
        // toasts the decision and reloads, so the message text gains the "（已同意）" suffix and
        // tranState becomes 1.
        tap(page, R.id.button_1);
        returnResult(home, page);
        assertTrue(toasted("已同意"));
        assertTrue(Host.waitFor(() -> message(inbox, 8001).getMesContent().equals("申请晋升 张晓 为收银主管（已同意）")));
        assertEquals(1, server().db.first("peopleHistory", "id", 8101).getIntValue("tranState"));
    }

    @Test
    public void leavingWithoutDecidingChangesNothingAndARejectedRequestOffersNoButtonsAgain() {
        MainActivity home = (MainActivity) login("1001");
        MainMsgFrag inbox = inbox(home, 1001);
        click(inbox.mListView4, message(inbox, 8002));
        WebViewActivity page = openForResult(home);
        // Backing out still returns a result. Host.settle lets any reply land before checking that
        // tranState is still 0.
        page.onBackPressed();
        returnResult(home, page);
        Host.settle();
        assertEquals(0, server().db.first("peopleHistory", "id", 8102).getIntValue("tranState"));

        click(inbox.mListView4, message(inbox, 8002));
        page = openForResult(home);
        assertEquals(View.VISIBLE, page.findViewById(R.id.button_2).getVisibility());
        // Rejecting sets tranState to 2 and confirm to 0 after the reload. Reopening the message
        // then shows no buttons.
        tap(page, R.id.button_2);
        returnResult(home, page);
        assertTrue(toasted("已驳回"));
        assertEquals(2, server().db.first("peopleHistory", "id", 8102).getIntValue("tranState"));
        assertTrue(Host.waitFor(() -> message(inbox, 8002).getConfirm() == 0));
        click(inbox.mListView4, message(inbox, 8002));
        assertEquals(View.GONE, openForResult(home).findViewById(R.id.view_btn).getVisibility());
    }

    @Test
    public void storeManagerConfirmsThePartnersStoreInfoChange() {
        MainActivity home = (MainActivity) login("2001");
        MainMsgFrag inbox = inbox(home, 2001);
        click(inbox.mListView4, message(inbox, 8011));
        WebViewActivity page = openForResult(home);
        assertTrue(url(page).endsWith("web/message/storeInfo.jsp?id=8201"));
        // Agreeing to a store info change writes the new address into dept 101 and marks the
        // change row with state 1.
        tap(page, R.id.button_1);
        returnResult(home, page);
        assertTrue(toasted("已同意"));
        assertEquals("人民路20号", server().db.first("dept", "id", 101).getString("addr"));
        assertEquals(1, server().db.first("storeInfoChange", "id", 8201).getIntValue("state"));
        assertTrue(Host.waitFor(() -> message(inbox, 8011).getMesContent().endsWith("（已同意）")));
    }

    @Test
    public void storeManagerReadsAComplaintReplyWhichIsMarkedRead() {
        MainActivity home = (MainActivity) login("2001");
        MainMsgFrag inbox = inbox(home, 2001);
        click(inbox.mListView4, message(inbox, 8012));
        Activity replies = Host.next(home);
        assertEquals("通知消息", title(replies));
        ListView list = ((BaseListActivity) replies).getPullRefreshListView().getRefreshableView();
        // The adapter count includes the pull-to-refresh list's header and footer rows, so two
        // replies mean headers + 2 + footers.
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 2 + list.getFooterViewsCount()));
        click(list, 8012);
        Activity reply = Host.next(replies);
        assertTrue(reply instanceof ManageFeedBackInfoActivity);
        assertEquals("投诉详情", title(reply));
        assertTrue(Host.waitFor(() -> "标题：网费计费异常".equals(textOf(reply, R.id.text_4))));
        assertEquals("投诉人：陈老板", textOf(reply, R.id.text_1));
        assertEquals("已核实多扣的网费，已退回会员账户。", textOf(reply, R.id.text_5));
        assertEquals(2, ((GridView) reply.findViewById(R.id.view_grid)).getAdapter().getCount());
        // Opening a reply marks its message read on the backend (isRead 2); the reply goes out
        // asynchronously, hence the wait.
        assertTrue(Host.waitFor(() -> server().db.first("message", "id", 8012).getIntValue("isRead") == 2));
    }

    @Test
    public void aFailedReloadOfTheRepliesStopsThePullAndKeepsTheRows() {
        MainActivity home = (MainActivity) login("2001");
        MainMsgFrag inbox = inbox(home, 2001);
        click(inbox.mListView4, message(inbox, 8012));
        BaseListActivity replies = (BaseListActivity) Host.next(home);
        ListView list = replies.getPullRefreshListView().getRefreshableView();
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 2 + list.getFooterViewsCount()));
        // offline() makes the pull's request end in the network error (errorCode104). pull returns
        // true once the indicator stops, and the earlier two rows must still be there.
        offline();
        assertTrue(pull(replies.getPullRefreshListView(), false));
        assertEquals(replies.getString(R.string.errorCode104), toast());
        assertEquals(list.getHeaderViewsCount() + 2 + list.getFooterViewsCount(), list.getAdapter().getCount());
    }

    @Test
    public void suggestionRepliesHideTheTimeRowAndOtherFeedbackOpensItsPage() {
        MainActivity home = (MainActivity) login("2001");
        MainMsgFrag inbox = inbox(home, 2001);
        click(inbox.mListView4, message(inbox, 8014));
        Activity replies = Host.next(home);
        ListView list = ((BaseListActivity) replies).getPullRefreshListView().getRefreshableView();
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        click(list, 8014);
        Activity reply = Host.next(replies);
        assertEquals("建议详情", title(reply));
        assertTrue(Host.waitFor(() -> "建议人：陈老板".equals(textOf(reply, R.id.text_1))));
        // The suggestion detail hides text_3, unlike the complaint detail above.
        assertEquals(View.GONE, reply.findViewById(R.id.text_3).getVisibility());

        // A second login in the same test opens a fresh login screen; account 1001's feedback
        // message 8003 lists replies, and row 8004 opens a web page.
        MainActivity region = (MainActivity) login("1001");
        MainMsgFrag regionInbox = inbox(region, 1001);
        click(regionInbox.mListView4, message(regionInbox, 8003));
        Activity feedback = Host.next(region);
        assertEquals("反馈消息", title(feedback));
        ListView rows = ((BaseListActivity) feedback).getPullRefreshListView().getRefreshableView();
        assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() == rows.getHeaderViewsCount() + 2 + rows.getFooterViewsCount()));
        click(rows, 8004);
        assertTrue(url(Host.next(feedback)).endsWith("web/feedback/reply.jsp?id=8004"));
    }

    @Test
    public void storeManagerAnswersAnEmergencyTaskAsDoneAndItLeavesTheList() {
        MainActivity home = (MainActivity) login("2001");
        MainMsgFrag inbox = inbox(home, 2001);
        TaskFormActivity form = replyForm(home, inbox, 8401);
        // The open emergency count is taken before committing, so the badge can be expected to
        // drop by exactly one, e.g. 3 to 2.
        int open = count(inbox.list3);
        assertEquals("回复", title(form));
        tap(form, R.id.view_select_1);
        // Host.settle lets the choice's handling finish before commit is tapped.
        Host.settle();
        tap(form, R.id.btn_commit);
        assertTrue(toasted("提交成功"));
        assertTrue(form.isFinishing());
        JSONObject task = server().db.first("taskPush", "id", 8401);
        assertEquals(2, task.getIntValue("isDone"));
        assertEquals(2, task.getIntValue("isSubmitted"));

        // Leaving the message tab and coming back is what reloads the inbox here.
        home.findViewById(R.id.radio_button0).performClick();
        home.findViewById(R.id.radio_button1).performClick();
        assertTrue(Host.waitFor(() -> task(inbox.list3, 8401) == null && String.valueOf(open - 1).equals(badge(inbox.item_view3))));
    }

    @Test
    public void anUnfinishedTaskNeedsAReasonAnsweredTasksAndOtherRolesAreReadOnly() {
        MainActivity home = (MainActivity) login("2001");
        MainMsgFrag inbox = inbox(home, 2001);
        TaskFormActivity form = replyForm(home, inbox, 8402);
        Host.settle();
        tap(form, R.id.btn_commit);
        // Committing with no result chosen is refused. The not-done choice (view_select_2) also
        // needs a reason, and until one is given isSubmitted stays 1.
        assertTrue(toasted("请选择处理结果"));
        tap(form, R.id.view_select_2);
        Host.settle();
        tap(form, R.id.btn_commit);
        assertTrue(toasted("请填写原因"));
        assertEquals(1, server().db.first("taskPush", "id", 8402).getIntValue("isSubmitted"));
        ((EditText) form.findViewById(R.id.text_reason)).setText("消防员未到店");
        Host.settle();
        tap(form, R.id.btn_commit);
        assertTrue(toasted("提交成功"));
        assertEquals("消防员未到店", server().db.first("taskPush", "id", 8402).getString("reason"));
        assertEquals(1, server().db.first("taskPush", "id", 8402).getIntValue("isDone"));

        inbox.item_view3.performClick();
        click(inbox.mListView3, task(inbox.list3, 8403));
        // Task 8403 is already answered, so its page shows no decision buttons.
        assertEquals(View.GONE, openForResult(home).findViewById(R.id.view_btn).getVisibility());

        MainMsgFrag regionInbox = inbox((MainActivity) login("1001"), 1001);
        // For the region account all three task groups are hidden, and so is the emergency list.
        assertEquals(View.GONE, regionInbox.item_view3.getVisibility());
        assertEquals(View.GONE, regionInbox.item_view1.getVisibility());
        assertEquals(View.GONE, regionInbox.item_view2.getVisibility());
        assertFalse(regionInbox.mListView3.isShown());
    }

    /** Opens the message tab and waits for the first page of the account's messages. */
    private static MainMsgFrag inbox(MainActivity home, int accountId) {
        home.findViewById(R.id.radio_button1).performClick();
        MainMsgFrag frag = (MainMsgFrag) home.getSupportFragmentManager().findFragmentByTag("msg");
        // The first page holds at most 20 messages, so an account with 25 seeded messages waits
        // for 20 and one with 3 waits for 3.
        int messages = server().db.find("message", new JSONObject().fluentPut("accountId", accountId), "accountId").size();
        assertTrue(Host.waitFor(() -> frag.list4.size() == Math.min(20, messages)));
        return frag;
    }

    /** What a task group's badge counts: the unfinished emergency tasks, or the sum of the task types' counts. */
    private static int count(List<Object> tasks) {
        int n = 0;
        for (Object t : tasks)
            n += t instanceof PushTaskModel ? (((PushTaskModel) t).getIsDone() == 2 ? 0 : 1) : ((TaskTypeModel) t).getCount();
        return n;
    }

    /** Expands the emergency tasks, opens the task's page, presses reply and opens the form the inbox starts. */
    private static TaskFormActivity replyForm(MainActivity home, MainMsgFrag inbox, int id) {
        // The task must be loaded before the group is expanded and its row tapped. Pressing reply
        // on the page and returning its result makes the inbox start the form, which the second
        // openForResult opens.
        assertTrue(Host.waitFor(() -> task(inbox.list3, id) != null));
        inbox.item_view3.performClick();
        click(inbox.mListView3, task(inbox.list3, id));
        WebViewActivity page = openForResult(home);
        tap(page, R.id.button_3);
        returnResult(home, page);
        return openForResult(home);
    }

    private static MessageModel message(MainMsgFrag inbox, int id) {
        for (Object m : inbox.list4) {
            if (((MessageModel) m).getId() == id)
                return (MessageModel) m;
        }
        // Returns null while the message is not loaded, which the waitFor conditions rely on.
        return null;
    }

    private static Object task(List<Object> list, int id) {
        for (Object t : list) {
            // Group lists mix emergency tasks and task types, so the id is read by the row's own
            // type.
            if ((t instanceof PushTaskModel ? ((PushTaskModel) t).getId() : ((TaskTypeModel) t).getId()) == id)
                return t;
        }
        return null;
    }

    private static void click(PullToRefreshListView list, Object item) {
        ListView rows = list.getRefreshableView();
        for (int i = 0; i < rows.getCount(); i++) {
            // Matches by identity, so item must come from the list the view currently shows; a
            // reload makes an earlier object unmatchable. The click passes no view and uses the
            // position as the id.
            if (rows.getItemAtPosition(i) == item) {
                rows.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + item);
    }

    private static void click(ListView rows, int messageId) {
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows that are not MessageModel, header and footer rows among them, are skipped.
            if (rows.getItemAtPosition(i) instanceof MessageModel && ((MessageModel) rows.getItemAtPosition(i)).getId() == messageId) {
                rows.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + messageId);
    }

    /** Taps a view bound with a click guard, which lets the next tap through once the looper ran. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling lets the posted re-enabling of clicks run before the next tap.
        ShadowLooper.idleMainLooper();
    }

    private static String badge(View group) {
        return text(group, R.id.view_badge);
    }

    private static String url(Activity page) {
        // Only the last URL loaded into the page's WebView is checked.
        return Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
