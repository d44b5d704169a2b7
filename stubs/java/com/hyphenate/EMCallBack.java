package com.hyphenate;

/** Stand-in of Hyphenate (Easemob) EMCallBack, not the real SDK. */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
