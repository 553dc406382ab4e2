/*
 * Part of the backend stand-in (see Backend.java): the cart, the delivery addresses, and placing orders, paid in
 * full from the cart or in instalments. A placed order goes into "orders", waiting for payment, with a trade in
 * "trades" that the cashier takes (as in Cashier: TradeNumber is the trade id the app hands on, Orders the order
 * numbers it pays); the stock of its items goes down and they leave the cart. A cart line is {UserId, ProductId,
 * Num, IsSelect}, its ProductId a product's or one of its items' (Items), which share the product's price and stock.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Orders {

    static final int COUNT_INVAID = 102, USER_ADDRESS_INVAID = 212, USER_MOBILE_INVAID = 213, USER_PERIOD_NOT_PERMIT = 215,
            USER_ADDRESS_NAME_INVAID = 217, USER_ADDRESS_NOT_EXSITS = 218, USER_BANK_CARD_NOT_EXIST = 220,
            USER_QUOTA_LACK = 221, FINANCING_AMOUNT_LESS = 410, PRODUCT_NOT_EXISTS = 500, PRODUCT_STOCK_LACK = 501,
            PRODUCT_PERIOD_NOT_EXSIT = 502;
    /** An order waits for payment; a trade pays orders (the wallet's trades recharge or repay). */
    static final int WAIT_PAY = 10;
    /** The least amount that an instalment order may finance. */
    static final double MIN_FINANCING = 50;
    /** A pick-up is ready at the shop this many days after the order. */
    static final int PICK_DAYS = 2;
    /** The app's time format, at +08:00. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    static void register(final Backend b) {
        // the cart: all of the user's lines, or the selected ones that go to the checkout
        b.on("list_cart_product", req -> Backend.reply(Backend.OK, "Data", cart(b, req.p("uid"), false)));
        b.on("list_trade_product", req -> Backend.reply(Backend.OK, "Data", cart(b, req.p("uid"), true)));
        b.on("update_cart_product", req -> {
            JsonObject line = line(b, req.p("uid"), req.p("proid"));
            if (line == null) {
                return Backend.reply(PRODUCT_NOT_EXISTS);
            }
            if (req.i("count") < 1 || req.i("count") > 99) {
                return Backend.reply(COUNT_INVAID);
            }
            line.addProperty("Num", req.i("count"));
            line.addProperty("IsSelect", Boolean.parseBoolean(req.p("isSelect")));
            return Backend.reply(Backend.OK);
        });
        b.on("delete_cart", req -> {
            JsonObject line = line(b, req.p("uid"), req.p("proid"));
            if (line == null) {
                return Backend.reply(PRODUCT_NOT_EXISTS);
            }
            b.data.getAsJsonArray("cart").remove(line);
            return Backend.reply(Backend.OK);
        });

        // delivery addresses
        b.on("list_address", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : addresses(b, req.p("uid"))) {
                list.add(a);
            }
            return Backend.reply(Backend.OK, "Data", list);
        });
        b.on("update_address", req -> {
            JsonObject in = req.json().getAsJsonObject();
            String id = Backend.str(in, "Id");
            String alias = Backend.str(in, "AddressName"), mobile = Backend.str(in, "Mobile"), detail = Backend.str(in, "Address");
            if (alias == null || alias.trim().isEmpty() || alias.length() > 10) {
                return Backend.reply(USER_ADDRESS_NAME_INVAID);
            }
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Backend.reply(USER_MOBILE_INVAID);
            }
            if (detail == null || detail.trim().isEmpty() || !in.has("District") || in.get("District").getAsInt() == 0) {
                return Backend.reply(USER_ADDRESS_INVAID);
            }
            JsonObject a = id == null || id.isEmpty() ? null : address(b, req.p("uid"), id);
            if (a == null && id != null && !id.isEmpty()) {
                return Backend.reply(USER_ADDRESS_NOT_EXSITS);
            }
            if (a == null) {
                a = new JsonObject();
                a.addProperty("Id", "A" + next(b.data.getAsJsonArray("addresses"), "Id"));
                a.addProperty("UserId", req.p("uid"));
                b.data.getAsJsonArray("addresses").add(a);
            }
            for (String k : new String[]{"Consignee", "Mobile", "AddressName", "Province", "ProvinceName", "City", "CityName",
                    "District", "DistrictName", "Address"}) {
                a.add(k, in.get(k));
            }
            if (in.has("IsDefault") && in.get("IsDefault").getAsBoolean()) {
                makeDefault(b, req.p("uid"), a);
            } else {
                a.addProperty("IsDefault", false);
            }
            return Backend.reply(Backend.OK);
        });
        b.on("update_default_address", req -> {
            JsonObject a = address(b, req.p("uid"), req.p("addid"));
            if (a == null) {
                return Backend.reply(USER_ADDRESS_NOT_EXSITS);
            }
            makeDefault(b, req.p("uid"), a);
            return Backend.reply(Backend.OK);
        });
        b.on("delete_address", req -> {
            JsonObject a = address(b, req.p("uid"), req.p("addid"));
            if (a == null) {
                return Backend.reply(USER_ADDRESS_NOT_EXSITS);
            }
            b.data.getAsJsonArray("addresses").remove(a);
            return Backend.reply(Backend.OK);
        });

        // a full-payment order from the cart: one order a shop, one trade for them all
        b.on("add_order", req -> {
            String uid = req.p("uid");
            JsonObject trade = new JsonParser().parse(req.p("tradeorder")).getAsJsonObject();
            JsonObject address = address(b, uid, Backend.str(trade, "AddressId"));
            if (address == null) {
                return Backend.reply(USER_ADDRESS_NOT_EXSITS, "Data", "");
            }
            for (JsonElement o : trade.getAsJsonArray("OrderInfoList")) {
                for (JsonElement p : o.getAsJsonObject().getAsJsonArray("ProductInfoList")) {
                    int code = check(b, Backend.str(p.getAsJsonObject(), "Id"), p.getAsJsonObject().get("Num").getAsInt());
                    if (code != Backend.OK) {
                        return Backend.reply(code, "Data", "");
                    }
                }
            }
            JsonArray orders = new JsonArray();
            double due = 0;
            for (JsonElement e : trade.getAsJsonArray("OrderInfoList")) {
                JsonObject info = e.getAsJsonObject();
                JsonArray products = new JsonArray();
                double amount = 0, shipping = 0;
                JsonObject shop = null;
                for (JsonElement p : info.getAsJsonArray("ProductInfoList")) {
                    String id = Backend.str(p.getAsJsonObject(), "Id");
                    int num = p.getAsJsonObject().get("Num").getAsInt();
                    JsonObject product = Catalogue.product(b, id);
                    shop = shop == null ? product : shop;
                    products.add(orderProduct(product, id, num));
                    amount += product.get("Price").getAsDouble() * num;
                    shipping = product.get("IsPick").getAsBoolean() ? 0 : Math.max(shipping, product.get("ShppingPrice").getAsDouble());
                    take(b, uid, id, num);
                }
                JsonObject order = order(b, uid, shop, address, products, Backend.str(info, "Remark"));
                order.addProperty("OrderAmount", amount);
                order.addProperty("ShippingPrice", shipping);
                order.addProperty("RealAmount", amount + shipping);
                invoice(order, trade, "IsHasInvoice");
                orders.add(order);
                due += amount + shipping;
            }
            return Backend.reply(Backend.OK, "Data", trade(b, uid, orders, due));
        });

        // the quote of an instalment purchase, and the order
        b.on("get_period_trade", req -> {
            JsonObject u = b.findUser(req.p("uid"));
            if (u == null || u.get("PeriodStatus").getAsInt() != 2) {
                return Backend.reply(USER_PERIOD_NOT_PERMIT);
            }
            if (Catalogue.product(b, req.p("pid")) == null) {
                return Backend.reply(PRODUCT_NOT_EXISTS);
            }
            JsonObject quote = quote(b, u, req.p("pid"), req.i("num"), req.i("pnum"));
            if (quote == null) {
                return Backend.reply(PRODUCT_PERIOD_NOT_EXSIT);
            }
            // the financing is lent to a bank card of the user's, as add_period_order needs
            return quote.getAsJsonArray("UserCardList").size() == 0 ? Backend.reply(USER_BANK_CARD_NOT_EXIST) : Backend.reply(Backend.OK, "Data", quote);
        });
        b.on("add_period_order", req -> {
            String uid = req.p("uid");
            JsonObject u = b.findUser(uid);
            JsonObject in = new JsonParser().parse(req.p("periodtrade")).getAsJsonObject();
            if (u == null || u.get("PeriodStatus").getAsInt() != 2) {
                return Backend.reply(USER_PERIOD_NOT_PERMIT, "Data", "");
            }
            String id = Backend.str(in, "ProductId");
            int num = in.get("ProductNum").getAsInt(), code = check(b, id, num);
            if (code != Backend.OK) {
                return Backend.reply(code, "Data", "");
            }
            JsonObject quote = quote(b, u, id, num, in.get("PeriodNum").getAsInt());
            JsonObject address = address(b, uid, Backend.str(in, "AddressId"));
            if (quote == null) {
                return Backend.reply(PRODUCT_PERIOD_NOT_EXSIT, "Data", "");
            }
            if (address == null) {
                return Backend.reply(USER_ADDRESS_NOT_EXSITS, "Data", "");
            }
            if (card(b, uid, Backend.str(in, "BankCardId")) == null) {
                return Backend.reply(USER_BANK_CARD_NOT_EXIST, "Data", "");
            }
            double financed = quote.get("PeriodAmount").getAsDouble();
            if (financed < MIN_FINANCING) {
                return Backend.reply(FINANCING_AMOUNT_LESS, "Data", "");
            }
            if (financed > Backend.num(u, "PeriodQuota")) {
                return Backend.reply(USER_QUOTA_LACK, "Data", "");
            }
            u.addProperty("PeriodQuota", Backend.num(u, "PeriodQuota") - financed);
            JsonObject product = Catalogue.product(b, id);
            JsonArray products = new JsonArray();
            products.add(orderProduct(product, id, num));
            take(b, uid, id, num);
            JsonObject order = order(b, uid, product, address, products, Backend.str(in, "Remark"));
            order.addProperty("IsPeriod", true);
            order.add("PeriodNum", quote.get("PeriodNum"));
            order.add("PerPeriodAmount", quote.get("PerPeriodAmount"));
            order.add("OrderAmount", quote.get("ShouldPayProAmount"));
            order.add("ShippingPrice", quote.get("ShippingPrice"));
            // the first payment (with the shipping) and the check fee are paid at once, the rest is financed
            order.addProperty("RealAmount", quote.get("FirstAmount").getAsDouble() + quote.get("ShippingPrice").getAsDouble());
            order.add("DownPayAmount", quote.get("FirstAmount"));
            order.add("CheckAmount", quote.get("CheckAmount"));
            order.addProperty("LoanAmount", financed);
            order.addProperty("FinancingAmount", financed);
            order.addProperty("BankCardId", Backend.str(in, "BankCardId"));
            invoice(order, in, "IsNeedInvoice");
            JsonArray orders = new JsonArray();
            orders.add(order);
            return Backend.reply(Backend.OK, "Data", trade(b, uid, orders, quote.get("ShouldPayAmount").getAsDouble()));
        });
    }

    /** What the back office sees: a copy of the records under this key (cart, addresses, orders, trades, products, autoInvest...). */
    public static JsonElement records(Backend b, String key) {
        synchronized (b) {
            return b.data.get(key).deepCopy();
        }
    }

    /** The back office counts the stock of a product's item anew. */
    public static void restock(Backend b, String id, int stock) {
        synchronized (b) {
            Catalogue.product(b, id).addProperty("Stock", stock);
        }
    }

    // ---- the cart ----

    /** The user's cart (or its selected lines) as the app's CartModel: by shop, with the totals of the selected lines. */
    static JsonObject cart(Backend b, String uid, boolean selectedOnly) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        int count = 0, selectNum = 0;
        double amount = 0, shipping = 0;
        for (JsonElement e : b.data.getAsJsonArray("cart")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = Catalogue.product(b, Backend.str(line, "ProductId"));
            boolean selected = line.has("IsSelect") && line.get("IsSelect").getAsBoolean();
            if (!Backend.str(line, "UserId").equals(uid) || p == null || selectedOnly && !selected) {
                continue;
            }
            JsonObject shop = shops.get(Backend.str(p, "ShopId"));
            if (shop == null) {
                shop = new JsonObject();
                shop.add("ShopId", p.get("ShopId"));
                shop.add("Name", p.get("ShopName"));
                shop.add("IsPick", p.get("IsPick"));
                shop.add("PickAddress", p.get("PickAddress"));
                shop.addProperty("PickTime", p.get("IsPick").getAsBoolean() ? OffsetDateTime.now(ZoneOffset.ofHours(8)).plusDays(PICK_DAYS).format(TIME) : null);
                // the buyer picks up: the consignee of the default address
                for (JsonObject a : addresses(b, uid)) {
                    if (a.get("IsDefault").getAsBoolean()) {
                        shop.add("PickPerson", a.get("Consignee"));
                        shop.add("PickPersonPhone", a.get("Mobile"));
                    }
                }
                shop.addProperty("ShippingPrice", 0.0);
                shop.addProperty("Amount", 0.0);
                shop.addProperty("IsSelect", true);
                shop.add("CartInfos", new JsonArray());
                shops.put(Backend.str(p, "ShopId"), shop);
            }
            int num = line.get("Num").getAsInt();
            double price = p.get("Price").getAsDouble();
            JsonObject info = new JsonObject();
            info.add("CartProductId", line.get("ProductId"));
            info.add("ProductId", line.get("ProductId"));
            info.add("ProductTitle", p.get("Title"));
            info.add("ProductImg", p.get("DefaultPicture"));
            info.addProperty("ProductPrice", price);
            info.addProperty("ProductNum", num);
            info.addProperty("HasStock", p.get("Stock").getAsInt() >= num);
            info.addProperty("IsSelect", selected);
            shop.getAsJsonArray("CartInfos").add(info);
            count++;
            if (selected) {
                selectNum += num;
                amount += price * num;
                shop.addProperty("Amount", shop.get("Amount").getAsDouble() + price * num);
                if (!p.get("IsPick").getAsBoolean()) {
                    shop.addProperty("ShippingPrice", Math.max(shop.get("ShippingPrice").getAsDouble(), p.get("ShppingPrice").getAsDouble()));
                }
            } else {
                shop.addProperty("IsSelect", false);
            }
        }
        JsonArray list = new JsonArray();
        boolean all = true;
        for (JsonObject shop : shops.values()) {
            list.add(shop);
            shipping += shop.get("ShippingPrice").getAsDouble();
            all &= shop.get("IsSelect").getAsBoolean();
        }
        JsonObject cart = new JsonObject();
        cart.add("CartShopList", list);
        cart.addProperty("Count", count);
        cart.addProperty("ProductAmount", amount);
        cart.addProperty("AllAmount", amount + shipping);
        cart.addProperty("IsSelect", all && count > 0);
        cart.addProperty("SelectNum", selectNum);
        return cart;
    }

    static JsonObject line(Backend b, String uid, String productId) {
        return b.find("cart", "UserId", uid, "ProductId", productId);
    }

    // ---- addresses ----

    /** The user's addresses, as the app's AddressModel. */
    static List<JsonObject> addresses(Backend b, String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("addresses")) {
            if (Backend.str(e.getAsJsonObject(), "UserId").equals(uid)) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.remove("UserId");
                list.add(a);
            }
        }
        return list;
    }

    static JsonObject address(Backend b, String uid, String id) {
        return b.find("addresses", "UserId", uid, "Id", id);
    }

    static void makeDefault(Backend b, String uid, JsonObject address) {
        for (JsonElement e : b.data.getAsJsonArray("addresses")) {
            if (Backend.str(e.getAsJsonObject(), "UserId").equals(uid)) {
                e.getAsJsonObject().addProperty("IsDefault", e == address);
            }
        }
    }

    static JsonObject card(Backend b, String uid, String id) {
        return b.find("cards", "UserId", uid, "Id", id);
    }

    // ---- products and orders ----

    /** Whether num of an item can be sold: 500 when it isn't sold (any more), 501 when its stock is short. */
    static int check(Backend b, String id, int num) {
        JsonObject p = Catalogue.product(b, id);
        if (p == null || p.has("IsValid") && !p.get("IsValid").getAsBoolean()) {
            return PRODUCT_NOT_EXISTS;
        }
        return p.get("Stock").getAsInt() < num ? PRODUCT_STOCK_LACK : Backend.OK;
    }

    /** Sold: the stock goes down and the item leaves the user's cart. */
    static void take(Backend b, String uid, String id, int num) {
        JsonObject p = Catalogue.product(b, id);
        p.addProperty("Stock", p.get("Stock").getAsInt() - num);
        JsonObject line = line(b, uid, id);
        if (line != null) {
            b.data.getAsJsonArray("cart").remove(line);
        }
    }

    /** The instalment plan of pnum periods for num of a product, as the app's PeriodTrade, or null when it has none. */
    static JsonObject quote(Backend b, JsonObject u, String id, int num, int pnum) {
        JsonObject product = Catalogue.product(b, id), plan = null;
        for (JsonElement e : product.has("PayMoney") ? product.getAsJsonArray("PayMoney") : new JsonArray()) {
            if (pnum != 0 && e.getAsJsonObject().get("PeriodNum").getAsInt() == pnum) {
                plan = e.getAsJsonObject();
            }
        }
        if (plan == null || !product.get("IsPeriod").getAsBoolean()) {
            return null;
        }
        double price = product.get("Price").getAsDouble(), first = plan.get("PayMoney").getAsDouble() * num;
        double shipping = product.get("IsPick").getAsBoolean() ? 0 : product.get("ShppingPrice").getAsDouble();
        JsonObject t = new JsonObject();
        t.addProperty("ProductId", id);
        t.add("ProductImg", product.get("DefaultPicture"));
        t.add("ProductTitle", product.get("Title"));
        t.addProperty("ProductNum", num);
        t.addProperty("ProductPrice", price);
        t.addProperty("ShouldPayProAmount", price * num);
        t.addProperty("AvailableQuota", Backend.num(u, "PeriodQuota"));
        t.addProperty("RepayDate", OffsetDateTime.now().plusMonths(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        t.add("IsPick", product.get("IsPick"));
        t.addProperty("PeriodNum", pnum);
        t.addProperty("PerPeriodAmount", plan.get("PeriodPrice").getAsDouble() * num);
        t.addProperty("ServiceCharge", plan.get("UserFee").getAsDouble() * num);
        t.addProperty("ServiceRate", plan.get("UserFee").getAsDouble() / plan.get("Principal").getAsDouble());
        t.addProperty("FirstRate", plan.get("PayMoney").getAsDouble() / price);
        t.addProperty("FirstAmount", first);
        t.add("CheckAmount", product.get("CheckFee"));
        t.addProperty("PeriodAmount", plan.get("Principal").getAsDouble() * num);
        t.add("ShopAddress", product.get("PickAddress"));
        // the default address first: the confirm screens start from the first one (the pick-up screen submits it)
        JsonArray addresses = new JsonArray();
        for (boolean isDefault : new boolean[]{true, false}) {
            for (JsonObject a : addresses(b, Backend.str(u, "UserId"))) {
                if (a.get("IsDefault").getAsBoolean() == isDefault) {
                    JsonObject ua = new JsonObject();
                    ua.add("Id", a.get("Id"));
                    // a pick-up is made by the buyer in person: name, ID card and phone
                    ua.addProperty("Address", product.get("IsPick").getAsBoolean()
                            ? Backend.str(a, "Consignee") + " " + Investment.autonym(u, 1) + " " + Backend.str(a, "Mobile")
                            : Backend.str(a, "ProvinceName") + Backend.str(a, "CityName") + Backend.str(a, "DistrictName") + Backend.str(a, "Address"));
                    addresses.add(ua);
                }
            }
        }
        t.add("UserAddressList", addresses);
        t.addProperty("ShippingPrice", shipping);
        JsonArray cards = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("cards")) {
            if (Backend.str(e.getAsJsonObject(), "UserId").equals(Backend.str(u, "UserId"))) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("UserId");
                cards.add(c);
            }
        }
        t.add("UserCardList", cards);
        t.addProperty("ShouldPayAmount", first + shipping + product.get("CheckFee").getAsDouble());
        return t;
    }

    /** A product of an order, as the app's Product, with its price. */
    static JsonObject orderProduct(JsonObject product, String id, int num) {
        JsonObject p = new JsonObject();
        p.addProperty("ProductId", id);
        p.add("ProductImg", product.get("DefaultPicture"));
        p.add("ProductTitle", product.get("Title"));
        p.addProperty("ProductNum", num);
        p.add("Price", product.get("Price"));
        return p;
    }

    /**
     * A new order of the shop of this product, waiting for payment: the fields of the app's SimpleOrder and
     * CompleteOrder that the order list and detail read. The caller adds the amounts.
     */
    static JsonObject order(Backend b, String uid, JsonObject product, JsonObject address, JsonArray products, String remark) {
        JsonArray orders = b.data.getAsJsonArray("orders");
        int n = next(orders, "OrderId");
        OffsetDateTime placed = OffsetDateTime.now(ZoneOffset.ofHours(8));
        String now = placed.format(TIME);
        boolean pick = product.get("IsPick").getAsBoolean();
        JsonObject o = new JsonObject();
        o.addProperty("UserId", uid);
        o.addProperty("OrderId", "O" + n);
        o.addProperty("OrderNumber", now.substring(0, 10).replace("-", "") + String.format("%04d", n));
        o.addProperty("OrderState", WAIT_PAY);
        o.addProperty("OrderSlaveState", 0);
        o.addProperty("IsPeriod", false);
        o.addProperty("PeriodNum", 0);
        o.addProperty("IsPick", pick);
        o.add("ShopId", product.get("ShopId"));
        o.add("ShopName", product.get("ShopName"));
        o.add("AddId", address.get("Id"));
        o.add("Receiver", address.get("Consignee"));
        o.add("ReceiverMobile", address.get("Mobile"));
        o.addProperty("Address", pick ? Backend.str(product, "PickAddress") : Backend.str(address, "ProvinceName")
                + Backend.str(address, "CityName") + Backend.str(address, "DistrictName") + Backend.str(address, "Address"));
        o.addProperty("PickAddress", pick ? Backend.str(product, "PickAddress") : "");
        o.addProperty("PickTime", pick ? placed.plusDays(PICK_DAYS).format(TIME) : null);
        o.addProperty("PayType", "在线支付");
        o.addProperty("DeliveryType", pick ? "自提" : "快递");
        o.addProperty("HasRefund", false);
        o.addProperty("RefundState", 0);
        o.addProperty("Remark", remark == null ? "" : remark);
        o.addProperty("OrderTime", now);
        Cashier.trace(o, WAIT_PAY, "下单");
        o.add("ProductList", products);
        orders.add(o);
        return o;
    }

    /** One more than the greatest number in the field (its digits) among the records. */
    static int next(JsonArray records, String field) {
        int max = 0;
        for (JsonElement e : records) {
            String v = Backend.str(e.getAsJsonObject(), field);
            max = v == null || v.replaceAll("\\D", "").isEmpty() ? max : Math.max(max, Integer.parseInt(v.replaceAll("\\D", "")));
        }
        return max + 1;
    }

    static void invoice(JsonObject order, JsonObject from, String flag) {
        order.addProperty("IsHasInvoice", from.has(flag) && from.get(flag).getAsBoolean());
        order.addProperty("InvoiceTitle", from.has("InvoiceTitle") ? Backend.str(from, "InvoiceTitle") : "");
        order.addProperty("InvoiceInfo", from.has("InvoiceInfo") ? Backend.str(from, "InvoiceInfo") : "");
    }

    /** The unpaid trade (the app's PayTrade) that pays these orders; returns its number, the id the app hands on. */
    static String trade(Backend b, String uid, JsonArray orders, double amount) {
        StringBuilder numbers = new StringBuilder();
        for (JsonElement e : orders) {
            numbers.append(numbers.length() == 0 ? "" : ",").append(Backend.str(e.getAsJsonObject(), "OrderNumber"));
        }
        return Backend.str(Cashier.newTrade(b, uid, Cashier.ORDER_TRADE, amount, numbers.toString()), "TradeNumber");
    }
}
