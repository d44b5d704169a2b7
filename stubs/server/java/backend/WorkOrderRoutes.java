package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** zhwk work orders: message mode, live and past orders, task templates and assignments, reviews, rewards. */
final class WorkOrderRoutes {
    /** The dispatch settings kept on the store's account row (login.do hands them out too). */
    private static final String[] MODE_KEYS = {"mode", "enable", "score", "approverId", "approverName", "executors",
            "executorNames", "startTimeStr", "endTimeStr", "modifyTimeStr"};

    static void register(StubServer s) {
        Db db = s.db;
        s.on("zhwk/query_user_list.do", req -> {
            JSONObject store = db.first("dept", "accountId", req.body.get("storeNo"));
            return StubServer.ok(store == null ? null : db.find("users", new JSONObject().fluentPut("storeId", store.get("id")), "storeId")
                    .stream().map(u -> new JSONObject().fluentPut("userId", u.get("id")).fluentPut("name", u.get("realName"))
                            .fluentPut("image", u.get("photo"))).collect(Collectors.toList()));
        });

        s.on("zhwk/query_message_mode.do", req -> {
            JSONObject account = db.first("accounts", "account", req.body.get("storeNo"));
            if (account == null)
                return StubServer.fail("门店不存在");
            JSONObject mode = new JSONObject();
            for (String key : MODE_KEYS)
                mode.put(key, account.get(key));
            return StubServer.ok(Collections.singletonList(mode));
        });
        s.on("zhwk/update_message_mode.do", req -> {
            JSONObject account = db.first("accounts", "account", req.body.get("storeNo"));
            if (account == null)
                return StubServer.fail("门店不存在");
            JSONObject b = req.body;
            for (String key : new String[]{"enable", "score", "approverId", "approverName", "executors", "executorNames"})
                account.put(key, b.get(key));
            account.put("startTimeStr", b.get("startDateStr"));
            account.put("endTimeStr", b.get("endDateStr"));
            account.put("modifyTimeStr", Routes.now("yyyy-MM-dd HH:mm:ss"));
            return StubServer.ok(null);
        });
        s.on("zhwk/select_message_list.do", req -> {
            String date = req.body.getString("messageDateStr");
            int status = req.body.getIntValue("status");
            List<JSONObject> rows = db.find("zhwk_message", req.body, "storeNo", "mode", "type").stream()
                    .filter(m -> (status == 0 || m.getIntValue("status") == status)
                            && (date == null || m.getString("createTimeStr").startsWith(date)))
                    .sorted(Comparator.comparing((JSONObject m) -> m.getString("createTimeStr")).reversed())
                    .collect(Collectors.toList());
            return StubServer.ok(Db.page(rows, req.body));
        });

        s.on("zhwk/query_option_list.do", Routes.list(s, "zhwk_option", "storeNo", "type"));
        s.on("zhwk/create_task.do", req -> {
            String content = req.body.getString("taskContent");
            if (content == null || content.trim().isEmpty())
                return StubServer.fail("任务内容不能为空");
            return StubServer.ok(null, db.insert("zhwk_task", req.body.fluentPut("taskTitle", content)
                    .fluentPut("status", 1).fluentPut("taskDateStr", Routes.now("yyyy-MM-dd"))));
        });
        s.on("zhwk/query_assign_task_list.do", Routes.list(s, "zhwk_task", "storeNo", "taskDateStr"));
        s.on("zhwk/assign_task.do", Routes.update(s, "zhwk_task", "id"));

        s.on("zhwk/query_item_list.do", Routes.list(s, "zhwk_review_item", "storeNo"));
        s.on("zhwk/query_review_list.do", Routes.list(s, "zhwk_review", "storeNo", "userId"));
        s.on("zhwk/task_review.do", req -> {
            JSONObject review = db.first("zhwk_review", "reviewId", req.body.get("reviewId"));
            JSONObject item = db.first("zhwk_review_item", "itemId", req.body.get("itemId"));
            if (review == null || item == null)
                return StubServer.fail("审核记录不存在");
            review.fluentPut("itemId", item.get("itemId")).fluentPut("itemName", item.get("itemName"))
                    .fluentPut("type", item.get("type")).fluentPut("reviewed", 1).put("reviewerId", req.body.get("userId"));
            return StubServer.ok(null);
        });
        s.on("zhwk/get_freq_review.do", req -> {
            List<JSONObject> rows = db.find("zhwk_freq_review", req.body, "storeNo", "userId");
            return StubServer.ok(rows.isEmpty() ? Collections.singletonList(new JSONObject().fluentPut("reviewed", 0)) : rows);
        });
        s.on("zhwk/freq_review.do", req -> StubServer.ok(null, db.insert("zhwk_freq_review", req.body.fluentPut("reviewed", 1))));

        s.on("zhwk/get_mem_reward2.do", req -> {
            JSONObject total = total(db.find("zhwk_reward", req.body.fluentPut("dateStr", Routes.now("yyyy-MM")), "userId", "dateStr"));
            return StubServer.ok(Collections.singletonList(new JSONObject().fluentPut("userId", req.body.get("userId"))
                    .fluentPut("reward", total.get("reward"))));
        });
        s.on("zhwk/get_mem_reward.do", req -> {
            List<JSONObject> rows = db.find("zhwk_reward", req.body, "userId", "dateStr");
            double rate = rows.stream().mapToDouble(r -> r.getDoubleValue("completeVal") / r.getDoubleValue("targetVal")).average().orElse(0);
            return StubServer.ok(Collections.singletonList(new JSONObject().fluentPut("dateStr", req.body.get("dateStr"))
                    .fluentPut("rewardStr", String.format("%.2f", total(rows).getDoubleValue("reward")))
                    .fluentPut("rate", Math.round(rate * 100) + "%")));
        });
        s.on("zhwk/get_mem_reward_list.do", req -> {
            List<JSONObject> rows = new ArrayList<>(db.find("zhwk_reward", req.body, "userId", "dateStr"));
            if (!rows.isEmpty())
                rows.add(total(rows));
            return StubServer.ok(rows);
        });
    }

    /** The sums of a month's reward rows, as the closing row of the list. */
    private static JSONObject total(List<JSONObject> rows) {
        JSONObject total = new JSONObject().fluentPut("typeName", "合计");
        for (String key : new String[]{"targetVal", "completeVal", "reward"})
            total.put(key, rows.stream().mapToDouble(r -> r.getDoubleValue(key)).sum());
        return total;
    }
}
