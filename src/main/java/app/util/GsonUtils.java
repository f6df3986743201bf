package app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers of the user-tag SDK.
 */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /** A JSON array of strings; empty or broken text gives an empty list. */
    public static List<String> parseStringList(String json) {
        try {
            List<String> list = GSON.fromJson(json, new TypeToken<List<String>>() { }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
