package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;

import org.junit.Test;

import java.io.IOException;

import launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 22, 23 and 24: add a staff member, edit one and their skills, request a move. */
public class StaffTest extends AppTest {
    public static final String NEW_ID = "320502200001150010";

    @Test
    public void storeManagerAddsAMemberWithAPortraitWhoThenShowsInTheStoresList() throws IOException {
        StorActivity stor = staff("2001", 4);
        tap(stor.findViewById(R.id.view_options_menu));
        StorUserInfoAddActivity add = (StorUserInfoAddActivity) Host.next(stor);
        assertEquals("星际网咖人民路店", text(add, R.id.text_stor_name));
        fillNewMember(add);
        tap(add.findViewById(R.id.image_photo));
        takePhoto(add);
        tap(add.findViewById(R.id.btn_commit));
        assertTrue(Host.waitFor(add::isFinishing));

        JSONObject stored = server().db.first("staff", "idCardNum", NEW_ID);
        assertEquals(101, stored.getIntValue("departmentId"));
        assertEquals("收银员", stored.getString("jobName"));
        assertEquals("2024-06-01 00:00:00", stored.getString("joinDateStr"));
        assertEquals(502, stored.getIntValue("creatorId"));
        assertTrue(stored.getString("photo").startsWith(server().base() + "files/"));
        back(add, stor);
        assertTrue(Host.waitFor(() -> stor.list.size() == 5));
        assertEquals("周婷", StoreTest.text(stor.getListView(), 4, R.id.text_real_name));
    }

    @Test
    public void storeManagerEditsAMembersPhoneAndSkillsAndTheProfileShowsThem() {
        StorUserInfoActivity profile = profile(1);
        tap(profile.findViewById(R.id.view_options_menu));
        StorUserInfoEditActivity edit = (StorUserInfoEditActivity) Host.next(profile);
        type(edit, R.id.text_cellphone, "13811119999");
        tap(edit.findViewById(R.id.view_skill));
        StorSkillActivity skills = (StorSkillActivity) Host.next(edit);
        ExpandableListView groups = skills.findViewById(R.id.listview);
        assertTrue(Host.waitFor(() -> groups.getExpandableListAdapter().getChildrenCount(3) == 2));
        clickChild(groups, 0, 0);
        clickChild(groups, 0, 1);
        clickChild(groups, 2, 0);
        tap(skills.findViewById(R.id.btn));
        back(skills, edit);
        assertEquals("1,会员办卡 2,水吧制作 3,设备维护 ", text(edit, R.id.text_skill_terms));

        tap(edit.findViewById(R.id.view_options_menu));
        assertTrue(Host.waitFor(edit::isFinishing));
        back(edit, profile);
        assertEquals("13811119999", text(profile, R.id.text_cellphone));
        assertEquals("2020-06-15", text(profile, R.id.text_join_date));
        JSONObject stored = server().db.first("staff", "id", 11001);
        assertEquals("13811119999", stored.getString("cellphone"));
        assertEquals("会员办卡、水吧制作、设备维护", stored.getString("skillTerms"));
        assertEquals(3, server().db.find("peopleSkill", new JSONObject().fluentPut("userId", 11001), "userId").size());
    }

    @Test
    public void storeManagerRequestsATransferToAnotherStoreOfTheRegion() {
        StorUserInfoActivity profile = profile(1);
        tap(profile.findViewById(R.id.btn_2));
        StorPeopleTransferActivity transfer = (StorPeopleTransferActivity) Host.next(profile);
        assertEquals("星际网咖人民路店", text(transfer, R.id.text_1));
        tap(transfer.findViewById(R.id.view_2));
        SearchActivity search = (SearchActivity) Host.next(transfer);
        ListView stores = search.getListView();
        assertTrue(Host.waitFor(() -> search.deptModels.size() == 4));
        assertEquals("已开通", StoreTest.text(stores, 0, R.id.text_1));
        assertEquals("星际网咖滨江店", StoreTest.text(stores, 3, R.id.text_1));
        clickRow(stores, 3);
        assertTrue(!search.isFinishing());
        clickRow(stores, 1);
        assertTrue(search.isFinishing());
        back(search, transfer);
        assertEquals("星际网咖解放路店", text(transfer, R.id.text_2));
        tap(transfer.findViewById(R.id.view_3));
        pick("区域经理");
        tap(transfer.findViewById(R.id.view_7));
        pickDate("2025-01-01");
        tap(transfer.findViewById(R.id.view_8));
        pickDate("2027-12-31");
        clickRow(transfer.getListView(), 2);
        tap(transfer.findViewById(R.id.btn_commit));
        assertTrue(Host.waitFor(transfer::isFinishing));

        JSONObject stored = server().db.first("peopleHistory", "perId", 11001);
        assertEquals(2, stored.getIntValue("state"));
        assertEquals(101, stored.getIntValue("oldStor"));
        assertEquals("星际网咖解放路店", stored.getString("newStorName"));
        assertEquals("2025-01-01", stored.getString("startDate"));
        assertEquals("2027-12-31", stored.getString("endDate"));
        assertEquals("王大区", stored.getString("sponsorsName"));
        assertEquals("岗位需要", stored.getString("moveCause"));
    }

    /** The store manager's staff list, once it shows count members. */
    static StorActivity staff(String account, int count) {
        Activity home = login(account);
        tap(home.findViewById(R.id.view_stor));
        StorActivity stor = (StorActivity) Host.next(home);
        assertTrue(Host.waitFor(() -> stor.list.size() == count));
        return stor;
    }

    /** The profile of the member at index in store 101's list, opened by its store manager. */
    static StorUserInfoActivity profile(int index) {
        StorActivity stor = staff("2001", 4);
        clickRow(stor.getListView(), index);
        return (StorUserInfoActivity) Host.next(stor);
    }

    /** Fills the add-staff form of screen with a valid new member, photo aside. */
    public static void fillNewMember(Activity add) {
        type(add, R.id.text_real_name, "周婷");
        type(add, R.id.text_idcard_num, NEW_ID);
        type(add, R.id.text_cellphone, "13866660001");
        type(add, R.id.text_email, "zhouting@example.com");
        type(add, R.id.text_education, "大专");
        type(add, R.id.text_professional, "旅游管理");
        type(add, R.id.text_native_place, "苏州");
        type(add, R.id.text_native_place_address, "苏州市姑苏区");
        type(add, R.id.text_address, "人民路50号");
        type(add, R.id.text_emergency_contact, "周父");
        type(add, R.id.text_emergency_contact_phone, "13966660001");
        tap(add.findViewById(R.id.view_sex));
        pick("女");
        tap(add.findViewById(R.id.view_job));
        pick("收银员");
        tap(add.findViewById(R.id.view_marital_status));
        pick("未婚");
        tap(add.findViewById(R.id.view_join_date));
        pickDate("2024-06-01");
        tap(add.findViewById(R.id.view_start_date));
        pickDate("2024-06-01");
        tap(add.findViewById(R.id.view_end_date));
        pickDate("2027-05-31");
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void clickChild(ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list.getAdapter().getView(position, null, list), position, child);
    }
}
