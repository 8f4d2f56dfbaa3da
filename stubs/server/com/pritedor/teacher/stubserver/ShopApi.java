package com.pritedor.teacher.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The shop: Award/goodsIndex and goodsDesc (products, in "goods"), Award/addOrder and
 * TeacherPay/addOrder (a new unpaid order; the coins it uses are taken from the user's
 * USER_INTEGRAL_NUM at once), Award/orderList, orderDesc, confirmOrder, deleteOrder (in "orders"),
 * and the delivery addresses Login/addressList, addressCreate, addressEdit, addressChange,
 * addressDel (in "addresses").
 * <p>
 * ORDER_STATUS: "1" unpaid, "3" paid and waiting for shipping, "6" shipped, "7" received. Orders
 * are paid from the wallet by WalletApi's Money/checkPassword; Alipay and WeChat can't be reached,
 * so their orders stay unpaid. A product may use up to PRODUCT_MAX_INTEGRAL coins an item, each
 * hundred worth PERCENT yuan ("1" when the product has none).
 */
final class ShopApi {

    private ShopApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("Award/goodsIndex", ShopApi::goodsIndex);
        routes.put("Award/goodsDesc", ShopApi::goodsDesc);
        routes.put("Award/addOrder", ShopApi::addOrder);
        routes.put("TeacherPay/addOrder", ShopApi::addOrderWechat);
        routes.put("Award/orderList", ShopApi::orderList);
        routes.put("Award/orderDesc", ShopApi::orderDesc);
        routes.put("Award/confirmOrder", ShopApi::confirmOrder);
        routes.put("Award/deleteOrder", ShopApi::deleteOrder);
        routes.put("Login/addressList", ShopApi::addressList);
        routes.put("Login/addressCreate", ShopApi::addressCreate);
        routes.put("Login/addressEdit", ShopApi::addressEdit);
        routes.put("Login/addressChange", ShopApi::addressChange);
        routes.put("Login/addressDel", ShopApi::addressDel);
    }

    /** PAGE, ROWS -> ShopBean rows in the order of the store. */
    private static Object goodsIndex(Request req) {
        return Store.page(req.store.where("goods", o -> true), req.str("PAGE"), req.str("ROWS"));
    }

    /**
     * PRODUCT_ID (USER_ID) -> ShopDescBean: the product with its pictures as a list and the coins
     * it may use (no more than a user holds); for a user also the coins, balance and default
     * address.
     */
    private static Object goodsDesc(Request req) {
        JsonObject product = product(req);
        JsonObject data = product.deepCopy();
        JsonArray pics = new JsonArray();
        pics.add(Store.str(product, "PRODUCT_PIC"));
        data.add("PRODUCT_PIC", pics);
        data.addProperty("PERCENT", percent(product));
        JsonObject user = req.store.find("users", "USER_ID", req.str("USER_ID"));
        double coins = num(product, "PRODUCT_MAX_INTEGRAL");
        if (user != null) {
            coins = Math.min(coins, num(user, "USER_INTEGRAL_NUM"));
            data.addProperty("USER_TOTAL_INTEGRAL", Store.str(user, "USER_INTEGRAL_NUM"));
            data.addProperty("USER_MONEY", Store.str(user, "USER_MONEY"));
            for (JsonObject address : addresses(req)) {
                if ("1".equals(Store.str(address, "IS_DEFAULT"))) {
                    for (String key : new String[]{"USER_ADDRESS_ID", "PROVINCE", "CITY", "AREA", "AREA_ID", "USER_NAME", "USER_PHONE", "USER_ADDRESS_DETAIL"}) {
                        data.addProperty(key, Store.str(address, key));
                    }
                }
            }
        }
        data.addProperty("CHANGE_INTEGRAL", String.valueOf((int) coins));
        data.addProperty("CHANGE_MONEY", WalletApi.money(coins / 100 * WalletApi.amount(percent(product))));
        return data;
    }

    /** The order of OrderSubmitActivity -> ShopBackInfoBean (with an Alipay order string). */
    private static Object addOrder(Request req) {
        JsonObject order = newOrder(req);
        JsonObject data = backInfo(order);
        data.addProperty("SIGN_CONTENT", "out_trade_no=" + Store.str(order, "ORDER_NO") + "&total_amount="
                + Store.str(order, "ORDER_MONEY") + "&subject=" + Store.str(order, "PRODUCT_NAME"));
        return data;
    }

    /** The same order paid with WeChat -> ShopBackInfoBean1 (with the WeChat pay request). */
    private static Object addOrderWechat(Request req) {
        JsonObject order = newOrder(req);
        JsonObject data = backInfo(order);
        data.addProperty("appid", "stub-appid");
        data.addProperty("partnerid", "stub-partner");
        data.addProperty("prepayid", "prepay-" + Store.str(order, "ORDER_NO"));
        data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", "stub-sign");
        return data;
    }

    /**
     * PRODUCT_ID, USER_ID, PRODUCT_NUM, PRODUCT_INTEGRAL (coins used), AREA_ID, USER_NAME,
     * USER_PHONE, USER_ADDRESS_DETAIL, PAY_METHOD (1 Alipay, 2 WeChat, 3 wallet): an unpaid order
     * whose money is price × number + postage − the coins' worth.
     */
    private static JsonObject newOrder(Request req) {
        JsonObject user = user(req);
        JsonObject product = product(req);
        int number = req.num("PRODUCT_NUM", 0);
        if (number < 1) {
            throw Reply.fail("至少需要购买一件哦");
        }
        if (req.str("USER_NAME").isEmpty() || req.str("AREA_ID").isEmpty()) {
            throw Reply.fail("请选择收货地址");
        }
        int coins = req.num("PRODUCT_INTEGRAL", 0);
        int userCoins = (int) num(user, "USER_INTEGRAL_NUM");
        if (coins < 0 || coins > userCoins || coins > number * num(product, "PRODUCT_MAX_INTEGRAL")) {
            throw Reply.fail("习惯币不足");
        }
        double money = num(product, "PRODUCT_MONEY") * number + num(product, "EXPRESS_MONEY")
                - coins / 100 * WalletApi.amount(percent(product));
        user.addProperty("USER_INTEGRAL_NUM", String.valueOf(userCoins - coins));

        String id = req.store.nextId("orders", "ORDER_ID");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        JsonObject order = new JsonObject();
        order.addProperty("ORDER_ID", id);
        order.addProperty("ORDER_NO", "SO" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + id);
        order.addProperty("ORDER_TIME", now);
        order.addProperty("SHOW_TIME", now);
        order.addProperty("USER_ID", req.str("USER_ID"));
        for (String key : new String[]{"PRODUCT_ID", "PRODUCT_NAME", "PRODUCT_PIC", "PRODUCT_MONEY", "EXPRESS_MONEY"}) {
            order.addProperty(key, Store.str(product, key));
        }
        order.addProperty("ORDER_GOOD_NUM", String.valueOf(number));
        order.addProperty("ORDER_INTEGRAL", String.valueOf(coins));
        order.addProperty("ORDER_MONEY", WalletApi.money(money));
        order.addProperty("ORDER_PAY_TYPE", req.str("PAY_METHOD"));
        order.addProperty("ORDER_STATUS", "1");
        order.addProperty("USER_NAME", req.str("USER_NAME"));
        order.addProperty("USER_PHONE", req.str("USER_PHONE"));
        order.addProperty("AREA_ID", req.str("AREA_ID"));
        order.addProperty("USER_ADDRESS_DETAIL", req.str("USER_ADDRESS_DETAIL"));
        String area = "";
        for (JsonObject address : addresses(req)) {
            if (req.str("AREA_ID").equals(Store.str(address, "AREA_ID"))) {
                area = Store.str(address, "PROVINCE") + Store.str(address, "CITY") + Store.str(address, "AREA");
            }
        }
        order.addProperty("USER_ADDRESS", area + req.str("USER_ADDRESS_DETAIL"));
        order.addProperty("ORDER_EXPRESS_NAME", "");
        order.addProperty("ORDER_EXPRESS_NO", "");
        req.store.list("orders").add(order);
        return order;
    }

    private static JsonObject backInfo(JsonObject order) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"ORDER_ID", "ORDER_NO", "ORDER_TIME"}) {
            data.addProperty(key, Store.str(order, key));
        }
        return data;
    }

    /** USER_ID, PAGE, ROWS -> the user's orders (OrderInfo), newest first. */
    private static Object orderList(Request req) {
        List<JsonObject> orders = req.store.where("orders", "USER_ID", req.str("USER_ID"));
        orders.sort((a, b) -> Double.compare(num(b, "ORDER_ID"), num(a, "ORDER_ID")));
        return Store.page(orders, req.str("PAGE"), req.str("ROWS"));
    }

    /** USER_ID, ORDER_ID -> OrderInfoDetailBean. */
    private static Object orderDesc(Request req) {
        return order(req);
    }

    /** USER_ID, ORDER_ID: a shipped order is received. */
    private static Object confirmOrder(Request req) {
        JsonObject order = order(req);
        if (!"6".equals(Store.str(order, "ORDER_STATUS"))) {
            throw Reply.fail("订单尚未发货");
        }
        order.addProperty("ORDER_STATUS", "7");
        return Reply.ok(null).msg("已确认收货");
    }

    /** USER_ID, ORDER_ID: an unpaid or received order is deleted. */
    private static Object deleteOrder(Request req) {
        JsonObject order = order(req);
        String status = Store.str(order, "ORDER_STATUS");
        if (!"1".equals(status) && !"7".equals(status)) {
            throw Reply.fail("该订单不能删除");
        }
        req.store.list("orders").remove(order);
        return Reply.ok(null).msg("删除成功");
    }

    /** USER_ID -> the user's addresses (AddressInfoBean). */
    private static Object addressList(Request req) {
        user(req);
        return addresses(req);
    }

    /**
     * USER_ID, USER_NAME, USER_PHONE, PROVINCE_ID, CITY_ID, AREA_ID, PROVINCE, CITY, AREA,
     * USER_ADDRESS_DETAIL: a new address, the default when it is the user's first.
     */
    private static Object addressCreate(Request req) {
        user(req);
        JsonObject address = new JsonObject();
        address.addProperty("USER_ADDRESS_ID", req.store.nextId("addresses", "USER_ADDRESS_ID"));
        address.addProperty("USER_ID", req.str("USER_ID"));
        address.addProperty("IS_DEFAULT", addresses(req).isEmpty() ? "1" : "0");
        fill(req, address);
        req.store.list("addresses").add(address);
        return Reply.ok(null).msg("添加成功");
    }

    /** USER_ADDRESS_ID and the fields of addressCreate: the address changes. */
    private static Object addressEdit(Request req) {
        fill(req, address(req));
        return Reply.ok(null).msg("修改成功");
    }

    /** USER_ID, USER_ADDRESS_ID: the address becomes the default one. */
    private static Object addressChange(Request req) {
        JsonObject chosen = address(req);
        for (JsonObject address : addresses(req)) {
            address.addProperty("IS_DEFAULT", address == chosen ? "1" : "0");
        }
        return Reply.ok(null).msg("设置成功");
    }

    /** USER_ID, USER_ADDRESS_ID: the address is deleted; the first left becomes the default. */
    private static Object addressDel(Request req) {
        JsonObject address = address(req);
        req.store.list("addresses").remove(address);
        List<JsonObject> left = addresses(req);
        if ("1".equals(Store.str(address, "IS_DEFAULT")) && !left.isEmpty()) {
            left.get(0).addProperty("IS_DEFAULT", "1");
        }
        return Reply.ok(null).msg("删除成功");
    }

    private static void fill(Request req, JsonObject address) {
        if (req.str("USER_NAME").isEmpty() || req.str("USER_PHONE").isEmpty() || req.str("AREA_ID").isEmpty()
                || req.str("USER_ADDRESS_DETAIL").isEmpty()) {
            throw Reply.fail("请填写完整的收货信息");
        }
        for (String key : new String[]{"USER_NAME", "USER_PHONE", "PROVINCE_ID", "CITY_ID", "AREA_ID", "PROVINCE", "CITY", "AREA", "USER_ADDRESS_DETAIL"}) {
            address.addProperty(key, req.str(key));
        }
    }

    private static List<JsonObject> addresses(Request req) {
        return req.store.where("addresses", "USER_ID", req.str("USER_ID"));
    }

    private static JsonObject address(Request req) {
        for (JsonObject address : addresses(req)) {
            if (req.str("USER_ADDRESS_ID").equals(Store.str(address, "USER_ADDRESS_ID"))) {
                return address;
            }
        }
        throw Reply.fail("地址不存在");
    }

    private static JsonObject order(Request req) {
        JsonObject order = req.store.find("orders", "ORDER_ID", req.str("ORDER_ID"));
        if (order == null || !req.str("USER_ID").equals(Store.str(order, "USER_ID"))) {
            throw Reply.fail("订单不存在");
        }
        return order;
    }

    private static JsonObject product(Request req) {
        JsonObject product = req.store.find("goods", "PRODUCT_ID", req.str("PRODUCT_ID"));
        if (product == null) {
            throw Reply.fail("商品不存在");
        }
        return product;
    }

    private static JsonObject user(Request req) {
        JsonObject user = req.store.find("users", "USER_ID", req.str("USER_ID"));
        if (user == null) {
            throw Reply.fail("请先登录");
        }
        return user;
    }

    private static String percent(JsonObject product) {
        String percent = Store.str(product, "PERCENT");
        return percent.isEmpty() ? "1" : percent;
    }

    private static double num(JsonObject o, String key) {
        return WalletApi.amount(Store.str(o, key));
    }
}
