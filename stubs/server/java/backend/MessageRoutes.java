package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

/**
 * The inbox: messages (isRead 2 = read; confirm 1 = waiting for a decision on the request its tableId names),
 * staff-change requests (peopleHistory), store-info change requests (storeInfoChange), feedback replies
 * (feedback), pushed emergency tasks (taskPush) and the task groups shown as messages (taskType).
 */
final class MessageRoutes {

    static void register(StubServer s) {
        Db db = s.db;
        s.on("getMessageList.do", req -> {
            List<JSONObject> rows = new ArrayList<>();
            int unread = 0;
            for (JSONObject m : db.find("message", req.body, "accountId", "type")) {
                int count = m.getIntValue("isRead") == 2 ? 0 : 1;
                unread += count;
                rows.add(web(s, m, "url").fluentPut("unReadCount", count));
            }
            rows.sort(Comparator.comparing((JSONObject m) -> m.getString("createTimeStr")).reversed());
            return StubServer.ok(Db.page(rows, req.body), new JSONObject().fluentPut("unreadCount", unread));
        });
        s.on("updateMessage.do", req -> {
            JSONObject b = req.body;
            if (b.get("id") == null && b.get("receiverId") == null)
                return StubServer.fail("消息不存在");
            JSONObject filter = new JSONObject().fluentPut("id", b.get("id")).fluentPut("accountId", b.get("receiverId"))
                    .fluentPut("type", b.get("type")).fluentPut("partnerId", b.get("partnerId"));
            for (JSONObject m : db.find("message", filter, "id", "accountId", "type", "partnerId"))
                m.put("isRead", b.get("isRead"));
            return StubServer.ok(null);
        });
        s.on("peopleHistory_modifyTransferState.do", req -> decide(db, req.body, "peopleHistory", "tranState", move -> StaffRoutes.apply(s, move)));
        s.on("confirm_modify_storeInfo.do", req -> decide(db, req.body, "storeInfoChange", "state", change -> {
            JSONObject store = db.first("dept", "id", change.get("storeId"));
            if (store != null)
                store.putAll(change.getJSONObject("changes"));
        }));
        s.on("parternerFeedback_findFeedback.do", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : db.find("feedback", req.body, "feedbackId"))
                rows.add(web(s, f, "imgUrl1", "imgUrl2", "imgUrl3", "imgUrl4", "imgUrl5"));
            return StubServer.ok(rows);
        });
        s.on("taskType_findNormalAsMsg.do", Routes.list(s, "taskType", "properties"));
        s.on("taskResponse_commit.do", req -> {
            JSONObject task = db.first("taskPush", "id", req.body.get("receiverId"));
            if (task == null)
                return StubServer.fail("任务不存在");
            if (task.getIntValue("isSubmitted") == 2)
                return StubServer.fail("该任务已答复");
            task.put("isDone", req.body.get("isDone"));
            task.put("reason", req.body.get("reason"));
            task.put("isSubmitted", 2);
            task.put("responseTimeStr", Routes.now("yyyy-MM-dd HH:mm:ss"));
            return StubServer.ok(null).fluentPut("message", "提交成功");
        });
    }

    /** Decides the request a message asks about (confirm 1 agree, 2 reject): the record's state, then the message. */
    private static JSONObject decide(Db db, JSONObject b, String table, String stateKey, Consumer<JSONObject> onAgree) {
        JSONObject message = db.first("message", "id", b.get("id"));
        int confirm = b.getIntValue("confirm");
        if (message == null || message.getIntValue("confirm") != 1)
            return StubServer.fail("该申请已处理");
        if (confirm != 1 && confirm != 2)
            return StubServer.fail("请选择同意或驳回");
        JSONObject record = db.first(table, "id", message.get("tableId"));
        record.put(stateKey, confirm);
        if (confirm == 1)
            onAgree.accept(record);
        String decision = confirm == 1 ? "已同意" : "已驳回";
        message.put("confirm", 0);
        message.put("isRead", 2);
        message.put("mesContent", message.getString("mesContent") + "（" + decision + "）");
        return StubServer.ok(null).fluentPut("message", decision);
    }

    /** A copy of the row whose relative addresses (keys) point at the backend's site. */
    static JSONObject web(StubServer s, JSONObject row, String... keys) {
        JSONObject copy = Routes.copy(row);
        for (String k : keys) {
            if (copy.getString(k) != null && !copy.getString(k).startsWith("http"))
                copy.put(k, s.base() + "web/" + copy.getString(k));
        }
        return copy;
    }
}
