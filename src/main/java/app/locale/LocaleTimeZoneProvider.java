/*
 * Supplies a non-null language string and a non-null time zone id to callers that need both.
 */
package app.locale;

import org.jetbrains.annotations.NotNull;

public interface LocaleTimeZoneProvider {
    @NotNull
    String getLanguage();

    @NotNull
    String getTimeZoneId();
}
