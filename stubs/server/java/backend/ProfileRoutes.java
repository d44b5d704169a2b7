package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The user's own account: password change, profile edits (the userBean login returns), the app's versions. */
final class ProfileRoutes {

    static void register(StubServer s) {
        StubServer.Route changePassword = req -> {
            JSONObject account = s.db.first("accounts", "account", req.body.getString("userName"));
            if (account == null)
                return StubServer.fail("账号不存在");
            if (!account.getString("password").equals(req.body.getString("oldPwd")))
                return StubServer.fail("原密码错误");
            account.put("password", req.body.getString("newPwd"));
            return StubServer.ok(null).fluentPut("message", "密码修改成功");
        };
        s.on("changePassword.do", changePassword);
        s.on("parternerAccount_changePassword.do", changePassword);
        s.on("updateUserInfo.do", req -> {
            int n = s.db.update("users", "id", req.body);
            for (JSONObject account : s.db.rows("accounts")) {
                JSONObject user = account.getJSONObject("userBean");
                if (user != null && user.get("id") != null && user.getString("id").equals(req.body.getString("id"))) {
                    user.putAll(req.body);
                    n++;
                }
            }
            return n > 0 ? StubServer.ok(null).fluentPut("message", "修改成功") : StubServer.fail("用户不存在");
        });
        // 该平台的最新版本
        s.on("getAppVersion.do", req -> {
            List<JSONObject> versions = s.db.find("appVersion", req.body, "type");
            return StubServer.ok(versions.isEmpty() ? null
                    : Collections.singletonList(Collections.max(versions, Comparator.comparingInt(v -> v.getIntValue("internalVer")))));
        });
    }
}
