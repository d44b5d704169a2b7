/*
 * Wraps the app's server endpoints as static request helpers. Each one builds a JSONObject of
 * parameters and passes it through a ParamBuilder to the shared instance from getInstance(),
 * together with the context, a URL on the NFSERVERIP base, the caller's callback and, for some, a
 * model class. Most helpers issue GET requests; only commitPeopleHistory and addUserInfo POST, and
 * each of them sends a whole model serialized through fastjson. Many helpers share the single
 * crm_call.do endpoint and pick the backend route with a "url" field in the parameters. Where a
 * deptId of -1 is passed, getDeptId substitutes a department or region id taken from the logged-in
 * user in AccountInfo.
 */
package com.torvavio.as.wisdomnf.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.manager.dbmanager.DBTools;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.BonusPoolDistributeInfo;
import com.torvavio.as.wisdomnf.model.CashierModel;
import com.torvavio.as.wisdomnf.model.CurStorInfoModel;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.ManageHomeInfo;
import com.torvavio.as.wisdomnf.model.OrgModel;
import com.torvavio.as.wisdomnf.model.PeopleHistoryModel;
import com.torvavio.as.wisdomnf.model.RankInfo;
import com.torvavio.as.wisdomnf.model.RankTopInfo;
import com.torvavio.as.wisdomnf.model.StaffInfo;
import com.torvavio.as.wisdomnf.model.StorSkillModel;
import com.torvavio.as.wisdomnf.model.StoreBonusPoolInfo;
import com.torvavio.as.wisdomnf.model.StoreModel;
import com.torvavio.as.wisdomnf.model.UserModel;
import com.torvavio.as.wisdomnf.model.WaiterShiftModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own: every helper is static and returns void, so results reach callers
 * only through the Function<Response> callbacks.
 */
public class StorManager extends BaseManager {

    /**
     * Sends the account id under the key "id" and passes UserModel.class to the builder as the
     * model class for this endpoint's response.
     */
    public static void findUserListById(Context context, Integer accountId, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", accountId);
        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "findUserListById.do")
                .setHttpResult(result)
                .setClazz(UserModel.class)
                .build());
    }

    /**
     * Converts the model to a JSONObject by serializing it to a JSON string and parsing it back,
     * so every property fastjson writes for PeopleHistoryModel becomes a top-level parameter; no
     * model class is set.
     */
    public static void commitPeopleHistory(Context context, PeopleHistoryModel peopleHistoryModel, Function<Response> result) {
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(peopleHistoryModel));
        getInstance().post(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "peopleHistory_add.do")
                .setHttpResult(result)
                .build());
    }

    /**
     * Queries departments for one organization id. initStorList calls this with a null context and
     * a null orgId, and it casts the result to a List<DeptModel>, which matches the
     * DeptModel.class given here.
     */
    public static void findStorListById(Context context, Integer orgId, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orgId", orgId);
        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "findStorListById.do")
                .setHttpResult(result)
                .setClazz(DeptModel.class)
                .build());
    }

    /**
     * The parameter names differ from the keys sent. areaId goes out as regionId, depId as orgId,
     * curUserIdentity as identity and peopleHistoryType as type, and the two approval date strings
     * go out unchanged as startDate and endDate.
     */
    public static void getDeptsDataListByIds(Context context, Integer areaId, Integer depId, Integer curUserIdentity, Integer peopleHistoryType, String approvalDateStart, String approvalDateEnd, Function<Response> result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("regionId", areaId);//大区
        jsonObject.put("orgId", depId);//事业部
        jsonObject.put("identity", curUserIdentity);//当前人身份
        jsonObject.put("type", peopleHistoryType);
        jsonObject.put("startDate", approvalDateStart);
        jsonObject.put("endDate", approvalDateEnd);

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "getDeptsDataListByIds.do")
                .setHttpResult(result)
                .setClazz(CurStorInfoModel.class)
                .build());
    }

    /**
     * Fetches the department list and stores it locally through DBTools.saveDeptInfo. A list is
     * saved only when errorCode equals EOPERATIONSUCCESS and info is a non-null, non-empty list,
     * so a failed, null or empty result leaves DBTools uncalled. No context is passed and nothing
     * is reported back to the caller.
     */
    public static void initStorList() {
        findStorListById(null, null, response -> {
            List<DeptModel> deptModels = new ArrayList<>();

            if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                // The cast relies on findStorListById having passed DeptModel.class; if info were
                // not a List at all, it would throw ClassCastException inside this callback.
                deptModels = (List<DeptModel>) response.info;

                if (deptModels != null) {
                    if (deptModels.size() > 0) {
                        // Copies the elements into a fresh ArrayList, so DBTools receives its own
                        // list rather than the list object held by the response.
                        List<DeptModel> depts = new ArrayList<>();
                        depts.addAll(deptModels);

                        DBTools.saveDeptInfo(depts);
                    }
                }
            }
        });
    }

    /**
     * The model class depends on type: 1 selects WaiterShiftModel and any other value selects
     * CashierModel, so type 2 gives CashierModel. type must be non-null, because comparing the
     * Integer with 1 unboxes it. storId goes out under the key "id", and dutyId is sent as a
     * string.
     */
    public static void getShiftInfoByTime(Context context, Integer storId, String dateStr, Integer type, Integer timeType, String dutyId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", storId);
        jsonObject.put("dateStr", dateStr);
        jsonObject.put("type", type);
        jsonObject.put("timeType", timeType);
        jsonObject.put("dutyId", dutyId);

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "stor_getShiftInfoByTime.do")
                .setHttpResult(function)
                .setClazz(type == 1 ? WaiterShiftModel.class : CashierModel.class)
                .build());
    }

    /**
     * Looks up a shift id for a store on a date string. The store id is sent as storId, whereas
     * getShiftInfoByTime sends it as id, and the response is tied to CashierModel.
     */
    public static void getShiftId(Context context, Integer storeId, String time, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storId", storeId);
        jsonObject.put("dateStr", time);

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "stor_getShiftId.do")
                .setHttpResult(function)
                .setClazz(CashierModel.class)
                .build());
    }

    /**
     * Sends the user id under the key accountId and ties the response to CurStorInfoModel, the
     * same class getDeptsDataListByIds uses.
     */
    public static void getStoreInfo(Context context, Integer userId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accountId", userId);

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "stor_getStoreInfo.do")
                .setHttpResult(function)
                .setClazz(CurStorInfoModel.class)
                .build());
    }

    /**
     * Sends the record id and the confirm value as GET parameters to the people-history transfer
     * endpoint; no model class is set.
     */
    public static void modifyTransferState(Context context, Integer id, Integer confirm, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("confirm", confirm);

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "peopleHistory_modifyTransferState.do")
                .setHttpResult(function)
                .build());
    }

    /**
     * Requests all skill terms for the id sent as userId, with StorSkillModel as the model class.
     */
    public static void getAllSkillTerm(Context context, Integer id, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", id);

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "getAllSkillTerm.do")
                .setHttpResult(function)
                .setClazz(StorSkillModel.class)
                .build());
    }

    /**
     * Like commitPeopleHistory, flattens the whole UserModel through a fastjson string round trip
     * and POSTs the resulting fields; no model class is set.
     */
    public static void addUserInfo(Context context, UserModel userModel, Function<Response> function) {
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(userModel));
        getInstance().post(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "addUserInfo.do")
                .setHttpResult(function)
                .build());
    }

    /**
     * Lists organizations in a region; areaId travels as regionId, the same key
     * getDeptsDataListByIds uses for that value.
     */
    public static void getOrgList(Context context, Integer areaId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("regionId", areaId);
        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "getOrgList.do")
                .setHttpResult(function)
                .setClazz(OrgModel.class)
                .build());
    }

    /**
     * Lists stores for an account name string and ties the response to StoreModel.
     */
    public static void cstoreList(Context context, String account, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("account", account);
        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "cstore_list.do")
                .setHttpResult(function)
                .setClazz(StoreModel.class)
                .build());
    }

    /**
     * First of the crm_call.do helpers, which differ from one another only in the "url" string and
     * their keys. Here the butler id is sent as userId with no deptId, so no getDeptId
     * substitution happens, and pageNo alone picks the page.
     */
    public static void getButlerBonusList(Context context, String dateStr, Integer pageNo, Integer butlerId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", butlerId);
        jsonObject.put("dateStr", dateStr);
        jsonObject.put("pageNo", pageNo);
        // Fixed page size of 15 rows, shared with the other paged bonus and member lists below;
        // callers computing page counts must assume 15 rows per page.
        jsonObject.put("pageSize", 15);
        // The route travels as data to the one crm_call.do URL, so a typo in this string is not
        // caught at compile time.
        jsonObject.put("url", "/v1/bonus/butler_bonus_list");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setHttpResult(function)
                .build());
    }

    /**
     * A deptId of -1 means the logged-in user's own scope and is replaced by getDeptId; any other
     * value is sent as given. deptId must be non-null, because comparing it with -1 unboxes it.
     * Most crm_call.do helpers below repeat this substitution.
     */
    public static void getRankInfo(Context context, String dateStr, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("dateStr", dateStr);
        jsonObject.put("url", "/v1/bonus/rank");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setHttpResult(function)
                .setClazz(RankInfo.class)
                .build());
    }

    /**
     * Reads the current user from AccountInfo on each call, so the result reflects whoever is
     * logged in when the request is built. The user, its identity and its department bean must be
     * non-null. The department id is read before the identity test, so even users who end up with
     * their region id need a department bean. With department 12 and region 3, identity 8 returns
     * 12 and identity 5 returns 3.
     */
    private static Integer getDeptId() {
        LoginInfoModel loginInfoModel = AccountInfo.getInstance().getCurrentUser();
        Integer curUserIdentity = loginInfoModel.getUserIdentity();
        Integer deptId = loginInfoModel.getDepBean().getId();
        Integer areaId = loginInfoModel.getRegionId();

        // Only identity 8 uses its own department; everyone else uses the region
        if (curUserIdentity != 8) {
            deptId = areaId;
        }

        return deptId;
    }

    /**
     * Uses the same substitution as getRankInfo and adds the butler id as userId, asking for that
     * butler's rank within the chosen scope; it also uses RankInfo as the model class.
     */
    public static void getRankOfButlerInfo(Context context, String dateStr, Integer butlerId, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("dateStr", dateStr);
        jsonObject.put("userId", butlerId);
        jsonObject.put("url", "/v1/bonus/rank_of_butler");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setHttpResult(function)
                .setClazz(RankInfo.class)
                .build());
    }

    /**
     * Paged bonus pool list for a month string, 15 rows per page, with no model class set.
     */
    public static void getBonusPoolList(Context context, String dateStr, Integer pageNo, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("dateStr", dateStr);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", 15);
        jsonObject.put("url", "/v1/bonus/bonus_pool_list");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setHttpResult(function)
                .build());
    }

    /**
     * Non-paged bonus pool summary, typed as StoreBonusPoolInfo; getStoreMonthTargetAchieve passes
     * the same class for a different route.
     */
    public static void getBonusPoolInfo(Context context, String dateStr, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("dateStr", dateStr);
        jsonObject.put("url", "/v1/bonus/bonus_pool");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setHttpResult(function)
                .setClazz(StoreBonusPoolInfo.class)
                .build());
    }

    /**
     * Paged bonus flow entries. getBonusFlowTotal asks for the total over the same keys, so giving
     * both helpers the same dateStr and deptId keeps the list and its total in the same scope.
     */
    public static void getBonusFlow(Context context, String dateStr, Integer pageNo, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("dateStr", dateStr);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", 15);
        jsonObject.put("url", "/v1/bonus/bonus_flow");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setJsonObject(jsonObject)
                .setHttpResult(function)
                .build());
    }

    /**
     * Totals counterpart of getBonusFlow, sent without paging keys and without a model class.
     */
    public static void getBonusFlowTotal(Context context, String dateStr, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("dateStr", dateStr);
        jsonObject.put("url", "/v1/bonus/bonus_flow_total");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setJsonObject(jsonObject)
                .setHttpResult(function)
                .build());
    }

    /**
     * Monthly target achievement for the scope, parsed with the same model class as
     * getBonusPoolInfo.
     */
    public static void getStoreMonthTargetAchieve(Context context, String dateStr, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("dateStr", dateStr);
        jsonObject.put("url", "/v1/data/store_month_target_achieve");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setHttpResult(function)
                .setClazz(StoreBonusPoolInfo.class)
                .build());
    }

    /**
     * Lists the staff of the department or region, typed as StaffInfo; it takes no date and no
     * paging.
     */
    public static void getListByBarid(Context context, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("url", "/v1/butler/list_by_barid");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setHttpResult(function)
                .setClazz(StaffInfo.class)
                .build());
    }

    /**
     * Submits a bonus distribution. liveResultStr is sent as the "data" string exactly as the
     * caller encoded it, and the request goes through get like the queries do. This is one of two
     * helpers that turn on the loading indicator with setShowLoading(true).
     */
    public static void bonusDistribute(Context context, String liveResultStr, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("data", liveResultStr);
        jsonObject.put("url", "/v1/bonus/bonus_distribute");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setHttpResult(function)
                .setShowLoading(true)
                .build());
    }

    /**
     * Adds a cash bonus. The user id string is sent as butlerIdStr and the amount as the string
     * bonusMoney; there is no deptId and so no getDeptId substitution.
     */
    public static void addCashBonus(Context context, String userId, Integer bonusType, String bonusAmount, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("butlerIdStr", userId);
        jsonObject.put("bonusType", bonusType);
        jsonObject.put("bonusMoney", bonusAmount);
        jsonObject.put("url", "/v1/bonus/add_cash_bonus");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setHttpResult(function)
                .build());
    }

    /**
     * Paged cash bonus list, 15 rows per page; getCashBonusTotal is its totals counterpart for the
     * same month and scope.
     */
    public static void getPageCashBonusList(Context context, String dateStr, Integer pageNo, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("dateStr", dateStr);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", 15);
        jsonObject.put("url", "/v1/bonus/page_cash_bonus_list");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setHttpResult(function)
                .build());
    }

    /**
     * Cash bonus total for the month and scope, without paging.
     */
    public static void getCashBonusTotal(Context context, String dateStr, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("dateStr", dateStr);
        jsonObject.put("url", "/v1/bonus/cash_bonus_total");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setJsonObject(jsonObject)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setHttpResult(function)
                .build());
    }

    /**
     * Paged member maintenance list, 15 rows per page. Unlike the other paged lists here, it sends
     * no date.
     */
    public static void getPageMemberMaintainList(Context context, Integer pageNo, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", 15);
        jsonObject.put("url", "/v1/butler/page_member_maintain_list");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setJsonObject(jsonObject)
                .setHttpResult(function)
                .build());
    }

    /**
     * Member request list filtered by state. pageSize is Integer.MAX_VALUE, so pageNo 1 asks for
     * every matching row in a single page.
     */
    public static void getPageButlerMemberReqList(Context context, Integer pageNo, Integer state, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("state", state);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", Integer.MAX_VALUE);
        jsonObject.put("url", "/v1/butler/page_butler_member_req_list");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setJsonObject(jsonObject)
                .setHttpResult(function)
                .build());
    }

    /**
     * Sends an audit decision: the request id, the auditing user id, the agree flag and the reason
     * string are forwarded unchanged, with no deptId.
     */
    public static void getButlerMemberReqAudit(Context context, Integer id, Integer userId, Integer agree, String reason, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("userId", userId);
        jsonObject.put("agree", agree);
        jsonObject.put("reason", reason);
        jsonObject.put("url", "/v1/butler/butler_member_req_audit");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setJsonObject(jsonObject)
                .setHttpResult(function)
                .build());
    }

    /**
     * Reads the current user's id from AccountInfo itself, so a logged-in user with a user bean is
     * needed even when deptId is not -1. The month goes out under "month" and the amount as the
     * string "target", not under dateStr.
     */
    public static void setupTarget(Context context, String dateStr, String targetPrice, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        Integer userId = AccountInfo.getInstance().getCurrentUser().getUserBean().getId();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("userId", userId);
        jsonObject.put("month", dateStr);
        jsonObject.put("target", targetPrice);
        jsonObject.put("url", "/v1/data/setup_target");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setJsonObject(jsonObject)
                .setHttpResult(function)
                .build());
    }

    /**
     * Store target achievement list. pageSize is again Integer.MAX_VALUE, so page 1 holds every
     * row.
     */
    public static void getPageStoreTargetAchieve(Context context, Integer pageNo, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", Integer.MAX_VALUE);
        jsonObject.put("url", "/v1/data/page_store_target_achieve");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setJsonObject(jsonObject)
                .setHttpResult(function)
                .build());
    }

    /**
     * Distribution history for a month, typed as BonusPoolDistributeInfo; the month parameter is
     * sent as dateStr.
     */
    public static void getBonusDistributeHistory(Context context, String month, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("dateStr", month);
        jsonObject.put("url", "/v1/bonus/bonus_distribute_history");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setJsonObject(jsonObject)
                .setHttpResult(function)
                .setClazz(BonusPoolDistributeInfo.class)
                .build());
    }

    /**
     * Home screen data for a month, typed as ManageHomeInfo; the month parameter is sent as
     * dateStr.
     */
    public static void getHomeData(Context context, String month, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("dateStr", month);
        jsonObject.put("url", "/v1/home/home_data");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setJsonObject(jsonObject)
                .setHttpResult(function)
                .setClazz(ManageHomeInfo.class)
                .build());
    }

    /**
     * The three rank helpers send the month under "date" rather than "dateStr" and share
     * RankTopInfo as the model class. Of the three, only this one turns on the loading indicator.
     */
    public static void getRankRecharge(Context context, String month, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("date", month);
        jsonObject.put("url", "/v1/rank/rank_recharge");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setJsonObject(jsonObject)
                .setHttpResult(function)
                .setClazz(RankTopInfo.class)
                .setShowLoading(true)
                .build());
    }

    /**
     * Same request as getRankRecharge, sent to the rank_con route and without the loading
     * indicator.
     */
    public static void getRankCon(Context context, String month, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("date", month);
        jsonObject.put("url", "/v1/rank/rank_con");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setJsonObject(jsonObject)
                .setHttpResult(function)
                .setClazz(RankTopInfo.class)
                .build());
    }

    /**
     * The name mentions awards, but the request goes to the /v1/rank/rank_bonus route; otherwise
     * it is identical to getRankCon.
     */
    public static void getRankAward(Context context, String month, Integer deptId, Function<Response> function) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("date", month);
        jsonObject.put("url", "/v1/rank/rank_bonus");

        getInstance().get(new BaseManager.Param.ParamBuilder()
                .setContext(context)
                .setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "crm_call.do")
                .setJsonObject(jsonObject)
                .setHttpResult(function)
                .setClazz(RankTopInfo.class)
                .build());
    }
}
