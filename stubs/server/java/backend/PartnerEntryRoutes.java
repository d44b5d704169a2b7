package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * The partner's way in: SMS codes (table vertcodes, one per phone or account and purpose; the latest unused one
 * counts), password reset, ID-card reading (idcards, by the photo's MD5), identity check, agreement, pay password.
 */
final class PartnerEntryRoutes {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        s.on("get_vertcode.do", req -> sendCode(s, req.body.getString("account"), req.body.getString("type")));
        s.on("vertcode.do", req -> sendCode(s, req.body.getString("cellphone"), "pay"));
        s.on("changePwd.do", req -> {
            JSONObject account = account(s, req.body.getString("account"));
            if (account == null)
                return StubServer.fail("账号不存在");
            if (!useCode(s, req.body.getString("account"), "1", req.body.getString("vertCode")))
                return StubServer.fail("验证码错误或已失效");
            account.put("password", req.body.getString("password"));
            return StubServer.ok(null).fluentPut("message", "密码已重置，请重新登录");
        });
        s.on("cstore_list.do", Routes.list(s, "cstore", "account"));
        s.on("upload/idcard.do", req -> {
            for (byte[] photo : req.files.values()) {
                // A photo is recognised only when its MD5 matches a row of idcards; unlike a real
                // ID-card reader, nothing is read from the image itself.
                String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(photo)));
                JSONObject card = s.db.first("idcards", "photoMd5", md5);
                if (card != null)
                    return StubServer.ok(Collections.singletonList(new JSONObject().fluentPut("name", card.get("name"))
                            .fluentPut("num", card.get("num")))).fluentPut("message", "识别成功");
            }
            return StubServer.fail("未能识别身份证，请手动填写");
        });
        s.on("check_idcard.do", req -> {
            JSONObject account = s.db.first("accounts", "account", req.body.getString("account"));
            if (account == null)
                return StubServer.fail("账号不存在");
            JSONObject user = account.getJSONObject("userBean");
            if (!Objects.equals(req.body.getString("userName"), user.getString("realName"))
                    || !Objects.equals(req.body.getString("idCardNum"), user.getString("idCardNum")))
                return StubServer.fail("姓名或身份证号与登记信息不符");
            if (s.db.find("cstore", req.body, "account", "storeId").isEmpty())
                return StubServer.fail("门店不属于该账号");
            if (!useCode(s, account.getString("account"), "2", req.body.getString("vertCode")))
                return StubServer.fail("验证码错误或已失效");
            if (account.getIntValue("checkIdentity") == 0)
                account.put("checkIdentity", 1);
            return StubServer.ok(null).fluentPut("message", "身份验证成功");
        });
        s.on("agree.do", req -> {
            JSONObject account = s.db.first("accounts", "account", req.body.getString("account"));
            if (account == null || account.getIntValue("checkIdentity") == 0)
                return StubServer.fail("请先完成身份验证");
            if (account.getIntValue("checkIdentity") == 1)
                account.put("checkIdentity", 2);
            return StubServer.ok(null).fluentPut("message", "已同意用户协议");
        });
        s.on("createPayPwd.do", req -> setPayPassword(s, req.body, null));
        s.on("changePayPwd.do", req -> setPayPassword(s, req.body, req.body.getString("verCode")));
    }

    /** The account whose account name or cellphone is key. */
    private static JSONObject account(StubServer s, String key) {
        for (JSONObject row : s.db.rows("accounts")) {
            JSONObject user = row.getJSONObject("userBean");
            if (row.getString("account").equals(key) || user != null && key != null && key.equals(user.getString("cellphone")))
                return row;
        }
        return null;
    }

    private static JSONObject sendCode(StubServer s, String key, String type) {
        if (account(s, key) == null)
            return StubServer.fail("账号不存在");
        List<JSONObject> codes = s.db.rows("vertcodes");
        // The code is only stored in vertcodes and no SMS goes out, although the reply says it was
        // sent.
        codes.add(new JSONObject().fluentPut("id", 10000 + codes.size()).fluentPut("account", key).fluentPut("type", type)
                .fluentPut("code", String.format("%06d", RANDOM.nextInt(1000000))));
        return StubServer.ok(null).fluentPut("message", "验证码已发送");
    }

    /** True, and the code is spent, when code is the latest unspent one sent to key for type. */
    private static boolean useCode(StubServer s, String key, String type, String code) {
        List<JSONObject> codes = s.db.rows("vertcodes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JSONObject row = codes.get(i);
            if (row.getString("account").equals(key) && row.getString("type").equals(type)) {
                if (row.getBooleanValue("used") || !row.getString("code").equals(code))
                    return false;
                row.put("used", true);
                return true;
            }
        }
        return false;
    }

    /** createPayPwd.do (verCode null) and changePayPwd.do (checks the code sent to the cellphone). */
    private static JSONObject setPayPassword(StubServer s, JSONObject body, String verCode) {
        JSONObject account = account(s, body.getString("cellphone"));
        if (account == null)
            return StubServer.fail("账号不存在");
        if (verCode != null && !useCode(s, body.getString("cellphone"), "pay", verCode))
            return StubServer.fail("验证码错误或已失效");
        account.put("payPassword", body.getString("passWard"));
        account.put("checkPayPassword", 1);
        return StubServer.ok(null).fluentPut("message", verCode == null ? "支付密码设置成功" : "支付密码修改成功");
    }
}
