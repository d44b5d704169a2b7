/*
 * Sends market research requests to the NFSERVERIP server through the shared BaseManager instance.
 * Store records use the marketResearch_insertStore, updateStore, selectStores and deleteStores
 * endpoints, and other records use marketResearch_add, update and select. Writes convert a
 * MarketResearchModel to a JSONObject and POST it with no decode class. Reads GET with a small
 * JSONObject of filters and decode the reply as MarketResearchModel.
 */
package com.torvavio.as.wisdomnf.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.model.MarketResearchModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class MarketResearchManager extends BaseManager {


	public static void MarketResearchAddStore(Context context, MarketResearchModel model, Function<Response> hr) {
		// The round trip from bean to text to JSONObject turns the model's properties into the
		// request body.
		JSONObject jo = (JSONObject) JSONObject.parseObject(JSON.toJSONString(model));
		getInstance().post(new Param.ParamBuilder().setContext(context)
				.setJsonObject(jo)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "marketResearch_insertStore.do")
				.setHttpResult(hr).build());

	}
	/**
	 * Sends the same request as MarketResearchAddStore, only to the update endpoint.
	 */
	public static void MarketResearchUpdateStore(Context context, MarketResearchModel model, Function<Response> hr) {
		JSONObject jo = (JSONObject) JSONObject.parseObject(JSON.toJSONString(model));
				getInstance().post(new Param.ParamBuilder().setContext(context)
				.setJsonObject(jo)
						.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "marketResearch_updateStore.do")
				.setHttpResult(hr).build());

	}


	public static void getStores(Context context, Integer storId, Function<Response> hr) {
		JSONObject jo = new JSONObject();
		jo.put("storId", storId);
		getInstance().get(new Param.ParamBuilder().setContext(context)
				.setJsonObject(jo)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "marketResearch_selectStores.do")
				.setHttpResult(hr)
				.setClazz(MarketResearchModel.class)
				.build());
	}

	/**
	 * Deletion is a POST keyed by netId alone, and unlike the other writes it names
	 * MarketResearchModel as the decode class.
	 */
	public static void marketResearchDeleteStores(Context context, Integer netId, Function<Response> hr) {
		JSONObject jo = new JSONObject();
		jo.put("netId", netId);
		getInstance().post(new Param.ParamBuilder().setContext(context)
				.setJsonObject(jo)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "marketResearch_deleteStores.do")
				.setHttpResult(hr)
				.setClazz(MarketResearchModel.class)
				.build());
	}

	/**
	 * Posts the whole model to marketResearch_add, converted the same way as the store writes.
	 */
	public static void MarketResearchAdd(Context context, MarketResearchModel model, Function<Response> hr) {
		JSONObject jo = (JSONObject) JSONObject.parseObject(JSON.toJSONString(model));
		getInstance().post(new Param.ParamBuilder().setContext(context)
				.setJsonObject(jo)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "marketResearch_add.do")
				.setHttpResult(hr).build());
	}

	/**
	 * Works like MarketResearchAdd but posts to the update endpoint.
	 */
	public static void MarketResearchUpdate(Context context, MarketResearchModel model, Function<Response> hr) {
		JSONObject jo = (JSONObject) JSONObject.parseObject(JSON.toJSONString(model));
		getInstance().post(new Param.ParamBuilder().setContext(context)
				.setJsonObject(jo)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "marketResearch_update.do")
				.setHttpResult(hr).build());
	}

	/**
	 * 不限门店查询
	 */
	public static void getList(Context context, String surveyDate, String surveyTime,
							   Integer accountId, Integer type, Function<Response> hr) {
		// Passing a null storId is how this overload leaves the store unrestricted.
		getList(context, surveyDate, surveyTime, accountId, type, null, hr);
	}


	public static void getList(Context context, String surveyDate, String surveyTime,
							   Integer accountId, Integer type, Integer storId, Function<Response> hr) {
		// All five filters are put even when null, so this one builder serves both overloads; the
		// shorter overload, for example, arrives here with storId as null.
		JSONObject jo = new JSONObject();
		jo.put("accountId", accountId);
		jo.put("surveyDate", surveyDate);
		jo.put("surveyTime", surveyTime);
		jo.put("type", type);
		jo.put("storId", storId);
		getInstance().get(new Param.ParamBuilder().setContext(context)
				.setJsonObject(jo)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "marketResearch_select.do")
				.setHttpResult(hr)
				.setClazz(MarketResearchModel.class)
				.build());
	}

}
