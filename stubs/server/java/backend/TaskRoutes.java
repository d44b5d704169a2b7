package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * Daily store tasks: task types (taskType) and their items (taskOption); a store's day is what its reports
 * (taskReport), targets (targetDec) and meeting recordings (taskVideo, on the cameras of taskCamera) say.
 */
final class TaskRoutes {
    /** A target's actual values (its rates are named ...Rate...). */
    private static final String[] ACTUALS = {"rechargeC", "newMemberC1", "drinkInC1", "drinkNumC1", "newMemberC2", "drinkInC2", "drinkNumC2"};

    static void register(StubServer s) {
        Db db = s.db;
        s.on("taskType_findNormal.do", req -> StubServer.ok(board(db, req.body.getInteger("storId"), day(req.body.getString("taskDate")), false)));
        s.on("taskType_findNormal_tripe.do", req -> StubServer.ok(board(db, req.body.getInteger("storId"), day(req.body.getString("taskDate")), true)));
        s.on("taskType_findCompleteNormal.do", req -> {
            int storId = req.body.getIntValue("deptId");
            String date = day(req.body.getString("taskDate"));
            JSONArray rows = new JSONArray();
            for (JSONObject t : normalTypes(db)) {
                for (String exe : slots(t)) {
                    if (slotDone(db, storId, date, t, exe) != null) {
                        JSONObject c = comment(db, storId, t.get("id"), date, exe);
                        rows.add(new JSONObject().fluentPut("id", t.get("id")).fluentPut("taskTitle", t.get("taskTitle"))
                                .fluentPut("exeTime1", exe).fluentPut("taskDate", date).fluentPut("taskComment", c == null ? null : c.get("taskComment")));
                    }
                }
            }
            return StubServer.ok(rows);
        });
        s.on("taskComment_commit.do", req -> {
            JSONObject b = req.body;
            if (b.get("deptId") == null || b.get("taskTypeId") == null || Routes.empty(b.getString("taskComment")))
                return StubServer.fail("点评内容不能为空");
            b.put("taskDate", day(b.getString("taskDate")));
            JSONObject c = comment(db, b.getIntValue("deptId"), b.get("taskTypeId"), b.getString("taskDate"), b.getString("exetime"));
            if (c != null)
                c.putAll(b);
            else
                db.insert("taskComment", b);
            return StubServer.ok(null);
        });
        s.on("taskdone_list.do", req -> {
            int storId = req.body.getIntValue("storId");
            TreeSet<String> days = new TreeSet<>(Comparator.reverseOrder());
            for (JSONObject r : db.rows("taskReport"))
                if (r.getIntValue("storId") == storId)
                    days.add(reportDay(r));
            JSONArray rows = new JSONArray();
            for (String date : days) {
                int[] n = progress(db, storId, date, null);
                rows.add(new JSONObject().fluentPut("storId", storId).fluentPut("taskDate", date).fluentPut("isdone", String.valueOf(n[0]))
                        .fluentPut("undone", String.valueOf(n[1] - n[0])).fluentPut("rate", percent(n) + "%"));
            }
            return StubServer.ok(rows);
        });
        s.on("taskPush_getEmergencyTask.do", req -> {
            String date = day(req.body.getString("taskDate"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : db.find("taskPush", req.body, "accountId")) {
                String start = p.getString("taskStartDate");
                if (start.equals(date) || p.getIntValue("isDone") != 2 && start.compareTo(date) < 0)
                    rows.add(MessageRoutes.web(s, p, "url", "url1", "url2", "url3"));
            }
            return StubServer.ok(rows);
        });
        s.on("taskOption_findById.do", req -> {
            int storId = req.body.getIntValue("storeId");
            String date = day(req.body.getString("completeTime"));
            String exe = req.body.getString("strTag");
            JSONArray rows = new JSONArray();
            for (JSONObject o : options(db, req.body.get("taskTypeId"))) {
                JSONObject row = MessageRoutes.web(s, o, "url", "url1", "url2", "url3").fluentPut("storId", storId).fluentPut("taskDateStr", date);
                JSONObject report = report(db, storId, date, o.get("id"), exe);
                JSONObject target = target(db, storId, date, o.get("id"));
                row.put("reportEntity", report);
                row.put("targetDecEntity", target);
                row.put("completeTime", report != null ? report.get("completeTime") : target != null ? target.get("createTimeStr") : null);
                JSONObject video = recording(db, storId, o.get("id"), 2, exe);
                row.put("videoRecordingStatus", video == null ? 0 : video.get("status"));
                rows.add(row);
            }
            return StubServer.ok(rows);
        });
        s.on("taskReport_getLocation.do", req -> {
            Double lng = req.body.getDouble("longtitude"), lat = req.body.getDouble("latitude");
            if (lng == null || lat == null)
                return StubServer.fail("定位失败");
            JSONObject near = null;
            for (JSONObject p : db.rows("place")) {
                if (near == null || dist(p, lng, lat) < dist(near, lng, lat))
                    near = p;
            }
            return StubServer.ok(null, new JSONObject().fluentPut("addr", near.get("addr")));
        });
        s.on("taskReport_commit.do", req -> {
            JSONObject r = req.body;
            if (r.get("storId") == null || Routes.empty(r.getString("taskId")))
                return StubServer.fail("任务信息不完整");
            if (Routes.empty(r.getString("taskDateStr")))
                r.put("taskDateStr", Routes.now("yyyy-MM-dd HH:mm:ss"));
            String date = reportDay(r);
            JSONObject item = db.first("taskOption", "id", r.get("taskId"));
            if (r.getIntValue("isQueryOption") != 2 && item != null && report(db, r.getIntValue("storId"), date, item.get("id"), r.getString("strTag")) != null)
                return StubServer.fail("该任务已提交");
            if (item == null)
                item = db.first("taskType", "id", r.get("taskId"));
            JSONObject dept = db.first("dept", "id", r.get("storId"));
            r.put("storName", dept == null ? null : dept.get("dName"));
            if (item != null) {
                r.put("options", item.containsKey("options") ? item.get("options") : item.get("taskTitle"));
                r.put("taskTypeId", item.containsKey("taskTypeId") ? item.get("taskTypeId") : item.get("id"));
            }
            r.put("completeTime", Routes.now("yyyy-MM-dd HH:mm:ss"));
            db.insert("taskReport", r);
            return StubServer.ok(null);
        });
        s.on("taskReport_findByIds.do", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : db.find("taskReport", req.body, "storId", "taskId")) {
                if (reportDay(r).startsWith(req.body.getString("taskDateStr")))
                    rows.add(r);
            }
            rows.sort(Comparator.comparing((JSONObject r) -> r.getString("completeTime")).reversed());
            return StubServer.ok(rows);
        });
        s.on("targetDec_referenceByStorId.do", req -> {
            JSONObject last = null;
            for (JSONObject t : db.find("targetDec", req.body, "storId", "taskId")) {
                if (t.getString("taskDate").compareTo(day(null)) < 0 && (last == null || t.getString("taskDate").compareTo(last.getString("taskDate")) > 0))
                    last = t;
            }
            JSONObject ref = new JSONObject().fluentPut("storId", req.body.get("storId")).fluentPut("taskId", req.body.get("taskId"));
            for (String k : ACTUALS)
                ref.put(k, last == null || last.get(k) == null ? "0" : last.getString(k));
            return StubServer.ok(Collections.singletonList(ref));
        });
        s.on("targetDec_commit.do", req -> {
            JSONObject t = req.body;
            if (t.get("storId") == null || t.get("taskId") == null)
                return StubServer.fail("目标信息不完整");
            t.put("taskDate", day(t.getString("taskDate")));
            if (target(db, t.getIntValue("storId"), t.getString("taskDate"), t.get("taskId")) != null)
                return StubServer.fail("今日目标已提交");
            JSONObject dept = db.first("dept", "id", t.get("storId"));
            t.put("storName", dept == null ? null : dept.get("dName"));
            for (String c : ACTUALS) {
                t.put(c, "0");
                t.put(c.replace("C", "Rate"), "0%");
            }
            db.insert("targetDec", t);
            return StubServer.ok(null);
        });
        s.on("targetDec_findList.do", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : db.find("targetDec", req.body, "storId")) {
                if (t.getString("taskDate").startsWith(req.body.getString("taskDate"))
                        && (req.body.getIntValue("taskId") == 0 || req.body.getIntValue("taskId") == t.getIntValue("taskId")))
                    rows.add(t);
            }
            rows.sort(Comparator.comparing((JSONObject t) -> t.getString("taskDate")).reversed());
            return StubServer.ok(rows);
        });
        s.on("task_getDeptGoalList.do", req -> {
            String date = day(req.body.getString("startDate"));
            double min = req.body.getDoubleValue("percentMin"), max = req.body.getDoubleValue("percentMax");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : db.find("dept", req.body, "orgId")) {
                double p = percent(progress(db, d.getIntValue("id"), date, null));
                if (p >= min && p <= max)
                    rows.add(Routes.copy(d).fluentPut("taskPercent", p).fluentPut("taskStartDate", date));
            }
            return StubServer.ok(rows);
        });
        s.on("taskType_findDeptCompletedList.do", req -> {
            String date = day(req.body.getString("taskStartDate"));
            JSONObject t = db.first("taskType", "id", req.body.get("taskTypeId"));
            if (t == null)
                return StubServer.fail("任务不存在");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : db.find("dept", req.body, "orgId")) {
                int[] n = progress(db, d.getIntValue("id"), date, t);
                rows.add(Routes.copy(d).fluentPut("isCompleted", n[0] == n[1] ? 1 : 0).fluentPut("taskCompletePercent", percent(n)).fluentPut("taskStartDate", date));
            }
            return StubServer.ok(rows);
        });
        s.on("getOrgList.do", Routes.list(s, "org", "regionId"));
        s.on("taskVideo/getPrescribedTime.do", req -> {
            JSONObject v = recording(db, req.body.getIntValue("storeId"), req.body.get("taskId"), req.body.getIntValue("type"), req.body.getString("exeTime"));
            JSONObject w = VideoRoutes.window(db, req.body);
            if (v == null && w == null)
                return StubServer.ok(null);
            JSONObject row = v == null ? new JSONObject().fluentPut("status", 0) : Routes.copy(v);
            if (w != null)
                row.fluentPut("startTimeStr", w.get("startTimeStr")).fluentPut("endTimeStr", w.get("endTimeStr"));
            return StubServer.ok(Collections.singletonList(row));
        });
        s.on("taskVideo/startRecordingVideo.do", req -> {
            JSONObject b = req.body;
            JSONObject v = recording(db, b.getIntValue("storeId"), b.get("taskId"), b.getIntValue("type"), b.getString("exeTime"));
            if (v != null && v.getIntValue("status") == 1)
                return StubServer.fail("正在录像");
            if (cameras(db, b.get("storeId"), b.get("taskId")).isEmpty())
                return StubServer.fail("该任务未关联摄像头");
            b.put("status", 1);
            b.put("startTimeStr", Routes.now("yyyy-MM-dd HH:mm:ss"));
            return StubServer.ok(Collections.singletonList(db.insert("taskVideo", b))).fluentPut("message", "开始录像");
        });
        s.on("taskVideo/stopRecordingVideo.do", req -> {
            JSONObject v = recording(db, req.body.getIntValue("storeId"), req.body.get("taskId"), req.body.getIntValue("type"), req.body.getString("exeTime"));
            if (v == null || v.getIntValue("status") != 1)
                return StubServer.fail("没有正在进行的录像");
            v.put("status", 2);
            v.put("endTimeStr", Routes.now("yyyy-MM-dd HH:mm:ss"));
            return StubServer.ok(null).fluentPut("message", "录像已保存");
        });
        s.on("getDoTaskPlayBackAddress.do", req -> {
            JSONArray rows = new JSONArray();
            String exe = req.body.getString("exeTime");
            for (JSONObject v : db.find("taskVideo", req.body, "storeId")) {
                if (v.getIntValue("status") == 2 && v.getString("taskId").equals(req.body.getString("taskTypeId"))
                        && v.getString("startTimeStr").startsWith(req.body.getString("date")) && (Routes.empty(exe) || exe.equals(v.getString("exeTime")))) {
                    JSONArray channels = new JSONArray();
                    for (JSONObject c : cameras(db, v.get("storeId"), v.get("taskId")))
                        channels.add(Routes.copy(c).fluentPut("rtspUrl", c.getString("rtspUrl") + "?starttime=" + v.getString("startTimeStr").replace(' ', 'T')
                                + "&endtime=" + v.getString("endTimeStr").replace(' ', 'T')));
                    rows.add(new JSONObject().fluentPut("starttime", v.get("startTimeStr")).fluentPut("endtime", v.get("endTimeStr")).fluentPut("nfAccountVideoEntities", channels));
                }
            }
            return StubServer.ok(rows);
        });
    }

    /** The task types with each one's state at the store that day; with the done runs as list for the partner's board. */
    private static JSONArray board(Db db, Integer storId, String date, boolean doneList) {
        JSONArray rows = new JSONArray();
        for (JSONObject t : db.rows("taskType")) {
            JSONObject row = Routes.copy(t).fluentPut("storId", storId).fluentPut("taskDate", date);
            JSONArray done = new JSONArray();
            List<String> slots = slots(t);
            for (int n = 0; n < slots.size(); n++) {
                String time = slotDone(db, storId, date, t, slots.get(n));
                if (time != null) {
                    String taken = minutes(date, slots.get(n), time);
                    row.put("takenTime" + (n + 1), taken);
                    done.add(new JSONObject().fluentPut("id", t.get("id")).fluentPut("taskTitle", t.get("taskTitle")).fluentPut("exeTime1", slots.get(n))
                            .fluentPut("takenTime1", taken).fluentPut("taskDate", date).fluentPut("isDone", 2));
                }
            }
            row.put("isDone", done.size() == slots.size() ? 2 : 1);
            row.put("isSubmitted", done.isEmpty() ? 1 : 2);
            JSONObject c = comment(db, storId, t.get("id"), date, null);
            row.put("taskComment", c == null ? null : c.get("taskComment"));
            if (doneList)
                row.fluentPut("list", done).fluentPut("count", done.size());
            rows.add(row);
        }
        return rows;
    }

    /** {done runs, all runs} of the fixed task types (or of one type) at the store that day. */
    private static int[] progress(Db db, int storId, String date, JSONObject only) {
        int[] n = new int[2];
        for (JSONObject t : only == null ? normalTypes(db) : Collections.singletonList(only)) {
            for (String exe : slots(t)) {
                n[1]++;
                if (slotDone(db, storId, date, t, exe) != null)
                    n[0]++;
            }
        }
        return n;
    }

    private static double percent(int[] n) {
        return n[1] == 0 ? 0 : Math.round(n[0] * 1000.0 / n[1]) / 10.0;
    }

    private static List<JSONObject> normalTypes(Db db) {
        List<JSONObject> types = new ArrayList<>();
        for (JSONObject t : db.rows("taskType"))
            if (t.getIntValue("properties") == 0)
                types.add(t);
        return types;
    }

    /** The type's runs of the day (exeTime1..3); a type without times runs once. */
    private static List<String> slots(JSONObject t) {
        List<String> slots = new ArrayList<>();
        for (int n = 1; n <= 3; n++)
            if (t.getString("exeTime" + n) != null)
                slots.add(t.getString("exeTime" + n));
        if (slots.isEmpty())
            slots.add(null);
        return slots;
    }

    private static List<JSONObject> options(Db db, Object taskTypeId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : db.rows("taskOption"))
            if (String.valueOf(taskTypeId).equals(o.getString("taskTypeId")))
                found.add(o);
        return found;
    }

    /** When the run was done (its last item), or null: a type without items is done by a visit report. */
    private static String slotDone(Db db, Integer storId, String date, JSONObject t, String exe) {
        List<JSONObject> items = options(db, t.get("id"));
        if (items.isEmpty()) {
            JSONObject r = report(db, storId, date, t.get("id"), null);
            return r == null ? null : r.getString("completeTime");
        }
        String last = "";
        for (JSONObject o : items) {
            JSONObject r = report(db, storId, date, o.get("id"), exe);
            JSONObject g = r == null ? target(db, storId, date, o.get("id")) : null;
            if (r == null && g == null)
                return null;
            String time = r != null ? r.getString("completeTime") : g.getString("createTimeStr");
            if (time.compareTo(last) > 0)
                last = time;
        }
        return last;
    }

    private static JSONObject report(Db db, Integer storId, String date, Object taskId, String exe) {
        JSONObject found = null;
        for (JSONObject r : db.rows("taskReport")) {
            if (String.valueOf(storId).equals(r.getString("storId")) && String.valueOf(taskId).equals(r.getString("taskId")) && date.equals(reportDay(r))
                    && (exe == null || r.getString("strTag") == null || exe.equals(r.getString("strTag"))))
                found = r;
        }
        return found;
    }

    private static JSONObject target(Db db, Integer storId, String date, Object taskId) {
        for (JSONObject t : db.rows("targetDec"))
            if (String.valueOf(storId).equals(t.getString("storId")) && String.valueOf(taskId).equals(t.getString("taskId")) && date.equals(t.getString("taskDate")))
                return t;
        return null;
    }

    private static JSONObject comment(Db db, Integer storId, Object taskTypeId, String date, String exe) {
        JSONObject found = null;
        for (JSONObject c : db.rows("taskComment"))
            if (String.valueOf(storId).equals(c.getString("deptId")) && String.valueOf(taskTypeId).equals(c.getString("taskTypeId"))
                    && date.equals(c.getString("taskDate")) && (exe == null || exe.equals(c.getString("exetime"))))
                found = c;
        return found;
    }

    /** Today's latest recording of the task (type 1 a meeting, 2 an item) at the store. */
    private static JSONObject recording(Db db, int storeId, Object taskId, int type, String exe) {
        JSONObject found = null;
        for (JSONObject v : db.rows("taskVideo"))
            if (v.getIntValue("storeId") == storeId && String.valueOf(taskId).equals(v.getString("taskId")) && v.getIntValue("type") == type
                    && v.getString("startTimeStr").startsWith(day(null)) && (exe == null || exe.equals(v.getString("exeTime"))))
                found = v;
        return found;
    }

    static List<JSONObject> cameras(Db db, Object storeId, Object taskId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : db.rows("taskCamera"))
            if (String.valueOf(storeId).equals(c.getString("storeId")) && String.valueOf(taskId).equals(c.getString("taskId")))
                found.add(c);
        return found;
    }

    private static String minutes(String date, String exe, String time) {
        if (exe == null)
            return "0";
        long m = Duration.between(LocalDateTime.parse(date + "T" + exe), LocalDateTime.parse(time.substring(0, 16).replace(' ', 'T'))).toMinutes();
        return String.valueOf(Math.max(0, m));
    }

    private static double dist(JSONObject p, double lng, double lat) {
        return Math.pow(p.getDoubleValue("longitude") - lng, 2) + Math.pow(p.getDoubleValue("latitude") - lat, 2);
    }

    private static String reportDay(JSONObject r) {
        return day(r.getString("taskDateStr") != null ? r.getString("taskDateStr") : r.getString("createTimeStr"));
    }

    /** yyyy-MM-dd of a date or time; today when none is given. */
    private static String day(String date) {
        return Routes.empty(date) ? Routes.now("yyyy-MM-dd") : date.substring(0, Math.min(10, date.length()));
    }

}
