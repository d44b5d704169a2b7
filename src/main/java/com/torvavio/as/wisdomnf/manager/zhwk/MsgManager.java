/*
 * Wraps three message calls: a paged query of messages, an update of the message mode built from a
 * Task, and a query of the current mode. The two queries use get with a reply class. The update
 * uses post without one. Results reach the caller only through the Function<Response> callback.
 */
package com.torvavio.as.wisdomnf.manager.zhwk;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.manager.BaseManager;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.zhwk.Message;
import com.torvavio.as.wisdomnf.model.zhwk.Task;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class MsgManager extends BaseManager {

    //查询消息列表
    public static void selectMessageList(Context context, int storeNo, Integer mode, Integer type, int rowStart,
                                         int pageSize, String messageDateStr, Integer status, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeNo",storeNo);
        jsonObject.put("mode",mode);
        jsonObject.put("type",type);
        jsonObject.put("messageDateStr",messageDateStr);
        // rowStart and pageSize are passed through unchanged, so any offset arithmetic is left to
        // the caller.
        jsonObject.put("rowStart",rowStart);
        jsonObject.put("pageSize",pageSize);
        jsonObject.put("status",status);

        getInstance().get(new Param.ParamBuilder().setContext(context).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() +"select_message_list.do").setJsonObject(jsonObject).setHttpResult(result).setClazz(Message.class).build());
    }

    //更新消息模式
    public static void updateMessageMode(Context context, Task model, Function<Response> result) {
        // Serializing the Task and parsing it back turns its bean properties into a JSONObject. By
        // default fastjson omits null properties, so unset fields are absent from the body rather
        // than sent as null.
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(model));
        getInstance().post(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "update_message_mode.do").setHttpResult(result).build());
    }

    //查询消息模式
    public static void queryMessageMode(Context context,int storeNo, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeNo", storeNo);
        // The reply uses LoginInfoModel as its class, while updateMessageMode builds its body from
        // a Task.
        getInstance().get(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "query_message_mode.do").setHttpResult(result).setClazz(LoginInfoModel.class).build());
    }
}
