package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.model.EaseNotifier;

/** Stand-in of Hyphenate (Easemob) EaseUI, not the real SDK: it keeps the notifier. */
public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private final EaseNotifier notifier = new EaseNotifier();

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike EaseUI, this does not initialise the SDK client with the options.
     */
    public void init(Context context, EMOptions options) {
        notifier.init(context.getApplicationContext());
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
