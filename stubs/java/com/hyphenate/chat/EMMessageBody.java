package com.hyphenate.chat;

/** Stand-in of Hyphenate (Easemob) EMMessageBody, not the real SDK. */
public abstract class EMMessageBody {
}
