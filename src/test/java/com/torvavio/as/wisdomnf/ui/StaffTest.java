/*
 * Tests for the store staff screens. They cover adding a member with a photo; editing a phone
 * number, photo and skills; and filing transfer, promotion and blacklist requests, with each
 * form's checks in order. They also check which roles may edit and move staff. The helpers at the
 * end chain the screens. staff logs in and waits for store 101's list, profile opens one member,
 * move presses a profile button to reach the move form, and submit waits before pressing commit.
 * Results are checked both on screen and in the fake server's users, peopleHistory, peopleSkill
 * and message tables.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Arrays;

import launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Add a staff member, edit one and their skills, request a move. */
public class StaffTest extends AppTest {
    /**
     * The ID number fillNewMember types, and the key used to find the stored user afterwards.
     */
    public static final String NEW_ID = "320502200001150010";

    @Test
    public void storeManagerAddsAMemberWithAPortraitWhoThenShowsInTheStoresList() throws IOException {
        StorActivity stor = staff("2001");
        tap(stor.findViewById(R.id.view_options_menu));
        // openForResult returns the activity that stor started for a result; the form is reached
        // through the options menu.
        StorUserInfoAddActivity add = openForResult(stor);
        // The add form arrives with the manager's store name already filled in.
        assertEquals("星际网咖人民路店", textOf(add, R.id.text_stor_name));
        fillNewMember(add);
        tap(add.findViewById(R.id.image_photo));
        // Commit refuses a form without a photo, so one is taken before submitting.
        cameraPhoto(add);
        tap(add.findViewById(R.id.btn_commit));
        assertTrue(Host.waitFor(add::isFinishing));

        JSONObject stored = server().db.first("users", "idCardNum", NEW_ID);
        // The new member is stored in store 101 with job 4 for the picked cashier role, and
        // creatorId 502, the user behind account 2001.
        assertEquals(Arrays.asList(101, 4, 502), Arrays.asList(stored.get("departmentId"), stored.get("job"), stored.get("creatorId")));
        assertEquals("收银员", stored.getString("jobName"));
        assertEquals("2024-06-01 00:00:00", stored.getString("joinDateStr"));
        // The photo is uploaded and stored as a URL under the server's files/ path.
        assertTrue(stored.getString("photo").startsWith(server().base() + "files/"));
        back(add, stor);
        // staffOf(101) counts the store's users in the db, which now includes the new member, so
        // the list must grow to match and the newcomer is its last row.
        assertTrue(Host.waitFor(() -> stor.list.size() == StoreTest.staffOf(101)));
        assertEquals("周婷", StoreTest.text(stor.getListView(), StoreTest.staffOf(101) - 1, R.id.text_real_name));
    }

    @Test
    public void storeManagerEditsAMembersPhonePhotoAndSkillsAndTheProfileShowsThem() throws IOException {
        StorUserInfoActivity profile = profile("张伟");
        tap(profile.findViewById(R.id.view_options_menu));
        StorUserInfoEditActivity edit = openForResult(profile);
        type(edit, R.id.text_cellphone, "13811119999");
        tap(edit.findViewById(R.id.image_photo));
        cameraPhoto(edit);
        tap(edit.findViewById(R.id.view_skill));
        StorSkillActivity skills = openForResult(edit);
        ExpandableListView groups = skills.findViewById(R.id.listview);
        // Group 3 having two children means the skill list has loaded.
        assertTrue(Host.waitFor(() -> groups.getExpandableListAdapter().getChildrenCount(3) == 2));
        clickChild(groups, 0, 0);
        clickChild(groups, 0, 1);
        // Two skills from group 0 and one from group 2 are selected, three in all.
        clickChild(groups, 2, 0);
        tap(skills.findViewById(R.id.btn));
        back(skills, edit);
        // The skill summary numbers each pick and ends each entry with a space.
        assertEquals("1,会员办卡 2,水吧制作 3,设备维护 ", textOf(edit, R.id.text_skill_terms));

        // On the edit screen the options menu saves the form.
        tap(edit.findViewById(R.id.view_options_menu));
        assertTrue(Host.waitFor(edit::isFinishing));
        back(edit, profile);
        assertEquals("13811119999", textOf(profile, R.id.text_cellphone));
        assertEquals("2020-06-15", textOf(profile, R.id.text_join_date));
        JSONObject stored = server().db.first("users", "id", 11001);
        assertEquals("13811119999", stored.getString("cellphone"));
        // The server keeps the skill names joined by 、 and also stores one peopleSkill row per
        // skill, checked below.
        assertEquals("会员办卡、水吧制作、设备维护", stored.getString("skillTerms"));
        assertTrue(stored.getString("photo").startsWith(server().base() + "files/"));
        assertEquals(3, server().db.find("peopleSkill", new JSONObject().fluentPut("userId", 11001), "userId").size());
    }

    @Test
    public void storeManagerRequestsATransferToAnotherStoreOfTheRegion() {
        // btn_2 is the transfer button.
        StorPeopleTransferActivity transfer = move(staff("2001"), "张伟", R.id.btn_2);
        assertEquals("星际网咖人民路店", textOf(transfer, R.id.text_1));
        tap(transfer.findViewById(R.id.view_2));
        SearchActivity search = openForResult(transfer);
        ListView stores = search.getListView();
        assertTrue(Host.waitFor(() -> search.deptModels.size() == 4));
        // Each store row shows whether it is opened, and the third row is not.
        assertEquals("已开通", StoreTest.text(stores, 0, R.id.text_1));
        assertEquals("未开通", StoreTest.text(stores, 2, R.id.text_1));
        clickRow(stores, "星际网咖滨江店");
        // Clicking the first store leaves the search open; only the second click closes it and
        // returns that store.
        assertFalse(search.isFinishing());
        clickRow(stores, "星际网咖解放路店");
        assertTrue(search.isFinishing());
        back(search, transfer);
        assertEquals("星际网咖解放路店", textOf(transfer, R.id.text_2));
        tap(transfer.findViewById(R.id.view_3));
        // The chosen sponsor is stored by user id: 区域经理 becomes 501 here, and 店长 becomes 502 in
        // the tests below.
        pick("区域经理");
        tap(transfer.findViewById(R.id.view_7));
        pickDate("2025-01-01");
        tap(transfer.findViewById(R.id.view_8));
        pickDate("2027-12-31");
        clickRow(transfer.getListView(), "岗位需要");
        assertEquals("操作成功", submit(transfer));
        assertTrue(transfer.isFinishing());

        JSONObject stored = server().db.first("peopleHistory", "perId", 11001);
        // A transfer is stored with state 2, moving the member from store 101 to store 102.
        assertEquals(Arrays.asList(2, 101, 102, 501), Arrays.asList(stored.get("state"), stored.get("oldStor"), stored.get("newStor"), stored.get("sponsors")));
        assertEquals("2025-01-01", stored.getString("startDate"));
        assertEquals("2027-12-31", stored.getString("endDate"));
        assertEquals("岗位需要", stored.getString("moveCause"));
    }

    @Test
    public void theAddFormRefusesAMissingPhotoOrFieldABadIdNumberPhoneOrEmailAndTheServerAKnownIdNumber() throws IOException {
        // The user count is taken up front to prove that no refused submission adds a row.
        int users = server().db.rows("users").size();
        StorActivity stor = staff("2001");
        tap(stor.findViewById(R.id.view_options_menu));
        StorUserInfoAddActivity add = openForResult(stor);
        fillNewMember(add);
        // The photo is checked first, so a form that is complete apart from its photo is refused
        // for the photo.
        assertEquals(add.getString(R.string.empty_picture_valid), press(add, R.id.btn_commit));
        tap(add.findViewById(R.id.image_photo));
        cameraPhoto(add);
        type(add, R.id.text_address, "");
        assertEquals(add.getString(R.string.empty_content_valid), press(add, R.id.btn_commit));
        type(add, R.id.text_address, "人民路50号");
        // An ID number that differs from NEW_ID only in its last character fails the local check.
        type(add, R.id.text_idcard_num, "320502200001150011");
        assertEquals(add.getString(R.string.error_id_card_num), press(add, R.id.btn_commit));
        type(add, R.id.text_idcard_num, "310104199508120017");
        type(add, R.id.text_cellphone, "12866660001");
        assertEquals(add.getString(R.string.error_cellphone), press(add, R.id.btn_commit));
        type(add, R.id.text_cellphone, "13866660001");
        type(add, R.id.text_email, "zhouting@example");
        assertEquals(add.getString(R.string.error_email), press(add, R.id.btn_commit));
        type(add, R.id.text_email, "zhouting@example.com");
        // This ID passes the local checks, so the refusal is the server's message that the number
        // is already registered.
        assertEquals("该身份证号已登记", press(add, R.id.btn_commit));
        assertFalse(add.isFinishing());
        assertEquals(users, server().db.rows("users").size());
    }

    @Test
    public void theEditFormChecksThePhoneFirstThenEmptyFieldsTheIdNumberAndTheEmail() {
        StorUserInfoActivity profile = profile("王芳");
        tap(profile.findViewById(R.id.view_options_menu));
        StorUserInfoEditActivity edit = openForResult(profile);
        type(edit, R.id.text_cellphone, "");
        type(edit, R.id.text_address, "");
        // Both the phone and the address are empty, yet the phone error comes first, so the edit
        // form checks the phone before empty fields.
        assertEquals(edit.getString(R.string.error_cellphone), press(edit, R.id.view_options_menu));
        type(edit, R.id.text_cellphone, "13811110002");
        assertEquals(edit.getString(R.string.empty_content_valid), press(edit, R.id.view_options_menu));
        type(edit, R.id.text_address, "人民路36号");
        // A 17-character ID number is refused.
        type(edit, R.id.text_idcard_num, "33010619881120001");
        assertEquals(edit.getString(R.string.error_id_card_num), press(edit, R.id.view_options_menu));
        type(edit, R.id.text_idcard_num, "330106198811200011");
        type(edit, R.id.text_email, "wangfang.example.com");
        assertEquals(edit.getString(R.string.error_email), press(edit, R.id.view_options_menu));
        assertFalse(edit.isFinishing());
        // The stored address is unchanged, so none of the refused saves reached the server.
        assertEquals("人民路35号", server().db.first("users", "id", 11002).getString("address"));
    }

    @Test
    public void aTransferNeedsASponsorAStoreDatesAndAReasonAndKeepsItsDatesWithinNinetyDaysOfTheStart() {
        // Member 11002's start date is set to ten days ago; the row key is spelled starDateStr.
        String recent = LocalDate.now().minusDays(10).toString();
        server().db.first("users", "id", 11002).put("starDateStr", recent);
        StorActivity stor = staff("2001");
        StorPeopleTransferActivity transfer = move(stor, "张伟", R.id.btn_2);
        // The checks run in this order: sponsor, store, dates, reason. Each submit fills only the
        // field just refused.
        assertEquals(transfer.getString(R.string.empty_promote_sponsor), submit(transfer));
        tap(transfer.findViewById(R.id.view_3));
        pick("本人");
        assertEquals(transfer.getString(R.string.empty_transfer_stor), submit(transfer));
        chooseStore(transfer);
        assertEquals(transfer.getString(R.string.empty_stor_people_transfer_1), submit(transfer));
        tap(transfer.findViewById(R.id.view_7));
        pickDate("2025-01-01");
        tap(transfer.findViewById(R.id.view_8));
        pickDate("2027-12-31");
        assertEquals(transfer.getString(R.string.empty_reason), submit(transfer));

        transfer = move(stor, "王芳", R.id.btn_2);
        // For the member who started recently, the date field shows the msg_transfer_text_13 hint
        // instead.
        assertEquals(transfer.getString(R.string.msg_transfer_text_13), ((TextView) transfer.findViewById(R.id.text_7)).getHint().toString());
        Dialog shown = ShadowDialog.getLatestDialog();
        tap(transfer.findViewById(R.id.view_7));
        // Tapping the start-date row opens no new dialog, because the latest dialog is still the
        // one shown before the tap.
        assertSame(shown, ShadowDialog.getLatestDialog());
        tap(transfer.findViewById(R.id.view_3));
        pick("店长");
        chooseStore(transfer);
        type(transfer, R.id.text_reason, "照顾家庭");
        assertEquals("操作成功", submit(transfer));
        JSONObject stored = server().db.first("peopleHistory", "perId", 11002);
        // The stored start date is the member's recent start rather than a picked date.
        assertEquals(recent, stored.getString("startDate"));
        assertEquals("2024-08-31", stored.getString("endDate"));
        assertEquals("照顾家庭", stored.getString("moveCause"));
        // A 店长 sponsor is stored as 502.
        assertEquals(502, stored.getIntValue("sponsors"));
        // the request waits in the region manager's inbox as a transfer (type 2)
        JSONObject request = server().db.first("message", "tableId", stored.get("id"));
        // accountId 1001 is the area manager account used elsewhere in these tests.
        assertEquals(Arrays.asList(1001, 2), Arrays.asList(request.get("accountId"), request.get("type")));
    }

    @Test
    public void aPromotionWithoutANewStarKeepsTheCurrentStar() {
        StorPeopleTransferActivity promote = move(staff("2001"), "张伟", R.id.btn_1);
        tap(promote.findViewById(R.id.view_3));
        pick("店长");
        tap(promote.findViewById(R.id.view_2));
        pick("店长");
        clickRow(promote.getListView(), "工作表现优秀");
        assertEquals("操作成功", submit(promote));
        JSONObject stored = server().db.first("peopleHistory", "perId", 11001);
        // With no star picked, newStar copies oldStar, which is 2 (shown as 二星).
        assertEquals(Arrays.asList(2, 2), Arrays.asList(stored.get("oldStar"), stored.get("newStar")));
    }

    @Test
    public void aPromotionAndABlacklistingAreStoredAndASecondOpenRequestIsRefused() {
        StorActivity stor = staff("2001");
        StorPeopleTransferActivity promote = move(stor, "张伟", R.id.btn_1);
        assertEquals("服务员", textOf(promote, R.id.text_1));
        assertEquals("二星", textOf(promote, R.id.text_4));
        tap(promote.findViewById(R.id.view_3));
        pick("店长");
        // Picking a sponsor without a new job is refused with empty_promote_job.
        assertEquals(promote.getString(R.string.empty_promote_job), submit(promote));
        tap(promote.findViewById(R.id.view_2));
        pick("店长");
        tap(promote.findViewById(R.id.view_5));
        pick("三星");
        clickRow(promote.getListView(), "工作表现优秀");
        assertEquals("操作成功", submit(promote));
        JSONObject stored = server().db.first("peopleHistory", "perId", 11001);
        // A promotion is stored with state 1, job 6 to 3 and star 2 to 3.
        assertEquals(Arrays.asList(1, 6, 3, 2, 3), Arrays.asList(stored.get("state"), stored.get("oldJob"), stored.get("newJob"), stored.get("oldStar"), stored.get("newStar")));
        assertEquals("工作表现优秀", stored.getString("moveCause"));

        StorPeopleTransferActivity blacklist = move(stor, "张伟", R.id.btn_4);
        clickRow(blacklist.getListView(), "不辞而别");
        // While the promotion is pending, the server refuses another request for the same member
        // and the form stays open.
        assertEquals("该员工已有待审批的异动申请", submit(blacklist));
        assertFalse(blacklist.isFinishing());

        blacklist = move(stor, "刘洋", R.id.btn_4);
        // The blacklist form hides view_2, which is the store or job picker on the other forms.
        assertEquals(View.GONE, blacklist.findViewById(R.id.view_2).getVisibility());
        tap(blacklist.findViewById(R.id.view_3));
        pick("区域经理");
        clickRow(blacklist.getListView(), "不辞而别");
        type(blacklist, R.id.text_reason, "三天未到岗");
        assertEquals("操作成功", submit(blacklist));
        // The filter on perId and tranState 0 picks this member's pending request.
        stored = server().db.find("peopleHistory", new JSONObject().fluentPut("perId", 11003).fluentPut("tranState", 0), "perId", "tranState").get(0);
        assertEquals(4, stored.getIntValue("state"));
        // The picked reason and the typed text are joined with ||.
        assertEquals("不辞而别||三天未到岗", stored.getString("moveCause"));
    }

    @Test
    public void onlyTheStoreManagerEditsAndMovesStaffAndOnTheirOwnProfileOnlyTransfers() {
        StorUserInfoActivity own = profile("李店长");
        tap(own.findViewById(R.id.btn_1));
        tap(own.findViewById(R.id.btn_3));
        tap(own.findViewById(R.id.btn_4));
        // On their own profile, the promotion and blacklist buttons (and btn_3) start nothing.
        assertNull(Shadows.shadowOf(own).getNextStartedActivity());
        tap(own.findViewById(R.id.btn_2));
        assertEquals("调岗", title(Host.next(own)));

        Activity home = login("1001");
        tap(home.findViewById(R.id.view_stor));
        StorAreaActivity area = (StorAreaActivity) Host.next(home);
        // The area manager's store list shows two stores once loaded.
        assertTrue(Host.waitFor(() -> StoreTest.rows(area.getListView()) == 2));
        clickRow(area.getListView(), "星际网咖人民路店");
        StorActivity stor = (StorActivity) Host.next(area);
        assertTrue(Host.waitFor(() -> stor.list.size() == StoreTest.staffOf(101)));
        // The area manager gets no add option in the store's staff list, and no edit menu or move
        // buttons on a profile.
        assertFalse(stor.findViewById(R.id.view_options_menu).isShown());
        clickRow(stor.getListView(), "张伟");
        StorUserInfoActivity profile = (StorUserInfoActivity) Host.next(stor);
        assertEquals(View.GONE, profile.findViewById(R.id.view_btn).getVisibility());
        assertFalse(profile.findViewById(R.id.view_options_menu).isShown());
    }

    /** Presses a move request's submit button a moment after the last press (it ignores presses within a second) and returns the message shown. */
    static String submit(StorPeopleTransferActivity screen) {
        // settle lets the one-second guard lapse, so a second submit on the same screen is not
        // ignored.
        Host.settle();
        return press(screen, R.id.btn_commit);
    }

    /** From the staff list, opens the member's profile and presses one of its move buttons. */
    static StorPeopleTransferActivity move(StorActivity stor, String name, int button) {
        clickRow(stor.getListView(), name);
        Activity profile = Host.next(stor);
        tap(profile.findViewById(button));
        // button picks the request type: btn_1 promotes, btn_2 transfers and btn_4 blacklists.
        return (StorPeopleTransferActivity) Host.next(profile);
    }

    /** Picks the store 星际网咖解放路店 as the transfer's target. */
    static void chooseStore(StorPeopleTransferActivity transfer) {
        tap(transfer.findViewById(R.id.view_2));
        SearchActivity search = openForResult(transfer);
        // The search list must hold its four stores before a row can be clicked.
        assertTrue(Host.waitFor(() -> search.deptModels.size() == 4));
        clickRow(search.getListView(), "星际网咖解放路店");
        back(search, transfer);
    }

    /** Logs in and opens the store's staff list from the home screen, once it has loaded. */
    static StorActivity staff(String account) {
        Activity home = login(account);
        tap(home.findViewById(R.id.view_stor));
        StorActivity stor = (StorActivity) Host.next(home);
        // The wait always uses store 101's staff count, so the account must belong to that store.
        assertTrue(Host.waitFor(() -> stor.list.size() == StoreTest.staffOf(101)));
        return stor;
    }

    /** The profile of a member of store 101, opened by its store manager. */
    static StorUserInfoActivity profile(String name) {
        StorActivity stor = staff("2001");
        clickRow(stor.getListView(), name);
        return (StorUserInfoActivity) Host.next(stor);
    }

    /** Fills the add-staff form of screen with a valid new member, photo aside. */
    public static void fillNewMember(Activity add) {
        // fields and ids pair up by index; the loop runs over ids, so both arrays must keep the
        // same length and order.
        String[] fields = {"周婷", NEW_ID, "13866660001", "zhouting@example.com", "大专", "旅游管理", "苏州", "苏州市姑苏区", "人民路50号", "周父", "13966660001"};
        int[] ids = {R.id.text_real_name, R.id.text_idcard_num, R.id.text_cellphone, R.id.text_email, R.id.text_education, R.id.text_professional,
                R.id.text_native_place, R.id.text_native_place_address, R.id.text_address, R.id.text_emergency_contact, R.id.text_emergency_contact_phone};
        for (int i = 0; i < ids.length; i++)
            type(add, ids[i], fields[i]);
        // Each choice field is opened by a tap, then answered through pick or pickDate.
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

    /**
     * Clicks a child row as a user would. The group is expanded first, because a collapsed group's
     * children have no flat list position.
     */
    static void clickChild(ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        // The packed group and child position is converted to the flat index that ListView methods
        // use.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // A fresh row view is built from the adapter at that index and passed with the child index
        // as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, child);
    }
}
