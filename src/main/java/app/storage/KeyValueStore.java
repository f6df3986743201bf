/*
 * Contract for a string key-value store offering clearing, lookup, lookup with a default, writes,
 * writes within a named group, and removal; keys and values passed in are non-null, while both
 * lookups may return null.
 */
package app.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface KeyValueStore {
	void clear();

	@Nullable
	String get(@NonNull String key);

	@Nullable
	String getOrDefault(@NonNull String key, @NonNull String defaultValue);

	void put(@NonNull String key, @NonNull String value);

	void putInGroup(@NonNull String groupName, @NonNull String key, @NonNull String value);

	void remove(@NonNull String key);
}
