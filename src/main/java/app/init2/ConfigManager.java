package app.init2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import usertag2.UserTagResult;

/**
 * The user-tag config last applied, and the consumers told of each new one. A consumer registers
 * on the main thread (DispatchRunnable2, task 10) and gets the current config at once.
 */
public final class ConfigManager {
    public static final class Holder {
        public static final ConfigManager INSTANCE = new ConfigManager();
    }

    public final List<ConfigConsumer> consumers = new CopyOnWriteArrayList<>();

    /** Null until Task has applied a config from the server. */
    public volatile UserTagResult config;

    /** Keeps the new config and hands it to every registered consumer. */
    public void update(UserTagResult config) {
        this.config = config;
        for (ConfigConsumer consumer : consumers) {
            consumer.apply(config);
        }
    }
}
