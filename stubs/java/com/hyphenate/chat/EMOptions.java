package com.hyphenate.chat;

/** Stand-in of Hyphenate (Easemob) EMOptions, not the real SDK: the app passes only null. */
public class EMOptions {
}
