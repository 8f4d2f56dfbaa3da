package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Class notices: Teacher/sendNotice and Teacher/updateNotice2 (multipart: the fields in DUOWEI,
 * the files as IMGS1, IMGS2...), Teacher/noticeDetail, Teacher/myclassNotices (one's own) and
 * Teacher/deleteNotices.
 * <p>
 * Store shape. "notices": NOTICE_ID, CLASS_ID, USER_ID (the sender), NOTICE_CONTENT (plain text:
 * the app sends it URL-encoded and the editor shows what it gets back, so it is kept decoded),
 * NOTICE_URL (addresses, comma-separated), NOTICE_FILETYPE ("1" pictures, "2" a video and its
 * cover), NOTICE_VIDEOTYPE, NOTICE_CREATETIME and READERS (the ids of those who opened it).
 */
final class NoticeApi {

    private NoticeApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Teacher/sendNotice", NoticeApi::send);
        routes.put("Teacher/updateNotice2", NoticeApi::update);
        routes.put("Teacher/noticeDetail", NoticeApi::detail);
        routes.put("Teacher/myclassNotices", NoticeApi::mine);
        routes.put("Teacher/deleteNotices", NoticeApi::delete);
    }

    /**
     * USER_ID, NOTICE_CONTENT, NOTICE_FILETYPE, NOTICE_VIDEOTYPE, CLASS_ID (the sender's class when
     * empty), files IMGS1... -> [the new notice's id]. A notice without text is refused.
     */
    private static Object send(Request req) {
        JsonObject user = req.store.find("users", "USER_ID", req.str("USER_ID"));
        String content = decode(req.str("NOTICE_CONTENT")).trim();
        if (content.isEmpty()) {
            throw Reply.fail("请输入通知内容");
        }
        List<String> urls = uploads(req);
        JsonObject notice = new JsonObject();
        String id = req.store.nextId("notices", "NOTICE_ID");
        notice.addProperty("NOTICE_ID", id);
        notice.addProperty("CLASS_ID", req.str("CLASS_ID").isEmpty() ? Store.str(user, "CLASS_ID") : req.str("CLASS_ID"));
        notice.addProperty("USER_ID", req.str("USER_ID"));
        notice.addProperty("NOTICE_CONTENT", content);
        notice.addProperty("NOTICE_URL", String.join(",", urls));
        notice.addProperty("NOTICE_FILETYPE", urls.isEmpty() ? "" : req.str("NOTICE_FILETYPE"));
        notice.addProperty("NOTICE_VIDEOTYPE", req.str("NOTICE_VIDEOTYPE"));
        notice.addProperty("NOTICE_CREATETIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        notice.add("READERS", new JsonArray());
        req.store.list("notices").add(notice);
        JsonArray data = new JsonArray();
        data.add(id);
        return Reply.ok(data).msg("发布成功");
    }

    /**
     * USER_ID (the sender), NOTICE_ID, NOTICE_CONTENT, NOTICE_FILETYPE, NOTICE_VIDEOTYPE, URL (the
     * addresses kept, comma-separated), files IMGS1... (added after them) -> [].
     */
    private static Object update(Request req) {
        JsonObject notice = notice(req);
        if (!Store.str(notice, "USER_ID").equals(req.str("USER_ID"))) {
            throw Reply.fail("只能编辑自己发布的通知");
        }
        String content = decode(req.str("NOTICE_CONTENT")).trim();
        if (content.isEmpty()) {
            throw Reply.fail("请输入通知内容");
        }
        List<String> urls = new ArrayList<>();
        for (String url : req.str("URL").split(",")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        urls.addAll(uploads(req));
        notice.addProperty("NOTICE_CONTENT", content);
        notice.addProperty("NOTICE_URL", String.join(",", urls));
        notice.addProperty("NOTICE_FILETYPE", urls.isEmpty() ? "" : req.str("NOTICE_FILETYPE"));
        notice.addProperty("NOTICE_VIDEOTYPE", req.str("NOTICE_VIDEOTYPE"));
        return Reply.ok(new JsonArray()).msg("修改成功");
    }

    /**
     * USER_ID, NOTICE_ID -> the notice as ClassNoticeBean. Opening another's notice makes one of
     * its readers.
     */
    private static Object detail(Request req) {
        JsonObject notice = notice(req);
        String userId = req.str("USER_ID");
        JsonArray readers = notice.has("READERS") && notice.get("READERS").isJsonArray()
                ? notice.getAsJsonArray("READERS") : new JsonArray();
        notice.add("READERS", readers);
        boolean read = false;
        for (JsonElement reader : readers) {
            read |= userId.equals(reader.getAsString());
        }
        if (!read && !userId.isEmpty() && !userId.equals(Store.str(notice, "USER_ID"))) {
            readers.add(userId);
        }
        return bean(req.store, notice);
    }

    /** USER_ID, PAGE, ROWS -> a page of one's own notices, newest first. */
    private static Object mine(Request req) {
        List<JsonObject> notices = req.store.where("notices", "USER_ID", req.str("USER_ID"));
        notices.sort((a, b) -> Store.str(b, "NOTICE_CREATETIME").compareTo(Store.str(a, "NOTICE_CREATETIME")));
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.page(notices, req.str("PAGE"), req.str("ROWS"))) {
            list.add(bean(req.store, e.getAsJsonObject()));
        }
        return list;
    }

    /** USER_ID, IDS (comma-separated) -> one's own notices among them are removed. */
    private static Object delete(Request req) {
        List<String> ids = Arrays.asList(req.str("IDS").split(","));
        List<JsonObject> gone = req.store.where("notices", n -> ids.contains(Store.str(n, "NOTICE_ID"))
                && req.str("USER_ID").equals(Store.str(n, "USER_ID")));
        if (gone.isEmpty()) {
            throw Reply.fail("请选择要删除的通知");
        }
        for (JsonObject notice : gone) {
            req.store.list("notices").remove(notice);
        }
        return Reply.ok(null).msg("删除成功");
    }

    /** A stored notice as the app's ClassNoticeBean: addresses as a list, the readers' names. */
    private static JsonObject bean(Store store, JsonObject notice) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"NOTICE_ID", "NOTICE_CONTENT", "NOTICE_FILETYPE", "NOTICE_VIDEOTYPE", "NOTICE_CREATETIME"}) {
            bean.addProperty(key, Store.str(notice, key));
        }
        JsonArray urls = new JsonArray();
        for (String url : Store.str(notice, "NOTICE_URL").split(",")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        bean.add("NOTICE_URL", urls);
        bean.addProperty("NOTICIE_RELEASE_USER", Store.str(notice, "USER_ID"));
        bean.addProperty("SEND_USER", Store.str(store.find("users", "USER_ID", Store.str(notice, "USER_ID")), "USER_NICKNAME"));
        List<String> names = new ArrayList<>();
        if (notice.has("READERS") && notice.get("READERS").isJsonArray()) {
            for (JsonElement reader : notice.getAsJsonArray("READERS")) {
                names.add(Store.str(store.find("users", "USER_ID", reader.getAsString()), "USER_NICKNAME"));
            }
        }
        bean.addProperty("NOTICE_READ_NUM", String.valueOf(names.size()));
        bean.addProperty("NOTICE_READ_NAME", String.join("、", names));
        return bean;
    }

    private static JsonObject notice(Request req) {
        JsonObject notice = req.str("NOTICE_ID").isEmpty() ? null : req.store.find("notices", "NOTICE_ID", req.str("NOTICE_ID"));
        if (notice == null) {
            throw Reply.fail("通知不存在");
        }
        return notice;
    }

    /** The request's files IMGS1, IMGS2... kept, as addresses in that order. */
    private static List<String> uploads(Request req) {
        List<String> urls = new ArrayList<>();
        for (int i = 1; req.files.containsKey("IMGS" + i); i++) {
            urls.add(req.store.keepFile(req.files.get("IMGS" + i)));
        }
        return urls;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
