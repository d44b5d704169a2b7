package backend;

/** Generic endpoints of the backend stand-in, and the list of the areas that register theirs. */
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
}
