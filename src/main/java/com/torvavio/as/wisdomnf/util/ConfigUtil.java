/*
 * Holds the sound and vibration settings in one shared instance. init swaps in the copy stored for
 * an account, and save hands the current instance back to DBTools under that account. Call init
 * first, or getInstance returns defaults.
 */
package com.torvavio.as.wisdomnf.util;

import com.torvavio.as.wisdomnf.manager.dbmanager.DBTools;

/**
 * 当前账号的消息提醒设置（声音、震动），按账号保存
 */
public class ConfigUtil {
    private static final String KEY = "config";
    private static ConfigUtil instance;

    /**
     * Both are true by default, which is what an account with nothing stored gets.
     */
    private boolean enableSound = true;
    private boolean enableVibration = true;

    public static synchronized ConfigUtil getInstance() {
        if (instance == null)
            instance = new ConfigUtil();
        return instance;
    }

    /** 读出账号的设置，没有时用默认值 */
    public static synchronized void init(String account) {
        ConfigUtil config = DBTools.getTemp(KEY, ConfigUtil.class, account);
        // Replaces the shared instance outright, so references taken from an earlier getInstance
        // call keep the old settings.
        instance = config != null ? config : new ConfigUtil();
    }

    public static void save(String account) {
        DBTools.saveTemp(KEY, getInstance(), account);
    }

    public boolean isEnableSound() {
        return enableSound;
    }

    public void setEnableSound(boolean enableSound) {
        this.enableSound = enableSound;
    }

    public boolean isEnableVibration() {
        return enableVibration;
    }

    public void setEnableVibration(boolean enableVibration) {
        this.enableVibration = enableVibration;
    }
}
