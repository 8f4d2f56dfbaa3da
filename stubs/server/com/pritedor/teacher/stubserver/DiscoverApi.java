package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The 发现 home and its lists: banners (Find/adList), the home page of articles with the types
 * (Find/findList), a type's or a special topic's articles (Find/typeFindList), hot words
 * (Find/hotSearch) and keyword search (Find/seniroSearch). Articles come newest first.
 */
final class DiscoverApi {

    private DiscoverApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Find/adList", DiscoverApi::adList);
        routes.put("Find/findList", DiscoverApi::findList);
        routes.put("Find/typeFindList", DiscoverApi::typeFindList);
        routes.put("Find/hotSearch", DiscoverApi::hotSearch);
        routes.put("Find/seniroSearch", DiscoverApi::seniroSearch);
    }

    /** POSITION -> [BannerBean] of that place. */
    private static Object adList(Request req) {
        JsonArray banners = new JsonArray();
        for (JsonObject banner : req.store.where("findBanners", "POSITION", req.str("POSITION"))) {
            banners.add(banner);
        }
        return banners;
    }

    /** PAGE, ROWS -> {FINDLIST: a page of all articles, TYPELIST: the types}. */
    private static Object findList(Request req) {
        JsonObject data = new JsonObject();
        data.add("FINDLIST", Store.page(newestFirst(req, req.store.where("articles", a -> true)), req.str("PAGE"), req.str("ROWS")));
        data.add("TYPELIST", req.store.list("findTypes"));
        return data;
    }

    /** FIND_ID (a special topic: its articles) or FIND_TYPE_ID (a type's articles), PAGE, ROWS. */
    private static Object typeFindList(Request req) {
        List<JsonObject> articles = req.str("FIND_ID").isEmpty()
                ? req.store.where("articles", "FIND_TYPE_ID", req.str("FIND_TYPE_ID"))
                : req.store.where("articles", "FIND_SPECIAL_ID", req.str("FIND_ID"));
        return Store.page(newestFirst(req, articles), req.str("PAGE"), req.str("ROWS"));
    }

    /** -> [hot word]. */
    private static Object hotSearch(Request req) {
        return req.store.list("findHotWords");
    }

    /** CONTENT, PAGE, ROWS -> a page of the articles whose title, keyword or text holds CONTENT. */
    private static Object seniroSearch(Request req) {
        String content = req.str("CONTENT");
        List<JsonObject> found = req.store.where("articles", a -> Store.str(a, "FIND_TITLE").contains(content)
                || Store.str(a, "FIND_KEYWORD").contains(content) || Store.str(a, "FIND_CONTENT").contains(content));
        return Store.page(newestFirst(req, found), req.str("PAGE"), req.str("ROWS"));
    }

    /** The articles newest first, as FindApi.shown lets the user see them. */
    private static List<JsonObject> newestFirst(Request req, List<JsonObject> articles) {
        articles.sort((a, b) -> Store.str(b, "FIND_TIME").compareTo(Store.str(a, "FIND_TIME")));
        articles.replaceAll(a -> FindApi.shown(req, a));
        return articles;
    }
}
