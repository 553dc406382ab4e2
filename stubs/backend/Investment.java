/*
 * Part of the backend stand-in (see Backend.java): the investor side. Financing products ("financing"), the
 * purchases investors make from their balance with the pay password ("purchases"), the income paid on them
 * ("investIncome"), the investors' transfers in and withdrawals ("loanerRecharges", "loanerCashOuts") and the
 * automatic-investment settings ("autoInvest", by user id). The borrower paying a period back, which pays
 * each investor principal and interest, is a back-office event that tests call (payPeriod).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Investment {

    static final int NOT_REAL = 1, PAY_PWD_ERROR = 224, PAY_PWD_NOT_SET = 225, LOAND_NOT_EXISTS = 702,
            LOAND_IS_FULL = 703, CASH_NOT_ENOUGH = 704, AUTO_INVEST_FIXED_SHOP_ERROR = 707;

    static void register(final Backend b) {
        // the investor's totals; only a real-name verified user has them (1 asks for the verification)
        b.on("getuserasset", req -> {
            JsonObject u = b.findUser(req.p("userid"));
            if (u == null || u.get("AutonymStatus").getAsInt() != 2) {
                return Backend.reply(u == null ? Backend.USER_ACCOUNT_NOT_EXISTS : NOT_REAL, "Data", JsonNull.INSTANCE);
            }
            double balance = u.get("Balance").getAsDouble(), invested = 0, waiting = 0, ratio = 0;
            for (JsonObject p : purchases(b, req.p("userid"))) {
                double left = p.get("Money").getAsDouble() - p.get("Repaid").getAsDouble();
                invested += p.get("Money").getAsDouble();
                waiting += left;
                ratio += left * financing(b, Backend.str(p, "FinanceId")).get("AnnualRatio").getAsDouble();
            }
            JsonObject a = new JsonObject();
            a.addProperty("Money", balance + waiting);
            a.addProperty("FinanceMoney", invested);
            a.addProperty("Asset", balance);
            a.addProperty("WaitAsset", waiting);
            a.addProperty("AssetRatio", waiting == 0 ? 0 : ratio / waiting);
            a.addProperty("YearIncome", income(b, req.p("userid"), null, now().substring(0, 4)));
            a.addProperty("MonthIncome", income(b, req.p("userid"), null, now().substring(0, 7)));
            a.addProperty("TotalIncome", income(b, req.p("userid"), null, ""));
            return Backend.reply(Backend.OK, "Data", a);
        });
        // the purchases, and (income) those that have paid income, one page each
        b.on("listuserpurchaseasset", req -> Backend.reply(Backend.OK, "Data", Wallet.newestFirst(assets(b, req.p("userid"), false), req.i("pageIndex"), req.i("pageSize"))));
        b.on("listuserincome", req -> Backend.reply(Backend.OK, "Data", Wallet.newestFirst(assets(b, req.p("userid"), true), req.i("pageIndex"), req.i("pageSize"))));
        b.on("listloanerrechargerecord", req -> records(b, req, "loanerRecharges"));
        b.on("getloanercashoutrecord", req -> records(b, req, "loanerCashOuts"));

        // automatic investment: the setting saved, checked (a targeted one needs shops that exist)
        b.on("GetAutoSetting", req -> {
            JsonObject u = b.findUser(req.p("userid"));
            if (u == null || u.get("AutonymStatus").getAsInt() != 2) {
                return Backend.reply(NOT_REAL, "Data", JsonNull.INSTANCE);
            }
            JsonElement s = b.data.getAsJsonObject("autoInvest").get(req.p("userid"));
            // as text, which keeps "Data": null for a user with no setting (the app tells that from a missing Data)
            return Backend.reply(Backend.OK, "Data", s == null ? JsonNull.INSTANCE : s).toString();
        });
        b.on("updateautosetting", req -> {
            JsonObject s = req.json().getAsJsonObject();
            if (b.findUser(req.p("userid")) == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS);
            }
            double total = s.get("TotalPayment").getAsDouble(), single = s.get("SinglePayment").getAsDouble();
            if (total <= 0 || single <= 0 || single > total || s.getAsJsonArray("PeriodNum").size() == 0) {
                return Backend.reply(Backend.ARGUMENT);
            }
            if (s.get("IsFixed").getAsBoolean()) {
                if (s.getAsJsonArray("ShopId").size() == 0) {
                    return Backend.reply(AUTO_INVEST_FIXED_SHOP_ERROR);
                }
                for (JsonElement id : s.getAsJsonArray("ShopId")) {
                    if (id.isJsonNull() || Shops.shop(b, id.getAsString()) == null) {
                        return Backend.reply(AUTO_INVEST_FIXED_SHOP_ERROR);
                    }
                }
            }
            s.addProperty("UserId", req.p("userid"));
            b.data.getAsJsonObject("autoInvest").add(req.p("userid"), s);
            return Backend.reply(Backend.OK);
        });
        // the target shops of an automatic investment, found by a part of their name
        b.on("SearchShop", req -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("shops")) {
                String id = Backend.str(e.getAsJsonObject(), "ShopId"), name = Backend.str(e.getAsJsonObject(), "ShopName");
                if (req.p("name") != null && name.contains(req.p("name"))) {
                    JsonObject s = new JsonObject();
                    s.addProperty("ShopId", id);
                    s.addProperty("ShopName", name);
                    found.add(s);
                }
            }
            return Backend.reply(Backend.OK, "Data", found);
        });

        // the financing products: filtered by the start amount the investor can afford, sorted by time or ratio
        b.on("ListAllFinancing", req -> {
            JsonObject q = req.json().getAsJsonObject();
            int ceiling = q.has("InvestCeiling") ? q.get("InvestCeiling").getAsInt() : 0, sort = q.get("sort").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.data.getAsJsonArray("financing")) {
                if (ceiling == 0 || e.getAsJsonObject().get("StartAmount").getAsInt() <= ceiling) {
                    list.add(e.getAsJsonObject());
                }
            }
            list.sort((x, y) -> sort == 0 ? Backend.str(y, "OrderTime").compareTo(Backend.str(x, "OrderTime"))
                    : (sort == 1 ? 1 : -1) * Double.compare(x.get("AnnualRatio").getAsDouble(), y.get("AnnualRatio").getAsDouble()));
            JsonArray rows = new JsonArray();
            for (JsonObject f : list) {
                double sold = sold(b, f);
                JsonObject r = new JsonObject();
                r.add("FinanceId", f.get("Id"));
                r.add("Title", f.get("Name"));
                r.add("Pic", f.get("Pic"));
                r.add("LanerAnnualRatio", f.get("AnnualRatio"));
                r.add("PeriodNum", f.get("PeriodNum"));
                r.add("NeedPayment", f.get("NeedPayment"));
                r.addProperty("LoanerPayment", sold);
                r.addProperty("Process", sold * 100 / f.get("NeedPayment").getAsDouble());
                r.add("StartAmount", f.get("StartAmount"));
                r.addProperty("IsSuccess", sold >= f.get("NeedPayment").getAsDouble());
                int investors = 0;
                for (JsonElement p : b.data.getAsJsonArray("purchases")) {
                    investors += f.get("Id").equals(p.getAsJsonObject().get("FinanceId")) ? 1 : 0;
                }
                r.addProperty("LoanerSum", investors);
                rows.add(r);
            }
            return Backend.reply(Backend.OK, "Data", Catalogue.page(rows, q.get("pageIndex").getAsInt(), q.get("pageSize").getAsInt()));
        });
        b.on("getfinancing", req -> {
            JsonObject f = financing(b, req.p("finaid"));
            if (f == null) {
                return Backend.reply(LOAND_NOT_EXISTS, "Data", JsonNull.INSTANCE);
            }
            JsonObject r = new JsonObject();
            for (String k : new String[]{"Id", "Name", "NeedPayment", "PeriodNum", "ExpireTime", "OrderTime", "AnnualRatio", "State", "ProductId"}) {
                r.add(k, f.get(k));
            }
            r.addProperty("LoanerPayment", sold(b, f));
            r.addProperty("Process", sold(b, f) * 100 / f.get("NeedPayment").getAsDouble());
            return Backend.reply(Backend.OK, "Data", r);
        });
        b.on("getfinancing_objectdetail", req -> {
            JsonObject f = financing(b, req.p("finaid"));
            if (f == null) {
                return Backend.reply(LOAND_NOT_EXISTS, "Data", JsonNull.INSTANCE);
            }
            JsonObject r = new JsonObject();
            for (String k : new String[]{"Price", "ProductNum", "DownPayment", "AuditTime"}) {
                r.add(k, f.get(k));
            }
            r.add("UserId", f.get("BorrowerId"));
            return Backend.reply(Backend.OK, "Data", r);
        });
        // what the borrower has proved: real name, and the student or job instalment certification
        b.on("GetAccountAuth", req -> {
            JsonObject u = b.findUser(req.p("userid"));
            if (u == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS, "Data", JsonNull.INSTANCE);
            }
            boolean period = u.get("PeriodStatus").getAsInt() == 2;
            JsonObject r = new JsonObject();
            r.addProperty("TrueName", autonym(u, 0));
            r.addProperty("IdCard", autonym(u, 1));
            r.addProperty("IsAuth", u.get("AutonymStatus").getAsInt() == 2);
            r.addProperty("IsStudent", period && u.get("PeriodVerifyType").getAsInt() == 1);
            r.addProperty("IsJob", period && u.get("PeriodVerifyType").getAsInt() == 2);
            return Backend.reply(Backend.OK, "Data", r);
        });
        // investing: the pay password, room left in the product, then the money moves from the balance
        b.on("getloandasset", req -> {
            JsonObject u = b.findUser(req.p("userid"));
            JsonObject f = financing(b, req.p("finaid"));
            double money = Double.parseDouble(req.p("money"));
            if (u == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS);
            }
            if (f == null) {
                return Backend.reply(LOAND_NOT_EXISTS);
            }
            if (Backend.str(u, "PayPwd").isEmpty()) {
                return Backend.reply(PAY_PWD_NOT_SET);
            }
            if (!Backend.str(u, "PayPwd").equalsIgnoreCase(req.p("payPwd"))) {
                return Backend.reply(PAY_PWD_ERROR);
            }
            if (money <= 0 || money > f.get("NeedPayment").getAsDouble() - sold(b, f)) {
                return Backend.reply(LOAND_IS_FULL);
            }
            if (money > u.get("Balance").getAsDouble()) {
                return Backend.reply(CASH_NOT_ENOUGH);
            }
            u.addProperty("Balance", u.get("Balance").getAsDouble() - money);
            JsonObject p = new JsonObject();
            p.addProperty("Id", "A" + (b.data.getAsJsonArray("purchases").size() + 1));
            p.addProperty("UserId", req.p("userid"));
            p.add("FinanceId", f.get("Id"));
            p.addProperty("Money", money);
            p.addProperty("Repaid", 0.0);
            p.addProperty("OrderTime", now());
            b.data.getAsJsonArray("purchases").add(p);
            return Backend.reply(Backend.OK);
        });
    }

    // ---- what tests call or read, as the back office would ----

    /**
     * The borrower pays one period of a financing back: each purchase of it gets its share of the principal
     * (Money / PeriodNum) and a month's interest at the product's annual ratio into the investor's balance.
     */
    public static void payPeriod(Backend b, String financeId) {
        synchronized (b) {
            JsonObject f = financing(b, financeId);
            for (JsonElement e : b.data.getAsJsonArray("purchases")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("FinanceId").equals(f.get("Id"))) {
                    continue;
                }
                double principal = Math.min(p.get("Money").getAsDouble() / f.get("PeriodNum").getAsInt(),
                        p.get("Money").getAsDouble() - p.get("Repaid").getAsDouble());
                double interest = Math.round(p.get("Money").getAsDouble() * f.get("AnnualRatio").getAsDouble() / 12) / 100.0;
                p.addProperty("Repaid", p.get("Repaid").getAsDouble() + principal);
                JsonObject u = b.findUser(Backend.str(p, "UserId"));
                u.addProperty("Balance", u.get("Balance").getAsDouble() + principal + interest);
                JsonObject i = new JsonObject();
                i.add("UserId", p.get("UserId"));
                i.add("PurchaseId", p.get("Id"));
                i.addProperty("Money", interest);
                i.addProperty("RecordTime", now());
                b.data.getAsJsonArray("investIncome").add(i);
            }
        }
    }

    /** A paid recharge (Cashier): the balance is the investor's too, so it is listed among the transfers in. */
    static void transferredIn(Backend b, JsonObject trade, JsonObject u) {
        JsonObject r = new JsonObject();
        r.add("UserId", trade.get("UserId"));
        r.addProperty("RecordTime", now());
        r.add("TradeId", trade.get("TradeNumber"));
        r.add("Cash", trade.get("Amount"));
        r.add("Money", u.get("Balance"));
        r.addProperty("Status", "充值成功");
        r.addProperty("Remark", "转入");
        b.data.getAsJsonArray("loanerRecharges").add(r);
    }

    // ---- helpers ----

    static String now() {
        return Wallet.time(System.currentTimeMillis() / 1000);
    }

    static JsonObject financing(Backend b, String id) {
        return b.find("financing", "Id", id);
    }

    /** What investors have put into a financing product so far. */
    static double sold(Backend b, JsonObject f) {
        double sum = 0;
        for (JsonElement e : b.data.getAsJsonArray("purchases")) {
            if (e.getAsJsonObject().get("FinanceId").equals(f.get("Id"))) {
                sum += e.getAsJsonObject().get("Money").getAsDouble();
            }
        }
        return sum;
    }

    static List<JsonObject> purchases(Backend b, String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("purchases")) {
            if (Backend.str(e.getAsJsonObject(), "UserId").equals(uid)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The income a user was paid (on one purchase, or on all when purchaseId is null) at times starting with since. */
    static double income(Backend b, String uid, String purchaseId, String since) {
        double sum = 0;
        for (JsonElement e : b.data.getAsJsonArray("investIncome")) {
            JsonObject i = e.getAsJsonObject();
            if (Backend.str(i, "UserId").equals(uid) && (purchaseId == null || Backend.str(i, "PurchaseId").equals(purchaseId))
                    && Backend.str(i, "RecordTime").startsWith(since)) {
                sum += i.get("Money").getAsDouble();
            }
        }
        return sum;
    }

    /** A user's purchases as the app's PurchaseAsset rows; with paid only those that paid income. */
    static JsonArray assets(Backend b, String uid, boolean paid) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : purchases(b, uid)) {
            JsonObject f = financing(b, Backend.str(p, "FinanceId"));
            String id = Backend.str(p, "Id");
            double money = p.get("Money").getAsDouble(), left = money - p.get("Repaid").getAsDouble();
            double total = income(b, uid, id, "");
            if (paid && total == 0) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("TotalIncome", total);
            r.addProperty("IncomedMoney", p.get("Repaid").getAsDouble() + total);
            r.addProperty("MonthIncome", income(b, uid, id, now().substring(0, 7)));
            r.addProperty("PurchaseMoney", money);
            r.addProperty("UnIncomeMoney", left);
            r.addProperty("Balance", left);
            r.add("AnnualRatio", f.get("AnnualRatio"));
            r.add("ExpireTime", f.get("ExpireTime"));
            r.addProperty("Id", id);
            r.addProperty("LoanerPayment", money);
            r.add("Name", f.get("Name"));
            r.add("NeedPayment", f.get("NeedPayment"));
            r.add("OrderTime", p.get("OrderTime"));
            r.add("PeriodNum", f.get("PeriodNum"));
            r.addProperty("Process", sold(b, f) * 100 / f.get("NeedPayment").getAsDouble());
            r.add("State", f.get("State"));
            rows.add(r);
        }
        return rows;
    }

    /** The transfers in or withdrawals of the user in the query (Uid, Page, PageSize), newest first. */
    static JsonObject records(Backend b, Backend.Req req, String key) {
        JsonObject q = req.json().getAsJsonObject();
        JsonArray mine = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray(key)) {
            JsonObject r = e.getAsJsonObject();
            if (Backend.str(r, "UserId").equals(Backend.str(q, "Uid"))) {
                JsonObject row = r.deepCopy();
                row.remove("UserId");
                mine.add(row);
            }
        }
        return Backend.reply(Backend.OK, "Record", Wallet.newestFirst(mine, q.get("Page").getAsInt(), q.get("PageSize").getAsInt()));
    }

    /** The text of a real-name item (TypeId 0 name, 1 ID number) the user submitted, or "". */
    static String autonym(JsonObject u, int typeId) {
        for (JsonElement e : u.getAsJsonArray("AutonymList")) {
            if (e.getAsJsonObject().get("TypeId").getAsInt() == typeId) {
                return Backend.str(e.getAsJsonObject(), "InfoText");
            }
        }
        return "";
    }
}
