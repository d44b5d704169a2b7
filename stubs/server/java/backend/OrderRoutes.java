package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/**
 * Goods orders at a seat (zhwk): goods by store and tab (zhwk_goods, "tab" is the request's type), their
 * attributes (zhwk_attr), who sits at a seat (zhwk_member), orders (zhwk_order; status 0 unpaid, 1 paid).
 * A paid order takes its goods from stock and adds them to sales.
 */
public final class OrderRoutes {
    /** The payment channel's next answer (WeChat, Alipay): unset is unpaid, PAID is paid, any other value is the code the payer must confirm (40067). */
    public static final String PAID = "paid";
    private static volatile String nextPay;

    /** Sets the payment channel's answer to the next payment; it is used once. */
    public static void setNextPay(String answer) {
        nextPay = answer;
    }

    static void register(StubServer s) {
        Db db = s.db;
        s.on("zhwk/query_goods_list.do", req -> {
            JSONArray rows = new JSONArray();
            for (JSONObject g : db.find("zhwk_goods", req.body, "storeNo"))
                if (g.getIntValue("tab") == req.body.getIntValue("type"))
                    rows.add(g);
            return StubServer.ok(rows);
        });
        s.on("zhwk/query_attribute_list.do", Routes.list(s, "zhwk_attr", "storeNo", "goodsId"));
        s.on("zhwk/query_member_info.do", req -> {
            String seat = req.body.getString("seatNo");
            for (JSONObject m : db.find("zhwk_member", req.body, "storeNo"))
                if (m.getString("seatNo").equalsIgnoreCase(seat.trim()))
                    return StubServer.ok(new JSONArray().fluentAdd(m));
            return StubServer.fail("座位" + seat + "无人上机");
        });
        s.on("zhwk/save_order_mem.do", req -> {
            JSONObject o = req.body;
            JSONArray goods = o.getJSONArray("goods");
            if (goods == null || goods.isEmpty())
                return StubServer.fail("请选择商品");
            BigDecimal total = BigDecimal.ZERO;
            for (Object line : goods) {
                JSONObject l = (JSONObject) line, g = goods(db, o, l);
                if (g == null)
                    return StubServer.fail("商品不存在");
                if (g.get("storeAmount") != null && g.getIntValue("storeAmount") < l.getIntValue("amount"))
                    return StubServer.fail(g.getString("name") + "库存不足");
                total = total.add(g.getBigDecimal("price").multiply(new BigDecimal(l.getIntValue("amount"))));
            }
            int payType = o.getIntValue("payType");
            if (payType == 4 && (o.getString("authCode") == null || o.getString("authCode").isEmpty()))
                return StubServer.fail("请扫描付款码");
            // No payment service is called here: cash (payType 0) counts as paid at once, and any
            // other type takes the one answer set by setNextPay, whereas a real WeChat or Alipay
            // payment is answered by that service.
            String answer = payType == 0 ? PAID : nextPay;
            nextPay = null;
            o.put("total", total);
            o.put("status", 0);
            JSONObject order = db.insert("zhwk_order", o);
            if (PAID.equals(answer))
                return pay(db, order);
            if (answer == null)
                return StubServer.fail("等待顾客付款");
            order.put("verifyCode", answer);
            return StubServer.fail("请输入付款验证码").fluentPut("extra",
                    new JSONObject().fluentPut("code", "40067").fluentPut("orderId", order.get("id")));
        });
        s.on("zhwk/continue_pay.do", req -> {
            JSONObject order = db.first("zhwk_order", "id", req.body.get("orderId"));
            if (order == null || order.getIntValue("status") == 1)
                return StubServer.fail("订单不存在或已支付");
            if (!String.valueOf(order.get("verifyCode")).equals(req.body.getString("code")))
                return StubServer.fail("验证码错误").fluentPut("extra", new JSONObject().fluentPut("code", "40066"));
            return pay(db, order);
        });
    }

    private static JSONObject goods(Db db, JSONObject order, JSONObject line) {
        for (JSONObject g : db.find("zhwk_goods", order, "storeNo"))
            if (g.getIntValue("goodsId") == line.getIntValue("goodsId"))
                return g;
        return null;
    }

    private static JSONObject pay(Db db, JSONObject order) {
        order.put("status", 1);
        for (Object line : order.getJSONArray("goods")) {
            JSONObject l = (JSONObject) line, g = goods(db, order, l);
            int amount = l.getIntValue("amount");
            if (g.get("storeAmount") != null)
                g.put("storeAmount", g.getIntValue("storeAmount") - amount);
            g.put("sales", g.getIntValue("sales") + amount);
        }
        return StubServer.ok(null).fluentPut("message", "支付成功");
    }
}
