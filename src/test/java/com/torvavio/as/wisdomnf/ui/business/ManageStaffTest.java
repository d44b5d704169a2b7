/*
 * Logs in as partner 8001, opens the manage tab and uses the grid's second cell to add a staff
 * member. It then checks that the server stored that user with creatorId 504. Finally it opens the
 * grid's first cell and expects the new member as the last row of store 101's staff, with the
 * options menu hidden.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.app.Activity;
import android.widget.GridView;

import com.torvavio.as.wisdomnf.AppTest;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.StaffTest;
import com.torvavio.as.wisdomnf.ui.StorActivity;
import com.torvavio.as.wisdomnf.ui.StoreTest;

import org.junit.Test;

import java.io.IOException;

import launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** For the partner: add a staff member from the manage tab, and see the store's staff there. */
public class ManageStaffTest extends AppTest {

    @Test
    public void partnerAddsAStaffMemberFromTheManageTabAndSeesItInTheStoresStaff() throws IOException {
        Activity home = login("8001");
        tap(home.findViewById(R.id.radio_button2));
        assertTrue(Host.waitFor(() -> home.findViewById(R.id.view_grid) != null));
        GridView grid = home.findViewById(R.id.view_grid);
        grid.performItemClick(null, 1, 1);
        StoreUserInfoAddActivity add = (StoreUserInfoAddActivity) Host.next(home);
        StaffTest.fillNewMember(add);
        // A commit without a photo is refused with the empty-picture message; only after
        // cameraPhoto does the commit finish the add screen.
        assertEquals(add.getString(R.string.empty_picture_valid), press(add, R.id.btn_commit));
        tap(add.findViewById(R.id.image_photo));
        cameraPhoto(add);
        tap(add.findViewById(R.id.btn_commit));
        assertTrue(Host.waitFor(add::isFinishing));
        assertEquals(504, server().db.first("users", "idCardNum", StaffTest.NEW_ID).getIntValue("creatorId"));

        grid.performItemClick(null, 0, 0);
        StorActivity stor = (StorActivity) Host.next(home);
        // The row count must reach staffOf(101), and the new member is then read at the last
        // index, staffOf(101) - 1.
        assertTrue(Host.waitFor(() -> StoreTest.rows(stor.getListView()) == StoreTest.staffOf(101)));
        assertEquals("周婷", StoreTest.text(stor.getListView(), StoreTest.staffOf(101) - 1, R.id.text_real_name));
        assertFalse(stor.findViewById(R.id.view_options_menu).isShown());
    }
}
