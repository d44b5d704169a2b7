package backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The home figures: storInfo rows per account (a store's own, or a region's / the group's totals); a store's figures per day (storDaily); banners (indexPic). */
final class HomeRoutes {
    /** The figures a store keeps per day (storDaily) and the rates of their change shown for a period. */
    private static final String[][] FIGURES = {{"income", "incomeRate"}, {"occupancy", "occupancyRate"}, {"newMember", "newMembersRate"}};

    static void register(StubServer s) {
        s.on("stor_getStoreInfo.do", req -> {
            List<JSONObject> rows = s.db.find("storInfo", req.body, "accountId");
            return rows.isEmpty() ? StubServer.fail("暂无门店数据") : StubServer.ok(rows);
        });
        // the org's stores with records for the dates asked: each figure summed over those days, its rate the change
        // against as many days just before
        s.on("getDeptsDataListByIds.do", req -> {
            LocalDate start = LocalDate.parse(req.body.getString("startDate")), end = LocalDate.parse(req.body.getString("endDate"));
            LocalDate before = start.minusDays(ChronoUnit.DAYS.between(start, end) + 1);
            Map<Object, List<JSONObject>> stores = new LinkedHashMap<>();
            for (JSONObject day : s.db.find("storDaily", req.body, "orgId"))
                stores.computeIfAbsent(day.get("storId"), k -> new ArrayList<>()).add(day);
            List<JSONObject> rows = new ArrayList<>();
            for (List<JSONObject> days : stores.values()) {
                if (days.stream().noneMatch(day -> within(day, start, end)))
                    continue;
                JSONObject row = new JSONObject().fluentPut("storName", days.get(0).get("storName"));
                for (String[] figure : FIGURES) {
                    double now = sum(days, figure[0], start, end), earlier = sum(days, figure[0], before, start.minusDays(1));
                    row.put(figure[1], earlier == 0 ? "--" : String.format("%+.1f%%", (now - earlier) * 100 / earlier));
                }
                rows.add(row);
            }
            return StubServer.ok(rows);
        });
        s.on("findIndexPic.do", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject pic : s.db.rows("indexPic"))
                rows.add(MessageRoutes.web(s, pic, "pic"));
            return StubServer.ok(rows);
        });
    }

    /** The figure summed over a store's days from one date to another. */
    private static double sum(List<JSONObject> days, String figure, LocalDate from, LocalDate to) {
        double sum = 0;
        for (JSONObject day : days) {
            if (within(day, from, to))
                sum += day.getDoubleValue(figure);
        }
        return sum;
    }

    private static boolean within(JSONObject day, LocalDate from, LocalDate to) {
        LocalDate date = LocalDate.parse(day.getString("dateStr"));
        return !date.isBefore(from) && !date.isAfter(to);
    }
}
