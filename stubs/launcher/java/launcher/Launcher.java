package launcher;

import com.torvavio.as.wisdomnf.manager.dbmanager.DBTools;
import com.torvavio.as.wisdomnf.model.DeptModel;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.StubServer;

/**
 * The host's part of the start: brings up the backend stand-in, points the app at it, and lets Robolectric
 * create the application (MyApplication.onCreate), then prints what the start did.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        StubServer.start();
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws InterruptedException {
        System.out.println("backend stand-in: " + System.getProperty("wisdomnf.server"));
        for (int i = 0; i < 100; i++) {
            List<DeptModel> stores = stores();
            if (!stores.isEmpty()) {
                System.out.println("stores saved at start (Dept table): " + stores.size());
                for (DeptModel store : stores)
                    System.out.println("  " + store.getId() + " " + store.getdName());
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no stores saved at start");
    }

    private static List<DeptModel> stores() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Object[] out = new Object[1];
        DBTools.getStorList(null, null, 0, 100, list -> {
            out[0] = list;
            done.countDown();
        });
        done.await(5, TimeUnit.SECONDS);
        @SuppressWarnings("unchecked") List<DeptModel> list = (List<DeptModel>) out[0];
        return list;
    }
}
