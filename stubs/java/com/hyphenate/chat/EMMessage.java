package com.hyphenate.chat;

/**
 * Stand-in of Hyphenate (Easemob) EMMessage, not the real SDK. A test builds an incoming message
 * with createReceiveMessage, setFrom and addBody.
 */
public class EMMessage {

    /**
     * Lacks the SDK's CMD type.
     */
    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE}

    private final Type type;
    private String from;
    private EMMessageBody body;

    private EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type);
    }

    public Type getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }
}
