/*
 * Wraps the server's video-monitoring endpoints as static calls. Each method copies its arguments
 * into a fastjson JSONObject under fixed keys. It then builds a Param from the caller's Context,
 * the server base address from PublicDefine plus an endpoint path, and the callback; most calls
 * also set a response model class. The Param goes to the shared BaseManager instance's get or
 * post. The methods return nothing and keep no state. The only outside state read is the logged-in
 * user, consulted when the task record query is asked for the default unit.
 */
package com.torvavio.as.wisdomnf.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.torvavio.as.wisdomnf.model.LoginInfoModel;
import com.torvavio.as.wisdomnf.model.VideoInfo;
import com.torvavio.as.wisdomnf.model.VideoModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;

public class VideoMonitorManager extends BaseManager{
    /**
     * Lists video devices for an account, with orgId as an optional filter.
     */
    public static void getVideosByAccount(Context context,Integer accountId,Integer orgId,Function<Response> result){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accountId",accountId);
        // -1 means no organisation filter. For example, orgId 5 sends accountId and orgId 5, while
        // orgId -1 sends only accountId. orgId is unboxed for this comparison, so a null orgId
        // throws NullPointerException instead of being skipped.
        if (orgId!=-1){
            jsonObject.put("orgId",orgId);
        }
        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setJsonObject(jsonObject)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue()+"getVideosByAccount.do")
                        .setHttpResult(result)
                        .setClazz(VideoModel.class)
                        .build()
        );
    }

    /**
     * Short form for a channel lookup with no task context; it forwards null for taskId, type and
     * exeTime.
     */
    public static void getChannelsByVideoId(Context context,Integer videoId,Integer videoType,Function<Response> result){
        getChannelsByVideoId(context,videoId,videoType,null,null,null,result);
    }

    public static void getChannelsByVideoId(Context context,Integer videoId,Integer videoType,
                                            Integer taskId,Integer type,String exeTime,Function<Response> result){

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoId",videoId);
        jsonObject.put("videoType",videoType);
        // Unlike orgId above, nothing is filtered here. All five keys are put even when null, so
        // the short overload's nulls become null entries in the map.
        jsonObject.put("taskId",taskId);
        jsonObject.put("type",type);
        jsonObject.put("exeTime",exeTime);

        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setJsonObject(jsonObject)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue()+"getChannelsByVideoId.do")
                        .setHttpResult(result)
                        .setClazz(VideoModel.class)
                        .build()
        );
    }

    /**
     * videoIds and channelNos are each passed through as one string, and startTime is sent
     * unchanged; the code does no splitting or formatting.
     */
    public static void getPlayBackAddress(Context context,String videoIds,String channelNos,String startTime,Function<Response> result){

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoIds",videoIds);
        jsonObject.put("channelNos",channelNos);
        jsonObject.put("startTime",startTime);

        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setJsonObject(jsonObject)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue()+"getPlayBackAddress.do")
                        .setHttpResult(result)
                        .setClazz(VideoModel.class)
                        .build()
        );
    }


    /**
     * Looks up video options for one store under the taskVideo path.
     */
    public static void getVideoOptionList(Context context,Integer storeId,Function<Response> result){

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId",storeId);

        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setJsonObject(jsonObject)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue()+"taskVideo/getVideoOptionList.do")
                        .setHttpResult(result)
                        .setClazz(VideoModel.class)
                        .build()
        );
    }

    /**
     * Sends the same storeId, taskId, type and exeTime fields as setPrescribedTime,
     * startRecordingVideo and stopRecordingVideo. Callers working on one task execution should
     * therefore pass identical values to all of them.
     */
    public static void getPrescribedTime(Context context,Integer storeId,Integer taskId,Integer type,String exeTime,Function<Response> result){

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId",storeId);
        jsonObject.put("taskId",taskId);
        jsonObject.put("type",type);
        jsonObject.put("exeTime",exeTime);

        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setJsonObject(jsonObject)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue()+"taskVideo/getPrescribedTime.do")
                        .setHttpResult(result)
                        .setClazz(VideoModel.class)
                        .build()
        );
    }

    /**
     * Sent as POST, unlike the read calls above. channelIds is a single string, like channelNos in
     * getPlayBackAddress.
     */
    public static  void associateVideo(Context context,Integer videoId,String channelIds,Integer storeId,
                                       Integer taskId,Integer type,Integer creator,String exeTime,Function<Response> result){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoId",videoId);
        jsonObject.put("channelIds",channelIds);
        jsonObject.put("creator",creator);
        jsonObject.put("storeId",storeId);
        jsonObject.put("taskId",taskId);
        jsonObject.put("type",type);
        jsonObject.put("exeTime",exeTime);
        getInstance().post(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setJsonObject(jsonObject)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue()+"taskVideo/associateVideo.do")
                        .setHttpResult(result)
                        .setClazz(VideoModel.class)
                        .build()
        );
    }

    /**
     * Goes out as GET, while stopRecordingVideo uses POST. creator and exeTime sit in the opposite
     * parameter order from the stop call; because their types differ, a swapped positional call
     * does not compile.
     */
    public static void startRecordingVideo(Context context,Integer storeId,Integer taskId,
                                           Integer type,String exeTime,Integer creator,Function<Response> result){

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId",storeId);
        jsonObject.put("taskId",taskId);
        jsonObject.put("type",type);
        jsonObject.put("exeTime",exeTime);
        jsonObject.put("creator",creator);

        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setJsonObject(jsonObject)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue()+"taskVideo/startRecordingVideo.do")
                        .setHttpResult(result)
                        .setClazz(VideoModel.class)
                        .build()
        );
    }

    public static void stopRecordingVideo(Context context,Integer storeId,Integer taskId,
                                          Integer type,Integer creator,String exeTime,Function<Response> result){

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId",storeId);
        jsonObject.put("taskId",taskId);
        jsonObject.put("type",type);
        jsonObject.put("creator",creator);
        jsonObject.put("exeTime",exeTime);



        // No setClazz here, unlike startRecordingVideo. The builder gets only context, parameters,
        // URL and callback.
        getInstance().post(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setJsonObject(jsonObject)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue()+"taskVideo/stopRecordingVideo.do")
                        .setHttpResult(result)
                        .build()
        );
    }


    /**
     * The start and end times are strings passed through unchanged. Like stopRecordingVideo, this
     * is a POST with no model class.
     */
    public static void setPrescribedTime(Context context,Integer storeId,Integer taskId,
                                         Integer type,String exeTime,String startTimeStr,String endTimeStr,Integer creator,Function<Response> result){

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId",storeId);
        jsonObject.put("taskId",taskId);
        jsonObject.put("type",type);
        jsonObject.put("exeTime",exeTime);
        jsonObject.put("startTimeStr",startTimeStr);
        jsonObject.put("endTimeStr",endTimeStr);
        jsonObject.put("creator",creator);

        getInstance().post(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setJsonObject(jsonObject)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue()+"taskVideo/setPrescribedTime.do")
                        .setHttpResult(result)
                        .build()
        );
    }


    /**
     * Paging values rowStart and pageSize are put exactly as given; nothing here computes or
     * checks them.
     */
    public static void getVideoRecordList(Context context, Integer storeId, String startTimeStr, Integer rowStart
            , Integer pageSize, Function<Response> result){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId",storeId);
        jsonObject.put("startTimeStr",startTimeStr);
        jsonObject.put("rowStart",rowStart);
        jsonObject.put("pageSize",pageSize);
        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setJsonObject(jsonObject)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue()+"taskVideo/getVideoRecordList.do")
                        .setHttpResult(result)
                        .setClazz(VideoModel.class)
                        .build()
        );
    }


    /**
     * Uses an endpoint outside the taskVideo path and tags the response with VideoInfo rather than
     * VideoModel.
     */
    public static void getTaskVideoRecordList(Context context, Integer taskTypeId, Integer deptId,
                                              String exeTime, String date, Function<Response> result){

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskTypeId",taskTypeId);
        // The department argument is sent under the key storeId. A value of -1 means use the
        // current user's unit. For example, deptId -1 for a user with identity 8 and department 12
        // sends storeId 12, while deptId 7 sends 7. A null deptId throws on unboxing.
        jsonObject.put("storeId", deptId == -1 ? getDeptId() : deptId);
        jsonObject.put("exeTime",exeTime);
        jsonObject.put("date",date);

        getInstance().get(
                new Param.ParamBuilder()
                        .setContext(context)
                        .setJsonObject(jsonObject)
                        .setUrl(PublicDefine.IP.NFSERVERIP.getValue()+"getDoTaskPlayBackAddress.do")
                        .setHttpResult(result)
                        .setClazz(VideoInfo.class)
                        .build()
        );
    }

    // Identity 8 uses its own department id; every other identity uses its region id.
    private static Integer getDeptId() {
        // Needs a logged-in user with a department bean. A null current user or bean throws here,
        // and the department is read before the identity check, so this holds even for users who
        // get the region id. A null identity throws at the == 8 comparison. For example, identity
        // 3 with region 4 returns 4.
        LoginInfoModel currentUser = AccountInfo.getInstance().getCurrentUser();
        Integer userIdentity = currentUser.getUserIdentity();
        Integer deptId = currentUser.getDepBean().getId();
        Integer regionId = currentUser.getRegionId();
        return userIdentity==8?deptId:regionId;
    }
}
