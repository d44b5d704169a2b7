/*
 * Runs startup work: it obtains the Baidu location singleton on the calling thread, then starts a
 * new thread that loads the store list without waiting for it.
 */
package com.torvavio.as.wisdomnf.manager;

import android.content.Context;

import com.torvavio.as.wisdomnf.util.baidu.BaiduLocationUtil;

public class InitializedManager {

    public static void Initialized(Context context) {
        BaiduLocationUtil.getInstance();//百度地图注册
        new Thread(new Runnable() {
            @Override
            public void run() {
                StorManager.initStorList();
            }
        }).start();
    }
}
