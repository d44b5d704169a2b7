/*
 * Three static wrappers for store endpoints, each building a JSONObject and handing it with
 * context, URL and callback to the shared BaseManager instance. The store read goes through get
 * and is the only one with a model class (StoreModel); the modify request and its approval go
 * through post.
 */
package com.torvavio.as.wisdomnf.manager.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.manager.BaseManager;
import com.torvavio.as.wisdomnf.model.StoreModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class StoreManager extends BaseManager {

    /**
     * 获取门店信息
     *
     * @param storeId 门店编号
     */
    public static void getStoreInfo(Context context, Integer storeId, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId", storeId);

        getInstance().get(new BaseManager.Param.ParamBuilder().setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "parternerStore_getStoreInfo.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setClazz(StoreModel.class)
                .build());
    }

    /**
     * 修改门店信息
     */
    public static void req_modify_storeInfo(Context context, StoreModel storeModel, Function<Response> result) {
        // The fastjson round trip turns the model into a map of its serialized properties, so the
        // request body mirrors StoreModel's fields. With fastjson's default settings, null-valued
        // fields are left out of the string and so never reach the body.
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(storeModel));
        getInstance().post(new BaseManager.Param.ParamBuilder().setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "req_modify_storeInfo.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .build());
    }

    /**
     * 审核
     */
    public static void confirm_modify_storeInfo(Context context, Integer msgId, Integer confirm, Function<Response> result) {
        // The message id is sent under the key id, and confirm is passed through as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", msgId);
        jsonObject.put("confirm", confirm);
        getInstance().post(new BaseManager.Param.ParamBuilder().setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "confirm_modify_storeInfo.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .build());
    }

}
