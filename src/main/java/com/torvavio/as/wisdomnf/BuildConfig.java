package com.torvavio.as.wisdomnf;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.torvavio.as.wisdomnf";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 69;
  public static final String VERSION_NAME = "2.5.2";
  // Fields from default config.
  public static final String SERVERIP = "https://server.example/wisdomnf_api_new/";
  public static final String CRASH_REPORT_KEY = "YOUR_BUGLY_APP_ID";
  public static final String SHARE_RED_PACKET_IP = "http://activity.example/wx-admin/page/redBag/sendRedBagIndex";
}
