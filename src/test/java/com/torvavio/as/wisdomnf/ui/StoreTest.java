/*
 * Drives the store screens through Robolectric, starting from a logged-in home screen. Each test
 * taps views, follows every started screen with Host.next, and waits with Host.waitFor for list
 * data that arrives after a request. It then reads cell text straight out of list adapters. The
 * tests cover a region's store list and a store's staff, a staff profile with its skills and
 * photo, and shift handover figures filtered by date, shift type and time type. The helpers rows
 * and text skip header views, so tests index data rows from zero.
 */
package com.torvavio.as.wisdomnf.ui;

import com.alibaba.fastjson.JSONObject;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.widget.PickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stores of a region, a store's staff and a profile, shift handover figures. */
public class StoreTest extends AppTest {

    @Test
    public void regionManagerBrowsesTheStoresOfTheRegionAndAStoresStaff() {
        Activity home = login("1001");
        tap(home.findViewById(R.id.view_stor));
        StorAreaActivity area = (StorAreaActivity) Host.next(home);
        ListView stores = area.getListView();
        // The store list is filled only after a request returns, so the test waits instead of
        // asserting at once.
        assertTrue(Host.waitFor(() -> rows(stores) == 2));
        // Index 1 is the second data row, because text adds the header count before reading the
        // adapter.
        assertEquals("星际网咖解放路店", text(stores, 1, R.id.text_stor_name));
        assertEquals("解放路66号", text(stores, 1, R.id.text_addr));

        clickRow(stores, "星际网咖解放路店");
        StorActivity stor = (StorActivity) Host.next(area);
        ListView staff = stor.getListView();
        // The expected size comes from staffOf(102), the users the server database holds for
        // department 102, so the check follows the seeded data rather than a fixed count.
        assertTrue(Host.waitFor(() -> stor.list.size() == staffOf(102)));
        assertEquals("陈静", text(staff, 1, R.id.text_real_name));
        assertEquals("服务员", text(staff, 2, R.id.text_job_name));
    }

    @Test
    public void storeManagerOpensAStaffProfileItsSkillsAndPhoto() {
        Activity home = login("2001");
        tap(home.findViewById(R.id.view_stor));
        StorActivity stor = (StorActivity) Host.next(home);
        assertTrue(Host.waitFor(() -> stor.list.size() == staffOf(101)));
        clickRow(stor.getListView(), "张伟");
        StorUserInfoActivity profile = (StorUserInfoActivity) Host.next(stor);
        assertEquals("张伟", textOf(profile, R.id.text_real_name));
        assertEquals("2020-06-15", textOf(profile, R.id.text_join_date));
        assertEquals("开机操作、水吧制作", textOf(profile, R.id.text_skill_terms));

        tap(profile.findViewById(R.id.view_skill_terms));
        StorSkillInfoActivity skills = (StorSkillInfoActivity) Host.next(profile);
        assertTrue(Host.waitFor(() -> skills.list.size() == 2));
        ListView groups = skills.findViewById(R.id.listview);
        assertEquals("技能类别2", text(groups, 1, R.id.text_1));
        assertEquals("水吧制作", text(groups, 1, R.id.text_2));

        tap(profile.findViewById(R.id.image_photo));
        ImagePreview2Activity preview = (ImagePreview2Activity) Host.next(profile);
        ArrayList<Attachment> photos = preview.getIntent().getParcelableArrayListExtra(ImagePreview2Activity.PARAM_IMAGES);
        // The preview receives the photo as an Attachment list in its intent, and its URL is the
        // server's base followed by the file path.
        assertEquals(server().base() + "files/staff_11001.jpg", photos.get(0).getUrl());
    }

    @Test
    public void storeManagerChecksShiftHandoverFiguresByDateShiftTypeAndTimeType() {
        StorShiftActivity shift = openShifts();
        ListView rows = shift.getListView();
        tap(shift.findViewById(R.id.view_time));
        pickDate("2024-05-20");
        tap(shift.findViewById(R.id.view_time_type));
        // The time-type picker opens asynchronously, so the test waits until the dialog shown last
        // is a PickerDialog before picking from it.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PickerDialog));
        pick("晚班");
        // Waiting on row 0 shows the figures were reloaded for the chosen date and time type; rows
        // 7 and 10 are then read from that same load.
        assertTrue(Host.waitFor(() -> "2300.00元".equals(text(rows, 0, R.id.text2))));
        assertEquals("请在收银系统查看", text(rows, 7, R.id.text2));
        assertEquals("500.00元", text(rows, 10, R.id.text2));

        tap(shift.findViewById(R.id.view_shift_type));
        pick("服务员交班");
        assertTrue(Host.waitFor(() -> "水吧已盘点".equals(text(rows, 1, R.id.text2))));
        // Changing the shift type resets the time type to 白班, so a second pick is needed to reach
        // 夜班.
        assertEquals("白班", textOf(shift, R.id.text_time_type));
        tap(shift.findViewById(R.id.view_time_type));
        pick("夜班");
        assertTrue(Host.waitFor(() -> "23号机键盘失灵".equals(text(rows, 4, R.id.text2))));
        assertEquals("是", text(rows, 5, R.id.text2));
    }

    @Test
    public void aDateWithoutHandoversGivesNoShiftsAndNoFigures() {
        StorShiftActivity shift = openShifts();
        ListView rows = shift.getListView();
        tap(shift.findViewById(R.id.view_time));
        pickDate("2024-05-21");
        // press returns the message shown; on a date with no handovers, the time-type picker gives
        // this message instead of opening.
        assertEquals("该日期暂无交班记录", press(shift, R.id.view_time_type));

        tap(shift.findViewById(R.id.view_shift_type));
        pick("服务员交班");
        TextView timeType = shift.findViewById(R.id.text_time_type);
        // With no handover on the date, the time type ends empty and the figure rows fall back to
        // "--".
        assertTrue(Host.waitFor(() -> timeType.getText().length() == 0));
        assertEquals("--", text(rows, 0, R.id.text2));
    }

    /**
     * Logs in as 2001, opens that account's store screen from home, taps its shift entry and
     * returns the screen that tap starts.
     */
    private static StorShiftActivity openShifts() {
        Activity home = login("2001");
        tap(home.findViewById(R.id.view_stor));
        Activity stor = Host.next(home);
        tap(stor.findViewById(R.id.text_shift));
        return (StorShiftActivity) Host.next(stor);
    }

    /** The rows of a list screen's list, its header and footer rows aside. */
    public static int rows(ListView list) {
        // Example: an adapter count of 3 with one header and no footer gives 2 data rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    public static String text(ListView list, int index, int id) {
        // With one header view, index 1 maps to adapter position 2; passing a null convertView
        // makes getView build a new row, so the read does not depend on what is on screen.
        int position = index + list.getHeaderViewsCount();
        return text(list.getAdapter().getView(position, null, list), id);
    }

    /** How many staff the stand-in holds for the store (other areas' seeds add some too). */
    public static int staffOf(int store) {
        // Counts the rows of the "users" table whose departmentId equals store.
        return server().db.find("users", new JSONObject().fluentPut("departmentId", store), "departmentId").size();
    }
}
