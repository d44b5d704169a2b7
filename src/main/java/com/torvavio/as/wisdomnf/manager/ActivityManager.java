/*
 * Forwards activity-center requests through one endpoint, activity_call.do. Every method puts a
 * route such as center/activity_img under the url key of the body, next to its own parameters, and
 * posts it through the shared BaseManager instance. Each response is parsed as a plain fastjson
 * JSONObject rather than a model class, so callers read its fields by name.
 */
package com.torvavio.as.wisdomnf.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class ActivityManager extends BaseManager {
    /**
     * Asks for the unread activity count of one account; only the url route differs from the other
     * calls here.
     */
    public static void activityUnreadCount(Context context, String account, Function<Response> result) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "center/activity_unread_count");
        jsonObject.put("account", account);

        getInstance().post(new Param.ParamBuilder()
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "activity_call.do")
                .setJsonObject(jsonObject)
                .setClazz(JSONObject.class)
                .setHttpResult(result)
                .setContext(context)
                .build());
    }

    /**
     * Fetches the images of one activity in one store; activityId and storeId travel as strings.
     */
    public static void activityImg(Context context, String activityId, String storeId, Function<Response> result) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "center/activity_img");
        jsonObject.put("activityId", activityId);
        jsonObject.put("storeId", storeId);

        getInstance().post(new Param.ParamBuilder()
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "activity_call.do")
                .setJsonObject(jsonObject)
                .setClazz(JSONObject.class)
                .setHttpResult(result)
                .setContext(context)
                .build());
    }

    /**
     * Takes the same parameters as activityImg plus type, routed to the delete path; type is
     * passed through unchanged.
     */
    public static void deleteActivityImg(Context context, String activityId, String storeId, String type, Function<Response> result) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "center/delete_activity_img");
        jsonObject.put("activityId", activityId);
        jsonObject.put("storeId", storeId);
        jsonObject.put("type", type);

        getInstance().post(new Param.ParamBuilder()
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "activity_call.do")
                .setJsonObject(jsonObject)
                .setClazz(JSONObject.class)
                .setHttpResult(result)
                .setContext(context)
                .build());
    }
}
