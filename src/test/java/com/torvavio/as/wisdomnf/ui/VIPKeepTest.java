/*
 * Drives the member-keeping screens that the 2001 login reaches from reward management, and checks
 * what they show against the fixture server's data and what they write to its db. Each test starts
 * from keptMembers and opens a screen through RewardTest's enter or a list click. It waits for
 * content with Host.waitFor and then reads the views directly. Decisions on requests are checked
 * twice: in the crmReq and crmMember rows, and in the screens after they restart.
 */
package com.torvavio.as.wisdomnf.ui;

import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.Attachment;
import com.torvavio.as.wisdomnf.model.CommonKeepDetailInfo;
import com.torvavio.as.wisdomnf.model.VIPKeepMenuInfo;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import launcher.Host;

import static com.torvavio.as.wisdomnf.ui.MarketingTest.click;
import static com.torvavio.as.wisdomnf.ui.RewardTest.cell;
import static com.torvavio.as.wisdomnf.ui.RewardTest.enter;
import static com.torvavio.as.wisdomnf.ui.RewardTest.items;
import static com.torvavio.as.wisdomnf.ui.RewardTest.restart;
import static com.torvavio.as.wisdomnf.ui.RewardTest.rewards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Members kept by butlers and a member's detail, members' requests for a butler, member-care records. */
public class VIPKeepTest extends AppTest {

    @Test
    public void storeManagerBrowsesTheKeptMembersAndOnesDetail() {
        VIPKeepMenuListActivity kept = keptMembers();
        // The third child of movApply shows a count, 2 here. After one request is decided it drops
        // to 1, while the request list keeps all five entries.
        assertTrue(Host.waitFor(() -> members(kept).size() == 2 && kept.movApply.getChildAt(2).isShown()));
        assertEquals("2", RewardTest.text(kept.movApply.getChildAt(2)));
        // The list adapter counts header views first, so the first member row sits at position
        // getHeaderViewsCount(), not 0. getView builds the row afresh with no convert view.
        View first = kept.getListView().getAdapter().getView(kept.getListView().getHeaderViewsCount(), null, kept.getListView());
        assertEquals("孙小明  (M18001)", text(first, R.id.text_name));
        assertEquals(kept.getString(R.string.adapter_vip_butler, "张管家"), text(first, R.id.text_butler));
        // The expected text comes from the same resource with the double 90.0, so the check
        // follows whatever number format that resource applies.
        assertEquals(kept.getString(R.string.adapter_vip_con_week, 90.0), text(first, R.id.text_1));

        // The row is picked by the member's unique id, not by its position.
        click(kept.getListView(), (VIPKeepMenuInfo m) -> "M18001".equals(m.getUniqueId()));
        VIPDetailActivity detail = (VIPDetailActivity) Host.next(kept);
        // The condition bundles fields from several sections with the 30-day chart's data, so the
        // single reads below run only once all of them are filled.
        assertTrue(Host.waitFor(() -> "孙小明".equals(RewardTest.text(detail.tvName)) && "266.67".equals(RewardTest.text(detail.tvRechargeAvg))
                && "可乐".equals(RewardTest.text(detail.tvGoodsMost)) && "2024-03-02".equals(RewardTest.text(detail.tvNetFirst)) && detail.lineChart30.getData() != null));
        assertEquals("小明", RewardTest.text(detail.tvLogo));
        assertEquals("320.50", RewardTest.text(detail.tvAccountBalance));
        assertEquals("90.00", RewardTest.text(detail.tvConWeek));
        assertEquals("黄金卡", RewardTest.text(detail.tvCardLevel));
        assertEquals("100.00", RewardTest.text(detail.tvRechargeMin));
        assertEquals("500.00", RewardTest.text(detail.tvRechargeMax));
        assertEquals("2次", RewardTest.text(detail.tvRechargeCoupon));
        assertEquals(2, detail.pieChart.getData().getDataSet().getValues().size());
        assertEquals("A08", RewardTest.text(detail.tvNetSeatMost));
        // The 30-day chart holds 30 values in its first data set and is the chart shown before any
        // tab is picked.
        assertEquals(30, detail.lineChart30.getData().getDataSetByIndex(0).getValues().size());
        assertTrue(detail.lineChart30.isShown());
        // The centre radio button swaps the 30-day chart for a line chart of 7 values and hides
        // lineChart30.
        detail.findViewById(R.id.rb_center).performClick();
        assertTrue(Host.waitFor(() -> detail.lineChart.getData() != null && !detail.lineChart30.isShown()));
        assertEquals(7, detail.lineChart.getData().getDataSetByIndex(0).getValues().size());
    }

    @Test
    public void storeManagerApprovesARequestWhichMovesToHandledAndGivesTheMemberTheButler() {
        VIPKeepMenuListActivity kept = keptMembers();
        assertTrue(Host.waitFor(() -> members(kept).size() == 2));
        // The request list holds five requests, a larger number than the count of 2 on the menu
        // entry.
        ApplyRecordListActivity requests = enter(kept, kept.movApply);
        assertTrue(Host.waitFor(() -> requests.rvList.getAdapter().getItemCount() == 5));
        cell(requests.rvList, "赵云").performClick();
        VIPApproveActivity approve = (VIPApproveActivity) Host.next(requests);
        assertEquals("赵云  (M18003)", RewardTest.text(approve.tvName));
        assertEquals("希望刘管家帮忙预约包间", RewardTest.text(approve.tvContent));
        approve.etAdvice.setText("已安排刘管家");
        // toastOnClick gives the toast text raised by the click. A successful submit also finishes
        // the screen.
        assertEquals("提交成功", toastOnClick(approve.findViewById(R.id.bt_ok)));
        assertTrue(approve.isFinishing());
        // Request 18001 is the one opened above for M18003. state 1 marks it handled and agree 1
        // marks the approval. reason takes the advice text, and auditor holds the acting account's
        // id, 502.
        JSONObject handled = server().db.first("crmReq", "id", 18001);
        assertEquals(1, handled.getIntValue("state"));
        assertEquals(1, handled.getIntValue("agree"));
        assertEquals("已安排刘管家", handled.getString("reason"));
        assertEquals(502, handled.getIntValue("auditor"));

        // After a restart the handled request is still listed, but clicking it starts no activity,
        // so a decided request cannot be reopened.
        restart(requests);
        Host.settle();
        assertEquals(5, requests.rvList.getAdapter().getItemCount());
        cell(requests.rvList, "赵云").performClick();
        assertNull(Shadows.shadowOf(requests).getNextStartedActivity());
        restart(kept);
        // The approved member joins the kept list as its third entry with the requested butler,
        // and the count on the menu entry falls from 2 to 1.
        assertTrue(Host.waitFor(() -> members(kept).size() == 3 && "1".equals(RewardTest.text(kept.movApply.getChildAt(2)))));
        assertEquals("刘管家", members(kept).get(2).getButlerName());
    }

    @Test
    public void aRefusedRequestLeavesTheMemberWithoutButlerAndCannotBeDecidedTwice() {
        ApplyRecordListActivity requests = enter(keptMembers(), R.id.mov_apply);
        assertTrue(Host.waitFor(() -> requests.rvList.getAdapter().getItemCount() == 5));
        cell(requests.rvList, "周芷若").performClick();
        // Two approve screens are opened on the same request before either submits. The second one
        // therefore still holds an undecided request when the first refuses it.
        VIPApproveActivity refuse = (VIPApproveActivity) Host.next(requests);
        cell(requests.rvList, "周芷若").performClick();
        VIPApproveActivity again = (VIPApproveActivity) Host.next(requests);
        assertEquals("提交成功", toastOnClick(refuse.findViewById(R.id.bt_refuse)));
        // agree 2 records the refusal, and M18004, the member this request concerns, gets no
        // butlerId.
        assertEquals(2, server().db.first("crmReq", "id", 18002).getIntValue("agree"));
        assertNull(server().db.first("crmMember", "uniqueId", "M18004").get("butlerId"));
        // The server turns the stale second screen away, and that screen stays open.
        assertEquals("该申请已处理", toastOnClick(again.findViewById(R.id.bt_ok)));
        assertFalse(again.isFinishing());
    }

    @Test
    public void storeManagerReadsMemberCareRecordsAndPreviewsTheirPhotos() {
        VIPApproveRecordActivity records = enter(keptMembers(), R.id.mov_record);
        assertTrue(Host.waitFor(() -> items(records.getListView(), CommonKeepDetailInfo.class).size() == 2));
        // pull with true reports success, but the page it fetches is empty, so the list keeps its
        // two records.
        assertTrue(pull(records.getPullRefreshListView(), true)); // the next page is empty
        assertEquals(2, items(records.getListView(), CommonKeepDetailInfo.class).size());
        View first = records.getListView().getAdapter().getView(records.getListView().getHeaderViewsCount(), null, records.getListView());
        assertEquals("孙小明  (M18001)", text(first, R.id.text_name));
        assertEquals("张管家", text(first, R.id.text_butler));
        assertEquals("电话回访，邀请参加周末开黑活动", text(first, R.id.text_content));
        GridView photos = first.findViewById(R.id.view_grid);
        assertEquals(2, photos.getAdapter().getCount());
        // Attachment URLs are resolved against the fixture server's base address.
        assertEquals(server().base() + "files/maintain_18001_2.jpg", ((Attachment) photos.getAdapter().getItem(1)).getUrl());
        // A click on position 1 opens the image preview screen for that photo.
        photos.performItemClick(null, 1, 1);
        assertEquals(ImagePreviewActivity.class.getName(), Shadows.shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }

    /** The store manager's kept members, from reward management. */
    private static VIPKeepMenuListActivity keptMembers() {
        return enter(rewards("2001"), R.id.mov_vip_keep);
    }

    /**
     * Reads the typed VIPKeepMenuInfo items behind the kept-members list through RewardTest.items.
     */
    private static List<VIPKeepMenuInfo> members(VIPKeepMenuListActivity kept) {
        return items(kept.getListView(), VIPKeepMenuInfo.class);
    }
}
