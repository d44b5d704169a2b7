/*
 * Sets up process-wide services once at startup: multidex before anything else loads, then static
 * self-references, MobSDK, the database and saved account, the image loader, EaseUI and crash
 * reporting, in that order. Other code reaches the app through applicationContext or
 * getInstance(), which stay null until onCreate has run.
 */
package com.torvavio.as.wisdomnf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;

import com.hyphenate.easeui.EaseUI;
import com.torvavio.as.wisdomnf.manager.InitializedManager;
import com.torvavio.as.wisdomnf.manager.dbmanager.DBHelper;
import com.torvavio.as.wisdomnf.manager.dbmanager.DBManager;
import com.torvavio.as.wisdomnf.model.AccountInfo;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.bugly.crashreport.CrashReport;

/**
 *
 * 注意在androidMinifest里面application配置的name
 *
 */
public class MyApplication extends Application {

    public static Context applicationContext;
    private static MyApplication mInstance = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate touches any SDK.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        mInstance = this;
        MobSDK.init(this);
        javaInit();
        initImageLoader(getApplicationContext());
        InitializedManager.Initialized(getApplicationContext());
        //环信初始化
        EaseUI.getInstance().init(this, null);
        //腾讯Bugly异常捕捉
        CrashReport.initCrashReport(getApplicationContext(), BuildConfig.CRASH_REPORT_KEY, false);
    }

    private void javaInit() {
        // Database file wisdomnf.db at schema version 2, with a null cursor factory.
        DBHelper dbHelper = new DBHelper(getApplicationContext(), "wisdomnf.db", null, 2);
        DBManager.initializeInstance(dbHelper);
        // Opening and closing at once forces the first open to happen here at startup;
        // initializeInstance must come before getInstance.
        DBManager.getInstance().openDatabase();
        DBManager.getInstance().closeDatabase();
        AccountInfo.getInstance().init(getApplicationContext());//单例的初始化恢复
    }

    public static MyApplication getInstance()
    {
        return mInstance;
    }

    public static void initImageLoader(Context context) {
        // ARGB_8888 costs 4 bytes per pixel, and EXACTLY scales decoded images down to the target
        // size.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY).build();
        ImageLoaderConfiguration.Builder build = new ImageLoaderConfiguration.Builder(context);
        build.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 500 * 1024 * 1024 = 524,288,000 bytes, about 500 MB, which still fits in an int.
        build.diskCacheSize(500 * 1024 * 1024);
        // LIFO loads the most recently requested images first, such as rows just scrolled into
        // view.
        build.tasksProcessingOrder(QueueProcessingType.LIFO);
        build.threadPoolSize(4);
        build.memoryCache(new LruMemoryCache(16 * 1024 * 1024));//16M 缓存区域
        build.defaultDisplayImageOptions(options);
        // Images written to disk are capped at 480x800 pixels, and null means no extra processing
        // before saving.
        build.diskCacheExtraOptions(480, 800, null);
        ImageLoader.getInstance().init(build.build());
        L.writeLogs(false);
    }

}
