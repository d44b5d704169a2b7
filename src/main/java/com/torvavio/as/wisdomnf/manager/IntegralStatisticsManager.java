/*
 * Queries member reward points from the separate NFSERVERIPZHWK server, always with GET requests
 * through the shared BaseManager instance. Each method puts the user id into a JSONObject, most
 * add a date under the key dateStr, and the caller's callback is passed on. The summary, list and
 * per-store detail calls decode replies as Integral. getMonthReward sends only the user id and
 * names no decode class.
 */
package com.torvavio.as.wisdomnf.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.model.zhwk.Integral;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

/**
 * 会员积分相关的
 */

public class IntegralStatisticsManager extends BaseManager {

    /**
     * userId is a primitive here, so unlike in the other methods it can never be sent as null.
     */
    public static void getMonthReward(Context context, int userId, final Function<Response> httpResult) {
        JSONObject jo = new JSONObject();
        jo.put("userId", userId);
        getInstance().get(new Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "get_mem_reward2.do")
                .setJsonObject(jo)
                .setHttpResult(httpResult).build());
    }

    public static void getMemReward(Context context, Integer userId, String chooseDate, final Function<Response> httpResult) {
        JSONObject jo = new JSONObject();
        jo.put("userId", userId);
        jo.put("dateStr", chooseDate);
        getInstance().get(new Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "get_mem_reward.do")
                .setJsonObject(jo)
                .setHttpResult(httpResult).setClazz(Integral.class).build());
    }

    /**
     * Takes the same fields as getMemReward; only the endpoint differs.
     */
    public static void getMemRewardList(Context context, Integer userId, String chooseDate, final Function<Response> httpResult) {
        JSONObject jo = new JSONObject();
        jo.put("userId", userId);
        jo.put("dateStr", chooseDate);
        getInstance().get(new Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "get_mem_reward_list.do")
                .setJsonObject(jo)
                .setHttpResult(httpResult).setClazz(Integral.class).build());
    }

    public static void getMemRewardDetail(Context context, Integer userId, String chooseDate, String storeNo, final Function<Response> httpResult) {
        JSONObject jo = new JSONObject();
        jo.put("userId", userId);
        jo.put("dateStr", chooseDate);
        // storeNo is parsed before any request is made. "0012" is sent as 12, while null, empty or
        // non-numeric text throws NumberFormatException and nothing is sent.
        jo.put("storeNo", Integer.parseInt(storeNo));
        getInstance().get(new Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "get_mem_reward_detail.do")
                .setJsonObject(jo)
                .setHttpResult(httpResult).setClazz(Integral.class).build());
    }
}
