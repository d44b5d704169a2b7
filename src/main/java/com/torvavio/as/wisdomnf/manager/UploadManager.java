/*
 * Sends local image files through the base manager's upload calls, each in a Param that carries
 * the caller's callback and view remark. The photo upload adds handling inside its own callback.
 * On success it copies the returned image addresses from the response's JSONObject extra into a
 * list on response.info. On failure it shows the error message as a toast. The ID card and
 * activity uploads send one file each and pass the caller's callback straight through.
 */
package com.torvavio.as.wisdomnf.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.ToastHelper;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传管理
 *
 */
public class UploadManager extends BaseManager {

    /**
     * 上传图片——返回集合形式
     */
    public static void uploadPhoto(Integer type, String path, Function <Response> result,String viewRemark) {
        // Wraps the single path in a one-element list so that both overloads share the list
        // version's response handling.
        List <String> paths = new ArrayList <>();
        paths.add(path);
        uploadPhoto(type, paths, result,viewRemark);
    }

    /**
     * 上传图片
     */
    public static void uploadPhoto(Integer type, List <String> paths, Function <Response> result,String viewRemark) {
        // String.valueOf receives the Integer as an Object, so a null type becomes the text null
        // instead of failing here.
        getInstance().uploadFile(String.valueOf(type),
                new Param.ParamBuilder().setViewRemark(viewRemark).setHttpResult(response -> {
                    // Success means errorCode equals the EOPERATIONSUCCESS code. Any other code
                    // shows response.getMessage() as a toast and leaves info as it was received.
                    if (response.errorCode == PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode()) {
                        if(response.extra != null){
                            try {
                                JSONObject jsonObject = ((JSONObject)response.extra);
                                if(jsonObject != null){
                                    // 单张图片的键为 "pic"，多张为 "pic1"、"pic2"…
                                    List <String> list_t = new ArrayList <>();
                                    // For example, extra {pic: a} gives [a], and {pic1: a, pic2:
                                    // b} gives len 2 and [a, b]. An empty object gives len 0, so
                                    // the loop runs no times and info becomes an empty list.
                                    int len = jsonObject.size();
                                    if(len == 1){
                                        list_t.add(jsonObject.getString("pic"));
                                    }else {
                                        for (int i = 0; i < len;i++) {
                                            list_t.add(jsonObject.getString("pic" + (i+1)));
                                        }
                                    }
                                    response.info = list_t;
                                }
                            } catch (Exception e) {
                                // A failed cast or lookup is only logged, because info is assigned
                                // after the list is complete and so keeps its old value.
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ToastHelper.show(response.getMessage());
                    }
                    // The caller's callback runs on every path, success or failure.
                    result.apply(response);
                }).setFiles(paths.toArray(new String[paths.size()])).build());
    }

    /**
     * 上传身份证
     */
    public static void uploadIDCard(Context context, String path, Function <Response> result ,String viewRemark) {
        // The single path is sent as a one-element file array with the loading flag set, and the
        // caller's callback is used directly, so no pic-key unpacking happens.
        getInstance().uploadIDCard(new Param.ParamBuilder()
                .setViewRemark(viewRemark)
                .setContext(context)
                .setHttpResult(result)
                .setFiles(new String[]{path})
                .setShowLoading(true)
                .build());
    }

    /**
     * 上传活动图片
     */
    public static void uploadActivityImg(Context context, String activityId, String storeId, String type, String path, Function <Response> result,String viewRemark) {
        // activityId, storeId and type are all Strings and travel as JSON fields alongside the one
        // file.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("activityId", activityId);
        jsonObject.put("storeId",storeId);
        jsonObject.put("type",type);
        getInstance().uploadActivityPhoto(new Param.ParamBuilder()
                .setViewRemark(viewRemark)
                .setContext(context)
                .setJsonObject(jsonObject)
                .setHttpResult(result)
                .setFiles(new String[]{path})
                .setShowLoading(true)
                .build());
    }

    private long getFileSize(File file){
        long size = 0;
        try {
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                size = fis.available();
            }
            else {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

}
