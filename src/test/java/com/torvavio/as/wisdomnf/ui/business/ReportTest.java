/*
 * Drives the report screens as different logins and checks what they show and what the test
 * server's report table holds afterwards. Each test reaches an AnalysisReportActivity either by
 * the app's own path (start popup, or user menu and report list) or directly with report(repId).
 * It then moves the pager with page() and reads or taps views on that page. Data that arrive later
 * are read inside Host.waitFor, and press() runs pending main-looper work before a button is
 * tapped. A second login within one test follows AccountInfo.releaseInstance().
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.ui.UserFrag;
import com.torvavio.as.wisdomnf.ui.business.adapter.MainBusinessUserAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import launcher.Host;

import static com.torvavio.as.wisdomnf.ui.MarketingTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The monthly store analysis report, its pages, and the plan the area picks and the store agrees to. */
public class ReportTest extends AppTest {
    /**
     * Pager positions of the three plan pages in the 13-page report; other pages are used by bare
     * index.
     */
    static final int PLAN_RECHARGE = 8, PLAN_DRINK = 9, PLAN_NEW_MEMBERS = 10;

    @Test
    public void partnerOpensTheReportFromTheStartPopupAndReadsItsPagesAndLostMembers() {
        Activity home = login("8001");
        // The popup about the new report comes up some time after login, so the test waits for a
        // dialog before reading it.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("星际网咖人民路店的分析报告已生成，请查看", ((TextView) popup.findViewById(R.id.text_1)).getText().toString());
        // Tapping text_2 on the popup opens the report; any other screen fails the cast to
        // AnalysisReportActivity.
        popup.findViewById(R.id.text_2).performClick();
        AnalysisReportActivity report = (AnalysisReportActivity) Host.next(home);

        assertEquals("3月，星际网咖人民路店共有会员900人，经营状况：良好", text(page(report, 0), R.id.text_1));
        assertTrue(text(page(report, 1), R.id.text_2).startsWith("3月共充值320笔"));
        assertTrue(text(page(report, 3), R.id.text_2).startsWith("3月最热销的商品是可乐，销量1200"));
        View lost = page(report, 4);
        assertEquals("3月流失会员2人", text(lost, R.id.text_3));
        lost.findViewById(R.id.text_3).performClick();
        AnalysisReportLostMembersActivity members = (AnalysisReportLostMembersActivity) Host.next(report);
        assertTrue(Host.waitFor(() -> members.list.size() == 2));
        // getView with a null convertView asks the adapter for a fresh row, so the row can be read
        // whether or not the list has been laid out.
        assertEquals("周八", text(members.listView.getAdapter().getView(0, null, members.listView), R.id.text_1));
        assertEquals("3月流失会员", title(members));

        // Page 7 holds a list of three rows; row 1 shows a category in text_1 and its count, 3, in
        // text_2.
        ListView qa = page(report, 7).findViewById(R.id.listview);
        assertTrue(Host.waitFor(() -> qa.getCount() == 3));
        assertEquals("设备", text(qa.getAdapter().getView(1, null, qa), R.id.text_1));
        assertEquals("3", text(qa.getAdapter().getView(1, null, qa), R.id.text_2));
        View plan = page(report, PLAN_RECHARGE);
        assertTrue(Host.waitFor(() -> "会员充值赠送".equals(text(plan, R.id.text_plan_name))));
        // The title follows the current page: once page() has moved to the recharge plan page, the
        // title names that plan.
        assertEquals("充值改进方案", title(report));
    }

    @Test
    public void partnerOpensTheSatisfiedMembersAndTheUnsatisfiedCustomersFromTheSatisfactionPage() {
        login("8001");
        AnalysisReportActivity report = report(20002);
        // Report 20002 has satisfaction data, so page 6 shows view_1; report 20001 further down
        // has none and shows view_2 with view_1 gone.
        View satisfaction = page(report, 6);
        assertTrue(Host.waitFor(() -> satisfaction.findViewById(R.id.view_1).getVisibility() == View.VISIBLE));
        assertEquals("满意率：38%", text(satisfaction, R.id.text_2));
        ListView rows = satisfaction.findViewById(R.id.listview_1);
        // The 满意人数 row opens AnalysisReportSatisfactionActivity1 with the satisfied members; the
        // 不满意人数 row opens AnalysisReportSatisfactionActivity with the complaint types.
        clickRow(rows, "满意人数");
        AnalysisReportSatisfactionActivity1 satisfied = (AnalysisReportSatisfactionActivity1) Host.next(report);
        assertTrue(Host.waitFor(() -> satisfied.list.size() == 3));
        assertEquals("满意的会员", title(satisfied));
        assertEquals("孙七", satisfied.list.get(1).getMemberName());

        clickRow(rows, "不满意人数");
        AnalysisReportSatisfactionActivity unsatisfied = (AnalysisReportSatisfactionActivity) Host.next(report);
        assertTrue(Host.waitFor(() -> unsatisfied.list.size() == 3));
        assertEquals("网速慢", unsatisfied.list.get(0).getTypeName());
        assertEquals("不满意客户", title(unsatisfied));

        View empty = page(report(20001), 6);
        assertTrue(Host.waitFor(() -> empty.findViewById(R.id.view_2).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, empty.findViewById(R.id.view_1).getVisibility());
    }

    @Test
    public void areaManagerPicksAPlanFromTheMonthlyListAndThePartnerSeesAndAgreesToIt() {
        Activity home = login("1001");
        // The area account reaches reports through the second tab's user menu and the partner
        // through the third; both pick the item by its icon.
        click(userMenu(home, R.id.radio_button2), (MainBusinessUserAdapter.MenuItem m) -> m.resId == R.mipmap.ic_main_business_user_6);
        AnalysisReportListActivity list = (AnalysisReportListActivity) Host.next(home);
        assertEquals("月度报告", text(list.getWindow().getDecorView(), R.id.text_3));
        list.findViewById(R.id.view_time).performClick();
        pickDate("2025-03");
        assertTrue(Host.waitFor(() -> list.list.size() == 2));
        clickRow(list.listView, "星际网咖人民路店");
        AnalysisReportActivity report = (AnalysisReportActivity) Host.next(list);
        assertTrue(Host.waitFor(() -> report.list.size() == 13));

        View area = page(report, 6);
        assertTrue(Host.waitFor(() -> area.findViewById(R.id.view_1).getVisibility() == View.VISIBLE));
        // On the same report and page, the area account reads the unsatisfied rate in text_3,
        // while the partner in the previous test reads the satisfied rate in text_2.
        assertEquals("不满意率：38%", text(area, R.id.text_3));
        View plan = page(report, PLAN_DRINK);
        // view_choose_plan shows for the area account only; for the partner further down it is
        // GONE.
        assertEquals(View.VISIBLE, plan.findViewById(R.id.view_choose_plan).getVisibility());
        plan.findViewById(R.id.text_plan_click).performClick();
        // Waiting for picker1 as well makes sure the latest dialog is the plan picker.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.picker1) != null));
        assertEquals("饮品第二杯半价", pick(1));
        assertTrue(Host.waitFor(() -> "饮品第二杯半价".equals(text(plan, R.id.text_plan_name))));
        assertEquals("饮品第二杯半价：本月内执行，月底复盘", text(plan, R.id.text_2));
        assertEquals("操作成功", press(plan.findViewById(R.id.btn_ok)));
        // The submit stores the pick on the report row: drinkPlanId becomes 20104 for report
        // 20002, the report the partner then confirms.
        assertEquals(20104, server().db.first("report", "repId", 20002).getIntValue("drinkPlanId"));

        AccountInfo.releaseInstance();
        Activity partner = login("8001");
        click(userMenu(partner, R.id.radio_button3), (MainBusinessUserAdapter.MenuItem m) -> m.resId == R.mipmap.ic_main_business_user_6);
        AnalysisReportListActivity own = (AnalysisReportListActivity) Host.next(partner);
        assertEquals("年度报告", text(own.getWindow().getDecorView(), R.id.text_3));
        own.findViewById(R.id.view_time).performClick();
        pickDate("2025-01");
        assertTrue(Host.waitFor(() -> own.list.size() == 2));
        clickRow(own.listView, "2025年03月");
        AnalysisReportActivity agreed = (AnalysisReportActivity) Host.next(own);
        assertTrue(Host.waitFor(() -> agreed.list.size() == 13));
        View choice = page(agreed, PLAN_DRINK);
        assertTrue(Host.waitFor(() -> "饮品第二杯半价".equals(text(choice, R.id.text_plan_name))));
        assertEquals(View.GONE, choice.findViewById(R.id.view_choose_plan).getVisibility());
        assertEquals("操作成功", press(choice.findViewById(R.id.btn_ok)));
        assertEquals(1, server().db.first("report", "repId", 20002).getIntValue("drinkPlanConfirm"));
    }

    @Test
    public void aPlanMustBePickedBeforeTheAreaSubmitsAndBeforeTheStoreAgrees() {
        login("1001");
        View plan = page(report(20003), PLAN_RECHARGE);
        assertEquals("提交", text(plan, R.id.btn_ok));
        assertEquals("请选择改进方案", press(plan.findViewById(R.id.btn_ok)));
        // With no plan picked, the press leaves the stored field null.
        assertNull(server().db.first("report", "repId", 20003).get("rechargePlanId"));

        AccountInfo.releaseInstance();
        login("8001");
        View none = page(report(20002), PLAN_NEW_MEMBERS);
        assertEquals("确认方案", text(none, R.id.btn_ok));
        assertEquals("尚未选择方案", press(none.findViewById(R.id.btn_ok)));
        JSONObject stored = server().db.first("report", "repId", 20002);
        assertNull(stored.get("incrMemPlanConfirm"));
        // rechargePlanConfirm on the same row still reads 0 after the press on the new-members
        // page.
        assertEquals(0, stored.getIntValue("rechargePlanConfirm"));
    }

    /** Opens a report as its list does. */
    static AnalysisReportActivity report(int repId) {
        AnalysisReportActivity report = Host.open(new Intent(MyApplication.getInstance(), AnalysisReportActivity.class)
                .putExtra(AnalysisReportActivity.PARAM_REPID, repId));
        // All 13 page fragments must exist before page() indexes report.list.
        assertTrue(Host.waitFor(() -> report.list.size() == 13));
        return report;
    }

    /** Swipes the report to a page and returns the page's view. */
    static View page(AnalysisReportActivity report, int position) {
        // Passing false moves the pager at once, with no smooth scroll, so the page is current
        // before its fragment is looked up.
        report.viewPager.setCurrentItem(position, false);
        // The index into report.list is taken as the pager position, so list order must match page
        // order.
        Fragment page = report.list.get(position);
        assertTrue(Host.waitFor(() -> page.getView() != null));
        return page.getView();
    }

    /** Opens the home screen's user tab and returns its menu once it shows. */
    static ListView userMenu(Activity home, int tab) {
        home.findViewById(tab).performClick();
        // A one-element array lets the lambda store what it finds, since a lambda cannot assign a
        // local variable.
        ListView[] menu = new ListView[1];
        Host.waitFor(() -> {
            // Either fragment class may carry the menu, depending on the login; only a visible one
            // is taken.
            for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments())
                if (f.isVisible() && (f instanceof UserFrag || f instanceof MainBusinessUserFrag))
                    menu[0] = f.getView().findViewById(R.id.listview);
            return menu[0] != null && menu[0].getCount() > 0;
        });
        return menu[0];
    }

    static String press(View button) {
        // Runs queued main-thread work, such as a plan that just loaded, before the tap, so the
        // button acts on the loaded state.
        ShadowLooper.idleMainLooper();
        return toastOnClick(button);
    }
}
