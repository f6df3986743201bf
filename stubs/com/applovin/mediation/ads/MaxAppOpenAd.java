/*
 * Stand-in for AppLovin MAX's MaxAppOpenAd (the MAX SDK cannot be had here): a load fills with a plain ad, shown as a
 * plain full-screen dialog (see FullscreenAd) over the activity in front, which it follows, as MAX does, through the
 * application's activity callbacks.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.applovin.mediation.MaxAdListener;

import java.lang.ref.WeakReference;

public class MaxAppOpenAd extends FullscreenAd {
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static Application tracked;

    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
        track((Application) context.getApplicationContext());
    }

    private static synchronized void track(Application application) {
        if (tracked == application) {
            return;
        }
        tracked = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumed.get() == activity) resumed = new WeakReference<>(null);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        show(resumed.get());
    }
}
