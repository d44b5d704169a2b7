/*
 * Wraps two activity endpoints as static calls. Each call puts its arguments into a JSONObject and
 * issues a GET through the shared BaseManager instance, passing along the caller's callback.
 */
package com.torvavio.as.wisdomnf.manager.business;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.manager.BaseManager;
import com.torvavio.as.wisdomnf.model.business.ActivityModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class ActivityManager extends BaseManager {
    /**
     * Paged activity list. rowStart and pageSize are sent as given, and the response is tagged
     * with ActivityModel.
     */
    public static void getActivityList(Context context, Integer rowStart, Integer pageSize, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("rowStart", rowStart);
        jsonObject.put("pageSize", pageSize);
        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "activity_getActivityList.do")
                        .setJsonObject(jsonObject)
                        .setHttpResult(result)
                        .setClazz(ActivityModel.class)
                        .build()
        );
    }

    /**
     * Statistics for one activity in one store. No model class is set, unlike the list call above.
     */
    public static void getActivityStatisticsList(Context context, Integer storeId, Integer activityId, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId", storeId);
        jsonObject.put("activityId", activityId);
        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "activity_getActivityStatisticsList.do")
                        .setJsonObject(jsonObject)
                        .setHttpResult(result)
                        .build()
        );
    }
}
