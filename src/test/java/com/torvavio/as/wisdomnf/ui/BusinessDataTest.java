/*
 * Follows the marketing web page's bridge callbacks into the native business-condition and figure
 * screens, for account 2001 (store side) and account 1001 (area side). It checks what those
 * screens load from the stub server. MarketingTest's helpers reach the page and fire the
 * callbacks. Host.next returns the activity an action started, and Host.waitFor polls until the
 * asynchronous load has filled a list.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.DataAnalysisModel;

import org.junit.Test;

import launcher.Host;

import static com.torvavio.as.wisdomnf.ui.MarketingTest.bridge;
import static com.torvavio.as.wisdomnf.ui.MarketingTest.clickMenu;
import static com.torvavio.as.wisdomnf.ui.MarketingTest.marketing;
import static com.torvavio.as.wisdomnf.ui.MarketingTest.url;
import static com.torvavio.as.wisdomnf.ui.MemberAnalysisTest.month;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The business condition, and the figures behind the marketing page's charts. */
public class BusinessDataTest extends AppTest {

    @Test
    public void storeManagerReviewsThisYearsBusinessConditionByMonth() {
        // For account 2001 the status callback opens MarketingBusinessConditionActivity directly.
        Activity web = Host.next(clickMenu(marketing("2001"), R.string.msg_marketing_1));
        bridge(web).clickStatus();
        MarketingBusinessConditionActivity condition = (MarketingBusinessConditionActivity) Host.next(web);
        assertTrue(Host.waitFor(() -> !condition.list.isEmpty()));
        // The list is newest first, so row 0 is the current month.
        DataAnalysisModel thisMonth = condition.list.get(0);
        assertEquals(month(0), thisMonth.getStartDate());
        View row = condition.mAdapter.getView(0, null, condition.getListView());
        assertEquals("良好", ((TextView) row.findViewById(R.id.text_status)).getText().toString());
        // Only this year's months are listed. If last month shares the first four characters, the
        // year, with this month there are two rows; otherwise, as in January when last month
        // belongs to the year before, there is one.
        assertEquals(month(-1).startsWith(month(0).substring(0, 4)) ? 2 : 1, condition.list.size());
    }

    @Test
    public void areaManagerReviewsLastMonthsBusinessConditionOfTheAreasStores() {
        Activity web = Host.next(clickMenu(marketing("1001"), R.string.msg_marketing_1));
        bridge(web).clickStatus();
        // For account 1001 the same callback opens MarketingMemberBaseActivity instead, whose
        // fragment lists the area's stores.
        MarketingMemberBaseActivity area = (MarketingMemberBaseActivity) Host.next(web);
        MarketAreaDataBusinessConditionFrag stores = (MarketAreaDataBusinessConditionFrag) area.fragment;
        assertTrue(Host.waitFor(() -> stores.list.size() == 2));
        // The summary counts each status across the two stores, here one 预警 and one 异常.
        assertEquals("正常0家，良好0家，预警1家，异常1家", stores.storConditionTv.getText().toString());
        View row = stores.mAdapter.getView(1, null, stores.listView);
        assertEquals("星际网咖解放路店", ((TextView) row.findViewById(R.id.text_1)).getText().toString());
        assertEquals("异常", ((TextView) row.findViewById(R.id.text_5)).getText().toString());
    }

    @Test
    public void theAreaPagesItemsOpenTheFigurePagesAndTheStoresFigures() {
        Activity web = Host.next(clickMenu(marketing("1001"), R.string.msg_marketing_1));
        // Every figure URL ends with this query. regionId and identity are not among the bridge
        // arguments, so they come from the logged-in account; the dates and the option come from
        // the call.
        String query = "&regionId=11&identity=1&startDate=2025-03-01&endDate=2025-03-31&option=1";
        bridge(web).clickItem("7", "2025-03-01", "2025-03-31", "1");
        assertEquals(server().base() + "web/marketing/occupancy.jsp?type=7" + query, url(Host.next(web)));
        // A five-argument clickItem with an empty last value opens a page just like the
        // four-argument form, each type going to its own jsp.
        bridge(web).clickItem("2", "2025-03-01", "2025-03-31", "1", "");
        assertEquals(server().base() + "web/complete/addedMemComp.jsp?type=2" + query, url(Host.next(web)));
        // The six-argument clickStatus names an area (101) and an identity (2) that replace the
        // account's own in the query, and it maps to type 5.
        bridge(web).clickStatus("2025-03-01", "2025-03-31", "1", "2", "101", "新增会员");
        assertEquals(server().base() + "web/marketing/newMember.jsp?type=5&regionId=101&identity=2&startDate=2025-03-01&endDate=2025-03-31&option=1",
                url(Host.next(web)));

        // Types 5 and 8 open the native figure list instead of a page. The fifth argument here is
        // 3.0.
        bridge(web).clickItem("5", "2025-03-01", "2025-03-31", "1", "3.0");
        MarketAreaDataAnalysisActivity netTime = (MarketAreaDataAnalysisActivity) Host.next(web);
        assertTrue(Host.waitFor(() -> netTime.list.size() == 2));
        assertEquals("平均上座时长", netTime.textView2.getText().toString());
        TextView slow = netTime.mAdapter.getView(1, null, netTime.getListView()).findViewById(R.id.text_2);
        // Row 1's value 2.9, below the 3.0 passed in, is expected in red, while row 0 stays black.
        assertEquals("2.9", slow.getText().toString());
        assertEquals(netTime.getResources().getColor(R.color.red), slow.getCurrentTextColor());
        TextView fast = netTime.mAdapter.getView(0, null, netTime.getListView()).findViewById(R.id.text_2);
        assertEquals(netTime.getResources().getColor(R.color.black), fast.getCurrentTextColor());

        bridge(web).clickItem("8", "2025-03-01", "2025-03-31", "1", "");
        MarketAreaDataAnalysisActivity occupancy = (MarketAreaDataAnalysisActivity) Host.next(web);
        assertTrue(Host.waitFor(() -> occupancy.list.size() == 2));
        // Occupancy rows join two counts with a slash, as in 80/120.
        assertEquals("80/120", ((TextView) occupancy.mAdapter.getView(0, null, occupancy.getListView()).findViewById(R.id.text_1)).getText().toString());
    }
}
