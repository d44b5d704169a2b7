/*
 * Checks that starting the application copies the backend's store rows into the local dept table.
 * The stub server is started once for the class. The test then polls the local table until its
 * size matches the server's, and finally looks one store up by name.
 */
package com.torvavio.as.wisdomnf;

import com.torvavio.as.wisdomnf.manager.dbmanager.DBTools;
import com.torvavio.as.wisdomnf.model.DeptModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The application start: MyApplication.onCreate opens the database and saves the stores the backend gives. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() {
        // Started once for the whole class, before any test reads the app's stores.
        StubServer.start();
    }

    @Test
    public void startSavesTheServersStoresInTheDeptTable() throws Exception {
        assertNotNull(MyApplication.getInstance());
        // The server's own dept table gives the number of rows the application is expected to have
        // copied.
        int seeded = StubServer.start().db.rows("dept").size();
        List<DeptModel> stores = new ArrayList<>();
        // Polls up to 100 times at 100 ms, about ten seconds, because the test does not wait on
        // the save directly. It stops early once the local count reaches the seeded count.
        for (int i = 0; i < 100 && stores.size() < seeded; i++) {
            Thread.sleep(100);
            stores = stores("");
        }
        assertEquals(seeded, stores.size());
        // The empty name above returned every store, while a name filter narrows the result to the
        // single matching row.
        List<DeptModel> found = stores("滨江");
        assertEquals(1, found.size());
        assertEquals(Integer.valueOf(103), found.get(0).getId());
        assertEquals(Integer.valueOf(12), found.get(0).getOrgId());
    }

    /**
     * Turns the callback query into a blocking call by releasing the latch once the list is
     * copied. After five seconds it returns whatever arrived, possibly nothing, so a slow query
     * shows up as a size mismatch rather than a hang.
     */
    private static List<DeptModel> stores(String name) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        List<DeptModel> out = new ArrayList<>();
        DBTools.getStorList(name, null, 0, 100, list -> {
            out.addAll(list);
            done.countDown();
        });
        done.await(5, TimeUnit.SECONDS);
        return out;
    }
}
