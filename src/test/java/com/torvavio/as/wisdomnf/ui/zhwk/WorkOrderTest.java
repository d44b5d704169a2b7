/*
 * Drives the zhwk work-order screens for the 2001 store login: the live order list and its refresh
 * on a chat push, dispatch settings, task templates and the task form's checks, task assignment
 * and its history, work-order history, staff grading and monthly rewards. Tests reach their screen
 * through mainTask, openTaskMenu or login, act through the private helpers, and compare what lists
 * show, read through texts, with the fixture server's db rows. The form helpers fill, choose and
 * setTime address TaskEditActivity rows by index. They therefore depend on the row order of the
 * form in hand, which differs between a new task and an assignment.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.DevelopActivity;
import com.torvavio.as.wisdomnf.ui.TaskActivity;
import com.torvavio.as.wisdomnf.widget.ChooseTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The store manager's zhwk work orders, task templates and assignments, reviews and rewards. */
public class WorkOrderTest extends AppTest {

    @Test
    public void liveWorkOrdersShowTheStoresOrdersAndRefreshOnThePush() {
        MainTaskActivity main = mainTask();
        // The work-order fragment is found by its "task" tag. adapter2 and mPullRefreshListView2
        // carry the live orders.
        TaskFrag frag = (TaskFrag) main.getSupportFragmentManager().findFragmentByTag("task");
        ListView list = frag.mPullRefreshListView2.getRefreshableView();
        assertTrue(Host.waitFor(() -> frag.adapter2.getCount() == 5));
        // Each row reads as content, time and state, joined by texts.
        assertEquals(Arrays.asList("前台补充纸巾 09:00 已审核", "VIP区空调温度过低 20:10 已审核", "卫生间缺洗手液 15:40 已审核",
                "12号机点单：可乐2瓶 11:30 已完成", "3号机呼叫网管：鼠标失灵 10:05 未完成"), texts(list));
        // In the store's default mode the time window is hidden and textView5 is visible. The
        // dispatch test shows textView5 going away once pushing is disabled, and the time-window
        // test sets mode 2 to show timeView.
        assertEquals(View.GONE, frag.timeView.getVisibility());
        assertEquals(View.VISIBLE, frag.textView5.getVisibility());

        // The inserted order, dated 2099, is expected at index 0 once the list refreshes.
        server().db.insert("zhwk_message", new JSONObject().fluentPut("storeNo", 2001).fluentPut("type", 2).fluentPut("mode", 1)
                .fluentPut("status", 1).fluentPut("mesContent", "5号机点单：泡面1桶").fluentPut("createTimeStr", "2099-01-01 12:00:00"));
        // A message from another sender leaves the list at five rows even after settling, while
        // one from message_success_notify refreshes it.
        push("someone_else");
        Host.settle();
        assertEquals(5, frag.adapter2.getCount());
        push("message_success_notify");
        assertTrue(Host.waitFor(() -> frag.adapter2.getCount() == 6));
        assertEquals("5号机点单：泡面1桶 12:00 未完成", texts(list).get(0));
    }

    @Test
    public void dispatchSettingsArePrefilledAndSaved() {
        MainTaskActivity main = mainTask();
        main.findViewById(R.id.toolbar_options_menu).performClick();
        TaskEditActivity edit = (TaskEditActivity) Host.next(main);
        // The form shows the store's saved settings: score, executors, approver, hours and the
        // enable switch, whose row 4 starts selected.
        assertEquals(Arrays.asList("任务分值 3分", "执行人 张晓,刘敏", "审批人 王强", "时间段 09:00-18:00", "启用 启用后按时推送"), texts(edit.listView));
        assertTrue(edit.list.get(4).isSelected);

        // Choosing adds a third executor instead of replacing the two already set. The names come
        // out in the list's order, not the order of picking, and are saved as 14001,14002,14003.
        choose(edit, 0, "5");
        choose(edit, 1, "王强");
        // Tapping row 4 turns the enable switch off. The row's text stays the same, and only the
        // saved enable value changes, to 0.
        tap(edit.listView, 4);
        assertEquals(Arrays.asList("任务分值 5分", "执行人 张晓,王强,刘敏", "审批人 王强", "时间段 09:00-18:00", "启用 启用后按时推送"), texts(edit.listView));
        edit.okBtn.performClick();
        assertTrue(Host.waitFor(edit::isFinishing));
        assertEquals("操作成功", toast());

        JSONObject store = server().db.first("accounts", "account", "2001");
        assertEquals(5, store.getIntValue("score"));
        assertEquals("14001,14002,14003", store.getString("executors"));
        assertEquals(0, store.getIntValue("enable"));
        TaskFrag frag = (TaskFrag) main.getSupportFragmentManager().findFragmentByTag("task");
        backTo(main);
        // Back on the main screen, textView5 hides once pushing is disabled.
        assertTrue(Host.waitFor(() -> frag.textView5.getVisibility() == View.GONE));
    }

    @Test
    public void createTaskTemplateFromAStoredOption() {
        TaskEditActivity edit = (TaskEditActivity) openTaskMenu("新建任务");
        assertEquals("新建任务", title(edit));
        // Row 0 opens the content dialog, whose list holds the stored options of the current task
        // type.
        tap(edit.listView, 0);
        Dialog content = ShadowDialog.getLatestDialog();
        ListView options = dialogList(content);
        assertTrue(Host.waitFor(() -> options.getCount() == 2));
        assertEquals(Arrays.asList("清洁机位", "检查网络"), texts(options));
        // text_choose opens a popup of task types. Picking the other type reloads the option list,
        // which the wait detects by its new first entry.
        content.findViewById(R.id.text_choose).performClick();
        tapPopup("临时任务");
        assertTrue(Host.waitFor(() -> options.getCount() == 2 && texts(options).get(0).equals("盘点酒水")));
        tap(options, 0);
        content.findViewById(R.id.btn_ok).performClick();
        // The reopened dialog still lists the options of the chosen type, so the type survives
        // closing the dialog.
        tap(edit.listView, 0); // opened again, the task keeps its type and option
        Dialog again = ShadowDialog.getLatestDialog();
        ListView kept = dialogList(again);
        assertTrue(Host.waitFor(() -> kept.getCount() == 2 && texts(kept).get(0).equals("盘点酒水")));
        again.findViewById(R.id.btn_ok).performClick();
        // On the new-task form row 0 is the content, so the score row is 1.
        fill(edit, 1);
        assertEquals("任务内容 盘点酒水", texts(edit.listView).get(0));
        edit.okBtn.performClick();
        assertTrue(Host.waitFor(edit::isFinishing));
        assertEquals("操作成功", toast());

        // The saved task is looked up by taskOptions. taskType 2 matches the type picked from the
        // popup.
        JSONObject task = server().db.first("zhwk_task", "taskOptions", "14003");
        assertEquals("盘点酒水", task.getString("taskTitle"));
        assertEquals(2, task.getIntValue("taskType"));
        assertEquals(3, task.getIntValue("score"));
        assertEquals("张晓", task.getString("executorNames"));
        assertEquals("王强", task.getString("approverName"));
        // Only the first 13 characters, the date and the hour, are compared, so the chosen 09:00
        // start must land today at hour 09.
        assertEquals(today() + " 09", task.getString("startDateStr").substring(0, 13));
        assertEquals(today(), task.getString("taskDateStr"));
    }

    @Test
    public void assignATaskAndLookBackAtAssignmentsByDate() {
        TaskAssignActivity assign = (TaskAssignActivity) openTaskMenu("任务指派");
        // listView2 has three groups here, and texts reads only their group views.
        assertTrue(Host.waitFor(() -> assign.listView2.getExpandableListAdapter().getGroupCount() == 3));
        assertEquals(Arrays.asList("清洁机位", "盘点酒水 王强 16:00 15:30", "检查网络"), texts(assign.listView2));
        assertEquals(Collections.singletonList("回访会员"), texts(assign.listView1));
        assertEquals(Collections.singletonList("更换海报"), texts(assign.listView3));

        clickGroup(assign.listView2, 0);
        TaskEditActivity edit = (TaskEditActivity) Host.next(assign);
        // An assignment form has four rows and no content row, so fill starts at row 0.
        assertEquals(4, edit.listView.getCount());
        fill(edit, 0);
        edit.okBtn.performClick();
        assertTrue(Host.waitFor(edit::isFinishing));
        assertEquals("操作成功", toast());
        // Group 0 is stored as task 14001. Its executors field holds one id, for the single
        // executor that fill picks.
        JSONObject task = server().db.first("zhwk_task", "id", 14001);
        assertEquals("王强", task.getString("approverName"));
        assertEquals("14001", task.getString("executors"));

        backTo(assign);
        assertTrue(Host.waitFor(() -> texts(assign.listView2).get(0).contains("王强")));

        assign.findViewById(R.id.view_options_menu).performClick();
        TaskAssignHistoryActivity history = (TaskAssignHistoryActivity) Host.next(assign);
        history.findViewById(R.id.view_time).performClick();
        pickDate("2024-05-20");
        // The same picked date is written as 2024/05/20 here, as 2024 05 20 in the work-order
        // history, and a picked month as 2024年05月 in the reward detail.
        assertEquals("2024/05/20", history.timeTv.getText().toString());
        assertTrue(Host.waitFor(() -> history.listView2.getExpandableListAdapter().getGroupCount() == 2));
        // Only the first four characters of the first group's text are compared.
        assertEquals("清洁机位", texts(history.listView2).get(0).substring(0, 4));
        assertEquals("盘点酒水 王强 16:00 15:30", texts(history.listView2).get(1));
    }

    @Test
    public void workOrderHistoryByDateInBothModes() {
        MainTaskActivity main = mainTask();
        main.findViewById(R.id.toolbar_options_menu_left).performClick();
        TaskHistoryActivity history = (TaskHistoryActivity) Host.next(main);
        history.findViewById(R.id.view_time).performClick();
        pickDate("2024-05-20");
        assertEquals("2024 05 20", history.timeTv.getText().toString());
        ListView mode1 = history.listView1.getRefreshableView();
        ListView mode2 = history.listView2.getRefreshableView();
        // The chosen day fills both modes from separate adapters, one order each.
        assertTrue(Host.waitFor(() -> history.adapter1.getCount() == 1 && history.adapter2.getCount() == 1));
        assertEquals(Collections.singletonList("卫生间缺洗手液 15:40 已审核"), texts(mode1));
        assertEquals(Collections.singletonList("VIP区空调温度过低 20:10 已审核"), texts(mode2));
    }

    @Test
    public void reviewStaffResultsAndSetTheReviewFrequency() {
        MainTaskActivity main = mainTask();
        main.findViewById(R.id.toolbar_options_menu_left).performClick();
        TaskHistoryActivity history = (TaskHistoryActivity) Host.next(main);
        history.findViewById(R.id.view_options_menu).performClick();
        TaskReviewActivity review = (TaskReviewActivity) nextDrawn(history);
        TaskReviewFrag1 frag1 = (TaskReviewFrag1) review.list.get(0);
        // The adapter may still be null when the screen opens, so the wait checks that first. Both
        // its count and the fragment's own list must reach three.
        assertTrue(Host.waitFor(() -> frag1.adapter != null && frag1.adapter.getCount() == 3 && frag1.list_review_item.size() == 3));
        ListView results = frag1.getListView();
        // The first result has no grade yet. The other two show their grade at the end of the row.
        assertEquals(Arrays.asList("张晓 完成工单：3号机鼠标更换", "刘敏 完成工单：12号机送可乐 优秀", "张晓 完成工单：前台补充纸巾 合格"), texts(results));

        // Clicking the first result row, placed after any header, opens a dialog of the three
        // grades.
        results.performItemClick(null, results.getHeaderViewsCount(), 0);
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals(Arrays.asList("优秀", "合格", "不合格"), texts(items));
        // The grade is chosen by clicking the text_1 view inside the row that getView builds, not
        // by an item click on the list.
        items.getAdapter().getView(2, null, items).findViewById(R.id.text_1).performClick();
        assertTrue(Host.waitFor(() -> texts(results).get(0).endsWith("不合格")));
        // The graded row is marked as done, with 502 as the grader's id.
        JSONObject reviewed = server().db.first("zhwk_review", "reviewId", 14001);
        assertEquals(1, reviewed.getIntValue("reviewed"));
        assertEquals(502, reviewed.getIntValue("reviewerId"));

        review.findViewById(R.id.text_2).performClick();
        TaskReviewFrag2 frag2 = (TaskReviewFrag2) review.list.get(1);
        // The text_2 tab switches to the frequency screen, whose controls are checked only once
        // userView shows and frag2 is enabled.
        assertTrue(Host.waitFor(() -> review.userView.getVisibility() == View.VISIBLE && frag2.isEnabled));
        review.chooseTv.performClick();
        tapPopup("张晓");
        // Picking a staff member loads that member's single result into slot 2 of frag2.list.
        assertTrue(Host.waitFor(() -> frag2.list.get(2).list.size() == 1));
        assertEquals("张晓 完成工单：3号机鼠标更换", frag2.list.get(2).list.get(0).getInfo());
        // Rows 0 and 1 get grades through their choosers' popups. Then btn_ok inside okBtn saves
        // them and disables frag2.
        tap(chooser(frag2, 0));
        tapPopup("合格");
        tap(chooser(frag2, 1));
        tapPopup("不合格");
        frag2.okBtn.findViewById(R.id.btn_ok).performClick();
        assertTrue(Host.waitFor(() -> !frag2.isEnabled));
        JSONObject freq = server().db.find("zhwk_freq_review", new JSONObject().fluentPut("userId", 14001), "userId").get(0);
        // The saved frequency record for user 14001 holds three ids in num1 to num3, compared as
        // one list.
        assertEquals(Arrays.asList(14002, 14003, 14001), Arrays.asList(freq.getInteger("num1"), freq.getInteger("num2"), freq.getInteger("num3")));
        assertTrue(Host.waitFor(() -> "不合格".equals(((TextView) chooser(frag2, 1).getChildAt(0)).getText().toString())));
        // The latest popup is captured before the locked chooser is tapped. It stays closed, so a
        // saved row no longer opens its menu.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(chooser(frag2, 1));
        assertFalse(menu.isShowing());

        // Switching to another staff member fills slot 0 while frag2 stays disabled, and slot 1
        // still holds 14002.
        review.chooseTv.performClick();
        tapPopup("刘敏");
        assertTrue(Host.waitFor(() -> frag2.list.get(0).list.size() == 1));
        assertFalse(frag2.isEnabled);
        assertEquals(Integer.valueOf(14002), frag2.list.get(1).itemId);
    }

    @Test
    public void monthlyRewardInTheHeaderAndItsDetailByMonth() {
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // The reward row is dated this month, so the header and the detail's first load include
        // it.
        server().db.insert("zhwk_reward", new JSONObject().fluentPut("userId", 502).fluentPut("dateStr", month)
                .fluentPut("typeName", "工单完成").fluentPut("targetVal", 50).fluentPut("completeVal", 25).fluentPut("reward", 88.5));
        Activity home = login("2001");
        home.findViewById(R.id.radio_button2).performClick();
        Fragment user = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("user");
        // The user fragment's view may not exist yet, so the wait checks it first. The header
        // shows the stored 88.5, while the detail formats it as 88.50.
        assertTrue(Host.waitFor(() -> user.getView() != null
                && "88.5".equals(((TextView) user.getView().findViewById(R.id.text_1)).getText().toString())));
        user.getView().findViewById(R.id.text_2).performClick();
        IntegralStatisticsDetailActivity detail = (IntegralStatisticsDetailActivity) Host.next(home);
        // Two rows appear: the inserted one plus a total row, as the May list below also shows.
        // Completion is 25 of 50, which gives 50%.
        assertTrue(Host.waitFor(() -> detail.listView.getCount() == 2 && "奖励合计：88.50".equals(detail.rewardTv.getText().toString())));
        assertEquals("完成率：50%", detail.rateTv.getText().toString());

        detail.findViewById(R.id.view_time).performClick();
        pickDate("2024-05");
        assertEquals("2024年05月", detail.timeTv.getText().toString());
        assertTrue(Host.waitFor(() -> detail.listView.getCount() == 3 && "奖励合计：370.50".equals(detail.rewardTv.getText().toString())));
        assertEquals(Arrays.asList("工单完成 100 80 160.00", "会员充值 5000 4200 210.50", "合计 5100 4280 370.50"), texts(detail.listView));
        // The May rewards add up to 160.00 + 210.50 = 370.50. The rate of 82% equals the mean of
        // the row rates, 80/100 = 80% and 4200/5000 = 84%, not the totals' 4280/5100, which is
        // about 84%.
        assertEquals("完成率：82%", detail.rateTv.getText().toString());
    }

    @Test
    public void taskFormChecksEachFieldInTurnAndTheServerRefusesBlankContent() {
        TaskEditActivity edit = (TaskEditActivity) openTaskMenu("新建任务");
        // Pressing ok on an empty form reports the first missing field, the content.
        edit.okBtn.performClick();
        assertEquals(edit.getString(R.string.msg_task_edit_1), toast());
        tap(edit.listView, 0);
        Dialog content = ShadowDialog.getLatestDialog();
        ((EditText) content.findViewById(R.id.edit_1)).setText("  ");
        // Content of only spaces passes the form's own check, since the next message concerns the
        // score, but the server refuses it further down.
        content.findViewById(R.id.btn_ok).performClick();
        int[] missing = {R.string.msg_task_edit_2, R.string.msg_task_edit_3, R.string.msg_task_edit_4, R.string.msg_task_edit_5};
        String[] entries = {"1", "张晓", "王强"};
        // Each pass presses ok, expects the message for the next empty row, then fills that row,
        // so the messages come in row order. For example, pass 1 gets msg_task_edit_2 and sets the
        // score to 1. Pass 4 only checks the message, and the time row is left to setTime.
        for (int row = 1; row <= 4; row++) {
            edit.okBtn.performClick();
            assertEquals(edit.getString(missing[row - 1]), toast());
            if (row < 4)
                choose(edit, row, entries[row - 1]);
        }
        // Confirming the time dialog without choosing hours leaves the window invalid, which
        // msg_task_edit_6 reports.
        setTime(edit, 4, -1, -1);
        edit.okBtn.performClick();
        assertEquals(edit.getString(R.string.msg_task_edit_6), toast());

        setTime(edit, 4, 9, 18);
        // The task rows are counted before the submit, so the check can show that the refusal
        // added none.
        int tasks = server().db.rows("zhwk_task").size();
        edit.okBtn.performClick();
        assertEquals("任务内容不能为空", toast());
        assertFalse(edit.isFinishing());
        assertEquals(tasks, server().db.rows("zhwk_task").size());
    }

    @Test
    public void timeWindowModeShowsTheWindowAndLocksTheSettingsAndOtherRolesOpenDevelop() {
        // Changing the db row directly puts the store in mode 2 before the screen loads.
        server().db.first("accounts", "account", "2001").put("mode", 2);
        MainTaskActivity main = mainTask();
        TaskFrag frag = (TaskFrag) main.getSupportFragmentManager().findFragmentByTag("task");
        assertTrue(Host.waitFor(() -> frag.adapter2.getCount() == 5));
        Host.settle();
        assertEquals(View.VISIBLE, frag.timeView.getVisibility());
        assertEquals("09:00 18:00", frag.textView3.getText() + " " + frag.textView4.getText());
        // Clicking textView1 hides the window and empties the list.
        frag.textView1.performClick();
        assertEquals(View.GONE, frag.timeView.getVisibility());
        assertEquals(0, frag.adapter2.getCount());
        main.findViewById(R.id.toolbar_options_menu).performClick();
        // In this mode the settings form cannot be saved, because its ok button is not clickable.
        assertFalse(((TaskEditActivity) Host.next(main)).okBtn.isClickable());

        // The 1001 login's view_develop opens DevelopActivity instead of the work-order screen
        // that 2001 gets in mainTask.
        Activity home = login("1001");
        home.findViewById(R.id.view_develop).performClick();
        assertEquals(DevelopActivity.class, Host.next(home).getClass());
    }

    @Test
    public void assignmentLocksOnceApprovedAndRefusesDoneTasksWithoutApproverAndVisits() {
        TaskAssignActivity assign = (TaskAssignActivity) openTaskMenu("任务指派");
        assertTrue(Host.waitFor(() -> assign.listView2.getExpandableListAdapter().getGroupCount() == 3));
        // Group 2 of listView2 only raises msg_task_assign, and listView1's group 0 starts no
        // activity at all.
        clickGroup(assign.listView2, 2);
        assertEquals(assign.getString(R.string.msg_task_assign), toast());
        clickGroup(assign.listView1, 0);
        assertNull(Shadows.shadowOf(assign).getNextStartedActivity());

        // Group 1, which shows an approver, opens its form prefilled and locked: four rows with
        // the saved values and an ok button that is not clickable.
        clickGroup(assign.listView2, 1);
        TaskEditActivity edit = (TaskEditActivity) Host.next(assign);
        assertEquals(Arrays.asList("任务分值 4分", "执行人 刘敏", "审批人 王强", "时间段 14:00-16:00"), texts(edit.listView));
        assertFalse(edit.okBtn.isClickable());
    }

    // ---------------------------------------------------------------- helpers

    private MainTaskActivity mainTask() {
        Activity home = login("2001");
        // The 2001 login's view_develop leads to the work-order main screen.
        home.findViewById(R.id.view_develop).performClick();
        return (MainTaskActivity) Host.next(home);
    }

    /** Opens the store's daily tasks from the home screen and picks an item of its "+" menu. */
    private Activity openTaskMenu(String item) {
        Activity home = login("2001");
        home.findViewById(R.id.view_task).performClick();
        TaskActivity tasks = (TaskActivity) Host.next(home);
        tasks.findViewById(R.id.view_options_menu).performClick();
        // The popup entry is chosen by its shown text.
        tapPopup(item);
        return Host.next(tasks);
    }

    /** Fills score 3, executor 张晓, approver 王强 and the time 09:00-18:00; rows from the score row on. */
    private static void fill(TaskEditActivity edit, int scoreRow) {
        choose(edit, scoreRow, "3");
        choose(edit, scoreRow + 1, "张晓");
        choose(edit, scoreRow + 2, "王强");
        // The time row comes right after the approver row. Hours 9 and 18 are what the form then
        // shows as 09:00-18:00.
        setTime(edit, scoreRow + 3, 9, 18);
    }

    /** Opens the dialog of a form row, taps the entry once the list shows it and confirms it. */
    private static void choose(TaskEditActivity edit, int row, String entry) {
        tap(edit.listView, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialogList(dialog);
        // The wait's outcome is not asserted. clickRow then finds the entry by its text.
        Host.waitFor(() -> texts(list).contains(entry));
        clickRow(list, entry);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** Sets the hours of the time window row (a negative hour keeps the dialog's defaults) and confirms it. */
    private static void setTime(TaskEditActivity edit, int row, int from, int to) {
        tap(edit.listView, row);
        Dialog time = ShadowDialog.getLatestDialog();
        // Both hours are set only when from is not negative, so a negative from also skips to.
        // Dialog row 0 takes the start hour and row 1 the end hour.
        for (int i = 0; i < 2 && from >= 0; i++) {
            tap(dialogList(time), i);
            pick(i == 0 ? from : to);
        }
        time.findViewById(R.id.btn_ok).performClick();
    }

    private static ListView dialogList(Dialog dialog) {
        // Only direct children of view_content are searched, and the first ListView found is
        // returned. The method gives null when there is none.
        ViewGroup content = dialog.findViewById(R.id.view_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ListView)
                return (ListView) content.getChildAt(i);
        }
        return null;
    }

    private static void tap(ListView list, int position) {
        // The row view comes from getView and is passed to performItemClick with its position and
        // the list's id there, so positions count header rows.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        // The condition is already true, so this Host.waitFor call waits on no state of its own.
        Host.waitFor(() -> true);
    }

    private static void tapPopup(String entry) {
        // Reads the application's most recent popup, so it must follow the click that opens the
        // wanted popup.
        clickRow(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView), entry);
    }

    /** The chooser of a shown row of the frequency review. */
    private static ChooseTextView chooser(TaskReviewFrag2 frag, int row) {
        ListView list = frag.getListView();
        // getChildAt indexes only attached rows, so the index is shifted by the headers and by the
        // first visible position. For example, one header, row 1 and first visible 0 give child 2.
        // A row off screen has no child view.
        return list.getChildAt(list.getHeaderViewsCount() + row - list.getFirstVisiblePosition()).findViewById(R.id.text_choose);
    }

    private static void clickGroup(ExpandableListView list, int group) {
        // The group index is packed and turned into a flat position, which counts headers and the
        // expanded children of earlier groups.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
        Host.waitFor(() -> true);
    }

    private static void push(String from) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        // The new text message, marked as received and carrying the given sender, is delivered
        // through the chat manager as if it had arrived.
        EMClient.getInstance().chatManager().deliver(Collections.singletonList(message));
    }

    private static String today() {
        // The device's local date as yyyy-MM-dd, matched against the dates the app saves for
        // today.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The texts each row of a list shows, joined by spaces. */
    private static List<String> texts(ListView list) {
        List<String> rows = new ArrayList<>();
        // Unwrapping HeaderViewListAdapter drops header and footer views, and each data row is
        // built with getView.
        ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        // For expandable lists only the collapsed group views are read, so child rows never
        // appear.
        if (list instanceof ExpandableListView) {
            ExpandableListView e = (ExpandableListView) list;
            for (int i = 0; i < e.getExpandableListAdapter().getGroupCount(); i++)
                rows.add(text(e.getExpandableListAdapter().getGroupView(i, false, null, e)));
            return rows;
        }
        for (int i = 0; i < adapter.getCount(); i++)
            rows.add(text(adapter.getView(i, null, list)));
        return rows;
    }

    private static String text(View v) {
        // A TextView counts only when visible. A gone or invisible one gives an empty string.
        if (v instanceof TextView)
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
        StringBuilder s = new StringBuilder();
        // A ViewGroup joins the non-empty texts of its children with single spaces, depth first,
        // and any other view gives "". Visibility is checked only on TextViews, so visible
        // children of a hidden group still count. For example, children "A", hidden "B" and "C"
        // give "A C".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty())
                s.append(s.length() > 0 ? " " : "").append(t);
        }
        return s.toString();
    }
}
