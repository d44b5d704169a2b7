/*
 * Each static method wraps one report endpoint on the server. It copies its arguments into a
 * fastjson JSONObject under the key names that endpoint expects. It then builds a Param from the
 * context, the URL (the NFSERVERIP base plus a .do path), that JSON and the caller's callback, and
 * passes the Param to the shared BaseManager instance's get method. Most methods also give the
 * builder a model class; the two plan-change calls give a view remark instead. The class keeps no
 * state and every method returns void, so results reach the caller only through the
 * Function<Response> callback.
 */
package com.torvavio.as.wisdomnf.manager.business;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.manager.BaseManager;
import com.torvavio.as.wisdomnf.model.business.ReportModel;
import com.torvavio.as.wisdomnf.model.business.ReportPlanModel;
import com.torvavio.as.wisdomnf.model.business.ReportQAModel;
import com.torvavio.as.wisdomnf.model.business.ReportSatisfactionModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class ReportManager extends BaseManager {

//    报告概览

    /**
     * 获取报告首页列表
     *
     * @param account 手机号
     */
    public static void selectFirstReportList(Context context, String account, Function<Response> result) {
        // The phone number is the only field sent, and it goes under the key cellphone rather than
        // account.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cellphone", account);
        // Among the report calls, only selectReportList sets setShowLoading(true); this one leaves
        // the flag as the builder has it.
        getInstance().get(new Param.ParamBuilder().setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "selectFirstReportList.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setClazz(ReportModel.class)
                .build());

    }

//    月报告概览列表

    /**
     * 月报告列表
     *
     * @param userIdentity 当前用户身份
     */
    public static void selectReportList(Context context, Integer repId, Integer userIdentity, Function<Response> result) {
        // Both values go in unchanged as Integer objects, so a null repId or userIdentity is
        // stored in the map as a null entry, not a number.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("repId", repId);
        jsonObject.put("userIdentity", userIdentity);
        // This is the only call in the class that turns on setShowLoading.
        getInstance().get(new Param.ParamBuilder().setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "selectReportList.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setClazz(ReportModel.class)
                .setShowLoading(true)
                .build());
    }

//    月通报

    /**
     * 月报计划列表
     */
    public static void selectPlanList(Context context, Integer planId, Function<Response> result) {
        // The plan id is the only key, and the response is tied to ReportPlanModel, the same model
        // that selectPlanTypeList uses.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("planId", planId);
        getInstance().get(new Param.ParamBuilder().setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "selectPlanList.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setClazz(ReportPlanModel.class)
                .build());
    }


    /**
     * 月报 列表
     */
    public static void selectPlanTypeList(Context context, Integer type, Function<Response> result) {
        // This call has the same shape as selectPlanList but filters by type instead of planId, so
        // both reach the callback with ReportPlanModel.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        getInstance().get(new Param.ParamBuilder().setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "selectPlanTypeList.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setClazz(ReportPlanModel.class)
                .build());
    }

    /***
     * 满意度列表
     * @param storeId   门店id
     * @param tokenDateStr  时间
     * @param rowStart 数据行开始数
     * @param pageSize 每页条数
     */
    public static void satisfactionList(Context context, Integer storeId, String tokenDateStr, Integer state, Integer type, int rowStart, int pageSize, Function<Response> result)
    {

        // No paging is worked out here: rowStart and pageSize are passed as given, so the caller
        // moves rowStart forward itself, e.g. 0, 10, 20 when pageSize is 10. Being primitive ints,
        // these two are always numbers, while the Integer arguments may be null.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("storeId",storeId);
        jsonObject.put("tokenDateStr",tokenDateStr);
        jsonObject.put("state",state);
        jsonObject.put("type",type);
        jsonObject.put("rowStart",rowStart);
        jsonObject.put("pageSize",pageSize);
        getInstance().get(new Param.ParamBuilder().setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "satisfaction_list.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setClazz(ReportSatisfactionModel.class)
                .build());
    }


    /**
     * 满意度信息
     *
     * @param storeId      门店id
     * @param tokenDateStr 时间
     */
    public static void satisfactionInfo(Context context, Integer storeId, String tokenDateStr, Integer state, Function<Response> result)
    {
        // The keys match satisfactionList without type and the paging fields, so one store, date
        // and state pick the record.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("storeId",storeId);
        jsonObject.put("tokenDateStr",tokenDateStr);
        jsonObject.put("state",state);

        getInstance().get(new Param.ParamBuilder().setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "satisfaction_info.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setClazz(ReportSatisfactionModel.class)
                .build());
    }


    /**
     * 满意度图表
     * @param storeId 门店id
     * @param tokenDateStr 时间
     */
    public static void satisfactionChart(Context context, Integer storeId, String tokenDateStr, Function<Response> result)
    {
        // Only store and date are sent, with no state, and the result uses the same
        // ReportSatisfactionModel as the list and info calls.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("storeId",storeId);
        jsonObject.put("tokenDateStr",tokenDateStr);

        getInstance().get(new Param.ParamBuilder().setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "satisfaction_chart.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setClazz(ReportSatisfactionModel.class)
                .build());
    }


    /**
     * 月报 更改类型
     */
    public static void updatePlanType(Context context, Integer planId, Integer repId, Integer type, Function<Response> result, String remark) {
        // Only planId, repId and type go into the JSON. The remark travels outside the body
        // through setViewRemark, and no model class is set for the callback.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("planId", planId);
        jsonObject.put("repId", repId);
        jsonObject.put("type", type);
        getInstance().get(new Param.ParamBuilder().setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "updatePlanType.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setViewRemark(remark)
                .build());

    }


//    点击同意

    /***
     * 同意变更
     */
    public static void changeAgree(Context context, Integer repId, Integer type, Function<Response> result, String remark) {
        // This call follows updatePlanType's pattern but sends no planId. The remark again goes to
        // setViewRemark, not the JSON.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("repId", repId);
        jsonObject.put("type", type);
        getInstance().get(new Param.ParamBuilder().setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "changeAgree.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setViewRemark(remark)
                .build());

    }

//    QA

    /**
     * 月品质 首页
     *
     * @param id      门店id
     * @param date    传入日期
     */
    public static void qualityInfo(Context context, Integer id, String date, Function<Response> result) {
        // The arguments id and date are sent as storeId and tokenDateStr, the same keys the
        // satisfaction calls use.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId", id);
        jsonObject.put("tokenDateStr", date);
        getInstance().get(new Param.ParamBuilder().setContext(context).setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "quality_info.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setClazz(ReportQAModel.class)
                .build());
    }


//    打开月度列表

    /**
     * 获取门店月度报告列表
     *
     * @param orgId 门店id
     */
    public static void selectOwnReportList(Context context, Integer orgId, String year, Function<Response> result) {
        // The orgId argument is sent under storeId, while selectAreaReportList sends its
        // organisation id under orgId. The year is passed as a string in both.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId", orgId);
        jsonObject.put("year", year);
        getInstance().get(new Param.ParamBuilder().setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "selectOwnReportList.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setClazz(ReportModel.class)
                .build());
    }

//    SV 列表

    /**
     * 区域通报列表
     *
     * @param orgId   组织id
     * @param year    年份
     */
    public static void selectAreaReportList(Context context, Integer orgId, String year, Function<Response> result) {
        // Unlike selectOwnReportList, the id here keeps the key orgId. The result again uses
        // ReportModel.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("year", year);
        jsonObject.put("orgId", orgId);
        getInstance().get(new Param.ParamBuilder().setContext(context).setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "selectAreaReportList.do")
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setClazz(ReportModel.class)
                .build());
    }

}
