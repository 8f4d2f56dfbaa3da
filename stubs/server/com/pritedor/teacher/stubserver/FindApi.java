package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The 发现 articles: Find/findDesc (an article with one page of its comments), likes, collections,
 * comments and comment likes. "findLikes": FIND_ID, USER_ID. "findCollections": FIND_ID, USER_ID,
 * TIME. "findComments": FIND_COMMENT_ID, FIND_ID, USER_ID, FIND_COMMENT_VALUE (URL-encoded as the
 * app sends it), FIND_COMMENT_TIME, FIND_COMMENT_LIKE. "findCommentLikes": FIND_COMMENT_ID,
 * USER_ID. The article's FIND_LIKE, FIND_COLLECTION and FIND_COMMENT count them. A video is paid
 * when it has a FIND_VIDEO_MONEY ("" free), and bought (ISBUY "1") when the user has a paid order of
 * it in WalletApi's "payOrders" (TYPE "5", FIND_ID, STATUS "2"); only then does a reply carry its
 * FIND_VIDEO_URL.
 */
final class FindApi {

    private FindApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Find/findDesc", FindApi::findDesc);
        routes.put("Find/findLike", FindApi::findLike);
        routes.put("Find/findCollection", FindApi::findCollection);
        routes.put("Find/findComment", FindApi::findComment);
        routes.put("Find/commentLike", FindApi::commentLike);
        routes.put("Find/myCollection", FindApi::myCollection);
        routes.put("Find/batchDelete", FindApi::batchDelete);
    }

    /** FIND_ID, USER_ID, PAGE, ROWS -> FaxianDetailBean with COMMENTLIST, newest first. */
    private static Object findDesc(Request req) {
        JsonObject article = req.store.find("articles", "FIND_ID", req.str("FIND_ID"));
        if (article == null) {
            throw Reply.fail("文章不存在");
        }
        JsonObject data = shown(req, article);
        String userId = req.str("USER_ID");
        String findId = req.str("FIND_ID");
        data.addProperty("ILIKE", mine(req, "findLikes", findId, userId) != null ? "1" : "0");
        data.addProperty("ICOLLECTION", mine(req, "findCollections", findId, userId) != null ? "1" : "0");
        data.addProperty("ISBUY", bought(req, findId) ? "1" : "0");
        List<JsonObject> comments = req.store.where("findComments", "FIND_ID", req.str("FIND_ID"));
        comments.sort((a, b) -> Store.str(b, "FIND_COMMENT_TIME").compareTo(Store.str(a, "FIND_COMMENT_TIME")));
        JsonArray page = new JsonArray();
        for (var e : Store.page(comments, req.str("PAGE"), req.str("ROWS"))) {
            JsonObject comment = e.getAsJsonObject().deepCopy();
            JsonObject user = req.store.find("users", "USER_ID", Store.str(comment, "USER_ID"));
            for (String key : new String[]{"USER_NICKNAME", "USER_HEADPHOTO", "USER_TYPE", "USER_GRADE", "USER_ADDRESS"}) {
                comment.addProperty(key, Store.str(user, key));
            }
            comment.addProperty("ISLIKE", req.store.where("findCommentLikes", l -> userId.equals(Store.str(l, "USER_ID"))
                    && Store.str(comment, "FIND_COMMENT_ID").equals(Store.str(l, "FIND_COMMENT_ID"))).isEmpty() ? "0" : "1");
            page.add(comment);
        }
        data.add("COMMENTLIST", page);
        return data;
    }

    /**
     * A copy of the article as a reply carries it: a paid video (FIND_VIDEO_MONEY not empty) has
     * its FIND_VIDEO_URL only for the USER_ID who bought it.
     */
    static JsonObject shown(Request req, JsonObject article) {
        JsonObject copy = article.deepCopy();
        if (!Store.str(article, "FIND_VIDEO_MONEY").isEmpty() && !bought(req, Store.str(article, "FIND_ID"))) {
            copy.remove("FIND_VIDEO_URL");
        }
        return copy;
    }

    private static boolean bought(Request req, String findId) {
        String userId = req.str("USER_ID");
        return !req.store.where("payOrders", o -> "5".equals(Store.str(o, "TYPE"))
                && "2".equals(Store.str(o, "STATUS")) && findId.equals(Store.str(o, "FIND_ID"))
                && userId.equals(Store.str(o, "USER_ID"))).isEmpty();
    }

    /** USER_ID, FIND_ID -> a like of the article (once per user). */
    private static Object findLike(Request req) {
        JsonObject article = article(req);
        if (mine(req, "findLikes", req.str("FIND_ID"), req.str("USER_ID")) != null) {
            throw Reply.fail("您已经点过赞了");
        }
        req.store.list("findLikes").add(entry(req));
        count(article, "FIND_LIKE", 1);
        return Reply.ok(null).msg("点赞成功");
    }

    /** USER_ID, FIND_ID, TYPE ("1" collect, "2" uncollect). */
    private static Object findCollection(Request req) {
        JsonObject article = article(req);
        JsonObject mine = mine(req, "findCollections", req.str("FIND_ID"), req.str("USER_ID"));
        if ("1".equals(req.str("TYPE"))) {
            if (mine == null) {
                req.store.list("findCollections").add(entry(req));
                count(article, "FIND_COLLECTION", 1);
            }
            return Reply.ok(null).msg("收藏成功");
        }
        if (mine != null) {
            req.store.list("findCollections").remove(mine);
            count(article, "FIND_COLLECTION", -1);
        }
        return Reply.ok(null).msg("取消收藏成功");
    }

    /** USER_ID, FIND_ID, CONTENT (URL-encoded; the lists decode it) -> a new comment. */
    private static Object findComment(Request req) {
        JsonObject article = article(req);
        if (req.str("CONTENT").trim().isEmpty()) {
            throw Reply.fail("请输入评论内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("FIND_COMMENT_ID", req.store.nextId("findComments", "FIND_COMMENT_ID"));
        comment.addProperty("FIND_ID", Store.str(article, "FIND_ID"));
        comment.addProperty("USER_ID", req.str("USER_ID"));
        comment.addProperty("FIND_COMMENT_VALUE", req.str("CONTENT"));
        comment.addProperty("FIND_COMMENT_TIME", now());
        comment.addProperty("FIND_COMMENT_LIKE", "0");
        req.store.list("findComments").add(comment);
        count(article, "FIND_COMMENT", 1);
        return Reply.ok(null).msg("评论成功");
    }

    /** USER_ID, FIND_COMMENT_ID -> a like of the comment (once per user). */
    private static Object commentLike(Request req) {
        String userId = req.str("USER_ID");
        String commentId = req.str("FIND_COMMENT_ID");
        JsonObject comment = req.store.find("findComments", "FIND_COMMENT_ID", commentId);
        if (comment == null) {
            throw Reply.fail("评论不存在");
        }
        if (!req.store.where("findCommentLikes", l -> userId.equals(Store.str(l, "USER_ID"))
                && commentId.equals(Store.str(l, "FIND_COMMENT_ID"))).isEmpty()) {
            throw Reply.fail("您已经点过赞了");
        }
        JsonObject like = new JsonObject();
        like.addProperty("FIND_COMMENT_ID", commentId);
        like.addProperty("USER_ID", userId);
        req.store.list("findCommentLikes").add(like);
        count(comment, "FIND_COMMENT_LIKE", 1);
        return Reply.ok(null).msg("点赞成功");
    }

    /** USER_ID, PAGE, ROWS -> the collected articles, last collected first. */
    private static Object myCollection(Request req) {
        List<JsonObject> mine = req.store.where("findCollections", "USER_ID", req.str("USER_ID"));
        mine.sort((a, b) -> Store.str(b, "TIME").compareTo(Store.str(a, "TIME")));
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject c : mine) {
            JsonObject article = req.store.find("articles", "FIND_ID", Store.str(c, "FIND_ID"));
            if (article != null) {
                articles.add(shown(req, article));
            }
        }
        return Store.page(articles, req.str("PAGE"), req.str("ROWS"));
    }

    /** USER_ID, IDS (FIND_IDs joined by commas) -> those collections removed. */
    private static Object batchDelete(Request req) {
        List<String> ids = Arrays.asList(req.str("IDS").split(","));
        for (JsonObject c : req.store.where("findCollections", "USER_ID", req.str("USER_ID"))) {
            if (ids.contains(Store.str(c, "FIND_ID"))) {
                req.store.list("findCollections").remove(c);
                count(req.store.find("articles", "FIND_ID", Store.str(c, "FIND_ID")), "FIND_COLLECTION", -1);
            }
        }
        return Reply.ok(null).msg("删除成功");
    }

    private static JsonObject article(Request req) {
        JsonObject article = req.store.find("articles", "FIND_ID", req.str("FIND_ID"));
        if (article == null) {
            throw Reply.fail("文章不存在");
        }
        return article;
    }

    /** The user's entry for the article in that list, or null. */
    private static JsonObject mine(Request req, String list, String findId, String userId) {
        List<JsonObject> found = req.store.where(list, o -> findId.equals(Store.str(o, "FIND_ID"))
                && userId.equals(Store.str(o, "USER_ID")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject entry(Request req) {
        JsonObject o = new JsonObject();
        o.addProperty("FIND_ID", req.str("FIND_ID"));
        o.addProperty("USER_ID", req.str("USER_ID"));
        o.addProperty("TIME", now());
        return o;
    }

    private static void count(JsonObject o, String key, int by) {
        if (o == null) {
            return;
        }
        long n;
        try {
            n = Long.parseLong(Store.str(o, key).trim());
        } catch (NumberFormatException e) {
            n = 0;
        }
        o.addProperty(key, String.valueOf(Math.max(0, n + by)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
