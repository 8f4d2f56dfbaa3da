package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The 动态 feed and its posts: Manage/dynamicList, Manage/classLists (also User/classList),
 * Class/likeCommentRecord, Circle/developLike, Circle/developComment, Circle/developDesc,
 * Circle/developDelete, Teacher/disableDevelop, Change/changeClassinfo and Circle/feedbackCircle.
 * <p>
 * Store shapes. "posts": HABIT_DEVELOP_ID, USER_ID, SCHOOL_ID, CLASS_ID, CIRCLE_ID, TYPE ("2" a
 * class dynamic, "1" a habit dynamic; "2" when absent), HTYPE ("1" a dynamic, "2"/"3" a weekly/monthly billboard,
 * "4" a video dynamic, "5" a share; "1" when absent), HABIT_DEVELOP_TITLE, HABIT_DEVELOP_CONTENT
 * (the text), HABIT_DEVELOP_URL (addresses, comma-separated), HABIT_DEVELOP_FILETYPE ("1"
 * pictures, "2" video), HABIT_DEVELOP_VIDEOTYPE, HABIT_DEVELOP_MOOD, HABIT_DEVELOP_TIME, LIST (a
 * billboard's lines: USER_ID, NUM) and DISABLED ("1" once forbidden). "developLikes":
 * HABIT_DEVELOP_ID, USER_ID. "developComments": HABIT_DEVELOP_COMMENT_ID, HABIT_DEVELOP_ID,
 * USER_ID, HABIT_DEVELOP_COMMENT_CONTENT, HABIT_DEVELOP_COMMENT_TIME, HABIT_DEVELOP_COMMENT_PARENT
 * ("0" a comment, else the id of the comment replied to). The post's HABIT_DEVELOP_LIKE and
 * HABIT_DEVELOP_COMMENT count them. "feedbacks": reports of posts.
 */
final class DynamicApi {

    /** Points a like or a comment earns; the app shows them in its points pop-up. */
    static final String INTEGRAL = "1";

    private DynamicApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Manage/dynamicList", DynamicApi::dynamicList);
        routes.put("Manage/classLists", DynamicApi::classLists);
        routes.put("User/classList", DynamicApi::classLists);
        routes.put("Class/likeCommentRecord", DynamicApi::likeCommentRecord);
        routes.put("Circle/developLike", DynamicApi::like);
        routes.put("Circle/developComment", DynamicApi::comment);
        routes.put("Circle/developDesc", DynamicApi::detail);
        routes.put("Circle/developDelete", DynamicApi::delete);
        routes.put("Teacher/disableDevelop", DynamicApi::disable);
        routes.put("Change/changeClassinfo", DynamicApi::changeClassInfo);
        routes.put("Circle/feedbackCircle", DynamicApi::feedback);
    }

    /**
     * USER_ID, TYPE, PAGE, ROWS, FLAG ("1" the school FLAGID, "2" the class FLAGID) ->
     * ClassIndexBean: that page of visible posts of the kind TYPE, newest first, with the class's
     * CLASS_ID and CIRCLE_ID (the user's own class for the whole school).
     */
    private static Object dynamicList(Request req) {
        String flagId = req.str("FLAGID");
        boolean inClass = "2".equals(req.str("FLAG"));
        String type = req.str("TYPE");
        List<JsonObject> posts = req.store.where("posts", p -> !"1".equals(Store.str(p, "DISABLED"))
                && type.equals(Store.str(p, "TYPE").isEmpty() ? "2" : Store.str(p, "TYPE"))
                && flagId.equals(Store.str(p, inClass ? "CLASS_ID" : "SCHOOL_ID")));
        posts.sort((a, b) -> Store.str(b, "HABIT_DEVELOP_TIME").compareTo(Store.str(a, "HABIT_DEVELOP_TIME")));
        JsonArray list = new JsonArray();
        for (JsonElement post : Store.page(posts, req.str("PAGE"), req.str("ROWS"))) {
            list.add(item(req.store, post.getAsJsonObject()));
        }
        JsonObject cls;
        if (inClass) {
            cls = req.store.find("classes", "CLASS_ID", flagId);
        } else {
            cls = req.store.find("classes", "CLASS_ID", Store.str(user(req), "CLASS_ID"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("CLASS_ID", Store.str(cls, "CLASS_ID"));
        data.addProperty("CIRCLE_ID", Store.str(cls, "CIRCLE_ID"));
        data.add("DEVELOPLIST", list);
        return data;
    }

    /** SCHOOL_ID -> the school's classes as ClassInfoBean (CLASS_ID, CLASS_NAME). */
    private static Object classLists(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject cls : req.store.where("classes", "SCHOOL_ID", req.str("SCHOOL_ID"))) {
            JsonObject info = new JsonObject();
            info.addProperty("CLASS_ID", Store.str(cls, "CLASS_ID"));
            info.addProperty("CLASS_NAME", Store.str(cls, "CLASS_NAME"));
            list.add(info);
        }
        return list;
    }

    /** USER_ID -> ClassLikeCommentBean: the ids of the posts the user liked and commented on. */
    private static Object likeCommentRecord(Request req) {
        String userId = req.str("USER_ID");
        JsonArray likes = new JsonArray();
        for (JsonObject like : req.store.where("developLikes", "USER_ID", userId)) {
            likes.add(Store.str(like, "HABIT_DEVELOP_ID"));
        }
        JsonArray comments = new JsonArray();
        for (JsonObject comment : req.store.where("developComments", "USER_ID", userId)) {
            String postId = Store.str(comment, "HABIT_DEVELOP_ID");
            if (!comments.contains(new JsonPrimitive(postId))) {
                comments.add(postId);
            }
        }
        JsonObject data = new JsonObject();
        data.add("LIKELIST", likes);
        data.add("COMMENTLIST", comments);
        return data;
    }

    /** USER_ID, HABIT_DEVELOP_ID -> a like (once per user), worth INTEGRAL points. */
    private static Object like(Request req) {
        JsonObject post = post(req);
        String userId = req.str("USER_ID");
        if (!req.store.where("developLikes", l -> userId.equals(Store.str(l, "USER_ID"))
                && Store.str(post, "HABIT_DEVELOP_ID").equals(Store.str(l, "HABIT_DEVELOP_ID"))).isEmpty()) {
            throw Reply.fail("您已经点过赞了");
        }
        JsonObject like = new JsonObject();
        like.addProperty("HABIT_DEVELOP_ID", Store.str(post, "HABIT_DEVELOP_ID"));
        like.addProperty("USER_ID", userId);
        like.addProperty("TIME", now());
        req.store.list("developLikes").add(like);
        count(post, "HABIT_DEVELOP_LIKE");
        return Reply.ok(null).msg("点赞成功").integral(earn(req));
    }

    /**
     * USER_ID, HABIT_DEVELOP_ID, CONTENT, HABIT_DEVELOP_COMMENT_PARENT ("0" a comment, else the id
     * of a comment on the post to reply to; only the post's author replies). A comment earns
     * INTEGRAL points.
     */
    private static Object comment(Request req) {
        JsonObject post = post(req);
        String content = req.str("CONTENT").trim();
        if (content.isEmpty()) {
            throw Reply.fail("请输入评论内容");
        }
        String parent = req.str("HABIT_DEVELOP_COMMENT_PARENT");
        boolean reply = !parent.isEmpty() && !"0".equals(parent);
        if (reply) {
            JsonObject replied = req.store.find("developComments", "HABIT_DEVELOP_COMMENT_ID", parent);
            if (replied == null || !Store.str(post, "HABIT_DEVELOP_ID").equals(Store.str(replied, "HABIT_DEVELOP_ID"))) {
                throw Reply.fail("评论不存在");
            }
            if (!Store.str(post, "USER_ID").equals(req.str("USER_ID"))) {
                throw Reply.fail("只能回复自己动态下的评论");
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("HABIT_DEVELOP_COMMENT_ID", req.store.nextId("developComments", "HABIT_DEVELOP_COMMENT_ID"));
        comment.addProperty("HABIT_DEVELOP_ID", Store.str(post, "HABIT_DEVELOP_ID"));
        comment.addProperty("USER_ID", req.str("USER_ID"));
        comment.addProperty("HABIT_DEVELOP_COMMENT_CONTENT", content);
        comment.addProperty("HABIT_DEVELOP_COMMENT_TIME", now());
        comment.addProperty("HABIT_DEVELOP_COMMENT_PARENT", reply ? parent : "0");
        req.store.list("developComments").add(comment);
        count(post, "HABIT_DEVELOP_COMMENT");
        return Reply.ok(null).msg(reply ? "回复成功" : "评论成功").integral(reply ? "" : earn(req));
    }

    /**
     * USER_ID, HABIT_DEVELOP_ID, PAGE, ROWS -> the post as the feed shows it, with ISMINE, ISLIKE,
     * ISCOMMENT, its likers (LIKE_NAME) and one page of its comments (COMMENT_LIST, newest first,
     * each with the author's replies in REPLYLIST). The same reply serves DEVELOPLISTBean and
     * DongtaiDetail, so it also carries HABIT_DEVELOP_ID, HABIT_TYPE and HABIT_DEVELOP_TIME.
     */
    private static Object detail(Request req) {
        JsonObject post = post(req);
        String postId = Store.str(post, "HABIT_DEVELOP_ID");
        String userId = req.str("USER_ID");
        JsonObject data = item(req.store, post);
        data.addProperty("HABIT_DEVELOP_ID", postId);
        data.addProperty("HABIT_TYPE", Store.str(data, "HTYPE"));
        data.addProperty("HABIT_DEVELOP_TIME", Store.str(post, "HABIT_DEVELOP_TIME"));
        data.addProperty("ISMINE", userId.equals(Store.str(post, "USER_ID")) ? "1" : "0");
        JsonArray likers = new JsonArray();
        boolean liked = false;
        for (JsonObject like : req.store.where("developLikes", "HABIT_DEVELOP_ID", postId)) {
            JsonObject liker = req.store.find("users", "USER_ID", Store.str(like, "USER_ID"));
            JsonObject name = new JsonObject();
            name.addProperty("USER_HEADPHOTO", Store.str(liker, "USER_HEADPHOTO"));
            name.addProperty("USER_TYPE", Store.str(liker, "USER_TYPE"));
            name.addProperty("USER_ID", Store.str(like, "USER_ID"));
            likers.add(name);
            liked |= userId.equals(Store.str(like, "USER_ID"));
        }
        data.add("LIKE_NAME", likers);
        data.addProperty("ISLIKE", liked ? "1" : "0");
        List<JsonObject> all = req.store.where("developComments", "HABIT_DEVELOP_ID", postId);
        data.addProperty("ISCOMMENT", all.stream().anyMatch(c -> userId.equals(Store.str(c, "USER_ID"))) ? "1" : "0");
        List<JsonObject> top = req.store.where("developComments", c -> postId.equals(Store.str(c, "HABIT_DEVELOP_ID"))
                && "0".equals(Store.str(c, "HABIT_DEVELOP_COMMENT_PARENT")));
        top.sort((a, b) -> Long.compare(id(b), id(a)));
        JsonArray page = new JsonArray();
        for (JsonElement e : Store.page(top, req.str("PAGE"), req.str("ROWS"))) {
            JsonObject comment = comment(req.store, e.getAsJsonObject());
            JsonArray replies = new JsonArray();
            for (JsonObject reply : all) {
                if (Store.str(comment, "HABIT_DEVELOP_COMMENT_ID").equals(Store.str(reply, "HABIT_DEVELOP_COMMENT_PARENT"))) {
                    replies.add(comment(req.store, reply));
                }
            }
            comment.add("REPLYLIST", replies);
            page.add(comment);
        }
        data.add("COMMENT_LIST", page);
        return data;
    }

    /** USER_ID, HABIT_DEVELOP_ID -> removes one's own post with its likes and comments. */
    private static Object delete(Request req) {
        JsonObject post = post(req);
        if (!Store.str(post, "USER_ID").equals(req.str("USER_ID"))) {
            throw Reply.fail("只能删除自己的动态");
        }
        String postId = Store.str(post, "HABIT_DEVELOP_ID");
        req.store.list("posts").remove(post);
        for (JsonObject like : req.store.where("developLikes", "HABIT_DEVELOP_ID", postId)) {
            req.store.list("developLikes").remove(like);
        }
        for (JsonObject comment : req.store.where("developComments", "HABIT_DEVELOP_ID", postId)) {
            req.store.list("developComments").remove(comment);
        }
        return Reply.ok(null).msg("删除成功");
    }

    /** USER_ID (a teacher or the head), HABIT_DEVELOP_ID -> the post no longer shows. */
    private static Object disable(Request req) {
        JsonObject post = post(req);
        String userType = Store.str(user(req), "USER_TYPE");
        if (!"2".equals(userType) && !"3".equals(userType)) {
            throw Reply.fail("没有权限");
        }
        post.addProperty("DISABLED", "1");
        return Reply.ok(null).msg("禁止成功");
    }

    /**
     * USER_ID, CIRCLE_ID, CLASS_NAME, CLASS_INTRODUCE, CLASS_PHOTO -> the non-empty ones replace
     * the class's. CLASS_NAME is the nickname the class gives itself (kept as CLASS_NICK; the
     * grade's name for the class stays).
     */
    private static Object changeClassInfo(Request req) {
        JsonObject cls = req.str("CIRCLE_ID").isEmpty() ? null : req.store.find("classes", "CIRCLE_ID", req.str("CIRCLE_ID"));
        if (cls == null) {
            throw Reply.fail("请先选择班级");
        }
        if (!req.str("CLASS_NAME").isEmpty()) {
            cls.addProperty("CLASS_NICK", req.str("CLASS_NAME"));
        }
        for (String key : new String[]{"CLASS_INTRODUCE", "CLASS_PHOTO"}) {
            if (!req.str(key).isEmpty()) {
                cls.addProperty(key, req.str(key));
            }
        }
        return Reply.ok(null).msg("修改成功");
    }

    /** USER_ID, HABIT_DEVELOP_ID, CONTENT -> a report of the post, kept in "feedbacks". */
    private static Object feedback(Request req) {
        JsonObject post = post(req);
        if (req.str("CONTENT").trim().isEmpty()) {
            throw Reply.fail("请输入举报内容");
        }
        JsonObject report = new JsonObject();
        report.addProperty("FEEDBACK_ID", req.store.nextId("feedbacks", "FEEDBACK_ID"));
        report.addProperty("USER_ID", req.str("USER_ID"));
        report.addProperty("HABIT_DEVELOP_ID", Store.str(post, "HABIT_DEVELOP_ID"));
        report.addProperty("CONTENT", req.str("CONTENT").trim());
        report.addProperty("TIME", now());
        req.store.list("feedbacks").add(report);
        return Reply.ok(null).msg("举报成功");
    }

    /**
     * A stored post as the app's DEVELOPLISTBean: its author's name, avatar, place, type and
     * level, its text as HABIT_DEVELOP_SHARE, its addresses as a list, a billboard's lines with
     * the pupils' names, and the like and comment counts.
     */
    static JsonObject item(Store store, JsonObject post) {
        String postId = Store.str(post, "HABIT_DEVELOP_ID");
        JsonObject author = store.find("users", "USER_ID", Store.str(post, "USER_ID"));
        JsonObject item = new JsonObject();
        item.addProperty("HID", postId);
        item.addProperty("HTYPE", Store.str(post, "HTYPE").isEmpty() ? "1" : Store.str(post, "HTYPE"));
        item.addProperty("USER_ID", Store.str(post, "USER_ID"));
        for (String key : new String[]{"USER_NICKNAME", "USER_HEADPHOTO", "USER_ADDRESS", "USER_TYPE", "USER_GRADE"}) {
            item.addProperty(key, Store.str(author, key));
        }
        item.addProperty("HABIT_DEVELOP_TITLE", Store.str(post, "HABIT_DEVELOP_TITLE"));
        item.addProperty("DEVELOP_ACTIVITY_TITLE", "");
        item.addProperty("HABIT_DEVELOP_MOOD", Store.str(post, "HABIT_DEVELOP_MOOD"));
        item.addProperty("HABIT_DEVELOP_SHARE", Store.str(post, "HABIT_DEVELOP_CONTENT"));
        item.addProperty("HABIT_DEVELOP_FILETYPE", Store.str(post, "HABIT_DEVELOP_FILETYPE"));
        item.addProperty("HABIT_DEVELOP_VIDEOTYPE", Store.str(post, "HABIT_DEVELOP_VIDEOTYPE"));
        JsonArray urls = new JsonArray();
        for (String url : Store.str(post, "HABIT_DEVELOP_URL").split(",")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        item.add("HABIT_DEVELOP_URL", urls);
        item.addProperty("HABIT_RECORD_TIME", Store.str(post, "HABIT_DEVELOP_TIME"));
        item.addProperty("HABIT_DEVELOP_LIKE", String.valueOf(number(Store.str(post, "HABIT_DEVELOP_LIKE"))));
        item.addProperty("HABIT_DEVELOP_COMMENT", String.valueOf(number(Store.str(post, "HABIT_DEVELOP_COMMENT"))));
        JsonArray lines = new JsonArray();
        if (post.has("LIST") && post.get("LIST").isJsonArray()) {
            for (JsonElement e : post.getAsJsonArray("LIST")) {
                JsonObject pupil = store.find("users", "USER_ID", Store.str(e.getAsJsonObject(), "USER_ID"));
                JsonObject line = new JsonObject();
                line.addProperty("USER_ID", Store.str(e.getAsJsonObject(), "USER_ID"));
                line.addProperty("USER_NICKNAME", Store.str(pupil, "USER_NICKNAME"));
                line.addProperty("USER_HEADPHOTO", Store.str(pupil, "USER_HEADPHOTO"));
                line.addProperty("NUM", Store.str(e.getAsJsonObject(), "NUM"));
                lines.add(line);
            }
        }
        item.add("LIST", lines);
        return item;
    }

    private static JsonObject comment(Store store, JsonObject stored) {
        JsonObject comment = stored.deepCopy();
        JsonObject user = store.find("users", "USER_ID", Store.str(stored, "USER_ID"));
        comment.addProperty("USER_NICKNAME", Store.str(user, "USER_NICKNAME"));
        comment.addProperty("USER_HEADPHOTO", Store.str(user, "USER_HEADPHOTO"));
        return comment;
    }

    private static JsonObject post(Request req) {
        JsonObject post = req.str("HABIT_DEVELOP_ID").isEmpty() ? null
                : req.store.find("posts", "HABIT_DEVELOP_ID", req.str("HABIT_DEVELOP_ID"));
        if (post == null) {
            throw Reply.fail("动态不存在");
        }
        return post;
    }

    private static JsonObject user(Request req) {
        return req.store.find("users", "USER_ID", req.str("USER_ID"));
    }

    /** Adds INTEGRAL to the user's points and returns it for the reply. */
    private static String earn(Request req) {
        JsonObject user = user(req);
        if (user != null) {
            user.addProperty("USER_INTEGRAL_NUM", String.valueOf(number(Store.str(user, "USER_INTEGRAL_NUM")) + Long.parseLong(INTEGRAL)));
        }
        return INTEGRAL;
    }

    /** Adds one to a count kept on the post. */
    private static void count(JsonObject post, String key) {
        post.addProperty(key, String.valueOf(number(Store.str(post, key)) + 1));
    }

    /** A stored count; 0 when empty. */
    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long id(JsonObject comment) {
        try {
            return Long.parseLong(Store.str(comment, "HABIT_DEVELOP_COMMENT_ID"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
