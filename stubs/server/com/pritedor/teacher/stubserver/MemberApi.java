package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A class circle's members and the class's habit billboard: Circle/circleMember,
 * Circle/memberDelete and Class/classList.
 * <p>
 * Store shapes. "circleMembers": CIRCLE_ID, USER_ID, CIRCLE_ROLE ("2" the head teacher, who
 * manages the circle, "3" a teacher, "1" a pupil); a teacher may belong to several circles.
 * "habitBoards": CLASS_ID, FLAG ("1" a week, "2" a month), DATATIME (the period) and LIST (USER_ID,
 * NUM: the habit coins of the period); the last one of a class and kind is the current one.
 */
final class MemberApi {

    private MemberApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Circle/circleMember", MemberApi::members);
        routes.put("Circle/memberDelete", MemberApi::delete);
        routes.put("Class/classList", MemberApi::billboard);
    }

    /**
     * USER_ID, CIRCLE_ID, PAGE, ROWS, SEARCH (part of a name) -> ClassMenberResponseBean: ISMANAGER
     * ("1" when the user manages the circle) and a page of its members (USERLIST: head teacher,
     * teachers, then pupils).
     */
    private static Object members(Request req) {
        String search = req.str("SEARCH").trim();
        List<JsonObject> rows = req.store.where("circleMembers", "CIRCLE_ID", req.str("CIRCLE_ID"));
        rows.removeIf(m -> !Store.str(user(req.store, m), "USER_NICKNAME").contains(search));
        rows.sort((a, b) -> {
            int byRole = order(a) - order(b);
            return byRole != 0 ? byRole : Long.compare(number(Store.str(a, "USER_ID")), number(Store.str(b, "USER_ID")));
        });
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.page(rows, req.str("PAGE"), req.str("ROWS"))) {
            JsonObject row = e.getAsJsonObject();
            JsonObject user = user(req.store, row);
            JsonObject member = new JsonObject();
            member.addProperty("USER_ID", Store.str(row, "USER_ID"));
            member.addProperty("USER_NICKNAME", Store.str(user, "USER_NICKNAME"));
            member.addProperty("USER_HEADPHOTO", Store.str(user, "USER_HEADPHOTO"));
            member.addProperty("CIRCLE_ROLE", Store.str(row, "CIRCLE_ROLE"));
            list.add(member);
        }
        JsonObject data = new JsonObject();
        data.addProperty("ISMANAGER", manages(req) ? "1" : "0");
        data.add("USERLIST", list);
        return data;
    }

    /**
     * USER_ID (the circle's manager), CIRCLE_ID, IDS (comma-separated) -> those members leave the
     * circle; the manager stays.
     */
    private static Object delete(Request req) {
        if (!manages(req)) {
            throw Reply.fail("没有权限");
        }
        List<String> ids = Arrays.asList(req.str("IDS").split(","));
        List<JsonObject> gone = req.store.where("circleMembers", m -> req.str("CIRCLE_ID").equals(Store.str(m, "CIRCLE_ID"))
                && ids.contains(Store.str(m, "USER_ID")) && !req.str("USER_ID").equals(Store.str(m, "USER_ID")));
        if (gone.isEmpty()) {
            throw Reply.fail("请选择要删除的成员");
        }
        for (JsonObject member : gone) {
            req.store.list("circleMembers").remove(member);
        }
        return Reply.ok(null).msg("删除成功");
    }

    /**
     * USER_ID, CLASS_ID, FLAG ("1" week, "2" month) -> BangdanBean: the current billboard's period
     * and its pupils by coins, with their rank, name and avatar (empty when there is none yet).
     */
    private static Object billboard(Request req) {
        List<JsonObject> boards = req.store.where("habitBoards", b -> req.str("CLASS_ID").equals(Store.str(b, "CLASS_ID"))
                && req.str("FLAG").equals(Store.str(b, "FLAG")));
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        if (boards.isEmpty()) {
            data.addProperty("DATATIME", "");
        } else {
            JsonObject board = boards.get(boards.size() - 1);
            data.addProperty("DATATIME", Store.str(board, "DATATIME"));
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement e : board.getAsJsonArray("LIST")) {
                lines.add(e.getAsJsonObject());
            }
            lines.sort((a, b) -> Long.compare(number(Store.str(b, "NUM")), number(Store.str(a, "NUM"))));
            for (int i = 0; i < lines.size(); i++) {
                JsonObject pupil = req.store.find("users", "USER_ID", Store.str(lines.get(i), "USER_ID"));
                JsonObject item = new JsonObject();
                item.addProperty("RANK", String.valueOf(i + 1));
                item.addProperty("USER_ID", Store.str(lines.get(i), "USER_ID"));
                item.addProperty("USER_NICKNAME", Store.str(pupil, "USER_NICKNAME"));
                item.addProperty("USER_HEADPHOTO", Store.str(pupil, "USER_HEADPHOTO"));
                item.addProperty("NUM", Store.str(lines.get(i), "NUM"));
                list.add(item);
            }
        }
        data.add("LIST", list);
        return data;
    }

    private static boolean manages(Request req) {
        return !req.store.where("circleMembers", m -> req.str("CIRCLE_ID").equals(Store.str(m, "CIRCLE_ID"))
                && req.str("USER_ID").equals(Store.str(m, "USER_ID")) && "2".equals(Store.str(m, "CIRCLE_ROLE"))).isEmpty();
    }

    private static JsonObject user(Store store, JsonObject member) {
        return store.find("users", "USER_ID", Store.str(member, "USER_ID"));
    }

    /** Head teacher first, then teachers, then pupils. */
    private static int order(JsonObject member) {
        switch (Store.str(member, "CIRCLE_ROLE")) {
            case "2":
                return 0;
            case "3":
                return 1;
            default:
                return 2;
        }
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
