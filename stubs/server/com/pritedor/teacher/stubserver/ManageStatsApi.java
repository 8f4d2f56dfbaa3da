package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The manager's statistics (the 统计 tab): Manage/attendStatistics, Manage/childrenLists,
 * Manage/attendInquiry, Manage/teacherOrderList, Manage/rewardHabitCoin, Manage/teacherDesc and
 * Manage/habitCoinList (Manage/classLists is DynamicApi's).
 * <p>
 * Store shapes. Children are the "users" with USER_TYPE "1" (PARENT_PHONE their parent's phone),
 * teachers those with USER_TYPE "2" (HABIT_COIN their habit coins, by which they are ranked).
 * "attendance" (WorkApi's): a child's punch, USER_ID and WORK_TIME (yyyy-MM-dd HH:mm:ss; seed
 * entries may give DAYS_AGO instead, days before today). A school day is a day on which some
 * child of the school punched; a child without a punch that day is absent, on leave when an approved
 * "leaves" entry (LEAVE_STATUS "2", LEAVE_START_TIME..LEAVE_END_TIME) covers it.
 * "habitCoinBudgets": SCHOOL_ID, NUM (the coins the manager may give teachers each month).
 * "habitCoinRewards": REWARD_ID, SCHOOL_ID, USER_ID (who gave), TEACHER_ID, NUM, TIME.
 * "teacherStats": USER_ID, RATE (a teacher's completion rate; the other figures are counted from
 * the records behind them).
 */
final class ManageStatsApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private ManageStatsApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Manage/attendStatistics", ManageStatsApi::attendStatistics);
        routes.put("Manage/childrenLists", ManageStatsApi::childrenLists);
        routes.put("Manage/attendInquiry", ManageStatsApi::attendInquiry);
        routes.put("Manage/teacherOrderList", ManageStatsApi::teacherOrderList);
        routes.put("Manage/rewardHabitCoin", ManageStatsApi::rewardHabitCoin);
        routes.put("Manage/teacherDesc", ManageStatsApi::teacherDesc);
        routes.put("Manage/habitCoinList", ManageStatsApi::habitCoinList);
    }

    /**
     * SCHOOL_ID, TIME (yyyy-MM-dd) -> AttendStatisticsBean: the school's TOTAL, ACTUAL and
     * NOARRIVES that day and a row per class with its absent children (NO_LIST); SIGN "1" all
     * there, "2" some absent, "3" none there. No rows on a day that is not a school day.
     */
    private static Object attendStatistics(Request req) {
        String schoolId = req.str("SCHOOL_ID");
        String day = req.str("TIME");
        Set<String> punched = punched(req.store, day);
        boolean schoolDay = false;
        for (JsonObject child : children(req.store, "SCHOOL_ID", schoolId)) {
            schoolDay |= punched.contains(Store.str(child, "USER_ID"));
        }
        int total = 0;
        int actual = 0;
        JsonArray list = new JsonArray();
        List<JsonObject> classes = schoolDay ? req.store.where("classes", "SCHOOL_ID", schoolId) : List.of();
        for (JsonObject cls : classes) {
            List<JsonObject> children = children(req.store, "CLASS_ID", Store.str(cls, "CLASS_ID"));
            if (children.isEmpty()) {
                continue;
            }
            JsonArray absent = new JsonArray();
            for (JsonObject child : children) {
                if (!punched.contains(Store.str(child, "USER_ID"))) {
                    absent.add(Store.str(child, "USER_NICKNAME"));
                }
            }
            int classActual = children.size() - absent.size();
            JsonObject row = new JsonObject();
            row.addProperty("CLASS_ID", Store.str(cls, "CLASS_ID"));
            row.addProperty("CLASS_NAME", Store.str(cls, "CLASS_NAME"));
            row.addProperty("CLASS_TOTAL", String.valueOf(children.size()));
            row.addProperty("CLASS_ACTUAL", String.valueOf(classActual));
            row.addProperty("CLASS_NOARRIVES", String.valueOf(absent.size()));
            row.addProperty("SIGN", absent.size() == 0 ? "1" : classActual == 0 ? "3" : "2");
            row.add("NO_LIST", absent);
            list.add(row);
            total += children.size();
            actual += classActual;
        }
        JsonObject data = new JsonObject();
        data.addProperty("TOTAL", String.valueOf(total));
        data.addProperty("ACTUAL", String.valueOf(actual));
        data.addProperty("NOARRIVES", String.valueOf(total - actual));
        data.add("LIST", list);
        return data;
    }

    /** CLASS_ID -> the class's children as ChildrenInfoBean (UID, USER_NICKNAME, ...). */
    private static Object childrenLists(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject child : children(req.store, "CLASS_ID", req.str("CLASS_ID"))) {
            JsonObject info = new JsonObject();
            info.addProperty("UID", Store.str(child, "USER_ID"));
            info.addProperty("USER_HEADPHOTO", Store.str(child, "USER_HEADPHOTO"));
            info.addProperty("USER_NICKNAME", Store.str(child, "USER_NICKNAME"));
            info.addProperty("PARENT_PHONE", Store.str(child, "PARENT_PHONE"));
            list.add(info);
        }
        return list;
    }

    /**
     * USER_ID (a child), START, END (yyyy-MM-dd) -> AttendInquiryBean: a row per school day from
     * START to END that the child did not punch (STATUS "1", or "2" on approved leave), NUM rows.
     */
    private static Object attendInquiry(Request req) {
        JsonObject child = req.store.find("users", "USER_ID", req.str("USER_ID"));
        if (child == null) {
            throw Reply.fail("孩子不存在");
        }
        String schoolId = Store.str(child, "SCHOOL_ID");
        Set<String> schoolDays = new HashSet<>();
        Set<String> childDays = new HashSet<>();
        for (JsonObject attend : req.store.where("attendance", o -> true)) {
            JsonObject who = req.store.find("users", "USER_ID", Store.str(attend, "USER_ID"));
            if (schoolId.equals(Store.str(who, "SCHOOL_ID"))) {
                schoolDays.add(day(attend));
            }
            if (Store.str(child, "USER_ID").equals(Store.str(attend, "USER_ID"))) {
                childDays.add(day(attend));
            }
        }
        JsonArray list = new JsonArray();
        LocalDate end = LocalDate.parse(req.str("END"), DAY);
        for (LocalDate d = LocalDate.parse(req.str("START"), DAY); !d.isAfter(end); d = d.plusDays(1)) {
            String day = d.format(DAY);
            if (!schoolDays.contains(day) || childDays.contains(day)) {
                continue;
            }
            JsonObject leave = leave(req.store, Store.str(child, "USER_ID"), day);
            JsonObject row = new JsonObject();
            row.addProperty("DAY", day);
            row.addProperty("WEEK", WEEK[d.getDayOfWeek().getValue() - 1]);
            row.addProperty("STATUS", leave == null ? "1" : "2");
            String noon = "全天";
            if (leave != null && day.equals(Store.str(leave, "LEAVE_START_TIME")) && "2".equals(Store.str(leave, "START_TYPE"))) {
                noon = "下午";
            } else if (leave != null && day.equals(Store.str(leave, "LEAVE_END_TIME")) && "1".equals(Store.str(leave, "END_TYPE"))) {
                noon = "上午";
            }
            row.addProperty("TIME", noon);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("NUM", String.valueOf(list.size()));
        data.add("LIST", list);
        return data;
    }

    /**
     * SCHOOL_ID -> TeacherRankResultBean: the teachers by HABIT_COIN, most first (COIN, RANK, and
     * GIVE what they were given this month), and TANINFO: this month (TIME), the teachers' coins
     * (TOTAL), the monthly budget (NUM), what is left of it (SURPLUS) and the share given (RATE).
     */
    private static Object teacherOrderList(Request req) {
        String schoolId = req.str("SCHOOL_ID");
        List<JsonObject> teachers = req.store.where("users", u -> "2".equals(Store.str(u, "USER_TYPE"))
                && schoolId.equals(Store.str(u, "SCHOOL_ID")));
        teachers.sort((a, b) -> Long.compare(number(Store.str(b, "HABIT_COIN")), number(Store.str(a, "HABIT_COIN"))));
        String month = LocalDate.now().format(DAY).substring(0, 7);
        long coins = 0;
        JsonArray list = new JsonArray();
        for (JsonObject teacher : teachers) {
            long gave = 0;
            for (JsonObject reward : rewards(req.store, schoolId, month)) {
                if (Store.str(teacher, "USER_ID").equals(Store.str(reward, "TEACHER_ID"))) {
                    gave += number(Store.str(reward, "NUM"));
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("UID", Store.str(teacher, "USER_ID"));
            row.addProperty("USER_NICKNAME", Store.str(teacher, "USER_NICKNAME"));
            row.addProperty("USER_HEADPHOTO", Store.str(teacher, "USER_HEADPHOTO"));
            row.addProperty("COIN", String.valueOf(number(Store.str(teacher, "HABIT_COIN"))));
            row.addProperty("RANK", String.valueOf(list.size() + 1));
            row.addProperty("GIVE", String.valueOf(gave));
            list.add(row);
            coins += number(Store.str(teacher, "HABIT_COIN"));
        }
        long budget = budget(req.store, schoolId);
        long given = given(req.store, schoolId, month);
        JsonObject info = new JsonObject();
        info.addProperty("TIME", LocalDate.now().getMonthValue() + "月");
        info.addProperty("TOTAL", String.valueOf(coins));
        info.addProperty("NUM", String.valueOf(budget));
        info.addProperty("SURPLUS", String.valueOf(budget - given));
        info.addProperty("RATE", (budget == 0 ? 0 : given * 100 / budget) + "%");
        JsonObject data = new JsonObject();
        data.add("TANINFO", info);
        data.add("LIST", list);
        return data;
    }

    /**
     * USER_ID (who gives), TEACHER_ID, NUM -> gives the teacher NUM habit coins out of this
     * month's budget of the giver's school.
     */
    private static Object rewardHabitCoin(Request req) {
        JsonObject giver = req.store.find("users", "USER_ID", req.str("USER_ID"));
        JsonObject teacher = req.store.find("users", "USER_ID", req.str("TEACHER_ID"));
        if (giver == null || teacher == null) {
            throw Reply.fail("用户不存在");
        }
        long num = number(req.str("NUM"));
        if (num <= 0) {
            throw Reply.fail("请输入正确的习惯币数量");
        }
        String schoolId = Store.str(giver, "SCHOOL_ID");
        String now = LocalDateTime.now().format(TIME);
        if (num > budget(req.store, schoolId) - given(req.store, schoolId, now.substring(0, 7))) {
            throw Reply.fail("本月可奖励习惯币不足");
        }
        JsonObject reward = new JsonObject();
        reward.addProperty("REWARD_ID", req.store.nextId("habitCoinRewards", "REWARD_ID"));
        reward.addProperty("SCHOOL_ID", schoolId);
        reward.addProperty("USER_ID", Store.str(giver, "USER_ID"));
        reward.addProperty("TEACHER_ID", Store.str(teacher, "USER_ID"));
        reward.addProperty("NUM", String.valueOf(num));
        reward.addProperty("TIME", now);
        req.store.list("habitCoinRewards").add(reward);
        teacher.addProperty("HABIT_COIN", String.valueOf(number(Store.str(teacher, "HABIT_COIN")) + num));
        return Reply.ok(null).msg("奖励成功");
    }

    /**
     * USER_ID (a teacher) -> TeacherDescBean: the teacher's figures, counted from the store: RECORD
     * their posts, PHOTO the pictures of their picture posts, FLOWER their red flowers, LETTER the
     * parents' letters to them, COMMENT their reviews; RATE as "teacherStats" gives it.
     */
    private static Object teacherDesc(Request req) {
        String userId = req.str("USER_ID");
        JsonObject stats = req.store.find("teacherStats", "USER_ID", userId);
        JsonObject data = new JsonObject();
        int photos = 0;
        for (JsonObject post : req.store.where("posts", p -> userId.equals(Store.str(p, "USER_ID"))
                && "1".equals(Store.str(p, "HABIT_DEVELOP_FILETYPE")))) {
            for (String url : Store.str(post, "HABIT_DEVELOP_URL").split(",")) {
                photos += url.trim().isEmpty() ? 0 : 1;
            }
        }
        data.addProperty("PHOTO", String.valueOf(photos));
        data.addProperty("FLOWER", String.valueOf(req.store.where("flowers", "TEACHER_ID", userId).size()));
        data.addProperty("LETTER", String.valueOf(req.store.where("letters", l -> userId.equals(Store.str(l, "TEACHER_ID"))
                && "1".equals(Store.str(l, "FLAG"))).size()));
        data.addProperty("COMMENT", String.valueOf(req.store.where("evaluations", "USER_ID", userId).size()));
        data.addProperty("RATE", stats == null ? "0%" : Store.str(stats, "RATE"));
        data.addProperty("RECORD", String.valueOf(req.store.where("posts", "USER_ID", userId).size()));
        return data;
    }

    /**
     * SCHOOL_ID -> a HabitcoinRecordListBean per month, newest first (this month always): TIME the
     * month's number, TOTAL the budget, SURPLUS what is left, LIST its rewards, newest first.
     */
    private static Object habitCoinList(Request req) {
        String schoolId = req.str("SCHOOL_ID");
        TreeSet<String> months = new TreeSet<>();
        months.add(LocalDate.now().format(DAY).substring(0, 7));
        for (JsonObject reward : req.store.where("habitCoinRewards", "SCHOOL_ID", schoolId)) {
            months.add(Store.str(reward, "TIME").substring(0, 7));
        }
        long budget = budget(req.store, schoolId);
        JsonArray list = new JsonArray();
        for (String month : months.descendingSet()) {
            List<JsonObject> rewards = rewards(req.store, schoolId, month);
            rewards.sort((a, b) -> Store.str(b, "TIME").compareTo(Store.str(a, "TIME")));
            JsonArray lines = new JsonArray();
            for (JsonObject reward : rewards) {
                JsonObject teacher = req.store.find("users", "USER_ID", Store.str(reward, "TEACHER_ID"));
                JsonObject giver = req.store.find("users", "USER_ID", Store.str(reward, "USER_ID"));
                JsonObject line = new JsonObject();
                line.addProperty("DAY", Store.str(reward, "TIME").substring(5, 10));
                line.addProperty("TIME", Store.str(reward, "TIME").substring(11, 16));
                line.addProperty("USER_NICKNAME", Store.str(teacher, "USER_NICKNAME"));
                line.addProperty("USER_HEADPHOTO", Store.str(teacher, "USER_HEADPHOTO"));
                line.addProperty("GIVE_NICKNAME", Store.str(giver, "USER_NICKNAME"));
                line.addProperty("COIN", Store.str(reward, "NUM"));
                lines.add(line);
            }
            JsonObject row = new JsonObject();
            row.addProperty("TIME", String.valueOf(Integer.parseInt(month.substring(5))));
            row.addProperty("TOTAL", String.valueOf(budget));
            row.addProperty("SURPLUS", String.valueOf(budget - given(req.store, schoolId, month)));
            row.add("LIST", lines);
            list.add(row);
        }
        return list;
    }

    private static List<JsonObject> children(Store store, String key, String value) {
        return store.where("users", u -> "1".equals(Store.str(u, "USER_TYPE")) && value.equals(Store.str(u, key)));
    }

    /** The ids of the children who punched that day. */
    private static Set<String> punched(Store store, String day) {
        Set<String> ids = new HashSet<>();
        for (JsonObject attend : store.where("attendance", o -> true)) {
            if (day.equals(day(attend))) {
                ids.add(Store.str(attend, "USER_ID"));
            }
        }
        return ids;
    }

    /** A punch's day: that of WORK_TIME, or DAYS_AGO days before today. */
    private static String day(JsonObject attend) {
        String time = Store.str(attend, "WORK_TIME");
        return time.isEmpty() ? LocalDate.now().minusDays(number(Store.str(attend, "DAYS_AGO"))).format(DAY) : time.substring(0, 10);
    }

    /** The child's approved leave covering that day, or null. */
    private static JsonObject leave(Store store, String userId, String day) {
        for (JsonObject leave : store.where("leaves", "USER_ID", userId)) {
            if ("2".equals(Store.str(leave, "LEAVE_STATUS")) && day.compareTo(Store.str(leave, "LEAVE_START_TIME")) >= 0
                    && day.compareTo(Store.str(leave, "LEAVE_END_TIME")) <= 0) {
                return leave;
            }
        }
        return null;
    }

    /** The school's rewards in a month (yyyy-MM). */
    private static List<JsonObject> rewards(Store store, String schoolId, String month) {
        return store.where("habitCoinRewards", r -> schoolId.equals(Store.str(r, "SCHOOL_ID"))
                && Store.str(r, "TIME").startsWith(month));
    }

    private static long given(Store store, String schoolId, String month) {
        long sum = 0;
        for (JsonObject reward : rewards(store, schoolId, month)) {
            sum += number(Store.str(reward, "NUM"));
        }
        return sum;
    }

    private static long budget(Store store, String schoolId) {
        return number(Store.str(store.find("habitCoinBudgets", "SCHOOL_ID", schoolId), "NUM"));
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
