/*
 * Robolectric tests that walk the task screens by account role, then check both what the screens
 * show and the rows that `server().db` holds afterwards. Each test logs in with a seeded account
 * and taps its way forward. Every new screen is taken with `Host.next` from the screen tapped
 * before it, and is cast to the expected activity, so a tap that opens the wrong screen fails at
 * once with a ClassCastException. List contents are read through their adapters rather than
 * laid-out rows. Toasts are read after resetting `ShadowToast`. Permissions, position fixes and
 * camera results are faked through Robolectric shadows. Seeded records carry the day 2024-05-20,
 * and `TODAY` stands for the current day wherever a screen or stored row uses it.
 */
package com.torvavio.as.wisdomnf.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.vomontplayer.PlayActivity;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.ui.business.TaskBusinessActivity;
import com.torvavio.as.wisdomnf.ui.business.TaskBusinessHistoryActivity;
import com.torvavio.as.wisdomnf.ui.business.TaskCommentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import launcher.Host;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The day's task board, checklist items, work report, targets, meeting recording, review, supervision. */
public class TaskTest extends AppTest {
    /**
     * Formatted once, when the class loads, in the JVM's default time zone. It has the same
     * yyyy-MM-dd shape as the seeded "2024-05-20", so `toToday` can swap one for the other and
     * assertions can compare it with stored `taskDate` values and URL parameters.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** A fresh process has no location client yet. */
    @Test
    public void storeManagerSeesFixedEmergencyAndVariableTasks() {
        // Account 2001 is the store manager used by most tests. `board` returns only after all
        // three lists have been waited for.
        TaskActivity board = board("2001");
        assertTrue(titles(board.listView1).containsAll(asList("开店检查", "晨会", "夕会", "巡店")));
        assertTrue(titles(board.listView2).contains("消防通道检查"));
        assertFalse(titles(board.listView2).contains("更换促销物料"));
        assertTrue(titles(board.listView3).containsAll(asList("营销活动", "卫生检查", "月度盘点")));
        // An empty duration on the 开店检查 group means no run is recorded for it today. The
        // supervision test shows the same row reading "用时20分钟" for 2024-05-20.
        assertEquals("", rowText(board.listView1, "开店检查", R.id.text_2));
    }

    @Test
    public void partnerOpensAPastDayAndCommentsOnItsMeeting() {
        // Account 8001 reaches tasks through the second home tab and its grid, not through
        // `view_task`.
        Activity home = login("8001");
        home.findViewById(R.id.radio_button2).performClick();
        // The wait ends only once the grid exists and holds more than two cells, so the tap by
        // label below has cells to search.
        Host.waitFor(() -> home.findViewById(R.id.view_grid) != null && ((GridView) home.findViewById(R.id.view_grid)).getCount() > 2);
        tapRow(home.findViewById(R.id.view_grid), "常规任务");
        TaskBusinessActivity today = (TaskBusinessActivity) Host.next(home);
        ExpandableListView todays = today.findViewById(R.id.listview_1);
        assertTrue(Host.waitFor(() -> titles(todays).contains("开店检查")));
        // Group 0 has no runs on today's page; the same task on the past day opened below has
        // exactly one.
        assertEquals(0, todays.getExpandableListAdapter().getChildrenCount(0));

        today.findViewById(R.id.toolbar_options_menu_text_1).performClick();
        TaskBusinessHistoryActivity history = (TaskBusinessHistoryActivity) Host.next(today);
        AbsListView days = history.findViewById(R.id.listview);
        assertTrue(Host.waitFor(() -> days.getCount() >= 2));
        // The history row for 2024-05-20 shows "2" in `text_2`, and the comment screen later lists
        // two done tasks for that day.
        assertEquals("2", rowText(days, "2024-05-20", R.id.text_2));
        tapRow(days, "2024-05-20");
        TaskBusinessActivity day = (TaskBusinessActivity) Host.next(history);
        ExpandableListView list = day.findViewById(R.id.listview_1);
        assertTrue(Host.waitFor(() -> titles(list).contains("开店检查")));
        // `titles` reads groups in adapter order, so `indexOf` yields the group position that the
        // adapter calls below expect.
        int opening = titles(list).indexOf("开店检查");
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(opening));
        // Passing a null convertView makes the adapter bind a fresh child row, so the checks see
        // the adapter's own binding for run 0.
        View run = list.getExpandableListAdapter().getChildView(opening, 0, true, null, list);
        assertEquals("09:00", ((TextView) run.findViewById(R.id.text_exe_time_1)).getText().toString());
        assertEquals("用时20分钟", ((TextView) run.findViewById(R.id.text_2)).getText().toString());

        // `toolbar_options_menu_text` (without `_1`) opens the comments for the day being viewed,
        // not for today.
        day.findViewById(R.id.toolbar_options_menu_text).performClick();
        TaskCommentActivity comments = (TaskCommentActivity) Host.next(day);
        AbsListView done = comments.findViewById(R.id.listview);
        assertTrue(Host.waitFor(() -> done.getCount() == 2));
        assertEquals("开店检查到位", rowText(done, "开店检查", R.id.text_3));
        tapRow(done, "晨会");
        // Tapping a done task shows a dialog; `ShadowDialog.getLatestDialog` returns the one shown
        // most recently.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_1)).setText("晨会气氛好");
        assertEquals(comments.getString(R.string.msg_task_comment_1), toastAfter(dialog.findViewById(R.id.btn_ok)));
        assertTrue(Host.waitFor(() -> "晨会气氛好".equals(rowText(done, "晨会", R.id.text_3))));
        // The stored comment carries the viewed day, not `TODAY`, so it is tied to the day opened
        // from history.
        JSONObject stored = server().db.first("taskComment", "taskComment", "晨会气氛好");
        assertEquals("2024-05-20", stored.getString("taskDate"));
        assertEquals("陈老板", stored.getString("parternerName"));
    }

    @Test
    public void storeManagerCompletesAChecklistItemWithAStampedPhotoAndLocation() throws Exception {
        TaskActivity board = board("2001");
        TaskOptionActivity options = openTask(board, "开店检查");
        // Location permissions are granted before the item is tapped, so the commit screen already
        // holds them when it starts.
        grantLocation();
        tapRow(options.getListView(), "门头灯箱");
        TaskCommitActivity commit = (TaskCommitActivity) Host.next(options);
        // The first commit, made before any position fix, is refused with `empty_task_commit`.
        assertEquals(commit.getString(R.string.empty_task_commit), toastAfter(commit.findViewById(R.id.btn_commit)));

        // Longitude comes first and latitude second, matching `locate`'s parameter order.
        locate(120.171, 30.251);
        assertTrue(Host.waitFor(() -> "杭州市上城区人民路18号".equals(textOf(commit, R.id.text_addr))));
        // With an address but no remark or photo, the commit is refused with a different message,
        // `empty_task_commit_1`.
        assertEquals(commit.getString(R.string.empty_task_commit_1), toastAfter(commit.findViewById(R.id.btn_commit)));
        ((TextView) commit.findViewById(R.id.text_remark)).setText("灯箱正常");
        // This tap on the photo grid opens the sheet that `takePhoto` waits for.
        tapRow(commit.findViewById(R.id.gridView), null);
        takePhoto(commit);
        // `commit.list` holds the screen's captured photos; it reaches one after a single capture.
        assertTrue(Host.waitFor(() -> commit.list.size() == 1));
        commit.findViewById(R.id.btn_commit).performClick();
        assertTrue(Host.waitFor(commit::isFinishing));

        // The report is found by the remark typed above. `strTag` carries the item's run time,
        // 09:00, and `imgAddr1` the uploaded photo's path.
        JSONObject report = server().db.first("taskReport", "remarks", "灯箱正常");
        assertEquals("12001", report.getString("taskId"));
        assertEquals("杭州市上城区人民路18号", report.getString("addr"));
        assertEquals("09:00", report.getString("strTag"));
        assertTrue(report.getString("imgAddr1").contains("/files/"));
        TaskOptionActivity again = openTask(board, "开店检查");
        // Reopening the task shows a time on the done item and an empty time on the item not yet
        // done.
        assertFalse(rowText(again.getListView(), "门头灯箱", R.id.text_time).isEmpty());
        assertEquals("", rowText(again.getListView(), "收银台整洁", R.id.text_time));
    }

    @Test
    public void storeManagerReportsTheDaysWork() {
        TaskActivity board = board("2001");
        TaskOptionActivity options = openTask(board, "夕会");
        grantLocation();
        tapRow(options.getListView(), "当日工作完成情况");
        TaskCurWorkActivity work = (TaskCurWorkActivity) Host.next(options);
        locate(120.181, 30.259);
        // The address is filled in only after the fix arrives, so the fields are set after waiting
        // for it.
        assertTrue(Host.waitFor(() -> "杭州市上城区解放路66号".equals(textOf(work, R.id.text_addr))));
        ((TextView) work.findViewById(R.id.text_cashier)).setText("张三交班");
        // With only the cashier field filled, the screen refuses with `empty_task_cur_work`; once
        // all three fields are filled, the commit below goes through.
        assertEquals(work.getString(R.string.empty_task_cur_work), toastAfter(work.findViewById(R.id.btn_commit)));
        ((TextView) work.findViewById(R.id.text_waiter)).setText("李四清洁");
        ((TextView) work.findViewById(R.id.text_manager)).setText("王五巡场");
        work.findViewById(R.id.btn_commit).performClick();
        assertTrue(Host.waitFor(work::isFinishing));

        JSONObject report = server().db.first("taskReport", "cashierWork", "张三交班");
        // This item's report is stored under task 12007 with the 18:00 run time.
        assertEquals("12007", report.getString("taskId"));
        assertEquals("18:00", report.getString("strTag"));
        TaskOptionActivity again = openTask(board, "夕会");
        tapRow(again.getListView(), "当日工作完成情况");
        // Once a report exists, the same item opens the read-only `TaskCurWorkInfoActivity`
        // instead of the form.
        TaskCurWorkInfoActivity info = (TaskCurWorkInfoActivity) Host.next(again);
        assertEquals("王五巡场", textOf(info, R.id.text_manager));
        assertEquals("星际网咖人民路店", textOf(info, R.id.text_stor_name));
    }

    @Test
    public void storeManagerSetsTheMorningMeetingTargets() {
        TaskActivity board = board("2001");
        TaskOptionActivity options = openTask(board, "晨会");
        tapRow(options.getListView(), "目标");
        TaskTargetActivity target = (TaskTargetActivity) Host.next(options);
        // The reference values load after the screen opens, hence the wait before reading them.
        assertTrue(Host.waitFor(() -> "参考值：3300".equals(textOf(target, R.id.text_recharge_c))));
        assertEquals("参考值：900", textOf(target, R.id.text_drink_num_c2));
        int[] fields = {R.id.text_recharge_t, R.id.text_new_member_t1, R.id.text_drink_in_t1, R.id.text_drink_num_t1,
                R.id.text_new_member_t2, R.id.text_drink_in_t2, R.id.text_drink_num_t2};
        // The seven fields get 3500, 3400 … 2900 in order; the last, `text_drink_num_t2`, is i=6,
        // so it gets 3500-600=2900, the value checked on the stored row.
        for (int i = 0; i < fields.length; i++)
            ((TextView) target.findViewById(fields[i])).setText(String.valueOf(3500 - i * 100));
        target.findViewById(R.id.btn_commit).performClick();
        assertTrue(Host.waitFor(target::isFinishing));

        JSONObject stored = server().db.first("targetDec", "taskDate", TODAY);
        assertEquals(12004, stored.getIntValue("taskId"));
        assertEquals(3500d, stored.getDoubleValue("rechargeT"), 0);
        assertEquals(2900, stored.getIntValue("drinkNumT2"));
        TaskOptionActivity again = openTask(board, "晨会");
        tapRow(again.getListView(), "目标");
        TaskTargetActivity shown = (TaskTargetActivity) Host.next(again);
        // With a target already stored for today, the form reopens showing "3500.00元" (two
        // decimals), with the field disabled and commit not clickable.
        assertEquals("3500.00元", textOf(shown, R.id.text_recharge_t));
        assertFalse(shown.findViewById(R.id.text_recharge_t).isEnabled());
        assertFalse(shown.findViewById(R.id.btn_commit).isClickable());
    }

    @Test
    public void storeManagerRecordsTheMeetingAndAnItemOnTheStoreCameras() {
        TaskActivity board = board("2001");
        TaskOptionActivity meeting = openTask(board, "晨会");
        Host.settle(); // the meeting's recording status, asked on opening, lands before the tap
        View record = meeting.findViewById(R.id.toolbar_options_menu_text);
        assertEquals(meeting.getString(R.string.value_start_recording), ((TextView) record).getText().toString());
        // The first tap on the toolbar text starts recording and toasts "开始录像"; the label then
        // changes to stop.
        assertEquals("开始录像", toastAfter(record));
        assertTrue(Host.waitFor(() -> meeting.getString(R.string.value_stop_recording).equals(((TextView) record).getText().toString())));
        tapRow(meeting.getListView(), "晨会签到");
        // Tapping the sign-in item while the meeting is recording shows `msg_task_option_3`.
        assertEquals(meeting.getString(R.string.msg_task_option_3), toast());
        // The second tap saves the recording; the stored row then has status 2, the meeting's
        // 10:00 run time and an end time starting with today.
        assertEquals("录像已保存", toastAfter(record));
        assertTrue(Host.waitFor(() -> meeting.getString(R.string.value_complete_recording).equals(((TextView) record).getText().toString())));
        JSONObject video = latest("taskVideo");
        assertEquals(2, video.getIntValue("status"));
        assertEquals("10:00", video.getString("exeTime"));
        assertTrue(video.getString("endTimeStr").startsWith(TODAY));

        int patrol = titles(board.listView1).indexOf("巡店");
        tapRow(board.listView1, "巡店");
        // Tapping a group expands it. The test checks this because child rows get flat positions
        // only while their group is open.
        assertTrue(board.listView1.isGroupExpanded(patrol));
        tapFlat(board.listView1, board.listView1.getFlatListPosition(ExpandableListView.getPackedPositionForChild(patrol, 0)));
        // Child 0 of the patrol group is a run of that task and opens its items.
        TaskOptionActivity rounds = (TaskOptionActivity) Host.next(board);
        Host.waitFor(() -> !rounds.list.isEmpty());
        // The item's own `text_action` view, not the row itself, starts a recording for that item
        // alone. The stored row has status 1, task 12008 and run 11:00.
        rowView(rounds.getListView(), "巡视大厅").findViewById(R.id.text_action).performClick();
        assertTrue(Host.waitFor(() -> rounds.getString(R.string.value_stop_recording).equals(rowText(rounds.getListView(), "巡视大厅", R.id.text_action))));
        JSONObject item = latest("taskVideo");
        assertEquals(12008, item.getIntValue("taskId"));
        assertEquals("11:00", item.getString("exeTime"));
        assertEquals(1, item.getIntValue("status"));
    }

    @Test
    public void storeManagerReviewsTheMeetingsResultRecordingAndHistory() {
        // The rows named by their `id` field (not `taskId`) are moved from 2024-05-20 to today, so
        // screens working on the current day show them.
        for (String[] row : new String[][]{{"taskReport", "12004"}, {"targetDec", "12001"}, {"taskVideo", "12001"}})
            toToday(row[0], Integer.parseInt(row[1]));
        TaskActivity board = board("2001");
        TaskOptionActivity options = openTask(board, "晨会");
        tapRow(options.getListView(), "晨会签到");
        TaskOptionInfoActivity info = (TaskOptionInfoActivity) Host.next(options);
        assertEquals("全员到齐", textOf(info, R.id.text_remark));
        assertEquals(2, ((GridView) info.findViewById(R.id.gridview)).getCount());
        GridView videos = info.findViewById(R.id.gridview_video);
        assertTrue(Host.waitFor(() -> videos.getCount() == 2));
        // The recording's time range is taken from the moved `taskVideo` row.
        assertEquals("10:00:00-10:25:00", textOf(info, R.id.text_time_video));
        tapRow(videos, "吧台");
        Intent play = shadowOf(info).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The PlayActivity intent carries the channels as a serializable ArrayList; the cast is
        // unchecked.
        VideoModel channel = ((ArrayList<VideoModel>) play.getSerializableExtra("PlayActivity:list")).get(0);
        // The RTSP URL's `starttime` and `endtime` join the rewritten date with the range above,
        // e.g. TODAY+"T10:00:00".
        assertEquals("rtsp://127.0.0.1/store101/ch2?starttime=" + TODAY + "T10:00:00&endtime=" + TODAY + "T10:25:00", channel.getRtspUrl());

        info.findViewById(R.id.view_options_menu).performClick();
        TaskTargetListActivity reports = (TaskTargetListActivity) Host.next(info);
        assertTrue(Host.waitFor(() -> reports.list.size() == 1));
        tapRow(reports.getListView(), "晨会签到");
        assertEquals("全员到齐", textOf(Host.next(reports), R.id.text_remark));

        // `options` stays open under the screens started from it, so it can be tapped again here.
        tapRow(options.getListView(), "目标");
        TaskTargetActivity target = (TaskTargetActivity) Host.next(options);
        target.findViewById(R.id.view_options_menu).performClick();
        TaskTargetListActivity targets = (TaskTargetListActivity) Host.next(target);
        assertTrue(Host.waitFor(() -> targets.list.size() == 1));
        tapRow(targets.getListView(), "星际网咖人民路店");
        TaskTargetInfoActivity detail = (TaskTargetInfoActivity) Host.next(targets);
        // Seven detail rows, one per target field of the form.
        assertEquals(7, detail.list.size());
        assertEquals("3000.0", detail.list.get(0).value3);
        assertEquals("110%", detail.list.get(0).value5);

        server().db.rows("taskVideo").clear(); // back on the result, the recordings are gone
        // After the recordings are cleared, returning to the result screen empties its video grid.
        // This shows the grid is fetched again on return rather than kept from the first load.
        backTo(info);
        assertTrue(Host.waitFor(() -> videos.getCount() == 0));
    }

    @Test
    public void regionalManagerSupervisesTheStoresThroughTheDaysPage() {
        Activity home = login("1001");
        Host.waitFor(() -> home.findViewById(R.id.view_task) != null);
        home.findViewById(R.id.view_task).performClick();
        TaskAreaActivity area = (TaskAreaActivity) Host.next(home);
        // The date appears wrapped in double quotes in the page URL, alongside the region, role
        // identity 1 and org of account 1001.
        assertTrue(shadowOf(area.mWebView).getLastLoadedUrl().endsWith("web/task/todayTask.jsp?regionId=11&taskStartDate=\"" + TODAY + "\"&identity=1&orgId=11"));
        // The page's script object is registered as "share"; calling its methods from Java stands
        // in for the page's own script calls.
        TaskAreaActivity.JSHook page = (TaskAreaActivity.JSHook) shadowOf(area.mWebView).getJavascriptInterface("share");

        // A pie-slice click for 2024-05-20 opens the per-store execution list.
        page.taskClickOnPie("2024-05-20", "1", "100", "已执行");
        TaskStorExecutionActivity stores = (TaskStorExecutionActivity) Host.next(area);
        assertTrue(Host.waitFor(() -> stores.list.size() == 1));
        assertEquals("星际网咖人民路店", stores.list.get(0).getdName());
        assertTrue(stores.list.get(0).getTaskPercent() > 0);

        // A task-type click splits stores into completed and uncompleted lists for that task and
        // day.
        page.clickTaskType("1", "开店检查", "2024-05-20");
        TaskOptionExecutionActivity type = (TaskOptionExecutionActivity) Host.next(area);
        assertTrue(Host.waitFor(() -> type.list_completed.size() == 1));
        assertEquals("星际网咖人民路店", type.list_completed.get(0).getdName());
        assertEquals("星际网咖解放路店", type.list_uncompleted.get(0).getdName());

        // A store click opens that store's board for the given account and day.
        page.clickStore("101", "2001", "2024-05-20");
        TaskActivity board = (TaskActivity) Host.next(area);
        assertTrue(Host.waitFor(() -> titles(board.listView1).contains("开店检查") && titles(board.listView2).contains("消防通道检查")));
        assertEquals("用时20分钟", rowText(board.listView1, "开店检查", R.id.text_2));
        TaskOptionActivity meeting = openTask(board, "晨会");
        tapRow(meeting.getListView(), "目标");
        // From the supervisor's view, 目标 opens the read-only `TaskTargetInfoActivity` directly
        // rather than the editable `TaskTargetActivity`.
        TaskTargetInfoActivity target = (TaskTargetInfoActivity) Host.next(meeting);
        assertEquals("80%", target.list.get(1).value5);
    }

    @Test
    public void areaManagerPicksAnOrganisationFirst() {
        Activity home = login("3001");
        Host.waitFor(() -> home.findViewById(R.id.view_task) != null);
        home.findViewById(R.id.view_task).performClick();
        // Account 3001 must first pick one of two organisations before the task page opens.
        AreaActivity orgs = (AreaActivity) Host.next(home);
        assertTrue(Host.waitFor(() -> orgs.list.size() == 2));
        tapRow(orgs.getListView(), "华南大区");
        TaskAreaActivity area = (TaskAreaActivity) Host.next(orgs);
        // Choosing 华南大区 loads the page with identity 3 and orgId 12.
        assertTrue(shadowOf(area.mWebView).getLastLoadedUrl().endsWith("&identity=3&orgId=12"));
        ((ViewGroup) area.findViewById(R.id.segmented)).getChildAt(1).performClick();
        // The second segment switches the page to `weekTask.jsp`, and `regionId` becomes 1.
        assertTrue(shadowOf(area.mWebView).getLastLoadedUrl().contains("web/task/weekTask.jsp?regionId=1&taskStartDate="));
    }

    @Test
    public void tasksAndRunsNotAssignedToTheStoreAndOthersItemsAreRefused() {
        TaskActivity board = board("2001");
        // Tapping the variable task 月度盘点 on this board is refused with `msg_task_1`.
        assertEquals(board.getString(R.string.msg_task_1), toastAfterRow(board.listView3, "月度盘点"));
        int patrol = titles(board.listView1).indexOf("巡店");
        tapRow(board.listView1, "巡店");
        // The reset comes after the expanding tap, so the toast read next comes from the child
        // tap.
        ShadowToast.reset();
        tapFlat(board.listView1, board.listView1.getFlatListPosition(ExpandableListView.getPackedPositionForChild(patrol, 2)));
        assertEquals(board.getString(R.string.msg_task_1), toast());
        // The refused run must start no screen at all.
        assertNull(shadowOf(board).getNextStartedActivity());

        // Run 1 of the patrol group opens normally, but its 巡视吧台 item has no camera, so recording
        // it is refused.
        TaskOptionActivity rounds = openTaskAt(board, patrol, 1);
        assertEquals("该任务未关联摄像头", toastAfter(rowView(rounds.getListView(), "巡视吧台").findViewById(R.id.text_action)));
        board.finish();

        Activity home = login("1001");
        Host.waitFor(() -> home.findViewById(R.id.view_task) != null);
        home.findViewById(R.id.view_task).performClick();
        TaskAreaActivity area = (TaskAreaActivity) Host.next(home);
        ((TaskAreaActivity.JSHook) shadowOf(area.mWebView).getJavascriptInterface("share")).clickStore("102", "2002", "2024-05-20");
        TaskActivity other = (TaskActivity) Host.next(area);
        // On another store's board, opened by the regional manager, the options menu has no click
        // listener.
        assertFalse(other.findViewById(R.id.view_options_menu).hasOnClickListeners());
        TaskOptionActivity opening = openTask(other, "开店检查");
        // There, an item not yet done is refused with `msg_task_option_2`, while a done item opens
        // its result.
        assertEquals(opening.getString(R.string.msg_task_option_2), toastAfterRow(opening.getListView(), "收银台整洁"));
        tapRow(opening.getListView(), "门头灯箱");
        assertTrue(Host.next(opening) instanceof TaskOptionInfoActivity);
    }

    @Test
    public void itemsNeedALocationAndPastTheSecondOpeningItemNoPhotoAndATargetEveryValueOnceADay() {
        TaskActivity board = board("2001");
        TaskOptionActivity options = openTask(board, "开店检查");
        grantLocation();
        tapRow(options.getListView(), "设备开机");
        TaskCommitActivity commit = (TaskCommitActivity) Host.next(options);
        // Refreshing before any fix arrives still leaves no address, so the commit below is
        // refused again.
        commit.findViewById(R.id.btn_refresh).performClick();
        Host.settle();
        assertEquals(commit.getString(R.string.empty_task_commit), toastAfter(commit.findViewById(R.id.btn_commit)));
        locate(120.209, 30.201);
        assertTrue(Host.waitFor(() -> "杭州市滨江区滨江大道9号".equals(textOf(commit, R.id.text_addr))));
        commit.findViewById(R.id.btn_commit).performClick();
        assertTrue(Host.waitFor(commit::isFinishing));
        // This item commits with only a location, and its report stores no photo address.
        assertEquals("12003", latest("taskReport").getString("taskId"));
        assertNull(latest("taskReport").get("imgAddr1"));

        TaskOptionActivity evening = openTask(board, "夕会");
        tapRow(evening.getListView(), "目标");
        // Peeking leaves the intent queued, so `Host.next` still receives the first form;
        // `Host.open` starts a second form from the same intent.
        Intent form = shadowOf(evening).peekNextStartedActivity();
        TaskTargetActivity first = (TaskTargetActivity) Host.next(evening), second = Host.open(form);
        // A form with no values is refused with `empty_task_target`.
        assertEquals(first.getString(R.string.empty_task_target), toastAfter(first.findViewById(R.id.btn_commit)));
        for (TaskTargetActivity t : asList(first, second))
            for (int id : new int[]{R.id.text_recharge_t, R.id.text_new_member_t1, R.id.text_drink_in_t1, R.id.text_drink_num_t1,
                    R.id.text_new_member_t2, R.id.text_drink_in_t2, R.id.text_drink_num_t2})
                ((TextView) t.findViewById(id)).setText("5");
        first.findViewById(R.id.btn_commit).performClick();
        assertTrue(Host.waitFor(first::isFinishing));
        // Once the first form's target is stored, the second form's commit toasts "今日目标已提交" and
        // leaves the screen open.
        assertEquals("今日目标已提交", toastAfter(second.findViewById(R.id.btn_commit)));
        assertFalse(second.isFinishing());
    }

    /**
     * Logs in, opens the board from `view_task`, and waits until `list1`, `list2` and `list3` have
     * all loaded.
     */
    private static TaskActivity board(String account) {
        Activity home = login(account);
        Host.waitFor(() -> home.findViewById(R.id.view_task) != null);
        home.findViewById(R.id.view_task).performClick();
        TaskActivity board = (TaskActivity) Host.next(home);
        Host.waitFor(() -> !board.list1.isEmpty() && !board.list2.isEmpty() && !board.list3.isEmpty());
        return board;
    }

    /** Taps a task of the board and waits for its items. */
    private static TaskOptionActivity openTask(TaskActivity board, String title) {
        // Only `listView1` and `listView3` are searched, and `listView1` wins if a title appears
        // in both. A task on `listView2` cannot be opened through this helper.
        assertTrue(Host.waitFor(() -> titles(board.listView1).contains(title) || titles(board.listView3).contains(title)));
        ExpandableListView list = titles(board.listView1).contains(title) ? board.listView1 : board.listView3;
        tapRow(list, title);
        TaskOptionActivity options = (TaskOptionActivity) Host.next(board);
        // The helper waits for the item list so callers can tap items by label at once.
        Host.waitFor(() -> !options.list.isEmpty());
        return options;
    }

    /** Taps a run (child) of a task already shown open. */
    private static TaskOptionActivity openTaskAt(TaskActivity board, int group, int run) {
        // The group must already be expanded, or the child has no flat position to tap.
        tapFlat(board.listView1, board.listView1.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, run)));
        TaskOptionActivity options = (TaskOptionActivity) Host.next(board);
        Host.waitFor(() -> !options.list.isEmpty());
        return options;
    }

    private static List<String> titles(ExpandableListView list) {
        // Group titles come from each group view's `text_1`, bound fresh from the adapter, so
        // groups outside the visible area count too.
        List<String> titles = new ArrayList<>();
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++)
            titles.add(((TextView) list.getExpandableListAdapter().getGroupView(g, false, null, list).findViewById(R.id.text_1)).getText().toString());
        return titles;
    }

    /** The first row of a list that shows text (null: the last row). */
    private static List<View> shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // `FIND_VIEWS_WITH_TEXT` collects every view under `root` whose text contains `text`,
        // ignoring case, in traversal order. It yields an empty list when none match.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static void tapRow(AbsListView list, String text) {
        // The row is located with the base class's `row` helper and then tapped by its flat
        // position.
        tapFlat(list, row(list, text));
    }

    private static void tapFlat(AbsListView list, int i) {
        // Passes a bound row view, the position and the adapter's item id, so the list's
        // item-click listener gets the same arguments a real tap gives.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }

    private static String toastAfterRow(AbsListView list, String text) {
        // Clearing recorded toasts first means the toast read afterwards came from this tap, not
        // an earlier step.
        ShadowToast.reset();
        tapRow(list, text);
        return toast();
    }

    private static String toastAfter(View view) {
        // Same reset-then-act order as `toastAfterRow`, for a single view's click.
        ShadowToast.reset();
        view.performClick();
        return toast();
    }

    private static void grantLocation() {
        // Grants both fine and coarse location through the shadow application, so runtime
        // permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device's position fix, as the platform's location service reports it. */
    private static void locate(double longitude, double latitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        // The fix is stamped with the current clock time.
        fix.setTime(System.currentTimeMillis());
        // `simulateLocation` on the shadow location manager hands the fix to the screen's
        // registered location listeners.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** In the photo sheet shown last, takes a photo: the camera writes a JPEG to the file the screen gave it. */
    private static void takePhoto(Activity screen) throws Exception {
        // Camera and storage permissions are granted before the sheet's button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String take = screen.getString(R.string.btn_take_photo);
        // The sheet may appear later, so the wait is for the latest dialog to contain the
        // take-photo label.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && !shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), take).isEmpty());
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), take).get(0).performClick();
        // The camera is launched for a result; its intent carries the output file in
        // `EXTRA_OUTPUT`.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 64×48 RGB image, with no alpha channel, is written as a JPEG to that path.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        // The result comes back `RESULT_OK` with null data, so the screen must read the photo from
        // the file it chose.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    private static JSONObject latest(String table) {
        List<JSONObject> rows = server().db.rows(table);
        // The last row in insertion order; an empty table throws IndexOutOfBoundsException.
        return rows.get(rows.size() - 1);
    }

    /** Moves a seeded record of 2024-05-20 to today. */
    private static void toToday(String table, int id) {
        // Holds the db object's monitor, so code synchronizing on the same object sees the row
        // either before or after all its fields are rewritten.
        synchronized (server().db) {
            // Looks up by the `id` field; a missing row would throw NullPointerException below.
            JSONObject row = server().db.first(table, "id", id);
            // Only string values are rewritten, e.g. "2024-05-20 10:00:00" becomes TODAY+"
            // 10:00:00"; numbers are left as they are.
            for (String key : row.keySet())
                if (row.get(key) instanceof String)
                    row.put(key, row.getString(key).replace("2024-05-20", TODAY));
        }
    }
}
