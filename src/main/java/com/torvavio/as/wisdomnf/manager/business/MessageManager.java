/*
 * Wraps message endpoints: home-page business data, a paged partner message list, and message
 * status updates. updateMessage has three overloads. Two short forms feed into the seven-argument
 * version, which always puts the same five keys. One short form updates a single message by id;
 * the other updates by receiver, type and partner.
 */
package com.torvavio.as.wisdomnf.manager.business;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.manager.BaseManager;
import com.torvavio.as.wisdomnf.model.MessageModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class MessageManager extends BaseManager {
    /**
     * Loads home data for one department; no model class is set.
     */
    public static void businessHomeData(Context context, Integer deptId, Function<Response> result){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId",deptId);
        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue()+"business_home_data.do")
                        .setJsonObject(jsonObject)
                        .setHttpResult(result)
                        .build()
        );
    }

    /**
     * Paged messages for a partner and account, tagged with MessageModel.
     */
    public static void getPartnermessageList(Context context, Integer partnerId, Integer accountId,
                                             Integer rowStart,Integer pageSize, Function<Response> result){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("partnerId",partnerId);
        jsonObject.put("accountId",accountId);
        jsonObject.put("rowStart",rowStart);
        jsonObject.put("pageSize",pageSize);
        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue()+"getPartnerMessageList.do")
                        .setJsonObject(jsonObject)
                        .setClazz(MessageModel.class)
                        .setHttpResult(result)
                        .build()
        );
    }

    /**
     * Updates one message by id; receiverId, type and partnerId are passed as null.
     */
    public static void updateMessage(Context context,Integer id,Integer isRead,Function<Response> result){
        updateMessage(context,null,id,isRead,null,null,result);
    }

    /**
     * Updates by account: accountId becomes receiverId and id is passed as null. The overloads
     * take two, four and five Integer arguments, which keeps them apart. A new overload with a
     * matching count could make calls ambiguous or change which one binds.
     */
    public static void updateMessage(Context context,Integer accountId,Integer isRead,Integer type,Integer partnerId,Function<Response> result){
        updateMessage(context,accountId,null,isRead,type,partnerId,result);
    }


    /**
     * 详细说明：更新消息状态
     */
    public static void updateMessage(Context context,Integer receiverId,Integer id,Integer isRead,Integer type,Integer partnerId,Function<Response> result){
        // All five keys are put whether null or not, so each short overload's nulls appear as null
        // entries.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("receiverId",receiverId);
        jsonObject.put("isRead",isRead);
        jsonObject.put("type",type);
        jsonObject.put("partnerId",partnerId);
        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue()+"updateMessage.do")
                        .setJsonObject(jsonObject)
                        .setClazz(MessageModel.class)
                        .setHttpResult(result)
                        .build()
        );
    }



}
