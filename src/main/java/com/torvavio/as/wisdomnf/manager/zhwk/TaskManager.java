/*
 * Collects the task and review calls: option and item lookups, task creation and assignment, paged
 * review queries, review actions, and the review frequency setting and its read-back. Each method
 * builds a fresh JSONObject, either from its single arguments or by round-tripping a Task bean
 * through fastjson. The body goes to the shared BaseManager instance, with the endpoint appended
 * to the NFSERVERIPZHWK base. Reads use get and set Task or TaskReview as the class. Writes use
 * post without a class, and createTask and assignTask also pass a viewRemark. Results come back
 * only through the Function<Response> argument.
 */
package com.torvavio.as.wisdomnf.manager.zhwk;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.manager.BaseManager;
import com.torvavio.as.wisdomnf.model.zhwk.Task;
import com.torvavio.as.wisdomnf.model.zhwk.TaskReview;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class TaskManager extends BaseManager {

    //获取任务选项
    public static void queryOptionList(Context context, Integer storeNo, Integer type, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        // storeNo is an Integer here but a String in the review methods below, so fastjson writes
        // it as a number here and as a quoted string there.
        jsonObject.put("storeNo", storeNo);
        jsonObject.put("type", type);
        getInstance().get(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "query_option_list.do").setHttpResult(result).setClazz(Task.class).build());
    }

    /**
     * 创建任务
     */
    public static void createTask(Context context, Task model, Function<Response> result, String viewRemark) {
        // Every non-null Task property becomes a top-level key, and with fastjson's default
        // settings null properties are dropped.
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(model));
        getInstance().post(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "create_task.do").setHttpResult(result).setViewRemark(viewRemark).setShowLoading(true).build());
    }

    /**
     * 条件查询审核表
     */
    public static void queryReviewList(Context context, String storeNo, Integer userId, Integer rowStart, Integer pageSize, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeNo", storeNo);
        jsonObject.put("userId", userId);
        // The paging values are boxed Integers passed through unchanged, and none of them is
        // checked for null.
        jsonObject.put("rowStart", rowStart);
        jsonObject.put("pageSize", pageSize);

        getInstance().get(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "query_review_list.do").setHttpResult(result).setClazz(TaskReview.class).build());

    }

    /**
     * 审核任务
     */
    public static void taskReview(Context context, Integer reviewId, Integer itemId, Integer userId, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        // reviewId, itemId and userId make up the whole body posted to task_review.do.
        jsonObject.put("reviewId", reviewId);
        jsonObject.put("itemId", itemId);
        jsonObject.put("userId", userId);
        getInstance().post(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "task_review.do").setHttpResult(result).setShowLoading(true).build());
    }

    /**
     * 审核频率设置
     */
    public static void freqReview(Context context, String storeNo, Integer userId, Integer num1, Integer num2, Integer num3, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeNo", storeNo);
        jsonObject.put("userId", userId);
        // The three numbers are sent as given, with no check on range or order.
        jsonObject.put("num1", num1);
        jsonObject.put("num2", num2);
        jsonObject.put("num3", num3);
        getInstance().post(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "freq_review.do").setHttpResult(result).setShowLoading(true).build());
    }
    /**
     * 获取审核频率设置
     */
    public static void getFreqReview(Context context, String storeNo, Integer userId, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeNo", storeNo);
        jsonObject.put("userId", userId);
        // The setting is read with TaskReview as the class, the same class used by the review list
        // and the item list.
        getInstance().get(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "get_freq_review.do").setHttpResult(result).setClazz(TaskReview.class).build());
    }
    /**
     * 查询审核项目列表
     */
    public static void queryItemList(Context context, String storeNo, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeNo", storeNo);
        getInstance().get(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "query_item_list.do").setHttpResult(result).setClazz(TaskReview.class).build());
    }

    /**
     * 查询委派任务列表
     */
    public static void queryAssignTaskList(Context context, String storeNo, String taskDateStr, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeNo", storeNo);
        // taskDateStr is sent exactly as given; no date parsing or formatting happens here.
        jsonObject.put("taskDateStr", taskDateStr);
        getInstance().get(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "query_assign_task_list.do").setHttpResult(result).setClazz(Task.class).setShowLoading(true).build());
    }

    /**
     * 委派任务
     */
    public static void assignTask(Context context, Task model, Function<Response> result, String viewRemark) {
        // The body is built the same way as in createTask but posted to assign_task.do, and
        // viewRemark goes to the Param rather than into the JSON.
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(model));
        getInstance().post(new Param.ParamBuilder().setContext(context).setJsonObject(jsonObject).setUrl(PublicDefine.IP.NFSERVERIPZHWK.getValue() + "assign_task.do").setHttpResult(result).setViewRemark(viewRemark).setShowLoading(true).build());
    }
}
