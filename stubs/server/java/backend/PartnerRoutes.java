package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The partner hub: a store's figures (businessFigures), its information (storeInfo under the dept row; a change
 * request waits in storeInfoChange with a type-21 message to the region's manager), the partner's messages
 * (message rows with partnerId; types 12 and 13 are shown as one row each), notices, complaints and suggestions
 * (feedback, suggestionType), the wallet (wallet; walletIncome rows by date, taken out by a withdrawal;
 * walletBill).
 */
final class PartnerRoutes {
    private static final String[][] EDITABLE = {{"leasedArea", "㎡"}, {"useArea", "㎡"}, {"rent", "元/月"}, {"decoration", "万元"}};
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    static void register(StubServer s) {
        Db db = s.db;
        s.on("business_home_data.do", Routes.list(s, "businessFigures", "deptId"));
        s.on("parternerStore_getStoreInfo.do", req -> {
            JSONObject info = storeInfo(db, req.body.get("storeId"));
            return info == null ? StubServer.fail("门店不存在") : StubServer.ok(Collections.singletonList(info));
        });
        s.on("req_modify_storeInfo.do", req -> {
            JSONObject info = storeInfo(db, req.body.get("storeId"));
            if (info == null)
                return StubServer.fail("门店不存在");
            if (info.getIntValue("requestStatus") == 1)
                return StubServer.fail("门店信息修改审核中");
            JSONObject changes = new JSONObject();
            StringBuilder text = new StringBuilder();
            for (String[] field : EDITABLE) {
                Matcher m = NUMBER.matcher(String.valueOf(req.body.get(field[0] + "String")));
                if (!m.find())
                    return StubServer.fail("请填写正确的数值");
                double value = Double.parseDouble(m.group());
                if (value != info.getDoubleValue(field[0])) {
                    changes.put(field[0], value);
                    text.append(" ").append(m.group()).append(field[1]);
                }
            }
            if (changes.isEmpty())
                return StubServer.fail("门店信息未修改");
            JSONObject change = db.insert("storeInfoChange", new JSONObject().fluentPut("id", Routes.nextId(db, "storeInfoChange", 19900))
                    .fluentPut("storeId", info.get("storeId")).fluentPut("changes", changes).fluentPut("state", 0));
            db.insert("message", new JSONObject().fluentPut("id", Routes.nextId(db, "message", 19900))
                    .fluentPut("accountId", db.first("dept", "id", info.get("storeId")).get("orgAccountId"))
                    .fluentPut("type", 21).fluentPut("confirm", 1).fluentPut("tableId", change.get("id")).fluentPut("isRead", 1)
                    .fluentPut("sendName", info.get("storeName")).fluentPut("mesContent", "申请修改门店信息：" + text.toString().trim())
                    .fluentPut("url", "message/storeInfo.jsp?id=" + change.get("id")));
            return StubServer.ok(null).fluentPut("message", "修改申请已提交");
        });
        s.on("getPartnerMessageList.do", req -> {
            List<JSONObject> found = db.find("message", req.body, "partnerId", "accountId");
            found.sort(Comparator.comparing((JSONObject m) -> m.getString("createTimeStr")).reversed());
            List<JSONObject> rows = new ArrayList<>();
            Map<Integer, JSONObject> grouped = new HashMap<>();
            int unread = 0;
            for (JSONObject m : found) {
                int count = m.getIntValue("isRead") == 2 ? 0 : 1;
                unread += count;
                JSONObject group = grouped.get(m.getIntValue("type"));
                if (group != null) {
                    group.put("unReadCount", group.getIntValue("unReadCount") + count);
                    continue;
                }
                JSONObject row = MessageRoutes.web(s, m, "url").fluentPut("unReadCount", count);
                if (m.getIntValue("type") == 12 || m.getIntValue("type") == 13)
                    grouped.put(m.getIntValue("type"), row);
                rows.add(row);
            }
            return StubServer.ok(Db.page(rows, req.body), new JSONObject().fluentPut("unreadCount", unread));
        });
        s.on("notice_getNoticeList.do", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject n : db.rows("notice"))
                rows.add(MessageRoutes.web(s, n, "url"));
            rows.sort(Comparator.comparing((JSONObject n) -> n.getString("createTimeStr")).reversed());
            return StubServer.ok(Db.page(rows, req.body));
        });
        s.on("parternerFeedback_findSuggestionTypeList.do", Routes.list(s, "suggestionType"));
        s.on("parternerFeedback_findFeedbackList.do", req -> {
            List<JSONObject> rows = db.find("feedback", req.body, "deptId", "type");
            rows.sort(Comparator.comparing((JSONObject f) -> f.getString("createTime")).reversed());
            return StubServer.ok(Db.page(rows, req.body));
        });
        s.on("parternerFeedback_commit.do", req -> {
            JSONObject b = req.body;
            if (Routes.empty(b.getString("title")) || Routes.empty(b.getString("content")))
                return StubServer.fail("请填写标题和内容");
            if (b.getIntValue("type") == 1 && Routes.empty(b.getString("complaintTime")))
                return StubServer.fail("请选择投诉时间");
            int id = Routes.nextId(db, "feedback", 19900);
            JSONObject row = Routes.copy(b).fluentPut("id", id).fluentPut("feedbackId", id)
                    .fluentPut("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            for (JSONObject a : db.rows("accounts")) {
                if (a.getJSONObject("userBean") != null && String.valueOf(b.get("parternerId")).equals(a.getJSONObject("userBean").getString("id")))
                    row.put("parternerName", a.getJSONObject("userBean").get("realName"));
            }
            db.insert("feedback", row);
            return StubServer.ok(null).fluentPut("message", "提交成功");
        });
        s.on("wallet_info.do", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject w : db.find("wallet", req.body, "storeId"))
                rows.add(Routes.copy(w).fluentPut("balance", money(sum(income(db, w.get("id"), null), null))));
            return StubServer.ok(rows);
        });
        s.on("wallet_withdraw.do", req -> {
            if (db.first("wallet", "id", req.body.get("walletId")) == null)
                return StubServer.fail("钱包不存在");
            LocalDate end = settledBy(req.body.getString("endTime"));
            return StubServer.ok(Collections.singletonList(withdrawal(income(db, req.body.get("walletId"), end), end)));
        });
        s.on("wallet_transfer.do", req -> {
            JSONObject b = req.body;
            JSONObject wallet = db.first("wallet", "id", b.get("walletId"));
            if (wallet == null)
                return StubServer.fail("钱包不存在");
            JSONObject account = db.first("accounts", "account", wallet.get("account"));
            if (account == null || Routes.empty(b.getString("passwd")) || !b.getString("passwd").equals(account.getString("payPassword")))
                return StubServer.fail("支付密码错误");
            LocalDate end = settledBy(b.getString("endTime"));
            List<JSONObject> rows = income(db, b.get("walletId"), end);
            double available = sum(rows, null);
            if (!(b.getDoubleValue("money") > 0) || Math.abs(b.getDoubleValue("money") - available) > 0.001)
                return StubServer.fail("提现金额与可提现金额不符");
            for (JSONObject r : rows)
                r.put("withdrawn", true);
            db.insert("walletBill", new JSONObject().fluentPut("id", Routes.nextId(db, "walletBill", 19900)).fluentPut("walletId", wallet.get("id"))
                    .fluentPut("type", "提现").fluentPut("money", money(available)).fluentPut("endTime", end.toString()));
            return StubServer.ok(Collections.singletonList(withdrawal(rows, end))).fluentPut("message", "提现成功");
        });
    }

    /** The store's information: its storeInfo row under its dept row (where approved changes land), amounts with units. */
    private static JSONObject storeInfo(Db db, Object storeId) {
        JSONObject dept = db.first("dept", "id", storeId);
        JSONObject base = db.first("storeInfo", "storeId", storeId);
        if (dept == null || base == null)
            return null;
        JSONObject info = Routes.copy(base);
        info.putAll(dept);
        info.put("id", storeId);
        info.put("deptId", storeId);
        info.put("storeName", dept.get("dName"));
        for (String[] field : EDITABLE)
            info.put(field[0] + "String", new BigDecimal(info.getString(field[0])).stripTrailingZeros().toPlainString() + field[1]);
        info.put("requestStatus", db.find("storeInfoChange", new JSONObject().fluentPut("storeId", storeId).fluentPut("state", 0),
                "storeId", "state").isEmpty() ? 0 : 1);
        return info;
    }

    /** Income may be taken out two days after it came in: the last day that counts, up to endTime. */
    private static LocalDate settledBy(String endTime) {
        LocalDate settled = LocalDate.now().minusDays(2);
        return Routes.empty(endTime) || LocalDate.parse(endTime).isAfter(settled) ? settled : LocalDate.parse(endTime);
    }

    /** The wallet's income not yet taken out, up to the day end (null: all). */
    private static List<JSONObject> income(Db db, Object walletId, LocalDate end) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : db.find("walletIncome", new JSONObject().fluentPut("walletId", walletId), "walletId")) {
            if (!r.getBooleanValue("withdrawn") && (end == null || !day(r).isAfter(end)))
                rows.add(r);
        }
        return rows;
    }

    private static LocalDate day(JSONObject income) {
        return LocalDate.parse(income.getString("date"));
    }

    /** The sum of the rows' amounts, of one channel or (null) all. */
    private static double sum(List<JSONObject> rows, String channel) {
        double total = 0;
        for (JSONObject r : rows) {
            if (channel == null || channel.equals(r.getString("channel")))
                total += r.getDoubleValue("amount");
        }
        return total;
    }

    /** What a withdrawal of the rows pays out: by channel, the roaming part and its 1% fee, the days it spans. */
    private static JSONObject withdrawal(List<JSONObject> rows, LocalDate end) {
        LocalDate start = end;
        for (JSONObject r : rows)
            start = day(r).isBefore(start) ? day(r) : start;
        double roam = sum(rows, "roam");
        return new JSONObject().fluentPut("pickup", money(sum(rows, null))).fluentPut("alipay", money(sum(rows, "alipay")))
                .fluentPut("wxpayAndRoam", money(sum(rows, "wxpay") + roam)).fluentPut("roam", money(roam))
                .fluentPut("fee", money(roam * 0.01)).fluentPut("startDate", start.toString()).fluentPut("endDate", end.toString())
                .fluentPut("days", rows.isEmpty() ? "0" : String.valueOf(ChronoUnit.DAYS.between(start, end) + 1));
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

}
