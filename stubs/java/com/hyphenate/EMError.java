package com.hyphenate;

/** Stand-in of Hyphenate (Easemob) EMError codes, not the real SDK. */
public class EMError {

    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
}
