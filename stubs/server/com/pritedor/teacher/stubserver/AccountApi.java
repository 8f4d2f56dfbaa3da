package com.pritedor.teacher.stubserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

/**
 * Log-in and password recovery: Manage/login, Login/getcode, Login/forgetPassword. The codes
 * issued by getcode are kept in the store's "codes" object (phone -> last code).
 */
final class AccountApi {

    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Manage/login", AccountApi::login);
        routes.put("Login/getcode", AccountApi::getCode);
        routes.put("Login/forgetPassword", AccountApi::forgetPassword);
    }

    /** USER_PHONE, USER_PASSWORD -> LoginResponseBean {USER, ADDRESS}. */
    private static Object login(Request req) {
        JsonObject user = userByPhone(req.store, req.str("USER_PHONE"));
        if (user == null) {
            throw Reply.fail("账号不存在");
        }
        if (!Store.str(user, "USER_PASSWORD").equals(req.str("USER_PASSWORD"))) {
            throw Reply.fail("密码错误");
        }
        JsonObject data = new JsonObject();
        data.add("USER", Store.publicUser(user));
        data.add("ADDRESS", JsonNull.INSTANCE);
        return data;
    }

    /** USER_PHONE, TYPE ("6": password recovery, the phone must be registered) -> the code. */
    private static Object getCode(Request req) {
        String phone = req.str("USER_PHONE");
        if ("6".equals(req.str("TYPE")) && userByPhone(req.store, phone) == null) {
            throw Reply.fail("该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        req.store.object("codes").addProperty(phone, code);
        return Reply.ok(code).msg("验证码已发送");
    }

    /** USER_PHONE, USER_PASSWORD, USER_REPASSWORD, CODE -> {USER}. */
    private static Object forgetPassword(Request req) {
        String phone = req.str("USER_PHONE");
        JsonObject user = userByPhone(req.store, phone);
        if (user == null) {
            throw Reply.fail("该手机号未注册");
        }
        String code = Store.str(req.store.object("codes"), phone);
        if (code.isEmpty() || !code.equals(req.str("CODE"))) {
            throw Reply.fail("验证码错误");
        }
        if (!req.str("USER_PASSWORD").equals(req.str("USER_REPASSWORD"))) {
            throw Reply.fail("两次密码输入不一致");
        }
        user.addProperty("USER_PASSWORD", req.str("USER_PASSWORD"));
        JsonObject data = new JsonObject();
        data.add("USER", Store.publicUser(user));
        return Reply.ok(data).msg("密码修改成功");
    }

    static JsonObject userByPhone(Store store, String phone) {
        return phone.isEmpty() ? null : store.find("users", "USER_PHONE", phone);
    }
}
