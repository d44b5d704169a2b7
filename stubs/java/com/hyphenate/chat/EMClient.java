/*
 * A single shared client whose state lives only in memory.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in of Hyphenate (Easemob) EMClient, not the real SDK. No chat server: login succeeds for
 * any non-empty user and password, answering on the calling thread.
 */
public class EMClient {

    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null)
            instance = new EMClient();
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /** The signed-in user, null when signed out. */
    public String getCurrentUser() {
        return currentUser;
    }

    public void login(String user, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            callback.onError(EMError.USER_AUTHENTICATION_FAILED, "user or password is empty");
            return;
        }
        currentUser = user;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    /**
     * In this stub unbindToken is ignored and the user is cleared at once, while the SDK uses that
     * flag to decide whether to unbind the push token.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        callback.onSuccess();
    }
}
