package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A class's introduction and album: Circle/circleIntroduce and Class/classPhotos. Changes go
 * through Change/changeClassinfo (DynamicApi).
 * <p>
 * Store shapes. "classes" add CLASS_NICK (the nickname the class gives itself, shown between “ ”
 * after CLASS_NAME), CLASS_INTRODUCE, CIRCLE_NO (the number people join by) and CIRCLE_QR_CODE.
 * Members are "circleMembers" (MemberApi), habits the pupils' "userHabits", and the photos the
 * pictures of the class's visible posts.
 */
final class ClassApi {

    /** How many of the newest photos the introduction shows. */
    private static final String INTRODUCE_PHOTOS = "4";

    private ClassApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Circle/circleIntroduce", ClassApi::introduce);
        routes.put("Class/classPhotos", ClassApi::photos);
    }

    /**
     * USER_ID, CIRCLE_ID -> CirclreIntroduce: the cover, the name with its nickname, number, QR
     * code, description, member count, the asker's CIRCLE_ROLE, the pupils' habits and the newest
     * photos.
     */
    private static Object introduce(Request req) {
        JsonObject cls = cls(req);
        List<JsonObject> members = req.store.where("circleMembers", "CIRCLE_ID", req.str("CIRCLE_ID"));
        String nick = Store.str(cls, "CLASS_NICK");
        String name = Store.str(cls, "CLASS_NAME") + (nick.isEmpty() ? "" : "“" + nick + "”");
        JsonObject data = new JsonObject();
        data.addProperty("CIRCLE_BACKGROUND", Store.str(cls, "CLASS_PHOTO"));
        data.addProperty("CIRCLE_NAME", name);
        data.addProperty("CLASS_NAME", name);
        data.addProperty("CIRCLE_NO", Store.str(cls, "CIRCLE_NO"));
        data.addProperty("CIRCLE_QR_CODE", Store.str(cls, "CIRCLE_QR_CODE"));
        data.addProperty("CIRCLE_DESC", Store.str(cls, "CLASS_INTRODUCE"));
        data.addProperty("CIRCLE_MEMBER_NUM", String.valueOf(members.size()));
        String role = "";
        Map<String, JsonObject> habits = new LinkedHashMap<>();
        for (JsonObject member : members) {
            if (req.str("USER_ID").equals(Store.str(member, "USER_ID"))) {
                role = Store.str(member, "CIRCLE_ROLE");
            }
            if ("1".equals(Store.str(member, "CIRCLE_ROLE"))) {
                for (JsonObject h : req.store.where("userHabits", "USER_ID", Store.str(member, "USER_ID"))) {
                    JsonObject habit = new JsonObject();
                    habit.addProperty("HABIT_NAME", Store.str(h, "HABIT_NAME"));
                    habit.addProperty("HABIT_PHOTO", Store.str(h, "HABIT_PHOTO"));
                    habits.putIfAbsent(Store.str(h, "HABIT_ID"), habit);
                }
            }
        }
        data.addProperty("CIRCLE_ROLE", role);
        JsonArray habitList = new JsonArray();
        habits.values().forEach(habitList::add);
        data.add("HABITLIST", habitList);
        data.add("PHOTOSLIST", Store.page(photosOf(req.store, req.str("CIRCLE_ID")), "1", INTRODUCE_PHOTOS));
        return data;
    }

    /** USER_ID, CIRCLE_ID, PAGE, ROWS -> ClassAlbmResponseBean: that page of the class's photos. */
    private static Object photos(Request req) {
        cls(req);
        JsonObject data = new JsonObject();
        data.add("PHOTOSLIST", Store.page(photosOf(req.store, req.str("CIRCLE_ID")), req.str("PAGE"), req.str("ROWS")));
        return data;
    }

    private static JsonObject cls(Request req) {
        JsonObject cls = req.str("CIRCLE_ID").isEmpty() ? null : req.store.find("classes", "CIRCLE_ID", req.str("CIRCLE_ID"));
        if (cls == null) {
            throw Reply.fail("你还没有加入班级");
        }
        return cls;
    }

    /** The pictures of the class's visible picture posts, newest post first, as ClassPhoto. */
    private static List<JsonElement> photosOf(Store store, String circleId) {
        List<JsonObject> posts = store.where("posts", p -> circleId.equals(Store.str(p, "CIRCLE_ID"))
                && !"1".equals(Store.str(p, "DISABLED")) && "1".equals(Store.str(p, "HABIT_DEVELOP_FILETYPE")));
        posts.sort((a, b) -> Store.str(b, "HABIT_DEVELOP_TIME").compareTo(Store.str(a, "HABIT_DEVELOP_TIME")));
        List<JsonElement> photos = new ArrayList<>();
        for (JsonObject post : posts) {
            for (String url : Store.str(post, "HABIT_DEVELOP_URL").split(",")) {
                if (!url.trim().isEmpty()) {
                    JsonObject photo = new JsonObject();
                    photo.addProperty("PHOTO_URL", url.trim());
                    photos.add(photo);
                }
            }
        }
        return photos;
    }
}
