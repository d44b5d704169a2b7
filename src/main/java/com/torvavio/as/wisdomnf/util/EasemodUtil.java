/*
 * Wraps the Hyphenate chat client for login, logout, notification text and message listeners. One
 * instance is created lazily through a holder class. login adds a single connection listener on
 * its first call, then logs in without waiting; on success it loads groups and conversations.
 * initEaseUIProvider installs notification text and sound/vibration providers once, using
 * getMessage to build the text. registerEaseUI adds a message listener and returns it, so the
 * caller can later pass it to removeMessageListener.
 */
package com.torvavio.as.wisdomnf.util;

import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.model.EaseNotifier;
import com.torvavio.as.wisdomnf.MyApplication;
import com.torvavio.as.wisdomnf.ui.MainActivity;

import java.util.List;

public class EasemodUtil{

    /**
     * The holder class is loaded on the first call, and JVM class initialization creates INSTANCE
     * exactly once even across threads.
     */
    public static final EasemodUtil getInstance(){
        return Singleton.INSTANCE;
    }

    private static class Singleton{
        private static final EasemodUtil INSTANCE = new EasemodUtil();
    }

    /**
     * Kept after the first login so later logins do not add a second connection listener.
     */
    private EMConnectionListener connectionListener = null;

    /**
     * 登录
     *
     * @param userName
     * @param password
     */
    public void login(String userName, String password){
        if(connectionListener == null){
            connectionListener = new EMConnectionListener(){
                @Override
                public void onConnected(){

                }

                @Override
                public void onDisconnected(int error){
                    // 帐号在其他设备登陆
                    if(error == EMError.USER_LOGIN_ANOTHER_DEVICE){
                        LogUtil.e("EMClient-onDisconnected:", "" + error);
                    }
                }
            };
            EMClient.getInstance().addConnectionListener(connectionListener);
        }

        // Login runs asynchronously; success and failure are only logged, and callers get no
        // result.
        EMClient.getInstance().login(userName, password, new EMCallBack(){//回调
            @Override
            public void onSuccess(){
                // Loads groups and conversations only after a successful login, so later
                // chat-manager lookups can see them.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtil.e("EMClient-login:", "onSuccess");
            }

            @Override
            public void onProgress(int progress, String status){
            }

            @Override
            public void onError(final int code, final String message){
                LogUtil.e("EMClient-login:", "onError-" + message);
            }
        });
    }

    /**
     * 退出登录
     */
    public void logout(){
        // true asks the SDK to unbind the device's push token as part of logout.
        EMClient.getInstance().logout(true, new EMCallBack(){
            @Override
            public void onSuccess(){
                LogUtil.e("EMClient-logout:", "onSuccess");
            }

            @Override
            public void onProgress(int progress, String status){
            }

            @Override
            public void onError(final int code, final String message){
                LogUtil.e("EMClient-logout:", "onError-" + message);
            }
        });
    }

    /**
     * The null check makes the providers install once. The settings provider sits in the same
     * branch, so if another part of the app has already set an info provider, this method installs
     * neither.
     */
    public synchronized void initEaseUIProvider(){
        if(EaseUI.getInstance().getNotifier().getNotificationInfoProvider() == null){
            EaseUI.getInstance().getNotifier()//自定义通知内容
                    .setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider(){
                        @Override
                        public String getDisplayedText(EMMessage message){// 获取推送通知的内容
                            // Notification text is the fixed app name followed by the getMessage
                            // text.
                            return "智慧网咖 " + getMessage(message);
                        }

                        @Override
                        public String getLatestText(EMMessage message, int fromUsersNum, int messageNum){
                            return getMessage(message);
                        }

                        @Override
                        public String getTitle(EMMessage message){
                            return null;
                        }

                        @Override
                        public int getSmallIcon(EMMessage message){
                            return 0;
                        }

                        @Override
                        public Intent getLaunchIntent(EMMessage message){
                            // FLAG_ACTIVITY_NEW_TASK is needed because the intent is built on the
                            // application context, not an activity.
                            Intent intent = new Intent(MyApplication.getInstance(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            return intent;
                        }
                    });
            EaseUI.getInstance().getNotifier()//按当前账号的设置响铃、振动
                    .setSettingsProvider(new EaseNotifier.EaseSettingsProvider(){
                        @Override
                        public boolean isMsgSoundAllowed(EMMessage message){
                            // Read at each notification, so changes to the sound and vibration
                            // settings apply right away.
                            return ConfigUtil.getInstance().isEnableSound();
                        }

                        @Override
                        public boolean isMsgVibrateAllowed(EMMessage message){
                            return ConfigUtil.getInstance().isEnableVibration();
                        }
                    });
        }
    }

    /**
     * For the three system sender ids the text body is shown as sent, which requires those bodies
     * to be text bodies for the cast. Any other sender gets a fixed phrase by message type, e.g.
     * an IMAGE gets msgs[1], and types not listed give an empty string.
     */
    String getMessage(EMMessage message){
        String ticker = "";
        String fromUsers = message.getFrom();
        if(("alipay_success_notify".equals(fromUsers) ||
                "message_success_notify".equals(fromUsers) ||
                "notify_new_message".equals(fromUsers)) && message.getBody() != null){
            ticker = ((EMTextMessageBody) message.getBody()).getMessage();
        }else{
            switch(message.getType()){
                case TXT:
                    ticker += msgs[0];
                    break;
                case IMAGE:
                    ticker += msgs[1];
                    break;
                case VOICE:
                    ticker += msgs[2];
                    break;
                case LOCATION:
                    ticker += msgs[3];
                    break;
                case VIDEO:
                    ticker += msgs[4];
                    break;
                case FILE:
                    ticker += msgs[5];
                    break;
                default:
                    break;
            }
        }
        return ticker;
    }

    /**
     * Entries 0–5 must stay in the same order as the type cases in getMessage.
     */
    final String[] msgs = {"发来一条消息", "发来一张图片", "发来一段语音", "发来位置信息", "发来一个视频", "发来一个文件", "%1个联系人发来%2条消息"};

    /**
     * message listener
     *
     * @param messageListener
     * @param function
     */
    public synchronized <T> EMMessageListener registerEaseUI(EMMessageListener messageListener, Function<List<EMMessage>> function){
        if(messageListener == null){
            messageListener = new EMMessageListener(){

                @Override
                public void onMessageReceived(List<EMMessage> messages){
                    //收到消息
                    LogUtil.e("EMClient-chatManager", "onMessageReceived");

                    // Only ordinary received messages reach the callback; the other events are
                    // just logged.
                    if(function != null) function.apply(messages);
                }

                @Override
                public void onCmdMessageReceived(List<EMMessage> messages){
                    //收到透传消息
                    LogUtil.e("EMClient-chatManager", "onCmdMessageReceived");
                }

                @Override
                public void onMessageRead(List<EMMessage> messages){
                    //收到已读回执
                    LogUtil.e("EMClient-chatManager", "onMessageRead");
                }

                @Override
                public void onMessageDelivered(List<EMMessage> message){
                    //收到已送达回执
                    LogUtil.e("EMClient-chatManager", "onMessageDelivered");
                }

                @Override
                public void onMessageRecalled(List<EMMessage> messages){
                    //消息被撤回
                    LogUtil.e("EMClient-chatManager", "onMessageRecalled");
                }

                @Override
                public void onMessageChanged(EMMessage message, Object change){
                    //消息状态变动
                    LogUtil.e("EMClient-chatManager", "onMessageChanged");
                }
            };

        }
        // The returned listener is the only handle for removing it again through
        // removeMessageListener.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        return messageListener;
    }

    public static void removeMessageListener(EMMessageListener messageListener){
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
}
