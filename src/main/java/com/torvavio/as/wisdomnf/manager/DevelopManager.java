/*
 * Static helpers for the Develop server endpoints, each sending its request through the shared
 * BaseManager instance. The list call uses get; add and update send a serialized DevelopModel with
 * post.
 */
package com.torvavio.as.wisdomnf.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.model.DevelopModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class DevelopManager extends BaseManager {
    /**
     * Pages through the list with a GET request; null arguments are dropped by execute before
     * encryption, and rows are parsed with DevelopModel.
     */
    public static void Develop_getDevelopList(Context context, Integer accountId, Integer rowStart, Integer pageSize, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accountId", accountId);
        jsonObject.put("rowStart", rowStart);
        jsonObject.put("pageSize", pageSize);
        getInstance().get(new Param.ParamBuilder().setContext(context).setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "Develop_getDevelopList.do")
                .setJsonObject(jsonObject).setHttpResult(result).setClazz(DevelopModel.class).build());
    }

    public static void Develop_add(Context context, DevelopModel model, Function<Response> result) {
        // The model is turned into a JSONObject through fastjson serialization; no clazz is set,
        // so any rows come back as a raw JSONArray.
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(model));
        getInstance().post(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "Develop_add.do").setHttpResult(result).build());
    }

    public static void Develop_update(Context context, DevelopModel model, Function<Response> result) {
        // Same path as Develop_add, posted to the update endpoint.
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(model));
        getInstance().post(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "Develop_update.do").setHttpResult(result).build());
    }
}
