/*
 * Tests of the member analysis screens behind the marketing row msg_marketing_5. For store manager
 * 2001 that row opens a menu activity whose icons each start a MarketingMemberBaseActivity, and
 * the figures are read from the hosted fragment's public lists. Area manager 1001 goes straight to
 * a MarketingMemberBaseActivity whose menu fragment drills into area summaries and then into one
 * store's screen. Every list is filled asynchronously, so sizes and texts are polled before values
 * are compared. month() gives the expected "yyyy-MM" period from today's date.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.MemAnalysisModel;
import com.torvavio.as.wisdomnf.util.Utils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import launcher.Host;

import static com.torvavio.as.wisdomnf.ui.MarketingTest.click;
import static com.torvavio.as.wisdomnf.ui.MarketingTest.clickMenu;
import static com.torvavio.as.wisdomnf.ui.MarketingTest.marketing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A store's member analysis, and the area's. */
public class MemberAnalysisTest extends AppTest {

    @Test
    public void storeManagerReadsLastMonthsRechargeAnalysisAndTheCoreMembersGained() {
        // For the store manager this row opens a menu, and open() then picks an entry by its icon.
        Activity menu = Host.next(clickMenu(marketing("2001"), R.string.msg_marketing_5));
        MarketingMemberBaseActivity recharge = open(menu, R.mipmap.ic_market_member_1);
        // Every analysis opens on last month.
        assertEquals(month(-1), textOf(recharge, R.id.text_time));
        MarketingMemberRechargeAnalysisFrag figures = (MarketingMemberRechargeAnalysisFrag) recharge.fragment;
        // list1 holds the per-row recharge figures and list2 the summary cells. Index 2 shows the
        // net change "-4".
        assertTrue(Host.waitFor(() -> figures.list1.size() == 2));
        assertEquals("3200.00", figures.list1.get(1).getRechargeMoney());
        assertEquals("86.50", figures.list2.get(0).text);
        assertEquals("-4", figures.list2.get(2).text);

        MarketingMemberBaseActivity change = open(menu, R.mipmap.ic_market_member_4);
        MarketingMemberChangeFrag rows = (MarketingMemberChangeFrag) change.fragment;
        // Row 3, the core members gained, is filled last in the poll. Clicking it opens the list
        // of those members.
        assertTrue(Host.waitFor(() -> "2人".equals(rows.list.get(3).text)));
        assertEquals("35人", rows.list.get(0).text);
        rows.listView.performItemClick(null, 3, 3);
        MarketMemberCoreChangeActivity gained = (MarketMemberCoreChangeActivity) Host.next(change);
        assertTrue(Host.waitFor(() -> gained.list.size() == 2));
        assertEquals("VIP0007", gained.list.get(1).getMemberCardNo());
    }

    @Test
    public void monthsStepBackButNotIntoThisMonthAndOnlyElevenDigitNumbersCanBeCalled() {
        Activity menu = Host.next(clickMenu(marketing("2001"), R.string.msg_marketing_5));
        MarketingMemberBaseActivity drinks = open(menu, R.mipmap.ic_market_member_2);
        List<MemAnalysisModel> rows = ((MarketingMemberDrinkFrag) drinks.fragment).list;
        assertTrue(Host.waitFor(() -> rows.size() == 2 && "红牛".equals(rows.get(0).getTypeName())));
        // view_last steps one month back, where the fixture has a single row. view_next then
        // returns to last month's two rows.
        drinks.findViewById(R.id.view_last).performClick();
        assertTrue(Host.waitFor(() -> rows.size() == 1 && "雪碧".equals(rows.get(0).getTypeName())));
        drinks.findViewById(R.id.view_next).performClick();
        assertTrue(Host.waitFor(() -> rows.size() == 2));
        // From last month, a further step forward would reach the current month, so it is refused
        // with error_time and text_time stays at month(-1).
        assertEquals(drinks.getString(R.string.error_time), toastOnClick(drinks.findViewById(R.id.view_next)));
        assertEquals(month(-1), textOf(drinks, R.id.text_time));

        MarketingMemberBaseActivity rank = open(menu, R.mipmap.ic_market_member_5);
        MarketingMemberChargeRankFrag ranking = (MarketingMemberChargeRankFrag) rank.fragment;
        assertTrue(Host.waitFor(() -> ranking.list.size() == 2));
        // Resetting dialogs makes null proof that row 1 opened none. Row 0, whose number
        // 13900000001 has eleven digits, opens the contact dialog.
        ShadowDialog.reset();
        ranking.listView.performItemClick(null, 1, 1);
        assertNull(ShadowDialog.getLatestDialog());
        ranking.listView.performItemClick(null, 0, 0);
        assertEquals(rank.getString(R.string.msg_contact, "张三", "13900000001"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_content)).getText().toString());

        // The core member ranking reuses the recharge-ranking fragment, but its value column shows
        // hours.
        MarketingMemberChargeRankFrag core = (MarketingMemberChargeRankFrag) open(menu, R.mipmap.ic_market_member_6).fragment;
        assertTrue(Host.waitFor(() -> core.list.size() == 2));
        assertEquals("120小时", ((TextView) core.mAdapter.getView(0, null, core.listView).findViewById(R.id.text_money)).getText().toString());
    }

    @Test
    public void areaManagerDrillsFromTheAreaDrinkSalesIntoOneStoresRanking() {
        MarketingMemberBaseActivity area = (MarketingMemberBaseActivity) Host.next(clickMenu(marketing("1001"), R.string.msg_marketing_5));
        MarketingAreaMemberFrag menu = (MarketingAreaMemberFrag) area.fragment;
        // The area menu loads a chart page for last month with type=2 and the area's regionId=11
        // and identity=1.
        assertEquals(server().base() + "web/charts/memAnalysis.jsp?regionId=11&identity=1&chooseDate=" + month(-1) + "&type=2",
                Shadows.shadowOf(menu.webView).getLastLoadedUrl());
        // Menu code 107 opens the area drink sales, listed per store.
        click(menu.getListView(), (MarketingAreaMemberFrag.MenuItem m) -> m.code == 107);
        MarketingMemberBaseActivity drinks = (MarketingMemberBaseActivity) Host.next(area);
        MarketingAreaMemberAnalysisFrag stores = (MarketingAreaMemberAnalysisFrag) drinks.fragment;
        assertTrue(Host.waitFor(() -> stores.list.size() == 2));
        assertEquals("215", stores.list.get(0).getCountNum());
        // The header text is formatted with the area total 265, while row 0 alone counts 215.
        assertEquals(drinks.getString(R.string.msg_marketing_area_member_analysis_3, "265"), stores.textView3.getText().toString());
        // Choosing store 101 opens that store's own drink analysis, titled with the store's name.
        click(stores.listView, (MemAnalysisModel m) -> m.getStorId() == 101);
        MarketingMemberBaseActivity store = (MarketingMemberBaseActivity) Host.next(drinks);
        assertEquals("星际网咖人民路店", textOf(store, R.id.toolbar_title));
        List<MemAnalysisModel> rows = ((MarketingMemberDrinkFrag) store.fragment).list;
        assertTrue(Host.waitFor(() -> rows.size() == 2 && "可乐".equals(rows.get(1).getTypeName())));
    }

    @Test
    public void theAreaHeaderOpensRechargeAndTheMemberChangeRowOpensAStoresMemberChange() {
        MarketingMemberBaseActivity area = (MarketingMemberBaseActivity) Host.next(clickMenu(marketing("1001"), R.string.msg_marketing_5));
        MarketingAreaMemberFrag menu = (MarketingAreaMemberFrag) area.fragment;
        // The header opens the area recharge analysis, whose summary text ends with the total 43.
        menu.headView.performClick();
        MarketingAreaMemberAnalysisFrag recharge = (MarketingAreaMemberAnalysisFrag) ((MarketingMemberBaseActivity) Host.next(area)).fragment;
        assertTrue(Host.waitFor(() -> recharge.list.size() == 2));
        assertEquals(Integer.valueOf(28), recharge.list.get(0).getRechargeCount());
        assertTrue(recharge.textView3.getText().toString().endsWith("43"));

        // Menu code 105 opens member changes per store, with an area total of 125.
        click(menu.getListView(), (MarketingAreaMemberFrag.MenuItem m) -> m.code == 105);
        MarketingMemberBaseActivity changes = (MarketingMemberBaseActivity) Host.next(area);
        MarketingAreaMemberAnalysisFrag stores = (MarketingAreaMemberAnalysisFrag) changes.fragment;
        assertTrue(Host.waitFor(() -> stores.list.size() == 2));
        assertEquals(changes.getString(R.string.msg_marketing_area_member_analysis_1, "125"), stores.textView3.getText().toString());
        assertEquals("20", stores.list.get(1).getNewMembers());
        // Drilling into store 102 opens the store-level change fragment. Its chart URL passes the
        // store id as regionId with identity=2.
        click(stores.listView, (MemAnalysisModel m) -> m.getStorId() == 102);
        MarketingMemberChangeFrag store = (MarketingMemberChangeFrag) ((MarketingMemberBaseActivity) Host.next(changes)).fragment;
        assertTrue(Host.waitFor(() -> "45人".equals(store.list.get(2).text)));
        assertEquals("0人", store.list.get(3).text);
        assertTrue(Shadows.shadowOf((WebView) store.mWebView).getLastLoadedUrl().contains("charts/memberBar.jsp?regionId=102&identity=2"));
    }

    /**
     * Picks the menu entry by iconResId and returns the activity it starts.
     */
    private static MarketingMemberBaseActivity open(Activity menu, int icon) {
        click(((MarketingMemberActivity) menu).getListView(), (MarketingMemberActivity.MenuItem m) -> m.iconResId == icon);
        return (MarketingMemberBaseActivity) Host.next(menu);
    }

    /**
     * Calendar.add carries across years, so in January month(-1) gives December of the previous
     * year.
     */
    static String month(int add) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, add);
        return Utils.getDate(c.getTime(), "yyyy-MM");
    }
}
