package backend;

/** Stores, regions and organisations. */
final class StoreRoutes {

    static void register(StubServer s) {
        s.on("findStorListById.do", Routes.list(s, "dept", "orgId"));
    }
}
