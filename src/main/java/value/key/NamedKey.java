/*
 * Key wrapping a non-null string; equality and hash code follow the string's content, so separate
 * instances with the same text match, and EMPTY is one shared constant.
 */
package value.key;

import androidx.annotation.NonNull;

public final class NamedKey {
    public static final NamedKey EMPTY = new NamedKey("");

    @NonNull
    public final String value;

    public NamedKey(@NonNull String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NamedKey that = (NamedKey) o;

        return value.equals(that.value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
