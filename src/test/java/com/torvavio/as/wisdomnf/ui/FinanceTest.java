/*
 * Drives the finance screens through the UI for account 2001 (store side) and account 1001 (area
 * side), then checks both what the screens show and the rows the stub server stored. menuRow
 * reaches one finance menu row. press, pick, takePhoto, pickDate, confirmDialog, returnResult and
 * server are inherited from AppTest. rows reads list texts through the header-wrapping adapter.
 * The row counts asserted, such as four finTurned and five finPay, match the seeded tables plus
 * whatever the test itself adds.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.PickerDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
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

/** Remittances, payments and reminders from the finance menu. */
public class FinanceTest extends AppTest {

    @Test
    public void storeRecordsARemittanceWithVouchersAndSeesItInTheMonth() throws IOException {
        BaseListActivity turned = menuRow("2001", 1);
        assertTrue(turned instanceof FinanceTurnedActivity);
        // Nothing is filed in the default period, so the total reads zero before the remittance is
        // added.
        assertTrue(Host.waitFor(() -> textOf(turned, R.id.text_money).equals("合计(0.00元)")));
        turned.findViewById(R.id.view_options_menu).performClick();
        Activity add = Host.next(turned);
        // The remittance date defaults to yesterday, computed here as now minus 86,400,000 ms,
        // which is one day.
        String yesterday = Utils.getDate(new Date(System.currentTimeMillis() - 86400000L), "yyyy-MM-dd");
        assertEquals(yesterday, textOf(add, R.id.text_time));
        // Before any pick, the person field shows the logged-in account's name.
        assertEquals("李店长", textOf(add, R.id.text_name));

        add.findViewById(R.id.view_name).performClick();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PickerDialog));
        // Picks row 1 of the picker dialog and reads the chosen name back, so the test does not
        // depend on the picker's order.
        String person = pick(1);
        assertEquals(person, textOf(add, R.id.text_name));
        ((EditText) add.findViewById(R.id.text_bank_money)).setText("3000");
        ((EditText) add.findViewById(R.id.text_alipay_money)).setText("500.5");
        // The total is the sum of the entered amounts, shown with two decimals: 3000 + 500.5 =
        // 3500.50元.
        assertEquals("3500.50元", textOf(add, R.id.text_money));
        // Two bank photos and one alipay photo, which is why the stored row has bankVoucher2 and
        // alipayVoucher1 but no bankVoucher3.
        takePhoto(add, R.id.view_bank_grid);
        takePhoto(add, R.id.view_bank_grid);
        takePhoto(add, R.id.view_alipay_grid);
        assertEquals("操作成功", press(add, R.id.btn_commit));
        assertTrue(Host.waitFor(add::isFinishing));

        JSONObject stored = last("finTurned");
        assertEquals(Arrays.asList(101, yesterday, 3000.0, 500.5, 3500.5), Arrays.asList(stored.get("storId"), stored.get("turnDateStr"),
                stored.getDouble("bankMoney"), stored.getDouble("alipayMoney"), stored.getDouble("money")));
        // Voucher fields hold uploaded file paths, so each one must contain /files/.
        assertTrue(stored.getString("bankVoucher2").contains("/files/") && stored.getString("alipayVoucher1").contains("/files/"));
        assertNull(stored.get("bankVoucher3"));
        // A successful commit also files a report for task 7 by store 101, which may land after
        // the screen closes, hence the wait.
        assertTrue(Host.waitFor(() -> reported("7")));

        // Handing the add screen's result back to the list makes it reload, and the reload is what
        // brings the new total.
        returnResult(turned, add);
        assertTrue(Host.waitFor(() -> textOf(turned, R.id.text_money).equals("合计(3500.50元)")));
        assertEquals(Collections.singletonList(person + " 3500.5"), rows(turned, R.id.text_name, R.id.text_money));
        // Position 1 is the first data row, because position 0 belongs to the list's header.
        turned.getListView().performItemClick(null, 1, 0);
        Activity info = Host.next(turned);
        assertTrue(info instanceof FinanceTurnedInfoActivity);
        assertEquals(person, textOf(info, R.id.text_name));
        assertEquals("星际网咖人民路店", textOf(info, R.id.text_stor_name));
        assertEquals("3500.50元", textOf(info, R.id.text_money));
        assertEquals(2, ((AdapterView<?>) info.findViewById(R.id.view_bank_grid)).getAdapter().getCount());
        assertEquals(1, ((AdapterView<?>) info.findViewById(R.id.view_alipay_grid)).getAdapter().getCount());
        // No other amount was entered, so that section is hidden on the detail screen.
        assertEquals(View.GONE, info.findViewById(R.id.view_other_money).getVisibility());
    }

    @Test
    public void areaReviewsRemittancesByDayWithTotalsPerStore() {
        BaseListActivity area = menuRow("1001", 1);
        assertTrue(area instanceof FinanceTurnedAreaActivity);
        area.findViewById(R.id.view_time).performClick();
        // Area lists are chosen by day, and the header shows the picked date as 2025年05月20日.
        pickDate("2025-05-20");
        assertTrue(Host.waitFor(() -> textOf(area, R.id.text_money).equals("合计(4200.50元)")));
        assertEquals("2025年05月20日", textOf(area, R.id.text_time));
        // Stores with nothing filed that day still appear, with -- as the amount and the 未上缴
        // status.
        assertEquals(Arrays.asList("星际网咖人民路店 4200.5 已上缴", "星际网咖解放路店 -- 未上缴"), rows(area, R.id.text_stor_name, R.id.text_money, R.id.text_status));
        // Tapping the store that has no remittance opens no screen.
        area.getListView().performItemClick(null, 2, 0);
        assertNull(Shadows.shadowOf(area).getNextStartedActivity());
        area.getListView().performItemClick(null, 1, 0);
        Activity info = Host.next(area);
        assertEquals("星际网咖人民路店", textOf(info, R.id.text_stor_name));
        assertEquals("张收银", textOf(info, R.id.text_name));
        assertEquals("2025-05-20", textOf(info, R.id.text_turn_date));
        assertEquals(2, ((AdapterView<?>) info.findViewById(R.id.view_bank_grid)).getAdapter().getCount());
        assertEquals(View.GONE, info.findViewById(R.id.view_alipay_money).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.view_other_money).getVisibility());

        area.findViewById(R.id.view_time).performClick();
        pickDate("2025-05-19");
        // A different day gives a different total, which shows the date choice drives the reload.
        assertTrue(Host.waitFor(() -> textOf(area, R.id.text_money).equals("合计(6300.00元)")));
    }

    @Test
    public void storeRecordsAPaymentAndEditsIt() throws IOException {
        BaseListActivity pays = menuRow("2001", 2);
        assertTrue(pays instanceof FinancePayActivity);
        assertTrue(Host.waitFor(() -> textOf(pays, R.id.text_money).equals("合计(0.00元)")));
        pays.findViewById(R.id.view_options_menu).performClick();
        Activity add = Host.next(pays);
        assertEquals("星际网咖人民路店", textOf(add, R.id.text_stor_name));
        ((EditText) add.findViewById(R.id.text_money)).setText("350");
        add.findViewById(R.id.view_status).performClick();
        // Confirming the status dialog selects 已支付, which is stored as payStatus 1.
        confirmDialog();
        assertEquals("已支付", textOf(add, R.id.text_status));
        ((EditText) add.findViewById(R.id.text_reason)).setText("电费");
        takePhoto(add, R.id.view_grid);
        takePhoto(add, R.id.view_grid);
        assertEquals("操作成功", press(add, R.id.btn_commit));
        JSONObject stored = last("finPay");
        assertEquals(Arrays.asList(101, 502, 1, "电费"), Arrays.asList(stored.get("storId"), stored.get("perId"), stored.get("payStatus"), stored.get("payCause")));
        // Two photos were taken, and payVoucher and alipayVoucher each end up holding an uploaded
        // path.
        assertTrue(stored.getString("payVoucher").contains("/files/") && stored.getString("alipayVoucher").contains("/files/"));

        returnResult(pays, add);
        assertTrue(Host.waitFor(() -> textOf(pays, R.id.text_money).equals("合计(350.00元)")));
        assertEquals(Collections.singletonList("李店长 350.0 已支付"), rows(pays, R.id.text_name, R.id.text_money, R.id.text_status));
        pays.getListView().performItemClick(null, 1, 0);
        Activity info = Host.next(pays);
        assertEquals("电费", textOf(info, R.id.text_reason));
        info.findViewById(R.id.view_options_menu).performClick();
        Activity edit = Host.next(info);
        // The edit screen is prefilled with the stored amount, formatted as a double (350.0).
        assertEquals("350.0", textOf(edit, R.id.text_money));
        ((EditText) edit.findViewById(R.id.text_money)).setText("380");
        assertEquals("操作成功", press(edit, R.id.btn_commit));
        assertEquals(380, last("finPay").getDoubleValue("money"), 0.001);
        // The edit changes the added row in place rather than adding another: five seeded rows
        // plus the one created above make six.
        assertEquals(6, server().db.rows("finPay").size());

        // Returning the edit's result finishes the detail screen. Returning the detail's result to
        // the list then reloads it with 380.
        returnResult(info, edit);
        assertTrue(info.isFinishing());
        returnResult(pays, info);
        assertTrue(Host.waitFor(() -> textOf(pays, R.id.text_money).equals("合计(380.00元)")));
    }

    @Test
    public void areaReviewsPaymentsPerStoreThenTheStoresDayReadOnly() {
        BaseListActivity area = menuRow("1001", 2);
        assertTrue(area instanceof FinancePayAreaActivity);
        area.findViewById(R.id.view_time).performClick();
        pickDate("2025-05-20");
        // Area payments are grouped per store, with the summed amount and the number of payments:
        // 3268.50 + 450.00 = 3718.50.
        assertTrue(Host.waitFor(() -> textOf(area, R.id.text_money).equals("合计(3718.50元)")));
        assertEquals(Arrays.asList("星际网咖人民路店 3268.50元 2", "星际网咖解放路店 450.00元 1"), rows(area, R.id.text_stor_name, R.id.text_money, R.id.text_num));
        area.getListView().performItemClick(null, 1, 0);
        BaseListActivity store = (BaseListActivity) Host.next(area);
        assertTrue(store instanceof FinancePayAreaExtraActivity);
        // The store's payments load asynchronously, so the test waits for both rows before reading
        // them.
        assertTrue(Host.waitFor(() -> rows(store, R.id.text_name).size() == 2));
        assertEquals(Arrays.asList("李店长 3000.0 已支付", "张收银 268.5 未支付"), rows(store, R.id.text_name, R.id.text_money, R.id.text_status));
        // Position 2 is the second payment, the unpaid 268.5. On the area side its detail opens
        // without the edit menu.
        store.getListView().performItemClick(null, 2, 0);
        Activity info = Host.next(store);
        assertEquals("268.50元", textOf(info, R.id.text_money));
        assertEquals("电费", textOf(info, R.id.text_reason));
        assertEquals(View.GONE, info.findViewById(R.id.view_options_menu).getVisibility());
    }

    @Test
    public void storeSeesThisMonthsPaymentReminders() {
        // Adds a paid rent row dated today. The 房租 reminder then reads 已付款 yet keeps its own day,
        // 05, whatever the payment's date.
        server().db.insert("finPay", new JSONObject().fluentPut("storId", 101).fluentPut("payCause", "房租").fluentPut("payStatus", 1)
                .fluentPut("money", 3000).fluentPut("payDateStr", Utils.getDate(new Date())));
        BaseListActivity remind = menuRow("2001", 3);
        assertTrue(remind instanceof FinanceRemindActivity);
        String month = Utils.getDate(new Date(), "yyyy-MM");
        assertTrue(Host.waitFor(() -> rows(remind, R.id.text_name).size() == 2));
        assertEquals(Arrays.asList("房租 3000.0 " + month + "-05 已付款", "电费 800.0 " + month + "-25 未付款"),
                rows(remind, R.id.text_name, R.id.text_money, R.id.text_time, R.id.text_status));
        remind.findViewById(R.id.view_time).performClick();
        // The reminder screen picks a month rather than a day, so the month wheel must be showing.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.np_month).isShown());
        pickDate("2025-05");
        assertEquals("2025年05月", textOf(remind, R.id.text_time));
        // The same reminder days, 05 and 25, come back for 2025-05.
        assertTrue(Host.waitFor(() -> rows(remind, R.id.text_time).equals(Arrays.asList("2025-05-05", "2025-05-25"))));
    }

    @Test
    public void areaRemindersListEveryStoreOfTheChosenMonth() {
        BaseListActivity remind = menuRow("1001", 3);
        assertTrue(remind instanceof FinanceRemindAreaActivity);
        remind.findViewById(R.id.view_time).performClick();
        pickDate("2025-05");
        assertEquals("2025年05月", textOf(remind, R.id.text_time));
        // Waits for 2025-05-28, a date only the loaded May list contains, so the rows checked next
        // are not the default period's.
        assertTrue(Host.waitFor(() -> rows(remind, R.id.text_time).contains("2025-05-28")));
        assertEquals(Arrays.asList("星际网咖人民路店 房租 3000", "星际网咖人民路店 电费 800", "星际网咖解放路店 网费 450", "星际网咖解放路店 房租 2600"),
                rows(remind, R.id.text_stor_name, R.id.text_item_name, R.id.text_money));
    }

    @Test
    public void storeListsShowTheChosenMonth() {
        BaseListActivity turned = menuRow("2001", 1);
        turned.findViewById(R.id.view_time).performClick();
        pickDate("2025-05");
        // 7700.50 = 3500.0 + 4200.5, the two remittances seeded for May.
        assertTrue(Host.waitFor(() -> textOf(turned, R.id.text_money).equals("合计(7700.50元)")));
        assertEquals("2025年05月", textOf(turned, R.id.text_time));
        assertEquals(Arrays.asList("李店长 3500.0 05-19", "张收银 4200.5 05-20"), rows(turned, R.id.text_name, R.id.text_money, R.id.text_turn_date));
    }

    @Test
    public void remittanceWithoutAmountsOrVouchersIsRefused() throws IOException {
        BaseListActivity turned = menuRow("2001", 1);
        turned.findViewById(R.id.view_options_menu).performClick();
        Activity add = Host.next(turned);
        // Validation stops at the first failure. The order runs: a blank or zero bank amount, then
        // an alipay voucher if an alipay amount is entered, then an other voucher if an other
        // amount is entered, then the bank voucher.
        assertEquals("请输入银行上缴金额", press(add, R.id.btn_commit));
        ((EditText) add.findViewById(R.id.text_bank_money)).setText("0");
        assertEquals("请输入银行上缴金额", pressAgain(add, R.id.btn_commit));
        ((EditText) add.findViewById(R.id.text_bank_money)).setText("800");
        ((EditText) add.findViewById(R.id.text_other_money)).setText("20");
        // The bank amount is now 800 and the other amount 20 with no photos, so the other voucher
        // is demanded.
        assertEquals("请上传其他凭证照片", pressAgain(add, R.id.btn_commit));
        ((EditText) add.findViewById(R.id.text_alipay_money)).setText("0");
        // An alipay amount of 0 still demands an alipay voucher, and that check comes before the
        // other voucher's.
        assertEquals("请上传支付宝凭证照片", pressAgain(add, R.id.btn_commit));
        ((EditText) add.findViewById(R.id.text_alipay_money)).setText("");
        ((EditText) add.findViewById(R.id.text_other_money)).setText("");
        // With both extra amounts cleared, only the missing bank voucher remains.
        assertEquals("请上传银行凭证照片", pressAgain(add, R.id.btn_commit));
        // None of the refused commits reached the server: the table still has four rows.
        assertEquals(4, server().db.rows("finTurned").size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void paymentNeedsAmountStatusReasonAndAVoucher() {
        BaseListActivity pays = menuRow("2001", 2);
        pays.findViewById(R.id.view_options_menu).performClick();
        Activity add = Host.next(pays);
        // The payment rules, in order: amount entered, amount not zero, status chosen, reason
        // entered, then a photo.
        assertEquals("请输入支出金额", press(add, R.id.btn_commit));
        ((EditText) add.findViewById(R.id.text_money)).setText("0");
        assertEquals("支出金额不能为0", press(add, R.id.btn_commit));
        ((EditText) add.findViewById(R.id.text_money)).setText("12");
        assertEquals("请选择支付状态", press(add, R.id.btn_commit));
        add.findViewById(R.id.view_status).performClick();
        confirmDialog();
        assertEquals("请输入支出事由", press(add, R.id.btn_commit));
        ((EditText) add.findViewById(R.id.text_reason)).setText("饮用水");
        assertEquals("请上传票据照片", press(add, R.id.btn_commit));
        // Nothing was stored, so finPay still has its five rows.
        assertEquals(5, server().db.rows("finPay").size());
    }

    /** Logs in, opens the finance menu from the home screen and taps one of its rows. */
    private static BaseListActivity menuRow(String account, int row) {
        Activity home = login(account);
        // Waits until the finance entry exists, since it may not be there yet when login returns.
        assertTrue(Host.waitFor(() -> home.findViewById(R.id.view_finance_data) != null));
        home.findViewById(R.id.view_finance_data).performClick();
        BaseListActivity menu = (BaseListActivity) Host.next(home);
        // Menu rows are counted from 1 here because the list's header sits at position 0.
        menu.getListView().performItemClick(null, row, 0);
        return (BaseListActivity) Host.next(menu);
    }

    /** The commit button ignores a second tap within a second: waits that out, then presses. */
    private static String pressAgain(Activity screen, int id) {
        // Two settle calls together wait out the commit button's one-second guard, so this press
        // is not ignored.
        Host.settle();
        Host.settle();
        return press(screen, id);
    }

    /** Whether the store has filed a report of the task. */
    private static boolean reported(String taskId) {
        // The query runs while holding the db's monitor, so it does not overlap other code that
        // synchronizes on the same object.
        synchronized (server().db) {
            return !server().db.find("taskReport", new JSONObject().fluentPut("taskId", taskId).fluentPut("storId", 101), "taskId", "storId").isEmpty();
        }
    }

    private static JSONObject last(String table) {
        // Returns the newest row by list order. It throws if the table is empty.
        return server().db.rows(table).get(server().db.rows(table).size() - 1);
    }

    /** Each row of a list screen as the texts of the given views, joined by spaces. */
    private static List<String> rows(BaseListActivity screen, int... ids) {
        ListView list = screen.getListView();
        List<String> rows = new ArrayList<>();
        // The count leaves out header and footer views. Rows come from the wrapped adapter, so
        // index 0 is the first data row; this relies on the list's adapter being a
        // HeaderViewListAdapter.
        for (int i = 0; i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
            // A null convertView makes getView build a fresh row for every index, whatever is
            // currently on screen.
            View row = ((ListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getView(i, null, list);
            StringBuilder text = new StringBuilder();
            for (int id : ids)
                text.append(text.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            rows.add(text.toString());
        }
        return rows;
    }
}
