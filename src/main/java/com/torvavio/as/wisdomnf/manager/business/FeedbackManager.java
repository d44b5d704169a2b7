/*
 * Wraps the partner-feedback endpoints: paged list, detail, submit, and two lookup lists. Each
 * method builds a Param and issues a GET through the shared BaseManager instance. The paged list
 * and the detail call send JSON parameters, and submit turns a whole FeedBackModel into
 * parameters. The two lookup lists send no JSON object.
 */
package com.torvavio.as.wisdomnf.manager.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.manager.BaseManager;
import com.torvavio.as.wisdomnf.model.business.FeedBackModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class FeedbackManager extends BaseManager {
    public static void findFeedbackList(Context context, Integer storeId, Integer type,Integer rowStart,Integer pageSize, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        // The storeId argument goes out under the key deptId, not storeId.
        jsonObject.put("deptId", storeId);
        jsonObject.put("type", type);
        jsonObject.put("rowStart", rowStart);
        jsonObject.put("pageSize", pageSize);
        getInstance().get(
                new Param.ParamBuilder().setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "parternerFeedback_findFeedbackList.do")
                        .setJsonObject(jsonObject)
                        .setClazz(FeedBackModel.class)
                        .setHttpResult(result)
                        .build()
        );
    }

    public static void commit(Context context, FeedBackModel model, Function<Response> result) {
        // Round-trips the model through a JSON string to get a JSONObject of its properties. With
        // fastjson's default settings null fields are left out, so only populated fields reach the
        // request. Although this is a submit, it uses get like the rest of this class.
        JSONObject jsonObject= JSONObject.parseObject(JSON.toJSONString(model));
        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "parternerFeedback_commit.do")
                        .setJsonObject(jsonObject)
                        .setHttpResult(result)
                        .build()
        );
    }

    /**
     * Sends no JSON object; viewRemark reaches the builder through setViewRemark instead.
     */
    public static void findAppelleeList(Context context, String viewRemark, Function<Response> result) {
        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "parternerFeedback_findAppelleeList.do")
                        .setClazz(FeedBackModel.class)
                        .setHttpResult(result)
                        .setViewRemark(viewRemark)
                        .build()
        );
    }

    /**
     * Only context, URL, model class and callback are set on the builder.
     */
    public static void findSuggestionTypeList(Context context, String viewRemark, Function<Response> result) {
        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "parternerFeedback_findSuggestionTypeList.do")
                        .setClazz(FeedBackModel.class)
                        .setHttpResult(result)
                        .build()
        );
    }

    /**
     * Fetches one feedback entry by feedbackId, tagged with FeedBackModel.
     */
    public static void findFeedback(Context context, Integer feedbackId, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("feedbackId", feedbackId);
        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "parternerFeedback_findFeedback.do")
                        .setClazz(FeedBackModel.class)
                        .setHttpResult(result)
                        .setJsonObject(jsonObject)
                        .build()
        );
    }
}
