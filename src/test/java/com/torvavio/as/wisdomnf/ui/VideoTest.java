/*
 * Exercises the video features end to end: linking store cameras to tasks, setting a task's
 * recording window, listing and playing recordings, watching live channels in one, four and nine
 * views, picking and scrubbing playback, and handling snapshots in the album. Each test logs in,
 * walks the screens with through, menu and Host.next, and waits with Host.waitFor for lists that
 * load asynchronously. Dialog wheels are set with turnTo, and expandable camera lists are tapped
 * by flat positions. Results are checked on screen and in the server().db tables taskCamera,
 * videoWindow and taskReport, while player state is read from the PlayFragment's argument list and
 * its grid of SurfaceViews.
 */
package com.torvavio.as.wisdomnf.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.example.vomontplayer.PlayFragment;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import launcher.Host;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store cameras linked to tasks, recording windows and recordings, live cameras, playback, snapshots. */
public class VideoTest extends AppTest {

    @Test
    public void storeManagerLinksStoreCamerasToATaskAndSeesTheLinkWhenReopening() {
        // For account 2001 the home task entry leads to a board whose pop menu item 2 opens the
        // task camera-link screen.
        Activity board = through(login("2001"), R.id.view_task);
        TaskVideoAssociationActivity tasks = (TaskVideoAssociationActivity) menu(board, 2);
        assertTrue(Host.waitFor(() -> tasks.list.size() == 4));
        // rowText finds a row by its title and reads text_2; a linked task lists its channel names
        // joined by commas, and an unlinked one shows text_video_unlinked.
        assertEquals("大厅,吧台", rowText(tasks.listView, "晨会", R.id.text_2));
        assertEquals(tasks.getString(R.string.text_video_unlinked), rowText(tasks.listView, "巡视吧台", R.id.text_2));
        VideoAssociationActivity link = channels(tasks, "巡视吧台");
        assertEquals("星际网咖人民路店", textOf(link, R.id.text_1));
        // Each row click chooses that channel, so only 吧台 and 收银台 are chosen here.
        rowView(link.listView, "吧台").performClick();
        rowView(link.listView, "收银台").performClick();
        assertEquals("关联成功", press(link, R.id.btn_commit));
        assertTrue(link.isFinishing());
        // The saved links are read back from the taskCamera table for store 101 and task 12009, in
        // the order the rows are returned.
        List<String> linked = new ArrayList<>();
        for (JSONObject c : server().db.find("taskCamera", new JSONObject().fluentPut("storeId", 101).fluentPut("taskId", 12009), "storeId", "taskId"))
            linked.add(c.getString("channelName"));
        assertEquals(asList("吧台", "收银台"), linked);

        TaskVideoAssociationActivity again = (TaskVideoAssociationActivity) menu(board, 2);
        assertTrue(Host.waitFor(() -> again.list.size() == 4));
        assertEquals("吧台,收银台", rowText(again.listView, "巡视吧台", R.id.text_2));
        VideoAssociationActivity shown = channels(again, "巡视吧台");
        List<Integer> bound = new ArrayList<>();
        for (VideoModel m : shown.list)
            bound.add(m.getBindingStatus());
        // On reopening, the chosen channels come back with binding status 1 and the untouched
        // first channel with 0.
        assertEquals(asList(0, 1, 1), bound);
    }

    @Test
    public void regionalManagerSetsARecordingWindowAndPlaysATaskRecording() {
        // Account 2001 reaches this same screen as a TaskAreaActivity; its menu item 1 opens the
        // recording-window setting and item 0 the recordings list.
        TaskAreaActivity area = (TaskAreaActivity) through(login("1001"), R.id.view_task);
        VideoAssociationSettingActivity setting = (VideoAssociationSettingActivity) menu(area, 1);
        choose(setting, "星际网咖解放路店", "晨会");
        // Waiting on the end time shows the task's saved window has loaded, after which the start
        // reads 10:00.
        assertTrue(Host.waitFor(() -> "10:20".equals(textOf(setting, R.id.text_4))));
        assertEquals("10:00", textOf(setting, R.id.text_3));
        // time opens the start (view_3) or end (view_4) clock dialog and turns its wheels, making
        // the window 09:50 to 10:40.
        time(setting, R.id.view_3, 9, "50");
        time(setting, R.id.view_4, 10, "40");
        assertEquals("设置成功", press(setting, R.id.btn_commit));
        assertTrue(setting.isFinishing());
        VideoAssociationSettingActivity again = (VideoAssociationSettingActivity) menu(area, 1);
        choose(again, "星际网咖解放路店", "晨会");
        assertTrue(Host.waitFor(() -> "09:50".equals(textOf(again, R.id.text_3)) && "10:40".equals(textOf(again, R.id.text_4))));

        VideoAssociationListActivity records = (VideoAssociationListActivity) menu(area, 0);
        // Waits for the store picker's data before opening it; confirmDialog then accepts the
        // picker as it stands, without turning it.
        Host.waitFor(() -> !records.listStorePicker.isEmpty());
        click(records.findViewById(R.id.text_1));
        confirmDialog();
        click(records.findViewById(R.id.text_2));
        pickDate("2024-05-20");
        // For 2024-05-20 the list holds three recordings, each titled with the store name, two
        // spaces and the channel name.
        assertTrue(Host.waitFor(() -> records.list.size() == 3));
        assertEquals("2024-05-20 10:00:00 - 2024-05-20 10:25:00", rowText(records.getListView(), "星际网咖人民路店  吧台", R.id.text_time));
        clickRow(records.getListView(), "星际网咖人民路店  吧台");
        VideoPlaybackActivity playback = (VideoPlaybackActivity) Host.next(records);
        assertTrue(Host.waitFor(() -> playback.fragment != null));
        // The playback URL is the channel's RTSP address with a starttime query equal to the
        // recording's start.
        assertEquals("rtsp://127.0.0.1/store101/ch2?starttime=2024-05-20T10:00:00", played(playback.fragment).get(0).getRtspUrl());
    }

    @Test
    public void storeManagerWatchesTheChosenCamerasInOneFourAndNineViews() {
        Activity home = login("2001");
        VideoListActivity cameras = (VideoListActivity) through(home, R.id.view_monitor);
        // title holds one entry per recorder group, and this account sees two.
        assertTrue(Host.waitFor(() -> cameras.title.size() == 2));
        // The icon tap loads group 0's channels into map. tapGroup then expands the group so that
        // child 2 has a flat position, and tapping that child leaves it out, so only 大厅 and 吧台
        // play.
        groupIcon(cameras.listView, 0).performClick();
        assertTrue(Host.waitFor(() -> cameras.map.get(0) != null));
        tapGroup(cameras.listView, 0);
        tapChild(cameras.listView, 0, 2);
        click(cameras.displayBtn);
        VideoPlayMulActivity player = (VideoPlayMulActivity) Host.next(cameras);
        assertEquals(asList("大厅", "吧台"), names(played(player.fragment)));
        // Opening the player adds a taskReport row, and the newest one carries taskId "9".
        List<JSONObject> reports = server().db.rows("taskReport");
        assertEquals("9", reports.get(reports.size() - 1).getString("taskId"));
        // One view by default; radio_button_2 gives four views and radio_button_3 nine, and idling
        // the main looper lets each layout switch run.
        assertEquals(1, surfaces(player.fragment).size());
        click(player.findViewById(R.id.radio_button_2));
        ShadowLooper.idleMainLooper();
        assertEquals(4, surfaces(player.fragment).size());
        click(player.findViewById(R.id.radio_button_3));
        ShadowLooper.idleMainLooper();
        PlayFragment grid = player.fragment;
        assertEquals(9, surfaces(grid).size());
        showSurfaces(grid);
        // Right after the surfaces are created, touch stays off while the streams start, and the
        // wait shows it comes back on.
        assertFalse(grid.touchEnable());
        assertTrue(Host.waitFor(grid::touchEnable));

        // The first list screen is destroyed before reopening, so the choices seen next come back
        // from a new screen: the first two channels are still checked.
        cameras.finish();
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(cameras);
        VideoListActivity again = (VideoListActivity) through(home, R.id.view_monitor);
        assertTrue(Host.waitFor(() -> again.title.size() == 2));
        tapGroup(again.listView, 0);
        assertTrue(Host.waitFor(() -> again.map.get(0) != null));
        List<Boolean> chosen = new ArrayList<>();
        for (VideoModel m : again.map.get(0))
            chosen.add(m.isChecked());
        assertEquals(asList(true, true, false), chosen);
    }

    @Test
    public void recordedFootageIsPickedByCameraAndTimeAndScrubbedOnTheTimeline() {
        VideoPlayMulActivity player = player("2001");
        // radio_button_6 opens playback, and its options menu leads to the time-select screen.
        click(player.findViewById(R.id.radio_button_6));
        VideoPlaybackActivity playback = (VideoPlaybackActivity) Host.next(player);
        VideoTimeSelectActivity select = (VideoTimeSelectActivity) through(playback, R.id.view_options_menu);
        chooseChannel(select, 1);
        footageTime(select, "2024", "5", "20", 10, "5");
        click(select.displayBtn);
        assertTrue(Host.waitFor(select::isFinishing));
        // returnResult hands the time-select screen's result back to playback, which restarts the
        // stream at 10:05:00.
        returnResult(playback, select);
        ShadowLooper.idleMainLooper();
        assertEquals("rtsp://127.0.0.1/store101/ch2?starttime=2024-05-20T10:05:00", played(playback.fragment).get(0).getRtspUrl());
        // Advancing the looper by one second lets the on-screen clock update to the chosen time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2024-05-20 10:05:00", textOf(playback, R.id.text_time));

        long t = SystemClock.uptimeMillis();
        // The drag moves the time scale 60 px to the right in three 20 px steps over three
        // seconds; on release, playback restarts three minutes earlier, at 10:02:00.
        playback.scaleView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        for (int i = 1; i <= 3; i++)
            playback.scaleView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, 300 + i * 20, 10, 0));
        playback.scaleView.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 360, 10, 0));
        assertTrue(Host.waitFor(() -> played(playback.fragment).get(0).getRtspUrl().endsWith("?starttime=2024-05-20T10:02:00")));
    }

    @Test
    public void snapshotsAreListedChosenSharedAndDeletedInTheAlbum() throws Exception {
        File album = new File(PublicDefine.getAlbumPath());
        // Seeds the album with three empty .jpg files whose modification times are one second
        // apart, so their order is fixed.
        for (int i = 0; i < 3; i++) {
            File shot = new File(album, "2024052010000" + i + ".jpg");
            assertTrue(shot.createNewFile());
            shot.setLastModified(1716170400000L + i * 1000);
        }
        // Camera and storage are granted first, so radio_button_4 opens the album without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoPlayMulActivity player = player("2001");
        click(player.findViewById(R.id.radio_button_4));
        VideoAlbumActivity shots = (VideoAlbumActivity) Host.next(player);
        // The album is the only screen the player started.
        assertNull(shadowOf(player).getNextStartedActivity());
        assertEquals(3, shots.gridView.getCount());
        // The options menu switches the grid into choosing mode, and rows 0 and 1 are then chosen.
        click(shots.findViewById(R.id.view_options_menu));
        tapRow(shots.gridView, 0);
        tapRow(shots.gridView, 1);
        click(shots.findViewById(R.id.view_share));
        Intent chooser = shadowOf(shots).getNextStartedActivity();
        List<Uri> shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The shared files are ...02 then ...01, which shows that the grid lists the newest file
        // first.
        assertEquals(asList("20240520100002.jpg", "20240520100001.jpg"), asList(shared.get(0).getLastPathSegment(), shared.get(1).getLastPathSegment()));
        click(shots.findViewById(R.id.view_delete));
        confirmDialog();
        // After confirming, both chosen files are gone from the grid and from disk, leaving only
        // ...00.
        assertEquals(1, shots.gridView.getCount());
        assertArrayEquals(new String[]{"20240520100000.jpg"}, album.list());

        // Toolbar back leaves choosing mode, so tapping row 0 opens the single-image screen.
        // Deleting there finishes that screen, and returnResult lets the album reload as empty.
        click(shots.findViewById(R.id.toolbar_back));
        tapRow(shots.gridView, 0);
        VideoAlbumSelectActivity one = (VideoAlbumSelectActivity) Host.next(shots);
        click(one.findViewById(R.id.view_delete));
        confirmDialog();
        assertTrue(one.isFinishing());
        returnResult(shots, one);
        assertEquals(0, shots.gridView.getCount());
        assertEquals(0, album.list().length);
    }

    @Test
    public void linksAndWindowsNeedTheirChoicesAndAWindowThatEndsAfterItStarts() {
        Activity board = through(login("2001"), R.id.view_task);
        TaskVideoAssociationActivity tasks = (TaskVideoAssociationActivity) menu(board, 2);
        assertTrue(Host.waitFor(() -> tasks.list.size() == 4));
        VideoAssociationActivity link = channels(tasks, "巡视吧台");
        // Committing with no channel chosen shows msg_activity_video_association_1 and keeps the
        // screen open.
        assertEquals(link.getString(R.string.msg_activity_video_association_1), press(link, R.id.btn_commit));
        assertFalse(link.isFinishing());

        TaskAreaActivity area = (TaskAreaActivity) through(login("1001"), R.id.view_task);
        VideoAssociationSettingActivity setting = (VideoAssociationSettingActivity) menu(area, 1);
        Host.waitFor(() -> !setting.listStorePicker.isEmpty() && !setting.listTaskPicker.isEmpty());
        // Each press finds the next missing piece in turn: the store, the task, the start and the
        // end.
        assertEquals(setting.getString(R.string.msg_activity_video_association_setting_1), press(setting, R.id.btn_commit));
        choose(setting, "星际网咖人民路店", null);
        assertEquals(setting.getString(R.string.msg_activity_video_association_setting_2), press(setting, R.id.btn_commit));
        choose(setting, null, "晨会");
        assertTrue(Host.waitFor(() -> "10:30".equals(textOf(setting, R.id.text_4))));
        choose(setting, null, "巡视吧台");
        // Task 巡视吧台 has no saved window, so choosing it clears both time fields.
        assertTrue(Host.waitFor(() -> textOf(setting, R.id.text_3).isEmpty() && textOf(setting, R.id.text_4).isEmpty()));
        assertEquals(setting.getString(R.string.msg_activity_video_association_setting_3), press(setting, R.id.btn_commit));
        time(setting, R.id.view_3, 11, "30");
        assertEquals(setting.getString(R.string.msg_activity_video_association_setting_4), press(setting, R.id.btn_commit));
        time(setting, R.id.view_4, 11, "0");
        // The end time of 11:00 comes before the 11:30 start, so the commit is refused.
        assertEquals("结束时间须晚于开始时间", press(setting, R.id.btn_commit));
        assertFalse(setting.isFinishing());
        // No videoWindow row was saved for task 12009 after the failed commits.
        assertTrue(server().db.find("videoWindow", new JSONObject().fluentPut("taskId", 12009), "taskId").isEmpty());
    }

    @Test
    public void eachRoleSeesItsOwnCamerasAndMustChooseOneToWatch() {
        VideoListActivity region = (VideoListActivity) through(login("1001"), R.id.view_monitor);
        // Account 1001 sees three recorder groups, and displaying with nothing chosen shows
        // error_vlc_video and starts no screen.
        assertTrue(Host.waitFor(() -> region.title.size() == 3));
        assertEquals(region.getString(R.string.error_vlc_video), press(region, R.id.btn_display));
        assertNull(shadowOf(region).getNextStartedActivity());
        groupIcon(region.listView, 2).performClick();
        assertTrue(Host.waitFor(() -> region.map.get(2) != null));
        int reports = server().db.rows("taskReport").size();
        click(region.displayBtn);
        VideoPlayMulActivity player = (VideoPlayMulActivity) Host.next(region);
        assertEquals(asList("大厅", "吧台"), names(played(player.fragment)));
        // A live URL is the channel's RTSP address with no starttime query.
        assertEquals("rtsp://127.0.0.1/store102/ch1", played(player.fragment).get(0).getRtspUrl());
        // The taskReport count is taken before and after, and this account's playback adds no row.
        assertEquals(reports, server().db.rows("taskReport").size());

        // Account 3001 first picks an organisation area, and 华南大区 leads to a single recorder.
        AreaActivity orgs = (AreaActivity) through(login("3001"), R.id.view_monitor);
        assertTrue(Host.waitFor(() -> orgs.list.size() == 2));
        clickRow(orgs.getListView(), "华南大区");
        VideoListActivity south = (VideoListActivity) Host.next(orgs);
        assertTrue(Host.waitFor(() -> south.title.size() == 1));
        assertEquals("星际网咖滨江店", south.title.get(0).getStorName());
    }

    @Test
    public void playbackNeedsATimeACameraAndFootageAtThatTime() {
        VideoPlayMulActivity player = player("2001");
        click(player.findViewById(R.id.radio_button_6));
        VideoTimeSelectActivity select = (VideoTimeSelectActivity) through(Host.next(player), R.id.view_options_menu);
        assertTrue(Host.waitFor(() -> select.title.size() == 2));
        // Display checks the time first (error_time) and then the channel (error_vlc_video).
        assertEquals(select.getString(R.string.error_time), press(select, R.id.btn_display));
        footageTime(select, "2024", "5", "20", 10, "5");
        assertEquals(select.getString(R.string.error_vlc_video), press(select, R.id.btn_display));
        chooseChannel(select, 0);
        // Next year, taken from the current calendar, keeps the time in the future whenever the
        // test runs, so no footage exists and the screen stays open.
        footageTime(select, String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1), "1", "1", 10, "5");
        assertEquals("该时间段没有录像", press(select, R.id.btn_display));
        assertFalse(select.isFinishing());
    }

    @Test
    public void theViewsWaitForTheirStreamsAndTheAlbumNeedsStorage() {
        VideoPlayMulActivity player = player("2001");
        PlayFragment single = player.fragment;
        showSurfaces(single);
        ShadowToast.reset();
        // With the surfaces started, pressing four views before the streams are ready shows
        // text_loading and keeps the same fragment.
        player.findViewById(R.id.radio_button_2).performClick();
        assertEquals(player.getString(R.string.text_loading), toast());
        assertEquals(single, player.fragment);
        assertTrue(Host.waitFor(single::touchEnable));

        click(player.findViewById(R.id.radio_button_4));
        String[] asked = shadowOf(player).getLastRequestedPermission().requestedPermissions;
        player.onRequestPermissionsResult(10207, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After both permissions are denied, a dialog shows. The permission request itself appears
        // as the one started activity, so the album never opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(player).getNextStartedActivity().getAction());
        assertNull(shadowOf(player).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        click(player.findViewById(R.id.radio_button_4));
        VideoAlbumActivity shots = (VideoAlbumActivity) Host.next(player);
        click(shots.findViewById(R.id.view_options_menu));
        // In choosing mode with nothing chosen, share shows error_choose_image.
        assertEquals(shots.getString(R.string.error_choose_image), press(shots, R.id.view_share));
    }

    /** Waits for the view, taps it and opens the screen it starts. */
    private static Activity through(Activity screen, int id) {
        // The screen may add the view only after loading, so the helper waits for it before
        // clicking.
        Host.waitFor(() -> screen.findViewById(id) != null);
        click(screen.findViewById(id));
        return Host.next(screen);
    }

    /** Taps a view once the screen has handled what is pending, and lets it handle the tap (ButterKnife lets one tap through at a time). */
    private static void click(View view) {
        // Idling first runs the work already posted, so the view is in its current state; idling
        // after runs what the tap posts, such as starting a screen.
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the toolbar's pop menu and takes its item. */
    private static Activity menu(Activity screen, int item) {
        click(screen.findViewById(R.id.view_options_menu));
        // The menu is the application's latest popup window, and item is a row index in its list.
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        tapRow(items, item);
        return Host.next(screen);
    }

    /** From the home screen to the player, watching the first recorder's channels. */
    private static VideoPlayMulActivity player(String account) {
        VideoListActivity cameras = (VideoListActivity) through(login(account), R.id.view_monitor);
        // The group icon click chooses the first group's channels before display is pressed.
        Host.waitFor(() -> !cameras.title.isEmpty());
        groupIcon(cameras.listView, 0).performClick();
        Host.waitFor(() -> cameras.map.get(0) != null);
        click(cameras.displayBtn);
        return (VideoPlayMulActivity) Host.next(cameras);
    }

    private static VideoAssociationActivity channels(TaskVideoAssociationActivity tasks, String task) {
        clickRow(tasks.listView, task);
        VideoAssociationActivity link = (VideoAssociationActivity) Host.next(tasks);
        // Waits until the store's three channels have loaded.
        assertTrue(Host.waitFor(() -> link.list.size() == 3));
        return link;
    }

    /** Picks a store and a task (null: leaves it) in the setting screen's pickers. */
    private static void choose(VideoAssociationSettingActivity setting, String store, String task) {
        Host.waitFor(() -> !setting.listStorePicker.isEmpty() && !setting.listTaskPicker.isEmpty());
        for (Object[] picker : new Object[][]{{R.id.view_1, store}, {R.id.view_2, task}}) {
            // A null entry skips that picker; otherwise the helper opens the picker, turns picker1
            // to the text and confirms.
            if (picker[1] != null) {
                click(setting.findViewById((Integer) picker[0]));
                turnTo(R.id.picker1, (String) picker[1]);
                confirmDialog();
            }
        }
    }

    private static void time(Activity screen, int view, int hour, String minute) {
        click(screen.findViewById(view));
        clock(hour, minute);
    }

    private static void clock(int hour, String minute) {
        // The hour is turned as a number; the minute is passed as shown text, so it works whether
        // or not the minute wheel has labels.
        turnTo(R.id.np_hour, String.valueOf(hour));
        turnTo(R.id.np_minute, minute);
        confirmDialog();
    }

    private static void chooseChannel(VideoTimeSelectActivity select, int channel) {
        assertTrue(Host.waitFor(() -> select.title.size() == 2));
        tapGroup(select.listView, 0);
        // The child's flat position exists only while the group is expanded, so the helper waits
        // for both the channels and the expansion before tapping.
        assertTrue(Host.waitFor(() -> select.map.get(0) != null && select.listView.isGroupExpanded(0)));
        tapChild(select.listView, 0, channel);
    }

    private static void footageTime(VideoTimeSelectActivity select, String year, String month, String day, int hour, String minute) {
        // headView opens the date-time dialog, whose year, month and day wheels are set before the
        // clock.
        click(select.headView);
        turnTo(R.id.np_year, year);
        turnTo(R.id.np_month, month);
        turnTo(R.id.np_day, day);
        clock(hour, minute);
    }

    /** Scrolls a wheel of the dialog shown last to the entry that shows text (a wheel with no labels: its number). */
    private static void turnTo(int wheel, String shown) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(wheel);
        String[] labels = picker.getDisplayedValues();
        // Example: with labels {"00","05"} and a minimum of 1, "05" gives value 2; an unknown
        // label gives the minimum minus one.
        int value = labels == null ? Integer.parseInt(shown) : Arrays.asList(labels).indexOf(shown) + picker.getMinValue();
        // Passing true makes the wheel notify its change listener, as a user scroll would.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal", ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    private static View groupIcon(ExpandableListView list, int group) {
        // Builds the group row anew from the adapter, with a null convertView, and returns its
        // image_1 view for clicking.
        return list.getExpandableListAdapter().getGroupView(group, false, null, list).findViewById(R.id.image_1);
    }

    private static void tapGroup(ExpandableListView list, int group) {
        // Converts the packed group position to a flat list position, which counts every visible
        // group and child row above it.
        tapRow(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
    }

    private static void tapChild(ExpandableListView list, int group, int child) {
        tapRow(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
    }

    @SuppressWarnings("unchecked")
    private static List<VideoModel> played(PlayFragment fragment) {
        // The channel list the player was started with, as stored in the fragment's arguments
        // under PARAM_LIST.
        return (List<VideoModel>) fragment.getArguments().getSerializable(PlayFragment.PARAM_LIST);
    }

    private static List<String> names(List<VideoModel> channels) {
        List<String> names = new ArrayList<>();
        for (VideoModel m : channels)
            names.add(m.getChannelName());
        return names;
    }

    private static List<SurfaceView> surfaces(PlayFragment fragment) {
        List<SurfaceView> found = new ArrayList<>();
        ViewGroup grid = (ViewGroup) fragment.getView();
        // The grid holds rows of ViewGroups, each holding SurfaceViews, and the walk collects them
        // row by row; for example, 2 rows of 2 give 4.
        for (int r = 0; r < grid.getChildCount(); r++)
            for (int c = 0; c < ((ViewGroup) grid.getChildAt(r)).getChildCount(); c++)
                found.add((SurfaceView) ((ViewGroup) grid.getChildAt(r)).getChildAt(c));
        return found;
    }

    /** The system creates the views' surfaces: each view with a channel starts its player. */
    private static void showSurfaces(PlayFragment fragment) {
        for (SurfaceView view : surfaces(fragment)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
            // The callbacks are copied first, so a callback that adds or removes holder callbacks
            // cannot disturb the loop.
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks()))
                callback.surfaceCreated(holder);
        }
    }

    private static void tapRow(AbsListView list, int i) {
        // Passes the list itself as the clicked view; i is a flat adapter position, header rows
        // included.
        list.performItemClick(list, i, list.getItemIdAtPosition(i));
    }
}
