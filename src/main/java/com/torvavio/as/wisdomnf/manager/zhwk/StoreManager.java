/*
 * Requests a store's staff list through the shared BaseManager get call, sets User as the reply
 * class and hands the outcome to the callback.
 */
package com.torvavio.as.wisdomnf.manager.zhwk;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.manager.BaseManager;
import com.torvavio.as.wisdomnf.model.zhwk.User;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class StoreManager extends BaseManager {

    //查询门店员工
    public static void queryStaffList(Context context, String account, Function<Response> result){
        JSONObject jsonObject = new JSONObject();
        // The account argument is sent under the key storeNo.
        jsonObject.put("storeNo",account);
        getInstance().get(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() +"query_user_list.do").setHttpResult(result).setClazz(User.class).build());
    }

}
