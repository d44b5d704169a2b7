/*
 * Runs the goods order screens under the login that orderTab() uses: items are added in
 * MainOrderFrag's goods tabs, checkout opens PayActivity1 for the seat, and pay() opens a
 * PayActivity2 where a payment method is picked. Results are checked on screen, through toasts,
 * and in the test server's zhwk_order and zhwk_goods tables. Each PayActivity2 opened through
 * pay() is kept in payScreens, so the @After method can stop its countdown timer. Payment outcomes
 * are steered with OrderRoutes.setNextPay before the step that pays, and push() imitates a
 * notification by delivering a received chat message.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.client.android.Intents;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.CustomScanActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.OrderRoutes;
import launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A goods order at a seat, paid through PayActivity1 and PayActivity2. */
public class OrderTest extends AppTest {

    /**
     * Filled only by pay(); screens opened another way are not in this list, so their timers are
     * not stopped.
     */
    private final List<PayActivity2> payScreens = new ArrayList<>();

    /** The payment windows' timers end with the process, as the process of each test ends. */
    @After
    public void endPaymentWindows() {
        for (PayActivity2 pay2 : payScreens) {
            // A screen whose timer was never set is skipped.
            if (pay2.timer != null)
                pay2.timer.cancel();
        }
    }

    @Test
    public void aPriceEndingInFiveRoundsUpInTheOrderAndCheckoutTotals() {
        // The double 1.15 lies just below 1.15, so plain rounding of 11.4999… would show 1.1; the
        // asserted ¥1.2 requires the app to round it as a price ending in 5.
        goods(15108).put("price", 1.15);
        MainOrderFrag order = orderTab();
        order.tabLayout.getTabAt(2).select();
        add(order, 2, "口罩");
        assertEquals("¥1.2", order.priceTv.getText().toString());
        assertEquals("1.2", textOf(checkout(order), R.id.text_1));
    }

    @Test
    public void storeManagerOrdersForASeatAndTakesAScannedAlipayPayment() {
        MainOrderFrag order = orderTab();
        add(order, 0, "珍珠奶茶");
        // The tea opens an options dialog: 加冰 is chosen, then image_1 on the same dialog confirms
        // it.
        dialogShowing("加冰").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_1).performClick();
        add(order, 0, "可乐");
        add(order, 0, "可乐");
        order.tabLayout.getTabAt(1).select();
        add(order, 1, "卤蛋");
        // The badge counts items, not lines: tea 1 + cola 2 + egg 1 = 4, while the cart below
        // holds 3 lines because both colas share one.
        assertEquals("4", order.badgeView.getText().toString());
        assertEquals("¥23.5", order.priceTv.getText().toString());

        order.shopIv.performClick();
        Dialog cart = ShadowDialog.getLatestDialog();
        ListView lines = cart.findViewById(R.id.listview);
        assertEquals(3, lines.getCount());
        lines.getAdapter().getView(1, null, lines).findViewById(R.id.image_reduce).performClick();
        cart.dismiss();
        // The badge updates after the dialog is dismissed, hence the wait. The total drops from
        // 23.5 to 19.0, so the line reduced by one is a 4.5 item.
        assertTrue(Host.waitFor(() -> "3".equals(order.badgeView.getText().toString())));
        assertEquals("¥19.0", order.priceTv.getText().toString());

        Activity home = order.getActivity();
        PayActivity1 pay1 = checkout(order);
        assertEquals("19.0", textOf(pay1, R.id.text_1));
        seat(pay1, "A08");
        // Entering the seat makes the app look up the member sitting there and show the name in
        // text_5 when the answer arrives.
        assertTrue(Host.waitFor(() -> textOf(pay1, R.id.text_5).startsWith("周小川")));
        PayActivity2 pay2 = pay(pay1);
        // PayActivity2 shows the total to two decimals, while PayActivity1 shows 19.0.
        assertEquals("19.00", textOf(pay2, R.id.text_3));
        // The countdown starts near 15 minutes; allowing 14 or 15 keeps the check true if a tick
        // has already passed.
        assertTrue(Host.waitFor(() -> textOf(pay2, R.id.text_2).matches("剩余支付时间：1[45]:\\d\\d")));

        clickRow(pay2.listView, "支付宝");
        pay2.findViewById(R.id.view_ok).performClick();
        // Choosing 支付宝 and confirming starts CustomScanActivity for a result instead of paying at
        // once.
        Intent scan = Shadows.shadowOf(pay2).getNextStartedActivityForResult().intent;
        assertEquals(CustomScanActivity.class.getName(), scan.getComponent().getClassName());
        OrderRoutes.setNextPay(OrderRoutes.PAID);
        // Toasts are cleared so that toast() reads the one the scan result causes.
        ShadowToast.reset();
        Shadows.shadowOf(pay2).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "286123456789"));
        assertEquals("支付成功", toast());
        assertTrue(Host.waitFor(pay2::isFinishing));
        // The result of each finished screen is handed back by returnResult, first to PayActivity1
        // and then to the home screen; only then does the order tab clear to ¥0.0 with the badge
        // hidden.
        returnResult(pay1, pay2);
        assertTrue(pay1.isFinishing());
        returnResult(home, pay1);
        assertEquals("¥0.0", order.priceTv.getText().toString());
        assertFalse(order.badgeView.isShown());

        JSONObject saved = lastOrder();
        assertEquals(1, saved.getIntValue("status"));
        assertEquals(4, saved.getIntValue("payType"));
        // The scanned code is stored as authCode; scanned Alipay is stored as payType 4.
        assertEquals("286123456789", saved.getString("authCode"));
        assertEquals("A08", saved.getString("seatNo"));
        assertEquals("NB15301", saved.getString("cardId"));
        assertEquals("周小川", saved.getString("memName"));
        assertEquals(19.0, saved.getDoubleValue("total"), 0.001);
        JSONObject tea = saved.getJSONArray("goods").getJSONObject(0);
        assertEquals(15101, tea.getIntValue("goodsId"));
        // Both chosen options are stored as ids, in either order.
        assertTrue(tea.getString("attribute").matches("15202,15203|15203,15202"));
        assertEquals(23, goods(15103).getIntValue("storeAmount"));
        assertEquals(39, goods(15106).getIntValue("storeAmount"));
    }

    @Test
    public void channelPaymentsWaitForThePushOrTheConfirmCodeCashIsPaidAndTheWindowRunsOut() {
        MainOrderFrag order = orderTab();
        add(order, 0, "可乐");
        PayActivity1 pay1 = checkout(order);
        // The counter-pickup note goes into text_5 instead of a seat, and checkout still proceeds.
        type(pay1, R.id.text_5, "吧台自取");

        PayActivity2 wechat = pay(pay1);
        clickRow(wechat.listView, "会员卡");
        // Paying by 会员卡 only records an unpaid order (status 0, payType 3) and keeps the screen
        // open until a payment notice arrives.
        assertEquals("等待顾客付款", toastOnClick(wechat.findViewById(R.id.view_ok)));
        assertEquals(3, lastOrder().getIntValue("payType"));
        assertEquals(0, lastOrder().getIntValue("status"));
        assertFalse(wechat.isFinishing());
        // A message from alipay_success_notify is what finishes the waiting screen with RESULT_OK.
        push("alipay_success_notify", "订单已支付");
        assertEquals("支付成功", toast());
        assertTrue(wechat.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(wechat).getResultCode());

        // PayActivity1 stays open, so each further pay() opens a new PayActivity2 for the same
        // order.
        PayActivity2 confirm = pay(pay1);
        // Here the server's next answer is a confirm code, 135790; the screen then asks for it in
        // a dialog. A wrong code keeps the dialog open, and the right one marks the order paid.
        OrderRoutes.setNextPay("135790");
        confirm.findViewById(R.id.view_ok).performClick();
        dialogShowing("请输入验证码");
        Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.text_1)).setText("000000");
        assertEquals("验证码错误", toastOnClick(verify.findViewById(R.id.btn_ok)));
        assertTrue(verify.isShowing());
        ((EditText) verify.findViewById(R.id.text_1)).setText("135790");
        assertEquals("支付成功", toastOnClick(verify.findViewById(R.id.btn_ok)));
        assertTrue(confirm.isFinishing());
        assertEquals(1, lastOrder().getIntValue("status"));

        PayActivity2 cash = pay(pay1);
        clickRow(cash.listView, "现金");
        // Cash is paid at once: payType 0, status 1.
        assertEquals("支付成功", toastOnClick(cash.findViewById(R.id.view_ok)));
        assertEquals(0, lastOrder().getIntValue("payType"));
        assertEquals(1, lastOrder().getIntValue("status"));
        assertEquals(22, goods(15103).getIntValue("storeAmount"));

        PayActivity2 late = pay(pay1);
        ShadowToast.reset();
        // Setting the remaining time to zero lets the running countdown close the screen with
        // msg_pay_2_7 on its next tick.
        late.time = 0;
        assertEquals(late.getString(R.string.msg_pay_2_7), toast());
        assertTrue(Host.waitFor(late::isFinishing));
    }

    @Test
    public void anEmptyCartAMissingSeatAndShortStockAreRefused() {
        MainOrderFrag order = orderTab();
        Activity home = order.getActivity();
        Dialog before = ShadowDialog.getLatestDialog();
        order.okBtn.performClick();
        order.shopIv.performClick();
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        // The same dialog object as before proves that tapping the cart icon on an empty cart
        // opened nothing.
        assertSame(before, ShadowDialog.getLatestDialog());

        add(order, 0, "红牛");
        // The second add fails on stock: the toast is msg_frag_goods and the badge stays at 1.
        add(order, 0, "红牛");
        assertEquals(home.getString(R.string.msg_frag_goods), toast());
        assertEquals("1", order.badgeView.getText().toString());

        PayActivity1 pay1 = checkout(order);
        // Confirming with no seat gives msg_pay_1_1. After an unoccupied seat, it gives
        // msg_pay_1_2, and no payment screen opens in either case.
        assertEquals(pay1.getString(R.string.msg_pay_1_1), toastOnClick(pay1.findViewById(R.id.view_ok)));
        seat(pay1, "C99");
        assertEquals("座位C99无人上机", toast());
        assertEquals(pay1.getString(R.string.msg_pay_1_2), toastOnClick(pay1.findViewById(R.id.view_ok)));
        assertNull(Shadows.shadowOf(pay1).getNextStartedActivity());
    }

    @Test
    public void onlyTheStoreManagerHasTheOrderTab() {
        assertEquals(View.GONE, login("1001").findViewById(R.id.radio_button3).getVisibility());
    }

    /** Logs in as the store manager, opens the order tab and waits for its first goods tab. */
    private static MainOrderFrag orderTab() {
        Activity home = login("2001");
        home.findViewById(R.id.radio_button3).performClick();
        MainOrderFrag[] frag = new MainOrderFrag[1];
        // The fragment is found by its tag; the wait also covers the first goods tab's list
        // loading, so add() on tab 0 can find rows.
        Host.waitFor(() -> (frag[0] = (MainOrderFrag) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("order")) != null
                && !((GoodsFrag) frag[0].fragments.get(0)).list.isEmpty());
        return frag[0];
    }

    /** Taps the add button of the goods row that shows name on a goods tab. */
    private static void add(MainOrderFrag order, int tab, String name) {
        GoodsFrag goods = (GoodsFrag) order.fragments.get(tab);
        Host.waitFor(() -> goods.list.stream().anyMatch(g -> name.equals(g.getName())));
        // The second child of the goods container is the goods list. Rows are built with getView,
        // so rows outside the visible area are found too.
        ListView right = (ListView) goods.listView.getChildAt(1);
        for (int i = 0; i < right.getCount(); i++) {
            View row = right.getAdapter().getView(i, null, right);
            if (name.equals(((TextView) row.findViewById(R.id.text_name)).getText().toString())) {
                row.findViewById(R.id.image_add).performClick();
                // Host.settle() lets the click's updates run before the next step reads the badge
                // or total.
                Host.settle();
                return;
            }
        }
        throw new AssertionError("no goods " + name);
    }

    private static PayActivity1 checkout(MainOrderFrag order) {
        order.okBtn.performClick();
        return (PayActivity1) Host.next(order.getActivity());
    }

    private PayActivity2 pay(PayActivity1 pay1) {
        pay1.findViewById(R.id.view_ok).performClick();
        PayActivity2 pay2 = (PayActivity2) Host.next(pay1);
        payScreens.add(pay2);
        return pay2;
    }

    /** Types the seat and presses the keyboard's action key, the one the field asks for. */
    private static void seat(PayActivity1 pay1, String seat) {
        EditText field = pay1.findViewById(R.id.text_2);
        field.setText(seat);
        ShadowToast.reset();
        // Masking with IME_MASK_ACTION (0xff) keeps only the action id. For example,
        // IME_ACTION_SEARCH with IME_FLAG_NO_EXTRACT_UI (0x10000003) gives 3, the value the
        // field's listener receives from a real keyboard.
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    /** Waits for a dialog that shows text and returns the view showing it. */
    private static View dialogShowing(String text) {
        ArrayList<View> found = new ArrayList<>();
        Host.waitFor(() -> {
            // FIND_VIEWS_WITH_TEXT matches text that contains the search text, ignoring case. If
            // the wait ends with no match, get(0) throws IndexOutOfBoundsException.
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static JSONObject lastOrder() {
        List<JSONObject> orders = server().db.rows("zhwk_order");
        // The newest order is taken as the last row of zhwk_order, so tests that pay several times
        // read each payment's row right after it.
        return orders.get(orders.size() - 1);
    }

    private static JSONObject goods(int id) {
        return server().db.first("zhwk_goods", "goodsId", id);
    }

    private static void push(String from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new EMTextMessageBody(text));
        // Toasts are cleared first, so the toast read after the delivery belongs to this message.
        ShadowToast.reset();
        EMClient.getInstance().chatManager().deliver(Collections.singletonList(message));
    }
}
