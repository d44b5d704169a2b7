/*
 * Wraps the finance endpoints of the NFSERVERIP server as static calls on the shared BaseManager
 * instance. Each method packs its arguments into a fastjson JSONObject and builds a Param holding
 * the context, the endpoint URL and the caller's Response callback. It then issues a GET for lists
 * and a POST for submissions. List queries also name the model class the reply is decoded into,
 * and the turned and pay lists pick that class from the caller's identity. Submissions send a
 * whole model bean, converted to a JSONObject, and set no decode class.
 */
package com.torvavio.as.wisdomnf.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.FinanceDataPayModel;
import com.torvavio.as.wisdomnf.model.FinanceDataTurnedModel;
import com.torvavio.as.wisdomnf.model.FinanceRemindModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

/**
 * 财务模块
 */

public class FinanceManager extends BaseManager {
	/**
	 * 获取入账列表
	 * @param context
	 * @param accountId
	 * @param identity
	 * @param turnDateStr
	 * @param hr
	 */
	public static void finance_getTurnedDataList(Context context, Integer accountId,
												 Integer identity, String turnDateStr, Function<Response> hr) {
		// Only the date string and the account go into the request; identity is never sent and is
		// used only to choose the decode class.
		JSONObject jo = new JSONObject();
		jo.put("turnDateStr", turnDateStr);
		jo.put("accountId", accountId);
		// The null check stops a null Integer from being unboxed. Identity 2 decodes into
		// FinanceDataTurnedModel, and any other value, null included, decodes into DeptModel.
		getInstance().get(new Param.ParamBuilder()
				.setContext(context)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "finance_getTurnedDataList.do")
				.setJsonObject(jo)
				.setClazz(identity != null && identity == 2 ? FinanceDataTurnedModel.class : DeptModel.class)
				.setHttpResult(hr).build());
	}
	/**
	 * 提交录入记录
	 * @param context
	 * @param model
	 * @param hr
	 */
	public static void finance_addTurnedRecord(Context context, FinanceDataTurnedModel model,
											   Function<Response> hr) {
		// Serializing the bean and parsing the text back gives a JSONObject of the model's
		// properties, which is the form Param takes as its body.
		JSONObject jo = (JSONObject) JSONObject.parseObject(JSON.toJSONString(model));
		getInstance().post(new Param.ParamBuilder()
				.setContext(context)
				.setJsonObject(jo)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "finance_addTurnedRecord.do")
				.setHttpResult(hr).build());
	}
	/**
	 * 获取付款列表
	 * @param context
	 * @param accountId
	 * @param identity
	 * @param payDateStr
	 * @param hr
	 */
	public static void finance_getPayDataList(Context context, Integer accountId,
											  Integer identity, String payDateStr, Function<Response> hr) {
		// Sends the same request with payDateType left null.
		finance_getPayDataList(context, accountId, identity, payDateStr, null, hr);
	}
	/**
	 * 获取付款列表
	 * @param context
	 * @param accountId
	 * @param identity
	 * @param payDateStr
	 * @param payDateType
	 * @param hr
	 */
	public static void finance_getPayDataList(Context context, Integer accountId,
											  Integer identity, String payDateStr,String payDateType, Function<Response> hr) {
		JSONObject jo = new JSONObject();
		jo.put("payDateStr", payDateStr);
		jo.put("accountId", accountId);
		jo.put("payDateType", payDateType);
		// Uses the same identity rule as the turned list: 2 decodes into FinanceDataPayModel, and
		// anything else into DeptModel.
		getInstance().get(new Param.ParamBuilder()
				.setContext(context)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "finance_getPayDataList.do")
				.setJsonObject(jo)
				.setClazz(identity != null && identity == 2 ? FinanceDataPayModel.class : DeptModel.class)
				.setHttpResult(hr).build());
	}

	/**
	 * 提交付款记录
	 * @param context
	 * @param model
	 * @param hr
	 */
	public static void finance_addPayRecord(Context context, FinanceDataPayModel model,
											Function<Response> hr) {
		JSONObject jo = (JSONObject) JSONObject.parseObject(JSON.toJSONString(model));
		getInstance().post(new Param.ParamBuilder()
				.setContext(context)
				.setJsonObject(jo)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "finance_addPayRecord.do")
				.setHttpResult(hr).build());
	}

	/**
	 * Sends an edited pay model exactly as finance_addPayRecord does; only the update endpoint
	 * differs.
	 */
	public static void finance_updateFinDataPay(Context context, FinanceDataPayModel model, Function<Response> hr) {
		JSONObject jo = (JSONObject) JSONObject.parseObject(JSON.toJSONString(model));
		getInstance().post(new Param.ParamBuilder()
				.setContext(context)
				.setJsonObject(jo)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "finance_updateFinDataPay.do")
				.setHttpResult(hr).build());
	}

	/**
	 * 获取单日闭店类型条目
	 * @param context
	 * @param accountId
	 * @param deliveryDateStr
	 * @param hr
	 */
	public static void finance_getStorItemList(Context context, Integer accountId,
											   String deliveryDateStr, Function<Response> hr) {
		JSONObject jo = new JSONObject();
		jo.put("deliveryDateStr", deliveryDateStr);
		jo.put("accountId", accountId);
		// The decode class here is fixed to FinanceRemindModel, with no identity switch.
		getInstance().get(new Param.ParamBuilder().setContext(context)
				.setJsonObject(jo)
				.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "finance_getStorItemList.do")
				.setClazz(FinanceRemindModel.class)
				.setHttpResult(hr).build());
	}
}
