/*
 * Covers the competitor-survey screens: the survey list, the per-store survey form, a survey's
 * chart and entries, and the list of surveyed stores with its add and edit form. Screens are
 * reached through MarketingTest's marketing() and clickMenu() helpers and followed with
 * Host.next(). survey() chains the list's add menu to the chosen store's form. Results are checked
 * in the server's marketResearch and marketResearchStore rows, and gate rates show as percentages
 * with two decimals.
 */
package com.torvavio.as.wisdomnf.ui;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.MarketResearchModel;
import com.torvavio.as.wisdomnf.util.Utils;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Date;
import java.util.List;

import launcher.Host;

import static com.torvavio.as.wisdomnf.ui.MarketingTest.click;
import static com.torvavio.as.wisdomnf.ui.MarketingTest.clickMenu;
import static com.torvavio.as.wisdomnf.ui.MarketingTest.marketing;
import static com.torvavio.as.wisdomnf.ui.MarketingTest.url;
import static com.torvavio.as.wisdomnf.ui.MemberAnalysisTest.month;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Competitor store surveys. */
public class MarketResearchTest extends AppTest {
    /**
     * Today's date in the same yyyy-MM-dd form that is stored as surveyDate and shown in the area
     * manager's list header.
     */
    private static final String TODAY = Utils.getDate(new Date(), "yyyy-MM-dd");

    @Test
    public void storeManagerAddsAnEveningSurveyThatThenShowsInTheMonthsList() {
        MarketResearchActivity list = (MarketResearchActivity) Host.next(clickMenu(marketing("2001"), R.string.msg_marketing_9));
        // For the store manager the list is headed by the current month, as month(0) gives it. The
        // area manager's header shows today's date instead.
        assertEquals(month(0), textOf(list, R.id.text_time));
        assertTrue(Host.waitFor(() -> list.list.size() == 1 && list.list.get(0).getInUsers() == 100));
        // 55.56% here and 85.56% after the new survey both match the in-counts 100 and 154 over
        // the same base of 180.
        assertEquals("55.56%", list.list.get(0).getGate());

        MarketResearchAddInfoActivity info = survey(list, 17002);
        // A count is typed and then the second time option is checked. Switching the time empties
        // the count field, which is awaited.
        info.inUsersEdit.setText("1");
        info.findViewById(R.id.view_check_2).performClick();
        assertTrue(Host.waitFor(() -> info.inUsersEdit.length() == 0));
        info.inUsersEdit.setText("64");
        // The form recomputes the gate as the count is typed: 64 gives 80.00% for this store.
        assertEquals("80.00%", info.gateTv.getText().toString());
        info.remarkTv.setText("新店开业");
        info.commitBtn.performClick();
        assertTrue(Host.waitFor(info::isFinishing));
        JSONObject stored = server().db.first("marketResearch", "remark", "新店开业");
        // The second time option is stored as 21:00, with today's date and the logged-in store
        // manager as creator.
        assertEquals("21:00", stored.getString("surveyTime"));
        assertEquals(TODAY, stored.getString("surveyDate"));
        assertEquals(2001, stored.getIntValue("creatorId"));

        // Tapping text2 reloads the list, which now reports 154 in and 85.56%.
        list.findViewById(R.id.text2).performClick();
        assertTrue(Host.waitFor(() -> list.list.size() == 1 && list.list.get(0).getInUsers() == 154));
        assertEquals("85.56%", list.list.get(0).getGate());
    }

    @Test
    public void areaManagerReadsTodaysSurveysOfTheAreasStoresAndOneEntrysDetail() {
        MarketResearchActivity list = (MarketResearchActivity) Host.next(clickMenu(marketing("1001"), R.string.msg_marketing_9));
        assertEquals(TODAY, textOf(list, R.id.text_time));
        // The area manager has no add menu and sees two of today's surveys, the second from the
        // 解放路 store.
        assertEquals(View.GONE, list.findViewById(R.id.view_options_menu).getVisibility());
        assertTrue(Host.waitFor(() -> list.list.size() == 2));
        assertEquals("星际网咖解放路店", list.list.get(1).getStorName());
        click(list.getListView(), (MarketResearchModel m) -> m.getCreatorId() == 2001);
        MarketResearchInfoActivity info = (MarketResearchInfoActivity) Host.next(list);
        // Opening store manager 2001's survey loads the pie chart for that account, today's date
        // and the 14:00 slot.
        assertEquals(server().base() + "web/charts/pie.jsp?accountId=2001&surveyDate=" + TODAY + "&surveyTime=14:00&type=2", url(info));
        assertTrue(Host.waitFor(() -> info.list.size() == 2));
        click(info.getListView(), (MarketResearchModel m) -> m.getNetId() == 17002);
        // Clicking entry 17002 starts nothing, while 17001 opens its detail with remark, gate and
        // address.
        assertNull(Shadows.shadowOf(info).getNextStartedActivity());
        click(info.getListView(), (MarketResearchModel m) -> m.getNetId() == 17001);
        Activity view = Host.next(info);
        assertEquals("周末活动人多", textOf(view, R.id.text_remark));
        assertEquals("60.00%", textOf(view, R.id.text_gate));
        assertEquals("人民路20号", textOf(view, R.id.text_addr));
    }

    @Test
    public void anExistingSurveyIsChangedAndAnEmptyCountIsRefused() {
        MarketResearchActivity list = (MarketResearchActivity) Host.next(clickMenu(marketing("2001"), R.string.msg_marketing_9));
        MarketResearchAddInfoActivity info = survey(list, 17001);
        // Editing survey 17001 first loads its saved count of 60 and its remark into the form.
        assertTrue(Host.waitFor(() -> "60".equals(info.inUsersEdit.getText().toString())));
        assertEquals("周末活动人多", info.remarkTv.getText().toString());
        info.inUsersEdit.setText("");
        // An empty count is refused with msg_market_research_add_info_1.
        assertEquals(info.getString(R.string.msg_market_research_add_info_1), toastOnClick(info.commitBtn));
        info.inUsersEdit.setText("70");
        info.commitBtn.performClick();
        assertTrue(Host.waitFor(info::isFinishing));
        JSONObject changed = server().db.first("marketResearch", "id", 17001);
        assertEquals(70, changed.getIntValue("inUsers"));
        // 70 in gives 70.00%. The table keeps its four rows, so the survey was changed in place.
        assertEquals("70.00%", changed.getString("gate"));
        assertEquals(4, server().db.rows("marketResearch").size());
    }

    @Test
    public void surveyedStoresAreAddedEditedAndDeletedWithTheirChecks() {
        MarketResearchActivity list = (MarketResearchActivity) Host.next(clickMenu(marketing("2001"), R.string.msg_marketing_9));
        list.findViewById(R.id.view_options_menu).performClick();
        MarketResearchAddActivity add = (MarketResearchAddActivity) Host.next(list);
        while (Shadows.shadowOf(add).getNextStartedActivityForResult() != null) ;
        add.findViewById(R.id.view_options_menu).performClick();
        // The request code is kept so the stores screen's result can be handed back by hand later.
        int request = Shadows.shadowOf(add).getNextStartedActivityForResult().requestCode;
        MarketResearchStoreActivity stores = (MarketResearchStoreActivity) Host.next(add);
        assertTrue(Host.waitFor(() -> stores.list.size() == 2));

        stores.addView.performClick();
        MarketResearchStoreAddActivity form = (MarketResearchStoreAddActivity) Host.next(stores);
        // An empty form is refused with msg 3, and a name without a count with msg 4.
        assertEquals(form.getString(R.string.msg_market_research_store_add_3), toastOnClick(form.findViewById(R.id.view_options_menu)));
        form.storNameEdit.setText("星空网咖");
        assertEquals(form.getString(R.string.msg_market_research_store_add_4), toastOnClick(form.findViewById(R.id.view_options_menu)));
        form.numEdit.setText("120");
        form.findViewById(R.id.view_options_menu).performClick();
        assertTrue(Host.waitFor(form::isFinishing));
        JSONObject added = server().db.first("marketResearchStore", "storName", "星空网咖");
        // The new store is saved with store id 101 and creator 2001.
        assertEquals(101, added.getIntValue("storId"));
        assertEquals(2001, added.getIntValue("creatorId"));
        // A pause and resume makes the stores screen reload its list, which now has three entries.
        resume(stores);
        assertTrue(Host.waitFor(() -> stores.list.size() == 3));

        // The new store is the last row, and clicking it opens the same form for editing, filled
        // with its name.
        row(stores, stores.list.size() - 1).performClick();
        MarketResearchStoreAddActivity edit = (MarketResearchStoreAddActivity) Host.next(stores);
        assertEquals("星空网咖", edit.storNameEdit.getText().toString());
        edit.numEdit.setText("0");
        // A count of 0 is refused with msg 5.
        assertEquals(edit.getString(R.string.msg_market_research_store_add_5), toastOnClick(edit.findViewById(R.id.view_options_menu)));
        edit.numEdit.setText("150");
        edit.findViewById(R.id.view_options_menu).performClick();
        assertTrue(Host.waitFor(edit::isFinishing));
        // The edited row is found by the netId of the added row and now holds 150.
        assertEquals(150, server().db.first("marketResearchStore", "netId", added.get("netId")).getIntValue("num"));

        // A long press on row 1 and the confirm dialog delete store 17002 both on the server and
        // from the list.
        row(stores, 1).performLongClick();
        confirmDialog();
        assertTrue(Host.waitFor(() -> stores.list.size() == 2));
        assertNull(server().db.first("marketResearchStore", "netId", 17002));
        stores.onBackPressed();
        // The stores screen's result code goes to the add screen under the saved request code. The
        // add list then shows the new store second.
        Shadows.shadowOf(add).callOnActivityResult(request, Shadows.shadowOf(stores).getResultCode(), null);
        assertTrue(Host.waitFor(() -> add.list.size() == 2 && "星空网咖".equals(add.list.get(1).getStorName())));
    }

    /** From the survey list: "+", then the surveyed store with netId. */
    private static MarketResearchAddInfoActivity survey(MarketResearchActivity list, int netId) {
        list.findViewById(R.id.view_options_menu).performClick();
        MarketResearchAddActivity add = (MarketResearchAddActivity) Host.next(list);
        List<MarketResearchModel> stores = add.list;
        // The add screen lists two surveyed stores, and the wait ensures they are loaded before a
        // row is clicked.
        assertTrue(Host.waitFor(() -> stores.size() == 2));
        click(add.getListView(), (MarketResearchModel m) -> m.getNetId() == netId);
        return (MarketResearchAddInfoActivity) Host.next(add);
    }

    private static View row(MarketResearchStoreActivity stores, int index) {
        // Builds the row fresh from the adapter at that position, with no recycled view.
        return stores.mAdapter.getView(index, null, stores.getListView());
    }

    /** The user comes back to the screen: it pauses and resumes. */
    private static void resume(Activity screen) {
        // Only pause and resume are called, without stop and restart.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
    }
}
