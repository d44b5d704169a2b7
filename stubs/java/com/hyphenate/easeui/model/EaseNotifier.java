/*
 * Counts carry across calls: senders are deduplicated and message counts summed until reset(), so
 * messages from A and B, then from A again, give the provider 2 senders and 3 messages. init()
 * must come before notify() or reset(), because both use the context. notify() also needs a
 * provider. A null settings provider allows both sound and vibration.
 */
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.EMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in of Hyphenate (Easemob) EaseNotifier, not the real SDK. notify() posts one status-bar
 * notification for the latest message through NotificationManager, with the texts, icon and
 * launch intent of the provider, with the default sound and vibration where the settings provider
 * allows them; reset() clears it and the counts.
 */
public class EaseNotifier {

    private static final int NOTIFY_ID = 1;
    private static final String CHANNEL_ID = "chat";

    public interface EaseNotificationInfoProvider {

        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    public interface EaseSettingsProvider {

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);
    }

    private Context context;
    private EaseNotificationInfoProvider provider;
    private EaseSettingsProvider settings;
    private final Set<String> fromUsers = new HashSet<>();
    private int messageNum;

    public void init(Context context) {
        this.context = context;
    }

    public EaseNotificationInfoProvider getNotificationInfoProvider() {
        return provider;
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.provider = provider;
    }

    public void setSettingsProvider(EaseSettingsProvider settings) {
        this.settings = settings;
    }

    public synchronized void notify(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            fromUsers.add(message.getFrom());
        }
        messageNum += messages.size();
        EMMessage message = messages.get(messages.size() - 1);

        // 标题为空时用应用名，图标为 0 时用应用图标
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String title = provider.getTitle(message);
        if (title == null) title = appName;
        int icon = provider.getSmallIcon(message);
        if (icon == 0) icon = context.getApplicationInfo().icon;
        int defaults = 0;
        if (settings == null || settings.isMsgSoundAllowed(message)) defaults |= Notification.DEFAULT_SOUND;
        if (settings == null || settings.isMsgVibrateAllowed(message)) defaults |= Notification.DEFAULT_VIBRATE;
        PendingIntent intent = PendingIntent.getActivity(context, NOTIFY_ID, provider.getLaunchIntent(message),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        manager.notify(NOTIFY_ID, builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(provider.getLatestText(message, fromUsers.size(), messageNum))
                .setTicker(provider.getDisplayedText(message))
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .build());
    }

    public synchronized void reset() {
        fromUsers.clear();
        messageNum = 0;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
    }
}
