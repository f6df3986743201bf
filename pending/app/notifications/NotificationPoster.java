/*
 * Builds and posts the support notification for a given activity class. It reads icon, large-icon
 * and sound resource ids from the preference-backed settings and the title from the title
 * provider. DebugNotifyTask and MainActivityNotifyTask call the static showNotification and pass
 * the poster so it can reach the context and settings. ListenerNotifier reads the listener field.
 * Each call rebuilds the notification from the current settings. Where the platform uses channels,
 * the compat notification is turned back into a platform builder so a channel can be attached. It
 * is posted only when a notification manager exists and notifications are allowed.
 */
package app.notifications;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import branding.TitleProvider;
import app.executor.TaskDispatcher;
import app.learnings.util.LearningsUtils;
import permissions.NotificationPermissionChecker;
import storage.KeyValueStorage;
import storage.PreferenceStore;
import titles.TitleSource;
import app.util3.DeviceUtils;
import app.util3.StringUtils;

import java.lang.ref.WeakReference;

public final class NotificationPoster
    implements Notifier {
    public final Context context;
    public final KeyValueStorage settings;
    public final TitleSource titleProvider;
    public final TaskDispatcher helper;

    /**
     * Held weakly so the poster does not keep the listener alive; ListenerNotifier skips the
     * callback when this is null or cleared.
     */
    public WeakReference<NotificationListener> listener;


    public NotificationPoster(Application application,
                              TitleProvider titleProvider,
                              KeyValueStorage settings, TaskDispatcher taskDispatcher) {
        this.context     = application;
        this.titleProvider = titleProvider;
        this.settings    = settings;
        this.helper =taskDispatcher;
    }

    /**
     * Static and given the poster explicitly so the Runnable tasks can call it. activityClass
     * picks both the activity opened on tap and the notification tag.
     */
    public static void showNotification(NotificationPoster notifier,
                                          String message,
                                          final Class activityClass) {
        int DEFAULT_ICON = 0;
        // Assumes settings.store is a PreferenceStore; any other store makes these casts throw. A
        // stored 0 means nothing is configured.
        int notificationIcon = ((PreferenceStore) notifier.settings.store).preferences.getInt("notificationIcon",
                                                                                               DEFAULT_ICON);
        int DEFAULT_LARGE_ICON = 0;
        int notificationLargeIcon = ((PreferenceStore) notifier.settings.store).preferences.getInt(
            "notificationLargeIcon", DEFAULT_LARGE_ICON);
        int DEFAULT_NOTIFICATION_SOUND_ID = 0;
        int notificationSoundId = ((PreferenceStore) notifier.settings.store).preferences.getInt(
            "notificationSoundId", DEFAULT_NOTIFICATION_SOUND_ID);
        // Assumes the title source is a TitleProvider, which is the type the constructor accepts.
        String title = ((TitleProvider)notifier.titleProvider).getTitle();
        // A message that StringUtils.isNotEmpty rejects is posted as empty content text.
        if (!StringUtils.isNotEmpty(message)) {
            message = "";
        }

        LearningsUtils.reportException("SDKXNotif", "Creating Support notification :\n Title : " + title, null);
        Context context = notifier.context;
        // The app logo is preferred; when no logo is set (id 0) the launcher icon is used instead.
        // A configured icon that resolves overrides both below.
        int iconId = context.getApplicationInfo().logo;

        if (iconId == 0) {
            iconId = context.getApplicationInfo().icon;
        }

        String DEFAULT_TAG = null;
        // The configured icons are used only if they resolve to existing resources.
        boolean iconFound = false;
        // getResourceName throws NotFoundException for an id with no resource. That is swallowed,
        // so a stale stored id falls back to the app icon instead of failing.
        if (notificationIcon != DEFAULT_ICON) {
            try {
                if ((context.getResources().getResourceName(notificationIcon) != null)) {
                    iconFound = true;
                }
            } catch (Resources.NotFoundException ignore) {
            }
        }
        if (iconFound) {
            iconId = notificationIcon;
        }

        boolean largeIconFound = false;
        if (notificationLargeIcon != DEFAULT_LARGE_ICON) {
            try {
                if ((context.getResources().getResourceName(notificationLargeIcon) != null)) {
                    largeIconFound = true;
                }
            } catch (Resources.NotFoundException ignore) {
            }
        }
        Bitmap largeIconBitmap = null;
        // Decoded only for an id that resolved; otherwise no large icon is set.
        if (largeIconFound) {
            Resources res = context.getResources();
            largeIconBitmap = BitmapFactory.decodeResource(res, notificationLargeIcon);
        }

        // Request code 50 with FLAG_CANCEL_CURRENT cancels an earlier matching pending intent, so
        // its extras are replaced by these. The new-task flag lets the activity start from a
        // non-activity context.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 50,
                                                                new Intent(
                                                                    context, (Class<?>)activityClass
                                                                ).putExtra("SERVICE_MODE",
                                                                           "WEBCHAT_SERVICE_FLAG").putExtra("source",
                                                                                                            "notification")
                                                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                                                PendingIntent.FLAG_CANCEL_CURRENT
                                                                    | PendingIntent.FLAG_IMMUTABLE);
        // Created with a null channel id; a channel is attached later by rebuilding on platforms
        // that use channels.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String)DEFAULT_TAG);
        builder.mNotification.icon = iconId;
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.mContentIntent = pendingIntent;

        // Tapping the notification also dismisses it.
        boolean AUTO_CANCEL = true;
        builder.setAutoCancel(AUTO_CANCEL);
        if ((largeIconBitmap != null)) {
            builder.setLargeIcon(largeIconBitmap);
        }
        // A configured sound id yields a URI. An id of 0 yields null, and the system default sound
        // then comes from the defaults flags.
        Uri soundUri = ResourceUriHelper.getResourceUri(notificationSoundId, context);
        if ((soundUri == null)) {
            // Vibration is requested in the defaults only when DeviceUtils reports the vibrate
            // permission.
            if (DeviceUtils.hasVibratePermission(context)) {
                builder.setDefaults(Notification.DEFAULT_ALL);
            } else {
                builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
            }
        } else {
            // With a custom sound, DEFAULT_SOUND is left out of the defaults so it does not
            // override this explicit sound.
            builder.setSound(soundUri);
            if (DeviceUtils.hasVibratePermission(context)) {
                builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
            } else {
                builder.setDefaults(Notification.DEFAULT_LIGHTS);
            }
        }

        Notification notification = builder.build();

        // Channels apply only when both the device and the app's target SDK are at 26 or above. If
        // reading the target fails, it stays 0 and the notification is posted without a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            int targetSdk = 0;
            try {
                ApplicationInfo appInfo;
                appInfo = context.getApplicationInfo();
                targetSdk = appInfo.targetSdkVersion;
            } catch (Exception e) {
                LearningsUtils.reportException("AppUtil", "Target SDK version not found", e);
            }
            if ((targetSdk >= Build.VERSION_CODES.O)) {
                java.lang.CharSequence CHANNEL_NAME = "In-app Support";
                String DEFAULT_CHANNEL_ID = "In-app Support";
                // recoverBuilder turns the compat-built notification back into a platform builder
                // so a channel id can be set on it.
                Notification.Builder notificationBuilder = Notification.Builder.recoverBuilder(context, notification);
                String channelId = notifier.settings.getString("notificationChannelId");
                // Without a configured channel the default support channel is created and used;
                // otherwise a previously created default channel is removed.
                if ((StringUtils.isEmpty(channelId))) {
                    NotificationManager notificationManager = DeviceUtils.getNotificationManager(context);
                    // Created only when absent, so an existing channel keeps the sound it was
                    // created with on later calls.
                    if (notificationManager != null
                        && notificationManager.getNotificationChannel(CHANNEL_NAME.toString()) == null) {
                        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_NAME.toString(),
                                                                                          CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                        String description = "";
                        notificationChannel.setDescription(description);

                        // Rereads the same sound preference as above. The channel gets the custom
                        // sound with default audio attributes, or keeps the system default when
                        // none is set.
                        Uri defaultRingtoneUri = ResourceUriHelper.getResourceUri(
                            ((PreferenceStore) notifier.settings.store).preferences.getInt("notificationSoundId",
                                                                                           DEFAULT_NOTIFICATION_SOUND_ID),
                            context);
                        if ((defaultRingtoneUri != null)) {
                            AudioAttributes.Builder builder2 = new AudioAttributes.Builder();
                            AudioAttributes audio = builder2.build();
                            notificationChannel.setSound(defaultRingtoneUri, audio);
                        }
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    // Set even when the manager was null and no channel could be created.
                    channelId = CHANNEL_NAME.toString();
                } else {
                    // The configured channel is not created here; its id is used exactly as
                    // stored.
                    NotificationManager notificationManager = DeviceUtils.getNotificationManager(context);
                    if (notificationManager != null
                        && notificationManager.getNotificationChannel(DEFAULT_CHANNEL_ID)
                        != null) {
                        notificationManager.deleteNotificationChannel(DEFAULT_CHANNEL_ID);
                    }
                }
                notificationBuilder.setChannelId(channelId);
                notification = notificationBuilder.build();
            }
        }
        String tag = null;
        int id = 0;
        LearningsUtils.reportException("notifMngr", "Notification built, trying to post now.", null);
        if ((notification != null)) {
            NotificationManager notificationManager = DeviceUtils.getNotificationManager(context);
            if ((notificationManager != null)) {
                try {
                    // Nothing is posted when NotificationPermissionChecker reports notifications
                    // disallowed. Any exception from the check or from notify is reported rather
                    // than thrown.
                    boolean areNotificationsAllowed = new NotificationPermissionChecker(context).areNotificationsAllowed();
                    LearningsUtils.reportException("AppUtil", "areNotificationAllowed : " + areNotificationsAllowed, null);
                    if (areNotificationsAllowed) {
                        // Tag plus the fixed id 121 mean a later call for the same activity class
                        // replaces the shown notification, while different classes coexist. For
                        // example, HSMainActivity and HSDebugActivity give two separate tags.
                        tag = "hsft_notification_tag_" + activityClass.getName();
                        LearningsUtils.reportException("AppUtil", "Showing notification : Tag : " + tag, null);
                        id = 121;
                        notificationManager.notify(tag, id, notification);
                    }
                } catch (Exception e) {
                    LearningsUtils.reportThrowable("AppUtil", "Error showing notification", e);
                }
            } else {
                LearningsUtils.reportException("AppUtil", "NotificationManager is null, not showing.", null);
            }
        } else {
            LearningsUtils.reportException("AppUtil", "notification is null, not showing.", null);
        }
    }

}
