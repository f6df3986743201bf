package com.minovex.push.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import alarm.AlarmUtils;
import app.paint.PushHelper;
import app.push.data.LocalPushData;
import app.push.data.PushDao;

import com.google.common.collect.t_2;
import com.minovex.push.local.data.db.NotificationContentEntity;
import com.minovex.push.local.data.db.PushDatabase;

import java.util.HashMap;
import java.util.Map;

import push.PushManager;
import vk.PushRequest;
import xk.BasePushFilter;

/**
 * Receives the alarm of a local push (AlarmUtils, action com.minovex.push.action.LOCAL_PUSH) and,
 * on the push thread, shows the push if every registered filter lets it through: its content under
 * the push's contentKey, a tap opening the app with the push's extras under
 * "local_push_extension_key" (LocalPushHandler). A repeating push then gets the alarm of its next
 * time; a one-off push is marked done.
 */
public final class LocalPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int pushId = intent.getIntExtra(AlarmUtils.EXTRA_PUSH_ID, 0);
        Context appContext = context.getApplicationContext();
        PendingResult result = goAsync();
        t_2.postToPushThread(() -> {
            try {
                showPush(appContext, pushId);
            } catch (Throwable t) {
                PushHelper.recordException(t);
            } finally {
                result.finish();
            }
        });
    }

    private static void showPush(Context context, int pushId) {
        PushDao dao = PushDatabase.getInstance().pushDao();
        LocalPushData push = dao.getById(pushId);
        if (push == null) {
            PushHelper.logDebug("local push " + pushId + " is gone.");
            return;
        }
        HashMap<String, NotificationContentEntity> contents = new HashMap<>();
        if (push.k != null) {
            for (String contentId : push.k) {
                NotificationContentEntity content = dao.getContentById(contentId);
                if (content != null) {
                    contents.put(contentId, content);
                }
            }
        }
        PushRequest request = new PushRequest(push, contents);
        boolean show = true;
        for (BasePushFilter filter : PushManager.listeners) {
            show = show && filter.filter(request);
        }
        NotificationContentEntity content = contents.get(push.g);
        if (show && content != null) {
            Bundle extension = new Bundle();
            if (push.l != null) {
                for (Map.Entry<String, String> extra : push.l.entrySet()) {
                    extension.putString(extra.getKey(), extra.getValue());
                }
            }
            Intent open = PushManager.launchIntent(context);
            if (open != null) {
                open.putExtra("local_push_extension_key", extension);
            }
            // The icon's name outlives its id across app updates.
            int icon = content.g != null ? context.getResources().getIdentifier(content.g, null, null) : 0;
            PushManager.show(context, push.b, content.c, content.d, icon != 0 ? icon : content.f, content.h, open);
        }
        if (push.h != 0 && push.i > 0) {
            long now = System.currentTimeMillis();
            while (push.d <= now) {
                push.d += push.i;
            }
            dao.insert(push);
            AlarmUtils.setAlarm(context, push.b, AlarmUtils.buildIntent(context), push.d);
        } else {
            push.j = 1;
            dao.insert(push);
        }
    }
}
