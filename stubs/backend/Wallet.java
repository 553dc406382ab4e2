/*
 * Part of the backend stand-in (see Backend.java): the wallet. Balances (each user's "Balance"), the credit line
 * ("PeriodQuota"), recharge and withdrawal records, bank cards, the instalment schedules and their repayment.
 * A recharge or a repayment is a trade in "trades" that the cashier takes; once a trade is paid, the wallet
 * settles it (credits the recharge, marks the periods repaid) the next time it is asked.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

class Wallet {

    static final int RECHARGE = 2, REPAYMENT = 3, CASH_NOT_ENOUGH = 704, USER_BANK_CARD_NOT_EXIST = 220,
            ORDER_NOT_EXISTS = 401, REPAYMENT_NOT_EXISTS = 404, CANNOT_REPAY_ALL_DELAY = 413, CANNOT_REPAY_ALL_UNPAY = 414;

    static void register(final Backend b) {
        b.on("user_asset", req -> {
            JsonObject u = b.findUser(req.p("userid"));
            settle(b, req.p("userid"));
            double debt = 0, week = 0, waitFinancing = 0;
            OffsetDateTime weekEnd = OffsetDateTime.now().plusDays(7);
            for (JsonObject period : unpaid(b, req.p("userid"))) {
                debt += due(period);
                if (OffsetDateTime.parse(Backend.str(period, "RepaymentTime")).isBefore(weekEnd)) {
                    week += due(period);
                }
            }
            for (JsonElement e : b.data.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (req.p("userid").equals(Backend.str(o, "UserId")) && o.get("OrderState").getAsInt() == 21) {
                    waitFinancing += num(o, "OrderAmount") - num(o, "CheckAmount") - num(o, "RealAmount");
                }
            }
            JsonObject asset = new JsonObject();
            asset.addProperty("Asset", num(u, "Balance") + num(u, "PeriodQuota"));
            asset.addProperty("Liabilities", debt);
            asset.addProperty("Balance", num(u, "Balance"));
            asset.addProperty("PeriodQuota", num(u, "PeriodQuota"));
            asset.addProperty("WaitRepay", debt);
            asset.addProperty("LastWeekRepay", week);
            asset.addProperty("WaitFinancing", waitFinancing);
            return Backend.reply(Backend.OK, "Data", asset);
        });
    }

    /** The trades of this user that were paid and not yet settled: a recharge credits the balance, a repayment marks its periods repaid. */
    static void settle(Backend b, String uid) {
        for (JsonElement e : trades(b)) {
            JsonObject t = e.getAsJsonObject();
            if (!uid.equals(Backend.str(t, "UserId")) || !t.get("IsComplete").getAsBoolean() || t.has("Settled")) {
                continue;
            }
            t.addProperty("Settled", true);
            if (t.get("TradeBizType").getAsInt() == RECHARGE) {
                JsonObject u = b.findUser(uid);
                u.addProperty("Balance", num(u, "Balance") + num(t, "Amount"));
            }
        }
    }

    /** The trades (the cashier's state; made here when the cashier has made none yet). */
    static JsonArray trades(Backend b) {
        if (!b.data.has("trades")) {
            b.data.add("trades", new JsonArray());
        }
        return b.data.getAsJsonArray("trades");
    }

    /** The unpaid periods of this user's schedules. */
    static java.util.List<JsonObject> unpaid(Backend b, String uid) {
        java.util.List<JsonObject> periods = new java.util.ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("periodOrders")) {
            JsonObject plan = e.getAsJsonObject();
            if (uid.equals(Backend.str(plan, "UserId"))) {
                for (JsonElement p : plan.getAsJsonArray("PeriodRepaymentInfos")) {
                    if (p.getAsJsonObject().get("IsNeedRepayment").getAsBoolean()) {
                        periods.add(p.getAsJsonObject());
                    }
                }
            }
        }
        return periods;
    }

    static double due(JsonObject period) {
        return num(period, "RepaymentAmount") + num(period, "OverAmount");
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String now() {
        return OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
