/*
 * Part of the backend stand-in (see Backend.java): the cashier and its trades, the order list, search, detail and
 * actions, refunds, evaluations, the carrier check of instalment orders, and the bank-card page.
 * An order in "orders" carries the fields of the app's SimpleOrder and CompleteOrder (ProductList in SimpleOrder's
 * Product shape, with each product's Price) and its owner's UserId; a trade in "trades" those of PayTrade
 * (TradeNumber is the trade id the app passes as tid; Orders the order numbers it pays, joined by ",";
 * TradeBizType 1 pays orders, 2 recharges the balance, 3 repays instalment periods (Wallet)). The bank-card page is a payment service: its stand-in
 * here leaves every trade unpaid; what the bank reports is bankPaid(...), which only tests call.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Cashier {

    static final int USER_TRADE_INVAID = 207, USER_BALANCE_LACK = 211, USER_PAY_PWD_ERROR = 224, USER_PAY_PWD_NOT_SET = 225,
            ORDER_STATE = 400, ORDER_NOT_EXSITS = 401, ORDER_REFUND_REASON_EMPTY = 402, ORDER_REPEAT_REFUND = 403;
    static final int ORDER_TRADE = 1, RECHARGE_TRADE = 2;

    /** The fields of an order that make the app's SimpleOrder. */
    static final String[] SIMPLE = {"OrderId", "IsPeriod", "IsDelay", "DelayAmount", "PeriodNum", "IsPick", "AddId",
            "PickAddress", "PickMobile", "OrderNumber", "ShopId", "ShopName", "Receiver", "OrderAmount", "CheckAmount",
            "RealAmount", "Payment", "OrderState", "OrderSlaveState", "IsHasInvoice", "InvoiceInfo", "InvoiceTitle",
            "HasRefund", "RefundState", "Remark", "OrderTime", "ProductList"};

    static void register(final Backend b) {
        // the carrier checks under way: token to process code
        final Map<String, Integer> checks = new HashMap<>();
        // the cashier: what a trade costs, the user's balance, and paying it from the balance
        b.on("get_cashier", req -> {
            JsonObject t = trade(b, req.p("tid"), req.p("uid"));
            if (t == null) {
                return Backend.reply(USER_TRADE_INVAID);
            }
            JsonObject u = b.findUser(req.p("uid"));
            JsonObject info = new JsonObject();
            info.add("TradeType", t.get("TradeBizType"));
            info.add("Balance", u.get("Balance"));
            JsonArray numbers = new JsonArray();
            for (String n : Backend.str(t, "Orders").split(",")) {
                if (!n.isEmpty()) {
                    numbers.add(n);
                }
            }
            info.add("OrderNumberList", numbers);
            info.add("Amount", t.get("Amount"));
            info.addProperty("HasSetPayPwd", !u.get("PayPwd").getAsString().isEmpty());
            info.add("IsPayed", t.get("IsComplete"));
            return Backend.reply(Backend.OK, "Data", info);
        });
        b.on("pay_by_balance", req -> {
            JsonObject t = trade(b, req.p("tid"), req.p("uid"));
            if (t == null || t.get("IsComplete").getAsBoolean()) {
                return Backend.reply(USER_TRADE_INVAID);
            }
            JsonObject u = b.findUser(req.p("uid"));
            if (u.get("PayPwd").getAsString().isEmpty()) {
                return Backend.reply(USER_PAY_PWD_NOT_SET);
            }
            if (!u.get("PayPwd").getAsString().equalsIgnoreCase(req.p("payPwd"))) {
                return Backend.reply(USER_PAY_PWD_ERROR);
            }
            double amount = t.get("Amount").getAsDouble(), balance = u.get("Balance").getAsDouble();
            if (balance < amount) {
                return Backend.reply(USER_BALANCE_LACK);
            }
            u.addProperty("Balance", balance - amount);
            settle(b, t);
            return Backend.reply(Backend.OK);
        });
        b.on("get_trade", req -> {
            JsonObject t = trade(b, req.p("tid"), req.p("uid"));
            if (t == null) {
                return Backend.reply(USER_TRADE_INVAID);
            }
            JsonObject trade = t.deepCopy();
            trade.addProperty("Amount", Math.round(t.get("Amount").getAsDouble()));
            return Backend.reply(Backend.OK, "Data", trade);
        });
        // the bank's card payment page: the service can't be had, so the trade stays unpaid
        b.on("quick_pay", req -> {
            JsonObject t = trade(b, req.p("tid"), req.p("uid"));
            return "<!DOCTYPE html><html><body><h1>银行卡支付</h1><p>"
                    + (t == null ? "交易不存在" : "交易 " + Backend.str(t, "TradeNumber") + "：￥" + t.get("Amount") + "，未支付")
                    + "</p></body></html>";
        });
        // a trade for an unpaid order: the one that pays it already, or a new one
        b.on("pay_order", req -> {
            JsonObject o = order(b, req.p("oid"), req.p("uid"));
            if (o == null) {
                return Backend.reply(ORDER_NOT_EXSITS, "TradeId", "");
            }
            int state = o.get("OrderState").getAsInt();
            if (state != 10 && state != 21) {
                return Backend.reply(ORDER_STATE, "TradeId", "");
            }
            String number = Backend.str(o, "OrderNumber");
            for (JsonElement e : b.data.getAsJsonArray("trades")) {
                JsonObject t = e.getAsJsonObject();
                if (!t.get("IsComplete").getAsBoolean() && ("," + Backend.str(t, "Orders") + ",").contains("," + number + ",")) {
                    return Backend.reply(Backend.OK, "TradeId", Backend.str(t, "TradeNumber"));
                }
            }
            // an instalment order whose financing left the rest of its price to the buyer (21) pays that rest
            double due = state == 21 ? rest(o) : payable(o);
            return Backend.reply(Backend.OK, "TradeId", Backend.str(newTrade(b, req.p("uid"), ORDER_TRADE, due, number), "TradeNumber"));
        });

        // the orders, newest first: a page of the user's orders in a state whose number, shop or products hold the keyword;
        // all (0) leaves out the orders waiting for the rest of their price (21), which the wallet lists by that state
        // and no order screen shows
        b.on("search_order", req -> {
            JsonObject s = new com.google.gson.JsonParser().parse(req.p("search")).getAsJsonObject();
            String key = Backend.str(s, "Keyword");
            int state = s.get("State").getAsInt();
            JsonArray orders = b.data.getAsJsonArray("orders"), found = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i).getAsJsonObject();
                if (req.p("uid").equals(Backend.str(o, "UserId")) && (state == 0 ? o.get("OrderState").getAsInt() != 21 : o.get("OrderState").getAsInt() == state)
                        && (key == null || key.isEmpty() || matches(o, key))) {
                    JsonObject so = new JsonObject();
                    for (String k : SIMPLE) {
                        if (o.has(k)) {
                            so.add(k, o.get(k));
                        }
                    }
                    found.add(so);
                }
            }
            JsonObject r = Backend.reply(Backend.OK, "Data", Catalogue.page(found, s.get("PageIndex").getAsInt(), s.get("PageSize").getAsInt()));
            r.addProperty("Total", found.size());
            return r;
        });
        b.on("get_order", req -> {
            JsonObject o = order(b, req.p("oid"), req.p("uid"));
            if (o == null) {
                return Backend.reply(ORDER_NOT_EXSITS);
            }
            JsonObject c = o.deepCopy();
            JsonArray products = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("ProductList")) {
                JsonObject p = e.getAsJsonObject(), q = new JsonObject();
                q.add("Id", p.get("ProductId"));
                q.add("Name", p.get("ProductTitle"));
                q.add("Picture", p.get("ProductImg"));
                q.add("Count", p.get("ProductNum"));
                q.add("Price", p.get("Price"));
                products.add(q);
            }
            c.add("ProductList", products);
            c.remove("OrderTime");
            return Backend.reply(Backend.OK, "Data", c);
        });
        // the repayment plan of a financed instalment order, or null (written out) before it is financed
        b.on("get_period_order", req -> {
            JsonObject o = order(b, req.p("oid"), req.p("uid"));
            if (o == null) {
                return Backend.reply(ORDER_NOT_EXSITS);
            }
            if (!o.has("PeriodRepaymentInfos")) {
                return Backend.reply(Backend.OK, "Data", JsonNull.INSTANCE).toString();
            }
            return Backend.reply(Backend.OK, "Data", Wallet.plan(o));
        });
        b.on("cancel_order", req -> move(b, req, 10, null, 50, "取消订单"));
        b.on("confirm_receive", req -> move(b, req, 30, false, 40, "确认收货"));
        // a new pick-up code, sent to the receiver's mobile as an SMS (type "pick")
        b.on("send_pick_code", req -> {
            JsonObject o = order(b, req.p("oid"), req.p("uid"));
            if (o == null) {
                return Backend.reply(ORDER_NOT_EXSITS);
            }
            if (o.get("OrderState").getAsInt() != 30 || !o.get("IsPick").getAsBoolean()) {
                return Backend.reply(ORDER_STATE);
            }
            int code = b.sendSms(Backend.str(o, "ReceiverMobile"), "pick");
            if (code == Backend.OK) {
                o.addProperty("PickCode", b.sms.get(Backend.str(o, "ReceiverMobile") + "/pick"));
            }
            return Backend.reply(code);
        });
        b.on("delete_order", req -> {
            JsonObject o = order(b, req.p("oid"), req.p("uid"));
            if (o == null) {
                return Backend.reply(ORDER_NOT_EXSITS);
            }
            int state = o.get("OrderState").getAsInt();
            if (state != 41 && state != 42 && state != 50) {
                return Backend.reply(ORDER_STATE);
            }
            b.data.getAsJsonArray("orders").remove(o);
            return Backend.reply(Backend.OK);
        });

        // an evaluation of one product of an order waiting for it; once all its products have one, the order is evaluated
        b.on("add_eval", req -> {
            JsonObject ev = req.json().getAsJsonObject();
            JsonObject o = order(b, Backend.str(ev, "OrderId"), req.p("uid"));
            if (o == null) {
                return Backend.reply(ORDER_NOT_EXSITS);
            }
            if (o.get("OrderState").getAsInt() != 40 || product(o, Backend.str(ev, "ProductId")) == null) {
                return Backend.reply(ORDER_STATE);
            }
            product(o, Backend.str(ev, "ProductId")).add("Evaluation", ev);
            Catalogue.review(b, o, ev, b.findUser(req.p("uid")));
            for (JsonElement e : o.getAsJsonArray("ProductList")) {
                if (!e.getAsJsonObject().has("Evaluation")) {
                    return Backend.reply(Backend.OK);
                }
            }
            o.addProperty("OrderState", 41);
            trace(o, 41, "评价");
            return Backend.reply(Backend.OK);
        });

        // after-sale: the paid orders a refund may be asked for, a refund's state, and asking for one
        b.on("list_after_sell_order_model", req -> {
            JsonArray models = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                int state = o.get("OrderState").getAsInt();
                if (req.p("uid").equals(Backend.str(o, "UserId")) && (state == 20 || state == 30 || state == 40)) {
                    JsonObject m = new JsonObject();
                    m.add("OrderId", o.get("OrderId"));
                    m.add("OrderNumber", o.get("OrderNumber"));
                    JsonArray infos = new JsonArray();
                    for (JsonElement pe : o.getAsJsonArray("ProductList")) {
                        JsonObject p = pe.getAsJsonObject(), info = new JsonObject();
                        info.add("ProductId", p.get("ProductId"));
                        info.add("ProductImg", p.get("ProductImg"));
                        info.addProperty("IsCanRefund", !o.get("HasRefund").getAsBoolean());
                        infos.add(info);
                    }
                    m.add("ProductInfos", infos);
                    models.add(m);
                }
            }
            return Backend.reply(Backend.OK, "Data", Catalogue.page(models, req.i("page"), req.i("size")));
        });
        b.on("get_refund", req -> {
            JsonObject o = order(b, req.p("oid"), req.p("uid"));
            if (o == null) {
                return Backend.reply(ORDER_NOT_EXSITS);
            }
            JsonObject m = new JsonObject();
            m.add("OrderNumber", o.get("OrderNumber"));
            m.add("State", o.get("RefundState"));
            m.addProperty("RefundAmount", Math.round(payable(o)));
            m.addProperty("RefundOrderNumber", "R" + Backend.str(o, "OrderNumber"));
            m.add("IsPeriod", o.get("IsPeriod"));
            JsonArray products = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("ProductList")) {
                JsonObject p = e.getAsJsonObject(), q = new JsonObject();
                q.add("No", p.get("ProductId"));
                q.add("Img", p.get("ProductImg"));
                q.add("Name", p.get("ProductTitle"));
                q.addProperty("Price", Math.round(Backend.num(p, "Price")));
                q.add("Num", p.get("ProductNum"));
                products.add(q);
            }
            m.add("ProductInfoList", products);
            return Backend.reply(Backend.OK, "Data", m);
        });
        b.on("apply_product_refund", req -> refund(b, req, 20, 30, 40));
        b.on("apply_refund", req -> refund(b, req, 11));

        // an instalment order paid first goes to review once the buyer's carrier confirms the service password
        b.on("get_order_buyer_phone", req -> {
            JsonObject o = order(b, req.p("oid"), req.p("uid"));
            if (o == null) {
                return Backend.reply(ORDER_NOT_EXSITS, "Data", "");
            }
            String mobile = Backend.str(b.findUser(req.p("uid")), "Mobile");
            JsonObject carrier = carrier(b, mobile);
            JsonObject r = Backend.reply(Backend.OK, "Data", mobile);
            r.addProperty("Business", carrier == null ? "" : Backend.str(carrier, "Business"));
            return r;
        });
        b.on("submit_order_check", req -> {
            JsonObject o = order(b, req.p("oid"), req.p("uid"));
            if (o == null || o.get("OrderState").getAsInt() != 11) {
                return Backend.reply(o == null ? ORDER_NOT_EXSITS : ORDER_STATE, "Data", "");
            }
            JsonObject carrier = carrier(b, req.p("Phone"));
            int process;
            if (carrier == null) {
                process = 10007;
            } else if (!Backend.str(carrier, "ServicePwd").equals(req.p("password"))) {
                process = 10003;
            } else {
                process = 10008;
                o.addProperty("OrderState", 17);
                trace(o, 17, "提交审核");
            }
            String token = UUID.randomUUID().toString();
            checks.put(token, process);
            return Backend.reply(Backend.OK, "Data", token);
        });
        b.on("get_collect_result", req -> {
            Integer process = checks.get(req.p("token"));
            if (process == null) {
                return Backend.reply(Backend.ARGUMENT, "Data", JsonNull.INSTANCE);
            }
            JsonObject data = new JsonObject(), result = new JsonObject();
            data.addProperty("process_code", process);
            result.add("data", data);
            return Backend.reply(Backend.OK, "Data", result);
        });
    }

    // ---- what the back office, the bank or a test sees or does ----

    /** The bank reports trade tid paid by card (only tests call this: the bank's page here leaves it unpaid). */
    public static void bankPaid(Backend b, String tid) {
        synchronized (b) {
            for (JsonElement e : b.data.getAsJsonArray("trades")) {
                if (tid.equals(Backend.str(e.getAsJsonObject(), "TradeNumber"))) {
                    settle(b, e.getAsJsonObject());
                }
            }
        }
    }

    // ---- helpers ----

    /** A new unpaid trade of a user for an amount, paying the orders numbered in orders (joined by ","). */
    static JsonObject newTrade(Backend b, String uid, int bizType, double amount, String orders) {
        JsonArray trades = b.data.getAsJsonArray("trades");
        JsonObject t = new JsonObject();
        t.addProperty("Id", trades.size() + 1);
        t.addProperty("TradeNumber", String.format("T%08d", trades.size() + 1));
        t.addProperty("UserId", uid);
        t.addProperty("TradeBizType", bizType);
        t.addProperty("Amount", amount);
        t.addProperty("IsComplete", false);
        t.addProperty("Orders", orders);
        t.addProperty("Remark", "");
        t.addProperty("RecordTime", System.currentTimeMillis() / 1000);
        t.addProperty("CompleteTime", 0);
        trades.add(t);
        return t;
    }

    /**
     * A paid trade: its orders are paid (instalment orders their first payment, or the rest of their price), a
     * recharge goes to the balance (a transfer in of the investment records), a repayment repays its periods.
     */
    static void settle(Backend b, JsonObject t) {
        if (t.get("IsComplete").getAsBoolean()) {
            return;
        }
        t.addProperty("IsComplete", true);
        t.addProperty("CompleteTime", System.currentTimeMillis() / 1000);
        for (JsonElement e : b.data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (("," + Backend.str(t, "Orders") + ",").contains("," + Backend.str(o, "OrderNumber") + ",")
                    && (o.get("OrderState").getAsInt() == 10 || o.get("OrderState").getAsInt() == 21)) {
                int state = o.get("IsPeriod").getAsBoolean() && o.get("OrderState").getAsInt() == 10 ? 11 : 20;
                o.addProperty("OrderState", state);
                trace(o, state, "付款");
            }
        }
        if (t.get("TradeBizType").getAsInt() == RECHARGE_TRADE) {
            JsonObject u = b.findUser(Backend.str(t, "UserId"));
            u.addProperty("Balance", u.get("Balance").getAsDouble() + t.get("Amount").getAsDouble());
            Investment.transferredIn(b, t, u);
        }
        Wallet.repaid(b, t);
    }

    /** The user's trade, or null. */
    static JsonObject trade(Backend b, String tid, String uid) {
        return b.find("trades", "TradeNumber", tid, "UserId", uid);
    }

    /** The user's order, or null. */
    static JsonObject order(Backend b, String oid, String uid) {
        return b.find("orders", "OrderId", oid, "UserId", uid);
    }

    /** Moves the user's order from one state (and self-pickup or not, when given) to another. */
    static JsonObject move(Backend b, Backend.Req req, int from, Boolean pick, int to, String what) {
        JsonObject o = order(b, req.p("oid"), req.p("uid"));
        if (o == null) {
            return Backend.reply(ORDER_NOT_EXSITS);
        }
        if (o.get("OrderState").getAsInt() != from || pick != null && o.get("IsPick").getAsBoolean() != pick) {
            return Backend.reply(ORDER_STATE);
        }
        o.addProperty("OrderState", to);
        trace(o, to, what);
        return Backend.reply(Backend.OK);
    }

    /** A refund asked for an order in one of the states: a reason (1..8) is needed, and one refund an order. */
    static JsonObject refund(Backend b, Backend.Req req, int... states) {
        JsonObject o = order(b, req.p("oid"), req.p("uid"));
        if (o == null) {
            return Backend.reply(ORDER_NOT_EXSITS);
        }
        boolean allowed = false;
        for (int s : states) {
            allowed |= o.get("OrderState").getAsInt() == s;
        }
        if (!allowed) {
            return Backend.reply(ORDER_STATE);
        }
        if (req.i("reason") < 1 || req.i("reason") > 8) {
            return Backend.reply(ORDER_REFUND_REASON_EMPTY);
        }
        if (o.get("HasRefund").getAsBoolean()) {
            return Backend.reply(ORDER_REPEAT_REFUND);
        }
        o.addProperty("HasRefund", true);
        o.addProperty("RefundState", 1);
        o.addProperty("RefundReason", req.i("reason"));
        o.addProperty("RefundExplain", req.p("explain") == null ? "" : req.p("explain"));
        if (req.p("pid") != null) {
            o.addProperty("RefundProductId", req.p("pid"));
        }
        return Backend.reply(Backend.OK);
    }

    /** What the buyer pays for an order, and so what a refund gives back: an instalment order's down payment and check fee, else its price with shipping. */
    static double payable(JsonObject o) {
        return o.get("IsPeriod").getAsBoolean() ? Backend.num(o, "RealAmount") + Backend.num(o, "CheckAmount") : Backend.num(o, "OrderAmount") + Backend.num(o, "ShippingPrice");
    }

    static boolean matches(JsonObject o, String key) {
        if (Backend.str(o, "OrderNumber").contains(key) || Backend.str(o, "ShopName").contains(key)) {
            return true;
        }
        for (JsonElement e : o.getAsJsonArray("ProductList")) {
            if (Backend.str(e.getAsJsonObject(), "ProductTitle").contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** The rest of a financed order's price, which the financing left to the buyer. */
    static double rest(JsonObject o) {
        return Backend.num(o, "OrderAmount") - Backend.num(o, "CheckAmount") - Backend.num(o, "RealAmount");
    }

    static JsonObject product(JsonObject o, String pid) {
        for (JsonElement e : o.getAsJsonArray("ProductList")) {
            if (e.getAsJsonObject().get("ProductId").getAsString().equals(pid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject carrier(Backend b, String mobile) {
        return b.find("carriers", "Mobile", mobile);
    }

    /** Records a step in the order's trace, at the app's time format. */
    static void trace(JsonObject o, int state, String info) {
        if (!o.has("OrderTraceList")) {
            o.add("OrderTraceList", new JsonArray());
        }
        JsonObject step = new JsonObject();
        step.addProperty("HandleTime", OffsetDateTime.now(ZoneOffset.ofHours(8)).format(Orders.TIME));
        step.addProperty("State", state);
        step.addProperty("HandleInfo", info);
        o.getAsJsonArray("OrderTraceList").add(step);
    }
}
