/*
 * Sends a launcher badge-count broadcast carrying the count, this package's name and the launch
 * activity's class name; resetBadgeCount sends zero.
 */
package com.torvavio.as.wisdomnf.util;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标：发桌面通用的角标广播（数量、包名、启动页类名），0 为清除。
 */
public class BadgeUtil {

    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // When the package has no launch intent, the class-name extra is null.
        intent.putExtra("badge_count_class_name", launch == null ? null : launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }

    public static void resetBadgeCount(Context context) {
        setBadgeCount(context, 0);
    }
}
