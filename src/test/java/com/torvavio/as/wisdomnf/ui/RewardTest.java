/*
 * Walks the reward-management screens for each role: store manager 2001, area manager 1001, group
 * 3001 and partner 8001. rewards() opens each role's screen by the route its home offers.
 * Navigation goes through enter(), which idles the main looper before a click and returns the
 * screen started next, and restart() reloads a list after a child screen has saved. Values are
 * read from the screens' own fields and adapters. items() keeps only adapter items of one type,
 * cell() binds recycler rows until one shows a text, and row() finds a sales target by its month.
 * Saved changes are checked in the server's crmTarget, crmDistribute and crmBonus rows.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.util.PreferenceUtil;
import com.torvavio.as.wisdomnf.model.CommonAwardInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.SalesTargetModel;
import com.torvavio.as.wisdomnf.ui.base.BaseListActivity;
import com.torvavio.as.wisdomnf.ui.business.adapter.MainBusinessManageAdapter;
import com.torvavio.as.wisdomnf.util.Utils;
import com.torvavio.as.wisdomnf.widget.MenuOptionsView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import launcher.Host;

import static com.torvavio.as.wisdomnf.ui.MarketingTest.click;
import static com.torvavio.as.wisdomnf.ui.MemberAnalysisTest.month;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Target achievement and reward summary, sales targets, post awards, the bonus pool, funds records, cash awards, leaderboards. */
public class RewardTest extends AppTest {
    /**
     * The two-digit month, then 月, a colon and two spaces, which the summary rows print before an
     * amount, as in MON + "220.00".
     */
    private static final String MON = Utils.getDate(new Date(), "MM月") + ":  ";

    @Test
    public void storeManagerSeesTheMonthsAchievementAndRewardSummary() {
        MainActivity home = (MainActivity) login("2001");
        // The badge on MainFrag must show 2 before reward management is opened.
        TextView badge = ((MainFrag) home.getSupportFragmentManager().findFragmentByTag("main")).badgeView;
        assertTrue(Host.waitFor(() -> badge.isShown() && "2".equals(badge.getText().toString())));
        RewardManageActivity reward = enter(home, home.findViewById(R.id.ll_reward_manage));
        // The totals and the cash award row are awaited together, so the other rows are read only
        // once they are filled.
        assertTrue(Host.waitFor(() -> "52000.00".equals(text(reward.tvFinish)) && !right(reward.movCashAward).isEmpty()));
        assertEquals("50000.00", text(reward.tvTask));
        // The store manager gets no sales-target row.
        assertEquals(View.GONE, reward.movTarget.getVisibility());
        assertEquals(MON + "220.00", right(reward.movPersonAward));
        assertEquals(MON + "600.00", right(reward.movBonusPool));
        // right() gives the red count, a space, then the text. The member-keep row has a count but
        // empty text, so it reads "2 ".
        assertEquals("2 " + MON + "140.00", right(reward.movCashAward));
        assertEquals("2 ", right(reward.movVipKeep));
    }

    @Test
    public void areaManagerSeesTheFirstRewardStoreThenPicksAnotherStoreAndMonth() {
        RewardManageActivity reward = rewards("1001");
        assertTrue(Host.waitFor(() -> "52000.00".equals(text(reward.tvFinish))));
        // The area manager sees the target row but not the member-keep row.
        assertEquals(View.VISIBLE, reward.movTarget.getVisibility());
        assertEquals(View.GONE, reward.movVipKeep.getVisibility());

        reward.findViewById(R.id.toolbar_options_menu).performClick();
        // The toolbar menu opens the store search for a result, and four departments load.
        SearchActivity2 search = openForResult(reward);
        assertTrue(Host.waitFor(() -> search.deptModels.size() == 4));
        click(search.getListView(), (DeptModel d) -> "未开通".equals(d.getdName()));
        // Clicking the 未开通 store does not close the search. Only a selectable store returns, and
        // the figures switch to 30000.00 done of 40000.00.
        assertFalse(search.isFinishing());
        click(search.getListView(), (DeptModel d) -> "星际网咖解放路店".equals(d.getdName()));
        returnResult(reward, search);
        assertTrue(Host.waitFor(() -> "30000.00".equals(text(reward.tvFinish))));
        assertEquals("40000.00", text(reward.tvTask));

        reward.tvDate.performClick();
        pickDate(month(-1));
        // The previous month has no target, shown as --, and nothing done, shown as 0.00.
        assertTrue(Host.waitFor(() -> "--".equals(text(reward.tvTask))));
        assertEquals("0.00", text(reward.tvFinish));
    }

    @Test
    public void areaManagerSetsAComingMonthsTargetAndEditsAnotherInTheList() {
        SalesTargetListActivity list = enter(rewards("1001"), R.id.mov_target);
        assertTrue(Host.waitFor(() -> targets(list).size() == 5));
        // Five targets, newest first, headed by next month.
        assertEquals(month(1), targets(list).get(0).getTargetMon());

        AddSalesTargetActivity add = enter(list, R.id.toolbar_options_menu);
        add.tvGoal.performClick();
        pickDate(month(1));
        // Picking next month fills its existing 55000.00. Picking the month after leaves the
        // amount open for a new target.
        assertTrue(Host.waitFor(() -> "55000.00".equals(text(add.etAmount))));
        add.tvGoal.performClick();
        pickDate(month(2));
        assertEquals(month(2), text(add.tvGoal));
        add.etAmount.setText("58000");
        // Success toasts 操作成功 and finishes the form at once.
        assertEquals("操作成功", toastOnClick(add.findViewById(R.id.btn_commit)));
        assertTrue(add.isFinishing());
        JSONObject stored = server().db.find("crmTarget", new JSONObject().fluentPut("deptId", 101).fluentPut("dateStr", month(2)), "deptId", "dateStr").get(0);
        assertEquals(58000, stored.getIntValue("target"));
        // The row is keyed by department 101 and month, and its creator is 501, not the account
        // number.
        assertEquals(501, stored.getIntValue("creator"));
        restart(list);
        // After restart the new month heads the list at 58000, six targets in all.
        assertTrue(Host.waitFor(() -> targets(list).size() == 6 && targets(list).get(0).getTarget() == 58000));

        // Past months have no edit icon, coming months do.
        assertEquals(View.GONE, row(list, month(-1)).findViewById(R.id.iv_edit).getVisibility());
        View coming = row(list, month(1));
        assertEquals(View.VISIBLE, coming.findViewById(R.id.iv_edit).getVisibility());
        coming.findViewById(R.id.iv_edit).performClick();
        // The edit dialog refuses an empty entry. 56000 lands on row 1, next month's, now that the
        // new target holds row 0.
        assertEquals("请输入目标", toastOnClick(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok)));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_1)).setText("56000");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(Host.waitFor(() -> targets(list).get(1).getTarget() == 56000));
    }

    @Test
    public void theGroupSetsItsOwnTargetsAndTheFormNeedsAComingMonthAndAValidAmount() {
        RewardManageActivity reward = rewards("3001");
        assertTrue(Host.waitFor(() -> "122000.00".equals(text(reward.tvFinish))));
        assertEquals("150000.00", text(reward.tvTask));
        SalesTargetListActivity list = enter(reward, R.id.mov_target);
        // The group has one target, the current month, and it cannot be edited.
        assertTrue(Host.waitFor(() -> targets(list).size() == 1));
        assertEquals(View.GONE, row(list, month(0)).findViewById(R.id.iv_edit).getVisibility());

        AddSalesTargetActivity add = enter(list, R.id.toolbar_options_menu);
        // Committing before any month is picked toasts 请选择年月.
        assertEquals("请选择年月", toastOnClick(add.findViewById(R.id.btn_commit)));
        // month(0) is yyyy-MM, so its first five characters plus 01 give January of this year.
        // From February on that month is past, is refused, and leaves the picker at 请选择. In
        // January it would be the current month, hence the guard.
        if (Calendar.getInstance().get(Calendar.MONTH) > 0) {
            add.tvGoal.performClick();
            pickDate(month(0).substring(0, 5) + "01");
            assertEquals("请选择正确的日期", toast());
            assertEquals("请选择", text(add.tvGoal));
        }
        add.tvGoal.performClick();
        pickDate(month(0));
        // The group may pick the current month, which fills the amount with its 150000.00.
        assertTrue(Host.waitFor(() -> "150000.00".equals(text(add.etAmount))));
        add.etAmount.setText("");
        // An empty amount and 0 each get their own toast, and the form stays open.
        assertEquals("请输入目标金额", toastOnClick(add.findViewById(R.id.btn_commit)));
        add.etAmount.setText("0");
        assertEquals("目标金额格式不正确", toastOnClick(add.findViewById(R.id.btn_commit)));
        assertFalse(add.isFinishing());
        add.etAmount.setText("160000");
        add.findViewById(R.id.btn_commit).performClick();
        assertTrue(Host.waitFor(add::isFinishing));
        // The group's target is stored under department 1.
        assertEquals(160000, server().db.first("crmTarget", "deptId", 1).getIntValue("target"));
    }

    @Test
    public void partnerSeesTheStoresTargetsReadOnly() {
        RewardManageActivity reward = rewards("8001");
        assertTrue(Host.waitFor(() -> "52000.00".equals(text(reward.tvFinish))));
        SalesTargetListActivity list = enter(reward, R.id.mov_target);
        assertTrue(Host.waitFor(() -> targets(list).size() == 5));
        // The partner sees the store's five targets with no add menu and no edit icon on any row.
        assertEquals(View.GONE, list.findViewById(R.id.view_options_menu).getVisibility());
        for (SalesTargetModel t : targets(list))
            assertEquals(View.GONE, row(list, t.getTargetMon()).findViewById(R.id.iv_edit).getVisibility());
    }

    @Test
    public void storeManagerChecksEachButlersPostAwardsByMonth() {
        PersonAwardActivity award = enter(rewards("2001"), R.id.mov_person_award);
        // The first staff member, 张管家, is ranked first with 130.00 over two awards.
        assertTrue(Host.waitFor(() -> "合计：130.00元".equals(text(award.tvTotal)) && awards(award).size() == 2));
        assertEquals("张管家", text(award.tvStaff));
        assertEquals("第1名", text(award.tvRank));

        award.tvStaff.performClick();
        // pick(1) returns the chosen staff name. 刘管家 shows 90.00, second place, and a drink-sales
        // award.
        assertEquals("刘管家", pick(1));
        assertTrue(Host.waitFor(() -> "合计：90.00元".equals(text(award.tvTotal)) && "第2名".equals(text(award.tvRank))));
        assertTrue(Host.waitFor(() -> awards(award).size() == 2 && "饮品销售排名奖励".equals(awards(award).get(1).getBonusTypeName())));

        award.tvDate.performClick();
        pickDate(month(-2));
        // Two months back shows one award, a bonus pool share of 80.00.
        assertTrue(Host.waitFor(() -> "合计：80.00元".equals(text(award.tvTotal)) && awards(award).size() == 1));
        assertEquals("奖金池分配", awards(award).get(0).getBonusTypeName());
    }

    @Test
    public void withoutTheStaffListPullingUpAndChangingTheMonthLoadNothing() {
        RewardManageActivity reward = rewards("2001");
        // Going offline before entering leaves the staff list empty.
        offline();
        PersonAwardActivity award = enter(reward, R.id.mov_person_award);
        // Pulling up must still end.
        assertTrue(pull(award.getPullRefreshListView(), true));
        award.tvDate.performClick();
        pickDate(month(-2));
        // A month change still relabels the date as yyyy年MM月, but no awards load.
        assertEquals(month(-2).replace("-", "年") + "月", text(award.tvDate));
        assertEquals(0, awards(award).size());
    }

    @Test
    public void storeManagerSplitsTheMonthsBonusPoolByHours() {
        FundsStreamActivity pool = enter(rewards("2001"), R.id.mov_bonus_pool);
        assertEquals("奖金池", title(pool));
        // The pool holds 600.00 over three records.
        assertTrue(Host.waitFor(() -> "合计：600.00元".equals(text(pool.tvTotal)) && awards(pool).size() == 3));
        BonusPoolDistributeActivity split = enter(pool, R.id.toolbar_options_menu);
        // The split screen lists the three staff and shows the commit bar.
        assertTrue(Host.waitFor(() -> "合计：600.00元".equals(text(split.tvTotal)) && split.llContainer.getChildCount() == 3));
        assertEquals(View.VISIBLE, split.flCommit.getVisibility());
        // 600 is split in proportion to hours: 10, 20 and 30 of 60 hours give 100.00, 200.00 and
        // 300.00.
        String[] hours = {"10", "20", "30"};
        for (int i = 0; i < 3; i++)
            ((EditText) split.llContainer.getChildAt(i).findViewById(R.id.et_hours)).setText(hours[i]);
        // Advances the main looper by two seconds, so work queued while typing runs before the
        // shares are read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("张管家", text(split.llContainer.getChildAt(0), R.id.tv_name));
        assertEquals("100.00 200.00 300.00", awardsShown(split));
        assertEquals("操作成功", toastOnClick(split.btOk));
        assertTrue(split.isFinishing());
        // Saving writes one crmDistribute row per staff member for this month, the third with 30
        // hours and 300. It also writes three crmBonus rows of type 奖金池分配.
        List<JSONObject> shares = server().db.find("crmDistribute", new JSONObject().fluentPut("deptId", 101).fluentPut("dateStr", month(0)), "deptId", "dateStr");
        assertEquals(3, shares.size());
        assertEquals(30, shares.get(2).getIntValue("hours"));
        assertEquals(300, shares.get(2).getIntValue("bonusMoney"));
        assertEquals(3, server().db.find("crmBonus", new JSONObject().fluentPut("BonusTypeName", "奖金池分配").fluentPut("dateStr", month(0)), "BonusTypeName", "dateStr").size());
    }

    @Test
    public void aSplitNeedsHoursAndAMonthWhoseTargetWasMet() {
        BonusPoolDistributeActivity split = enter(enter(rewards("2001"), R.id.mov_bonus_pool), R.id.toolbar_options_menu);
        assertTrue(Host.waitFor(() -> split.llContainer.getChildCount() == 3));
        // Committing without hours toasts 请填写工时 and keeps the screen open.
        assertEquals("请填写工时", toastOnClick(split.btOk));
        assertFalse(split.isFinishing());
        split.tvDate.performClick();
        pickDate(month(-1));
        assertTrue(Host.waitFor(() -> split.llNo.getVisibility() == View.VISIBLE));
        // Last month shows the not-met panel at 80.00% done and hides the split data.
        assertEquals("完成度80.00%", text(split.tvDone));
        assertEquals(View.GONE, split.llData.getVisibility());
    }

    @Test
    public void areaManagerViewsAPastSplitAndThePoolRecordsWithoutEditing() {
        // For the area manager the bonus pool entry opens the split screen directly, without
        // commit and with hours locked.
        BonusPoolDistributeActivity split = enter(rewards("1001"), R.id.mov_bonus_pool);
        assertTrue(Host.waitFor(() -> split.llContainer.getChildCount() == 3));
        assertEquals(View.GONE, split.flCommit.getVisibility());
        assertFalse(split.llContainer.getChildAt(0).findViewById(R.id.et_hours).isEnabled());
        split.tvDate.performClick();
        pickDate(month(-2));
        assertTrue(Host.waitFor(() -> split.llContainer.getChildCount() == 2));
        assertEquals("60", text(split.llContainer.getChildAt(0), R.id.et_hours));
        // Two months back had two shares: 60 hours for 120.00, and 80.00.
        assertEquals("120.00 80.00", awardsShown(split));

        FundsStreamActivity pool = enter(split, R.id.toolbar_options_menu);
        assertTrue(Host.waitFor(() -> "合计：600.00元".equals(text(pool.tvTotal)) && awards(pool).size() == 3));
        // The pool records open from the split screen's menu, without an add menu.
        assertEquals(View.GONE, pool.findViewById(R.id.view_options_menu).getVisibility());
    }

    @Test
    public void storeManagerBrowsesTheFundsFlowByMonth() {
        FundsStreamActivity flow = enter(rewards("2001"), R.id.mov_stream);
        assertEquals("资金流水", title(flow));
        // This month's flow is 220.00 over four records. Two months back it is 200.00 over two,
        // the first being 60 hours.
        assertTrue(Host.waitFor(() -> "合计：220.00元".equals(text(flow.tvTotal)) && awards(flow).size() == 4));
        flow.tvDate.performClick();
        pickDate(month(-2));
        assertTrue(Host.waitFor(() -> "合计：200.00元".equals(text(flow.tvTotal)) && awards(flow).size() == 2));
        assertEquals("60小时", awards(flow).get(0).getContent());
    }

    @Test
    public void theGroupSeesAllStoresFlowAndCashRecordsWithoutAdding() {
        RewardManageActivity reward = rewards("3001");
        FundsStreamActivity flow = enter(reward, R.id.mov_stream);
        // The group sees every store's flow, 260.00 over five records, and the cash records
        // without an add menu.
        assertTrue(Host.waitFor(() -> "合计：260.00元".equals(text(flow.tvTotal)) && awards(flow).size() == 5));
        FundsStreamActivity cash = enter(reward, R.id.mov_cash_award);
        assertTrue(Host.waitFor(() -> "合计：140.00元".equals(text(cash.tvTotal)) && awards(cash).size() == 2));
        assertEquals(View.GONE, cash.findViewById(R.id.view_options_menu).getVisibility());
    }

    @Test
    public void storeManagerGivesTwoButlersACashAwardThatShowsInTheRecords() {
        FundsStreamActivity cash = enter(rewards("2001"), R.id.mov_cash_award);
        assertEquals("现金奖励", title(cash));
        assertTrue(Host.waitFor(() -> "合计：140.00元".equals(text(cash.tvTotal)) && awards(cash).size() == 2));
        // The first cash record belongs to 张管家.
        assertEquals("张管家", awards(cash).get(0).getName());
        AddCashAwardActivity add = enter(cash, R.id.toolbar_options_menu);
        // The add screen lists three butlers in a recycler view.
        assertTrue(Host.waitFor(() -> add.rvList.getAdapter().getItemCount() == 3));
        cell(add.rvList, "张管家").performClick();
        cell(add.rvList, "陈管家").performClick();
        add.tvGoal.performClick();
        // pick(1) returns the chosen type, 大额充值奖励, which is stored as bonusType 2.
        assertEquals("大额充值奖励", pick(1));
        add.etAmount.setText("66");
        assertEquals("添加成功", toastOnClick(add.findViewById(R.id.btn_commit)));
        assertTrue(add.isFinishing());
        // bonusMoney is matched as 66.0. One row per chosen butler is stored, 18001 and 18003.
        List<JSONObject> given = server().db.find("crmBonus", new JSONObject().fluentPut("bonusMoney", 66.0), "bonusMoney");
        assertEquals(2, given.size());
        assertEquals("18001,18003", given.get(0).getString("butlerId") + "," + given.get(1).getString("butlerId"));
        assertEquals(2, given.get(1).getIntValue("bonusType"));
        restart(cash);
        // The total grows by 2 × 66, from 140.00 to 272.00, over four records.
        assertTrue(Host.waitFor(() -> "合计：272.00元".equals(text(cash.tvTotal)) && awards(cash).size() == 4));
    }

    @Test
    public void aCashAwardNeedsButlersATypeAndAnAmountTheServerAccepts() {
        AddCashAwardActivity add = enter(enter(rewards("2001"), R.id.mov_cash_award), R.id.toolbar_options_menu);
        assertTrue(Host.waitFor(() -> add.rvList.getAdapter().getItemCount() == 3));
        View commit = add.findViewById(R.id.btn_commit);
        // Checks run in order: butlers, then type, then an empty amount.
        assertEquals("请选择管家", toastOnClick(commit));
        cell(add.rvList, "刘管家").performClick();
        assertEquals("请选择奖励类型", toastOnClick(commit));
        add.tvGoal.performClick();
        pick(0);
        assertEquals("金额输入不能为空", toastOnClick(commit));
        int before = server().db.rows("crmBonus").size();
        add.etAmount.setText("0");
        // An amount of 0 passes the form but is not accepted. After settling, the screen stays
        // open and no crmBonus row is added.
        commit.performClick();
        Host.settle();
        assertFalse(add.isFinishing());
        assertEquals(before, server().db.rows("crmBonus").size());
    }

    @Test
    public void storeManagerSeesTheStoresRankAndTheThreeLeaderboards() {
        RankTopListActivity rank = enter(rewards("2001"), R.id.mov_rank_top);
        // The store is first with 220.00, and the first board lists two members.
        assertTrue(Host.waitFor(() -> "合计：220.00元  第1名".equals(text(rank.rankTv)) && rank.list.size() == 2));
        assertEquals("钱多多", rank.list.get(0).getMemberName());
        // The first row after the headers shows 500.00 in text_3.
        assertEquals("500.00", text(rank.getListView().getAdapter().getView(rank.getListView().getHeaderViewsCount(), null, rank.getListView()), R.id.text_3));
        rank.textView2.performClick();
        // textView2 switches to another member board.
        assertTrue(Host.waitFor(() -> rank.list.size() == 2 && "孙小明".equals(rank.list.get(0).getMemberName())));
        rank.textView3.performClick();
        // textView3 switches to the butler board, whose 130 and 90 are the post award totals seen
        // above.
        assertTrue(Host.waitFor(() -> rank.list.size() == 2 && "张管家".equals(rank.list.get(0).getButlerName())));
        assertEquals(130, rank.list.get(0).getTotalBonus(), 0);
        assertEquals(90, rank.list.get(1).getTotalBonus(), 0);
    }

    /** Opens reward management from the home screen of the account's role (the partner's manage tab). */
    static RewardManageActivity rewards(String account) {
        Activity home = login(account);
        // The area manager's screen is only handed back once the store id is saved in preferences.
        if ("1001".equals(account)) {
            RewardManageActivity reward = enter(home, home.findViewById(R.id.ll_reward_manage));
            // the area manager's screen first finds the region's first store with bonuses on
            assertTrue(Host.waitFor(() -> PreferenceUtil.getInt(RewardManageActivity.KEY_STORE_ID, -1) != -1));
            return reward;
        }
        // Roles other than the area manager and the partner reach rewards straight from the home
        // entry.
        if (!"8001".equals(account))
            return enter(home, home.findViewById(R.id.ll_reward_manage));
        // The partner opens the manage tab, then the grid item with the award icon.
        home.findViewById(R.id.radio_button2).performClick();
        Host.settle();
        click(home.findViewById(R.id.view_grid), (MainBusinessManageAdapter.MenuItem m) -> m.resId == R.mipmap.ic_award_record);
        return (RewardManageActivity) Host.next(home);
    }

    /** Once the screen has settled, clicks an entry of it and opens the screen that starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T enter(Activity from, View entry) {
        // Pending main-thread work runs before the click, so an earlier screen's work does not
        // interfere with it.
        ShadowLooper.idleMainLooper();
        entry.performClick();
        return (T) Host.next(from);
    }

    static <T extends Activity> T enter(Activity from, int entry) {
        return enter(from, from.findViewById(entry));
    }

    /** The user comes back to the screen: it starts again. */
    static void restart(Activity screen) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Restart, start and resume are called in that order, as when the user returns to a
        // stopped screen.
        system.callActivityOnRestart(screen);
        system.callActivityOnStart(screen);
        system.callActivityOnResume(screen);
    }

    /** The row of a recycler list that shows text, bound as the list binds it. */
    static View cell(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder is created and bound for each position, so rows are found without layout.
            // The returned view carries the listeners bound for that position.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            ArrayList<View> found = new ArrayList<>();
            holder.itemView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty())
                return holder.itemView;
        }
        // No position showed the text.
        throw new AssertionError("no row shows " + text);
    }

    /** The items of the type a list shows. */
    @SuppressWarnings("unchecked")
    static <T> List<T> items(ListView list, Class<T> type) {
        List<T> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // isInstance is false for null and for other types, so header positions are skipped.
            if (type.isInstance(list.getAdapter().getItem(i)))
                items.add((T) list.getAdapter().getItem(i));
        }
        return items;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** What a menu row shows at its right: the red count when shown, then the text. */
    private static String right(MenuOptionsView row) {
        // The red count is child 2 and the text child 3 of the menu row.
        TextView red = (TextView) row.getChildAt(2);
        return (red.getVisibility() == View.VISIBLE ? red.getText() + " " : "") + text(row.getChildAt(3));
    }

    private static List<SalesTargetModel> targets(SalesTargetListActivity list) {
        return items(list.listView, SalesTargetModel.class);
    }

    private static View row(SalesTargetListActivity list, String month) {
        // Goes over the adapter's items for the target with that month and builds its row view. It
        // fails when no target has that month.
        for (int i = 0; i < list.listView.getAdapter().getCount(); i++) {
            Object item = list.listView.getAdapter().getItem(i);
            if (item instanceof SalesTargetModel && month.equals(((SalesTargetModel) item).getTargetMon()))
                return list.listView.getAdapter().getView(i, null, list.listView);
        }
        throw new AssertionError("no target for " + month);
    }

    private static List<CommonAwardInfo> awards(BaseListActivity screen) {
        return items(screen.getListView(), CommonAwardInfo.class);
    }

    private static String awardsShown(BonusPoolDistributeActivity split) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < split.llContainer.getChildCount(); i++)
            shown.append(i == 0 ? "" : " ").append(text(split.llContainer.getChildAt(i), R.id.tv_award));
        return shown.toString();
    }
}
