package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server's data: the seed file's JSON, changed in memory by the requests. Top-level arrays
 * ("users", "schools", "classes", "posts", "articles", "goods", ...) hold objects whose fields are
 * named as the app's beans name them; values are strings. Addresses are kept with the "{BASE}"
 * token, which the server turns into its own address when it answers.
 */
public class Store {

    public static final String BASE = "{BASE}";

    private final JsonObject root;
    private final Map<String, Request.Upload> uploads = new LinkedHashMap<>();

    Store(JsonObject root) {
        this.root = root;
    }

    static Store load(Path seed) throws IOException {
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public JsonObject root() {
        return root;
    }

    /** The top-level array of that name, created empty when missing. */
    public JsonArray list(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The top-level object of that name, created empty when missing. */
    public JsonObject object(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    public List<JsonObject> where(String list, Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (e.isJsonObject() && test.test(e.getAsJsonObject())) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    public List<JsonObject> where(String list, String key, String value) {
        return where(list, o -> value.equals(str(o, key)));
    }

    /** The first object of the list whose key equals value, or null. */
    public JsonObject find(String list, String key, String value) {
        List<JsonObject> found = where(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** One more than the largest numeric value of key in the list. */
    public String nextId(String list, String key) {
        long max = 0;
        for (JsonObject o : where(list, o -> true)) {
            try {
                max = Math.max(max, Long.parseLong(str(o, key)));
            } catch (NumberFormatException ignored) {
                // non-numeric ids don't count
            }
        }
        return String.valueOf(max + 1);
    }

    /** Keeps an uploaded file and returns its address (in "{BASE}" form). */
    public String keepFile(Request.Upload upload) {
        String name = (uploads.size() + 1) + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, upload);
        return BASE + "/upload/" + name;
    }

    Request.Upload file(String name) {
        return uploads.get(name);
    }

    /** A field of a stored object as a string; "" when absent or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Page PAGE (from 1) of ROWS items (10 when missing); the app asks with both as strings. */
    public static JsonArray page(List<? extends JsonElement> items, String page, String rows) {
        int p = parse(page, 1);
        int n = parse(rows, 10);
        JsonArray result = new JsonArray();
        int from = (Math.max(p, 1) - 1) * Math.max(n, 1);
        for (int i = from; i < items.size() && i < from + Math.max(n, 1); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    /** A copy of a user as the app receives it: everything but the password. */
    public static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("USER_PASSWORD");
        return copy;
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
