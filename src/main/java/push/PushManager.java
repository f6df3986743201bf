package push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.paint.PushHelper;

import com.google.common.collect.t_2;

import java.util.HashSet;

import push2.PushPrefs;
import push2.RequestData;
import xk.BasePushFilter;

/**
 * The push SDK's dispatcher: shows the messages MinovexPushService receives, registers a new token
 * with the push server, and posts the notifications of remote and local pushes.
 */
public final class PushManager {
    /** The filters the app registers at start (LocalPushFilter); a due local push shows only if all let it through. */
    public static final HashSet<BasePushFilter> listeners = new HashSet<>();

    private static final String CHANNEL_ID = "minovex_push";

    public static final class Holder {
        public static final PushManager INSTANCE = new PushManager();
    }

    /**
     * A remote message, its data as the intent's extras: "title" and "content" are shown, "deeplink"
     * (a vitacolor:// link) is opened on a tap, "push_id" names it. Its arrival is reported
     * (push-received).
     */
    public void notifyMessageReceive(Intent intent) {
        Context context = ContextHolder.InstanceHolder.instance.getContext();
        if (context == null) {
            PushHelper.logDebug("PushManager: sdk not init, message dropped.");
            return;
        }
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            PushHelper.logDebug("PushManager: message without title or content.");
            return;
        }
        String pushId = intent.getStringExtra("push_id");
        Intent open = launchIntent(context);
        String link = intent.getStringExtra("deeplink");
        if (open != null && !TextUtils.isEmpty(link)) {
            open.setData(Uri.parse(link));
        }
        int id = pushId != null ? pushId.hashCode() : (int) System.currentTimeMillis();
        show(context, id, title, content, 0, null, open);
        RequestData data = PushPrefs.instance.requestData;
        if (data != null) {
            t_2.postToPushThread(new TokenRegisterTask(data, 0));
        }
    }

    /** Registers a new FCM token with the push server, on the push thread. */
    public static void notifyNewToken(RequestData data, String token) {
        data.token = token;
        t_2.postToPushThread(new TokenRegisterTask(data, 1));
    }

    /** The app's launcher intent, which HomeActivity hands to its intent handlers. */
    public static Intent launchIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * Posts one push notification under [id]: the small icon [icon] (the app's icon if 0), the
     * picture at [largeIconPath] if it loads, and a tap that starts [open].
     */
    public static void show(Context context, int id, CharSequence title, CharSequence text, int icon,
                            String largeIconPath, Intent open) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        Bitmap picture = largeIconPath == null ? null : BitmapFactory.decodeFile(largeIconPath);
        if (picture != null) {
            builder.setLargeIcon(picture);
        }
        manager.notify(id, builder.build());
        PushHelper.logDebug("PushManager: shown push " + id);
    }
}
