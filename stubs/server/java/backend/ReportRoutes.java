package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Monthly store analysis reports (report) with their improvement plans (reportPlan: type 1 recharge, 2 drink,
 * 3 new members, 4 lost members, 5 satisfaction), customer satisfaction answers (satisfaction: state 1 satisfied,
 * 2 fair, 3 unsatisfied) and quality counts (quality). The area picks a report's plan, the store agrees to it.
 */
final class ReportRoutes {
    private static final String[] PLAN = {"rechargePlanId", "drinkPlanId", "increaseMembersPlanId", "loseMemberPlanId", "satisfactionPlanId"};
    private static final String[] CONFIRM = {"rechargePlanConfirm", "drinkPlanConfirm", "incrMemPlanConfirm", "loseMemPlanConfirm", "satisfactionPlanConfirm"};

    static void register(StubServer s) {
        s.on("selectFirstReportList.do", req -> {
            JSONObject account = s.db.first("accounts", "account", req.body.get("cellphone"));
            List<JSONObject> rows = account == null ? new ArrayList<>()
                    : s.db.find("report", new JSONObject().fluentPut("storeId", account.getJSONObject("userBean").get("storeId")), "storeId");
            rows.sort((a, b) -> period(b).compareTo(period(a)));
            return StubServer.ok(rows);
        });
        s.on("selectReportList.do", req -> {
            List<JSONObject> rows = s.db.find("report", req.body, "repId");
            return rows.isEmpty() ? StubServer.fail("报告不存在") : StubServer.ok(rows);
        });
        s.on("selectOwnReportList.do", Routes.list(s, "report", "storeId", "year"));
        s.on("selectAreaReportList.do", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject dept : s.db.find("dept", new JSONObject().fluentPut("orgId", req.body.get("orgId")), "orgId")) {
                for (JSONObject r : s.db.find("report", new JSONObject().fluentPut("storeId", dept.get("id")), "storeId"))
                    if (period(r).equals(req.body.getString("year")))
                        rows.add(r);
            }
            return StubServer.ok(rows);
        });
        s.on("selectPlanTypeList.do", Routes.list(s, "reportPlan", "type"));
        s.on("selectPlanList.do", Routes.list(s, "reportPlan", "planId"));
        s.on("updatePlanType.do", req -> {
            int type = req.body.getIntValue("type");
            if (type < 1 || type > 5 || s.db.find("reportPlan", req.body, "planId", "type").isEmpty())
                return StubServer.fail("方案不存在");
            return s.db.update("report", "repId", new JSONObject().fluentPut("repId", req.body.get("repId"))
                    .fluentPut(PLAN[type - 1], req.body.getInteger("planId")).fluentPut(CONFIRM[type - 1], 0)) > 0
                    ? StubServer.ok(null) : StubServer.fail("报告不存在");
        });
        s.on("changeAgree.do", req -> {
            int type = req.body.getIntValue("type");
            JSONObject report = s.db.first("report", "repId", req.body.get("repId"));
            if (report == null || type < 1 || type > 5 || report.get(PLAN[type - 1]) == null)
                return StubServer.fail("尚未选择方案");
            report.put(CONFIRM[type - 1], 1);
            return StubServer.ok(null);
        });

        // 满意度：tokenDateStr 为年月（如 202503）
        s.on("satisfaction_chart.do", req -> {
            int[] counts = new int[4];
            for (JSONObject r : s.db.find("satisfaction", req.body, "storeId", "tokenDateStr"))
                counts[r.getIntValue("state")]++;
            int total = counts[1] + counts[2] + counts[3];
            return StubServer.ok(Collections.singletonList(new JSONObject().fluentPut("count1", String.valueOf(counts[1]))
                    .fluentPut("count2", String.valueOf(counts[2])).fluentPut("count3", String.valueOf(counts[3]))
                    .fluentPut("rate1", rate(counts[1], total)).fluentPut("rate2", rate(counts[3], total))));
        });
        s.on("satisfaction_info.do", req -> {
            Map<String, Integer> byType = new LinkedHashMap<>();
            for (JSONObject r : s.db.find("satisfaction", req.body, "storeId", "tokenDateStr", "state"))
                byType.merge(r.getString("typeName"), 1, Integer::sum);
            List<JSONObject> rows = new ArrayList<>();
            byType.forEach((name, count) -> rows.add(new JSONObject().fluentPut("typeName", name).fluentPut("count", String.valueOf(count))));
            return StubServer.ok(rows);
        });
        s.on("satisfaction_list.do", Routes.list(s, "satisfaction", "storeId", "tokenDateStr", "state"));
        s.on("quality_info.do", Routes.list(s, "quality", "storeId", "tokenDateStr"));
    }

    private static String period(JSONObject report) {
        return report.getString("year") + report.getString("month");
    }

    private static String rate(int count, int total) {
        return total == 0 ? "0%" : Math.round(count * 100.0 / total) + "%";
    }
}
