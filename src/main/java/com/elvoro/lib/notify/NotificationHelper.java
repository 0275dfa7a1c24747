/*
 * Builds one status-bar notification when constructed and posts or cancels it through the system
 * NotificationManager. Both constructors set up the notification, its pending intent and the
 * manager, and briefly wake the screen; the caller then calls showNotification or
 * showNotificationById to post it. The id is drawn once per instance from a Random seeded with the
 * current time. It serves both as the pending intent request code and as the id used by
 * showNotification, so the same instance can repost or cancel the same entry.
 */
package com.elvoro.lib.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

public class NotificationHelper extends Thread {
    /**
     * Declared before notificationId, so it is already set when that field's initializer runs;
     * field initializers execute in declaration order, before either constructor body.
     */
    private Random random = new Random(System.currentTimeMillis());
    private Notification notification;
    private NotificationManager notificationManager;
    private int notificationId = random.nextInt();

    public NotificationHelper(Context context,
            int defaults,
            int icon,
            String tickerText,
            String contentTitle,
            String contentText,
            Intent intent) {
        
        notification = 
                new Notification(
                        icon,
                        tickerText,
                        System.currentTimeMillis());
        
        // FLAG_AUTO_CANCEL removes the entry when the user taps it; FLAG_ONLY_ALERT_ONCE stops
        // sound and vibration from replaying when the same id is posted again.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        // OR-ed in, so the caller's Notification.DEFAULT_* bits are added to the defaults field
        // rather than replacing it.
        notification.defaults |= defaults;
        
        // NEW_TASK is needed because the pending intent is fired from outside an activity;
        // CLEAR_TOP drops activities above an existing instance of the target. Both flags are
        // added to the caller's own Intent object.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        // The helper's own id is the request code, so each notification keeps its own extras.
        PendingIntent pendingIntent = 
                PendingIntent.getActivity(
                        context,
                        notificationId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        
        notification.setLatestEventInfo(context, contentTitle, contentText, pendingIntent);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A new WakeLockHelper holds no lock yet, so the first release call does nothing here. The
        // acquire wakes the screen, and the lock is let go at once, so the screen can go off again.
        WakeLockHelper wakelock = new WakeLockHelper(context);
        wakelock.releaseWakeLock();
        wakelock.acquireWakeLock();
        wakelock.releaseWakeLock();
    }
    
    public NotificationHelper(Context context,
            int defaults,
            int icon,
            String tickerText,
            String contentTitle,
            String contentText,
            Intent intent,
            boolean isNullEvent) {
        
        notification = 
                new Notification(
                        icon,
                        tickerText,
                        System.currentTimeMillis());
        
        // Same setup as the first constructor except that FLAG_ONLY_ALERT_ONCE is not set, so
        // reposting under the same id alerts again.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= defaults;
        
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        PendingIntent pendingIntent = 
                PendingIntent.getActivity(
                        context,
                        notificationId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        
        notification.setLatestEventInfo(context, contentTitle, contentText, pendingIntent);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        WakeLockHelper wakelock = new WakeLockHelper(context);
        wakelock.releaseWakeLock();
        wakelock.acquireWakeLock();
        wakelock.releaseWakeLock();
    }
        
    public void cancelNotification(int notificationId) {
        notificationManager.cancel(notificationId);
    }

    public void showNotification() {
        notificationManager.notify(notificationId, notification);
    }
    
    /**
     * Posts the same Notification under an id the caller chooses instead of the instance's random
     * one, so cancelNotification needs that id to remove it.
     */
    public void showNotificationById(int notificationId) {
        notificationManager.notify(notificationId, notification);
    }
}
