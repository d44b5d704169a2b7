package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Marketing: activities and their photos, member and business analysis, store figures and competitor surveys.
 */
final class MarketingRoutes {
    private final StubServer s;

    private MarketingRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        new MarketingRoutes(s).routes();
    }

    private void routes() {
        // 活动中心
        s.on("act:center/activity_unread_count", req -> {
            int count = 0;
            for (JSONObject a : s.db.rows("activity")) {
                JSONObject read = new JSONObject().fluentPut("account", req.body.get("account")).fluentPut("activityId", a.get("activityId"));
                if (s.db.find("activityRead", read, "account", "activityId").isEmpty())
                    count++;
            }
            return StubServer.ok(Collections.singletonList(new JSONObject().fluentPut("count", count)));
        });
        s.on("act:center/activity_img", Routes.list(s, "activityImg", "activityId", "storeId"));
        s.on("act:center/delete_activity_img", req -> removeImage(req.body) ? StubServer.ok(null) : StubServer.fail("图片不存在"));
        s.on("upload/activityPhoto.do", req -> {
            if (req.files == null || req.files.isEmpty())
                return StubServer.fail("没有上传文件");
            String name = req.files.keySet().iterator().next();
            String url = s.base() + "files/" + s.db.saveFile(name.substring(name.indexOf(':') + 1), req.files.get(name));
            removeImage(req.body);
            s.db.insert("activityImg", new JSONObject().fluentPut("activityId", req.body.get("activityId")).fluentPut("storeId", req.body.get("storeId"))
                    .fluentPut("imgType", req.body.getIntValue("type")).fluentPut("img", url));
            return StubServer.ok(Collections.singletonList(new JSONObject().fluentPut("url", url))).fluentPut("message", "上传成功");
        });
        s.on("activity_getActivityList.do", Routes.list(s, "activity"));
        s.on("activity_getActivityStatisticsList.do", req -> {
            List<JSONObject> recharges = s.db.find("activityRecharge", req.body, "storeId", "activityId");
            double sum = 0;
            JSONArray rechargeList = new JSONArray();
            for (JSONObject r : recharges) {
                double total = r.getDoubleValue("money") * r.getIntValue("rechargeCount");
                sum += total;
                rechargeList.add(((JSONObject) r.clone()).fluentPut("total", total));
            }
            return StubServer.ok(Collections.singletonList(new JSONObject().fluentPut("rechargeTotal", String.format("%.2f", sum))
                    .fluentPut("rechargeList", rechargeList).fluentPut("prizeList", s.db.find("activityPrize", req.body, "storeId", "activityId"))));
        });

        // 门店会员分析：regionId 为门店 id
        s.on("getMembersAnalysisData.do", req -> {
            List<JSONObject> rows = memberRows(req.body.get("regionId"), req.body.getString("chooseDate"), req.body.get("type"));
            if (req.body.getIntValue("type") == 4) {
                for (JSONObject r : rows)
                    r.fluentPut("newCoreMembers", String.valueOf(coreChanges(req.body.get("regionId"), req.body.getString("chooseDate"), 1).size()))
                            .fluentPut("lossCoreMembers", String.valueOf(coreChanges(req.body.get("regionId"), req.body.getString("chooseDate"), 2).size()));
            }
            return StubServer.ok(rows);
        });
        s.on("getCoreMembersAddOrLoss.do", req -> StubServer.ok(coreChanges(req.body.get("regionId"), req.body.getString("chooseDate"), req.body.get("type"))));
        // 区域会员分析（类型 5..8）：各店由门店分析（4 会员变化，1 充值，2 包酒，3 商品）汇总
        s.on("getAreaMembersDataForClient.do", req -> {
            int type = req.body.getIntValue("type");
            String field = type == 5 ? "coreMembers" : type == 6 ? "rechargeCount" : "countNum";
            List<JSONObject> rows = new ArrayList<>();
            long total = 0;
            for (JSONObject dept : stores(req.body)) {
                JSONObject row = new JSONObject().fluentPut("storId", dept.get("id")).fluentPut("storName", dept.get("dName"))
                        .fluentPut("account", String.valueOf(dept.get("accountId")));
                List<JSONObject> figures = memberRows(dept.get("id"), req.body.getString("chooseDate"), type == 5 ? 4 : type - 5);
                if (type == 5 && !figures.isEmpty())
                    row.fluentPut("newMembers", figures.get(0).get("newMembers")).fluentPut("lossMembers", figures.get(0).get("lossMembers"));
                long sum = 0;
                for (JSONObject f : figures)
                    sum += f.getLongValue(field);
                row.put(field, type == 6 ? (Object) sum : String.valueOf(sum));
                total += sum;
                rows.add(row);
            }
            return StubServer.ok(rows, new JSONObject().fluentPut(field, String.valueOf(total)));
        });

        // 营业状况：门店按年列月份，区域按月列门店
        s.on("getBusinessStatusList.do", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : s.db.find("businessStatus", new JSONObject().fluentPut("storId", req.body.get("regionId")), "storId")) {
                if (r.getString("startDate").startsWith(req.body.getString("startDate")))
                    rows.add(r);
            }
            return StubServer.ok(rows);
        });
        s.on("getAreaBusinessStatusList.do", req -> {
            List<JSONObject> rows = new ArrayList<>();
            int[] counts = new int[4];
            for (JSONObject dept : stores(req.body)) {
                for (JSONObject r : s.db.find("businessStatus", new JSONObject().fluentPut("storId", dept.get("id")).fluentPut("startDate", req.body.get("startDate")), "storId", "startDate")) {
                    rows.add(((JSONObject) r.clone()).fluentPut("storName", dept.get("dName")));
                    counts[r.getIntValue("type")]++;
                }
            }
            String detail = String.format("正常%d家，良好%d家，预警%d家，异常%d家", counts[0], counts[1], counts[2], counts[3]);
            return StubServer.ok(rows, new JSONObject().fluentPut("detail", detail));
        });
        s.on("getAreaStorDataForClient.do", req -> StubServer.ok(storData(req.body)));
        s.on("getStorDataByType.do", req -> StubServer.ok(storData(req.body)));

        // 竞品调研：type 1 按调研人、日期、时段汇总，type 2 为该次调研的各店
        s.on("marketResearch_select.do", req -> {
            List<String> creators = new ArrayList<>();
            JSONObject account = s.db.first("accounts", "accountId", req.body.get("accountId"));
            if (account != null && account.getIntValue("userIdentity") == 1) {
                for (JSONObject dept : s.db.find("dept", new JSONObject().fluentPut("orgId", account.get("regionId")), "orgId"))
                    creators.add(dept.getString("accountId"));
            } else {
                creators.add(req.body.getString("accountId"));
            }
            Map<String, List<JSONObject>> sessions = new LinkedHashMap<>();
            for (JSONObject r : s.db.find("marketResearch", req.body, "surveyTime")) {
                boolean date = req.body.getIntValue("type") == 2 ? r.getString("surveyDate").equals(req.body.getString("surveyDate"))
                        : r.getString("surveyDate").startsWith(String.valueOf(req.body.getString("surveyDate")));
                if (date && creators.contains(r.getString("creatorId")))
                    sessions.computeIfAbsent(r.get("creatorId") + r.getString("surveyDate") + r.get("surveyTime"), k -> new ArrayList<>()).add(r);
            }
            List<JSONObject> rows = new ArrayList<>();
            for (List<JSONObject> entries : sessions.values()) {
                if (req.body.getIntValue("type") == 2) {
                    rows.addAll(entries);
                    continue;
                }
                JSONObject first = entries.get(0);
                int inUsers = 0, num = 0;
                for (JSONObject e : entries) {
                    inUsers += e.getIntValue("inUsers");
                    num += e.getIntValue("num");
                }
                JSONObject dept = s.db.first("dept", "id", first.get("storId"));
                rows.add(new JSONObject().fluentPut("creatorId", first.get("creatorId")).fluentPut("storId", first.get("storId"))
                        .fluentPut("storName", dept == null ? null : dept.get("dName")).fluentPut("surveyDate", first.get("surveyDate"))
                        .fluentPut("surveyTime", first.get("surveyTime")).fluentPut("inUsers", inUsers)
                        .fluentPut("gate", num == 0 ? "" : String.format("%.2f%%", inUsers * 100.0 / num)));
            }
            return StubServer.ok(rows);
        });
        s.on("marketResearch_add.do", Routes.add(s, "marketResearch"));
        s.on("marketResearch_update.do", Routes.update(s, "marketResearch", "id"));
        s.on("marketResearch_selectStores.do", Routes.list(s, "marketResearchStore", "storId"));
        s.on("marketResearch_insertStore.do", req -> {
            int netId = 17000;
            for (JSONObject r : s.db.rows("marketResearchStore"))
                netId = Math.max(netId, r.getIntValue("netId") + 1);
            return StubServer.ok(null, s.db.insert("marketResearchStore", ((JSONObject) req.body.clone()).fluentPut("netId", netId)));
        });
        s.on("marketResearch_updateStore.do", Routes.update(s, "marketResearchStore", "netId"));
        s.on("marketResearch_deleteStores.do", req -> s.db.rows("marketResearchStore").removeIf(r -> same(r, req.body, "netId"))
                ? StubServer.ok(null) : StubServer.fail("门店不存在"));
    }

    /** Drops the activity's store photo of the request's type (slot 1..5). */
    private boolean removeImage(JSONObject req) {
        return s.db.rows("activityImg").removeIf(r -> same(r, req, "activityId", "storeId") && String.valueOf(r.get("imgType")).equals(req.getString("type")));
    }

    private List<JSONObject> memberRows(Object storId, String chooseDate, Object type) {
        return copies(s.db.find("memberAnalysis", new JSONObject().fluentPut("storId", storId).fluentPut("chooseDate", chooseDate).fluentPut("type", type), "storId", "chooseDate", "type"));
    }

    private List<JSONObject> coreChanges(Object storId, String chooseDate, Object type) {
        return s.db.find("coreMemberChange", new JSONObject().fluentPut("storId", storId).fluentPut("chooseDate", chooseDate).fluentPut("type", type), "storId", "chooseDate", "type");
    }

    /** The stores of a region: the organisation's for identity 1, else the store regionId names. */
    private List<JSONObject> stores(JSONObject req) {
        return req.getIntValue("identity") == 1 ? s.db.find("dept", new JSONObject().fluentPut("orgId", req.get("regionId")), "orgId")
                : s.db.find("dept", new JSONObject().fluentPut("id", req.get("regionId")), "id");
    }

    /** The region's stores' daily figures between startDate and endDate. */
    private List<JSONObject> storData(JSONObject req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject dept : stores(req)) {
            for (JSONObject r : s.db.find("storData", new JSONObject().fluentPut("storId", dept.get("id")), "storId")) {
                String date = r.getString("startDate");
                if (date.compareTo(req.getString("startDate")) >= 0 && date.compareTo(req.getString("endDate")) <= 0)
                    rows.add(((JSONObject) r.clone()).fluentPut("storName", dept.get("dName")));
            }
        }
        return rows;
    }

    private static List<JSONObject> copies(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows)
            out.add((JSONObject) r.clone());
        return out;
    }

    private static boolean same(JSONObject row, JSONObject req, String... keys) {
        for (String key : keys) {
            if (!String.valueOf(req.get(key)).equals(String.valueOf(row.get(key))))
                return false;
        }
        return true;
    }
}
