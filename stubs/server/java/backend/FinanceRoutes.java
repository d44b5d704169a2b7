package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Finance: remittances (finTurned), payments (finPay) and monthly reminder items (finItems). A store account
 * (dept.accountId) gets its own records; an area account (dept.orgAccountId) gets one summary row per store.
 */
final class FinanceRoutes {

    static void register(StubServer s) {
        s.on("finance_getTurnedDataList.do", req -> {
            String date = req.body.getString("turnDateStr");
            JSONObject store = s.db.first("dept", "accountId", req.body.get("accountId"));
            if (store != null)
                return StubServer.ok(records(s, "finTurned", store, "turnDateStr", date.substring(0, 7)));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject dept : areaStores(s, req)) {
                List<JSONObject> day = records(s, "finTurned", dept, "turnDateStr", date.substring(0, 10));
                rows.add(summary(dept).fluentPut("finDataIsTurned", day.isEmpty() ? 1 : 2)
                        .fluentPut("turnedEntity", day.isEmpty() ? null : day.get(day.size() - 1)));
            }
            return StubServer.ok(rows);
        });
        s.on("finance_addTurnedRecord.do", Routes.add(s, "finTurned"));
        s.on("finance_getPayDataList.do", req -> {
            String date = req.body.getString("payDateStr");
            JSONObject store = s.db.first("dept", "accountId", req.body.get("accountId"));
            if (store != null)
                return StubServer.ok(records(s, "finPay", store, "payDateStr", date.substring(0, "dd".equals(req.body.getString("payDateType")) ? 10 : 7)));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject dept : areaStores(s, req)) {
                double sum = 0;
                List<JSONObject> day = records(s, "finPay", dept, "payDateStr", date.substring(0, 10));
                for (JSONObject pay : day)
                    sum += pay.getDoubleValue("money");
                rows.add(summary(dept).fluentPut("finDataPayNum", day.size()).fluentPut("finDataPayMoney", day.isEmpty() ? null : sum));
            }
            return StubServer.ok(rows);
        });
        s.on("finance_addPayRecord.do", req -> {
            JSONObject pay = s.db.insert("finPay", req.body);
            return StubServer.ok(null, pay.fluentPut("payDateStr", pay.getString("createTimeStr")));
        });
        s.on("finance_updateFinDataPay.do", Routes.update(s, "finPay", "id"));
        s.on("finance_getStorItemList.do", req -> {
            String month = req.body.getString("deliveryDateStr").substring(0, 7);
            JSONObject store = s.db.first("dept", "accountId", req.body.get("accountId"));
            List<JSONObject> stores = new ArrayList<>();
            if (store != null)
                stores.add(store);
            else
                stores.addAll(areaStores(s, req));
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject dept : stores) {
                for (JSONObject item : s.db.find("finItems", new JSONObject().fluentPut("storId", dept.get("id")), "storId")) {
                    String due = month + String.format("-%02d", item.getIntValue("deliveryDay"));
                    boolean paid = false;
                    for (JSONObject pay : records(s, "finPay", dept, "payDateStr", month))
                        paid |= item.getString("itemName").equals(pay.getString("payCause")) && pay.getIntValue("payStatus") == 1;
                    rows.add(new JSONObject().fluentPut("id", item.get("id")).fluentPut("storName", dept.get("dName"))
                            .fluentPut("itemName", item.get("itemName")).fluentPut("amount", item.get("amount"))
                            .fluentPut("deliveryDateStr", due).fluentPut("isPay", paid ? 2 : 1).fluentPut("isPast", due.compareTo(today) < 0 ? 2 : 1));
                }
            }
            return StubServer.ok(rows);
        });
    }

    /** The stores of the area whose account asks. */
    private static List<JSONObject> areaStores(StubServer s, StubServer.Req req) {
        return s.db.find("dept", new JSONObject().fluentPut("orgAccountId", req.body.get("accountId")), "orgAccountId");
    }

    private static JSONObject summary(JSONObject dept) {
        return new JSONObject().fluentPut("id", dept.get("id")).fluentPut("dName", dept.get("dName"))
                .fluentPut("accountId", dept.get("accountId")).fluentPut("orgId", dept.get("orgId"));
    }

    /** The store's records whose date field starts with prefix, with the store's and the person's names. */
    private static List<JSONObject> records(StubServer s, String table, JSONObject dept, String dateKey, String prefix) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : s.db.find(table, new JSONObject().fluentPut("storId", dept.get("id")), "storId")) {
            if (String.valueOf(row.get(dateKey)).startsWith(prefix))
                rows.add(((JSONObject) row.clone()).fluentPut("storName", dept.get("dName")).fluentPut("name", name(s, row.get("perId"))));
        }
        return rows;
    }

    private static String name(StubServer s, Object perId) {
        JSONObject user = s.db.first("users", "id", perId);
        if (user != null)
            return user.getString("realName");
        for (JSONObject account : s.db.rows("accounts")) {
            JSONObject bean = account.getJSONObject("userBean");
            if (bean != null && String.valueOf(perId).equals(bean.getString("id")))
                return bean.getString("realName");
        }
        return null;
    }
}
