package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The habit statistics: the everyday habit (每日一习) finish rate and monthly board
 * (Manage/completionRate, Manage/monthlyList, Manage/monthlyDesc) and the star week and month
 * boards (Change/classRankingOrder, Change/habitRankingList, Change/studentMonthRanking).
 * <p>
 * Store shapes. Children are the "users" with USER_TYPE "1", teachers those with USER_TYPE "2".
 * "everydayHabits": USER_ID, WEEKDAYS (the weekdays, "1" Monday to "7" Sunday, on which the child
 * does the everyday habit). "classHabits": CLASS_ID, HABIT_ID, HABIT_NAME, HABIT_ICON (the habits
 * a class trains). "habitStars": USER_ID, HABIT_ID, WEEKDAYS (the weekdays on which the child earns
 * a star in that habit). Periods run back from today: yesterday, last week (Monday to Sunday) and
 * last month; the boards are last week's and last month's.
 */
final class StatsApi {

    private StatsApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Manage/completionRate", StatsApi::completionRate);
        routes.put("Manage/monthlyList", StatsApi::monthlyList);
        routes.put("Manage/monthlyDesc", StatsApi::monthlyDesc);
        routes.put("Change/classRankingOrder", StatsApi::classRankingOrder);
        routes.put("Change/habitRankingList", StatsApi::habitRankingList);
        routes.put("Change/studentMonthRanking", StatsApi::studentMonthRanking);
    }

    /**
     * SCHOOL_ID, TYPE ("1" yesterday, "2" last week, "3" last month) -> a row per class with
     * children: CLASS_NAME, CLASS_TEACHER, TEACHER_LIST, RATE (whole percent), NUM ("全部完成" or
     * how many did not finish every day), SIGN ("2" 100%, "1" from 90%, "3" from 60%, "4" below)
     * and NO_LIST (their names).
     */
    private static Object completionRate(Request req) {
        LocalDate[] period = "1".equals(req.str("TYPE")) ? yesterday()
                : "2".equals(req.str("TYPE")) ? lastWeek() : lastMonth();
        int days = (int) (period[1].toEpochDay() - period[0].toEpochDay()) + 1;
        JsonArray rows = new JsonArray();
        for (JsonObject cls : req.store.where("classes", "SCHOOL_ID", req.str("SCHOOL_ID"))) {
            List<JsonObject> children = users(req.store, "1", Store.str(cls, "CLASS_ID"));
            if (children.isEmpty()) {
                continue;
            }
            int done = 0;
            JsonArray missed = new JsonArray();
            for (JsonObject child : children) {
                int childDone = count(everydayDays(req.store, Store.str(child, "USER_ID")), period);
                done += childDone;
                if (childDone < days) {
                    missed.add(Store.str(child, "USER_NICKNAME"));
                }
            }
            int rate = Math.round(done * 100f / (days * children.size()));
            JsonObject row = new JsonObject();
            row.addProperty("CLASS_NAME", Store.str(cls, "CLASS_NAME"));
            row.addProperty("CLASS_TEACHER", Store.str(req.store.find("users", "USER_ID", Store.str(cls, "TEACHER_ID")), "USER_NICKNAME"));
            List<String> teachers = new ArrayList<>();
            for (JsonObject teacher : users(req.store, "2", Store.str(cls, "CLASS_ID"))) {
                teachers.add(Store.str(teacher, "USER_NICKNAME"));
            }
            row.addProperty("TEACHER_LIST", String.join("、", teachers));
            row.addProperty("RATE", String.valueOf(rate));
            row.addProperty("NUM", missed.size() == 0 ? "全部完成" : missed.size() + "人未完成");
            row.addProperty("SIGN", rate == 100 ? "2" : rate >= 90 ? "1" : rate >= 60 ? "3" : "4");
            row.add("NO_LIST", missed);
            rows.add(row);
        }
        return rows;
    }

    /**
     * SCHOOL_ID (a plain field: the app sends this one unencrypted) -> last month's boards: TIME
     * (yyyy年M月) and a row per class with children: LIST_ID, CLASS_ID, CLASS_NAME and NUM (the
     * children on the board, those who did the everyday habit at least once).
     */
    private static Object monthlyList(Request req) {
        LocalDate[] month = lastMonth();
        JsonArray list = new JsonArray();
        for (JsonObject cls : req.store.where("classes", "SCHOOL_ID", req.str("SCHOOL_ID"))) {
            String classId = Store.str(cls, "CLASS_ID");
            if (users(req.store, "1", classId).isEmpty()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("LIST_ID", classId + "-" + month[0].getYear() + "-" + month[0].getMonthValue());
            row.addProperty("CLASS_ID", classId);
            row.addProperty("CLASS_NAME", Store.str(cls, "CLASS_NAME"));
            row.addProperty("NUM", String.valueOf(monthBoard(req.store, classId, month).size()));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("TIME", month[0].getYear() + "年" + month[0].getMonthValue() + "月");
        data.add("LIST", list);
        return data;
    }

    /**
     * LIST_ID (CLASS_ID-year-month, from monthlyList) -> the class's children on that month's
     * board, most days first: UID, USER_NICKNAME, USER_HEADPHOTO, NUM (days), COIN (a habit coin a
     * day), RANK.
     */
    private static Object monthlyDesc(Request req) {
        String[] id = req.str("LIST_ID").split("-");
        if (id.length != 3) {
            throw Reply.fail("榜单不存在");
        }
        LocalDate first = LocalDate.of(Integer.parseInt(id[1]), Integer.parseInt(id[2]), 1);
        return monthBoard(req.store, id[0], new LocalDate[]{first, first.with(TemporalAdjusters.lastDayOfMonth())});
    }

    /**
     * USER_ID, CLASS_ID, TYPE ("1" last week, "2" last month) -> WeekBDBaseInfo: how many children
     * hold each place (ONE, TWO, THREE, OTHER), START_SHOW and END_SHOW (M月d日), MONTH_STATUS ("2"
     * when nobody earned a star last month) and the class's HABIT_LIST.
     */
    private static Object classRankingOrder(Request req) {
        String classId = req.str("CLASS_ID");
        LocalDate[] period = starPeriod(req);
        int[] places = new int[4];
        for (JsonObject row : starBoard(req.store, classId, period)) {
            places[Integer.parseInt(Store.str(row, "PLACE")) - 1]++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("ONE", String.valueOf(places[0]));
        data.addProperty("TWO", String.valueOf(places[1]));
        data.addProperty("THREE", String.valueOf(places[2]));
        data.addProperty("OTHER", String.valueOf(places[3]));
        data.addProperty("START_SHOW", show(period[0]));
        data.addProperty("END_SHOW", show(period[1]));
        boolean monthStars = false;
        for (JsonObject row : starBoard(req.store, classId, lastMonth())) {
            monthStars |= !"0".equals(Store.str(row, "STAR_NUM"));
        }
        data.addProperty("MONTH_STATUS", monthStars ? "1" : "2");
        JsonArray habits = new JsonArray();
        for (JsonObject habit : req.store.where("classHabits", "CLASS_ID", classId)) {
            JsonObject info = new JsonObject();
            for (String key : new String[]{"HABIT_ID", "HABIT_NAME", "HABIT_ICON"}) {
                info.addProperty(key, Store.str(habit, key));
            }
            habits.add(info);
        }
        data.add("HABIT_LIST", habits);
        return data;
    }

    /**
     * CLASS_ID, RANKING (the place, "4" the rest), TYPE ("1" last week, "2" last month) -> the
     * children of that place: BDInfoBean (USER_ID, USER_NICKNAME, USER_HEADPHOTO, ORDERNUM,
     * STAR_NUM).
     */
    private static Object habitRankingList(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject row : starBoard(req.store, req.str("CLASS_ID"), starPeriod(req))) {
            if (Store.str(row, "PLACE").equals(req.str("RANKING"))) {
                JsonObject copy = row.deepCopy();
                copy.remove("PLACE");
                list.add(copy);
            }
        }
        return list;
    }

    /**
     * USER_ID, HABIT_ID, CLASS_ID -> each day of last month for that child and habit:
     * DEVELOP_TIME (yyyy-MM-dd), DEVELOP_WEEK ("1" Monday to "7" Sunday), DEVELOP_STATUS ("1" a
     * star that day).
     */
    private static Object studentMonthRanking(Request req) {
        Set<Integer> weekdays = starDays(req.store, req.str("USER_ID"), req.str("HABIT_ID"));
        LocalDate[] month = lastMonth();
        JsonArray days = new JsonArray();
        for (LocalDate d = month[0]; !d.isAfter(month[1]); d = d.plusDays(1)) {
            JsonObject day = new JsonObject();
            day.addProperty("DEVELOP_TIME", d.toString());
            day.addProperty("DEVELOP_WEEK", String.valueOf(d.getDayOfWeek().getValue()));
            day.addProperty("DEVELOP_STATUS", weekdays.contains(d.getDayOfWeek().getValue()) ? "1" : "0");
            days.add(day);
        }
        return days;
    }

    /** The class's children who did the everyday habit in the month, ranked by days. */
    private static JsonArray monthBoard(Store store, String classId, LocalDate[] month) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject child : users(store, "1", classId)) {
            int days = count(everydayDays(store, Store.str(child, "USER_ID")), month);
            if (days > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("UID", Store.str(child, "USER_ID"));
                row.addProperty("USER_NICKNAME", Store.str(child, "USER_NICKNAME"));
                row.addProperty("USER_HEADPHOTO", Store.str(child, "USER_HEADPHOTO"));
                row.addProperty("NUM", String.valueOf(days));
                row.addProperty("COIN", String.valueOf(days));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Integer.parseInt(Store.str(b, "NUM")) - Integer.parseInt(Store.str(a, "NUM")));
        JsonArray board = new JsonArray();
        for (JsonObject row : rows) {
            row.addProperty("RANK", String.valueOf(rank(rows, row, "NUM")));
            board.add(row);
        }
        return board;
    }

    /**
     * The class's children by stars in the period, most first, each with PLACE ("1" to "3" the
     * children with the most, second most and third most stars, "4" the rest) and ORDERNUM.
     */
    private static List<JsonObject> starBoard(Store store, String classId, LocalDate[] period) {
        List<JsonObject> rows = new ArrayList<>();
        TreeSet<Integer> totals = new TreeSet<>();
        for (JsonObject child : users(store, "1", classId)) {
            String userId = Store.str(child, "USER_ID");
            int stars = 0;
            for (JsonObject habit : store.where("classHabits", "CLASS_ID", classId)) {
                stars += count(starDays(store, userId, Store.str(habit, "HABIT_ID")), period);
            }
            JsonObject row = new JsonObject();
            row.addProperty("USER_ID", userId);
            row.addProperty("USER_NICKNAME", Store.str(child, "USER_NICKNAME"));
            row.addProperty("USER_HEADPHOTO", Store.str(child, "USER_HEADPHOTO"));
            row.addProperty("STAR_NUM", String.valueOf(stars));
            rows.add(row);
            totals.add(stars);
        }
        rows.sort((a, b) -> Integer.parseInt(Store.str(b, "STAR_NUM")) - Integer.parseInt(Store.str(a, "STAR_NUM")));
        List<Integer> distinct = new ArrayList<>(totals.descendingSet());
        for (JsonObject row : rows) {
            int stars = Integer.parseInt(Store.str(row, "STAR_NUM"));
            row.addProperty("ORDERNUM", String.valueOf(rank(rows, row, "STAR_NUM")));
            row.addProperty("PLACE", String.valueOf(Math.min(distinct.indexOf(stars) + 1, 4)));
        }
        return rows;
    }

    /** One more than how many rows have a larger number under key. */
    private static int rank(List<JsonObject> rows, JsonObject row, String key) {
        int value = Integer.parseInt(Store.str(row, key));
        int above = 0;
        for (JsonObject other : rows) {
            if (Integer.parseInt(Store.str(other, key)) > value) {
                above++;
            }
        }
        return above + 1;
    }

    private static List<JsonObject> users(Store store, String type, String classId) {
        return store.where("users", u -> type.equals(Store.str(u, "USER_TYPE")) && classId.equals(Store.str(u, "CLASS_ID")));
    }

    private static Set<Integer> everydayDays(Store store, String userId) {
        return weekdays(store.find("everydayHabits", "USER_ID", userId));
    }

    private static Set<Integer> starDays(Store store, String userId, String habitId) {
        List<JsonObject> found = store.where("habitStars",
                s -> userId.equals(Store.str(s, "USER_ID")) && habitId.equals(Store.str(s, "HABIT_ID")));
        return weekdays(found.isEmpty() ? null : found.get(0));
    }

    private static Set<Integer> weekdays(JsonObject entry) {
        Set<Integer> days = new HashSet<>();
        for (String day : Arrays.asList(Store.str(entry, "WEEKDAYS").split(","))) {
            if (!day.trim().isEmpty()) {
                days.add(Integer.parseInt(day.trim()));
            }
        }
        return days;
    }

    /** How many days of the period fall on the weekdays. */
    private static int count(Set<Integer> weekdays, LocalDate[] period) {
        int n = 0;
        for (LocalDate d = period[0]; !d.isAfter(period[1]); d = d.plusDays(1)) {
            if (weekdays.contains(d.getDayOfWeek().getValue())) {
                n++;
            }
        }
        return n;
    }

    private static LocalDate[] starPeriod(Request req) {
        return "2".equals(req.str("TYPE")) ? lastMonth() : lastWeek();
    }

    private static LocalDate[] yesterday() {
        LocalDate day = LocalDate.now().minusDays(1);
        return new LocalDate[]{day, day};
    }

    private static LocalDate[] lastWeek() {
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1);
        return new LocalDate[]{monday, monday.plusDays(6)};
    }

    private static LocalDate[] lastMonth() {
        LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths(1);
        return new LocalDate[]{first, first.with(TemporalAdjusters.lastDayOfMonth())};
    }

    private static String show(LocalDate day) {
        return day.getMonthValue() + "月" + day.getDayOfMonth() + "日";
    }
}
