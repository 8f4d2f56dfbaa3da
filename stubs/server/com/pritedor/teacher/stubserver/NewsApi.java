package com.pritedor.teacher.stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/**
 * Messages: User/messageList, User/messageDetail, User/pushMessage, User/pushmessageRead,
 * User/messageDelete; class-join applications: Class/checkApply; feedback: User/feedback.
 * <p>
 * Store shapes. "messages": USER_MESSAGE_ID, USER_ID (the receiver), MESSAGE_TYPE, CONTENT_TYPE,
 * MESSAGE_DESC (the list's line), MESSAGE_CONTENT (what the route opens, or the text shown),
 * MESSAGE_TIME, USER_MESSAGE_STATUS ("1" unread, "2" read), FROM_USER_ID (who it is from, may be
 * empty) and for a class-join application USER_APPLY_ID. A pushed message's MESSAGE_ID is the
 * USER_MESSAGE_ID of the receiver's copy. Opening a message in any way marks it read.
 * "userApplies": USER_APPLY_ID, USER_ID (the applicant), CIRCLE_ID, USER_APPLY_STATUS ("1"
 * waiting, "2" accepted, "3" rejected, "4" expired); accepting makes the applicant a teacher of
 * the circle. "userFeedbacks": FEEDBACK_ID, USER_ID, CONTENT, TIME.
 */
final class NewsApi {

    private NewsApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("User/messageList", NewsApi::messageList);
        routes.put("User/messageDetail", NewsApi::messageDetail);
        routes.put("User/pushMessage", NewsApi::pushMessage);
        routes.put("User/pushmessageRead", NewsApi::pushmessageRead);
        routes.put("User/messageDelete", NewsApi::messageDelete);
        routes.put("Class/checkApply", NewsApi::checkApply);
        routes.put("User/feedback", NewsApi::feedback);
    }

    /** USER_ID, PAGE, ROWS -> the user's messages (News), newest first. */
    private static Object messageList(Request req) {
        List<JsonObject> mine = req.store.where("messages", "USER_ID", req.str("USER_ID"));
        mine.sort((a, b) -> Store.str(b, "MESSAGE_TIME").compareTo(Store.str(a, "MESSAGE_TIME")));
        return Store.page(mine, req.str("PAGE"), req.str("ROWS"));
    }

    /** USER_MESSAGE_ID -> NewsDetail. */
    private static Object messageDetail(Request req) {
        return detail(req.store, message(req.store, req.str("USER_MESSAGE_ID")));
    }

    /** MESSAGE_ID -> NewsDetail. */
    private static Object pushMessage(Request req) {
        return detail(req.store, message(req.store, req.str("MESSAGE_ID")));
    }

    /** USER_ID, MESSAGE_ID: the message was opened. */
    private static Object pushmessageRead(Request req) {
        message(req.store, req.str("MESSAGE_ID")).addProperty("USER_MESSAGE_STATUS", "2");
        return null;
    }

    /** USER_ID: removes all the user's messages. */
    private static Object messageDelete(Request req) {
        for (JsonObject m : req.store.where("messages", "USER_ID", req.str("USER_ID"))) {
            req.store.list("messages").remove(m);
        }
        return Reply.ok(null).msg("清空成功");
    }

    /** USER_ID (the head teacher), USER_APPLY_ID, STATUS ("2" accept, "3" reject). */
    private static Object checkApply(Request req) {
        JsonObject apply = req.store.find("userApplies", "USER_APPLY_ID", req.str("USER_APPLY_ID"));
        if (apply == null) {
            throw Reply.fail("申请不存在");
        }
        if (!"1".equals(Store.str(apply, "USER_APPLY_STATUS"))) {
            throw Reply.fail("该申请已处理");
        }
        String circleId = Store.str(apply, "CIRCLE_ID");
        boolean manages = !req.store.where("circleMembers", m -> circleId.equals(Store.str(m, "CIRCLE_ID"))
                && req.str("USER_ID").equals(Store.str(m, "USER_ID")) && "2".equals(Store.str(m, "CIRCLE_ROLE"))).isEmpty();
        if (!manages) {
            throw Reply.fail("只有班主任可以审核");
        }
        String status = req.str("STATUS");
        if ("2".equals(status)) {
            JsonObject member = new JsonObject();
            member.addProperty("CIRCLE_ID", circleId);
            member.addProperty("USER_ID", Store.str(apply, "USER_ID"));
            member.addProperty("CIRCLE_ROLE", "3");
            req.store.list("circleMembers").add(member);
        } else if (!"3".equals(status)) {
            throw Reply.fail("参数错误");
        }
        apply.addProperty("USER_APPLY_STATUS", status);
        return Reply.ok(null).msg("2".equals(status) ? "已同意" : "已拒绝");
    }

    /** USER_ID, CONTENT: keeps the feedback. */
    private static Object feedback(Request req) {
        String content = req.str("CONTENT").trim();
        if (content.isEmpty()) {
            throw Reply.fail("请输入反馈内容");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("FEEDBACK_ID", req.store.nextId("userFeedbacks", "FEEDBACK_ID"));
        feedback.addProperty("USER_ID", req.str("USER_ID"));
        feedback.addProperty("CONTENT", content);
        feedback.addProperty("TIME", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        req.store.list("userFeedbacks").add(feedback);
        return Reply.ok(null).msg("反馈成功");
    }

    private static JsonObject message(Store store, String id) {
        JsonObject message = store.find("messages", "USER_MESSAGE_ID", id);
        if (message == null) {
            throw Reply.fail("消息不存在");
        }
        return message;
    }

    /**
     * A message as NewsDetail, marked read: its texts and time, the sender's name and photo (for
     * an application the applicant's) and the application's id and status.
     */
    private static JsonObject detail(Store store, JsonObject message) {
        message.addProperty("USER_MESSAGE_STATUS", "2");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"MESSAGE_DESC", "MESSAGE_CONTENT", "MESSAGE_TIME"}) {
            data.addProperty(key, Store.str(message, key));
        }
        String from = Store.str(message, "FROM_USER_ID");
        JsonObject apply = store.find("userApplies", "USER_APPLY_ID", Store.str(message, "USER_APPLY_ID"));
        if (apply != null) {
            from = Store.str(apply, "USER_ID");
            data.addProperty("USER_APPLY_ID", Store.str(apply, "USER_APPLY_ID"));
            data.addProperty("USER_APPLY_STATUS", Store.str(apply, "USER_APPLY_STATUS"));
        }
        JsonObject sender = store.find("users", "USER_ID", from);
        data.addProperty("USER_NICKNAME", Store.str(sender, "USER_NICKNAME"));
        data.addProperty("USER_HEADPHOTO", Store.str(sender, "USER_HEADPHOTO"));
        return data;
    }
}
