/*
 * Part of the backend stand-in (see Backend.java): accounts, SMS codes, profiles, passwords, uploads,
 * certification status, the YiMaDai account, the app version and the help pages.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

class Account {

    /** The fields of a user that make the app's BuyerBasicInfo. */
    static final String[] BASIC = {"UserId", "NickName", "Sex", "Birth", "BirthYear", "BirthMonth", "BirthDay",
            "Hobby", "DistrictId", "Address", "HeadImg", "Mobile"};

    static void register(final Backend b) {
        b.on("login", req -> {
            JsonObject u = b.findUser(req.p("account"));
            JsonObject info = new JsonObject();
            if (u == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS, "UserLoginInfo", info);
            }
            if (!u.get("Pwd").getAsString().equalsIgnoreCase(req.p("password"))) {
                return Backend.reply(Backend.USER_PASSWORD_ERROR, "UserLoginInfo", info);
            }
            for (String k : new String[]{"UserId", "ShopId", "IsShop", "NickName", "HeadImg"}) {
                info.add(k, u.get(k));
            }
            info.addProperty("IsReal", u.get("AutonymStatus").getAsInt() == 2);
            info.addProperty("IsPeriod", u.get("PeriodStatus").getAsInt() == 2);
            info.addProperty("Token", UUID.randomUUID().toString());
            return Backend.reply(Backend.OK, "UserLoginInfo", info);
        });
        // registration, step 1: the mobile must be new; a code goes to it
        b.on("register", req -> b.findUser(req.p("account")) != null
                ? Backend.reply(Backend.USER_MOBILE_EXISTS) : Backend.reply(b.sendSms(req.p("account"), "0")));
        b.on("msk", req -> {
            if ("1".equals(req.p("type")) && b.findUser(req.p("mobile")) == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS);
            }
            return Backend.reply(b.checkSms(req.p("mobile"), req.p("code"), req.p("type")));
        });
        b.on("RegisterSetPasswordActivity", req -> {
            JsonObject account = req.json().getAsJsonObject();
            String mobile = Backend.str(account, "Mobile");
            if (b.findUser(mobile) != null) {
                return Backend.reply(Backend.USER_MOBILE_EXISTS);
            }
            if (!b.wasVerified(mobile, "0")) {
                return Backend.reply(Backend.CODE_CACHE_IS_ERROR);
            }
            JsonObject u = b.data.getAsJsonObject("newUser").deepCopy();
            u.addProperty("UserId", String.valueOf(b.data.getAsJsonArray("users").size() + 1001));
            u.addProperty("Mobile", mobile);
            u.add("Pwd", account.get("Pwd"));
            b.data.getAsJsonArray("users").add(u);
            return Backend.reply(Backend.OK);
        });
        // forgot password: a code to the account's mobile, then the new password once the code was checked
        b.on("FindPassWordActivity", req -> b.findUser(req.p("account")) == null
                ? Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS) : Backend.reply(b.sendSms(req.p("account"), "1")));
        b.on("SetPassWordActivity", req -> {
            JsonObject u = b.findUser(req.p("mobile"));
            if (u == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS);
            }
            if (!b.wasVerified(req.p("mobile"), "1")) {
                return Backend.reply(Backend.CODE_CACHE_IS_ERROR);
            }
            u.addProperty("Pwd", req.p("pwd"));
            return Backend.reply(Backend.OK);
        });
        b.on("send_random_sms", req -> Backend.reply(b.sendSms(req.p("mobile"), req.p("type"))));
        // a YiMaDai number (type 5) that some user has bound already can't be verified again: 203
        b.on("validate_mobile_code", req -> "5".equals(req.p("type")) && ymdHolder(b, req.p("mobile")) != null
                ? Backend.reply(Backend.USER_MOBILE_EXISTS) : Backend.reply(b.checkSms(req.p("mobile"), req.p("code"), req.p("type"))));

        b.on("get_user_url", req -> {
            JsonObject u = b.findUser(req.p("uid"));
            JsonObject info = new JsonObject();
            for (String k : BASIC) {
                info.add(k, u.get(k));
            }
            info.add("HobbyList", new JsonArray());
            return Backend.reply(Backend.OK, "Data", info);
        });
        b.on("update_user_url", req -> {
            JsonObject info = req.json().getAsJsonObject();
            JsonObject u = b.findUser(Backend.str(info, "UserId"));
            if (u == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS);
            }
            for (String k : BASIC) {
                if (info.has(k) && !k.equals("UserId") && !k.equals("Mobile") && !k.equals("HeadImg")) {
                    u.add(k, info.get(k));
                }
            }
            return Backend.reply(Backend.OK);
        });
        b.on("update_buyer_headimg", req -> {
            if (!b.uploads.containsKey(req.p("img"))) {
                return Backend.reply(Backend.ARGUMENT);
            }
            b.findUser(req.p("uid")).addProperty("HeadImg", req.p("img"));
            return Backend.reply(Backend.OK);
        });
        b.on("update_user_pwd", req -> {
            JsonObject u = b.findUser(req.p("uid"));
            if (!u.get("Pwd").getAsString().equalsIgnoreCase(req.p("oldpwd"))) {
                return Backend.reply(Backend.USER_PASSWORD_ERROR);
            }
            u.addProperty("Pwd", req.p("newpwd"));
            return Backend.reply(Backend.OK);
        });
        b.on("update_user_pay_pwd", req -> {
            JsonObject u = b.findUser(req.p("uid"));
            u.addProperty("PayPwd", req.p("paypwd"));
            u.addProperty("PayPwdRatio", req.i("payPwdRatio"));
            return Backend.reply(Backend.OK);
        });
        b.on("get_andior_version", req -> {
            JsonObject v = b.data.getAsJsonObject("version").deepCopy();
            v.addProperty("Url", b.base() + v.get("Url").getAsString());
            return v;
        });
        b.on("files/bravavex.apk", req -> b.data.getAsJsonObject("version").toString().getBytes("UTF-8"));

        // uploads: a duplicate check by MD5, then the image itself as unsigned bytes
        b.on("upload_pic", req -> {
            for (String name : b.uploads.keySet()) {
                if (Backend.md5(b.uploads.get(name)).equals(req.p("md5"))) {
                    return name;
                }
            }
            return "0";
        });
        b.on("bravavex_upload_pic", req -> {
            JsonObject img = req.json().getAsJsonObject();
            JsonArray fileData = img.getAsJsonArray("FileData");
            byte[] bytes = new byte[fileData.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) fileData.get(i).getAsInt();
            }
            String name = Backend.md5(bytes) + Backend.str(img, "Ext");
            b.uploads.put(name, bytes);
            JsonObject r = new JsonObject();
            r.addProperty("IsUploadSuc", true);
            r.addProperty("Message", name);
            return r;
        });

        // certification status, as the back office left it
        b.on("get_user_autonym_verify", req -> {
            JsonObject u = b.findUser(req.p("uid"));
            if (u == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS);
            }
            JsonObject r = Backend.reply(Backend.OK, "AutonymStatus", u.get("AutonymStatus"));
            r.add("VerifyContent", u.get("VerifyContent"));
            return r;
        });
        b.on("get_user_autonym", req -> Backend.reply(Backend.OK, "AutonymList", b.findUser(req.p("uid")).get("AutonymList")));
        b.on("get_user_period_state", req -> {
            JsonObject u = b.findUser(req.p("uid"));
            JsonObject r = Backend.reply(Backend.OK, "PeriodStatus", u.get("PeriodStatus"));
            r.add("PeriodVerifyType", u.get("PeriodVerifyType"));
            r.add("VerifyContent", u.get("VerifyContent"));
            return r;
        });
        b.on("get_user_period", req -> {
            JsonObject u = b.findUser(req.p("uid"));
            return Backend.reply(Backend.OK, "PeriodList", u.get("PeriodVerifyType").getAsInt() == req.i("type") ? u.get("PeriodList") : new JsonArray());
        });
        b.on("get_buyer_cashinfo", req -> {
            JsonObject u = b.findUser(req.p("uid"));
            JsonObject info = new JsonObject();
            info.add("IsBindYmd", u.get("IsBindYmd"));
            info.add("YmdAccount", u.get("YmdAccount"));
            info.add("MaxCash", u.get("Balance"));
            info.add("Mobile", u.get("Mobile"));
            return Backend.reply(Backend.OK, "Info", info);
        });
        b.on("get_buy_order", req -> {
            JsonObject counts = new JsonObject();
            JsonObject states = b.data.getAsJsonObject("orderCounters");
            for (String k : states.keySet()) {
                int n = 0;
                for (JsonElement e : b.data.getAsJsonArray("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("UserId").getAsString().equals(req.p("uid")) && states.getAsJsonArray(k).contains(o.get("OrderState"))) {
                        n++;
                    }
                }
                counts.addProperty(k, n);
            }
            return Backend.reply(Backend.OK, "Data", counts);
        });

        // the help centre's web pages (AboutShowActivity's WebView): the list of topics, and each topic
        b.on("help/list/0", req -> {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><h1>帮助中心</h1><ul>");
            for (JsonElement e : b.data.getAsJsonArray("help")) {
                JsonObject t = e.getAsJsonObject();
                html.append("<li><a href=\"/help/detail/").append(t.get("Id")).append("\">").append(Backend.str(t, "Title")).append("</a></li>");
            }
            return html.append("</ul></body></html>").toString();
        });
        for (JsonElement e : b.data.getAsJsonArray("help")) {
            final JsonObject t = e.getAsJsonObject();
            b.on("help/detail/" + t.get("Id"), req -> "<!DOCTYPE html><html><body><h1>" + Backend.str(t, "Title") + "</h1><p>"
                    + Backend.str(t, "Text") + "</p></body></html>");
        }
        // the YiMaDai payout account: only a number just verified by SMS (type 5) is bound to the user
        b.on("bind_yimadai", req -> {
            JsonObject u = b.findUser(req.p("uid"));
            if (u == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS);
            }
            if (!b.wasVerified(req.p("account"), "5")) {
                return Backend.reply(Backend.CODE_CACHE_IS_ERROR);
            }
            u.addProperty("IsBindYmd", true);
            u.addProperty("YmdAccount", req.p("account"));
            return Backend.reply(Backend.OK);
        });
    }

    /** The user whose YiMaDai account is this number, or null. */
    static JsonObject ymdHolder(Backend b, String mobile) {
        for (JsonElement e : b.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("IsBindYmd").getAsBoolean() && u.get("YmdAccount").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }
}
