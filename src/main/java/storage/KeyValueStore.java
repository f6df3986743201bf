package storage;

/**
 * A store of string values by key; PreferenceStore keeps them in SharedPreferences.
 */
public interface KeyValueStore {
    void putString(String key, String value);

    String getString(String key);

    void remove(String key);

    void clear();
}
