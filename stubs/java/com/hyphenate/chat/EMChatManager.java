package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in of Hyphenate (Easemob) EMChatManager, not the real SDK. No chat server: it holds the
 * listeners, and deliver() (called by tests) hands incoming messages to each of them on the
 * calling thread.
 */
public class EMChatManager {

    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Does nothing here; the SDK loads the stored conversations into memory.
     */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    /** null is accepted and removes nothing. */
    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void deliver(List<EMMessage> messages) {
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(messages);
        }
    }
}
