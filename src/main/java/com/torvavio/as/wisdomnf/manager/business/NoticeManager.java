/*
 * Wraps the notice list endpoint as one static GET call through the shared BaseManager instance.
 */
package com.torvavio.as.wisdomnf.manager.business;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.manager.BaseManager;
import com.torvavio.as.wisdomnf.model.business.NoticeModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class NoticeManager extends BaseManager {
    /**
     * Paged notice list: rowStart and pageSize are put as given, and the response is tagged with
     * NoticeModel.
     */
    public static void getNoticeList(Context context, Integer rowStart, Integer pageSize, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("rowStart", rowStart);
        jsonObject.put("pageSize", pageSize);
        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() +"notice_getNoticeList.do")
                        .setJsonObject(jsonObject)
                        .setHttpResult(result)
                        .setClazz(NoticeModel.class)
                        .build()
        );
    }

}
