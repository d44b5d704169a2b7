/*
 * Queries member and butler data through one proxy endpoint, crm_call.do. Each method puts the
 * backend path in the url key of the JSON body next to its own fields and sends the body with get.
 * Methods that send deptId use the caller's value, or the result of getDeptId when the caller
 * passes -1. Where netId is sent, it is read from the current user's department. The member-info
 * calls name a result class and the butler calls name none.
 */
package com.torvavio.as.wisdomnf.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DailyConInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.PersonBaseInfo;
import com.torvavio.as.wisdomnf.model.RechargeStatisticsInfo;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class VIPKeepManager extends BaseManager {

    /**
     * Picks the scope id for the current user: identity 8 returns the department's id and any
     * other identity returns the region id. For example, identity 8 with department 12 and region
     * 3 returns 12, while identity 4 returns 3. All three values are read before the choice is
     * made, so the user, its department bean and its identity must be non-null.
     */
    private static Integer getDeptId(){
        LoginInfoModel infoModel = AccountInfo.getInstance().getCurrentUser();
        Integer identity = infoModel.getUserIdentity();
        Integer deptId = infoModel.getDepBean().getId();
        Integer regionId = infoModel.getRegionId();
        return (identity == 8 ? deptId : regionId);
    }

    /**
     * 会员基本信息
     *
     * @param uniqueId
     * @param deptId 店铺id或区域id，-1 时取当前用户的
     * @param httpResult
     */
    public static void memBaseInfo(Context context , String uniqueId , Integer deptId,Function <Response> httpResult){
        // deptId == -1 unboxes the Integer, so a null deptId throws. The value -1 is replaced by
        // getDeptId(), and any other value is sent as is.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("uniqueId", uniqueId);
        // The backend path travels in the body's url key, while the HTTP request itself goes to
        // crm_call.do.
        jsonObject.put("url", "/v1/member_info/mem_base_info");
        getInstance()
                .get(new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                        .setJsonObject(jsonObject)
                        .setHttpResult(httpResult)
                        .setClazz(PersonBaseInfo.class)
                        .build());
    }

    /**
     * 维护记录
     * @param context
     * @param uniqueId
     * @param amount
     * @param deptId
     * @param httpResult
     */
    public static void dailyConStatistics(Context context , String uniqueId , Integer  amount , Integer deptId ,Function <Response> httpResult){
        // amount is forwarded unchanged alongside the member id, and deptId follows the same -1
        // rule as memBaseInfo.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("uniqueId", uniqueId);
        jsonObject.put("amount", amount);
        jsonObject.put("url", "/v1/member_info/daily_con_statistics");
        getInstance()
                .get(new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                        .setJsonObject(jsonObject)
                        .setHttpResult(httpResult)
                        .setClazz(DailyConInfo.class)
                        .build());
    }

    /**
     * 充值信息
     * @param context
     * @param uniqueId
     * @param deptId
     * @param httpResult
     */
    public static void rechargeStatistics(Context context , String uniqueId , Integer deptId ,  Function <Response> httpResult){
        JSONObject jsonObject = new JSONObject();
        // Scope comes from netId, read from the current user's department and widened to long, so
        // the user and its department bean must be set.
        long netId = AccountInfo.getInstance().getCurrentUser().getDepBean().getNetId();
        jsonObject.put("netId", netId);
        jsonObject.put("uniqueId", uniqueId);
        jsonObject.put("url", "/v1/member_info/recharge_statistics");
        getInstance()
                .get(new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                        .setJsonObject(jsonObject)
                        .setHttpResult(httpResult)
                        .setClazz(RechargeStatisticsInfo.class)
                        .build());
    }

    /**
     * 商品购买信息
     *
     * @param context
     * @param uniqueId
     * @param deptId
     * @param httpResult
     */
    public static void goodsStatistics(Context context, String uniqueId, Integer deptId, Function <Response> httpResult) {
        JSONObject jsonObject = new JSONObject();
        // Sends both deptId, using the -1 rule, and the current user's netId. The result class is
        // PersonBaseInfo, the same as in memBaseInfo.
        long netId = AccountInfo.getInstance().getCurrentUser().getDepBean().getNetId();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("uniqueId", uniqueId);
        jsonObject.put("netId", netId);
        jsonObject.put("url", "/v1/member_info/goods_statistics");
        getInstance()
                .get(new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                        .setJsonObject(jsonObject)
                        .setHttpResult(httpResult)
                        .setClazz(PersonBaseInfo.class)
                        .build());
    }

    /**
     * 网点消费信息
     *
     * @param context
     * @param uniqueId
     * @param deptId
     * @param httpResult
     */
    public static void netStatistics(Context context, String uniqueId, Integer deptId, Function <Response> httpResult) {
        // The body has the same shape as in goodsStatistics with a different path, and the loading
        // flag is set.
        JSONObject jsonObject = new JSONObject();
        long netId = AccountInfo.getInstance().getCurrentUser().getDepBean().getNetId();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("uniqueId", uniqueId);
        jsonObject.put("netId", netId);
        jsonObject.put("url", "/v1/member_info/net_statistics");
        getInstance()
                .get(new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                        .setJsonObject(jsonObject)
                        .setHttpResult(httpResult)
                        .setShowLoading(true)
                        .setClazz(PersonBaseInfo.class)
                        .build());
    }

    /**
     * 待处理数据
     *
     * @param context
     * @param deptId
     * @param httpResult
     */
    public static void undealReqCount(Context context, Integer deptId, Function <Response> httpResult) {
        // Only the scope id and the path are sent, and no result class is set.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("url", "/v1/butler/undeal_req_count");
        getInstance()
                .get(new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                        .setJsonObject(jsonObject)
                        .setHttpResult(httpResult)
                        .build());
    }

    /**
     * 管家会员列表
     *
     * @param context
     * @param pageNum
     * @param deptId
     * @param httpResult
     */
    public static void storeButlerMemberList(Context context, Integer pageNum, Integer deptId, Function <Response> httpResult) {
        // The page size is fixed at 15, and pageNum is passed as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", 15);
        jsonObject.put("url", "/v1/butler/store_butler_member_list");
        getInstance()
                .get(new Param.ParamBuilder()
                        .setContext(context)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                        .setJsonObject(jsonObject)
                        .setHttpResult(httpResult)
                        .setShowLoading(true)
                        .build());
    }


}
