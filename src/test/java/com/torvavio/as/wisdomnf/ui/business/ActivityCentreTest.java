/*
 * Checks the partner's activity centre in a single flow: account 8001 switches home to its manage
 * tab, picks the activity-centre grid item by its icon resource, and opens activity 17001. The
 * test then reads the description on the first tab and, after selecting the second tab, the
 * recharge and prize figures loaded there. Grid and list items are chosen by predicates through
 * MarketingTest.click rather than by position.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.app.Activity;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.business.ActivityModel;
import com.torvavio.as.wisdomnf.ui.business.adapter.MainBusinessManageAdapter;

import org.junit.Test;

import launcher.Host;

import static com.torvavio.as.wisdomnf.ui.MarketingTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** For the partner: the activity centre and an activity's figures. */
public class ActivityCentreTest extends AppTest {

    @Test
    public void partnerOpensAnActivityFromTheManageTabAndReadsItsRechargeAndPrizeFigures() {
        Activity home = login("8001");
        home.findViewById(R.id.radio_button2).performClick();
        // Host.settle lets the tab switch finish before the grid is searched.
        Host.settle();
        click(home.findViewById(R.id.view_grid), (MainBusinessManageAdapter.MenuItem m) -> m.resId == R.mipmap.ic_logo_activity_center);
        ActivityActivity list = (ActivityActivity) Host.next(home);
        assertTrue(Host.waitFor(() -> list.list.size() == 3));
        click(list.getListView(), (ActivityModel m) -> m.getActivityId() == 17001);
        ActivityInfoActivity info = (ActivityInfoActivity) Host.next(list);
        // The description sits in text_3 of the first tab's fragment.
        assertEquals("活动期间会员充值满100元送20元网费", ((TextView) info.fragments.get(0).getView().findViewById(R.id.text_3)).getText().toString());
        // Selecting tab 1 starts that fragment's load, so its lists are waited for before they are
        // read.
        info.tabLayout.getTabAt(1).select();
        ActivityInfoFrag2 figures = (ActivityInfoFrag2) info.fragments.get(1);
        assertTrue(Host.waitFor(() -> figures.list2.size() == 2));
        assertEquals("充值总额：2200.00", figures.textView.getText().toString());
        // Entry 1 of list1 holds a total of 1000.0, compared with no tolerance.
        assertEquals(1000.0, figures.list1.get(1).getTotal(), 0);
        assertEquals("网费券", figures.list2.get(1).getPrizeName());
    }
}
