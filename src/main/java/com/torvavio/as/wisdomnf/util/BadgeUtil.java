package com.torvavio.as.wisdomnf.util;

import android.content.Context;

/**
 * 桌面图标角标。Launcher badges are vendor specific and none is targeted here, so both calls do
 * nothing.
 */
public class BadgeUtil {

    public static void setBadgeCount(Context context, int count) {
    }

    public static void resetBadgeCount(Context context) {
    }
}
