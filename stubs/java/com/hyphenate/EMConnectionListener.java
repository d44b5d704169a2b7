package com.hyphenate;

/** Stand-in of Hyphenate (Easemob) EMConnectionListener, not the real SDK. */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
