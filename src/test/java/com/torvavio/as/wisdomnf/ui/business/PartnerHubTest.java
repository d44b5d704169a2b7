/*
 * Exercises MainBusinessActivity for partner 8001 against the test server. It covers the message
 * tab's figures and store switch, store-info change requests, the message centre and pushes, and
 * notices. It also covers the manage and accounts tabs, complaints and suggestions, withdrawals
 * and online payment. Helpers reach a tab's fragment by its tag (msg, task, main or user) once it
 * exists, then tap a row by its text through the shared click helper. Outcomes are checked three
 * ways: the screen or URL started next, the fragments' lists, and the rows the server's database
 * holds afterwards.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.hyphenate.chat.EMClient;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.MainMsgFrag;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.MessageModel;
import com.torvavio.as.wisdomnf.model.business.FeedBackModel;
import com.torvavio.as.wisdomnf.model.business.NoticeModel;
import com.torvavio.as.wisdomnf.ui.MainActivity;
import com.torvavio.as.wisdomnf.ui.MessageFeedBackActivity;
import com.torvavio.as.wisdomnf.ui.RewardManageActivity;
import com.torvavio.as.wisdomnf.ui.StorActivity;
import com.torvavio.as.wisdomnf.ui.WebView1Activity;
import com.torvavio.as.wisdomnf.ui.WebViewActivity;
import com.torvavio.as.wisdomnf.ui.WithdrawActivity;
import com.torvavio.as.wisdomnf.ui.WithdrawResultActivity;
import com.torvavio.as.wisdomnf.ui.business.adapter.MainBusinessManageAdapter;
import com.torvavio.as.wisdomnf.ui.business.adapter.MainBusinessUserAdapter;
import com.torvavio.as.wisdomnf.util.AESOperator;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.widget.PickerDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import launcher.Host;

import static com.torvavio.as.wisdomnf.ui.HomeTest.iconBadge;
import static com.torvavio.as.wisdomnf.ui.HomeTest.push;
import static com.torvavio.as.wisdomnf.ui.MarketingTest.bridge;
import static com.torvavio.as.wisdomnf.ui.MarketingTest.click;
import static com.torvavio.as.wisdomnf.ui.MarketingTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The partner's store figures and store switch, store info, messages, notices, feedback, wallet. */
public class PartnerHubTest extends AppTest {

    @Test
    public void partnerSeesTheFiguresOpensEachTileAndSwitchesStore() {
        MainBusinessActivity home = (MainBusinessActivity) login("8001");
        MainBusinessMessageFrag msg = msgTab(home);
        // The figures load asynchronously; list1 entries 0 and 5 are the first and last of the six
        // tiles opened below.
        assertTrue(Host.waitFor(() -> "12860.50".equals(msg.list1.get(0).text2) && "3".equals(msg.list1.get(5).text2)));
        String[] pages = {"income", "online", "newMem", "goodsIncome", "outgoing", "clock"};
        // Tile i must open the page named pages[i], so the grid order has to match this array;
        // deptId=101 is the store shown before any switch.
        for (int i = 0; i < pages.length; i++) {
            msg.gridView.performItemClick(null, i, i);
            assertTrue(url(Host.next(home)).startsWith(server().base() + "web/indexAbout/" + pages[i] + ".jsp?deptId=101"));
        }

        switchStore(home, "星际网咖解放路店");
        assertEquals("星际网咖解放路店", msg.storNameTv.getText().toString());
        // Switching reloads both the figures and the message list for store 102, and the stored
        // preference storeId2 and the chat login both follow the new store.
        assertTrue(Host.waitFor(() -> "9730.00".equals(msg.list1.get(0).text2) && ids(msg).equals(Arrays.asList(19111, 19112))));
        assertEquals(102, PreferenceUtil.getInt("storeId2", -1));
        assertEquals("store102", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void partnerRequestsAStoreInfoChangeThatReachesTheRegionManagersInbox() {
        MainBusinessActivity home = (MainBusinessActivity) login("8001");
        switchStore(home, "星际网咖解放路店");
        userMenu(home, "个人信息");
        UserInfoActivity info = (UserInfoActivity) Host.next(home);
        // Fourteen rows load; row 10 is the leased area edited below, whose value reaches the
        // server as leasedArea.
        assertTrue(Host.waitFor(() -> info.list.size() == 14));
        assertEquals(Arrays.asList("星际网咖解放路店", "王大区", "260㎡"), Arrays.asList(info.list.get(0).text2, info.list.get(8).text2, info.list.get(10).text2));
        TextView edit = info.findViewById(R.id.toolbar_options_menu_text);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        assertEquals("提交", edit.getText().toString());
        // In edit mode the toolbar text changes to submit, and submitting with nothing changed is
        // refused by a toast.
        assertEquals("门店信息未修改", toastOnClick(edit));
        ((EditText) info.adapter.getView(10, null, info.listView).findViewById(R.id.text_2)).setText("300");
        // Row 10 is changed from 260 to 300 and submitted; afterwards the options menu is gone,
        // just as for a store whose request is already in review.
        assertEquals("修改申请已提交，请等待审核", toastOnClick(edit));
        assertTrue(Host.waitFor(() -> info.findViewById(R.id.view_options_menu).getVisibility() == View.GONE));

        // The server records only the changed field, as the number 300.0, and sends account 1001 a
        // message of type 21 with confirm 1 that points back to the change by its id.
        JSONObject change = server().db.first("storeInfoChange", "storeId", 102);
        assertEquals(new JSONObject().fluentPut("leasedArea", 300.0), change.getJSONObject("changes"));
        JSONObject request = server().db.first("message", "tableId", change.get("id"));
        assertEquals(Arrays.asList(1001, 21, 1), Arrays.asList(request.get("accountId"), request.get("type"), request.get("confirm")));
        // Releases the held AccountInfo before the same test logs in again as account 1001.
        AccountInfo.releaseInstance();
        MainActivity manager = (MainActivity) login("1001");
        manager.findViewById(R.id.radio_button1).performClick();
        MainMsgFrag inbox = (MainMsgFrag) manager.getSupportFragmentManager().findFragmentByTag("msg");
        // The inbox's list4 must hold the request under the same id, with content ending in the
        // new area of 300㎡.
        assertTrue(Host.waitFor(() -> inbox.list4.stream().anyMatch(m -> ((MessageModel) m).getId().equals(request.get("id"))
                && ((MessageModel) m).getMesContent().equals("申请修改门店信息：300㎡"))));
    }

    @Test
    public void storeInfoWithARequestInReviewOffersNoEditing() {
        MainBusinessActivity home = (MainBusinessActivity) login("8001");
        userMenu(home, "个人信息");
        UserInfoActivity info = (UserInfoActivity) Host.next(home);
        assertTrue(Host.waitFor(() -> info.list.size() == 14));
        // Store 101, shown before any switch, already has a change in review, so the options menu
        // stays gone from the start.
        assertEquals("星际网咖人民路店", info.list.get(0).text2);
        assertEquals(View.GONE, info.findViewById(R.id.view_options_menu).getVisibility());
    }

    @Test
    public void messageCentreCountsTheUnreadOpensEachTypesScreenAndAPushRefreshesIt() {
        MainBusinessActivity home = (MainBusinessActivity) login("8001");
        MainBusinessMessageFrag msg = msgTab(home);
        // list2 keeps the order the server returns rather than id order; the tab badge and the
        // icon badge both count 5.
        assertTrue(Host.waitFor(() -> ids(msg).equals(Arrays.asList(19101, 19104, 19106, 19107, 19105, 19103))));
        assertEquals("5", MainBusinessActivity.TAB_BADGEVIEW[0].getText().toString());
        assertEquals(5, iconBadge());

        String[] screens = {NoticeActivity.class.getName(), ActivityActivity.class.getName(), TaskBusinessActivity.class.getName(),
                WebViewActivity.class.getName(), WebViewActivity.class.getName()};
        // Types pair with screens by index: 13 opens notices, 12 activities, 15 tasks, and 14 and
        // 5 each open a web page.
        int[] types = {13, 12, 15, 14, 5};
        for (int i = 0; i < types.length; i++) {
            int type = types[i];
            click(msg.listView, (MessageModel m) -> m.getType() == type);
            assertEquals(screens[i], started(home).getComponent().getClassName());
        }
        // read() means isRead equals 2 on the server. 19102, which is not in the list, ends up
        // read as well, while 19104, which is in it, does not.
        assertTrue(Host.waitFor(() -> read(19101) && read(19102) && read(19107)));
        assertFalse(read(19104));

        // Type 10 opens the feedback replies list, which must hold two rows besides its header and
        // footer views; the reply with id 19121 opens its own page.
        click(msg.listView, (MessageModel m) -> m.getType() == 10);
        MessageFeedBackActivity replies = (MessageFeedBackActivity) Host.next(home);
        ListView list = replies.getPullRefreshListView().getRefreshableView();
        assertTrue(Host.waitFor(() -> list.getCount() == list.getHeaderViewsCount() + 2 + list.getFooterViewsCount()));
        click(list, (MessageModel m) -> m.getId() == 19121);
        assertEquals(server().base() + "web/feedback/reply.jsp?id=19121", url(Host.next(replies)));

        // The inserted type-5 message arrives with isRead 1, and the push triggers a toast and a
        // reload. The new message heads the list and both badges drop from 5 to 3.
        server().db.insert("message", new JSONObject().fluentPut("id", 19131).fluentPut("accountId", 8001).fluentPut("partnerId", 701)
                .fluentPut("type", 5).fluentPut("isRead", 1).fluentPut("mesContent", "今晚系统维护").fluentPut("createTimeStr", "2024-06-06 08:00:00"));
        push("notify_new_message", "您有一条新消息");
        assertEquals("您有一条新消息", toast());
        assertTrue(Host.waitFor(() -> ids(msg).get(0) == 19131 && "3".equals(MainBusinessActivity.TAB_BADGEVIEW[0].getText().toString())));
        assertEquals(3, iconBadge());
    }

    @Test
    public void partnerReadsTheNoticesFromTheManageTab() {
        MainBusinessActivity home = (MainBusinessActivity) login("8001");
        manageMenu(home, "通知公告");
        NoticeActivity notices = (NoticeActivity) Host.next(home);
        // Three notices load, and the row is found by title rather than by position. Its page is
        // the notice id's jsp, and the nine-character title is shown as its first eight characters
        // plus "...".
        assertTrue(Host.waitFor(() -> notices.list.size() == 3));
        assertEquals("门店消防安全规范（2024版）", notices.list.get(2).getTitle());
        click(notices.getListView(), (NoticeModel n) -> n.getTitle().equals("六月会员日活动通知"));
        WebViewActivity page = (WebViewActivity) Host.next(notices);
        assertEquals(server().base() + "web/notice/19202.jsp", url(page));
        assertEquals("六月会员日活动通...", title(page));
    }

    @Test
    public void theAccountsAndManageTabsOpenTheScreensTheirRowsName() {
        MainBusinessActivity home = (MainBusinessActivity) login("8001");
        // rows[i] pairs with screens[i]; started takes each recorded start intent in turn, so
        // every row is checked against its own intent.
        String[] rows = {"门店员工", "新增员工", "常规任务", "奖励管理", "活动中心", "通知公告", "投诉建议"};
        Class<?>[] screens = {StorActivity.class, StoreUserInfoAddActivity.class, TaskBusinessActivity.class, RewardManageActivity.class,
                ActivityActivity.class, NoticeActivity.class, ManageFeedBackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            manageMenu(home, rows[i]);
            assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
        }

        home.findViewById(R.id.radio_button1).performClick();
        MainBusinessAccountsFrag accounts = (MainBusinessAccountsFrag) tab(home, "task");
        assertTrue(Host.waitFor(() -> accounts.list.size() == 4));
        // The first accounts row opens WebView1Activity on the income page. The other three open
        // WebViewActivity with storeId=101 and ishow=1, and in every case the URL travels in the
        // PARAM_URL extra.
        String[] pages = {"indexAbout/income.jsp?deptId=101", "businessApp/wallet.jsp?storeId=101&ishow=1",
                "businessApp/bond.jsp?storeId=101&ishow=1", "businessApp/bill_list.jsp?storeId=101&ishow=1"};
        for (int i = 0; i < pages.length; i++) {
            accounts.listView.performItemClick(null, i, i);
            Intent page = started(home);
            assertEquals(i == 0 ? WebView1Activity.class.getName() : WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(server().base() + "web/" + pages[i], page.getStringExtra(WebViewActivity.PARAM_URL));
        }
    }

    @Test
    public void partnerFilesAComplaintWithFivePhotosAndFindsItInTheList() throws Exception {
        MainBusinessActivity home = (MainBusinessActivity) login("8001");
        manageMenu(home, "投诉建议");
        ManageFeedBackActivity feedback = (ManageFeedBackActivity) Host.next(home);
        ManageFeedBackFrag complaints = (ManageFeedBackFrag) feedback.fragments.get(0);
        assertTrue(Host.waitFor(() -> complaints.list.size() == 2));
        feedback.findViewById(R.id.view_options_menu).performClick();
        // The add screen is started for a result; returnResult below hands that result back, after
        // which the complaint list reloads to three.
        ManageFeedBackAddActivity add = openForResult(feedback);
        assertEquals("我要投诉", title(add));
        // The date field starts at today and is moved three days back through the date picker;
        // that day is what the server stores as complaintTime.
        assertEquals(LocalDate.now().toString(), textOf(add, R.id.text_1));
        LocalDate day = LocalDate.now().minusDays(3);
        add.findViewById(R.id.text_1).performClick();
        pickDate(day.toString());
        assertEquals(day.toString(), textOf(add, R.id.text_1));
        type(add, R.id.text_3, "包间空调故障");
        type(add, R.id.text_4, "三号包间空调不制冷，已报修两次。");
        // Each photo is awaited before the next tap, so list_photo grows by exactly one per step;
        // after five, the grid adapter holds five cells.
        for (int i = 1; i <= 5; i++) {
            takePhoto(add, R.id.gridview);
            int photos = i;
            assertTrue(Host.waitFor(() -> add.list_photo.size() == photos));
        }
        assertEquals(5, add.gridView.getAdapter().getCount());
        assertEquals("提交成功", press(add, R.id.btn_commit));
        assertTrue(add.isFinishing());

        JSONObject stored = server().db.first("feedback", "title", "包间空调故障");
        // type 1 marks a complaint (the suggestion test stores 2), deptId is the current store
        // 101, and the fifth image URL points into the server's files.
        assertEquals(Arrays.asList(1, 101, day.toString(), "陈老板"), Arrays.asList(stored.get("type"), stored.get("deptId"),
                stored.get("complaintTime"), stored.get("parternerName")));
        assertTrue(stored.getString("imgUrl5").startsWith(server().base() + "files/"));
        returnResult(feedback, add);
        assertTrue(Host.waitFor(() -> complaints.list.size() == 3));
        click(complaints.getListView(), (FeedBackModel f) -> f.getTitle().equals("包间空调故障"));
        ManageFeedBackInfoActivity detail = (ManageFeedBackInfoActivity) Host.next(feedback);
        // The detail screen fills asynchronously: text_4 shows the title after a label, and its
        // grid holds all five pictures.
        assertTrue(Host.waitFor(() -> "标题：包间空调故障".equals(textOf(detail, R.id.text_4))));
        assertEquals(5, ((AdapterView<?>) detail.findViewById(R.id.view_grid)).getAdapter().getCount());
    }

    @Test
    public void partnerMakesASuggestionOfAChosenTypeButNotWithoutTitleAndContent() {
        MainBusinessActivity home = (MainBusinessActivity) login("8001");
        msgTab(home);
        // The options menu on the message tab opens the suggestion form, where view_1 is hidden
        // and text_1 picks a category from a PickerDialog.
        home.findViewById(R.id.view_options_menu).performClick();
        ManageFeedBackAddActivity add = (ManageFeedBackAddActivity) Host.next(home);
        assertEquals("我要建议", title(add));
        assertEquals(View.GONE, add.findViewById(R.id.view_1).getVisibility());
        add.findViewById(R.id.text_1).performClick();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PickerDialog));
        assertEquals("会员活动", pick(1));
        assertEquals("会员活动", textOf(add, R.id.text_1));

        // The title is checked before the content, and no feedback row exists on the server until
        // both have been typed.
        assertEquals("请输入标题", press(add, R.id.btn_commit));
        type(add, R.id.text_3, "增加夜间套餐");
        Host.settle();
        assertEquals("请输入内容", press(add, R.id.btn_commit));
        assertNull(server().db.first("feedback", "title", "增加夜间套餐"));
        type(add, R.id.text_4, "建议推出零点到八点的包夜套餐。");
        Host.settle();
        assertEquals("提交成功", press(add, R.id.btn_commit));
        JSONObject stored = server().db.first("feedback", "title", "增加夜间套餐");
        // type 2 marks a suggestion, and name holds the category picked earlier.
        assertEquals(Arrays.asList(2, "会员活动", 101), Arrays.asList(stored.get("type"), stored.get("name"), stored.get("deptId")));
    }

    @Test
    public void partnerWithdrawsTheIncomeUpToAChosenDay() {
        MainBusinessActivity home = (MainBusinessActivity) login("8001");
        MainBusinessUserFrag user = userMenu(home, "保证金");
        // The user tab's rows show the wallet balance and the bond, and each row opens a page for
        // store 101.
        assertEquals(Arrays.asList("3560.50", "5000.00"), Arrays.asList(row(user, "我的钱包").text2, row(user, "保证金").text2));
        assertEquals(server().base() + "web/businessApp/bond.jsp?storeId=101&ishow=1", url(Host.next(home)));
        userMenu(home, "账单明细");
        assertEquals(server().base() + "web/businessApp/bill_list.jsp?storeId=101&ishow=1", url(Host.next(home)));
        userMenu(home, "我的钱包");
        Activity wallet = Host.next(home);
        assertEquals(server().base() + "web/businessApp/wallet.jsp?storeId=101&ishow=1", url(wallet));

        // Calling getRecharge on the wallet page's bridge with wallet 19401 opens
        // WithdrawActivity, which shows 3260.50 available.
        bridge(wallet).getRecharge("19401");
        WithdrawActivity withdraw = (WithdrawActivity) Host.next(wallet);
        assertTrue(Host.waitFor(() -> "可提现金额3260.50元".equals(textOf(withdraw, R.id.text_2))));
        withdraw.findViewById(R.id.edit_1).performClick();
        // Picking a day a week back sets the amount to the income up to that day, 2240.00. The
        // dialog then splits it into 1240.00 plus 1000.00.
        pickDate(LocalDate.now().minusDays(7).toString());
        assertTrue(Host.waitFor(() -> "2240.00".equals(textOf(withdraw, R.id.edit_1))));
        Dialog confirm = confirmWithdrawal(withdraw);
        View shown = confirm.getWindow().getDecorView();
        assertEquals(Arrays.asList("2240.00", "1240.00", "1000.00"), Arrays.asList(text(shown, R.id.text_1), text(shown, R.id.text_2), text(shown, R.id.text_3)));
        payPassword(confirm, "123456");
        WithdrawResultActivity result = (WithdrawResultActivity) Host.next(withdraw);
        assertEquals("2240.00", textOf(result, R.id.text_2));
        // Only income up to the chosen day is marked withdrawn (19414 is, 19412 is not), and one
        // bill for 2240.00 is written to wallet 19401.
        assertTrue(server().db.first("walletIncome", "id", 19414).getBooleanValue("withdrawn"));
        assertFalse(server().db.first("walletIncome", "id", 19412).getBooleanValue("withdrawn"));
        assertEquals("2240.00", server().db.first("walletBill", "walletId", 19401).getString("money"));
    }

    @Test
    public void withdrawalRefusesNoAmountARecentDayAndAWrongPayPassword() {
        login("8001");
        WithdrawActivity withdraw = Host.open(new Intent(MyApplication.getInstance(), WithdrawActivity.class)
                .putExtra(WithdrawActivity.PARAM_WALLET_ID, "19401"));
        assertTrue(Host.waitFor(() -> "可提现金额3260.50元".equals(textOf(withdraw, R.id.text_2))));
        // The refusals come in order: first no amount, then a day only one back, which falls
        // inside the two-day limit the toast names.
        assertEquals("请输入提现金额.", press(withdraw, R.id.btn_1));
        withdraw.findViewById(R.id.edit_1).performClick();
        ShadowToast.reset();
        pickDate(LocalDate.now().minusDays(1).toString());
        assertEquals("仅可提现两天以前的金额.", toast());

        // text_4 fills the whole available 3260.50, of which 200.00 is roaming settlement, and a
        // 2.00 service fee is shown for that part.
        press(withdraw, R.id.text_4);
        assertTrue(Host.waitFor(() -> "3260.50".equals(textOf(withdraw, R.id.edit_1))));
        assertEquals("提现金额漫游结算部分，收取2.00元服务费", textOf(withdraw, R.id.text_fee));
        assertEquals("(含漫游结算金额 200.00)", textOf(withdraw, R.id.text_1));
        ShadowToast.reset();
        // A wrong pay password leaves the screen open, writes no bill and leaves income 19414
        // unwithdrawn.
        payPassword(confirmWithdrawal(withdraw), "654321");
        assertEquals("支付密码错误", toast());
        assertFalse(withdraw.isFinishing());
        assertNull(server().db.first("walletBill", "walletId", 19401));
        assertFalse(server().db.first("walletIncome", "id", 19414).getBooleanValue("withdrawn"));
    }

    @Test
    public void walletMenuHidesTheAmountsWhenAskedAndIsAbsentWithoutAWallet() {
        MainBusinessActivity home = (MainBusinessActivity) login("8001");
        switchStore(home, "星际网咖解放路店");
        MainBusinessUserFrag user = userMenu(home, null);
        // For store 102 the wallet and bond rows exist, but their amount text is empty.
        assertTrue(Host.waitFor(() -> row(user, "我的钱包") != null && "".equals(row(user, "我的钱包").text2) && "".equals(row(user, "保证金").text2)));

        // switchStore taps view_stor_name, so the first tab is shown again before switching to the
        // third store.
        home.findViewById(R.id.radio_button0).performClick();
        switchStore(home, "星际网咖滨江店");
        MainBusinessUserFrag none = userMenu(home, null);
        // For a store without a wallet, the user tab lacks the wallet and bill rows and the manage
        // tab lacks the reward row.
        assertTrue(Host.waitFor(() -> row(none, "个人信息") != null && row(none, "我的钱包") == null && row(none, "账单明细") == null));
        manageMenu(home, null);
        MainBusinessManageFrag manage = (MainBusinessManageFrag) tab(home, "main");
        assertFalse(manage.list.stream().anyMatch(m -> m.text.equals("奖励管理")));
    }

    @Test
    public void onlinePaymentIsPaidOnlyWhenTheAlipayOrWeChatSdkSaysSo() throws Exception {
        MainBusinessActivity home = (MainBusinessActivity) login("8001");
        userMenu(home, "保证金");
        Activity bond = Host.next(home);
        // The order is encrypted with the app's AESOperator; channel "1" carries this Alipay-style
        // order, and channel "2" below carries a WeChat appid and prepayid.
        String order = AESOperator.encrypt("app_id=19&biz_content=bond&total_amount=5000.00");
        bridge(bond).pay("1", "businessApp/bond.jsp", order, "19501");
        // Without a success status from PayTask the payment toasts failure and the bond page stays
        // open.
        assertTrue(toasted("支付失败"));
        assertFalse(bond.isFinishing());
        // After the WeChat call the page also stays open, and no KWXPAY_URL is saved in the KWXPAY
        // preferences.
        bridge(bond).pay("2", "businessApp/bond.jsp", AESOperator.encrypt("{\"appid\":\"wx19\",\"prepayid\":\"19502\"}"), "19502");
        Host.settle();
        assertFalse(bond.isFinishing());
        assertNull(MyApplication.getInstance().getSharedPreferences("KWXPAY", 0).getString("KWXPAY_URL", null));

        // Setting status 9000 makes the next Alipay pay report success. The page then opens its
        // bond URL again and finishes. The regex "web/+" accepts one or more slashes where the
        // path is joined to the base.
        PayTask.setNextResultStatus("9000");
        bridge(bond).pay("1", "businessApp/bond.jsp", order, "19501");
        assertTrue(toasted("支付成功"));
        assertTrue(url(Host.next(bond)).matches(server().base() + "web/+businessApp/bond.jsp"));
        assertTrue(bond.isFinishing());
    }

    static MainBusinessMessageFrag msgTab(MainBusinessActivity home) {
        return (MainBusinessMessageFrag) tab(home, "msg");
    }

    /**
     * Waits until the fragment with this tag has been added, since tabs attach after the radio
     * click rather than at once.
     */
    private static Fragment tab(MainBusinessActivity home, String tag) {
        assertTrue(Host.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null));
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Picks the store in the message tab's store picker. */
    static void switchStore(MainBusinessActivity home, String name) {
        // Three stores are expected, and the named store's index in home.list is used as the
        // picker position; a name not in the list runs past the end and throws.
        assertTrue(Host.waitFor(() -> home.list.size() == 3));
        int index = 0;
        while (!home.list.get(index).getStoreName().equals(name))
            index++;
        home.findViewById(R.id.view_stor_name).performClick();
        pick(index);
    }

    /** Opens the user tab and, once the menu shows the row named text, taps it (none: only opens the tab). */
    private static MainBusinessUserFrag userMenu(MainBusinessActivity home, String text) {
        home.findViewById(R.id.radio_button3).performClick();
        MainBusinessUserFrag user = (MainBusinessUserFrag) tab(home, "user");
        if (text != null) {
            // Menu rows load after the tab opens, so the named row is awaited before it is
            // clicked.
            assertTrue(Host.waitFor(() -> row(user, text) != null));
            click(user.listView, (MainBusinessUserAdapter.MenuItem m) -> m.text.equals(text));
        }
        return user;
    }

    private static MainBusinessUserAdapter.MenuItem row(MainBusinessUserFrag user, String text) {
        // Skips null entries and returns null when no row has the text, which the wallet test
        // relies on to prove a row is absent.
        return user.list.stream().filter(m -> m != null && m.text.equals(text)).findFirst().orElse(null);
    }

    /** Opens the manage tab and taps the cell named text (none: only opens the tab). */
    private static void manageMenu(MainBusinessActivity home, String text) {
        home.findViewById(R.id.radio_button2).performClick();
        MainBusinessManageFrag manage = (MainBusinessManageFrag) tab(home, "main");
        // The grid fills asynchronously, so the list must be non-empty before a cell is looked up
        // by its text.
        assertTrue(Host.waitFor(() -> !manage.list.isEmpty()));
        if (text != null)
            click(manage.gridView, (MainBusinessManageAdapter.MenuItem m) -> m.text.equals(text));
    }

    /** The screen the activity has started, waited for. */
    private static Intent started(Activity from) {
        // A one-element array lets the lambda keep the intent it polled, since a lambda can assign
        // to an array slot but not to a local variable.
        Intent[] intent = new Intent[1];
        assertTrue(Host.waitFor(() -> (intent[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null));
        return intent[0];
    }

    private static boolean read(int messageId) {
        // Only isRead equal to 2 counts as read; any other value, such as the 1 given to the
        // inserted message, does not.
        return server().db.first("message", "id", messageId).getIntValue("isRead") == 2;
    }

    /** Presses withdraw; returns the confirmation it shows. */
    private static Dialog confirmWithdrawal(WithdrawActivity withdraw) {
        // Runs pending main-looper work so the amount is in place before the press, then returns
        // the latest dialog as the confirmation.
        ShadowLooper.idleMainLooper();
        withdraw.findViewById(R.id.btn_1).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the withdrawal and types the pay password on the dialog's keyboard. */
    private static void payPassword(Dialog confirm, String password) {
        // btn_ok opens the keyboard dialog, which becomes the latest dialog; each key is then
        // found by its tag, the digit as a one-character string.
        confirm.findViewById(R.id.btn_ok).performClick();
        View keyboard = ShadowDialog.getLatestDialog().findViewById(R.id.custom_key_board);
        for (char digit : password.toCharArray())
            keyboard.findViewWithTag(String.valueOf(digit)).performClick();
    }

    private static List<Integer> ids(MainBusinessMessageFrag msg) {
        // Collects list2's message ids in display order so the tests can compare whole sequences
        // at once.
        List<Integer> ids = new ArrayList<>();
        for (MessageModel m : msg.list2)
            ids.add(m.getId());
        return ids;
    }
}
