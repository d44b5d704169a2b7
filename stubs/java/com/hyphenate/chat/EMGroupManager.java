package com.hyphenate.chat;

/** Stand-in of Hyphenate (Easemob) EMGroupManager, not the real SDK: no server, so no groups to load. */
public class EMGroupManager {

    public void loadAllGroups() {
    }
}
