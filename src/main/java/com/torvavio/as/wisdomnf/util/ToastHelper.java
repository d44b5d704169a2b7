/*
 * Shows short toasts from the application or a given context. Every overload ends in show(Context,
 * CharSequence), which runs the toast directly on the main thread and posts it there from any
 * other thread.
 */
package com.torvavio.as.wisdomnf.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.torvavio.as.wisdomnf.MyApplication;

/**
 * 提示：任何线程都可以调用，在主线程显示；空文字不显示
 */
public class ToastHelper {
    /**
     * Created at class load on the main looper, so posting from any thread runs the toast on the
     * main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(int resId) {
        show(MyApplication.getInstance(), resId);
    }

    public static void show(CharSequence text) {
        show(MyApplication.getInstance(), text);
    }

    public static void show(Context context, int resId) {
        // getText keeps any styling in the resource string.
        show(context, context.getText(resId));
    }

    public static void show(Context context, final CharSequence text) {
        if (TextUtils.isEmpty(text))
            return;
        // Using the application context keeps the toast from holding on to an activity.
        final Context appContext = context.getApplicationContext();
        Runnable r = () -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper())
            r.run();
        else
            handler.post(r);
    }
}
