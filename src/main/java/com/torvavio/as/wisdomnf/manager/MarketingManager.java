/*
 * Requests operating and member analysis data from the NFSERVERIP server with GET calls through
 * the shared BaseManager instance. Most methods take regionId and identity from the current user
 * held by the AccountInfo singleton, add dates and type codes, and decode replies as
 * DataAnalysisModel or MemAnalysisModel. getMembersAnalysisData and getCoreMembersAddOrLoss take
 * those values from their arguments or a constant instead. getAreaMembersDataForClient wraps the
 * caller's callback so that the reply's extra field is reduced to a single count before it is
 * passed on.
 */
package com.torvavio.as.wisdomnf.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DataAnalysisModel;
import com.torvavio.as.wisdomnf.model.MemAnalysisModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

/**
 * 经营接口数据
 */

public class MarketingManager extends BaseManager {
	public static void getStorDataByType(Context context, String startDate, String endDate,
										 int type,int option, Function<Response> hr) {
		// getCurrentUser() is dereferenced without a check, so a current user must be set in
		// AccountInfo before calling.
		JSONObject jo = new JSONObject();
		jo.put("regionId", AccountInfo.getInstance().getCurrentUser().getRegionId());
		jo.put("identity", AccountInfo.getInstance().getCurrentUser().getUserIdentity());
		jo.put("startDate", startDate);
		jo.put("endDate", endDate);
		jo.put("type", type);
		jo.put("option", option);
		getInstance().get(new Param.ParamBuilder().setContext(context)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "getStorDataByType.do")
				.setClazz(DataAnalysisModel.class)
				.setJsonObject(jo)
				.setHttpResult(hr).build());
	}

	/**
	 * Sends only the current user's region, identity and a start date; unlike
	 * getAreaBusinessStatusList, it sets no loading flag.
	 */
	public static void getBusinessStatusList(Context context, String startDate, Function<Response> hr) {

		JSONObject jo = new JSONObject();
		jo.put("regionId", AccountInfo.getInstance().getCurrentUser().getRegionId());
		jo.put("identity", AccountInfo.getInstance().getCurrentUser().getUserIdentity());
		jo.put("startDate", startDate);

		getInstance().get(new Param.ParamBuilder().setContext(context)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "getBusinessStatusList.do")
				.setClazz(DataAnalysisModel.class)
				.setJsonObject(jo)
				.setHttpResult(hr).build());
	}

	/**
	 * Region, identity and account come from the arguments rather than from AccountInfo.
	 */
	public static void getMembersAnalysisData(Context context,String chooseDate,
											  Integer type, Integer regionId,	Integer identity,
											  String account, Function<Response> hr) {
		JSONObject jo = new JSONObject();
		jo.put("regionId", regionId);
		jo.put("identity", identity);
		jo.put("account", account);
		jo.put("chooseDate", chooseDate);
		jo.put("type", type);
		getInstance().get(new Param.ParamBuilder().setContext(context)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "getMembersAnalysisData.do")
				.setClazz(MemAnalysisModel.class)
				.setHttpResult(hr).setJsonObject(jo)
				.setShowLoading(true)
				.build());
	}



	/**
	 * 门店 id 作为 regionId 传入，identity 固定为 2
	 */
	public static void getCoreMembersAddOrLoss(Context context,Integer storId,String chooseDate,
											  Integer type, Integer fatch, Function<Response> hr) {
		JSONObject jo = new JSONObject();
		jo.put("regionId", storId);
		jo.put("identity", 2);
		jo.put("chooseDate", chooseDate);
		jo.put("type", type);
		jo.put("fatch", fatch);
		getInstance().get(new Param.ParamBuilder().setContext(context)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "getCoreMembersAddOrLoss.do")
				.setClazz(MemAnalysisModel.class)
				.setHttpResult(hr)
				.setShowLoading(true).setJsonObject(jo)
				.build());
	}

	/**
	 * Works like getStorDataByType without the option field, but is sent to the area endpoint with
	 * a loading indicator.
	 */
	public static void getAreaStorDataForClient(Context context,
												String startDate,
												String endDate,
												Integer type,
												Function<Response> hr) {
		JSONObject jo = new JSONObject();
		jo.put("regionId", AccountInfo.getInstance().getCurrentUser().getRegionId());
		jo.put("identity", AccountInfo.getInstance().getCurrentUser().getUserIdentity());
		jo.put("startDate", startDate);
		jo.put("endDate", endDate);
		jo.put("type", type);
		getInstance().get(new Param.ParamBuilder().setContext(context)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "getAreaStorDataForClient.do")
				.setClazz(DataAnalysisModel.class)
				.setHttpResult(hr).setShowLoading(true)
				.setJsonObject(jo)
				.build());
	}

	/**
	 * 返回前按 type 把 extra 替换为对应的计数字段：
	 * 5 取 coreMembers，6 取 rechargeCount，其余取 countNum
	 */
	public static void getAreaMembersDataForClient(Context context, String chooseDate,
												   final Integer type,
												   Function<Response> hr) {
		JSONObject jo = new JSONObject();
		jo.put("regionId", AccountInfo.getInstance().getCurrentUser().getRegionId());
		jo.put("identity", AccountInfo.getInstance().getCurrentUser().getUserIdentity());
		jo.put("chooseDate", chooseDate);
		jo.put("type", type);
		// The caller's hr is not passed directly; a wrapper lambda rewrites the reply and then
		// forwards it.
		getInstance().get(new Param.ParamBuilder().setContext(context)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "getAreaMembersDataForClient.do")
				.setClazz(MemAnalysisModel.class)
				.setHttpResult(httpResult -> {
					// extra is cast to JSONObject, so any other non-null type would throw
					// ClassCastException here.
					if (httpResult.extra != null) {
						JSONObject jsonObject = (JSONObject) httpResult.extra;
						String extra = "";
						// type is an Integer, so a null type throws NullPointerException here when
						// extra is present. For example, type 6 with extra {"rechargeCount":12}
						// leaves extra as the string "12", and a missing key leaves it null.
						if (type == 5) {
							extra = jsonObject.getString("coreMembers");
						} else if (type == 6) {
							extra = jsonObject.getString("rechargeCount");
						} else {
							extra = jsonObject.getString("countNum");
						}
						httpResult.extra = extra;
					}
					// The wrapper always runs, so with a null hr the request is still sent and
					// only the forwarding is skipped.
					if (hr != null) {
						hr.apply(httpResult);
					}
				})
				.setJsonObject(jo)
				.setShowLoading(true)
				.build());
	}

	/**
	 * Area counterpart of getBusinessStatusList, with the loading indicator turned on.
	 */
	public static void getAreaBusinessStatusList(Context context, String startDate, Function<Response> hr) {

		JSONObject jo = new JSONObject();
		jo.put("regionId", AccountInfo.getInstance().getCurrentUser().getRegionId());
		jo.put("identity", AccountInfo.getInstance().getCurrentUser().getUserIdentity());
		jo.put("startDate", startDate);

		getInstance().get(new Param.ParamBuilder().setContext(context)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "getAreaBusinessStatusList.do")
				.setClazz(DataAnalysisModel.class)
				.setHttpResult(hr).setJsonObject(jo)
				.setShowLoading(true)
				.build());
	}
}
