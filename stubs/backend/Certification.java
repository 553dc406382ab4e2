/*
 * Part of the backend stand-in (see Backend.java): the areas (provinces, cities, districts), the real-name and
 * the instalment (student or employee) certification that users submit, and what the back office decides on them,
 * as public methods that tests call. It keeps them in the user's fields AutonymStatus, AutonymList, PeriodStatus,
 * PeriodVerifyType, PeriodList, ContractList and VerifyContent, from which Account serves the statuses.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;

public class Certification {

    static final int USER_VERIFY_ERROR = 297, REAL_NAME_INTERFACE_ERROR = 5555;
    /** The items (TypeIds) each application holds: real name, student, employee, and the contacts. */
    static final int[] AUTONYM = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, STUDENT = {18, 19, 20, 21, 22, 23, 32, 24, 25, 26},
            EMPLOYEE = {10, 11, 12, 31, 13, 14, 15, 16, 17}, CONTACTS = {30, 27, 28, 29};
    /** The credit line a passed instalment certification gives (CreditCertificationActivity shows it). */
    static final double CREDIT_LINE = 5000;
    /** The items that hold a district id. */
    static final int[] DISTRICTS = {4, 6, 22};

    static void register(final Backend b) {
        // the areas: provinces have no parent, a city's parent is its province, a district's its city
        b.on("list_province", req -> Backend.reply(Backend.OK, "Data", areas(b, 0)));
        b.on("list_city", req -> Backend.reply(Backend.OK, "Data", areas(b, req.i("province"))));
        b.on("list_district", req -> Backend.reply(Backend.OK, "Data", areas(b, req.i("city"))));

        // real name: all ten items, the photos uploaded, the districts known, and a bank card whose reserved
        // mobile is the one given; then it waits for the back office
        b.on("save_user_autonym", req -> {
            JsonObject u = b.findUser(req.p("uid"));
            if (u == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS);
            }
            JsonArray list = units(b, u.getAsJsonArray("AutonymList"), req.json().getAsJsonArray(), AUTONYM, "InfoText");
            if (list == null) {
                return Backend.reply(USER_VERIFY_ERROR);
            }
            JsonObject cards = b.data.getAsJsonObject("cardMobiles");
            String card = Backend.str(find(list, 8), "InfoText");
            if (!cards.has(card) || !cards.get(card).getAsString().equals(Backend.str(find(list, 9), "InfoText"))) {
                return Backend.reply(REAL_NAME_INTERFACE_ERROR);
            }
            u.add("AutonymList", list);
            u.addProperty("AutonymStatus", 1);
            u.addProperty("VerifyContent", "");
            return Backend.reply(Backend.OK);
        });

        // instalment: the student's or the employee's items and the contacts, then it waits for the back office
        b.on("get_user_period_contract", req -> Backend.reply(Backend.OK, "ContractList", contracts(b.findUser(req.p("uid")))));
        b.on("save_user_period", req -> {
            JsonObject u = b.findUser(req.p("uid"));
            if (u == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS);
            }
            JsonObject period = req.json().getAsJsonObject();
            int type = period.get("Type").getAsInt();
            JsonArray stored = u.get("PeriodVerifyType").getAsInt() == type ? u.getAsJsonArray("PeriodList") : new JsonArray();
            JsonArray list = type == 1 || type == 2
                    ? units(b, stored, period.getAsJsonArray("PeriodList"), type == 1 ? STUDENT : EMPLOYEE, "InfoText") : null;
            JsonArray contracts = units(b, contracts(u), period.getAsJsonArray("ContractList"), CONTACTS, "Phone");
            if (list == null || contracts == null) {
                return Backend.reply(USER_VERIFY_ERROR);
            }
            u.add("PeriodList", list);
            u.add("ContractList", contracts);
            u.addProperty("PeriodVerifyType", type);
            u.addProperty("PeriodStatus", 1);
            u.addProperty("VerifyContent", "");
            return Backend.reply(Backend.OK);
        });
    }

    // ---- what the back office decides ----

    /** The back office turns a user's real-name application down: a reason, and the items (TypeId) it rejects with theirs. */
    public static void rejectAutonym(Backend b, String uid, String content, Map<Integer, String> items) {
        decide(b, uid, "AutonymStatus", content, items, "AutonymList");
    }

    /** The back office passes a user's instalment application: the user gets the credit line. */
    public static void approvePeriod(Backend b, String uid) {
        decide(b, uid, "PeriodStatus", null, null, "PeriodList", "ContractList");
        synchronized (b) {
            b.findUser(uid).addProperty("PeriodQuota", CREDIT_LINE);
        }
    }

    /** The back office turns a user's instalment application down: a reason, and the items or contacts (TypeId) it rejects. */
    public static void rejectPeriod(Backend b, String uid, String content, Map<Integer, String> items) {
        decide(b, uid, "PeriodStatus", content, items, "PeriodList", "ContractList");
    }

    private static void decide(Backend b, String uid, String status, String content, Map<Integer, String> items, String... lists) {
        synchronized (b) {
            JsonObject u = b.findUser(uid);
            for (String list : lists) {
                for (JsonElement e : u.has(list) ? u.getAsJsonArray(list) : new JsonArray()) {
                    JsonObject unit = e.getAsJsonObject();
                    String reason = items == null ? null : items.get(unit.get("TypeId").getAsInt());
                    unit.addProperty("IsVerify", reason == null ? 2 : -1);
                    unit.addProperty("VerifyContent", reason == null ? "" : reason);
                }
            }
            u.addProperty(status, content == null ? 2 : -1);
            u.addProperty("VerifyContent", content == null ? "" : content);
        }
    }

    // ---- helpers ----

    static JsonArray areas(Backend b, int parent) {
        JsonArray found = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("areas")) {
            if (e.getAsJsonObject().get("ParentId").getAsInt() == parent) {
                found.add(e);
            }
        }
        return found;
    }

    static JsonArray contracts(JsonObject u) {
        return u.has("ContractList") ? u.getAsJsonArray("ContractList") : new JsonArray();
    }

    static JsonObject find(JsonArray units, int typeId) {
        for (JsonElement e : units) {
            if (e.getAsJsonObject().get("TypeId").getAsInt() == typeId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The items to store from those sent, one of each TypeId asked, or null when one is missing or empty, a
     * picture isn't one the stand-in holds or a district id isn't a district. An item stays passed when it was
     * passed and is sent unchanged; any other waits for review.
     */
    static JsonArray units(Backend b, JsonArray stored, JsonArray sent, int[] typeIds, String key) {
        JsonArray units = new JsonArray();
        for (int typeId : typeIds) {
            JsonObject unit = find(sent, typeId), before = find(stored, typeId);
            String value = unit == null ? null : Backend.str(unit, key);
            if (value == null || value.trim().isEmpty()) {
                return null;
            }
            boolean picture = unit.has("IsPicture") && unit.get("IsPicture").getAsBoolean();
            if (picture && !b.uploads.containsKey(value) && !b.data.getAsJsonArray("images").contains(unit.get(key))
                    || Arrays.stream(DISTRICTS).anyMatch(d -> d == typeId) && !isDistrict(b, value)) {
                return null;
            }
            unit = unit.deepCopy();
            boolean passed = before != null && before.get("IsVerify").getAsInt() == 2 && before.get(key).equals(unit.get(key));
            unit.addProperty("VerifyId", typeId + 1);
            unit.addProperty("IsVerify", passed ? 2 : 1);
            unit.addProperty("VerifyContent", "");
            if (!unit.has("VerifyName")) {
                unit.add("VerifyName", unit.get(key));
            }
            units.add(unit);
        }
        return units;
    }

    static boolean isDistrict(Backend b, String id) {
        for (JsonElement e : b.data.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (Backend.str(a, "Id").equals(id) && !a.get("IsProvince").getAsBoolean() && !a.get("IsCity").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
