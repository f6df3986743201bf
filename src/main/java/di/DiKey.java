/*
 * Value key that pairs an optional name with a class. Two keys are equal when their names match (a
 * null name matches only another null name) and their classes are equal, so the key can index hash
 * maps.
 */
package di;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DiKey {
    @Nullable
    public final String name;
    @NonNull
    public final Class clazz;

    public DiKey(@Nullable String name, @NonNull Class clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DiKey diKey = (DiKey) o;

        if (name != null ? !name.equals(diKey.name) : diKey.name != null) return false;
        return clazz.equals(diKey.clazz);
    }

    @Override
    public final int hashCode() {
        // A null name hashes as 0, so an unnamed key hashes to 31 * 0 + clazz.hashCode(), which is
        // just the class hash.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + clazz.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "DiKey{" +
                "name='" + name + '\'' +
                ", clazz=" + clazz +
                '}';
    }
}
