/*
 * Converts dp to pixels by delegating to Utils.dpTopx.
 */
package com.torvavio.as.wisdomnf.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return Utils.dpTopx(context, dp);
    }
}
