package app.init2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The user tags in memory: those set on this device (local) and those from the server (remote),
 * each as single values and as value lists.
 */
public final class TagCache {
    private final Tags local = new Tags();
    private final Tags remote = new Tags();

    public Tags getLocal() {
        return local;
    }

    public Tags getRemote() {
        return remote;
    }

    public static final class Tags {
        private final Map<String, String> values = new ConcurrentHashMap<>();
        private final Map<String, List<String>> lists = new ConcurrentHashMap<>();

        public Map<String, String> values() {
            return values;
        }

        public Map<String, List<String>> lists() {
            return lists;
        }
    }
}
