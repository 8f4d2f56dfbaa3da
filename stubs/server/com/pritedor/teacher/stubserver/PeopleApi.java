package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Publishing a dynamic and people's pages: Manage/releaseDynamic, NewUser/userIndex (a person's
 * page), Circle/followUser and Circle/cancelFollow, User/userLike, Circle/myDevelop (a person's
 * dynamics), User/integralGrade (habit coins) and User/fileContent (texts such as the coin rules).
 * Follows are kept in "follows" (USER_ID follows USER_FOLLOW_PERSON), likes of a person in
 * "userLikes"; a person's habits, rewards and coin records in "userHabits", "awards" and
 * "integralRecords"; texts by type in the object "fileContents".
 */
final class PeopleApi {

    private PeopleApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Manage/releaseDynamic", PeopleApi::releaseDynamic);
        routes.put("NewUser/userIndex", PeopleApi::userIndex);
        routes.put("Circle/followUser", PeopleApi::followUser);
        routes.put("Circle/cancelFollow", PeopleApi::cancelFollow);
        routes.put("User/userLike", PeopleApi::userLike);
        routes.put("Circle/myDevelop", PeopleApi::myDevelop);
        routes.put("User/integralGrade", PeopleApi::integralGrade);
        routes.put("User/fileContent", PeopleApi::fileContent);
    }

    /**
     * USER_ID, CIRCLE_ID, CLASS_ID, FLAG (visible-to range, "1" everyone), KEYWORD (title), CONTENT,
     * TYPE ("2" a class dynamic), FILESTYPE ("1" pictures, "2" a video and its cover, "" none), FILES (addresses,
     * comma-separated), VIDEOTYPE, ACTIVITY_TYPE -> [the new post's id]. A post with neither text
     * nor files is refused.
     */
    private static Object releaseDynamic(Request req) {
        JsonObject user = user(req, req.str("USER_ID"));
        String content = req.str("CONTENT").trim();
        String files = req.str("FILES");
        if (content.isEmpty() && files.isEmpty()) {
            throw Reply.fail("请输入您的想法或上传图片、视频");
        }
        JsonObject post = new JsonObject();
        String id = req.store.nextId("posts", "HABIT_DEVELOP_ID");
        post.addProperty("HABIT_DEVELOP_ID", id);
        post.addProperty("USER_ID", Store.str(user, "USER_ID"));
        post.addProperty("CLASS_ID", req.str("CLASS_ID"));
        post.addProperty("CIRCLE_ID", req.str("CIRCLE_ID"));
        post.addProperty("SCHOOL_ID", Store.str(user, "SCHOOL_ID"));
        post.addProperty("TYPE", req.str("TYPE").isEmpty() ? "2" : req.str("TYPE"));
        post.addProperty("HTYPE", "2".equals(req.str("FILESTYPE")) && !files.isEmpty() ? "4" : "1");
        post.addProperty("HABIT_DEVELOP_TITLE", req.str("KEYWORD"));
        post.addProperty("HABIT_DEVELOP_CONTENT", content);
        post.addProperty("HABIT_DEVELOP_URL", files);
        post.addProperty("HABIT_DEVELOP_FILETYPE", files.isEmpty() ? "" : req.str("FILESTYPE"));
        post.addProperty("HABIT_DEVELOP_VIDEOTYPE", req.str("VIDEOTYPE"));
        post.addProperty("HABIT_DEVELOP_MOOD", "");
        post.addProperty("HABIT_DEVELOP_LIKE", "0");
        post.addProperty("HABIT_DEVELOP_COMMENT", "0");
        post.addProperty("HABIT_DEVELOP_SHARE", "0");
        post.addProperty("HABIT_DEVELOP_FLAG", req.str("FLAG").isEmpty() ? "1" : req.str("FLAG"));
        post.addProperty("ACTIVITY_TYPE", req.str("ACTIVITY_TYPE"));
        post.addProperty("HABIT_DEVELOP_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.store.list("posts").add(post);
        JsonArray data = new JsonArray();
        data.add(id);
        return Reply.ok(data).msg("发布成功");
    }

    /**
     * USER_ID (who looks), TYPE ("1" one's own page, "2" another's), OTHER_ID (whose page) ->
     * PersonCenter.
     */
    private static Object userIndex(Request req) {
        String viewer = req.str("USER_ID");
        JsonObject person = user(req, req.str("OTHER_ID").isEmpty() ? viewer : req.str("OTHER_ID"));
        String id = Store.str(person, "USER_ID");
        JsonObject data = new JsonObject();
        data.addProperty("USER_HEADPHOTO", Store.str(person, "USER_HEADPHOTO"));
        data.addProperty("USER_NICKNAME", Store.str(person, "USER_NICKNAME"));
        data.addProperty("USER_LIKE_NUM", number(Store.str(person, "USER_LIKE_NUM")));
        data.addProperty("USER_DEVELOP_NUM", String.valueOf(req.store.where("posts", "USER_ID", id).size()));
        data.addProperty("USER_FOLLOW_NUM", number(Store.str(person, "USER_FOLLOW_NUM")));
        data.addProperty("USER_FANS_NUM", number(Store.str(person, "USER_FANS_NUM")));
        data.addProperty("USER_GRADE", Store.str(person, "USER_GRADE"));
        data.addProperty("USER_TITLE", Store.str(person, "USER_ROLE"));
        data.addProperty("ISLIKE", liked(req.store, viewer, id) ? "1" : "0");
        data.addProperty("ISFOLLOW", follows(req.store, viewer, id) ? "1" : "0");

        JsonArray awards = new JsonArray();
        for (JsonObject a : req.store.where("awards", "USER_ID", id)) {
            JsonObject award = new JsonObject();
            for (String key : new String[]{"AWARD_ID", "AWARD_TITLE", "AWARD_URL"}) {
                award.addProperty(key, Store.str(a, key));
            }
            awards.add(award);
        }
        data.add("AWARDLIST", awards);
        data.addProperty("AWARDNUM", String.valueOf(awards.size()));

        JsonArray habits = new JsonArray();
        for (JsonObject h : req.store.where("userHabits", "USER_ID", id)) {
            JsonObject habit = new JsonObject();
            for (String key : new String[]{"HABIT_ID", "HABIT_NAME", "HABIT_PHOTO", "HABIT_DAYS"}) {
                habit.addProperty(key, Store.str(h, key));
            }
            habits.add(habit);
        }
        data.add("HABITLIST", habits);
        data.addProperty("HABITNUM", String.valueOf(habits.size()));

        JsonArray circles = new JsonArray();
        JsonObject cls = Store.str(person, "CIRCLE_ID").isEmpty() ? null
                : req.store.find("classes", "CIRCLE_ID", Store.str(person, "CIRCLE_ID"));
        if (cls != null) {
            JsonObject circle = new JsonObject();
            circle.addProperty("CIRCLE_ID", Store.str(cls, "CIRCLE_ID"));
            circle.addProperty("CIRCLE_NAME", Store.str(cls, "CLASS_NAME"));
            circle.addProperty("CIRCLE_PHOTO", Store.str(cls, "CLASS_PHOTO"));
            circles.add(circle);
        }
        data.add("CIRCLELIST", circles);
        data.addProperty("CIRCLENUM", String.valueOf(circles.size()));

        List<JsonObject> posts = postsOf(req.store, id);
        data.addProperty("OTHER_DEVELOP_NUM", String.valueOf(posts.size()));
        JsonArray recent = new JsonArray();
        for (int i = 0; i < posts.size() && i < 3; i++) {
            JsonObject p = posts.get(i);
            JsonObject develop = new JsonObject();
            develop.addProperty("HID", Store.str(p, "HABIT_DEVELOP_ID"));
            develop.addProperty("HABIT_DEVELOP_SHARE", Store.str(p, "HABIT_DEVELOP_CONTENT"));
            develop.addProperty("HABIT_RECORD_TIME", Store.str(p, "HABIT_DEVELOP_TIME"));
            recent.add(develop);
        }
        data.add("DEVELOPLIST", recent);
        return data;
    }

    /** USER_ID follows USER_FOLLOW_PERSON. */
    private static Object followUser(Request req) {
        String id = req.str("USER_ID");
        String other = Store.str(user(req, req.str("USER_FOLLOW_PERSON")), "USER_ID");
        if (id.equals(other)) {
            throw Reply.fail("不能关注自己");
        }
        if (!follows(req.store, id, other)) {
            JsonObject follow = new JsonObject();
            follow.addProperty("USER_ID", id);
            follow.addProperty("USER_FOLLOW_PERSON", other);
            req.store.list("follows").add(follow);
            countFollows(req, id, other);
        }
        return Reply.ok(null).msg("关注成功");
    }

    /** USER_ID stops following USER_FOLLOW_PERSON. */
    private static Object cancelFollow(Request req) {
        String id = req.str("USER_ID");
        String other = req.str("USER_FOLLOW_PERSON");
        req.store.list("follows").remove(req.store.where("follows",
                f -> id.equals(Store.str(f, "USER_ID")) && other.equals(Store.str(f, "USER_FOLLOW_PERSON")))
                .stream().findFirst().orElseThrow(() -> Reply.fail("尚未关注")));
        countFollows(req, id, other);
        return Reply.ok(null).msg("已取消关注");
    }

    /** Keeps the follower's USER_FOLLOW_NUM and the followed one's USER_FANS_NUM as the follows count them. */
    private static void countFollows(Request req, String id, String other) {
        user(req, id).addProperty("USER_FOLLOW_NUM", String.valueOf(req.store.where("follows", "USER_ID", id).size()));
        user(req, other).addProperty("USER_FANS_NUM", String.valueOf(req.store.where("follows", "USER_FOLLOW_PERSON", other).size()));
    }

    /** USER_ID likes LIKE_USER_ID, once: the liked person's USER_LIKE_NUM goes up by one. */
    private static Object userLike(Request req) {
        String id = req.str("USER_ID");
        JsonObject person = user(req, req.str("LIKE_USER_ID"));
        String other = Store.str(person, "USER_ID");
        if (liked(req.store, id, other)) {
            throw Reply.fail("已经赞过了");
        }
        JsonObject like = new JsonObject();
        like.addProperty("USER_ID", id);
        like.addProperty("LIKE_USER_ID", other);
        req.store.list("userLikes").add(like);
        person.addProperty("USER_LIKE_NUM", String.valueOf(Integer.parseInt(number(Store.str(person, "USER_LIKE_NUM"))) + 1));
        return Reply.ok(null).msg("点赞成功");
    }

    /**
     * USER_ID, PAGE, ROWS, SIGN ("" one's own list, "sign" another's), OTHER_ID -> one page of
     * that person's dynamics, newest first, as the feed shows them (DynamicApi.item).
     */
    private static Object myDevelop(Request req) {
        String id = "sign".equals(req.str("SIGN")) ? req.str("OTHER_ID") : req.str("USER_ID");
        JsonArray rows = new JsonArray();
        for (var p : Store.page(postsOf(req.store, id), req.str("PAGE"), req.str("ROWS"))) {
            rows.add(DynamicApi.item(req.store, p.getAsJsonObject()));
        }
        return rows;
    }

    /**
     * USER_ID, PAGE, ROWS -> JifenNameBean {INFO {USER_INTEGRAL_NUM, USER_NICKNAME, USER_HEADPHOTO},
     * INTEGRAL: a page, newest first}.
     */
    private static Object integralGrade(Request req) {
        JsonObject user = user(req, req.str("USER_ID"));
        JsonObject info = new JsonObject();
        info.addProperty("USER_INTEGRAL_NUM", number(Store.str(user, "USER_INTEGRAL_NUM")));
        info.addProperty("USER_NICKNAME", Store.str(user, "USER_NICKNAME"));
        info.addProperty("USER_HEADPHOTO", Store.str(user, "USER_HEADPHOTO"));
        List<JsonObject> records = req.store.where("integralRecords", "USER_ID", Store.str(user, "USER_ID"));
        records.sort((a, b) -> Store.str(b, "INTEGRAL_TIME").compareTo(Store.str(a, "INTEGRAL_TIME")));
        JsonArray page = new JsonArray();
        for (var e : Store.page(records, req.str("PAGE"), req.str("ROWS"))) {
            JsonObject record = new JsonObject();
            for (String key : new String[]{"INTEGRAL_CONTENT", "INTEGRAL_TIME", "INTEGRAL_NUM"}) {
                record.addProperty(key, Store.str(e.getAsJsonObject(), key));
            }
            page.add(record);
        }
        JsonObject data = new JsonObject();
        data.add("INFO", info);
        data.add("INTEGRAL", page);
        return data;
    }

    /** TYPE -> AgreementBean {CONTENT}. */
    private static Object fileContent(Request req) {
        String content = Store.str(req.store.object("fileContents"), req.str("TYPE"));
        if (content.isEmpty()) {
            throw Reply.fail("内容不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("CONTENT", content);
        return data;
    }

    /** The person's posts that are not forbidden, newest first. */
    private static List<JsonObject> postsOf(Store store, String userId) {
        List<JsonObject> posts = store.where("posts", p -> userId.equals(Store.str(p, "USER_ID"))
                && !"1".equals(Store.str(p, "DISABLED")));
        posts.sort((a, b) -> Store.str(b, "HABIT_DEVELOP_TIME").compareTo(Store.str(a, "HABIT_DEVELOP_TIME")));
        return posts;
    }

    private static JsonObject user(Request req, String id) {
        JsonObject user = id.isEmpty() ? null : req.store.find("users", "USER_ID", id);
        if (user == null) {
            throw Reply.fail("用户不存在");
        }
        return user;
    }

    private static boolean follows(Store store, String id, String other) {
        return !store.where("follows", f -> id.equals(Store.str(f, "USER_ID"))
                && other.equals(Store.str(f, "USER_FOLLOW_PERSON"))).isEmpty();
    }

    private static boolean liked(Store store, String id, String other) {
        return !store.where("userLikes", l -> id.equals(Store.str(l, "USER_ID"))
                && other.equals(Store.str(l, "LIKE_USER_ID"))).isEmpty();
    }

    /** A count as the app parses it: "" becomes "0". */
    private static String number(String s) {
        return s.isEmpty() ? "0" : s;
    }
}
