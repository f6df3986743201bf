package com.minovex.abtest.business;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Activities that do not count for the app being in the foreground (e.g. full-screen ads shown
 * over it).
 */
public class DisObserveActivityManager {
    private final Set<Class<? extends Activity>> activities = new HashSet<>();

    private DisObserveActivityManager() {
    }

    public static DisObserveActivityManager get() {
        return Holder.instance;
    }

    @SafeVarargs
    public final synchronized void addDisObserveActivity(Class<? extends Activity>... classes) {
        if (classes != null) {
            activities.addAll(Arrays.asList(classes));
        }
    }

    public synchronized boolean isDisObserve(Activity activity) {
        return activity != null && activities.contains(activity.getClass());
    }

    public static final class Holder {
        private static final DisObserveActivityManager instance = new DisObserveActivityManager();

        private Holder() {
        }
    }
}
