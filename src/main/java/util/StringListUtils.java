package util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class StringListUtils {
    /**
     * Splits a comma-separated column value into its items. Null stays null; an empty value gives
     * an empty list.
     */
    public static ArrayList<String> splitCommaList(String value) {
        if (value == null) {
            return null;
        }
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }
}
