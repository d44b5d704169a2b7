package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The home figures: storInfo rows per account (a store's own, or a region's / the group's totals) with orgId on store rows; banners (indexPic). */
final class HomeRoutes {

    static void register(StubServer s) {
        s.on("stor_getStoreInfo.do", req -> {
            List<JSONObject> rows = s.db.find("storInfo", req.body, "accountId");
            return rows.isEmpty() ? StubServer.fail("暂无门店数据") : StubServer.ok(rows);
        });
        s.on("getDeptsDataListByIds.do", Routes.list(s, "storInfo", "orgId"));
        s.on("findIndexPic.do", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject pic : s.db.rows("indexPic"))
                rows.add(MessageRoutes.web(s, pic, "pic"));
            return StubServer.ok(rows);
        });
    }
}
