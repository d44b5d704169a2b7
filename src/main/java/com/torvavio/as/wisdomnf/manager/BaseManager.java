/*
 * Sends the app's HTTP requests through one shared OkHttp client and hands each reply to the
 * caller as a Response. get and post encrypt the request JSON with AESOperator and send it as a
 * single field named by DATA_NAME; the three upload methods send multipart forms of files,
 * compressing large ones first. Each path checks the network and can lock on a viewRemark until
 * success runs. Replies and network failures both reach success, which decrypts the DATA_NAME
 * field, builds a Response with parseCommonJson and delivers it through response and postResult.
 * The singleton, its client, the static progress dialog and the click map are shared by every
 * request.
 */
package com.torvavio.as.wisdomnf.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.BaseModel;
import com.torvavio.as.wisdomnf.sys.PublicDefine;
import com.torvavio.as.wisdomnf.sys.Response;
import com.torvavio.as.wisdomnf.util.AESOperator;
import com.torvavio.as.wisdomnf.util.Function;
import com.torvavio.as.wisdomnf.util.LogUtil;
import com.torvavio.as.wisdomnf.util.Utils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 基本网络请求
 */
public class BaseManager {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Single shared instance built lazily by getInstance; subclasses reach it through their static
     * helpers.
     */
    private static BaseManager m;
    /**
     * Static, so there is one dialog for all requests; getProgressDialog replaces it and
     * releaseProgressDialog clears it.
     */
    private static ProgressDialog progressDialog;//进度条
    /**
     * Created on the first getExecutorService call and then reused.
     */
    private ExecutorService executorService;//单线程池
    /**
     * Name of the field that carries the encrypted payload both ways: the form field or query
     * parameter on requests, and the key success reads from each reply.
     */
    private String DATA_NAME = "encryptData";
    /**
     * 15,000 ms, applied to the connect, write and read timeouts in getInstance.
     */
    private static final int TIMEOUT = 15 * 1000;
    /**
     * This default client only serves as the base for newBuilder in getInstance, which replaces it
     * with the configured one.
     */
    private OkHttpClient client = new OkHttpClient();//okhttp实例

    /**
     * Keys are viewRemark values and mean a request for that view is still in flight; the request
     * methods add them and success removes them, and only the key is checked.
     */
    private Map<String, Boolean> click_map = new HashMap<>();//点击缓存map，防止重复点击

    /**
     * 获得当前实例
     */
    protected static BaseManager getInstance() {
        // The first call builds the instance and configures its client; later calls return the
        // same object.
        if (m == null) {
            m = new BaseManager();
            OkHttpClient.Builder builder = m.client.newBuilder()
                    .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
            // Any failure while setting up TLS is only printed, and the client is then built with
            // the timeouts and OkHttp's own TLS defaults.
            try {
                final X509TrustManager defaultTrustManager = getDefaultTrustManager();
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // The server check and the accepted issuers are both delegated to the platform's
                // default trust manager, so server certificates are judged as the system would
                // judge them; the client check does nothing.
                sslContext.init(null, new TrustManager[]{
                        new X509TrustManager() {
                            @Override
                            public void checkClientTrusted(X509Certificate[] chain,
                                                           String authType) throws CertificateException {

                            }

                            @Override
                            public void checkServerTrusted(X509Certificate[] chain,
                                                           String authType) throws CertificateException {
                                defaultTrustManager.checkServerTrusted(chain, authType);
                            }

                            @Override
                            public X509Certificate[] getAcceptedIssuers() {
                                return defaultTrustManager.getAcceptedIssuers();
                            }
                        }
                }, new SecureRandom());
                // Host names are checked by HttpsURLConnection's default verifier.
                builder.sslSocketFactory(sslContext.getSocketFactory()).hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                    }
                });
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Built after the try block, so the timeouts apply even when TLS setup failed.
            m.client = builder.build();
        }
        return m;
    }

    /**
     * A factory initialised with a null KeyStore uses the platform's default trust store; the
     * first X509TrustManager it offers is returned, and the method throws if there is none.
     */
    private static X509TrustManager getDefaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new NoSuchAlgorithmException("No default X509TrustManager");
    }

    /**
     * 获得当前线程池
     */
    public static ExecutorService getExecutorService() {
        if (getInstance().executorService == null) {
            getInstance().executorService = Executors.newSingleThreadExecutor();//创建单线程池
        }
        return getInstance().executorService;
    }

    /**
     * 初始化进度条
     */
    private static void getProgressDialog(final Activity activity, final boolean canceledOnTouchOutside) {
        // A dialog that is still showing is dismissed first; the new one is created on the main
        // thread through a Handler, so it can appear after this method has returned.
        if (progressDialog != null)
            releaseProgressDialog();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressDialog = new ProgressDialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
                progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                progressDialog.setMessage(activity.getString(R.string.text_loading));
                progressDialog.show();
            }
        });
    }

    /**
     * 释放进度条
     */
    private static void releaseProgressDialog() {
        // The reference is cleared only when the dialog is showing; a dialog that was created but
        // not shown keeps its reference.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * get类请求
     */
    public void get(Param param) {
        execute("get", param);
    }

    /**
     * post类请求
     */
    public void post(Param param) {
        execute("post", param);
    }

    /**
     * get（post）请求实现
     */
    private void execute(String requestType, final Param param) {
        // When offline the caller gets ENETWORKERROR at once, with no request sent and no lock
        // taken.
        if (!PublicDefine.isNetworkConnected()) {
            Response response = new Response();
            response.setErrorCode(PublicDefine.ERRORCODE.ENETWORKERROR.getCode());
            postResult(param.result, response);
            return;
        }
        // context must be an Activity when showLoading is set, or the cast throws
        // ClassCastException.
        if (param.showLoading && param.context != null) {
            getProgressDialog((Activity) param.context, param.canceledOnTouchOutside);
        }
        // A second call with the same viewRemark before success has run gets an ENORMAL response
        // with the error_click message, and nothing is sent.
        if (param.viewRemark != null) {
            if (click_map.containsKey(param.viewRemark)) {
                Response response = new Response();
                response.setErrorCode(PublicDefine.ERRORCODE.ENORMAL.getCode());
                if (param.context == null) {
                    response.setMessage(MyApplication.getInstance().getString(R.string.error_click));
                } else {
                    response.setMessage(MyApplication.getInstance().getResources().getString(R.string.error_click));
                }
                postResult(param.result, response);
                return;
            } else
                click_map.put(param.viewRemark, true);
        }

        Request request = null;
        // The copy drops null values, so {"accountId":5,"rowStart":null} is sent as
        // {"accountId":5}.
        JSONObject jsonObject = new JSONObject();
        if(param.jsonObject!=null){
            for (String key : param.jsonObject.keySet()) {
                if (param.jsonObject.containsKey(key) && param.jsonObject.get(key) != null) {
                    jsonObject.put(key, param.jsonObject.get(key));
                }
            }
        }
        // Logs the plain request before it is encrypted.
        LogUtil.e("Request",JSON.toJSONString(jsonObject));
        LogUtil.e("Url", param.url);
        // data stays null when there is no jsonObject; post then sends an empty form and get sends
        // the bare URL.
        String data = null;
        try {
            if(param.jsonObject!=null)
                data = AESOperator.encrypt(JSON.toJSONString(jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
            Response response = new Response();
            response.setErrorCode(PublicDefine.ERRORCODE.ENORMAL.getCode());
            response.setMessage("解析数据出错");
            postResult(param.result, response);
            return;
        }
        // The type is compared in lower case, so "get" and "post" are the only values that build a
        // request; FORCE_NETWORK skips OkHttp's cache.
        if ("post".equals(requestType.toLowerCase())) {
            FormBody.Builder builder = new FormBody.Builder();
            if (data != null)
                builder.add(DATA_NAME, data);
            request = new Request.Builder()
                    .url(param.url)
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .post(builder.build())
                    .build();
        } else if ("get".equals(requestType.toLowerCase())) {
            try {
                String url = param.url;
                if (data != null)
                    url += "?" + DATA_NAME + "=" + URLEncoder.encode(data, "utf-8");
                request = new Request.Builder()
                        .url(url)
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // OkHttp runs these callbacks on its own thread, not the main thread; response moves
        // delivery to the main thread when there is an Activity.
        Call mcall = client.newCall(request);

        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception message is passed on as if it were the body; a message that is not
                // JSON with a DATA_NAME field makes success fall back to ESERVERERROR.
                success(e.getMessage(), param);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The whole body is read as a string, and the HTTP status is not checked, so error
                // pages go through the same decryption.
                String result = response.body().string();
                success(result, param);
            }
        });
    }


    /**
     * 文件上传
     */
    public void uploadFile(String resourceType, final Param param) {
        // Same network check and viewRemark lock as execute, but this upload never shows a loading
        // dialog.
        if (!PublicDefine.isNetworkConnected()) {
            Response response = new Response();
            response.setErrorCode(PublicDefine.ERRORCODE.ENETWORKERROR.getCode());
            postResult(param.result, response);
            return;
        }
        if (param.viewRemark != null) {
            if (click_map.containsKey(param.viewRemark)) {
                Response response = new Response();
                response.setErrorCode(PublicDefine.ERRORCODE.ENORMAL.getCode());
                if (param.context == null) {
                    response.setMessage(MyApplication.getInstance().getString(R.string.error_click));
                } else {
                    response.setMessage(MyApplication.getInstance().getResources().getString(R.string.error_click));
                }
                postResult(param.result, response);
                return;
            } else
                click_map.put(param.viewRemark, true);

        }
        okhttp3.MultipartBody.Builder mbody = new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM);
        // resourceType goes in a plain text form part named "type".
        mbody.addFormDataPart("type", resourceType);
        List<File> fileList = new ArrayList<>();
        for (String str : param.files) {
            // A file above 1000 * 1024 by Utils.getFileSize is compressed toward 480x800, and the
            // path that compressBitmap returns is uploaded instead.
            if (Utils.getFileSize(new File(str)) > 1000 * 1024) {//如果文件大于1000k则进行压缩后上传
                str = ImageCompressManager.compressBitmap(MyApplication.getInstance().getApplicationContext(), str, 480, 800, true);
            }
            File file = new File(str);
            fileList.add(file);
        }
        for (File file : fileList) {
            // Paths whose file does not exist are skipped, so an empty list still sends a form
            // holding only "type".
            if (file.exists()) {
                mbody.addFormDataPart("upload", file.getName(),
                        okhttp3.RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        okhttp3.RequestBody requestBody = mbody.build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(PublicDefine.IP.RESOURCEIP.getValue())//设置上传的地址
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                success(e.getMessage(), param);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String result = response.body().string();
                success(result, param);
            }
        });
    }

    /**
     * 身份证上传
     */
    public void uploadIDCard(final Param param) {
        // Like uploadFile, but it can show the loading dialog, has no "type" part and sends files
        // under the field name "photo".
        if (!PublicDefine.isNetworkConnected()) {
            Response response = new Response();
            response.setErrorCode(PublicDefine.ERRORCODE.ENETWORKERROR.getCode());
            postResult(param.result, response);
            return;
        }
        if (param.showLoading && param.context != null) {
            getProgressDialog((Activity) param.context, param.canceledOnTouchOutside);
        }
        if (param.viewRemark != null) {
            if (click_map.containsKey(param.viewRemark)) {
                Response response = new Response();
                response.setErrorCode(PublicDefine.ERRORCODE.ENORMAL.getCode());
                if (param.context == null) {
                    response.setMessage(MyApplication.getInstance().getString(R.string.error_click));
                } else {
                    response.setMessage(MyApplication.getInstance().getResources().getString(R.string.error_click));
                }
                postResult(param.result, response);
                return;
            } else
                click_map.put(param.viewRemark, true);

        }
        okhttp3.MultipartBody.Builder mbody = new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM);
        List<File> fileList = new ArrayList<>();
        for (String str : param.files) {
            // The threshold here is 1500 * 1024, with the same 480x800 compression.
            if (Utils.getFileSize(new File(str)) > 1500 * 1024) {//如果文件大于1500k则进行压缩后上传
                str = ImageCompressManager.compressBitmap(MyApplication.getInstance().getApplicationContext(), str, 480, 800, true);
            }
            File file = new File(str);
            fileList.add(file);
        }
        for (File file : fileList) {
            if (file.exists()) {
                mbody.addFormDataPart("photo", file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        okhttp3.RequestBody requestBody = mbody.build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(PublicDefine.IP.IDCARDIP.getValue())//设置上传的地址
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                success(e.getMessage(), param);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String result = response.body().string();
                success(result, param);
            }
        });
    }


    /**
     * 活动图片上传
     */
    public void uploadActivityPhoto(final Param param) {
        // Like uploadIDCard, but files go under "upload" and are compressed toward 260x270 when
        // above 1500 * 1024.
        if (!PublicDefine.isNetworkConnected()) {
            Response response = new Response();
            response.setErrorCode(PublicDefine.ERRORCODE.ENETWORKERROR.getCode());
            postResult(param.result, response);
            return;
        }
        if (param.showLoading && param.context != null) {
            getProgressDialog((Activity) param.context, param.canceledOnTouchOutside);
        }
        if (param.viewRemark != null) {
            if (click_map.containsKey(param.viewRemark)) {
                Response response = new Response();
                response.setErrorCode(PublicDefine.ERRORCODE.ENORMAL.getCode());
                if (param.context == null) {
                    response.setMessage(MyApplication.getInstance().getString(R.string.error_click));
                } else {
                    response.setMessage(MyApplication.getInstance().getResources().getString(R.string.error_click));
                }
                postResult(param.result, response);
                return;
            } else
                click_map.put(param.viewRemark, true);

        }
        okhttp3.MultipartBody.Builder mbody = new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM);
        List<File> fileList = new ArrayList<>();
        for (String str : param.files) {
            if (Utils.getFileSize(new File(str)) > 1500 * 1024) {//如果文件大于1500k则进行压缩后上传
                str = ImageCompressManager.compressBitmap(MyApplication.getInstance().getApplicationContext(), str,260, 270, true);
            }
            File file = new File(str);
            fileList.add(file);
        }
        for (File file : fileList) {
            if (file.exists()) {
                mbody.addFormDataPart("upload", file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        // Extra fields go as plain text form parts without encryption, and null values are
        // skipped.
        if (param.jsonObject != null) {
            for (String key : param.jsonObject.keySet()) {
                if (param.jsonObject.containsKey(key) && param.jsonObject.get(key) != null) {
                    mbody.addFormDataPart(key, param.jsonObject.getString(key));
                }
            }
        }
        okhttp3.RequestBody requestBody = mbody.build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(PublicDefine.IP.ACTIVITYPHOTOIP.getValue())//设置上传的地址
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                success(e.getMessage(), param);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String result = response.body().string();
                success(result, param);
            }
        });
    }

    /**
     * 请求成功回调
     */
    protected void success(String result, final Param param) {
        try {
            // The lock is removed before parsing, so a view can send again even when the reply
            // cannot be read.
            click_map.remove(param.viewRemark); // 移除view锁
            // The outer JSON's DATA_NAME field is decrypted and then parsed into a Response; any
            // exception on the way becomes ESERVERERROR.
            result = JSONObject.parseObject(result).getString(DATA_NAME);
            result = AESOperator.decrypt(result);
            LogUtil.e("Response", result);
            // context must be an Activity or null because of this cast.
            response((Activity) param.context, param.result, parseCommonJson(result, param.clazz));
        } catch (Exception e) {
            e.printStackTrace();
            Response response = new Response();
            LogUtil.e("Response", result);
            response.setErrorCode(PublicDefine.ERRORCODE.ESERVERERROR.getCode());
            response((Activity) param.context, param.result, response);
        }
    }


    /**
     * 根据Activity状态返回
     */
    void response(final Activity activity, final Function<Response> result, final Response response) {
        // With an Activity, the result and the dialog release run on the main thread, and nothing
        // is delivered if the Activity is finishing; without one, both run on the calling thread,
        // which is OkHttp's thread for network replies.
        if (activity != null) {
            if (!activity.isFinishing()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        postResult(result, response);
                        releaseProgressDialog();
                    }
                });
            }
        } else {
            postResult(result, response);
            releaseProgressDialog();
        }
    }

    /**
     * 结果回调
     */
    <T> void postResult(Function<T> result, T response) {
        // A null callback is ignored, and exceptions thrown by the callback are logged and
        // swallowed so they do not reach OkHttp's thread.
        if (result != null) {
            try {
                result.apply(response);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("postResult", e.getMessage());
            }
        }
    }

    /**
     * 返回解析结果，可以特别配置一下，此处在返回msg之前处理
     *
     * @param jsonResult 请求返回值
     */
    protected Response parseCommonJson(String jsonResult, Class clazz) {
        // A missing or unconvertible "success" counts as true through getJsonBoolean, so a reply
        // without it yields EOPERATIONSUCCESS.
        Response response = new Response();

        try {
            JSONObject jsonObject = JSONObject.parseObject(jsonResult);
            if (getJsonBoolean(jsonObject, "success")) {
                response.setErrorCode(PublicDefine.ERRORCODE.EOPERATIONSUCCESS.getCode());
            } else {
                response.setErrorCode(PublicDefine.ERRORCODE.ENORMAL.getCode());
            }
            String message = getJsonString(jsonObject, "message");
            if (!TextUtils.isEmpty(message))
                response.setMessage(message);
            // An "extra" array yields its first element, and an empty array leaves extra unset;
            // any other value, where reading it as an array throws, is stored raw.
            if (jsonObject.containsKey("extra")) {
                try {
                    JSONArray extra = jsonObject.getJSONArray("extra");
                    if(extra!=null && extra.size()>0){
                        response.extra = extra.getJSONObject(0);
                    }
                } catch (Exception e) {
                    Object extra = jsonObject.get("extra");
                    response.extra = extra;
                }
            }
            if (jsonObject.containsKey("rows") && jsonObject.get("rows") != null) {
                // rows become a typed list only when clazz is BaseModel or a direct subclass of
                // it; deeper subclasses and a null clazz get the raw JSONArray.
                if (clazz != null && (clazz == BaseModel.class || clazz.getSuperclass() == BaseModel.class)) {//基类返回
                    response.info = JSONArray.parseArray(jsonObject.getJSONArray("rows").toJSONString(), clazz);
                } else {
                    response.info = jsonObject.getJSONArray("rows");
                }
            }
        } catch (Exception e) {
            // Fields already set before the failure stay on the returned Response, with the error
            // code overwritten.
            e.printStackTrace();
            response.setErrorCode(PublicDefine.ERRORCODE.ESERVERERROR.getCode());
        }
        return response;
    }

    protected boolean getJsonBoolean(JSONObject jsonObject, String key) {
        // true is the default when the key is missing or getBoolean throws JSONException.
        boolean jsonBoolean = true;
        if (jsonObject.containsKey(key)) {
            try {
                jsonBoolean = jsonObject.getBoolean(key);

            } catch (JSONException e) {

            }
        }
        return jsonBoolean;
    }

    protected String getJsonString(JSONObject jsonObject, String key) {
        // null when the key is missing or getString throws JSONException.
        String jsonString = null;
        if (jsonObject.containsKey(key)) {
            try {
                jsonString = jsonObject.getString(key);
            } catch (JSONException e) {
            }
        }
        return jsonString;
    }


    /**
     * 请求参数
     */
    public static class Param<T> {
        Context context;
        String url;
        /**
         * Key for the repeat-request lock in click_map; null turns the lock off.
         */
        String viewRemark;
        JSONObject jsonObject;
        /**
         * The upload methods iterate over this array, so it must not be null for them.
         */
        String[] files;
        /**
         * Class used by parseCommonJson to turn rows into typed objects.
         */
        Class clazz;
        Function<T> result;
        boolean showLoading = false;//默认不开启进度条
        boolean canceledOnTouchOutside = true;

        private Param() {
        }

        public static class ParamBuilder {
            Param param = new Param();

            public ParamBuilder setFiles(String[] files) {
                param.files = files;
                return this;
            }

            public ParamBuilder setContext(Context context) {
                param.context = context;
                return this;
            }

            /**
             * Replaces the Param being built, so values set before this call are discarded.
             */
            public ParamBuilder setParam(Param param) {
                this.param = param;
                return this;
            }

            public ParamBuilder setUrl(String url) {
                param.url = url;
                return this;
            }

            public ParamBuilder setJsonObject(JSONObject jsonObject) {
                param.jsonObject = jsonObject;
                return this;
            }

            public ParamBuilder setHttpResult(Function<Response> result) {
                param.result = result;
                return this;
            }

            public ParamBuilder setViewRemark(String viewRemark) {
                param.viewRemark = viewRemark;
                return this;
            }

            public ParamBuilder setClazz(Class clazz) {
                param.clazz = clazz;
                return this;
            }

            public ParamBuilder setShowLoading(boolean showLoading) {
                param.showLoading = showLoading;
                return this;
            }

            public ParamBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
                param.canceledOnTouchOutside = canceledOnTouchOutside;
                return this;
            }

            /**
             * Returns the same instance the builder holds, so setters called after build still
             * change it.
             */
            public Param build() {
                return param;
            }
        }
    }
}
