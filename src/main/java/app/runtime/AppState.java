/*
 * Keeps process-wide app state in one holder-created instance: the Application, init and
 * foreground flags, a listener list and an activity count, plus a foreground/background listener
 * interface with an empty adapter.
 */
package app.runtime;

import android.app.Application;

import java.util.ArrayList;

/**
 * 应用状态管理。
 */
public final class AppState {

    
    public Application application;
    
    public volatile boolean isInited;
    
    public volatile boolean isFront;
    
    public final ArrayList listeners;
    
    public int activityCount;

    public interface AppStateListener {

        void onEnterFront();

        void onEnterBack();

    }

    /**
     * Empty implementations let a listener override only the callback it needs.
     */
    public static class AppStateListenerAdapter implements AppStateListener {

        @Override
        public void onEnterFront() {

        }

        @Override
        public void onEnterBack() {

        }

    }

    public AppState() {
        listeners = new ArrayList<>();
    }

    public static final class AppStateHolder {
        public static final AppState INSTANCE = new AppState();
    }

}
