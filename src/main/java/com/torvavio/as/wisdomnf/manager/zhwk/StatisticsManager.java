/*
 * Sends one get request with the user id to get_mem_reward2.do, sets User as the reply class and
 * reports the outcome through the callback; nothing is kept between calls.
 */
package com.torvavio.as.wisdomnf.manager.zhwk;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.manager.BaseManager;
import com.torvavio.as.wisdomnf.model.zhwk.User;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class StatisticsManager extends BaseManager {

    //获取个人本月奖励
    public static void getMonthReward(Context context, int userId, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        // userId is a primitive int, so this key is always present and never null.
        jsonObject.put("userId", userId);
        getInstance().get(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "get_mem_reward2.do").setHttpResult(result).setClazz(User.class).build());
    }
}
