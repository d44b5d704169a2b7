package backend;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Video monitoring: the stores' recorders (video) and their channels (videoChannel), the tasks filmed (videoOption)
 * and each store's prescribed recording window of a task (videoWindow). A task's cameras are taskCamera and its
 * recordings taskVideo (TaskRoutes).
 */
final class VideoRoutes {

    static void register(StubServer s) {
        Db db = s.db;
        s.on("getVideosByAccount.do", req -> {
            JSONObject account = db.first("accounts", "accountId", req.body.get("accountId"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject v : db.rows("video")) {
                JSONObject store = db.first("dept", "id", v.get("storeId"));
                if ((req.body.get("accountId") == null || sees(db, account, store)) && (req.body.get("orgId") == null || req.body.getString("orgId").equals(store.getString("orgId"))))
                    rows.add(Routes.copy(v).fluentPut("accountId", req.body.get("accountId")));
            }
            return StubServer.ok(rows);
        });
        s.on("getChannelsByVideoId.do", req -> {
            JSONObject video = db.first("video", "videoId", req.body.get("videoId"));
            if (video == null)
                return StubServer.fail("设备不存在");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : db.find("videoChannel", req.body, "videoId")) {
                JSONObject row = Routes.copy(c).fluentPut("storName", video.get("storName"));
                if (req.body.get("taskId") != null)
                    row.put("bindingStatus", linked(db, video.get("storeId"), req.body.get("taskId"), c) ? 1 : 0);
                rows.add(row);
            }
            return StubServer.ok(rows);
        });
        s.on("getPlayBackAddress.do", req -> {
            String start = req.body.getString("startTime");
            if (start == null)
                return StubServer.fail("请选择开始时间");
            if (start.length() == 16)
                start += ":00";
            if (start.compareTo(Routes.now("yyyy-MM-dd HH:mm:ss")) > 0)
                return StubServer.fail("该时间段没有录像");
            String[] ids = String.valueOf(req.body.get("videoIds")).split(","), nos = String.valueOf(req.body.get("channelNos")).split(",");
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < ids.length && i < nos.length; i++) {
                for (JSONObject c : db.find("videoChannel", new JSONObject().fluentPut("videoId", ids[i]).fluentPut("hChannelNo", nos[i]), "videoId", "hChannelNo"))
                    rows.add(Routes.copy(c).fluentPut("startTimeStr", start).fluentPut("rtspUrl", c.getString("rtspUrl") + "?starttime=" + start.replace(' ', 'T')));
            }
            return rows.isEmpty() ? StubServer.fail("没有找到录像") : StubServer.ok(rows);
        });
        s.on("taskVideo/getVideoOptionList.do", req -> {
            Object storeId = req.body.get("storeId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : db.rows("videoOption")) {
                JSONObject row = Routes.copy(o);
                if (storeId != null) {
                    List<String> ids = new ArrayList<>(), names = new ArrayList<>();
                    for (JSONObject c : TaskRoutes.cameras(db, storeId, o.get("taskId"))) {
                        for (JSONObject ch : db.find("videoChannel", c, "videoId", "hChannelNo"))
                            ids.add(ch.getString("id"));
                        names.add(c.getString("channelName"));
                    }
                    JSONObject w = window(db, row.fluentPut("storeId", storeId));
                    row.fluentPut("bindingStatus", names.isEmpty() ? 0 : 1).fluentPut("channelIds", String.join(",", ids)).fluentPut("channelName", String.join(",", names))
                            .fluentPut("startTimeStr", w == null ? null : w.get("startTimeStr")).fluentPut("endTimeStr", w == null ? null : w.get("endTimeStr"));
                }
                rows.add(row);
            }
            return StubServer.ok(rows);
        });
        s.on("taskVideo/associateVideo.do", req -> {
            JSONObject b = req.body;
            JSONObject video = db.first("video", "videoId", b.get("videoId"));
            if (video == null || !video.getString("storeId").equals(b.getString("storeId")) || b.get("taskId") == null)
                return StubServer.fail("设备不属于该门店");
            List<JSONObject> chosen = new ArrayList<>();
            for (String id : String.valueOf(b.get("channelIds")).split(",")) {
                JSONObject c = db.first("videoChannel", "id", id.trim());
                if (c == null || !c.getString("videoId").equals(video.getString("videoId")))
                    return StubServer.fail("通道不存在");
                chosen.add(c);
            }
            db.rows("taskCamera").removeAll(db.find("taskCamera", b, "storeId", "taskId", "videoId"));
            for (JSONObject c : chosen)
                db.insert("taskCamera", new JSONObject().fluentPut("storeId", b.get("storeId")).fluentPut("taskId", b.get("taskId")).fluentPut("videoId", c.get("videoId"))
                        .fluentPut("hChannelNo", c.get("hChannelNo")).fluentPut("channelName", c.get("channelName")).fluentPut("rtspUrl", c.get("rtspUrl")).fluentPut("creator", b.get("creator")));
            return StubServer.ok(null).fluentPut("message", "关联成功");
        });
        s.on("taskVideo/setPrescribedTime.do", req -> {
            JSONObject b = req.body;
            String start = b.getString("startTimeStr"), end = b.getString("endTimeStr");
            if (b.get("storeId") == null || b.get("taskId") == null)
                return StubServer.fail("任务信息不完整");
            if (start == null || end == null || !start.matches("\\d\\d:\\d\\d") || !end.matches("\\d\\d:\\d\\d"))
                return StubServer.fail("时间格式不正确");
            if (start.compareTo(end) >= 0)
                return StubServer.fail("结束时间须晚于开始时间");
            JSONObject w = window(db, b);
            if (w != null)
                w.putAll(b);
            else
                db.insert("videoWindow", b);
            return StubServer.ok(null).fluentPut("message", "设置成功");
        });
        s.on("taskVideo/getVideoRecordList.do", req -> {
            String day = req.body.getString("startTimeStr");
            JSONObject store = db.first("dept", "id", req.body.get("storeId"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject v : db.find("taskVideo", req.body, "storeId")) {
                if (v.getIntValue("status") != 2 || day != null && !v.getString("startTimeStr").startsWith(day))
                    continue;
                JSONObject task = db.first("videoOption", "taskId", v.get("taskId"));
                long taken = Duration.between(time(v.getString("startTimeStr")), time(v.getString("endTimeStr"))).toMinutes();
                for (JSONObject c : TaskRoutes.cameras(db, v.get("storeId"), v.get("taskId")))
                    rows.add(new JSONObject().fluentPut("id", v.get("id")).fluentPut("taskId", v.get("taskId")).fluentPut("taskName", task == null ? null : task.get("taskName"))
                            .fluentPut("storeId", v.get("storeId")).fluentPut("storName", store == null ? null : store.get("dName")).fluentPut("videoId", c.get("videoId"))
                            .fluentPut("channelNo", c.get("hChannelNo")).fluentPut("channelName", c.get("channelName")).fluentPut("startTimeStr", v.get("startTimeStr"))
                            .fluentPut("endTimeStr", v.get("endTimeStr")).fluentPut("takenTime", String.valueOf(taken)));
            }
            return StubServer.ok(Db.page(rows, req.body));
        });
    }

    /** The store's prescribed window of the task the request names, or null. */
    static JSONObject window(Db db, JSONObject req) {
        List<JSONObject> found = db.find("videoWindow", req, "storeId", "taskId", "type", "exeTime");
        return found.isEmpty() ? null : found.get(0);
    }

    /** Whether the account's scope holds the store: its store (2, 8), organisation (1) or region (3). */
    private static boolean sees(Db db, JSONObject account, JSONObject store) {
        if (account == null || store == null)
            return false;
        String scope = account.getString("regionId");
        switch (account.getIntValue("userIdentity")) {
            case 1:
                return scope.equals(store.getString("orgId"));
            case 3:
                JSONObject org = db.first("org", "id", store.get("orgId"));
                return org != null && scope.equals(org.getString("regionId"));
            default:
                return scope.equals(store.getString("id"));
        }
    }

    private static boolean linked(Db db, Object storeId, Object taskId, JSONObject channel) {
        return !db.find("taskCamera", new JSONObject().fluentPut("storeId", storeId).fluentPut("taskId", taskId)
                .fluentPut("videoId", channel.get("videoId")).fluentPut("hChannelNo", channel.get("hChannelNo")), "storeId", "taskId", "videoId", "hChannelNo").isEmpty();
    }

    private static LocalDateTime time(String s) {
        return LocalDateTime.parse(s.replace(' ', 'T'));
    }
}
