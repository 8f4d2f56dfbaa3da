package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Today's review (Change/todayComments, Change/teacherComments) and the teacher's parent messages
 * (Mail/mailList, Mail/mailDesc, Mail/sendMails, Mail/deleteMails).
 * <p>
 * A sent review goes to "evaluations" in GongyuApi's shape (so the 共育 lists show it), with the
 * form's FILESTYPE, VIDEOTYPE, IS_PUNISH and IS_RECOMMEND_FIND beside it. The first review of a
 * day earns the teacher REVIEW_POINTS points (USER_INTEGRAL_NUM). Messages are GongyuApi's
 * "letters" (USER_ID the parent's family account, TEACHER_ID, FLAG "1" the parent wrote, "2" the
 * teacher, IS_READ "1" once shown); clearing a conversation marks its letters TEACHER_DELETED "1",
 * which hides them from the teacher only.
 */
final class ReviewApi {

    static final int REVIEW_POINTS = 5;

    private ReviewApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Change/todayComments", ReviewApi::today);
        routes.put("Change/teacherComments", ReviewApi::send);
        routes.put("Mail/mailList", ReviewApi::mailList);
        routes.put("Mail/mailDesc", ReviewApi::mailDesc);
        routes.put("Mail/sendMails", ReviewApi::sendMail);
        routes.put("Mail/deleteMails", ReviewApi::deleteMails);
    }

    /**
     * USER_ID, CIRCLE_ID -> jrdpBean: TODAY (the date), USERLIST (the circle's pupils: USER_ID,
     * USER_REALNAME, USER_HEADPHOTO) and HABITLIST (the class's habits: HABIT_ID, HABIT_NAME).
     */
    private static Object today(Request req) {
        String circleId = req.str("CIRCLE_ID");
        JsonObject data = new JsonObject();
        data.addProperty("TODAY", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        JsonArray users = new JsonArray();
        for (JsonObject member : req.store.where("circleMembers", "CIRCLE_ID", circleId)) {
            if ("1".equals(Store.str(member, "CIRCLE_ROLE"))) {
                JsonObject user = req.store.find("users", "USER_ID", Store.str(member, "USER_ID"));
                JsonObject row = new JsonObject();
                for (String key : new String[]{"USER_ID", "USER_REALNAME", "USER_HEADPHOTO"}) {
                    row.addProperty(key, Store.str(user, key));
                }
                users.add(row);
            }
        }
        data.add("USERLIST", users);
        JsonArray habits = new JsonArray();
        String classId = Store.str(req.store.find("classes", "CIRCLE_ID", circleId), "CLASS_ID");
        for (JsonObject habit : req.store.where("classHabits", "CLASS_ID", classId)) {
            JsonObject row = new JsonObject();
            row.addProperty("HABIT_ID", Store.str(habit, "HABIT_ID"));
            row.addProperty("HABIT_NAME", Store.str(habit, "HABIT_NAME"));
            habits.add(row);
        }
        data.add("HABITLIST", habits);
        return data;
    }

    /**
     * USER_ID, CIRCLE_ID, HABIT_ID, CONTENT (up to 500 characters), EVALUATION_USER_ID (pupils,
     * comma-separated), IS_PUNISH, IS_RECOMMEND_FIND, FILESTYPE ("1" pictures, "2" a video and its
     * frame), VIDEOTYPE, FILES (addresses, comma-separated) -> a new review; integral on the day's
     * first.
     */
    private static Object send(Request req) {
        String teacherId = req.str("USER_ID");
        JsonObject habit = null;
        String classId = Store.str(req.store.find("classes", "CIRCLE_ID", req.str("CIRCLE_ID")), "CLASS_ID");
        for (JsonObject h : req.store.where("classHabits", "CLASS_ID", classId)) {
            if (Store.str(h, "HABIT_ID").equals(req.str("HABIT_ID"))) {
                habit = h;
            }
        }
        if (habit == null) {
            throw Reply.fail("请选择习惯");
        }
        if (req.str("EVALUATION_USER_ID").trim().isEmpty()) {
            throw Reply.fail("请选择学生");
        }
        String content = req.str("CONTENT").trim();
        if (content.isEmpty()) {
            throw Reply.fail("请输入这一刻的想法");
        }
        if (content.length() > 500) {
            throw Reply.fail("点评内容不能超过500字");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        boolean firstToday = req.store.where("evaluations", e -> teacherId.equals(Store.str(e, "USER_ID"))
                && Store.str(e, "EVALUATION_TIME").startsWith(now.substring(0, 10))).isEmpty();
        JsonObject review = new JsonObject();
        review.addProperty("HABIT_EVALUATION_ID", req.store.nextId("evaluations", "HABIT_EVALUATION_ID"));
        review.addProperty("USER_ID", teacherId);
        review.addProperty("SCHOOL_ID", Store.str(req.store.find("users", "USER_ID", teacherId), "SCHOOL_ID"));
        review.addProperty("CIRCLE_ID", req.str("CIRCLE_ID"));
        review.addProperty("HABIT_ID", req.str("HABIT_ID"));
        review.addProperty("EVALUATION_TITLE", Store.str(habit, "HABIT_NAME"));
        review.addProperty("EVALUATION_CONTENT", content);
        review.addProperty("EVALUATION_VALUE", "");
        review.addProperty("EVALUATION_TIME", now);
        JsonArray urls = new JsonArray();
        for (String url : req.str("FILES").split(",")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        review.add("EVALUATION_URL", urls);
        review.addProperty("EVALUATION_USER_ID", req.str("EVALUATION_USER_ID"));
        review.addProperty("LIKE_NUM", "0");
        review.addProperty("FLOWER_NUM", "0");
        review.addProperty("IS_RETURN", "0");
        for (String key : new String[]{"FILESTYPE", "VIDEOTYPE", "IS_PUNISH", "IS_RECOMMEND_FIND"}) {
            review.addProperty(key, req.str(key));
        }
        req.store.list("evaluations").add(review);
        if (!firstToday) {
            return Reply.ok(null).msg("点评成功");
        }
        JsonObject teacher = req.store.find("users", "USER_ID", teacherId);
        if (teacher != null) {
            teacher.addProperty("USER_INTEGRAL_NUM", String.valueOf(parse(Store.str(teacher, "USER_INTEGRAL_NUM")) + REVIEW_POINTS));
        }
        return Reply.ok(null).msg("点评成功").integral(String.valueOf(REVIEW_POINTS));
    }

    /**
     * TID (the teacher) -> ContactsBean per parent who wrote, latest first: PID, CID (the family's
     * circle), USER_NICKNAME, USER_HEADPHOTO, CONTENT and TIME of the latest letter, IS_READ "1"
     * while a parent's letter is unread.
     */
    private static Object mailList(Request req) {
        List<JsonObject> letters = teacherLetters(req.store, req.str("TID"), null);
        letters.sort((a, b) -> Store.str(b, "TIME").compareTo(Store.str(a, "TIME")));
        List<String> parents = new ArrayList<>();
        JsonArray rows = new JsonArray();
        for (JsonObject letter : letters) {
            String pid = Store.str(letter, "USER_ID");
            if (parents.contains(pid)) {
                continue;
            }
            parents.add(pid);
            JsonObject parent = req.store.find("users", "USER_ID", pid);
            boolean unread = false;
            for (JsonObject l : teacherLetters(req.store, req.str("TID"), pid)) {
                unread |= "1".equals(Store.str(l, "FLAG")) && !"1".equals(Store.str(l, "IS_READ"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("PID", pid);
            row.addProperty("CID", Store.str(parent, "CIRCLE_ID"));
            row.addProperty("USER_NICKNAME", Store.str(parent, "USER_NICKNAME"));
            row.addProperty("USER_HEADPHOTO", Store.str(parent, "USER_HEADPHOTO"));
            row.addProperty("CONTENT", Store.str(letter, "CONTENT"));
            row.addProperty("TIME", Store.str(letter, "TIME"));
            row.addProperty("IS_READ", unread ? "1" : "0");
            rows.add(row);
        }
        return rows;
    }

    /**
     * TID, PID, CID, SIGN ("1": the teacher asks), PAGE, ROWS -> ContactsDetailBean: page 1 the
     * newest letters, later pages older ones, each page oldest first; TYPE "1" the teacher's, "2"
     * the parent's. The parent's letters count as read.
     */
    private static Object mailDesc(Request req) {
        List<JsonObject> letters = teacherLetters(req.store, req.str("TID"), req.str("PID"));
        letters.sort((a, b) -> Store.str(b, "TIME").compareTo(Store.str(a, "TIME")));
        List<JsonObject> page = new ArrayList<>();
        for (JsonElement e : Store.page(letters, req.str("PAGE"), req.str("ROWS"))) {
            page.add(e.getAsJsonObject());
        }
        Collections.reverse(page);
        JsonArray rows = new JsonArray();
        for (JsonObject letter : page) {
            boolean fromParent = "1".equals(Store.str(letter, "FLAG"));
            if (fromParent) {
                letter.addProperty("IS_READ", "1");
            }
            JsonObject row = new JsonObject();
            row.addProperty("TYPE", fromParent ? "2" : "1");
            row.addProperty("CONTENT", Store.str(letter, "CONTENT"));
            row.addProperty("TIME", Store.str(letter, "TIME"));
            rows.add(row);
        }
        return rows;
    }

    /** TID, PID, CID, TYPE ("1" the teacher writes), CONTENT -> a new letter. */
    private static Object sendMail(Request req) {
        String content = req.str("CONTENT").trim();
        if (content.isEmpty()) {
            throw Reply.fail("请输入内容");
        }
        if (req.store.find("users", "USER_ID", req.str("PID")) == null) {
            throw Reply.fail("家长不存在");
        }
        JsonObject letter = new JsonObject();
        letter.addProperty("LETTER_ID", req.store.nextId("letters", "LETTER_ID"));
        letter.addProperty("USER_ID", req.str("PID"));
        letter.addProperty("TEACHER_ID", req.str("TID"));
        letter.addProperty("FLAG", "1".equals(req.str("TYPE")) ? "2" : "1");
        letter.addProperty("CONTENT", content);
        letter.addProperty("TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        letter.addProperty("IS_READ", "1".equals(req.str("TYPE")) ? "1" : "0");
        req.store.list("letters").add(letter);
        return Reply.ok(null).msg("发送成功");
    }

    /** TID, PID, CID, SIGN ("1": the teacher's side) -> the conversation is hidden from the teacher. */
    private static Object deleteMails(Request req) {
        for (JsonObject letter : teacherLetters(req.store, req.str("TID"), req.str("PID"))) {
            letter.addProperty("TEACHER_DELETED", "1");
        }
        return Reply.ok(null).msg("已清空");
    }

    /** The letters between the teacher and one parent (all parents when pid is null) that the teacher has not cleared. */
    private static List<JsonObject> teacherLetters(Store store, String tid, String pid) {
        return store.where("letters", l -> tid.equals(Store.str(l, "TEACHER_ID"))
                && (pid == null || pid.equals(Store.str(l, "USER_ID")))
                && !"1".equals(Store.str(l, "TEACHER_DELETED")));
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
