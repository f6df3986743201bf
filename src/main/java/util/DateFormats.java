/*
 * Gives each thread its own day-stamp formatter, because SimpleDateFormat is not safe to share
 * across threads.
 */
package util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

public final class DateFormats {
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        @SuppressLint("SimpleDateFormat")
        public final SimpleDateFormat initialValue() {
            // The pattern yields eight digits, year then month then day, in the default time zone.
            return new SimpleDateFormat("yyyyMMdd");
        }};
}
