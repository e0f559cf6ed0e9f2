/*
 * Posts notifications that open HomeAcitivty when tapped, through one lazily created shared
 * instance. The first call to creatNotificationBuilder fetches the NotificationManager from the
 * application context and, on Android O and later, registers a silent channel whose id is TAG.
 * Each notification is then built against that same channel id, so the two must stay equal.
 */
package com.ml.yunmonitord.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;

public class NotificationBuilderUtil {
    public static final String TAG = "NotificationBuilderUtil";
    /**
     * Created on the first getInstance call and then held statically.
     */
    private static NotificationBuilderUtil mNotificationBuilderUtil = null;
    private NotificationManager notificationManager;

    public static NotificationBuilderUtil getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both saw null from creating two instances.
        if (mNotificationBuilderUtil == null) {
            synchronized (NotificationBuilderUtil.class) {
                if (mNotificationBuilderUtil == null) {
                    mNotificationBuilderUtil = new NotificationBuilderUtil();
                }
            }
        }
        return mNotificationBuilderUtil;
    }


    private void initNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // The channel name shown to the user in system settings is the app's package name.
                NotificationChannel channel = new NotificationChannel(NotificationBuilderUtil.TAG, MyApplication.getInstance().getPackageName(), importance);
                //判断通道是否可以绕过免打扰模式
                channel.canBypassDnd();
                //锁屏界面上不显示通知
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.canShowBadge();
                //通知出现时不播放声音
                channel.setSound(null, null);
                //组检测
                channel.getGroup();
                //设置绕过免打扰模式
                channel.setBypassDnd(true);
                //检测通知时有通知灯
                channel.shouldShowLights();
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public void creatNotificationBuilder(int notification_id, String title, String message) {
        if (notificationManager == null) {
            initNotificationManager();
        }
        Intent intent = new Intent();
        intent.setClass(MyApplication.getInstance(), HomeAcitivty.class);

        Bundle bundle = new Bundle();
        bundle.putString("NotificationBuilder", "alarm_notification"); //设置跳转参数
        intent.putExtras(bundle);
        // Starting an Activity from the application context requires NEW_TASK; SINGLE_TOP with
        // CLEAR_TOP brings an existing HomeAcitivty to the front and delivers the intent to it
        // rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are replaced by the latest call.
        PendingIntent pi = PendingIntent.getActivity(MyApplication.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder build = new NotificationCompat.Builder(MyApplication.getInstance(), NotificationBuilderUtil.TAG);
        build.setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pi)
                .setSmallIcon(R.mipmap.ic_launcher);
        // Posting again with the same notification_id replaces the shown notification instead of
        // adding one, and auto-cancel removes it once tapped.
        notificationManager.notify(notification_id, build.build());
    }


}
