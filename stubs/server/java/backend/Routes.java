package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/** Generic endpoints of the backend stand-in, the helpers the areas share, and the list of the areas that register theirs. */
public final class Routes {

    static void registerAll(StubServer s) {
        AccountRoutes.register(s);
        StoreRoutes.register(s);
        StaffRoutes.register(s);
        UploadRoutes.register(s);
        ProfileRoutes.register(s);
        TaskRoutes.register(s);
        VideoRoutes.register(s);
        PartnerEntryRoutes.register(s);
        FinanceRoutes.register(s);
        MessageRoutes.register(s);
        HomeRoutes.register(s);
        MarketingRoutes.register(s);
        ReportRoutes.register(s);
        OrderRoutes.register(s);
        WorkOrderRoutes.register(s);
        CrmRoutes.register(s);
        PartnerRoutes.register(s);
    }

    /** Reads a table filtered by the request's values of keys, paged by rowStart / pageSize. */
    public static StubServer.Route list(StubServer s, String table, String... keys) {
        return req -> StubServer.ok(Db.page(s.db.find(table, req.body, keys), req.body));
    }

    /** Stores the request as a new row of table. */
    public static StubServer.Route add(StubServer s, String table) {
        return req -> StubServer.ok(null, s.db.insert(table, req.body));
    }

    /** Changes the rows of table whose key equals the request's. */
    public static StubServer.Route update(StubServer s, String table, String key) {
        return req -> s.db.update(table, key, req.body) > 0 ? StubServer.ok(null) : StubServer.fail("记录不存在");
    }

    /** A copy of the row, to answer with or change without touching the record. */
    static JSONObject copy(JSONObject row) {
        return new JSONObject(new HashMap<>(row));
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The next id in an area's range for a table: above first and the area's (first / 1000) ids there. */
    static int nextId(Db db, String table, int first) {
        int max = first;
        for (JSONObject r : db.rows(table)) {
            if (r.getIntValue("id") / 1000 == first / 1000)
                max = Math.max(max, r.getIntValue("id"));
        }
        return max + 1;
    }

    /** The current time in the pattern. */
    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
