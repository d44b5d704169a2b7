package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * CRM (crm_call.do): monthly targets and achievement, butlers' bonuses, the store bonus pool and cash awards,
 * leaderboards, and the members butlers keep. A deptId stands for a store, the stores of a region (orgId), or
 * for any other id the whole group. Seed rows are dated by their createTime, a day or a month (its first day).
 */
final class CrmRoutes {
    private static final String[] CASH_TYPES = {"", "蓝海日充值排名奖励", "大额充值奖励", "饮品销售排名奖励"};
    private static final String POOL_SHARE = "奖金池分配";
    private final StubServer s;

    private CrmRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        new CrmRoutes(s).routes();
    }

    private void routes() {
        // 目标与达成
        on("/v1/data/store_month_target_achieve", req -> StubServer.ok(Collections.singletonList(achieve(req.get("deptId"), req.getString("dateStr")))));
        on("/v1/data/page_store_target_achieve", req -> {
            List<JSONObject> targets = s.db.find("crmTarget", req, "deptId");
            targets.sort((a, b) -> b.getString("dateStr").compareTo(a.getString("dateStr")));
            Map<String, JSONArray> years = new LinkedHashMap<>();
            for (JSONObject t : targets) {
                String month = t.getString("dateStr");
                years.computeIfAbsent(month.substring(0, 4), y -> new JSONArray())
                        .add(achieve(req.get("deptId"), month).fluentPut("year", month.substring(0, 4)).fluentPut("month", month.substring(5)));
            }
            return StubServer.ok(new ArrayList<>(years.values()));
        });
        on("/v1/data/setup_target", req -> {
            String month = req.getString("month");
            double target = number(req.getString("target"));
            if (month == null || !month.matches("\\d{4}-\\d{2}") || month.compareTo(month(0)) < 0)
                return StubServer.fail("请选择本月或以后的月份");
            if (!(target > 0))
                return StubServer.fail("目标金额格式不正确");
            JSONObject q = new JSONObject().fluentPut("deptId", req.get("deptId")).fluentPut("dateStr", month);
            List<JSONObject> old = s.db.find("crmTarget", q, "deptId", "dateStr");
            if (old.isEmpty())
                s.db.insert("crmTarget", q.fluentPut("target", target).fluentPut("creator", req.get("userId")).fluentPut("createTime", System.currentTimeMillis()));
            else
                old.get(0).fluentPut("target", target).fluentPut("creator", req.get("userId"));
            return StubServer.ok(null);
        });
        on("/v1/home/home_data", req -> {
            List<JSONObject> cash = cash(scoped("crmBonus", req));
            return StubServer.ok(Collections.singletonList(new JSONObject().fluentPut("bonus", sum(scoped("crmBonus", req))).fluentPut("pool", sum(scoped("crmPool", req)))
                    .fluentPut("cash", sum(cash)).fluentPut("cashRed", cash.size()).fluentPut("maintainRed", requests(req.get("deptId"), 0).size())));
        });

        // 奖励：管家奖励流水、奖金池、现金奖励
        on("/v1/butler/list_by_barid", req -> StubServer.ok(scoped("crmButler", req.get("deptId"), null)));
        on("/v1/bonus/rank_of_butler", req -> {
            List<JSONObject> ranking = butlerTotals(req);
            for (int i = 0; i < ranking.size(); i++) {
                if (ranking.get(i).getString("butlerId").equals(req.getString("userId")))
                    return StubServer.ok(Collections.singletonList(new JSONObject().fluentPut("bonusMoney", ranking.get(i).get("totalBonus")).fluentPut("rank", i + 1)));
            }
            return StubServer.fail("管家不存在");
        });
        on("/v1/bonus/butler_bonus_list", req -> paged(newest(s.db.find("crmBonus", new JSONObject().fluentPut("butlerId", req.get("userId"))
                .fluentPut("dateStr", req.get("dateStr")), "butlerId", "dateStr")), req));
        on("/v1/bonus/bonus_flow_total", req -> total(scoped("crmBonus", req)));
        on("/v1/bonus/bonus_flow", req -> paged(newest(scoped("crmBonus", req)), req));
        on("/v1/bonus/bonus_pool_list", req -> paged(newest(scoped("crmPool", req)), req));
        on("/v1/bonus/cash_bonus_total", req -> total(cash(scoped("crmBonus", req))));
        on("/v1/bonus/page_cash_bonus_list", req -> paged(newest(cash(scoped("crmBonus", req))), req));
        on("/v1/bonus/bonus_pool", req -> {
            JSONObject a = achieve(req.get("deptId"), req.getString("dateStr"));
            return StubServer.ok(Collections.singletonList(a.fluentPut("bonusMoney", sum(scoped("crmPool", req))).fluentPut("done", String.format(Locale.ROOT, "%.2f%%", done(a)))));
        });
        on("/v1/bonus/bonus_distribute_history", req -> {
            List<JSONObject> shares = scoped("crmDistribute", req);
            if (shares.isEmpty()) {
                for (JSONObject b : scoped("crmButler", req.get("deptId"), null))
                    shares.add(new JSONObject().fluentPut("butlerId", b.get("staffId")).fluentPut("name", b.get("name")).fluentPut("hours", 0).fluentPut("bonusMoney", 0));
            }
            return StubServer.ok(shares);
        });
        on("/v1/bonus/bonus_distribute", req -> {
            JSONObject data = JSON.parseObject(req.getString("data"));
            String month = data.getString("dateStr");
            Object deptId = req.get("deptId");
            if (done(achieve(deptId, month)) < 100)
                return StubServer.fail("本月目标未完成，奖金池不可分配");
            double money = 0;
            int hours = 0;
            for (JSONObject share : data.getJSONArray("data").toJavaList(JSONObject.class)) {
                if (s.db.first("crmButler", "staffId", share.get("butlerId")) == null)
                    return StubServer.fail("管家不存在");
                money += share.getDoubleValue("bonusMoney");
                hours += share.getIntValue("hours");
            }
            if (hours <= 0)
                return StubServer.fail("请填写工时");
            if (Math.abs(money - sum(scoped("crmPool", deptId, month))) > 0.05)
                return StubServer.fail("分配金额与奖金池不符");
            s.db.rows("crmDistribute").removeAll(scoped("crmDistribute", deptId, month));
            for (JSONObject b : scoped("crmBonus", deptId, month)) {
                if (POOL_SHARE.equals(b.getString("BonusTypeName")))
                    s.db.rows("crmBonus").remove(b);
            }
            for (JSONObject share : data.getJSONArray("data").toJavaList(JSONObject.class)) {
                JSONObject butler = s.db.first("crmButler", "staffId", share.get("butlerId"));
                JSONObject row = new JSONObject().fluentPut("deptId", butler.get("deptId")).fluentPut("dateStr", month).fluentPut("butlerId", butler.get("staffId"))
                        .fluentPut("name", butler.get("name")).fluentPut("bonusMoney", share.getDoubleValue("bonusMoney")).fluentPut("createTime", System.currentTimeMillis());
                s.db.insert("crmDistribute", ((JSONObject) row.clone()).fluentPut("hours", share.getIntValue("hours")));
                if (share.getDoubleValue("bonusMoney") > 0)
                    s.db.insert("crmBonus", row.fluentPut("BonusTypeName", POOL_SHARE).fluentPut("content", share.getIntValue("hours") + "小时"));
            }
            return StubServer.ok(null);
        });
        on("/v1/bonus/add_cash_bonus", req -> {
            List<JSONObject> butlers = new ArrayList<>();
            for (String id : String.valueOf(req.getString("butlerIdStr")).split(",")) {
                JSONObject butler = s.db.first("crmButler", "staffId", id);
                if (butler != null)
                    butlers.add(butler);
            }
            int type = req.getIntValue("bonusType");
            double money = number(req.getString("bonusMoney"));
            if (butlers.isEmpty())
                return StubServer.fail("请选择管家");
            if (type < 1 || type >= CASH_TYPES.length)
                return StubServer.fail("请选择奖励类型");
            if (!(money > 0))
                return StubServer.fail("金额格式不正确");
            for (JSONObject b : butlers) {
                s.db.insert("crmBonus", new JSONObject().fluentPut("deptId", b.get("deptId")).fluentPut("butlerId", b.get("staffId")).fluentPut("name", b.get("name"))
                        .fluentPut("dateStr", month(0)).fluentPut("createTime", System.currentTimeMillis()).fluentPut("cash", 1).fluentPut("bonusType", type)
                        .fluentPut("BonusTypeName", CASH_TYPES[type]).fluentPut("bonusMoney", money));
            }
            return StubServer.ok(null);
        });

        // 排行榜
        on("/v1/bonus/rank", req -> {
            Set<String> scope = stores(req.get("deptId"));
            double own = sum(scoped("crmBonus", req));
            int rank = 1;
            for (JSONObject d : s.db.rows("dept")) {
                if (!scope.contains(d.getString("id")) && sum(scoped("crmBonus", d.get("id"), req.getString("dateStr"))) > own)
                    rank++;
            }
            return StubServer.ok(Collections.singletonList(new JSONObject().fluentPut("bonusMoney", own).fluentPut("rank", rank)));
        });
        on("/v1/rank/rank_recharge", req -> StubServer.ok(members(scoped("crmRecharge", req), "totalRecharge")));
        on("/v1/rank/rank_con", req -> StubServer.ok(members(scoped("crmConsume", req), "totalCon")));
        on("/v1/rank/rank_bonus", req -> {
            List<JSONObject> ranking = butlerTotals(req);
            ranking.removeIf(b -> b.getDoubleValue("totalBonus") <= 0);
            return StubServer.ok(ranking);
        });

        // 管家维护的会员
        on("/v1/butler/store_butler_member_list", req -> {
            List<JSONObject> kept = new ArrayList<>();
            for (JSONObject m : scoped("crmMember", req.get("deptId"), null)) {
                if (m.get("butlerId") != null)
                    kept.add(member(m));
            }
            return paged(kept, req);
        });
        on("/v1/butler/undeal_req_count", req -> StubServer.ok(Collections.singletonList(requests(req.get("deptId"), 0).size())));
        on("/v1/butler/page_butler_member_req_list", req -> paged(newest(requests(req.get("deptId"), req.getIntValue("state"))), req));
        on("/v1/butler/butler_member_req_audit", req -> {
            JSONObject r = s.db.first("crmReq", "id", req.get("id"));
            int agree = req.getIntValue("agree");
            if (r == null || r.getIntValue("state") != 0)
                return StubServer.fail("该申请已处理");
            if (agree != 1 && agree != 2)
                return StubServer.fail("请选择同意或拒绝");
            r.fluentPut("state", 1).fluentPut("agree", agree).fluentPut("reason", req.get("reason")).fluentPut("auditor", req.get("userId"));
            if (agree == 1)
                s.db.update("crmMember", "uniqueId", new JSONObject().fluentPut("uniqueId", r.get("uniqueid")).fluentPut("butlerId", r.get("butlerId")));
            return StubServer.ok(null);
        });
        on("/v1/butler/page_member_maintain_list", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : newest(scoped("crmMaintain", req.get("deptId"), null))) {
                JSONObject row = (JSONObject) r.clone();
                for (int i = 1; i <= 5; i++) {
                    if (row.get("maintainImge" + i) != null)
                        row.put("maintainImge" + i, s.base() + "files/" + row.get("maintainImge" + i));
                }
                rows.add(row);
            }
            return paged(rows, req);
        });
        Handler memberInfo = req -> {
            JSONObject m = findMember(req);
            return m == null ? StubServer.fail("会员不存在") : StubServer.ok(Collections.singletonList(member(m).fluentPut("memName", m.get("memberName"))));
        };
        on("/v1/member_info/mem_base_info", memberInfo);
        on("/v1/member_info/goods_statistics", memberInfo);
        on("/v1/member_info/net_statistics", memberInfo);
        on("/v1/member_info/recharge_statistics", req -> {
            JSONObject m = findMember(req);
            if (m == null)
                return StubServer.fail("会员不存在");
            String[] labels = {"100元以下", "100-300元", "300元以上"};
            int[] counts = new int[labels.length];
            double min = Double.MAX_VALUE, max = 0, total = 0;
            int coupons = 0;
            List<JSONObject> recharges = s.db.find("crmRecharge", m, "uniqueId");
            for (JSONObject r : recharges) {
                double money = r.getDoubleValue("money");
                min = Math.min(min, money);
                max = Math.max(max, money);
                total += money;
                coupons += r.getIntValue("coupon");
                counts[money < 100 ? 0 : money <= 300 ? 1 : 2]++;
            }
            JSONObject names = new JSONObject(), numbers = new JSONObject();
            for (int i = 0; i < labels.length; i++) {
                names.put("column" + (i + 1), labels[i]);
                numbers.put("column" + (i + 1), counts[i]);
            }
            boolean none = recharges.isEmpty();
            return StubServer.ok(Collections.singletonList(new JSONObject().fluentPut("avgRecharge", none ? 0 : total / recharges.size()).fluentPut("minRecharge", none ? 0 : min)
                    .fluentPut("maxRecharge", max).fluentPut("rechargeCouponUse", coupons + "次")
                    .fluentPut("rechargeBehaviorStatistics1VOListList", Collections.singletonList(names))
                    .fluentPut("rechargeBehaviorStatistics2VOListList", Collections.singletonList(numbers))));
        });
        on("/v1/member_info/daily_con_statistics", req -> {
            JSONObject m = findMember(req);
            if (m == null)
                return StubServer.fail("会员不存在");
            List<JSONObject> days = new ArrayList<>();
            SimpleDateFormat day = new SimpleDateFormat("MM-dd");
            for (int back = req.getIntValue("amount") - 1; back >= 0; back--) {
                String date = day.format(new Date(dayStart(back)));
                double net = 0, goods = 0;
                for (JSONObject c : s.db.find("crmConsume", m, "uniqueId")) {
                    if (date.equals(day.format(new Date(c.getLongValue("createTime"))))) {
                        net += c.getDoubleValue("netCon");
                        goods += c.getDoubleValue("goodsCon");
                    }
                }
                days.add(new JSONObject().fluentPut("date", date).fluentPut("netCon", net).fluentPut("goodsCon", goods).fluentPut("totalCon", net + goods));
            }
            return StubServer.ok(days);
        });
    }

    /** Target and achievement of the month: the target set for deptId itself, the sales of its stores. */
    private JSONObject achieve(Object deptId, String month) {
        double recharge = 0, sell = 0;
        for (JSONObject r : scoped("crmSales", deptId, month)) {
            recharge += r.getDoubleValue("rechargeAchieve");
            sell += r.getDoubleValue("sellAchieve");
        }
        JSONObject row = new JSONObject().fluentPut("storeId", deptId).fluentPut("targetMon", month).fluentPut("achieve", recharge + sell)
                .fluentPut("rechargeAchieve", recharge).fluentPut("sellAchieve", sell);
        for (JSONObject t : s.db.find("crmTarget", new JSONObject().fluentPut("deptId", deptId).fluentPut("dateStr", month), "deptId", "dateStr"))
            row.fluentPut("target", t.get("target")).fluentPut("creator", t.get("creator")).fluentPut("createTime", t.get("createTime"));
        return row;
    }

    /** Percent of the target achieved; 0 without a target. */
    private static double done(JSONObject achieve) {
        double target = achieve.getDoubleValue("target");
        return target > 0 ? achieve.getDoubleValue("achieve") * 100 / target : 0;
    }

    /** The stores a deptId stands for. */
    private Set<String> stores(Object deptId) {
        Set<String> ids = new HashSet<>();
        for (JSONObject d : s.db.rows("dept")) {
            if (String.valueOf(deptId).equals(d.getString("id")) || String.valueOf(deptId).equals(d.getString("orgId")))
                ids.add(d.getString("id"));
        }
        if (ids.isEmpty()) {
            for (JSONObject d : s.db.rows("dept"))
                ids.add(d.getString("id"));
        }
        return ids;
    }

    /** The rows of table of the stores deptId stands for, of the month when one is given. */
    private List<JSONObject> scoped(String table, Object deptId, String month) {
        Set<String> stores = stores(deptId);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : s.db.rows(table)) {
            if (stores.contains(r.getString("deptId")) && (month == null || month.equals(r.getString("dateStr"))))
                found.add(r);
        }
        return found;
    }

    /** scoped by the request's deptId and month (dateStr, or date for the leaderboards). */
    private List<JSONObject> scoped(String table, JSONObject req) {
        return scoped(table, req.get("deptId"), req.getString(req.containsKey("date") ? "date" : "dateStr"));
    }

    private List<JSONObject> requests(Object deptId, int state) {
        List<JSONObject> found = scoped("crmReq", deptId, null);
        found.removeIf(r -> r.getIntValue("state") != state);
        return found;
    }

    private JSONObject findMember(JSONObject req) {
        for (JSONObject m : s.db.find("crmMember", req, "uniqueId", "netId")) {
            if (req.get("deptId") == null || stores(req.get("deptId")).contains(m.getString("deptId")))
                return m;
        }
        return null;
    }

    /** A member as the lists show it: butler's name, consumption in the last seven days and this month. */
    private JSONObject member(JSONObject m) {
        double week = 0, month = 0;
        for (JSONObject c : s.db.find("crmConsume", m, "uniqueId")) {
            double con = c.getDoubleValue("netCon") + c.getDoubleValue("goodsCon");
            week += c.getLongValue("createTime") >= dayStart(6) ? con : 0;
            month += month(0).equals(c.getString("dateStr")) ? con : 0;
        }
        JSONObject butler = s.db.first("crmButler", "staffId", m.get("butlerId"));
        return ((JSONObject) m.clone()).fluentPut("butlerName", butler == null ? null : butler.get("name"))
                .fluentPut("totalConThisWeek", week).fluentPut("totalConThisMonth", month);
    }

    /** Members' recharge and consumption totals over rows, highest key first. */
    private List<JSONObject> members(List<JSONObject> rows, String key) {
        Map<String, JSONObject> totals = new LinkedHashMap<>();
        for (JSONObject r : rows) {
            JSONObject m = s.db.first("crmMember", "uniqueId", r.get("uniqueId"));
            JSONObject t = totals.computeIfAbsent(r.getString("uniqueId"), u -> new JSONObject().fluentPut("uniqueId", u).fluentPut("memberName", m.get("memberName")));
            double net = r.getDoubleValue("netCon"), goods = r.getDoubleValue("goodsCon");
            t.fluentPut("totalRecharge", t.getDoubleValue("totalRecharge") + r.getDoubleValue("money")).fluentPut("netCon", t.getDoubleValue("netCon") + net)
                    .fluentPut("goodsCon", t.getDoubleValue("goodsCon") + goods).fluentPut("totalCon", t.getDoubleValue("totalCon") + net + goods);
        }
        List<JSONObject> ranking = new ArrayList<>(totals.values());
        ranking.sort((a, b) -> Double.compare(b.getDoubleValue(key), a.getDoubleValue(key)));
        return ranking;
    }

    /** The butlers of the request's stores with their bonuses of its month, highest first. */
    private List<JSONObject> butlerTotals(JSONObject req) {
        List<JSONObject> ranking = new ArrayList<>();
        for (JSONObject b : scoped("crmButler", req.get("deptId"), null)) {
            double total = 0;
            for (JSONObject bonus : scoped("crmBonus", req))
                total += b.getString("staffId").equals(bonus.getString("butlerId")) ? bonus.getDoubleValue("bonusMoney") : 0;
            ranking.add(new JSONObject().fluentPut("butlerId", b.get("staffId")).fluentPut("butlerName", b.get("name")).fluentPut("totalBonus", total));
        }
        ranking.sort((a, b) -> Double.compare(b.getDoubleValue("totalBonus"), a.getDoubleValue("totalBonus")));
        return ranking;
    }

    private static List<JSONObject> cash(List<JSONObject> bonuses) {
        bonuses.removeIf(b -> b.getIntValue("cash") != 1);
        return bonuses;
    }

    private static double sum(List<JSONObject> rows) {
        double sum = 0;
        for (JSONObject r : rows)
            sum += r.getDoubleValue("bonusMoney");
        return sum;
    }

    private static JSONObject total(List<JSONObject> rows) {
        return StubServer.ok(Collections.singletonList(new JSONObject().fluentPut("bonusMoney", sum(rows))));
    }

    private static List<JSONObject> newest(List<JSONObject> rows) {
        rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return rows;
    }

    /** One page (pageNo or pageNum, from 1) of rows, as {list, pageNum}. */
    private static JSONObject paged(List<JSONObject> rows, JSONObject req) {
        int page = Math.max(1, req.getIntValue(req.containsKey("pageNum") ? "pageNum" : "pageNo"));
        long size = req.get("pageSize") == null ? rows.size() : req.getLongValue("pageSize");
        int from = (int) Math.min(rows.size(), (page - 1) * size);
        List<JSONObject> list = rows.subList(from, (int) Math.min(rows.size(), from + size));
        return StubServer.ok(Collections.singletonList(new JSONObject().fluentPut("list", list).fluentPut("pageNum", req.get("pageNum"))));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** yyyy-MM of back months ago. */
    private static String month(int back) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -back);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    /** The start of the day back days ago. */
    private static long dayStart(int back) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -back);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Gives seed rows dated by a day or a month (createTime yyyy-MM-dd / yyyy-MM) their createTime (10:00 that day, or the month's first) and month (dateStr). */
    private void dateSeeds() {
        for (String table : new String[]{"crmTarget", "crmSales", "crmPool", "crmBonus", "crmDistribute", "crmRecharge", "crmConsume", "crmReq", "crmMaintain"}) {
            for (JSONObject r : s.db.rows(table)) {
                if (!(r.get("createTime") instanceof String))
                    continue;
                String date = r.getString("createTime");
                LocalDate day = date.length() == 7 ? YearMonth.parse(date).atDay(1) : LocalDate.parse(date);
                r.fluentPut("createTime", day.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()).fluentPut("dateStr", date.substring(0, 7));
            }
        }
    }

    /** Registers a CRM path; its handler sees the request's JSON, with the seeds dated first. */
    private void on(String path, Handler handler) {
        s.on("crm:" + path, req -> {
            dateSeeds();
            return handler.handle(req.body);
        });
    }

    private interface Handler {
        JSONObject handle(JSONObject req) throws Exception;
    }
}
