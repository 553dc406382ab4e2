/*
 * Part of the backend stand-in (see Backend.java): the wallet. Balances (each user's "Balance"), the credit line
 * ("PeriodQuota"), recharge, withdrawal ("cashOuts") and consumption records, bank cards ("cards", as the orders keep them), and the
 * repayment of instalment orders, whose schedules are their orders' "PeriodRepaymentInfos". A recharge or a
 * repayment is a trade in "trades", in the cashier's shape (TradeNumber is the trade id), that the cashier takes;
 * once it is paid, the cashier has the wallet repay the periods (repaid).
 */
package backend;

import com.bravavex.utils.BankInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

class Wallet {

    static final int REPAYMENT_TRADE = 3, USER_BANK_CARD_NOT_EXIST = 220, ORDER_NOT_EXISTS = 401,
            ORDER_REPAYMENT_NOT_EXISTS = 404, CANNOT_REPAY_ALL_DELAY = 413, CANNOT_REPAY_ALL_UNPAY = 414, CASH_NOT_ENOUGH = 704;

    static void register(final Backend b) {
        // the wallet's figures: the asset shown leaves out the credit line; the debt is what the schedules still ask
        b.on("user_asset", req -> {
            String uid = req.p("userid");
            JsonObject u = b.findUser(uid);
            if (u == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS);
            }
            double debt = 0, week = 0, waitFinancing = 0;
            OffsetDateTime weekEnd = OffsetDateTime.now().plusDays(7);
            for (JsonObject o : orders(b, uid)) {
                for (JsonObject period : unpaid(o)) {
                    debt += due(period);
                    if (OffsetDateTime.parse(Backend.str(period, "RepaymentTime")).isBefore(weekEnd)) {
                        week += due(period);
                    }
                }
                if (o.get("OrderState").getAsInt() == 21) {
                    waitFinancing += Cashier.rest(o);
                }
            }
            JsonObject asset = new JsonObject();
            asset.addProperty("Asset", Backend.num(u, "Balance") + Backend.num(u, "PeriodQuota"));
            asset.addProperty("Liabilities", debt);
            asset.addProperty("Balance", Backend.num(u, "Balance"));
            asset.addProperty("PeriodQuota", Backend.num(u, "PeriodQuota"));
            asset.addProperty("WaitRepay", debt);
            asset.addProperty("LastWeekRepay", week);
            asset.addProperty("WaitFinancing", waitFinancing);
            return Backend.reply(Backend.OK, "Data", asset);
        });

        // recharge: a trade of the amount, for the cashier; the records are the user's recharge trades, newest first
        b.on("recharge_order", req -> {
            double money = req.p("money") == null ? 0 : Double.parseDouble(req.p("money"));
            if (b.findUser(req.p("uid")) == null || money <= 0) {
                return Backend.reply(Backend.ARGUMENT, "TradeId", "");
            }
            JsonObject t = Cashier.newTrade(b, req.p("uid"), Cashier.RECHARGE_TRADE, money, "");
            return Backend.reply(Backend.OK, "TradeId", t.get("TradeNumber"));
        });
        b.on("get_recharge_order", req -> {
            JsonObject search = req.json().getAsJsonObject();
            JsonArray records = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("trades")) {
                JsonObject t = e.getAsJsonObject();
                if (Backend.str(search, "Uid").equals(Backend.str(t, "UserId")) && t.get("TradeBizType").getAsInt() == Cashier.RECHARGE_TRADE) {
                    JsonObject r = new JsonObject();
                    r.addProperty("RecordTime", time(t.get("RecordTime").getAsLong()));
                    r.add("TradeId", t.get("TradeNumber"));
                    r.add("Cash", t.get("Amount"));
                    r.addProperty("Status", t.get("IsComplete").getAsBoolean() ? "充值成功" : "待支付");
                    r.addProperty("Remark", "充值");
                    records.add(r);
                }
            }
            return Backend.reply(Backend.OK, "Record", newestFirst(records, search.get("Page").getAsInt(), search.get("PageSize").getAsInt()));
        });

        // withdrawal to the bound YiMaDai account, once the code sent to it (type 13) was checked: the amount leaves
        // the balance and waits for the transfer; a buyer's (AccountType 1) goes to "cashOuts", an investor's (3) to
        // the investment records' "loanerCashOuts"
        Backend.Handler cashOut = req -> {
            JsonObject out = req.json().getAsJsonObject();
            JsonObject u = b.findUser(Backend.str(out, "Uid"));
            double cash = out.get("CashMoney").getAsDouble();
            if (u == null || !u.get("IsBindYmd").getAsBoolean() || !b.wasVerified(Backend.str(u, "YmdAccount"), "13")) {
                return Backend.reply(Backend.CODE_CACHE_IS_ERROR);
            }
            if (cash <= 0 || cash > Backend.num(u, "Balance")) {
                return Backend.reply(CASH_NOT_ENOUGH);
            }
            u.addProperty("Balance", Backend.num(u, "Balance") - cash);
            JsonArray cashOuts = b.data.getAsJsonArray(out.get("AccountType").getAsInt() == 3 ? "loanerCashOuts" : "cashOuts");
            JsonObject r = new JsonObject();
            r.addProperty("UserId", Backend.str(u, "UserId"));
            r.addProperty("RecordTime", time(System.currentTimeMillis() / 1000));
            r.addProperty("TradeId", String.format("W%08d", cashOuts.size() + 1));
            r.addProperty("Cash", cash);
            r.addProperty("Status", "处理中");
            r.addProperty("Remark", "提现到一麻袋账号" + Backend.str(u, "YmdAccount"));
            cashOuts.add(r);
            return Backend.reply(Backend.OK);
        };
        b.on("cash_out", cashOut);
        b.on("loaner_cash_out", cashOut);
        b.on("get_buyer_cash_out_record", req -> {
            JsonObject search = req.json().getAsJsonObject();
            JsonArray records = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("cashOuts")) {
                if (Backend.str(search, "Uid").equals(Backend.str(e.getAsJsonObject(), "UserId"))) {
                    records.add(e);
                }
            }
            return Backend.reply(Backend.OK, "Record", newestFirst(records, search.get("Page").getAsInt(), search.get("PageSize").getAsInt()));
        });

        // consumption records: the user's paid trades that cost money (not the recharges), newest first
        b.on("get_user_trade_record_list", req -> {
            JsonObject page = req.json().getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("trades")) {
                JsonObject t = e.getAsJsonObject();
                if (Backend.str(page, "UID").equals(Backend.str(t, "UserId")) && t.get("IsComplete").getAsBoolean()
                        && t.get("TradeBizType").getAsInt() != Cashier.RECHARGE_TRADE) {
                    JsonObject r = new JsonObject();
                    r.addProperty("Cost", String.format("%.2f元", Backend.num(t, "Amount")));
                    r.add("OrderCode", t.get("Orders"));
                    r.add("TradeCode", t.get("TradeNumber"));
                    r.addProperty("RecordTime", time(t.get("CompleteTime").getAsLong()));
                    r.add("Remark", t.get("Remark"));
                    list.add(r);
                }
            }
            JsonObject trade = new JsonObject();
            trade.add("TradeList", newestFirst(list, page.get("Page").getAsInt(), page.get("PageSize").getAsInt()));
            return Backend.reply(Backend.OK, "Trade", trade);
        });

        // bank cards: a card is bound with the code sent to its reserved mobile (type 10); the bank and the card
        // type come from the number
        b.on("list_my_card", req -> {
            JsonArray cards = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("cards")) {
                JsonObject c = e.getAsJsonObject(), card = new JsonObject();
                if (req.p("userid").equals(Backend.str(c, "UserId"))) {
                    String number = Backend.str(c, "CardNumber");
                    card.add("Id", c.get("Id"));
                    card.addProperty("Code", number.substring(number.length() - 4));
                    card.add("Bank", c.get("BankName"));
                    card.add("IsCredit", c.get("IsCredit"));
                    card.add("Mobile", c.get("Mobile"));
                    cards.add(card);
                }
            }
            return Backend.reply(Backend.OK, "Data", cards);
        });
        b.on("add_bank_card", req -> {
            JsonObject json = req.json().getAsJsonObject();
            String number = Backend.str(json, "Code");
            if (b.findUser(req.p("userid")) == null || number == null || !number.matches("\\d{12,19}")) {
                return Backend.reply(Backend.ARGUMENT);
            }
            int code = b.checkSms(Backend.str(json, "Mobile"), Backend.str(json, "MessageCode"), "10");
            if (code != Backend.OK) {
                return Backend.reply(code);
            }
            JsonArray cards = b.data.getAsJsonArray("cards");
            String bank = BankInfo.getNameOfBank(number);
            JsonObject card = new JsonObject();
            card.addProperty("Id", Orders.next(cards, "Id"));
            card.addProperty("UserId", req.p("userid"));
            card.addProperty("CardNumber", number);
            card.addProperty("BankName", bank.substring(0, bank.indexOf("·")));
            card.addProperty("IsCredit", bank.endsWith("信用卡"));
            card.add("Mobile", json.get("Mobile"));
            cards.add(card);
            return Backend.reply(Backend.OK);
        });
        b.on("del_bank_card", req -> {
            JsonObject json = req.json().getAsJsonObject();
            for (JsonElement e : b.data.getAsJsonArray("cards")) {
                JsonObject c = e.getAsJsonObject();
                if (req.p("userId").equals(Backend.str(c, "UserId")) && Backend.str(c, "Id").equals(Backend.str(json, "Id"))) {
                    b.data.getAsJsonArray("cards").remove(e);
                    return Backend.reply(Backend.OK);
                }
            }
            return Backend.reply(USER_BANK_CARD_NOT_EXIST);
        });

        // repayment: the user's instalment orders with a schedule; repaid received orders only (InvestState 6, else 2)
        b.on("list_period_order", req -> {
            JsonArray models = new JsonArray();
            for (JsonObject o : orders(b, req.p("uid"))) {
                if (!o.has("PeriodRepaymentInfos")) {
                    continue;
                }
                models.add(plan(o));
            }
            return Backend.reply(Backend.OK, "Data", Catalogue.page(models, req.i("page"), req.i("size")));
        });
        // all that is left at once, unless a period is overdue (413) or due (414) and unpaid: those go one by one
        b.on("pay_repayment_all", req -> {
            for (JsonObject o : orders(b, req.p("uid"))) {
                if (o.has("PeriodRepaymentInfos") && Backend.str(o, "OrderId").equals(req.p("oid"))) {
                    List<JsonObject> left = unpaid(o);
                    StringBuilder ids = new StringBuilder();
                    double amount = 0;
                    for (JsonObject p : left) {
                        if (p.get("RepaymentState").getAsInt() == 4) {
                            return Backend.reply(CANNOT_REPAY_ALL_DELAY, "Data", "");
                        }
                        if (OffsetDateTime.parse(Backend.str(p, "RepaymentTime")).isBefore(OffsetDateTime.now())) {
                            return Backend.reply(CANNOT_REPAY_ALL_UNPAY, "Data", "");
                        }
                        ids.append(ids.length() == 0 ? "" : ",").append(Backend.str(p, "RepaymentId"));
                        amount += due(p);
                    }
                    return left.isEmpty() ? Backend.reply(ORDER_REPAYMENT_NOT_EXISTS, "Data", "")
                            : repaymentTrade(b, req.p("uid"), amount, ids.toString());
                }
            }
            return Backend.reply(ORDER_NOT_EXISTS, "Data", "");
        });
        b.on("submit_repayment", req -> {
            for (JsonObject o : orders(b, req.p("uid"))) {
                for (JsonObject p : unpaid(o)) {
                    if (Backend.str(p, "RepaymentId").equals(req.p("rid"))) {
                        return repaymentTrade(b, req.p("uid"), due(p), req.p("rid"));
                    }
                }
            }
            return Backend.reply(ORDER_REPAYMENT_NOT_EXISTS, "Data", "");
        });
    }

    /**
     * A trade the cashier has seen paid: when it is a repayment, its periods are repaid (all at once: 8; an overdue
     * one: 16; one before its time: 2; else 1), and the next unpaid period is the one to repay.
     */
    static void repaid(Backend b, JsonObject t) {
        if (t.get("TradeBizType").getAsInt() != REPAYMENT_TRADE) {
            return;
        }
        List<String> ids = Arrays.asList(Backend.str(t, "Repayments").split(","));
        for (JsonObject o : orders(b, Backend.str(t, "UserId"))) {
            for (JsonObject p : unpaid(o)) {
                if (ids.contains(Backend.str(p, "RepaymentId"))) {
                    int state = p.get("RepaymentState").getAsInt();
                    p.addProperty("RepaymentState", ids.size() > 1 ? 8 : state == 4 ? 16
                            : OffsetDateTime.parse(Backend.str(p, "RepaymentTime")).isAfter(OffsetDateTime.now()) ? 2 : 1);
                    p.addProperty("IsNeedRepayment", false);
                }
            }
            List<JsonObject> left = unpaid(o);
            if (!left.isEmpty()) {
                left.get(0).addProperty("IsNeedRepayment", true);
            }
        }
    }

    /** A trade that repays these periods, in the reply the app reads: its id in Data. */
    static JsonObject repaymentTrade(Backend b, String uid, double amount, String repaymentIds) {
        JsonObject t = Cashier.newTrade(b, uid, REPAYMENT_TRADE, amount, "");
        t.addProperty("Repayments", repaymentIds);
        return Backend.reply(Backend.OK, "Data", t.get("TradeNumber"));
    }

    /** Page page (from 1) of pageSize records, newest first. */
    static JsonArray newestFirst(JsonArray records, int page, int pageSize) {
        JsonArray reversed = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            reversed.add(records.get(i));
        }
        return Catalogue.page(reversed, page, pageSize);
    }

    /**
     * An instalment order's plan as the app's PeriodModel: what is left and the periods; InvestState, as the
     * repayment screens read it, is 6 once received, else 2 (not to repay yet).
     */
    static JsonObject plan(JsonObject o) {
        JsonObject product = o.getAsJsonArray("ProductList").get(0).getAsJsonObject(), m = new JsonObject();
        int state = o.get("OrderState").getAsInt();
        m.add("OrderId", o.get("OrderId"));
        m.add("OrderNumber", o.get("OrderNumber"));
        m.add("Title", product.get("ProductTitle"));
        m.add("Picture", product.get("ProductImg"));
        m.addProperty("InvestState", state == 40 || state == 41 || state == 42 ? 6 : 2);
        m.addProperty("PeriodModelState", 1);
        m.add("TotalPeriod", o.get("PeriodNum"));
        double left = 0, all = 0;
        for (JsonObject p : unpaid(o)) {
            left += due(p);
        }
        for (JsonElement p : o.getAsJsonArray("PeriodRepaymentInfos")) {
            all += due(p.getAsJsonObject());
        }
        m.addProperty("SurplusPeriodNum", unpaid(o).size());
        m.addProperty("SurplusRepaymentAmount", left);
        m.addProperty("AllRepaymentAmount", all);
        m.add("PeriodRepaymentInfos", o.get("PeriodRepaymentInfos"));
        return m;
    }

    /** The user's orders. */
    static List<JsonObject> orders(Backend b, String uid) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("orders")) {
            if (uid.equals(Backend.str(e.getAsJsonObject(), "UserId"))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The periods of an order's schedule not yet repaid (unpaid or overdue). */
    static List<JsonObject> unpaid(JsonObject order) {
        List<JsonObject> periods = new ArrayList<>();
        if (order.has("PeriodRepaymentInfos")) {
            for (JsonElement p : order.getAsJsonArray("PeriodRepaymentInfos")) {
                int state = p.getAsJsonObject().get("RepaymentState").getAsInt();
                if (state == 0 || state == 4) {
                    periods.add(p.getAsJsonObject());
                }
            }
        }
        return periods;
    }

    static double due(JsonObject period) {
        return Backend.num(period, "RepaymentAmount") + Backend.num(period, "OverAmount");
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
