package backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Store staff (table users): the staff of a store, skills, new members, edits and move requests (晋升/调岗/离职/黑名单). */
final class StaffRoutes {
    private static final Map<Integer, String> JOBS = new HashMap<>();
    private static final String[] MARITAL = {"未婚", "已婚", "离异", "丧偶"};
    private static final String[] MOVES = {"晋升", "调岗", "离职", "黑名单"};

    static {
        String[] names = {"店长", "收银员", "主管", "服务员", null, null, "培训师", "实习生"};
        for (int i = 0; i < names.length; i++)
            JOBS.put(i + 3, names[i]);
    }

    static void register(StubServer s) {
        s.on("findUserListById.do", req -> {
            JSONObject dept = store(s, req.body.get("id"));
            if (dept == null)
                return StubServer.fail("门店不存在");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : s.db.find("users", new JSONObject().fluentPut("departmentId", dept.get("id")), "departmentId")) {
                JSONObject r = (JSONObject) u.clone();
                // 照片存的是相对路径时返回完整地址
                if (r.getString("photo") != null && r.getString("photo").startsWith("files/"))
                    r.put("photo", s.base() + r.getString("photo"));
                rows.add(r);
            }
            return StubServer.ok(rows);
        });
        s.on("getAllSkillTerm.do", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : s.db.rows("skillTerm")) {
                JSONObject q = new JSONObject().fluentPut("userId", req.body.get("userId")).fluentPut("skillTermId", t.get("id"));
                List<JSONObject> had = s.db.find("peopleSkill", q, "userId", "skillTermId");
                rows.add(new JSONObject().fluentPut("skillTermId", t.get("id")).fluentPut("skillName", t.get("skillName"))
                        .fluentPut("intTag", t.get("intTag")).fluentPut("peopleSkillId", had.isEmpty() ? 0 : had.get(0).get("id")));
            }
            return StubServer.ok(rows);
        });
        s.on("addUserInfo.do", req -> {
            JSONObject u = (JSONObject) req.body.clone();
            if (!s.db.find("users", u, "idCardNum").isEmpty())
                return StubServer.fail("该身份证号已登记");
            JSONObject dept = s.db.first("dept", "id", u.get("departmentId"));
            if (dept == null)
                return StubServer.fail("门店不存在");
            u.put("departmentName", dept.get("dName"));
            JSONObject org = s.db.first("org", "id", u.get("orgId"));
            if (org != null)
                u.put("orgName", org.get("orgName"));
            u.put("storeId", dept.get("id"));
            u.put("star", 1);
            u.put("workStatus", "在职");
            for (JSONObject m : s.db.find("users", new JSONObject().fluentPut("departmentId", dept.get("id")).fluentPut("job", 3), "departmentId", "job"))
                u.put("deptUserId", m.get("id"));
            for (JSONObject a : s.db.find("accounts", new JSONObject().fluentPut("userIdentity", 1).fluentPut("regionId", dept.get("orgId")), "userIdentity", "regionId"))
                u.put("orgUserId", a.getJSONObject("userBean").get("id"));
            derive(u);
            u.put("id", Routes.nextId(s.db, "users", 11000));
            JSONObject row = s.db.insert("users", u);
            row.put("jobNo", "S" + row.get("id"));
            return StubServer.ok(null, row);
        });
        s.on("peopleHistory_add.do", req -> {
            JSONObject h = (JSONObject) req.body.clone();
            JSONObject per = s.db.first("users", "id", h.get("perId"));
            if (per == null)
                return StubServer.fail("员工不存在");
            for (JSONObject p : s.db.find("peopleHistory", h, "perId")) {
                if (p.getIntValue("tranState") == 0)
                    return StubServer.fail("该员工已有待审批的异动申请");
            }
            h.putIfAbsent("oldJob", per.get("job"));
            h.put("perName", per.get("realName"));
            h.put("stateName", MOVES[h.getIntValue("state") - 1]);
            h.put("oldStorName", dName(s, h.get("oldStor")));
            h.put("newStorName", dName(s, h.get("newStor")));
            h.put("oldJobName", JOBS.get(h.getInteger("oldJob")));
            h.put("newJobName", JOBS.get(h.getInteger("newJob")));
            h.put("sponsorsName", userName(s, h.get("sponsors")));
            h.put("tranState", 0);
            h.put("moveDateStr", LocalDate.now().toString());
            h.put("id", Routes.nextId(s.db, "peopleHistory", 11000));
            // the request waits in the region manager's inbox (message types 1-4 are the kinds of move)
            s.db.insert("message", new JSONObject().fluentPut("accountId", s.db.first("dept", "id", per.get("departmentId")).get("orgAccountId"))
                    .fluentPut("type", h.get("state")).fluentPut("confirm", 1).fluentPut("tableId", h.get("id")).fluentPut("isRead", 1)
                    .fluentPut("sendName", h.get("sponsorsName")).fluentPut("mesContent", "申请" + h.get("stateName") + " " + h.get("perName"))
                    .fluentPut("url", "message/transfer.jsp?id=" + h.get("id")));
            return StubServer.ok(null, s.db.insert("peopleHistory", h));
        });
    }

    /**
     * Applies a user's changes (updateUserInfo.do) to their record when they are a store's staff; returns 1 if
     * so. Skills come as skillTermsId and their names are stored as skillTerms; codes and dates as derive() says.
     */
    static int update(StubServer s, JSONObject changes) {
        JSONObject u = (JSONObject) changes.clone();
        JSONObject row = s.db.first("users", "id", u.get("id"));
        if (row == null)
            return 0;
        u.remove("skillTerms");
        if (u.getString("skillTermsId") != null) {
            s.db.rows("peopleSkill").removeIf(p -> String.valueOf(row.get("id")).equals(String.valueOf(p.get("userId"))));
            List<String> names = new ArrayList<>();
            for (String id : u.getString("skillTermsId").split(",")) {
                JSONObject term = s.db.first("skillTerm", "id", id);
                s.db.insert("peopleSkill", new JSONObject().fluentPut("id", Routes.nextId(s.db, "peopleSkill", 11000)).fluentPut("userId", row.get("id")).fluentPut("skillTermId", term.get("id")));
                names.add(term.getString("skillName"));
            }
            u.put("skillTerms", String.join("、", names));
        }
        derive(u);
        row.putAll(u);
        return 1;
    }

    /**
     * Applies an agreed move to the person's record: a promotion (state 1) their job and star, a transfer (2) their
     * store, a resignation (3) or blacklisting (4) their work status.
     */
    static void apply(StubServer s, JSONObject move) {
        JSONObject person = s.db.first("users", "id", move.get("perId"));
        int state = move.getIntValue("state");
        if (person == null)
            return;
        if (state == 1) {
            person.put("job", move.get("newJob"));
            person.put("jobName", JOBS.get(move.getInteger("newJob")));
            person.put("star", move.get("newStar"));
        } else if (state == 2) {
            person.put("departmentId", move.get("newStor"));
        } else {
            person.put("workStatus", MOVES[state - 1]);
        }
    }

        /** The store an account runs (dept.accountId), or the store of a partner's account. */
    private static JSONObject store(StubServer s, Object accountId) {
        JSONObject dept = s.db.first("dept", "accountId", accountId);
        JSONObject account = s.db.first("accounts", "accountId", accountId);
        if (dept == null && account != null)
            dept = s.db.first("dept", "id", account.getJSONObject("userBean").get("departmentId"));
        return dept;
    }

    private static Object dName(StubServer s, Object deptId) {
        JSONObject dept = s.db.first("dept", "id", deptId);
        return dept == null ? null : dept.get("dName");
    }

    private static Object userName(StubServer s, Object userId) {
        JSONObject staff = s.db.first("users", "id", userId);
        if (staff != null)
            return staff.get("realName");
        for (JSONObject a : s.db.rows("accounts")) {
            if (String.valueOf(userId).equals(String.valueOf(a.getJSONObject("userBean").get("id"))))
                return a.getJSONObject("userBean").get("realName");
        }
        return null;
    }

    /** 由代码和日期得出的字段：岗位名、婚姻状况名、年龄、工龄，入职时间带时分秒，任职起止只留日期 */
    private static void derive(JSONObject u) {
        if (u.get("job") != null)
            u.put("jobName", JOBS.get(u.getInteger("job")));
        if (u.get("maritalStatus") != null)
            u.put("maritalStatusName", MARITAL[u.getIntValue("maritalStatus")]);
        if (u.getString("idCardNum") != null)
            u.put("age", Period.between(LocalDate.parse(u.getString("idCardNum").substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears());
        String join = u.getString("joinDateStr");
        if (join != null) {
            Period p = Period.between(LocalDate.parse(join.substring(0, 10)), LocalDate.now());
            u.put("joinDateStr", join.substring(0, 10) + " 00:00:00");
            u.put("workTimeStr", p.getYears() > 0 ? p.getYears() + "年" : Math.max(0, p.getMonths()) + "个月");
        }
        for (String k : new String[]{"starDateStr", "endDateStr"}) {
            if (u.getString(k) != null && u.getString(k).length() > 10)
                u.put(k, u.getString(k).substring(0, 10));
        }
    }
}
