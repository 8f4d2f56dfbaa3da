package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * The 我 and 个人 pages and what they open: Teacher/user (the teacher's page), User/messageRemind
 * (unread count), Manage/userInfo (my profile and my dynamics), User/personInfo and Login/setInfo
 * (my information, one field at a time) and Teacher/flowerList (red flowers). Store shapes:
 * "flowers": FLOWER_ID, TEACHER_ID, FROM_USER_ID (the parent's child), FLOWER_CONTENT,
 * FLOWER_TIME, SEEN ("1" once the teacher's flower list was opened); unread messages are the
 * "messages" with the USER_ID and USER_MESSAGE_STATUS "1". Genders are kept as "1" 男, "2" 女.
 */
final class MeApi {

    private MeApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Teacher/user", MeApi::teacherPage);
        routes.put("User/messageRemind", MeApi::messageRemind);
        routes.put("Manage/userInfo", MeApi::userInfo);
        routes.put("User/personInfo", MeApi::personInfo);
        routes.put("Login/setInfo", MeApi::setInfo);
        routes.put("Teacher/flowerList", MeApi::flowerList);
    }

    /**
     * USER_ID, TYPE, OTHER_ID -> UserInfo: name and photo, yesterday's work (the home's figures:
     * counts, the teacher's coins USE_INTEGRAL) and the class's yesterday (COMPLETION_RATE, the
     * children's coins INTEGRAL_NUM).
     */
    private static Object teacherPage(Request req) {
        JsonObject user = user(req);
        LocalDate day = LocalDate.now().minusDays(1);
        JsonObject work = HomeApi.teacherDay(req.store, Store.str(user, "USER_ID"), day);
        int[] rate = HomeApi.rate(req.store, HomeApi.children(req.store, Store.str(user, "CLASS_ID")), day);
        JsonObject data = new JsonObject();
        data.addProperty("USER_NICKNAME", Store.str(user, "USER_NICKNAME"));
        data.addProperty("USER_HEADPHOTO", Store.str(user, "USER_HEADPHOTO"));
        for (String key : new String[]{"USE_INTEGRAL", "EVALUATION_NUM", "DEVELOP_NUM", "PHOTOS_NUM", "ACTION_NUM"}) {
            String value = Store.str(work, key);
            data.addProperty(key, value.isEmpty() ? "0" : value);
        }
        data.addProperty("COMPLETION_RATE", HomeApi.percent(rate));
        data.addProperty("INTEGRAL_NUM", String.valueOf(rate[0] * HomeApi.POINTS));
        return data;
    }

    /** USER_ID -> the number of unread messages; msg "1" when red flowers wait unseen, else "0". */
    private static Object messageRemind(Request req) {
        String id = Store.str(user(req), "USER_ID");
        boolean newFlowers = !req.store.where("flowers", f -> id.equals(Store.str(f, "TEACHER_ID"))
                && !"1".equals(Store.str(f, "SEEN"))).isEmpty();
        return Reply.ok(unread(req.store, id)).msg(newFlowers ? "1" : "0");
    }

    /**
     * USER_ID, PAGE, ROWS -> ManageUserInfoBean: the profile, IS_READ ("1" when unread messages
     * wait) and LIST, a page of my dynamics, newest first.
     */
    private static Object userInfo(Request req) {
        JsonObject user = user(req);
        String id = Store.str(user, "USER_ID");
        JsonObject data = Store.publicUser(user);
        data.addProperty("IS_READ", unread(req.store, id) > 0 ? "1" : "0");
        List<JsonObject> posts = req.store.where("posts", p -> id.equals(Store.str(p, "USER_ID"))
                && !"1".equals(Store.str(p, "DISABLED")));
        posts.sort((a, b) -> Store.str(b, "HABIT_DEVELOP_TIME").compareTo(Store.str(a, "HABIT_DEVELOP_TIME")));
        JsonArray list = new JsonArray();
        for (var p : Store.page(posts, req.str("PAGE"), req.str("ROWS"))) {
            list.add(DynamicApi.item(req.store, p.getAsJsonObject()));
        }
        data.add("LIST", list);
        return data;
    }

    /** USER_ID -> KidInfo: the fields the information screen shows (gender as 男 or 女). */
    private static Object personInfo(Request req) {
        JsonObject user = user(req);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"USER_ID", "USER_NICKNAME", "USER_HEADPHOTO", "USER_ROLE", "USER_BIRTHDAY",
                "USER_AREA", "USER_SCHOOL_ID", "SCHOOL_NAME", "CLASS_NAME"}) {
            data.addProperty(key, Store.str(user, key));
        }
        data.addProperty("USER_AREA_NAME", Store.str(user, "USER_AREA"));
        data.addProperty("USER_CLASS_ID", Store.str(user, "CLASS_ID"));
        String gender = Store.str(user, "USER_GENDER");
        data.addProperty("USER_GENDER", "1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "");
        data.add("USER_CHARACTER_LABEL", new JsonArray());
        return data;
    }

    /**
     * USER_ID and one of USER_NICKNAME, USER_ROLE, USER_GENDER (男/女), USER_BIRTHDAY,
     * USER_HEADPHOTO, USER_SCHOOL_ID, USER_CLASS_ID -> UploadHeadBean {USER_HEADPHOTO}. An empty
     * nickname or role is refused.
     */
    private static Object setInfo(Request req) {
        JsonObject user = user(req);
        for (String key : new String[]{"USER_NICKNAME", "USER_ROLE"}) {
            if (req.params.has(key) && req.str(key).trim().isEmpty()) {
                throw Reply.fail("USER_NICKNAME".equals(key) ? "姓名不能为空" : "职务不能为空");
            }
        }
        for (String key : new String[]{"USER_NICKNAME", "USER_ROLE", "USER_BIRTHDAY", "USER_HEADPHOTO"}) {
            if (req.params.has(key)) {
                user.addProperty(key, req.str(key).trim());
            }
        }
        if (req.params.has("USER_GENDER")) {
            String gender = req.str("USER_GENDER");
            if (!"男".equals(gender) && !"女".equals(gender)) {
                throw Reply.fail("请选择性别");
            }
            user.addProperty("USER_GENDER", "男".equals(gender) ? "1" : "2");
        }
        if (req.params.has("USER_SCHOOL_ID")) {
            JsonObject school = req.store.find("schools", "SCHOOL_ID", req.str("USER_SCHOOL_ID"));
            if (school == null) {
                throw Reply.fail("学校不存在");
            }
            user.addProperty("USER_SCHOOL_ID", req.str("USER_SCHOOL_ID"));
            user.addProperty("SCHOOL_ID", req.str("USER_SCHOOL_ID"));
            user.addProperty("SCHOOL_NAME", Store.str(school, "SCHOOL_NAME"));
        }
        if (req.params.has("USER_CLASS_ID")) {
            JsonObject cls = req.store.find("classes", "CLASS_ID", req.str("USER_CLASS_ID"));
            if (cls == null) {
                throw Reply.fail("班级不存在");
            }
            user.addProperty("CLASS_ID", req.str("USER_CLASS_ID"));
            user.addProperty("CLASS_NAME", Store.str(cls, "CLASS_NAME"));
            user.addProperty("CIRCLE_ID", Store.str(cls, "CIRCLE_ID"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("USER_HEADPHOTO", Store.str(user, "USER_HEADPHOTO"));
        return Reply.ok(data).msg("修改成功");
    }

    /**
     * USER_ID, PAGE, ROWS -> a page of the teacher's red flowers, newest first: the giver's
     * USER_NICKNAME and USER_HEADPHOTO, FLOWER_CONTENT, FLOWER_TIME. Opening the list (page 1) marks
     * them all seen.
     */
    private static Object flowerList(Request req) {
        String id = Store.str(user(req), "USER_ID");
        List<JsonObject> flowers = req.store.where("flowers", "TEACHER_ID", id);
        flowers.sort((a, b) -> Store.str(b, "FLOWER_TIME").compareTo(Store.str(a, "FLOWER_TIME")));
        if ("1".equals(req.str("PAGE"))) {
            for (JsonObject f : flowers) {
                f.addProperty("SEEN", "1");
            }
        }
        JsonArray rows = new JsonArray();
        for (var e : Store.page(flowers, req.str("PAGE"), req.str("ROWS"))) {
            JsonObject f = e.getAsJsonObject();
            JsonObject from = req.store.find("users", "USER_ID", Store.str(f, "FROM_USER_ID"));
            JsonObject row = new JsonObject();
            row.addProperty("USER_NICKNAME", Store.str(from, "USER_NICKNAME") + "家长");
            row.addProperty("USER_HEADPHOTO", Store.str(from, "USER_HEADPHOTO"));
            row.addProperty("FLOWER_CONTENT", Store.str(f, "FLOWER_CONTENT"));
            row.addProperty("FLOWER_TIME", Store.str(f, "FLOWER_TIME"));
            rows.add(row);
        }
        return rows;
    }

    private static int unread(Store store, String userId) {
        return store.where("messages", m -> userId.equals(Store.str(m, "USER_ID"))
                && "1".equals(Store.str(m, "USER_MESSAGE_STATUS"))).size();
    }

    private static JsonObject user(Request req) {
        String id = req.str("USER_ID");
        JsonObject user = id.isEmpty() ? null : req.store.find("users", "USER_ID", id);
        if (user == null) {
            throw Reply.fail("用户不存在");
        }
        return user;
    }
}
