package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The teacher's home and habit summary: Teacher/teacherIndex (a day of the home page),
 * NewTeacher/teacherIndex (yesterday's summary per child), NewTeacher/lookDesc (a child's day),
 * NewTeacher/teacherStatistics (the training summary over a range) and NewHabit/receiveRed2.
 * <p>
 * Store shapes. Children are the "users" with USER_TYPE "1"; each keeps the habits its class
 * trains ("classHabits": CLASS_ID, HABIT_ID, HABIT_NAME, HABIT_ICON) and did one on a day when that
 * day's weekday is in its "habitStars" entry (USER_ID, HABIT_ID, WEEKDAYS "1" Monday to "7"
 * Sunday), as StatsApi reads them. "teacherDays": USER_ID, DAYS_AGO, EVALUATION_NUM, DEVELOP_NUM, PHOTOS_NUM,
 * ACTION_NUM, USE_INTEGRAL (a teacher's work of one day; no entry is a day of zeros).
 * "redPackets": USER_ID, DAYS_AGO (the day it is for), RED_MONEY, RECEIVED ("1" once taken; the
 * money then goes to the user's USER_MONEY). A finished habit earns the class POINTS habit coins.
 */
final class HomeApi {

    static final int POINTS = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MM-dd");

    private HomeApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Teacher/teacherIndex", HomeApi::teacherIndex);
        routes.put("NewTeacher/teacherIndex", HomeApi::summary);
        routes.put("NewTeacher/lookDesc", HomeApi::lookDesc);
        routes.put("NewTeacher/teacherStatistics", HomeApi::teacherStatistics);
        routes.put("NewHabit/receiveRed2", HomeApi::receiveRed);
    }

    /**
     * CLASS_ID, USER_ID, CHOICEDATE (yyyy-MM-dd, "" for yesterday) -> TeacherIndex: the seven days
     * up to yesterday (DATALIST, yesterday the DEFAULT), the teacher's work of the day, its points,
     * the class's completion rate and a line per habit of the class with the children who did it.
     */
    private static Object teacherIndex(Request req) {
        LocalDate today = LocalDate.now();
        LocalDate day = req.str("CHOICEDATE").isEmpty() ? today.minusDays(1) : LocalDate.parse(req.str("CHOICEDATE"), DAY);
        JsonArray days = new JsonArray();
        for (int n = 7; n >= 1; n--) {
            LocalDate d = today.minusDays(n);
            JsonObject index = new JsonObject();
            index.addProperty("DATE", d.format(DAY));
            index.addProperty("WEEK", String.valueOf(d.getDayOfWeek().getValue() % 7));
            index.addProperty("DAY", d.format(SHOWN));
            index.addProperty("DEFAULT", n == 1 ? "1" : "0");
            index.addProperty("ONCLICK", "1");
            days.add(index);
        }
        List<JsonObject> children = children(req.store, req.str("CLASS_ID"));
        JsonObject work = teacherDay(req.store, req.str("USER_ID"), day);
        JsonObject data = new JsonObject();
        data.add("DATALIST", days);
        for (String key : new String[]{"EVALUATION_NUM", "DEVELOP_NUM", "PHOTOS_NUM", "ACTION_NUM", "USE_INTEGRAL"}) {
            data.addProperty(key, Store.str(work, key).isEmpty() ? "0" : Store.str(work, key));
        }
        int[] rate = rate(req.store, children, day);
        data.addProperty("COMPLETION_RATE", percent(rate));
        data.addProperty("INTEGRAL_NUM", String.valueOf(rate[0] * POINTS));
        data.addProperty("STUDENT_NUM", String.valueOf(children.size()));
        JsonArray list = new JsonArray();
        for (JsonObject habit : req.store.where("classHabits", "CLASS_ID", req.str("CLASS_ID"))) {
            int num = 0;
            for (JsonObject child : children) {
                num += done(req.store, child, habit, day) ? 1 : 0;
            }
            JsonObject line = new JsonObject();
            line.addProperty("HABIT_NAME", Store.str(habit, "HABIT_NAME"));
            line.addProperty("HABIT_PHOTO", Store.str(habit, "HABIT_ICON"));
            line.addProperty("NUM", String.valueOf(num));
            list.add(line);
        }
        data.add("HABITLIST", list);
        return data;
    }

    /**
     * USER_ID (the teacher), CLASS_ID -> NewTongjiBean: yesterday (YESTODAY), the teacher's and the
     * children's points, the completion rate, the red packet waiting (RED_MONEY, "" when none) and
     * a row per child with its habits (HABIT_NUM) and those it did (FINISH_NUM).
     */
    private static Object summary(Request req) {
        LocalDate day = LocalDate.now().minusDays(1);
        List<JsonObject> children = children(req.store, req.str("CLASS_ID"));
        int[] rate = rate(req.store, children, day);
        JsonObject packet = packet(req.store, req.str("USER_ID"), day);
        JsonObject data = new JsonObject();
        data.addProperty("YESTODAY", day.format(DAY));
        String use = Store.str(teacherDay(req.store, req.str("USER_ID"), day), "USE_INTEGRAL");
        data.addProperty("USE_INTEGRAL", use.isEmpty() ? "0" : use);
        data.addProperty("INTEGRAL_NUM", String.valueOf(rate[0] * POINTS));
        data.addProperty("COMPLETION_RATE", percent(rate));
        data.addProperty("RED_MONEY", Store.str(packet, "RED_MONEY"));
        JsonArray list = new JsonArray();
        for (JsonObject child : children) {
            int[] own = rate(req.store, List.of(child), day);
            JsonObject row = new JsonObject();
            row.addProperty("USER_ID", Store.str(child, "USER_ID"));
            row.addProperty("USER_NICKNAME", Store.str(child, "USER_NICKNAME"));
            row.addProperty("USER_HEADPHOTO", Store.str(child, "USER_HEADPHOTO"));
            row.addProperty("HABIT_NUM", String.valueOf(own[1]));
            row.addProperty("FINISH_NUM", String.valueOf(own[0]));
            list.add(row);
        }
        data.add("HABITLIST", list);
        return data;
    }

    /**
     * USER_ID (a child), DATE -> List of ClassDynamicBean: the visible posts of that day that the
     * child wrote or that a billboard of the child's class lists it on, newest first, as the feed
     * shows them. HABIT_TYPE "2"/"3" a weekly/monthly billboard, "1" any other post (a video one
     * with FILETYPE "2").
     */
    private static Object lookDesc(Request req) {
        JsonObject child = req.store.find("users", "USER_ID", req.str("USER_ID"));
        if (child == null) {
            throw Reply.fail("孩子不存在");
        }
        String day = LocalDate.parse(req.str("DATE"), DAY).format(DAY);
        String childId = Store.str(child, "USER_ID");
        List<JsonObject> posts = req.store.where("posts", p -> !"1".equals(Store.str(p, "DISABLED"))
                && Store.str(p, "HABIT_DEVELOP_TIME").startsWith(day)
                && (childId.equals(Store.str(p, "USER_ID")) || Store.str(p, "CLASS_ID").equals(Store.str(child, "CLASS_ID"))
                && listed(p, childId)));
        posts.sort((a, b) -> Store.str(b, "HABIT_DEVELOP_TIME").compareTo(Store.str(a, "HABIT_DEVELOP_TIME")));
        JsonArray list = new JsonArray();
        for (JsonObject post : posts) {
            JsonObject item = DynamicApi.item(req.store, post);
            String type = Store.str(item, "HTYPE");
            item.addProperty("HABIT_DEVELOP_ID", Store.str(post, "HABIT_DEVELOP_ID"));
            item.addProperty("HABIT_TYPE", "2".equals(type) || "3".equals(type) ? type : "1");
            item.addProperty("CIRCLE_ROLE", "1".equals(Store.str(item, "USER_TYPE")) ? "1" : "2");
            item.addProperty("HABIT_DEVELOP_TIME", Store.str(post, "HABIT_DEVELOP_TIME"));
            item.addProperty("FILETYPE", "2".equals(Store.str(post, "HABIT_DEVELOP_FILETYPE")) ? "2" : "1");
            item.addProperty("ISLIKE", "0");
            item.addProperty("ISCOMMENT", "0");
            list.add(item);
        }
        return list;
    }

    /** Whether a billboard post's LIST has a line for that child. */
    private static boolean listed(JsonObject post, String childId) {
        if (post.has("LIST") && post.get("LIST").isJsonArray()) {
            for (JsonElement line : post.getAsJsonArray("LIST")) {
                if (childId.equals(Store.str(line.getAsJsonObject(), "USER_ID"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * CLASS_ID, START, END (yyyy-MM-dd) -> List of TrainSumBean: each child of the class with the
     * habits it did in the range (FINISH_NUM), on how many days (DAY_NUM) and their points, most
     * first.
     */
    private static Object teacherStatistics(Request req) {
        LocalDate start = LocalDate.parse(req.str("START"), DAY);
        LocalDate end = LocalDate.parse(req.str("END"), DAY);
        if (end.isBefore(start)) {
            throw Reply.fail("结束时间不能早于开始时间");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject child : children(req.store, req.str("CLASS_ID"))) {
            int finished = 0;
            int dayNum = 0;
            for (LocalDate d = start; !d.isAfter(end) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                int n = rate(req.store, List.of(child), d)[0];
                finished += n;
                dayNum += n > 0 ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("USER_NICKNAME", Store.str(child, "USER_NICKNAME"));
            row.addProperty("USER_HEADPHOTO", Store.str(child, "USER_HEADPHOTO"));
            row.addProperty("FINISH_NUM", String.valueOf(finished));
            row.addProperty("DAY_NUM", String.valueOf(dayNum));
            row.addProperty("INTEGRAL_NUM", String.valueOf(finished * POINTS));
            rows.add(row);
        }
        rows.sort((a, b) -> Integer.parseInt(Store.str(b, "FINISH_NUM")) - Integer.parseInt(Store.str(a, "FINISH_NUM")));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    /** USER_ID, DATE -> takes the red packet of that day: its money goes to the user's USER_MONEY. */
    private static Object receiveRed(Request req) {
        JsonObject packet = packet(req.store, req.str("USER_ID"), LocalDate.parse(req.str("DATE"), DAY));
        if (packet == null) {
            throw Reply.fail("红包已领取");
        }
        packet.addProperty("RECEIVED", "1");
        JsonObject user = req.store.find("users", "USER_ID", req.str("USER_ID"));
        double money = Double.parseDouble(Store.str(user, "USER_MONEY").isEmpty() ? "0" : Store.str(user, "USER_MONEY"))
                + Double.parseDouble(Store.str(packet, "RED_MONEY"));
        user.addProperty("USER_MONEY", String.format("%.2f", money));
        return Reply.ok(null).msg("领取成功");
    }

    static List<JsonObject> children(Store store, String classId) {
        return store.where("users", o -> "1".equals(Store.str(o, "USER_TYPE")) && !classId.isEmpty()
                && classId.equals(Store.str(o, "CLASS_ID")));
    }

    /** {habits done, habits kept} by these children on that day. */
    static int[] rate(Store store, List<JsonObject> children, LocalDate day) {
        int[] r = new int[2];
        for (JsonObject child : children) {
            for (JsonObject habit : store.where("classHabits", "CLASS_ID", Store.str(child, "CLASS_ID"))) {
                r[1]++;
                r[0] += done(store, child, habit, day) ? 1 : 0;
            }
        }
        return r;
    }

    static String percent(int[] rate) {
        return (rate[1] == 0 ? 0 : Math.round(100f * rate[0] / rate[1])) + "%";
    }

    /** Whether the child did the class habit on that day. */
    private static boolean done(Store store, JsonObject child, JsonObject habit, LocalDate day) {
        for (JsonObject star : store.where("habitStars", "USER_ID", Store.str(child, "USER_ID"))) {
            if (Store.str(star, "HABIT_ID").equals(Store.str(habit, "HABIT_ID"))
                    && Arrays.asList(Store.str(star, "WEEKDAYS").split(",")).contains(String.valueOf(day.getDayOfWeek().getValue()))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject teacherDay(Store store, String userId, LocalDate day) {
        String ago = String.valueOf(ChronoUnit.DAYS.between(day, LocalDate.now()));
        for (JsonObject o : store.where("teacherDays", "USER_ID", userId)) {
            if (ago.equals(Store.str(o, "DAYS_AGO"))) {
                return o;
            }
        }
        return null;
    }

    /** The red packet of the user for that day not yet taken, or null. */
    private static JsonObject packet(Store store, String userId, LocalDate day) {
        String ago = String.valueOf(ChronoUnit.DAYS.between(day, LocalDate.now()));
        for (JsonObject o : store.where("redPackets", "USER_ID", userId)) {
            if (ago.equals(Store.str(o, "DAYS_AGO")) && !"1".equals(Store.str(o, "RECEIVED"))) {
                return o;
            }
        }
        return null;
    }
}
