package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stores, regions and organisations; shift handovers and franchise-expansion leads. */
final class StoreRoutes {

    static void register(StubServer s) {
        s.on("findStorListById.do", Routes.list(s, "dept", "orgId"));
        s.on("stor_getShiftId.do", req -> {
            List<JSONObject> duties = new ArrayList<>();
            for (JSONObject r : s.db.find("cashierShift", req.body, "storId", "dateStr"))
                duties.add(new JSONObject().fluentPut("dutyId", r.get("dutyId")).fluentPut("dutyName", r.get("dutyName")));
            return duties.isEmpty() ? StubServer.fail("该日期暂无交班记录") : StubServer.ok(duties);
        });
        // type 1 = 服务员交班 (timeType = 班次)，否则收银员交班 (dutyId)；无记录时不带 rows
        s.on("stor_getShiftInfoByTime.do", req -> {
            JSONObject q = new JSONObject().fluentPut("storId", req.body.get("id")).fluentPut("dateStr", req.body.get("dateStr"))
                    .fluentPut("shift", req.body.get("timeType")).fluentPut("dutyId", req.body.get("dutyId"));
            List<JSONObject> rows = s.db.find(req.body.getIntValue("type") == 1 ? "waiterShift" : "cashierShift", q, "storId", "dateStr", "shift", "dutyId");
            return rows.isEmpty() ? StubServer.ok(null).fluentRemove("rows") : StubServer.ok(rows);
        });
        s.on("Develop_getDevelopList.do", req -> {
            List<JSONObject> rows = new ArrayList<>(s.db.find("develop", req.body, "accountId"));
            Collections.reverse(rows);
            return StubServer.ok(Db.page(rows, req.body));
        });
        s.on("Develop_add.do", Routes.add(s, "develop"));
        s.on("Develop_update.do", Routes.update(s, "develop", "id"));
    }
}
