/*
 * Turns JSON text into an ImgEntity or an integer list using the shared Gson instance. Both
 * methods return null for null input or for any parse exception instead of throwing.
 */
package data.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovex.vitacolor.home.library.entity.ImgEntity;

import app.util2.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class JsonParser {
    @Nullable
    public static ImgEntity parseImgEntity(@Nullable String json) {
        try {
            if (json != null) {
                Gson gson = (Gson) JsonUtils.gson.getValue();
                return gson.fromJson(json, ImgEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static List parseIntList(@Nullable String json) {
        try {
            if (json != null) {
                // The TypeToken keeps the generic element type, which a raw List.class would lose,
                // so Gson builds Integer elements.
                Type type = new TypeToken<List<? extends Integer>>() {}.getType();
                Gson gson = (Gson) JsonUtils.gson.getValue();
                return (List) gson.fromJson(json, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
