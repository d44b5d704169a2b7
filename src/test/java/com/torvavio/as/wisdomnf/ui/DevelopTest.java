/*
 * Drives the franchise-expansion lead screens end to end against the test server's database. Each
 * test logs in as an account and opens the lead list through leads(), then acts on it with taps
 * and typed fields. A change made in the add or edit form is checked twice: first in the server's
 * develop rows once the form has finished, then in the list after going back to it. Accounts 1001
 * and 3001 each start with two leads, and account 2001's develop entry leads to a task screen
 * instead of a list.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.zhwk.MainTaskActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Franchise-expansion leads, listed, added, shown and updated. */
public class DevelopTest extends AppTest {

    @Test
    public void regionManagerAddsALeadThatThenLeadsTheList() {
        // Account 1001's list holds two leads before the add, and its first row shows the Suzhou
        // address.
        DevelopActivity develop = leads("1001");
        ListView leads = develop.getListView();
        assertEquals("苏州市观前街8号", StoreTest.text(leads, 0, R.id.text_addr));
        // The list's options menu opens the add form, which is started for a result.
        tap(develop.findViewById(R.id.view_options_menu));
        DevelopAddActivity add = openForResult(develop);
        type(add, R.id.edit_addr, "无锡市人民路18号");
        type(add, R.id.edit_name, "钱先生");
        type(add, R.id.edit_phone, "13755550009");
        type(add, R.id.edit_levels, "2");
        type(add, R.id.edit_area, "500平米");
        type(add, R.id.edit_referee, "王大区");
        type(add, R.id.edit_refPhone, "13800000001");
        tap(add.findViewById(R.id.btn_commit));
        // Host.waitFor polls until the form finishes, and the stored row is read only after that.
        assertTrue(Host.waitFor(add::isFinishing));
        // The new row is found by its address. It must carry the logged-in account, and the levels
        // typed as text must be stored as the number 2.
        JSONObject stored = server().db.first("develop", "joinAddr", "无锡市人民路18号");
        assertEquals(1001, stored.getIntValue("accountId"));
        assertEquals(2, stored.getIntValue("levels"));

        // After going back, the list grows from two rows to three with the new lead at index 0.
        // Its name row joins the name and phone with two spaces.
        back(add, develop);
        assertTrue(Host.waitFor(() -> StoreTest.rows(leads) == 3));
        assertEquals("钱先生  13755550009", StoreTest.text(leads, 0, R.id.text_name));
    }

    @Test
    public void aLeadIsShownInItsDetailsAndUpdatedFromThere() {
        DevelopActivity develop = leads("3001");
        // The row is chosen by the address it shows, not by its position.
        clickRow(develop.getListView(), "广州市天河路66号");
        DevelopInfoActivity info = openForResult(develop);
        assertEquals("广州市天河路66号", textOf(info, R.id.text_addr));
        assertEquals("900平米", textOf(info, R.id.text_area));
        assertEquals("3", textOf(info, R.id.text_levels));
        tap(info.findViewById(R.id.view_options_menu));
        // The details screen's menu opens the same add form, already filled with the lead's
        // fields, as the name check shows.
        DevelopAddActivity edit = openForResult(info);
        assertEquals("郑先生", textOf(edit, R.id.edit_name));
        type(edit, R.id.edit_phone, "13755559999");
        tap(edit.findViewById(R.id.btn_commit));
        assertTrue(Host.waitFor(edit::isFinishing));
        // Lead 11203 is the one opened, and its phone is changed in its existing row.
        assertEquals("13755559999", server().db.first("develop", "id", 11203).getString("phone"));
        // Account 3001 still owns two leads, so the edit updated a row instead of inserting one.
        assertEquals(2, server().db.find("develop", new JSONObject().fluentPut("accountId", 3001), "accountId").size());

        back(edit, info);
        // Once the edit form returns, the details screen finishes too, so the next back lands on
        // the list.
        assertTrue(info.isFinishing());
        back(info, develop);
        // The updated lead is expected at row 1, with its new phone shown.
        assertTrue(Host.waitFor(() -> "郑先生  13755559999".equals(StoreTest.text(develop.getListView(), 1, R.id.text_name))));
    }

    @Test
    public void aLeadNeedsAnAddressAContactAndAPhoneAndTheStoreManagerHasWorkOrdersInstead() {
        DevelopActivity develop = leads("1001");
        tap(develop.findViewById(R.id.view_options_menu));
        DevelopAddActivity add = openForResult(develop);
        type(add, R.id.edit_addr, "无锡市人民路18号");
        type(add, R.id.edit_name, "钱先生");
        // With only the address and name filled, the commit is refused with msg_develop_add_1. The
        // form stays open and the table keeps its four rows.
        assertEquals(add.getString(R.string.msg_develop_add_1), press(add, R.id.btn_commit));
        assertFalse(add.isFinishing());
        assertEquals(4, server().db.rows("develop").size());

        // The store manager's develop entry starts MainTaskActivity instead of the lead list.
        Activity home = login("2001");
        tap(home.findViewById(R.id.view_develop));
        assertEquals(MainTaskActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedReloadStopsThePullAndKeepsTheLeads() {
        DevelopActivity develop = leads("1001");
        // With the server unreachable, the pull must still end and the errorCode104 toast must
        // show. The two rows already loaded must stay.
        offline();
        assertTrue(pull(develop.getPullRefreshListView(), false));
        assertEquals(develop.getString(R.string.errorCode104), toast());
        assertEquals(2, StoreTest.rows(develop.getListView()));
    }

    /**
     * Logs in, taps the develop entry, and waits until the list shows two rows. Every caller
     * relies on that starting count.
     */
    private static DevelopActivity leads(String account) {
        Activity home = login(account);
        tap(home.findViewById(R.id.view_develop));
        DevelopActivity develop = (DevelopActivity) Host.next(home);
        assertTrue(Host.waitFor(() -> StoreTest.rows(develop.getListView()) == 2));
        return develop;
    }
}
