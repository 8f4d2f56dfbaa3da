package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/** The 发现 articles: Find/findDesc (an article with one page of its comments). */
final class FindApi {

    private FindApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Find/findDesc", FindApi::findDesc);
    }

    /** FIND_ID, USER_ID, PAGE, ROWS -> FaxianDetailBean with COMMENTLIST, newest first. */
    private static Object findDesc(Request req) {
        JsonObject article = req.store.find("articles", "FIND_ID", req.str("FIND_ID"));
        if (article == null) {
            throw Reply.fail("文章不存在");
        }
        JsonObject data = article.deepCopy();
        data.addProperty("ILIKE", "0");
        data.addProperty("ICOLLECTION", "0");
        List<JsonObject> comments = req.store.where("findComments", "FIND_ID", req.str("FIND_ID"));
        comments.sort((a, b) -> Store.str(b, "FIND_COMMENT_TIME").compareTo(Store.str(a, "FIND_COMMENT_TIME")));
        JsonArray page = new JsonArray();
        for (var e : Store.page(comments, req.str("PAGE"), req.str("ROWS"))) {
            JsonObject comment = e.getAsJsonObject().deepCopy();
            JsonObject user = req.store.find("users", "USER_ID", Store.str(comment, "USER_ID"));
            for (String key : new String[]{"USER_NICKNAME", "USER_HEADPHOTO", "USER_TYPE", "USER_GRADE", "USER_ADDRESS"}) {
                comment.addProperty(key, Store.str(user, key));
            }
            comment.addProperty("ISLIKE", "0");
            page.add(comment);
        }
        data.add("COMMENTLIST", page);
        return data;
    }
}
