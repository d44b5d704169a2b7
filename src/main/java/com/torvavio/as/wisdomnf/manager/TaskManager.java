/*
 * Builds the request bodies for the store task, meeting, target, location and comment calls, and
 * hands each to the base manager's get or post in a Param that carries the caller's context and
 * result callback. Each method follows one pattern. It puts the caller's values into a fastjson
 * JSONObject under the server's key names. It then appends an endpoint name ending in .do to the
 * NFSERVERIP base address. The outcome is reported only through the Function<Response> passed to
 * setHttpResult. Lookups use get and most of them name a model class with setClazz; most
 * submissions use post with a body made by serialising a whole model object, and the class keeps
 * no state between calls.
 */
package com.torvavio.as.wisdomnf.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.DeptModel;
import com.torvavio.as.wisdomnf.model.MorEveMeetModel;
import com.torvavio.as.wisdomnf.model.PushTaskModel;
import com.torvavio.as.wisdomnf.model.TargetDecModel;
import com.torvavio.as.wisdomnf.model.TargetValueModel;
import com.torvavio.as.wisdomnf.model.TaskOptionModel;
import com.torvavio.as.wisdomnf.model.TaskTypeModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

/**
 * 任务相关
 *
 */
public class TaskManager extends BaseManager {

	/**
	 * 任务-普通任务和晨会任务
	 * 
	 * @param context
	 * @param storId
	 *            门店id
	 * @param taskDate
	 *            日期
	 * @param result
	 */
	public static void findNormal(Context context, Integer storId,
			String taskDate, Function<Response> result) {

		// The keys storId and taskDate match the parameter names, and the date string is sent
		// exactly as the caller formatted it, with no parsing here.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("storId", storId);
		jsonObject.put("taskDate", taskDate);

		// Sets the show-loading flag, which taskType_findNormalAsMsg leaves unset even though both
		// pass TaskTypeModel as the response class.
		TaskManager
				.getInstance()
				.get(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "taskType_findNormal.do")
						.setHttpResult(result)
						.setClazz(TaskTypeModel.class)
						.setShowLoading(true).build());

	}

	/**
	 * 云信任务
	 * 
	 * @param context
	 * @param storId
	 *            门店id
	 * @param properties
	 *            属性: 0:systemType; 1:“ 天天利” taskType
	 * @param result
	 */
	public static void taskType_findNormalAsMsg(Context context,
			Integer storId, Integer properties, Function<Response> result) {

		// properties selects the task kind described in the doc comment (0 or 1), and it is passed
		// through as given.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("storId", storId);
		jsonObject.put("properties", properties);

		TaskManager
				.getInstance()
				.get(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "taskType_findNormalAsMsg.do")
						.setHttpResult(result)
						.setClazz(TaskTypeModel.class).build());
	}

	/**
	 * 推送任务:pushTask
	 * 
	 * @param context
	 * @param accountId
	 *            user accountId
	 * @param taskDate
	 *            任务日期
	 * @param result
	 */
	public static void getEmergencyTask(Context context, Integer accountId,
			String taskDate, Function<Response> result) {

		// Identity is read from the current user: a value of 8 is sent as 2 and any other value is
		// sent unchanged, so 8 becomes 2 while 3 stays 3. The current user must be set and its
		// identity non-null, because comparing the Integer with 8 unboxes it.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("accountId", accountId);
		jsonObject.put("taskDate", taskDate);
		// 组织身份: 2:店长身份（管事者） 3、老板， 4、区域
		jsonObject
				.put("identity",
						AccountInfo.getInstance().getCurrentUser()
								.getUserIdentity() == 8 ? 2 : AccountInfo
								.getInstance().getCurrentUser()
								.getUserIdentity());

		// The response class is PushTaskModel, the same type that taskResponse_commit takes as its
		// body.
		TaskManager
				.getInstance()
				.get(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "taskPush_getEmergencyTask.do")
						.setHttpResult(result)
						.setClazz(PushTaskModel.class).build());

	}

	/**
	 * 任务:返回本次任务内容详细
	 * 
	 * @param context
	 * @param storId
	 *            门店id
	 * @param taskTypeId
	 *            任务类型id
	 * @param taskStartDate
	 *            日期
	 * @param exeTime
	 * @param result
	 */
	public static void taskOption_findById(Context context, Integer storId,
			Integer taskTypeId, String taskStartDate, String exeTime,
			Function<Response> result) {

		// The server keys differ from the parameter names here: storId goes under storeId,
		// taskStartDate under completeTime and exeTime under strTag. Renaming a parameter must not
		// change these keys.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("storeId", storId);
		jsonObject.put("taskTypeId", taskTypeId);
		jsonObject.put("completeTime", taskStartDate);
		jsonObject.put("strTag", exeTime);

		// TaskOptionModel is also the body type of taskReport_commit and the result type of
		// taskReport_findByIds.
		TaskManager
				.getInstance()
				.get(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "taskOption_findById.do")
						.setHttpResult(result)
						.setClazz(TaskOptionModel.class).build());
	}

	/**
	 * 晨会提交
	 * 
	 * @param context
	 * @param result
	 */
	public static void morEveMeet_commit(Context context,
			MorEveMeetModel morEveMeetModel, Function<Response> result) {

		// A fastjson round trip turns the meeting model into the body: toJSONString serialises its
		// bean properties and parseObject reads the text back as a JSONObject.
		JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(morEveMeetModel));

		// This post sets no response class, unlike the lookups.
		TaskManager
				.getInstance()
				.post(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "morEveMeet_commit.do")
						.setHttpResult(result).build());
	}

	/**
	 * 晨会提交修改
	 * 
	 * @param context
	 * @param result
	 */
	public static void morEveMeet_update(Context context,
			MorEveMeetModel morEveMeetModel, Function<Response> result) {

		// The body is built the same way as in morEveMeet_commit and only the endpoint differs, so
		// both calls follow whatever properties MorEveMeetModel exposes.
		JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(morEveMeetModel));

		TaskManager
				.getInstance()
				.post(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "morEveMeet_update.do")
						.setHttpResult(result).build());
	}

	/**
	 * 任务提交
	 * 
	 * @param context
	 * @param taskOptionModel
	 *            任务内容
	 * @param result
	 */
	public static void taskReport_commit(Context context,
			TaskOptionModel taskOptionModel, Function<Response> result,String viewRemark) {

		// The whole task option model is serialised as the body, and viewRemark goes to the Param
		// through setViewRemark. Callers pass result before viewRemark, the reverse of the methods
		// that end with the callback.
		JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(taskOptionModel));

		TaskManager
				.getInstance()
				.post(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setViewRemark(viewRemark)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "taskReport_commit.do")
						.setHttpResult(result).build());
	}

	/**
	 * 任务提交后-获取详细信息
	 * 
	 * @param context
	 * @param storId
	 *            门店id
	 * @param taskDate
	 *            日期
	 * @param taskId
	 *            任务id
	 * @param result
	 */
	public static void taskReport_findByIds(Context context, Integer storId,
			String taskDate, String taskId, Function<Response> result) {

		// taskDate is sent under the key taskDateStr, and taskId is a String here while the other
		// methods take Integer task ids.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("storId", storId);
		jsonObject.put("taskId", taskId);
		jsonObject.put("taskDateStr", taskDate);

		TaskManager
				.getInstance()
				.get(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "taskReport_findByIds.do")
						.setHttpResult(result)
						.setClazz(TaskOptionModel.class).build());
	}

	/**
	 * 任务下发后标示点击时间
	 * 
	 * @param context
	 * @param pushTaskModel
	 * @param result
	 */
	public static void taskResponse_commit(Context context,
			PushTaskModel pushTaskModel, Function<Response> result,String viewRemark) {

		// The pushed task model is posted back using the same fastjson round trip, and viewRemark
		// is forwarded as in taskReport_commit.
		JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(pushTaskModel));

		TaskManager
				.getInstance()
				.post(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setViewRemark(viewRemark)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "taskResponse_commit.do")
						.setHttpResult(result).build());
	}

	/**
	 * @param context
	 * @param storId
	 *            门店id
	 * @param targetDateStr
	 *            日期
	 */
	public static void stor_getGoalInfo(Context context, Integer storId,
			String targetDateStr, Function<Response> result) {

		// targetDateStr and storId are put as given, with no date format enforced here, and
		// TargetValueModel is named as the result class.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("targetDateStr", targetDateStr);
		jsonObject.put("storId", storId);

		TaskManager
				.getInstance()
				.get(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "stor_getGoalInfo.do")
						.setHttpResult(result)
						.setClazz(TargetValueModel.class).build());
	}

	/**
	 *
	 * @param context
	 * @param regionId      大区id
	 * @param identity      身份
	 * @param orgId         组织id
	 * @param date          开始日期
	 * @param taskCompletePercent   完成百分比下限
	 * @param taskPercent           完成百分比上限
	 * @param result
	 */
	public static void task_getDeptGoalList(Context context, Integer regionId,
											   Integer identity, Integer orgId, String date, Double taskCompletePercent, Double taskPercent,
											   Function<Response> result) {

		// The date goes under startDate and the two Double bounds go under percentMin and
		// percentMax. The order of the bounds is left to the caller.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("orgId", orgId);
		jsonObject.put("regionId", regionId);
		jsonObject.put("identity", identity);
		jsonObject.put("startDate", date);
		jsonObject.put("percentMin", taskCompletePercent);
		jsonObject.put("percentMax", taskPercent);
		TaskManager
				.getInstance()
				.get(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "task_getDeptGoalList.do")
						.setHttpResult(result)
						.setClazz(DeptModel.class).build());
	}

	/**
	 * 获取当前位置
	 * 
	 * @param context
	 * @param longtitude
	 * @param latitude
	 * @param result
	 */
	public static void taskReport_getLocation(Context context,
			Double longtitude, Double latitude, Function<Response> result) {

		// The keys are sent exactly as written, including the spelling longtitude, and locationId
		// is the fixed string baidu on every call. No response class is set.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("longtitude", longtitude);// 经度
		jsonObject.put("latitude", latitude);// 纬度
		jsonObject.put("locationId", "baidu");// 地址类型

		TaskManager
				.getInstance()
				.get(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "taskReport_getLocation.do")
						.setHttpResult(result).build());
	}

	/**
	 * 目标维护-晨间任务(目标维护详情)
	 * 
	 * @param context
	 * @param storId
	 *            门店id
	 * @param taskId
	 *            任务id
	 * @param morOrEve
	 *            早会/晚会
	 */
	public static void targetDec_referenceByStorId(Context context,
			Integer storId, Integer taskId, Integer morOrEve,
			Function<Response> result) {

		// All three Integer values are passed through as given, with morOrEve choosing morning or
		// evening as the doc comment describes.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("storId", storId);
		jsonObject.put("taskId", taskId);
		jsonObject.put("morOrEve", morOrEve);
		
		TaskManager
				.getInstance()
				.get(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "targetDec_referenceByStorId.do")
						.setHttpResult(result)
						.setClazz(TargetDecModel.class).build());
	}

	/**
	 * 目标维护-晨间任务
	 * 
	 * @param context
	 */
	public static void targetDec_commit(Context context, TargetDecModel targetDecModel,
			Function<Response> result,String viewRemark) {

		// The body is made with the same round trip as the other commits, here over
		// TargetDecModel, which is the type that targetDec_referenceByStorId and
		// targetDec_findList name as their result class.
		JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(targetDecModel));

		TaskManager
				.getInstance()
				.post(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setViewRemark(viewRemark)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "targetDec_commit.do")
						.setHttpResult(result).build());
	}

	/**
	 * 目标维护-夜间任务
	 * 
	 * @param context
	 */
	public static void targetDec_findList(Context context, Integer storId,
										  String taskDate, Integer taskId, Function<Response> result) {

		// Unlike targetDec_referenceByStorId, this lookup sends a taskDate and no morOrEve value.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("storId", storId);
		jsonObject.put("taskDate", taskDate);
		jsonObject.put("taskId", taskId);

		TaskManager
				.getInstance()
				.get(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "targetDec_findList.do")
						.setHttpResult(result)
						.setClazz(TargetDecModel.class).build());
	}

	/**
	 * 漏报/全部
	 *
	 * @param context
	 * @param regionId      大区id
	 * @param identity      身份
	 * @param orgId         组织id
	 * @param taskTypeId    任务类型id
	 * @param taskStartDate 日期
	 * @param result
	 */
	public static void taskType_findDeptCompletedList(Context context,
												 Integer regionId, Integer identity, Integer orgId, Integer taskTypeId,
												 String taskStartDate, Function<Response> result) {

		// The keys orgId, regionId and identity are the same as in task_getDeptGoalList, plus
		// taskTypeId and taskStartDate. Both calls name DeptModel as the result class.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("orgId", orgId);
		jsonObject.put("regionId", regionId);
		jsonObject.put("identity", identity);
		jsonObject.put("taskTypeId", taskTypeId);
		jsonObject.put("taskStartDate", taskStartDate);
		TaskManager
				.getInstance()
				.get(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "taskType_findDeptCompletedList.do")
						.setHttpResult(result)
						.setClazz(DeptModel.class).build());
	}
	/**
	 * 早会列表
	 *
	 * @param context
	 * @param storId        	门店id
	 * @param taskDate      日期
	 * @param result
	 */
	public static void findCompleteNormal(Context context, Integer storId,
								  String taskDate, Function<Response> result) {

		// The store id goes under deptId here, not storId as in findNormal, and the loading flag
		// is set.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("deptId", storId);
		jsonObject.put("taskDate", taskDate);
		TaskManager
				.getInstance()
				.get(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "taskType_findCompleteNormal.do")
						.setHttpResult(result)
						.setClazz(TaskTypeModel.class)
						.setShowLoading(true).build());
	}
	/**
	 * 晨会评论
	 *
	 * @param context
	 * @param storId        	门店id
	 * @param taskTypeId             早会主键id
	 * @param exeTime                晨会时间
	 * @param parternerId            评论人账号id
	 * @param taskComment         评论信息
	 * @param taskDate      日期
	 * @param result
	 */
	public static void taskComment_commit(Context context, Integer storId,
								  Integer taskTypeId, String exeTime,Integer parternerId,String taskComment, String taskDate,String parternerName,Function<Response> result) {

		// The keys mix naming styles: storId goes under deptId, exeTime goes under lowercase
		// exetime, and parternerId and parternerName keep that spelling. These keys must stay
		// exactly as written.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("deptId", storId);
		jsonObject.put("taskTypeId", taskTypeId);
		jsonObject.put("taskDate", taskDate);
		jsonObject.put("parternerId", parternerId);
		jsonObject.put("taskComment", taskComment);
		jsonObject.put("exetime", exeTime);
		jsonObject.put("parternerName", parternerName);
		// This post sets no response class and does set the loading flag.
		TaskManager
				.getInstance()
				.post(new Param.ParamBuilder()
						.setUrl(PublicDefine.IP.NFSERVERIP.getValue() + "taskComment_commit.do")
						.setJsonObject(jsonObject)
						.setShowLoading(true)
						.setHttpResult(result)
						.setContext(context).build());
	}
	/**
	 * 云信完成任务列表
	 *
	 * @param context
	 * @param storId       门店id
	 * @param result
	 */
	public static void taskdone_list(Context context, Integer storId,Function<Response> result) {

		// Only the store id is sent, so no date narrows this list.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("storId", storId);
		TaskManager
				.getInstance()
				.get(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "taskdone_list.do")
						.setHttpResult(result)
						.setClazz(TaskTypeModel.class).build());
	}
	/**
	 * 任务-日程、普通和晨会任务
	 *
	 * @param context
	 * @param storId
	 *            门店id
	 * @param taskDate
	 *            日期
	 * @param result
	 */
	public static void taskType_findNormal_tripe(Context context, Integer storId,
									String taskDate, Function<Response> result) {

		// The body and result class are the same as in findNormal, but the endpoint is different
		// and the loading flag is not set.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("storId", storId);
		jsonObject.put("taskDate", taskDate);
		TaskManager
				.getInstance()
				.get(new Param.ParamBuilder()
						.setContext(context)
						.setJsonObject(jsonObject)
						.setUrl(
								PublicDefine.IP.NFSERVERIP.getValue()
										+ "taskType_findNormal_tripe.do")
						.setHttpResult(result)
						.setClazz(TaskTypeModel.class).build());

	}
}
