package com.hyphenate.chat;

/** Stand-in of Hyphenate (Easemob) EMTextMessageBody, not the real SDK. */
public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
