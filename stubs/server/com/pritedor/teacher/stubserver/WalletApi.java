package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The wallet: User/moneyList (balance and trades), User/encash (withdraw), Login/payPassword (set
 * the pay password with an SMS code), Money/checkPassword (pay an order from the wallet) and
 * TeacherPay/teacherStartPay (an order paid with Alipay or WeChat: a top-up, a paid video).
 * <p>
 * The balance is the user's USER_MONEY; pay passwords are kept in the object "payPasswords"
 * (USER_ID -> password), trades in "trades" (newest last), TeacherPay orders in "payOrders"
 * (STATUS "1" unpaid, "2" paid); the shop's orders are ShopApi's "orders" (ORDER_STATUS "1"
 * unpaid, "3" paid). Award/teacherAddOrder places a phone top-up, paid at once with coins and the
 * wallet. Alipay and WeChat are not reachable, so their orders stay unpaid and a top-up leaves the
 * balance as it was.
 */
final class WalletApi {

    /** The shop's orders (ShopApi): list, status ("1" unpaid, "3" paid), money to pay, title. */
    private static final String SHOP_ORDERS = "orders";
    private static final String SHOP_ORDER_STATUS = "ORDER_STATUS";
    private static final String SHOP_ORDER_MONEY = "ORDER_MONEY";
    private static final String SHOP_ORDER_TITLE = "PRODUCT_NAME";

    private WalletApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("User/moneyList", WalletApi::moneyList);
        routes.put("User/encash", WalletApi::encash);
        routes.put("Login/payPassword", WalletApi::payPassword);
        routes.put("Money/checkPassword", WalletApi::checkPassword);
        routes.put("TeacherPay/teacherStartPay", WalletApi::startPay);
        routes.put("Award/teacherAddOrder", WalletApi::teacherAddOrder);
    }

    /**
     * USER_ID, PAGE, ROWS -> MyWalletBean rows, newest first, each with USER_MONEY and
     * PAY_PASSWORD ("1" when set); with no trades page 1 is one row of just those two.
     */
    private static Object moneyList(Request req) {
        JsonObject user = user(req);
        List<JsonObject> trades = req.store.where("trades", "USER_ID", req.str("USER_ID"));
        trades.sort((a, b) -> Long.compare(id(b), id(a)));
        JsonArray page = new JsonArray();
        for (var e : Store.page(trades, req.str("PAGE"), req.str("ROWS"))) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            balance(req, user, row);
            page.add(row);
        }
        if (trades.isEmpty() && req.num("PAGE", 1) <= 1) {
            JsonObject row = new JsonObject();
            balance(req, user, row);
            page.add(row);
        }
        return page;
    }

    /** USER_ID, MONEY, METHOD (1 Alipay, 2 WeChat), ACCOUNT, PAY_PASSWORD -> the balance drops. */
    private static Object encash(Request req) {
        JsonObject user = user(req);
        checkPayPassword(req);
        double money = amount(req.str("MONEY"));
        if (money <= 0) {
            throw Reply.fail("请输入提现金额");
        }
        pay(req, user, money);
        String to = "1".equals(req.str("METHOD")) ? "支付宝" : "微信";
        addTrade(req, "提现到" + to, "2", money, to + "账号：" + req.str("ACCOUNT"));
        return Reply.ok(null).msg("提现申请已提交");
    }

    /** USER_ID, USER_PHONE, CODE (from Login/getcode), PAY_PASSWORD, RE_PAY_PASSWORD. */
    private static Object payPassword(Request req) {
        user(req);
        String code = Store.str(req.store.object("codes"), req.str("USER_PHONE"));
        if (code.isEmpty() || !code.equals(req.str("CODE"))) {
            throw Reply.fail("验证码错误");
        }
        String pwd = req.str("PAY_PASSWORD");
        if (!pwd.matches("\\d{6}")) {
            throw Reply.fail("支付密码为6位数字");
        }
        if (!pwd.equals(req.str("RE_PAY_PASSWORD"))) {
            throw Reply.fail("两次输入的密码不一致");
        }
        req.store.object("payPasswords").addProperty(req.str("USER_ID"), pwd);
        return Reply.ok(null).msg("支付密码设置成功");
    }

    /**
     * USER_ID, PAY_PASSWORD, ORDER_NO, TYPE (1 a shop order, 3 a TeacherPay order): with the right
     * password the unpaid order is paid from the wallet.
     */
    private static Object checkPassword(Request req) {
        JsonObject user = user(req);
        checkPayPassword(req);
        JsonObject order = "3".equals(req.str("TYPE"))
                ? req.store.find("payOrders", "ORDER_NO", req.str("ORDER_NO"))
                : req.store.find(SHOP_ORDERS, "ORDER_NO", req.str("ORDER_NO"));
        if (order == null || !req.str("USER_ID").equals(Store.str(order, "USER_ID"))) {
            throw Reply.fail("订单不存在");
        }
        if ("3".equals(req.str("TYPE"))) {
            if (!"1".equals(Store.str(order, "STATUS"))) {
                throw Reply.fail("订单已支付");
            }
            double money = amount(Store.str(order, "MONEY"));
            pay(req, user, money);
            order.addProperty("STATUS", "2");
            addTrade(req, Store.str(order, "TITLE"), "2", money, "订单号：" + Store.str(order, "ORDER_NO"));
        } else {
            if (!"1".equals(Store.str(order, SHOP_ORDER_STATUS))) {
                throw Reply.fail("订单已支付");
            }
            double money = amount(Store.str(order, SHOP_ORDER_MONEY));
            pay(req, user, money);
            order.addProperty(SHOP_ORDER_STATUS, "3");
            addTrade(req, Store.str(order, SHOP_ORDER_TITLE), "2", money, "订单号：" + req.str("ORDER_NO"));
        }
        return Reply.ok(null).msg("支付成功");
    }

    /**
     * USER_ID, MONEY, TYPE (5 a paid video with FIND_ID, 6 a top-up), METHOD (1 Alipay, 2 WeChat,
     * 3 the wallet), TITLE, REMARKS -> ShopBackInfoBean / ShopBackInfoBean1 of an unpaid order.
     */
    private static Object startPay(Request req) {
        user(req);
        double money = amount(req.str("MONEY"));
        if (money <= 0) {
            throw Reply.fail("金额错误");
        }
        String id = req.store.nextId("payOrders", "ORDER_ID");
        String orderNo = "TP" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + id;
        JsonObject order = new JsonObject();
        order.addProperty("ORDER_ID", id);
        order.addProperty("ORDER_NO", orderNo);
        order.addProperty("ORDER_TIME", now());
        order.addProperty("USER_ID", req.str("USER_ID"));
        order.addProperty("MONEY", money(money));
        order.addProperty("TYPE", req.str("TYPE"));
        order.addProperty("METHOD", req.str("METHOD"));
        order.addProperty("TITLE", req.str("TITLE"));
        order.addProperty("REMARKS", req.str("REMARKS"));
        order.addProperty("FIND_ID", req.str("FIND_ID"));
        order.addProperty("STATUS", "1");
        req.store.list("payOrders").add(order);

        JsonObject data = new JsonObject();
        data.addProperty("ORDER_ID", id);
        data.addProperty("ORDER_NO", orderNo);
        data.addProperty("ORDER_TIME", Store.str(order, "ORDER_TIME"));
        data.addProperty("SIGN_CONTENT", "out_trade_no=" + orderNo + "&total_amount=" + money(money)
                + "&subject=" + req.str("TITLE"));
        data.addProperty("appid", "stub-appid");
        data.addProperty("partnerid", "stub-partner");
        data.addProperty("prepayid", "prepay-" + orderNo);
        data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", "stub-sign");
        return data;
    }

    /**
     * A phone top-up: USER_ID, PRODUCT_ID, PRODUCT_NUM, PHONE (the number topped up), CODE (sent to
     * the account's phone by Login/getcode), PAY_METHOD "3", PRODUCT_MONEY (from the wallet),
     * PRODUCT_INTEGRAL (coins, each hundred worth the product's PERCENT yuan), IS_CHANGE. Coins and
     * money must cover the price; both are taken and the order is placed paid (ShopBackInfoBean).
     */
    private static Object teacherAddOrder(Request req) {
        JsonObject user = user(req);
        JsonObject product = req.store.find("goods", "PRODUCT_ID", req.str("PRODUCT_ID"));
        if (product == null) {
            throw Reply.fail("商品不存在");
        }
        String code = Store.str(req.store.object("codes"), Store.str(user, "USER_PHONE"));
        if (code.isEmpty() || !code.equals(req.str("CODE"))) {
            throw Reply.fail("验证码错误");
        }
        if (!req.str("PHONE").matches("1[3-9]\\d{9}")) {
            throw Reply.fail("请输入正确充值手机号码");
        }
        int coins = req.num("PRODUCT_INTEGRAL", 0);
        int userCoins = (int) amount(Store.str(user, "USER_INTEGRAL_NUM"));
        if (coins < 0 || coins > userCoins || coins > amount(Store.str(product, "PRODUCT_MAX_INTEGRAL"))) {
            throw Reply.fail("习惯币不足");
        }
        String percent = Store.str(product, "PERCENT").isEmpty() ? "1" : Store.str(product, "PERCENT");
        double money = amount(req.str("PRODUCT_MONEY"));
        double price = amount(Store.str(product, "PRODUCT_MONEY"));
        if (money < 0 || money + coins / 100.0 * amount(percent) < price - 1e-9) {
            throw Reply.fail("支付金额不足");
        }
        if (money > 0) {
            pay(req, user, money);
        }
        user.addProperty("USER_INTEGRAL_NUM", String.valueOf(userCoins - coins));

        String id = req.store.nextId("orders", "ORDER_ID");
        JsonObject order = new JsonObject();
        order.addProperty("ORDER_ID", id);
        order.addProperty("ORDER_NO", "SO" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + id);
        order.addProperty("ORDER_TIME", now());
        order.addProperty("SHOW_TIME", Store.str(order, "ORDER_TIME"));
        order.addProperty("USER_ID", req.str("USER_ID"));
        for (String key : new String[]{"PRODUCT_ID", "PRODUCT_NAME", "PRODUCT_PIC", "PRODUCT_MONEY", "EXPRESS_MONEY"}) {
            order.addProperty(key, Store.str(product, key));
        }
        order.addProperty("ORDER_GOOD_NUM", "1");
        order.addProperty("ORDER_INTEGRAL", String.valueOf(coins));
        order.addProperty("ORDER_MONEY", money(money));
        order.addProperty("ORDER_PAY_TYPE", req.str("PAY_METHOD"));
        order.addProperty("ORDER_STATUS", "3");
        order.addProperty("USER_NAME", Store.str(user, "USER_REALNAME"));
        order.addProperty("USER_PHONE", req.str("PHONE"));
        order.addProperty("AREA_ID", "");
        order.addProperty("USER_ADDRESS_DETAIL", "");
        order.addProperty("USER_ADDRESS", "话费充值 " + req.str("PHONE"));
        order.addProperty("ORDER_EXPRESS_NAME", "");
        order.addProperty("ORDER_EXPRESS_NO", "");
        req.store.list("orders").add(order);
        if (money > 0) {
            addTrade(req, "话费充值 " + req.str("PHONE"), "2", money, "订单号：" + Store.str(order, "ORDER_NO"));
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"ORDER_ID", "ORDER_NO", "ORDER_TIME"}) {
            data.addProperty(key, Store.str(order, key));
        }
        return Reply.ok(data).msg("下单成功");
    }

    // --- shared with other modules ---

    /** Takes money from the user's balance, or fails with 余额不足. */
    static void pay(Request req, JsonObject user, double money) {
        double balance = amount(Store.str(user, "USER_MONEY"));
        if (money > balance + 1e-9) {
            throw Reply.fail("余额不足");
        }
        user.addProperty("USER_MONEY", money(balance - money));
    }

    /** A trade of the requesting user; type "1" money in, "2" money out. */
    static void addTrade(Request req, String title, String type, double money, String remarks) {
        JsonObject trade = new JsonObject();
        trade.addProperty("TRADE_ID", req.store.nextId("trades", "TRADE_ID"));
        trade.addProperty("USER_ID", req.str("USER_ID"));
        trade.addProperty("TRADE_TITLE", title);
        trade.addProperty("TRADE_TYPE", type);
        trade.addProperty("TRADE_MONEY", money(money));
        trade.addProperty("TRADE_TIME", now());
        trade.addProperty("TRADE_REMARKS", remarks);
        req.store.list("trades").add(trade);
    }

    /** Fails unless PAY_PASSWORD is the user's pay password. */
    static void checkPayPassword(Request req) {
        String pwd = Store.str(req.store.object("payPasswords"), req.str("USER_ID"));
        if (pwd.isEmpty()) {
            throw Reply.fail("您还没有设置支付密码");
        }
        if (!pwd.equals(req.str("PAY_PASSWORD"))) {
            throw Reply.fail("支付密码错误");
        }
    }

    private static JsonObject user(Request req) {
        JsonObject user = req.store.find("users", "USER_ID", req.str("USER_ID"));
        if (user == null) {
            throw Reply.fail("请先登录");
        }
        return user;
    }

    private static void balance(Request req, JsonObject user, JsonObject row) {
        row.addProperty("USER_MONEY", money(amount(Store.str(user, "USER_MONEY"))));
        boolean set = !Store.str(req.store.object("payPasswords"), req.str("USER_ID")).isEmpty();
        row.addProperty("PAY_PASSWORD", set ? "1" : "0");
    }

    static double amount(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double m) {
        return String.format(Locale.US, "%.2f", m);
    }

    private static long id(JsonObject trade) {
        try {
            return Long.parseLong(Store.str(trade, "TRADE_ID"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
