package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A class's attendance (the Work module, beside LeaveApi's leave and time card): Work/attendIndex
 * (a day's counts and the children without a punch), Work/teacherLookWorks (a day, a row per
 * child) and Work/addSupplement (a teacher's make-up punch for some children, with a photo).
 * <p>
 * Children's punches are kept in "attendance": {WORK_ID, USER_ID, CLASS_ID, WORK_TIME
 * "yyyy-MM-dd HH:mm:ss", WORK_TYPE "1" card / "2" make-up, WORK_PHOTO, TEACHER_ID}. Seed punches
 * carry DAYS_AGO and CLOCK instead of WORK_TIME, so that the last 7 days always have some; settle
 * dates them from today. A child is on leave on a day that an approved note of "leaves" (LEAVE_STATUS
 * "2") covers; pending notes ("1") make the centre's badge.
 */
final class WorkApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter PICKER_DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private WorkApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Work/attendIndex", WorkApi::attendIndex);
        routes.put("Work/teacherLookWorks", WorkApi::teacherLookWorks);
        routes.put("Work/addSupplement", WorkApi::addSupplement);
    }

    /**
     * USER_ID, TIME ("yyyy-MM-dd", today when empty), CLASS_ID -> KaoqinCenterBean: DATE_LIST (today
     * and the 6 days before, "yyyy.MM.dd 星期X"), LEAVE_RECORD (pending notes of the class),
     * TOTAL_NUM, ATTEND_NUM, MISS_NUM (children without a punch), ATTEND_PRO (percent, rounded),
     * MISS_LIST (without a punch and not on leave) and LEAVE_LIST (without a punch, on leave).
     */
    private static Object attendIndex(Request req) {
        String classId = classId(req);
        String day = day(req);
        LocalDate today = LocalDate.now();
        JsonArray dates = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = today.minusDays(i);
            dates.add(d.format(PICKER_DAY) + " " + d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
        }
        int pending = req.store.where("leaves", l -> classId.equals(Store.str(l, "CLASS_ID"))
                && "1".equals(Store.str(l, "LEAVE_STATUS"))).size();

        List<JsonObject> children = children(req.store, classId);
        JsonArray miss = new JsonArray();
        JsonArray leave = new JsonArray();
        int attend = 0;
        for (JsonObject child : children) {
            String id = Store.str(child, "USER_ID");
            if (firstPunch(req.store, id, day) != null) {
                attend++;
            } else if (onLeave(req.store, id, day)) {
                leave.add(idAndName(child));
            } else {
                miss.add(idAndName(child));
            }
        }
        JsonObject data = new JsonObject();
        data.add("DATE_LIST", dates);
        data.addProperty("LEAVE_RECORD", String.valueOf(pending));
        data.addProperty("TOTAL_NUM", String.valueOf(children.size()));
        data.addProperty("ATTEND_NUM", String.valueOf(attend));
        data.addProperty("MISS_NUM", String.valueOf(children.size() - attend));
        data.addProperty("ATTEND_PRO", children.isEmpty() ? "0" : String.valueOf(Math.round(attend * 100f / children.size())));
        data.add("MISS_LIST", miss);
        data.add("LEAVE_LIST", leave);
        return data;
    }

    /**
     * USER_ID, TIME ("yyyy-MM-dd"), CLASS_ID, PAGE, ROWS -> [KaoqinRecordBean]: the class's children
     * by id, each with WORK_STATUS "1" (punched; WORK_TIME "HH:mm" of the first punch), "2" (on
     * leave) or "0" (missing).
     */
    private static Object teacherLookWorks(Request req) {
        String classId = classId(req);
        String day = day(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject child : children(req.store, classId)) {
            String id = Store.str(child, "USER_ID");
            JsonObject punch = firstPunch(req.store, id, day);
            JsonObject row = idAndName(child);
            row.addProperty("USER_HEADPHOTO", Store.str(child, "USER_HEADPHOTO"));
            row.addProperty("WORK_TIME", punch == null ? "" : Store.str(punch, "WORK_TIME").substring(11, 16));
            row.addProperty("WORK_STATUS", punch != null ? "1" : onLeave(req.store, id, day) ? "2" : "0");
            rows.add(row);
        }
        return Store.page(rows, req.str("PAGE"), req.str("ROWS"));
    }

    /**
     * Multipart: USER_ID (the teacher), TIME ("yyyy-MM-dd HH:mm:ss"), IDS (children, comma-separated),
     * IMG (the photo) -> null; a make-up punch (WORK_TYPE "2") for each child.
     */
    private static Object addSupplement(Request req) {
        settle(req.store);
        String[] ids = req.str("IDS").isEmpty() ? new String[0] : req.str("IDS").split(",");
        if (ids.length == 0) {
            throw Reply.fail("请选择学生");
        }
        if (!req.str("TIME").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
            throw Reply.fail("请选择接送时间");
        }
        Request.Upload photo = req.files.get("IMG");
        if (photo == null) {
            throw Reply.fail("请上传拍照记录");
        }
        List<JsonObject> children = new ArrayList<>();
        for (String id : ids) {
            JsonObject child = req.store.find("users", "USER_ID", id.trim());
            if (child == null || !"1".equals(Store.str(child, "USER_TYPE"))) {
                throw Reply.fail("学生不存在");
            }
            children.add(child);
        }
        String url = req.store.keepFile(photo);
        for (JsonObject child : children) {
            JsonObject punch = new JsonObject();
            punch.addProperty("WORK_ID", req.store.nextId("attendance", "WORK_ID"));
            punch.addProperty("USER_ID", Store.str(child, "USER_ID"));
            punch.addProperty("CLASS_ID", Store.str(child, "CLASS_ID"));
            punch.addProperty("WORK_TIME", req.str("TIME"));
            punch.addProperty("WORK_TYPE", "2");
            punch.addProperty("WORK_PHOTO", url);
            punch.addProperty("TEACHER_ID", req.str("USER_ID"));
            req.store.list("attendance").add(punch);
        }
        return Reply.ok(null).msg("补打卡成功");
    }

    /**
     * Dates the seed punches: an entry with DAYS_AGO and CLOCK gets WORK_TIME (today minus DAYS_AGO,
     * at CLOCK) in their place.
     */
    static void settle(Store store) {
        for (JsonElement e : store.list("attendance")) {
            JsonObject punch = e.getAsJsonObject();
            if (punch.has("DAYS_AGO")) {
                LocalDate day = LocalDate.now().minusDays(Long.parseLong(Store.str(punch, "DAYS_AGO")));
                punch.addProperty("WORK_TIME", day.format(DAY) + " " + Store.str(punch, "CLOCK"));
                punch.remove("DAYS_AGO");
                punch.remove("CLOCK");
            }
        }
    }

    private static String classId(Request req) {
        if (req.str("CLASS_ID").isEmpty()) {
            throw Reply.fail("请先选择班级");
        }
        return req.str("CLASS_ID");
    }

    /** The TIME asked for as "yyyy-MM-dd", today when empty; settles the seed punches first. */
    private static String day(Request req) {
        settle(req.store);
        return req.str("TIME").isEmpty() ? LocalDate.now().format(DAY) : req.str("TIME").substring(0, 10);
    }

    /** The class's children, by id. */
    private static List<JsonObject> children(Store store, String classId) {
        List<JsonObject> children = store.where("users", u -> "1".equals(Store.str(u, "USER_TYPE"))
                && classId.equals(Store.str(u, "CLASS_ID")));
        children.sort(Comparator.comparingLong(u -> Long.parseLong(Store.str(u, "USER_ID"))));
        return children;
    }

    /** The child's earliest punch of the day, or null. */
    private static JsonObject firstPunch(Store store, String userId, String day) {
        JsonObject first = null;
        for (JsonObject punch : store.where("attendance", "USER_ID", userId)) {
            String time = Store.str(punch, "WORK_TIME");
            if (time.startsWith(day) && (first == null || time.compareTo(Store.str(first, "WORK_TIME")) < 0)) {
                first = punch;
            }
        }
        return first;
    }

    private static boolean onLeave(Store store, String userId, String day) {
        return !store.where("leaves", l -> userId.equals(Store.str(l, "USER_ID"))
                && "2".equals(Store.str(l, "LEAVE_STATUS"))
                && Store.str(l, "LEAVE_START_TIME").compareTo(day) <= 0
                && Store.str(l, "LEAVE_END_TIME").compareTo(day) >= 0).isEmpty();
    }

    private static JsonObject idAndName(JsonObject child) {
        JsonObject o = new JsonObject();
        o.addProperty("USER_ID", Store.str(child, "USER_ID"));
        o.addProperty("USER_NICKNAME", Store.str(child, "USER_NICKNAME"));
        return o;
    }
}
