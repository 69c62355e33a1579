/*
 * Receives callbacks from the JPush SDK and mostly logs them under the JIGUANG tag. Custom
 * messages and registration ids are rebroadcast as an Intent with action com.jiguang.demo.message,
 * carrying a msg or rid extra. On a connect event with a user id present, it sets a push alias
 * derived from that id ten seconds later. Alias, tag, tag-check and mobile-number results go to
 * PushOperatorHandler before the superclass sees them, and notification-settings checks are posted
 * on MessageBus.
 */
package com.norvovia.jpush;

import push.PushOperatorHandler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationCustomButton;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.vellevik.lib_base.bean.MessageEvent;

import app.AppContextHolder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import common.LogUtils;
import common.MessageBus;
import common.UserSession;

import org.json.JSONObject;

public class PushMessageService extends JPushMessageReceiver {

    /**
     * 极光推送Tag
     */
    private static final String TAG = "JIGUANG";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtils.info(TAG, "[onMessage] " + customMessage);
        // The intent names no component, so it is delivered to whatever receivers are registered
        // for this action, with the custom message text under msg.
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.putExtra("msg", customMessage.message);
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        LogUtils.info(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Reads the extra attached to the tapped notification button. The value selects one of
        // three known branches, and any other non-null value reaches the final catch-all log.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            LogUtils.error(TAG,"ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            LogUtils.info(TAG,"[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            LogUtils.info(TAG,"[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            LogUtils.info(TAG,"[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            LogUtils.info(TAG,"[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * 接收服务器发过来的通知栏消息
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        LogUtils.info(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyButtonClick(Context context, NotificationCustomButton notificationCustomButton) {
        super.onNotifyButtonClick(context, notificationCustomButton);
        LogUtils.info(TAG, "[onNotifyButtonClick] 用户点击了通知栏按钮");
    }

    @Override
    public void onInAppMessageShow(Context context, NotificationMessage message) {
        super.onInAppMessageShow(context, message);
        LogUtils.info(TAG, "[onInAppMessageShow] " + message);
    }

    @Override
    public void onInAppMessageClick(Context context, NotificationMessage message) {
        super.onInAppMessageClick(context, message);
        LogUtils.info(TAG, "[onInAppMessageClick] " + message);

        try {
            // The constructor and getString throw on null or malformed extras or on a missing link
            // key. The catch logs the message, so such failures never leave this callback.
            JSONObject jsonObject = new JSONObject(message.notificationExtras);
            String link = jsonObject.getString("link");
            if (!TextUtils.isEmpty(link)) {
                // The link is read but not acted on here.
            }
        } catch (Exception e) {
            LogUtils.info(TAG,"[onInAppMessageClick] " + "error : " + e.getMessage());
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        super.onNotifyMessageDismiss(context, message);
        LogUtils.info(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        LogUtils.info(TAG,"======================================" + message);
        LogUtils.info(TAG, "[onNotifyMessageOpened] " + message);

        // link stays null when parsing fails or the key is absent, so the empty check below
        // returns in both cases.
        String extras = message.notificationExtras;
        String link = null;
        try {
            JSONObject jsonObject = new JSONObject(extras);
            link = jsonObject.getString("link");

        } catch (Exception e) {
           LogUtils.info(TAG,"[onNotifyMessageOpened] " + "error : " + e.getMessage());
        }

        if (TextUtils.isEmpty(link)) {
            return;
        }
    }


    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        LogUtils.info(TAG, "[onRegister] " + registrationId);
        // Rebroadcasts the registration id on the same action as custom messages, under rid
        // instead of msg.
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.putExtra("rid", registrationId);
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
        LogUtils.info(TAG,"[onConnected] " + connected);
       // Runs only on a connect event with a non-empty user id. The alias is prod_ plus the id, so
       // user id 42 gives prod_42, and 1 is the sequence value passed to JPush with this alias
       // request.
       if(connected && !TextUtils.isEmpty(UserSession.INSTANCE.getUserId())){
           // A new single-thread scheduler is created on each qualifying connect, so repeated
           // connects each schedule their own alias call.
           ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
           scheduledExecutorService.schedule(()->{
               // The user id is read again when the task runs ten seconds later, not when it was
               // scheduled. The application context is used here rather than the callback's
               // context.
               JPushInterface.setAlias(AppContextHolder.context(),1,"prod_"+ UserSession.INSTANCE.getUserId());
           },10,TimeUnit.SECONDS);
           // The delayed task still runs after shutdown; then the thread ends.
           scheduledExecutorService.shutdown();

        }
    }

    @Override
    public void onCommandResult(Context context, CmdMessage message) {
        super.onCommandResult(context, message);
        LogUtils.info(TAG,"[onCommandResult] "+message);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The handler sees the result before the superclass does; tag, tag-check and mobile-number
        // results follow the same order.
        PushOperatorHandler.getInstance().onAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperatorHandler.getInstance().onTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
        LogUtils.info(TAG,"[onTagOperatorResult] :"+jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperatorHandler.getInstance().onCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
        LogUtils.info(TAG,"[onCheckTagOperatorResult] :"+jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperatorHandler.getInstance().onMobileNumberResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
        LogUtils.info(TAG,"[onMobileNumberOperatorResult] :"+jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtils.info(TAG,"[onNotificationSettingsCheck] isOn:"+isOn+",source:"+source);
        // Posts isOn as the event payload under code 40992 with a null third argument, so bus
        // subscribers receive the current notification setting state.
        MessageBus.INSTANCE.post(new MessageEvent<>(40992, isOn,null));
    }
}
