package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Leave and the teacher's time card (the Work module, beside WorkApi's class attendance):
 * Work/leaveList (a class's leave notes, by child name), Work/leaves (one child's notes),
 * Work/leaveEdit (approve), Work/leaveTimeList and Work/submitLeave (a teacher enters a missed
 * child's leave), Work/timeList and Work/teacherLeave (a teacher's own leave),
 * Work/teacherWorkRecord (a month of the time card), Work/addCardNo and Work/deleteCard.
 * <p>
 * Children's leave notes are kept in "leaves" (LEAVE_STATUS "1" pending, "2" approved), teachers'
 * own leave in "teacherLeaves", bound cards in "workCards" and a teacher's punches in
 * "workRecords": a punch has a DAY ("yyyy-MM-dd") or, in the seed, DAYS_AGO (days before today), so
 * that the seeded card always has recent punches.
 */
final class LeaveApi {

    private static final String[] WEEKS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter PICKER_DATE = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private LeaveApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Work/leaveList", LeaveApi::leaveList);
        routes.put("Work/leaves", LeaveApi::leaves);
        routes.put("Work/leaveEdit", LeaveApi::leaveEdit);
        routes.put("Work/leaveTimeList", LeaveApi::leaveTimeList);
        routes.put("Work/submitLeave", LeaveApi::submitLeave);
        routes.put("Work/timeList", LeaveApi::timeList);
        routes.put("Work/teacherLeave", LeaveApi::teacherLeave);
        routes.put("Work/teacherWorkRecord", LeaveApi::teacherWorkRecord);
        routes.put("Work/addCardNo", LeaveApi::addCardNo);
        routes.put("Work/deleteCard", LeaveApi::deleteCard);
    }

    /**
     * USER_ID (the teacher), NAME (part of a child's name, optional), PAGE, ROWS -> [KaoqinLeaveBean]
     * of the teacher's class (a manager's: the school's), newest first.
     */
    private static Object leaveList(Request req) {
        JsonObject teacher = req.store.find("users", "USER_ID", req.str("USER_ID"));
        if (teacher == null) {
            throw Reply.fail("用户不存在");
        }
        Set<String> classIds = new HashSet<>();
        if (!Store.str(teacher, "CLASS_ID").isEmpty()) {
            classIds.add(Store.str(teacher, "CLASS_ID"));
        } else {
            for (JsonObject c : req.store.where("classes", "SCHOOL_ID", Store.str(teacher, "SCHOOL_ID"))) {
                classIds.add(Store.str(c, "CLASS_ID"));
            }
        }
        String name = req.str("NAME").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject leave : req.store.where("leaves", l -> classIds.contains(Store.str(l, "CLASS_ID")))) {
            JsonObject child = req.store.find("users", "USER_ID", Store.str(leave, "USER_ID"));
            if (name.isEmpty() || Store.str(child, "USER_NICKNAME").contains(name) || Store.str(child, "USER_REALNAME").contains(name)) {
                found.add(withChild(leave, child));
            }
        }
        newestFirst(found);
        return Store.page(found, req.str("PAGE"), req.str("ROWS"));
    }

    /**
     * LEAVE_ID (one of the child's notes), SIGN ("1" the first load), PAGE, ROWS (both absent on
     * the first load: its first 20) -> [KaoqinLeaveBean] of that child, newest first.
     */
    private static Object leaves(Request req) {
        JsonObject leave = req.store.find("leaves", "LEAVE_ID", req.str("LEAVE_ID"));
        if (leave == null) {
            throw Reply.fail("请假条不存在");
        }
        JsonObject child = req.store.find("users", "USER_ID", Store.str(leave, "USER_ID"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : req.store.where("leaves", "USER_ID", Store.str(leave, "USER_ID"))) {
            found.add(withChild(l, child));
        }
        newestFirst(found);
        return Store.page(found, req.str("PAGE"), req.str("ROWS").isEmpty() ? "20" : req.str("ROWS"));
    }

    /** USER_ID (who approves), LEAVE_ID -> null; the note becomes approved. */
    private static Object leaveEdit(Request req) {
        JsonObject leave = req.store.find("leaves", "LEAVE_ID", req.str("LEAVE_ID"));
        if (leave == null) {
            throw Reply.fail("请假条不存在");
        }
        if ("2".equals(Store.str(leave, "LEAVE_STATUS"))) {
            throw Reply.fail("该请假条已审批");
        }
        leave.addProperty("LEAVE_STATUS", "2");
        leave.addProperty("APPROVE_USER_ID", req.str("USER_ID"));
        leave.addProperty("APPROVE_TIME", now());
        return Reply.ok(null).msg("审批成功");
    }

    /** -> [Time] the days a missed child's leave can be entered for: the last 7, oldest first. */
    private static Object leaveTimeList(Request req) {
        return days(LocalDate.now().minusDays(6), 7);
    }

    /**
     * USER_ID (the child), TEACHER_ID, CLASS_ID, LEAVE_REASON, LEAVE_REMARK, LEAVE_START_TIME,
     * START_TYPE, LEAVE_END_TIME, END_TYPE ("yyyy-MM-dd", "1" morning / "2" afternoon), LEAVE_DAY
     * -> null; entered by a teacher, the note is approved at once.
     */
    private static Object submitLeave(Request req) {
        JsonObject child = req.store.find("users", "USER_ID", req.str("USER_ID"));
        if (child == null) {
            throw Reply.fail("学生不存在");
        }
        JsonObject leave = leave(req, "leaves");
        leave.addProperty("USER_ID", req.str("USER_ID"));
        leave.addProperty("CLASS_ID", req.str("CLASS_ID").isEmpty() ? Store.str(child, "CLASS_ID") : req.str("CLASS_ID"));
        leave.addProperty("TEACHER_ID", req.str("TEACHER_ID"));
        leave.addProperty("PARENT_PHONE", Store.str(child, "USER_PHONE"));
        leave.addProperty("LEAVE_REMARK", req.str("LEAVE_REMARK"));
        leave.addProperty("LEAVE_STATUS", "2");
        req.store.list("leaves").add(leave);
        return Reply.ok(null).msg("提交成功");
    }

    /** -> [Time] the days a teacher can ask leave for: today and the 13 after it. */
    private static Object timeList(Request req) {
        return days(LocalDate.now(), 14);
    }

    /**
     * USER_ID (the teacher), CLASS_ID, LEAVE_REASON, LEAVE_START_TIME, START_TYPE, LEAVE_END_TIME,
     * END_TYPE ("yyyy.MM.dd" as picked), LEAVE_DAY -> null; the leave waits for approval.
     */
    private static Object teacherLeave(Request req) {
        if (req.str("LEAVE_REASON").trim().isEmpty()) {
            throw Reply.fail("请输入请假原因");
        }
        JsonObject leave = leave(req, "teacherLeaves");
        leave.addProperty("USER_ID", req.str("USER_ID"));
        leave.addProperty("CLASS_ID", req.str("CLASS_ID"));
        leave.addProperty("LEAVE_STATUS", "1");
        req.store.list("teacherLeaves").add(leave);
        return Reply.ok(null).msg("提交成功");
    }

    /**
     * USER_ID, TIME ("yyyy-MM") -> WorkTimeBean: the bound card, the month's punches by day
     * (newest day first) and its counts: days punched, days on leave, and weekdays up to today
     * with neither.
     */
    private static Object teacherWorkRecord(Request req) {
        String userId = req.str("USER_ID");
        YearMonth month;
        try {
            month = YearMonth.parse(req.str("TIME"));
        } catch (RuntimeException e) {
            throw Reply.fail("月份错误");
        }
        TreeMap<LocalDate, List<String>> punches = new TreeMap<>();
        for (JsonObject record : req.store.where("workRecords", "USER_ID", userId)) {
            LocalDate day = recordDay(record);
            if (YearMonth.from(day).equals(month)) {
                punches.computeIfAbsent(day, d -> new ArrayList<>()).add(Store.str(record, "TIME"));
            }
        }
        Set<LocalDate> leaveDays = new HashSet<>();
        for (JsonObject leave : req.store.where("teacherLeaves", "USER_ID", userId)) {
            LocalDate from = parseDay(Store.str(leave, "LEAVE_START_TIME"));
            LocalDate to = parseDay(Store.str(leave, "LEAVE_END_TIME"));
            for (LocalDate d = from; d != null && to != null && !d.isAfter(to); d = d.plusDays(1)) {
                if (YearMonth.from(d).equals(month)) {
                    leaveDays.add(d);
                }
            }
        }
        int miss = 0;
        LocalDate today = LocalDate.now();
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()) && !d.isAfter(today); d = d.plusDays(1)) {
            boolean weekday = d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
            if (weekday && !punches.containsKey(d) && !leaveDays.contains(d)) {
                miss++;
            }
        }
        JsonArray workList = new JsonArray();
        for (Map.Entry<LocalDate, List<String>> day : punches.descendingMap().entrySet()) {
            day.getValue().sort(null);
            JsonArray list = new JsonArray();
            for (String time : day.getValue()) {
                JsonObject punch = new JsonObject();
                punch.addProperty("WORK_TIME", time);
                list.add(punch);
            }
            JsonObject w = new JsonObject();
            w.addProperty("DAY", day.getKey().toString());
            w.addProperty("TIME", week(day.getKey()));
            w.add("LIST", list);
            workList.add(w);
        }
        JsonObject card = req.store.find("workCards", "USER_ID", userId);
        JsonObject data = new JsonObject();
        data.addProperty("USER_CARD_ID", Store.str(card, "USER_CARD_ID"));
        data.addProperty("WORK_CARD", Store.str(card, "WORK_CARD"));
        data.addProperty("TIME", Store.str(card, "TIME"));
        data.addProperty("WORK_NUM", String.valueOf(punches.size()));
        data.addProperty("MISS_NUM", String.valueOf(miss));
        data.addProperty("LEAVE_NUM", String.valueOf(leaveDays.size()));
        data.add("WORK_LIST", workList);
        return data;
    }

    /** USER_ID, CARD_NO -> null; binds the card to the teacher. */
    private static Object addCardNo(Request req) {
        String cardNo = req.str("CARD_NO").trim();
        if (cardNo.isEmpty()) {
            throw Reply.fail("请输入卡号");
        }
        if (req.store.find("workCards", "WORK_CARD", cardNo) != null) {
            throw Reply.fail("该考勤卡已被绑定");
        }
        if (req.store.find("workCards", "USER_ID", req.str("USER_ID")) != null) {
            throw Reply.fail("您已绑定考勤卡，请先解绑");
        }
        JsonObject card = new JsonObject();
        card.addProperty("USER_CARD_ID", req.store.nextId("workCards", "USER_CARD_ID"));
        card.addProperty("USER_ID", req.str("USER_ID"));
        card.addProperty("WORK_CARD", cardNo);
        card.addProperty("TIME", now());
        req.store.list("workCards").add(card);
        return Reply.ok(null).msg("绑定成功");
    }

    /** USER_ID, USER_CARD_ID -> null; the teacher's card is unbound. */
    private static Object deleteCard(Request req) {
        for (JsonObject card : req.store.where("workCards", "USER_CARD_ID", req.str("USER_CARD_ID"))) {
            if (Store.str(card, "USER_ID").equals(req.str("USER_ID"))) {
                req.store.list("workCards").remove(card);
                return Reply.ok(null).msg("解绑成功");
            }
        }
        throw Reply.fail("考勤卡不存在");
    }

    /** A new leave with the request's reason, half days and length. */
    private static JsonObject leave(Request req, String list) {
        JsonObject leave = new JsonObject();
        leave.addProperty("LEAVE_ID", req.store.nextId(list, "LEAVE_ID"));
        leave.addProperty("LEAVE_REASON", req.str("LEAVE_REASON"));
        leave.addProperty("LEAVE_START_TIME", req.str("LEAVE_START_TIME"));
        leave.addProperty("START_TYPE", req.str("START_TYPE"));
        leave.addProperty("LEAVE_END_TIME", req.str("LEAVE_END_TIME"));
        leave.addProperty("END_TYPE", req.str("END_TYPE"));
        leave.addProperty("LEAVE_DAY", req.str("LEAVE_DAY"));
        leave.addProperty("LEAVE_TIME", now());
        return leave;
    }

    private static JsonObject withChild(JsonObject leave, JsonObject child) {
        JsonObject copy = leave.deepCopy();
        copy.addProperty("USER_NICKNAME", Store.str(child, "USER_NICKNAME"));
        return copy;
    }

    private static void newestFirst(List<JsonObject> leaves) {
        leaves.sort((a, b) -> {
            int byTime = Store.str(b, "LEAVE_TIME").compareTo(Store.str(a, "LEAVE_TIME"));
            return byTime != 0 ? byTime : Long.compare(id(b), id(a));
        });
    }

    private static long id(JsonObject leave) {
        try {
            return Long.parseLong(Store.str(leave, "LEAVE_ID"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** count days from first, as the leave pickers read them: TIME "yyyy.MM.dd", WEEK "周一". */
    private static JsonArray days(LocalDate first, int count) {
        JsonArray days = new JsonArray();
        for (int i = 0; i < count; i++) {
            LocalDate d = first.plusDays(i);
            JsonObject day = new JsonObject();
            day.addProperty("TIME", d.format(PICKER_DATE));
            day.addProperty("WEEK", week(d));
            days.add(day);
        }
        return days;
    }

    private static LocalDate recordDay(JsonObject record) {
        String day = Store.str(record, "DAY");
        if (!day.isEmpty()) {
            return LocalDate.parse(day);
        }
        return LocalDate.now().minusDays(Long.parseLong(Store.str(record, "DAYS_AGO")));
    }

    /** "yyyy-MM-dd" or "yyyy.MM.dd"; null when neither. */
    private static LocalDate parseDay(String day) {
        try {
            return LocalDate.parse(day.replace('.', '-'));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String week(LocalDate day) {
        return WEEKS[day.getDayOfWeek().getValue() - 1];
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
