/*
 * Login replies with the matched account minus its password, or else fails.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

/** Accounts: login checks the account and password against the seeded accounts. */
final class AccountRoutes {

    static void register(StubServer s) {
        s.on("login.do", req -> {
            JSONObject account = s.db.first("accounts", "account", req.body.getString("userName"));
            if (account == null || !account.getString("password").equals(req.body.getString("password")))
                return StubServer.fail("账号或密码错误");
            JSONObject info = (JSONObject) account.clone();
            info.remove("password");
            return StubServer.ok(Collections.singletonList(info)).fluentPut("message", "登录成功");
        });
    }
}
