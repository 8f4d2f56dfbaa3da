package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The 共育 tab: reviews by teacher (Manage/SchoolCoEducationList, Manage/TeacherCoEducationList,
 * Manage/evaluationDesc, Teacher/teacherReturn) and the mailbox by teacher
 * (Manage/SchoolLetterList, Manage/TeacherLetterList, Manage/letterDesc).
 * <p>
 * Store shapes. "evaluations" (a teacher's reviews): HABIT_EVALUATION_ID, USER_ID (the teacher),
 * SCHOOL_ID, CIRCLE_ID, HABIT_ID, EVALUATION_TITLE (the habit's name; looked up from classHabits
 * by HABIT_ID when absent), EVALUATION_CONTENT, EVALUATION_VALUE (HTML, may be empty),
 * EVALUATION_TIME, EVALUATION_URL (addresses: an array or comma-separated), EVALUATION_USER_ID (the
 * students reviewed, comma-separated user ids), LIKE_NUM, FLOWER_NUM, IS_RETURN ("1" while parents'
 * comments are unseen). "evaluationComments": EVALUATION_COMMENT_ID, HABIT_EVALUATION_ID, USER_ID,
 * PID ("" a parent's comment, else the id of the comment the teacher replied to),
 * EVALUATION_COMMENT_CONTENT, EVALUATION_COMMENT_TIME, EVALUATION_SOURCE. "letters" (between a
 * parent and a teacher): LETTER_ID, USER_ID (the parent), TEACHER_ID, FLAG ("1" the parent wrote,
 * "2" the teacher answered), CONTENT, TIME, IS_READ ("1" once shown).
 */
final class GongyuApi {

    private GongyuApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Manage/SchoolCoEducationList", GongyuApi::schoolReviews);
        routes.put("Manage/TeacherCoEducationList", GongyuApi::teacherReviews);
        routes.put("Manage/evaluationDesc", GongyuApi::reviewDetail);
        routes.put("Teacher/teacherReturn", GongyuApi::teacherReturn);
        routes.put("Manage/SchoolLetterList", GongyuApi::schoolLetters);
        routes.put("Manage/TeacherLetterList", GongyuApi::teacherLetters);
        routes.put("Manage/letterDesc", GongyuApi::letterDesc);
    }

    /**
     * SCHOOL_ID -> GYDPListBean per teacher of the school: EVALUATION_NUM reviews written,
     * EVALUATION_PERSON students reviewed (person-times), IS_RED "0" while a review has unseen
     * comments.
     */
    private static Object schoolReviews(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject teacher : teachers(req)) {
            String id = Store.str(teacher, "USER_ID");
            List<JsonObject> reviews = req.store.where("evaluations", "USER_ID", id);
            int persons = 0;
            boolean unseen = false;
            for (JsonObject review : reviews) {
                persons += studentIds(review).size();
                unseen |= "1".equals(Store.str(review, "IS_RETURN"));
            }
            JsonObject row = person(teacher, come(req.store, teacher));
            row.addProperty("EVALUATION_NUM", String.valueOf(reviews.size()));
            row.addProperty("EVALUATION_PERSON", String.valueOf(persons));
            row.addProperty("IS_RED", unseen ? "0" : "1");
            rows.add(row);
        }
        return rows;
    }

    /** USER_ID, PAGE, ROWS -> that page of the teacher's reviews (DianPingBean), newest first. */
    private static Object teacherReviews(Request req) {
        List<JsonObject> reviews = req.store.where("evaluations", "USER_ID", req.str("USER_ID"));
        reviews.sort((a, b) -> Store.str(b, "EVALUATION_TIME").compareTo(Store.str(a, "EVALUATION_TIME")));
        JsonArray rows = new JsonArray();
        for (JsonElement e : Store.page(reviews, req.str("PAGE"), req.str("ROWS"))) {
            rows.add(review(req.store, e.getAsJsonObject()));
        }
        return rows;
    }

    /**
     * HABIT_EVALUATION_ID, PAGE, ROWS -> the review (DianPingBean) with that page of the parents'
     * comments in COMMENT_LIST, newest first, each with the teacher's replies in TEACHER_RETURN.
     * The review's comments count as seen.
     */
    private static Object reviewDetail(Request req) {
        JsonObject stored = req.store.find("evaluations", "HABIT_EVALUATION_ID", req.str("HABIT_EVALUATION_ID"));
        if (stored == null) {
            throw Reply.fail("点评不存在");
        }
        stored.addProperty("IS_RETURN", "0");
        JsonObject data = review(req.store, stored);
        List<JsonObject> comments = parentComments(req.store, req.str("HABIT_EVALUATION_ID"));
        comments.sort((a, b) -> Store.str(b, "EVALUATION_COMMENT_TIME").compareTo(Store.str(a, "EVALUATION_COMMENT_TIME")));
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.page(comments, req.str("PAGE"), req.str("ROWS"))) {
            JsonObject comment = e.getAsJsonObject();
            JsonObject parent = req.store.find("users", "USER_ID", Store.str(comment, "USER_ID"));
            JsonObject row = new JsonObject();
            for (String key : new String[]{"EVALUATION_COMMENT_ID", "EVALUATION_COMMENT_CONTENT", "EVALUATION_COMMENT_TIME", "EVALUATION_SOURCE"}) {
                row.addProperty(key, Store.str(comment, key));
            }
            row.addProperty("USER_NICKNAME", Store.str(parent, "USER_NICKNAME"));
            row.addProperty("USER_HEADPHOTO", Store.str(parent, "USER_HEADPHOTO"));
            row.addProperty("USER_GRADE", Store.str(parent, "USER_GRADE"));
            JsonArray returns = new JsonArray();
            List<JsonObject> replies = req.store.where("evaluationComments", "PID", Store.str(comment, "EVALUATION_COMMENT_ID"));
            replies.sort((a, b) -> Store.str(a, "EVALUATION_COMMENT_TIME").compareTo(Store.str(b, "EVALUATION_COMMENT_TIME")));
            for (JsonObject reply : replies) {
                JsonObject r = new JsonObject();
                for (String key : new String[]{"EVALUATION_COMMENT_ID", "EVALUATION_COMMENT_CONTENT", "EVALUATION_COMMENT_TIME"}) {
                    r.addProperty(key, Store.str(reply, key));
                }
                r.addProperty("USER_NICKNAME", Store.str(req.store.find("users", "USER_ID", Store.str(reply, "USER_ID")), "USER_NICKNAME"));
                returns.add(r);
            }
            row.add("TEACHER_RETURN", returns);
            list.add(row);
        }
        data.add("COMMENT_LIST", list);
        return data;
    }

    /**
     * USER_ID, HABIT_EVALUATION_ID, EVALUATION_COMMENT_ID, CONTENT -> the review's author answers a
     * parent's comment on it.
     */
    private static Object teacherReturn(Request req) {
        JsonObject review = req.store.find("evaluations", "HABIT_EVALUATION_ID", req.str("HABIT_EVALUATION_ID"));
        if (review == null) {
            throw Reply.fail("点评不存在");
        }
        if (!Store.str(review, "USER_ID").equals(req.str("USER_ID"))) {
            throw Reply.fail("只能回复自己点评下的评论");
        }
        JsonObject comment = req.store.find("evaluationComments", "EVALUATION_COMMENT_ID", req.str("EVALUATION_COMMENT_ID"));
        if (comment == null || !Store.str(comment, "HABIT_EVALUATION_ID").equals(req.str("HABIT_EVALUATION_ID"))
                || !Store.str(comment, "PID").isEmpty()) {
            throw Reply.fail("评论不存在");
        }
        if (req.str("CONTENT").trim().isEmpty()) {
            throw Reply.fail("请输入评论内容");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("EVALUATION_COMMENT_ID", req.store.nextId("evaluationComments", "EVALUATION_COMMENT_ID"));
        reply.addProperty("HABIT_EVALUATION_ID", req.str("HABIT_EVALUATION_ID"));
        reply.addProperty("USER_ID", req.str("USER_ID"));
        reply.addProperty("PID", req.str("EVALUATION_COMMENT_ID"));
        reply.addProperty("EVALUATION_COMMENT_CONTENT", req.str("CONTENT").trim());
        reply.addProperty("EVALUATION_COMMENT_TIME", now());
        reply.addProperty("EVALUATION_SOURCE", "");
        req.store.list("evaluationComments").add(reply);
        return null;
    }

    /**
     * SCHOOL_ID -> GYMailListBean per teacher of the school: LETTER_NUM letters from parents,
     * RETURN_NUM answers, IS_RED "0" while a letter is unread.
     */
    private static Object schoolLetters(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject teacher : teachers(req)) {
            List<JsonObject> letters = req.store.where("letters", "TEACHER_ID", Store.str(teacher, "USER_ID"));
            rows.add(mailRow(teacher, come(req.store, teacher), letters));
        }
        return rows;
    }

    /** USER_ID (a teacher) -> GYMailListBean per parent who wrote to the teacher, in order of the first letter. */
    private static Object teacherLetters(Request req) {
        List<JsonObject> letters = req.store.where("letters", "TEACHER_ID", req.str("USER_ID"));
        List<String> parents = new ArrayList<>();
        for (JsonObject letter : letters) {
            if (!parents.contains(Store.str(letter, "USER_ID"))) {
                parents.add(Store.str(letter, "USER_ID"));
            }
        }
        JsonArray rows = new JsonArray();
        for (String id : parents) {
            JsonObject parent = req.store.find("users", "USER_ID", id);
            rows.add(mailRow(parent, come(req.store, parent), req.store.where("letters",
                    l -> id.equals(Store.str(l, "USER_ID")) && req.str("USER_ID").equals(Store.str(l, "TEACHER_ID")))));
        }
        return rows;
    }

    /**
     * USER_ID (the parent), TEACHER_ID, PAGE, ROWS -> that page of the letters between them
     * (GYMailDetailBean), newest first, each with its writer; the parent's letters count as read.
     */
    private static Object letterDesc(Request req) {
        List<JsonObject> letters = req.store.where("letters", l -> req.str("USER_ID").equals(Store.str(l, "USER_ID"))
                && req.str("TEACHER_ID").equals(Store.str(l, "TEACHER_ID")));
        letters.sort((a, b) -> Store.str(b, "TIME").compareTo(Store.str(a, "TIME")));
        JsonArray rows = new JsonArray();
        for (JsonElement e : Store.page(letters, req.str("PAGE"), req.str("ROWS"))) {
            JsonObject letter = e.getAsJsonObject();
            boolean fromParent = "1".equals(Store.str(letter, "FLAG"));
            if (fromParent) {
                letter.addProperty("IS_READ", "1");
            }
            JsonObject writer = req.store.find("users", "USER_ID", Store.str(letter, fromParent ? "USER_ID" : "TEACHER_ID"));
            JsonObject row = new JsonObject();
            row.addProperty("USER_NICKNAME", Store.str(writer, "USER_NICKNAME"));
            row.addProperty("USER_HEADPHOTO", Store.str(writer, "USER_HEADPHOTO"));
            row.addProperty("COME", come(req.store, writer));
            row.addProperty("TIME", Store.str(letter, "TIME"));
            row.addProperty("CONTENT", Store.str(letter, "CONTENT"));
            row.addProperty("FLAG", Store.str(letter, "FLAG"));
            rows.add(row);
        }
        return rows;
    }

    /** The teachers (USER_TYPE "2") of the school SCHOOL_ID. */
    private static List<JsonObject> teachers(Request req) {
        return req.store.where("users", u -> "2".equals(Store.str(u, "USER_TYPE"))
                && req.str("SCHOOL_ID").equals(Store.str(u, "SCHOOL_ID")));
    }

    /** The parents' comments (not the teacher's replies) on a review. */
    private static List<JsonObject> parentComments(Store store, String reviewId) {
        return store.where("evaluationComments", c -> reviewId.equals(Store.str(c, "HABIT_EVALUATION_ID"))
                && Store.str(c, "PID").isEmpty());
    }

    /**
     * A stored review as DianPingBean, with its author, students and counts: COMMENT_NUM the
     * parents' comments, RETURN_NUM those and the teacher's replies.
     */
    private static JsonObject review(Store store, JsonObject stored) {
        JsonObject data = stored.deepCopy();
        JsonObject teacher = store.find("users", "USER_ID", Store.str(stored, "USER_ID"));
        data.addProperty("USER_NICKNAME", Store.str(teacher, "USER_NICKNAME"));
        data.addProperty("USER_HEADPHOTO", Store.str(teacher, "USER_HEADPHOTO"));
        if (Store.str(stored, "EVALUATION_TITLE").isEmpty()) {
            data.addProperty("EVALUATION_TITLE", Store.str(store.find("classHabits", "HABIT_ID", Store.str(stored, "HABIT_ID")), "HABIT_NAME"));
        }
        JsonArray urls = new JsonArray();
        JsonElement url = stored.get("EVALUATION_URL");
        if (url != null && url.isJsonArray()) {
            urls = url.getAsJsonArray().deepCopy();
        } else {
            for (String u : Store.str(stored, "EVALUATION_URL").split(",")) {
                if (!u.trim().isEmpty()) {
                    urls.add(u.trim());
                }
            }
        }
        data.add("EVALUATION_URL", urls);
        JsonArray names = new JsonArray();
        for (String id : studentIds(stored)) {
            names.add(Store.str(store.find("users", "USER_ID", id), "USER_NICKNAME"));
        }
        data.add("STUDENT_LIST", names);
        String id = Store.str(stored, "HABIT_EVALUATION_ID");
        data.addProperty("COMMENT_NUM", String.valueOf(parentComments(store, id).size()));
        // the replies in the thread: the parents' comments and the teacher's answers
        data.addProperty("RETURN_NUM", store.where("evaluationComments", "HABIT_EVALUATION_ID", id).size());
        return data;
    }

    private static List<String> studentIds(JsonObject review) {
        List<String> ids = new ArrayList<>();
        for (String id : Store.str(review, "EVALUATION_USER_ID").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** A teacher's or parent's row of the mailbox lists, counting the given letters. */
    private static JsonObject mailRow(JsonObject user, String come, List<JsonObject> letters) {
        int written = 0;
        int answered = 0;
        boolean unread = false;
        for (JsonObject letter : letters) {
            if ("1".equals(Store.str(letter, "FLAG"))) {
                written++;
                unread |= !"1".equals(Store.str(letter, "IS_READ"));
            } else {
                answered++;
            }
        }
        JsonObject row = person(user, come);
        row.addProperty("LETTER_NUM", String.valueOf(written));
        row.addProperty("RETURN_NUM", String.valueOf(answered));
        row.addProperty("IS_RED", unread ? "0" : "1");
        return row;
    }

    private static JsonObject person(JsonObject user, String come) {
        JsonObject row = new JsonObject();
        row.addProperty("USER_ID", Store.str(user, "USER_ID"));
        row.addProperty("USER_NICKNAME", Store.str(user, "USER_NICKNAME"));
        row.addProperty("USER_HEADPHOTO", Store.str(user, "USER_HEADPHOTO"));
        row.addProperty("COME", come);
        return row;
    }

    /** Where a user is from: the class's name, else the school's. */
    private static String come(Store store, JsonObject user) {
        String className = Store.str(user, "CLASS_NAME");
        if (className.isEmpty()) {
            className = Store.str(store.find("classes", "CLASS_ID", Store.str(user, "CLASS_ID")), "CLASS_NAME");
        }
        return className.isEmpty() ? Store.str(user, "SCHOOL_NAME") : className;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
