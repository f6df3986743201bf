/*
 * Stand-in for the app's content API (com.minovex.vitacolor.net.ApiService: categories, a category's pictures,
 * a picture's detail, bonus picture and hint (status 5002 for an ended one), the daily list, community posts, the
 * user survey) and for the host of the pictures' files (thumbnails, resource zips), which cannot be had here.
 * StandInServer hands it the requests. It answers from content/content.json; each picture's files are the engine's
 * test picture of its format, its zip made on request with the file names the data gives. URLs in the answers are
 * built from the request's base URL.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ContentApi {
    /** One answer: HTTP code, content type, body and ETag (null when none). */
    static final class Answer {
        final int code;
        final String type;
        final byte[] body;
        final String etag;

        Answer(int code, String type, byte[] body, String etag) {
            this.code = code;
            this.type = type;
            this.body = body;
            this.etag = etag;
        }
    }

    private static final String API = "/vitacolor/v1/";
    private final JsonObject data;

    ContentApi(Path file) throws IOException {
        data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /**
     * The answer to a content request, or null when the path is none of the content API's or its files. JSON
     * answers carry an ETag; a GET whose If-None-Match names it gets 304, as the app's response cache expects.
     */
    Answer answer(String method, String path, StandInServer.Recorded request, String base, String ifNoneMatch)
            throws IOException {
        // The thumbnail URL the app builds for a size (`/imageView/<w>/<h>/...`) gets the picture itself.
        path = path.replaceFirst("^/imageView/\\d+/\\d+/", "/");
        if (path.startsWith("/files/")) return file(path.substring("/files/".length()));
        if (path.startsWith("/survey/")) {
            return new Answer(200, "text/html", "<html><body>Survey</body></html>".getBytes(StandardCharsets.UTF_8), null);
        }
        if (!path.startsWith(API)) return null;
        String api = path.substring(API.length());
        JsonElement result;
        int failure = 404;
        if (method.equals("GET") && api.startsWith("operation/bonus/")
                && data.getAsJsonArray("bonus_ended").contains(new JsonPrimitive(String.valueOf(request.param("bonus_id"))))) {
            // A bonus that has ended (or was claimed already): the server's status 5002, without data.
            result = null;
            failure = 5002;
        } else if (method.equals("GET") && api.equals("category")) {
            JsonArray list = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("categories")) {
                JsonObject category = c.getAsJsonObject().deepCopy();
                category.remove("paints");
                list.add(category);
            }
            result = page(list, list.size());
        } else if (method.equals("GET") && api.startsWith("paintcategory/") && api.endsWith("/paints")) {
            result = categoryPaints(api.substring("paintcategory/".length(), api.length() - "/paints".length()),
                    number(request.param("offset"), 0), number(request.param("limit"), 100), base);
        } else if (method.equals("GET") && api.startsWith("paint/")) {
            result = entity(api.substring("paint/".length()), base);
        } else if (method.equals("GET") && api.equals("operation/bonus/paint")) {
            JsonObject bonus = data.getAsJsonObject("bonus_paint");
            result = bonus.get("bonus_id").getAsString().equals(request.param("bonus_id"))
                    ? object("paint", entity(bonus.get("paint").getAsString(), base)) : null;
        } else if (method.equals("GET") && api.equals("operation/bonus/hint")) {
            JsonObject hint = data.getAsJsonObject("bonus_hint");
            result = hint.get("bonus_id").getAsString().equals(request.param("bonus_id"))
                    ? object("count", hint.get("count")) : null;
        } else if (method.equals("GET") && api.equals("daily")) {
            result = daily(request.param("query_date"), base);
        } else if (method.equals("GET") && api.equals("social/community/fb")) {
            JsonArray posts = new JsonArray();
            for (JsonElement p : data.getAsJsonArray("community")) {
                JsonObject post = p.getAsJsonObject().deepCopy();
                for (String key : new String[]{"avatar", "picture"}) {
                    if (post.has(key)) post.addProperty(key, base + post.get(key).getAsString());
                }
                posts.add(post);
            }
            result = page(posts, posts.size());
        } else if (method.equals("PUT") && api.equals("user/survey")) {
            JsonObject survey = data.getAsJsonObject("survey").deepCopy();
            survey.addProperty("url", base + survey.get("url").getAsString());
            result = survey;
        } else {
            return null;
        }
        // The app reads the outcome from the body's status (HTTP is 200 either way): 0 with data, or an error code
        // without data for an unknown id, key or date (5002 for an ended bonus).
        JsonObject body = new JsonObject();
        JsonObject status = new JsonObject();
        status.addProperty("code", result == null ? failure : 0);
        if (result == null) status.addProperty("message", failure == 404 ? "not found" : "ended");
        body.add("status", status);
        if (result != null) body.add("data", result);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        String etag = "\"" + md5(bytes) + "\"";
        if (method.equals("GET") && etag.equals(ifNoneMatch)) return new Answer(304, "application/json", new byte[0], etag);
        return new Answer(200, "application/json", bytes, etag);
    }

    /** A category's pictures from offset, at most limit of them, as the list's entries; null for an unknown key. */
    private JsonObject categoryPaints(String key, int offset, int limit, String base) {
        for (JsonElement c : data.getAsJsonArray("categories")) {
            if (!c.getAsJsonObject().get("key").getAsString().equals(key)) continue;
            JsonArray ids = c.getAsJsonObject().getAsJsonArray("paints");
            JsonArray content = new JsonArray();
            for (int i = Math.max(offset, 0); i < ids.size() && content.size() < limit; i++) {
                JsonObject entity = entity(ids.get(i).getAsString(), base);
                JsonObject entry = new JsonObject();
                JsonArray detail = new JsonArray();
                detail.add(entity);
                entry.add("detail", detail);
                entry.add("logic", entity.get("logic"));
                content.add(entry);
            }
            return page(content, ids.size());
        }
        return null;
    }

    /**
     * The daily entries of the month of date, from that date back to the month's first day, newest first; the
     * stand-in holds the last "days" days up to today, one picture a day, its format going round the list given.
     */
    private JsonObject daily(String date, String base) {
        LocalDate asked;
        try {
            asked = LocalDate.parse(date);
        } catch (DateTimeParseException | NullPointerException e) {
            return null;
        }
        JsonObject daily = data.getAsJsonObject("daily");
        LocalDate today = LocalDate.now();
        LocalDate first = today.minusDays(daily.get("days").getAsInt() - 1);
        JsonArray content = new JsonArray();
        for (LocalDate d = asked.isAfter(today) ? today : asked;
             d.getMonth() == asked.getMonth() && !d.isBefore(first); d = d.minusDays(1)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", "daily-" + d);
            entry.addProperty("related_type", "paint");
            entry.addProperty("daily", d.toString());
            JsonArray detail = new JsonArray();
            detail.add(entity("daily-" + d, base));
            entry.add("detail", detail);
            content.add(entry);
        }
        return page(content, content.size());
    }

    /** A picture's detail (the app's ImgEntity), or null for an unknown id. */
    private JsonObject entity(String id, String base) {
        JsonObject paint = paint(id);
        if (paint == null) return null;
        JsonObject entity = new JsonObject();
        entity.addProperty("id", id);
        JsonObject relation = new JsonObject();
        JsonArray categories = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().getAsJsonArray("paints").contains(new JsonPrimitive(id))) {
                categories.add(c.getAsJsonObject().get("key"));
            }
        }
        relation.add("category", categories);
        entity.add("releation", relation);
        JsonObject resource = new JsonObject();
        resource.addProperty("thumbnail", base + "/files/" + id + "/thumb.png");
        resource.addProperty("zip", base + "/files/" + id + ".zip");
        entity.add("resource", resource);
        JsonObject logic = new JsonObject();
        logic.addProperty("day", 0);
        logic.add("release_date", paint.get("release_date"));
        logic.add("tag_list", paint.get("tags"));
        entity.add("logic", logic);
        return entity;
    }

    /** The data of a picture id: a listed picture, or one of the daily pictures held; null when there is none. */
    private JsonObject paint(String id) {
        JsonObject paints = data.getAsJsonObject("paints");
        if (paints.has(id)) return paints.getAsJsonObject(id);
        if (!id.startsWith("daily-")) return null;
        LocalDate day;
        try {
            day = LocalDate.parse(id.substring("daily-".length()));
        } catch (DateTimeParseException e) {
            return null;
        }
        JsonObject daily = data.getAsJsonObject("daily");
        LocalDate today = LocalDate.now();
        if (day.isAfter(today) || day.isBefore(today.minusDays(daily.get("days").getAsInt() - 1))) return null;
        JsonArray formats = daily.getAsJsonArray("formats");
        JsonObject paint = new JsonObject();
        paint.add("format", formats.get(day.getDayOfMonth() % formats.size()));
        paint.addProperty("release_date", day.toString());
        paint.add("tags", new JsonArray());
        return paint;
    }

    /** A picture's file: `<id>/thumb.png`, its thumbnail, or `<id>.zip`, its resource zip; 404 when unknown. */
    private Answer file(String name) throws IOException {
        boolean zip = name.endsWith(".zip");
        String id = zip ? name.substring(0, name.length() - 4)
                : name.endsWith("/thumb.png") ? name.substring(0, name.length() - "/thumb.png".length()) : null;
        JsonObject paint = id == null ? null : paint(id);
        if (paint == null) return new Answer(404, "text/plain", new byte[0], null);
        JsonObject format = data.getAsJsonObject("formats").getAsJsonObject(paint.get("format").getAsString());
        Path pictures = Paths.get(format.get("pictures").getAsString());
        if (!zip) return new Answer(200, "image/png", Files.readAllBytes(pictures.resolve("thumb.png")), null);
        // A plain zip (no password): each entry named as the data says, holding the test picture's file.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zipOut = new ZipOutputStream(out)) {
            for (Map.Entry<String, JsonElement> e : format.getAsJsonObject("zip").entrySet()) {
                zipOut.putNextEntry(new ZipEntry(e.getKey()));
                zipOut.write(Files.readAllBytes(pictures.resolve(e.getValue().getAsString())));
                zipOut.closeEntry();
            }
        }
        return new Answer(200, "application/zip", out.toByteArray(), null);
    }

    private static JsonObject page(JsonArray content, int total) {
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("total", total);
        return page;
    }

    private static JsonObject object(String key, JsonElement value) {
        if (value == null) return null;
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
