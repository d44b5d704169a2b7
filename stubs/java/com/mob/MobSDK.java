package com.mob;

import android.content.Context;

/**
 * Stand-in of MobSDK (MobTech), not the real SDK: the app only calls init at start; with no
 * MobTech service to register with, it does nothing.
 */
public class MobSDK {

    public static void init(Context context) {
    }
}
