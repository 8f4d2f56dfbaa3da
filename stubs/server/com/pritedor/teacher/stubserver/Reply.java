package com.pritedor.teacher.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The app's reply envelope (bean.BaseEntity): {"code":"1","msg":...,"data":...,"integral":""}.
 * A handler returns a Reply, or just the data (wrapped by ok), or throws fail(msg) for code "0".
 */
public class Reply {

    /** Thrown by a handler to answer code "0" with a message for the user. */
    public static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private String code = "1";
    private String msg = "成功";
    private String integral = "";
    private final Object data;

    private Reply(Object data) {
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(data);
    }

    public static Fail fail(String msg) {
        return new Fail(msg);
    }

    public Reply msg(String msg) {
        this.msg = msg;
        return this;
    }

    /** Points earned by the request; a non-empty value makes the app show its points pop-up. */
    public Reply integral(String integral) {
        this.integral = integral;
        return this;
    }

    static Reply failure(String msg) {
        Reply r = new Reply(null);
        r.code = "0";
        r.msg = msg;
        return r;
    }

    JsonObject toJson(Gson gson) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", gson.toJsonTree(data));
        o.addProperty("integral", integral);
        return o;
    }
}
