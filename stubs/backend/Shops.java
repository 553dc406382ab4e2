/*
 * Part of the backend stand-in (see Backend.java): shops (their page, products and categories), favourite products
 * and shops, followed shops and the browsing history (footprints).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;

class Shops {

    /** JsonCollect.CollectType: a favourite product, a favourite shop, a followed shop. */
    static final int PRODUCT = 1, SHOP = 2, FOLLOW = 3;
    static final int SHOP_NOT_EXISTS = 300, SHOP_IS_FOLLOW = 303;
    /** ListFootMark's page size (the app sends none). */
    static final int FOOTPRINT_PAGE = 20;

    static void register(final Backend b) {
        b.on("GetSimpleShopInfo", req -> {
            JsonObject shop = shop(b, req.p("shopid"));
            return shop == null ? Backend.reply(SHOP_NOT_EXISTS) : Backend.reply(Backend.OK, "Data", simpleShop(b, shop, req.p("userid")));
        });
        // a shop's products, of one of its categories (with the categories under it) when Cid is given
        b.on("ListProductsByUserClass", req -> {
            JsonObject shop = shop(b, req.p("shopid"));
            if (shop == null) {
                return Backend.reply(SHOP_NOT_EXISTS);
            }
            JsonObject search = req.json().getAsJsonObject();
            String cid = Backend.str(search, "Cid");
            JsonArray found = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("IsValid").getAsBoolean() && Backend.str(shop, "ShopId").equals(Backend.str(p, "ShopId"))
                        && (cid == null || under(shop.getAsJsonArray("Classes"), cid, Backend.str(p, "CusClassId"), false))) {
                    JsonObject out = new JsonObject();
                    for (String k : new String[]{"Id", "DefaultPicture", "Title", "IsPick", "IsPeriod", "ShppingPrice"}) {
                        out.add(k, p.get(k));
                    }
                    out.add("MinPrice", p.get("Price"));
                    out.add("MaxPrice", p.get("Price"));
                    found.add(out);
                }
            }
            return Backend.reply(Backend.OK, "Data", Catalogue.page(found, search.get("PageIndex").getAsInt(), search.get("PageSize").getAsInt()));
        });
        b.on("ListUserClass", req -> {
            JsonObject shop = shop(b, req.p("shopid"));
            return shop == null ? Backend.reply(SHOP_NOT_EXISTS) : Backend.reply(Backend.OK, "Data", shop.get("Classes"));
        });

        // favourite a product or a shop (a second time: no more), follow a shop by its promotion code, unfollow it
        b.on("AddCollect", req -> {
            String uid = req.p("userid");
            JsonObject c = req.json().getAsJsonObject();
            int type = c.get("CollectType").getAsInt();
            String item = Backend.str(c, "ItemId");
            if (b.findUser(uid) == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS);
            }
            if (type == FOLLOW && item == null) {
                JsonObject shop = null;
                for (JsonElement e : b.data.getAsJsonArray("shops")) {
                    if (e.getAsJsonObject().get("PromoteCode").getAsString().equals(Backend.str(c, "PromoteId"))) {
                        shop = e.getAsJsonObject();
                    }
                }
                if (shop == null) {
                    return Backend.reply(SHOP_NOT_EXISTS);
                }
                if (collect(b, uid, FOLLOW, Backend.str(shop, "ShopId")) != null) {
                    return Backend.reply(SHOP_IS_FOLLOW);
                }
                add(b, uid, FOLLOW, Backend.str(shop, "ShopId"));
                return Backend.reply(Backend.OK);
            }
            if (type == PRODUCT) {
                JsonObject p = Catalogue.product(b, item);
                if (p == null) {
                    return Backend.reply(Catalogue.PRODUCT_NOT_EXISTS);
                }
                item = Backend.str(p, "Id");
            } else if (shop(b, item) == null) {
                return Backend.reply(SHOP_NOT_EXISTS);
            }
            JsonObject had = collect(b, uid, type, item);
            if (had != null) {
                b.data.getAsJsonArray("collects").remove(had);
            } else if (type != FOLLOW) {
                add(b, uid, type, item);
            }
            return Backend.reply(Backend.OK);
        });
        b.on("ListMyCollect", req -> {
            String uid = req.p("uid") != null ? req.p("uid") : req.p("userid");
            JsonObject c = req.json().getAsJsonObject();
            int type = c.get("CollectType").getAsInt();
            JsonArray found = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("collects")) {
                JsonObject k = e.getAsJsonObject();
                if (!Backend.str(k, "UserId").equals(uid) || k.get("CollectType").getAsInt() != type) {
                    continue;
                }
                found.add(type == PRODUCT ? collectedProduct(b, k) : collectedShop(b, k));
            }
            return Backend.reply(Backend.OK, "Data", Catalogue.page(found, c.get("PageIndex").getAsInt(), c.get("PageSize").getAsInt()));
        });

        // the browsing history, the latest first
        b.on("ListFootMark", req -> {
            JsonArray mine = new JsonArray();
            JsonArray traces = b.data.getAsJsonArray("traces");
            for (int i = traces.size() - 1; i >= 0; i--) {
                if (Backend.str(traces.get(i).getAsJsonObject(), "UserId").equals(req.p("userid"))) {
                    mine.add(traces.get(i));
                }
            }
            return Backend.reply(Backend.OK, "Data", Catalogue.page(mine, req.i("pageIndex"), FOOTPRINT_PAGE));
        });
        b.on("delete_trace_by_userid", req -> {
            if (b.findUser(req.p("userid")) == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS);
            }
            for (Iterator<JsonElement> i = b.data.getAsJsonArray("traces").iterator(); i.hasNext(); ) {
                if (Backend.str(i.next().getAsJsonObject(), "UserId").equals(req.p("userid"))) {
                    i.remove();
                }
            }
            return Backend.reply(Backend.OK);
        });
    }

    /** A signed-in user's visit to a product's page: its footprint, the latest (one per product). */
    static void leaveFootprint(Backend b, String uid, JsonObject p) {
        if (b.findUser(uid) == null) {
            return;
        }
        JsonArray traces = b.data.getAsJsonArray("traces");
        int id = Orders.next(traces, "Id");
        for (Iterator<JsonElement> i = traces.iterator(); i.hasNext(); ) {
            JsonObject t = i.next().getAsJsonObject();
            if (uid.equals(Backend.str(t, "UserId")) && Backend.str(p, "Id").equals(Backend.str(t, "baseId"))) {
                i.remove();
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("Id", id);
        t.addProperty("UserId", uid);
        t.add("baseId", p.get("Id"));
        t.add("ProductId", p.get("Id"));
        t.add("ProductTitle", p.get("Title"));
        t.add("ProductPrice", p.get("Price"));
        t.add("ImgUrl", p.get("DefaultPicture"));
        t.add("ClassfiyId", p.get("ClassId"));
        t.addProperty("ClassfiyName", Catalogue.className(b, Backend.str(p, "ClassId")));
        t.addProperty("DateTime", OffsetDateTime.now(ZoneOffset.ofHours(8)).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        t.add("IsPick", p.get("IsPick"));
        t.addProperty("ShppingPrice", (int) p.get("ShppingPrice").getAsDouble());
        t.add("IsPeriod", p.get("IsPeriod"));
        traces.add(t);
    }

    /** The user's favourite (or follow) of this kind of this item, or null. */
    static JsonObject collect(Backend b, String uid, int type, String item) {
        return b.find("collects", "UserId", uid, "CollectType", String.valueOf(type), "ItemId", item);
    }

    static void add(Backend b, String uid, int type, String item) {
        JsonArray all = b.data.getAsJsonArray("collects");
        JsonObject c = new JsonObject();
        c.addProperty("CollectId", Orders.next(all, "CollectId"));
        c.addProperty("UserId", uid);
        c.addProperty("CollectType", type);
        c.addProperty("ItemId", item);
        all.add(c);
    }

    static JsonObject shop(Backend b, String shopId) {
        return b.find("shops", "ShopId", shopId);
    }

    /** How many users favour the shop. */
    static int fans(Backend b, String shopId) {
        int n = 0;
        for (JsonElement e : b.data.getAsJsonArray("collects")) {
            JsonObject c = e.getAsJsonObject();
            n += c.get("CollectType").getAsInt() == SHOP && Backend.str(c, "ItemId").equals(shopId) ? 1 : 0;
        }
        return n;
    }

    static JsonObject simpleShop(Backend b, JsonObject shop, String uid) {
        JsonObject s = new JsonObject();
        for (String k : new String[]{"ShopId", "ShopName", "LogoSrc", "Address", "Tel", "BusinessTime", "ScoreAvg",
                "PositiveRatio", "InfoAvg", "ServiceAvg", "ShopServices", "State"}) {
            s.add(k, shop.get(k));
        }
        s.addProperty("IsCollect", collect(b, uid, SHOP, Backend.str(shop, "ShopId")) != null);
        s.addProperty("CollectNum", fans(b, Backend.str(shop, "ShopId")));
        return s;
    }

    /** Whether category id, or a category under it, is cusClassId (in this tree, or under a match when inside). */
    static boolean under(JsonArray classes, String id, String cusClassId, boolean inside) {
        for (JsonElement e : classes) {
            JsonObject c = e.getAsJsonObject();
            boolean in = inside || id.equals(Backend.str(c, "CusClassId"));
            if (in && cusClassId.equals(Backend.str(c, "CusClassId")) || under(c.getAsJsonArray("pidListCusClass"), id, cusClassId, in)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject collectedProduct(Backend b, JsonObject c) {
        JsonObject p = Catalogue.product(b, Backend.str(c, "ItemId"));
        JsonObject out = new JsonObject();
        out.add("CollectId", c.get("CollectId"));
        out.add("ProductId", p.get("Id"));
        out.add("ProductImg", p.get("DefaultPicture"));
        out.add("ProductTitle", p.get("Title"));
        out.add("ProductPrice", p.get("Price"));
        for (String k : new String[]{"AreaName", "IsPick", "IsPayFee", "IsPeriod"}) {
            out.add(k, p.get(k));
        }
        out.add("Period", Catalogue.plan(p));
        int good = Catalogue.ofKind(Catalogue.evaluations(b, Backend.str(p, "Id")), 5).size();
        int all = Catalogue.evaluations(b, Backend.str(p, "Id")).size();
        out.addProperty("ProductEvaCount", all);
        out.addProperty("ProductGoodEvaRate", all == 0 ? 1.0 : (double) good / all);
        out.addProperty("ShppingPrice", (int) p.get("ShppingPrice").getAsDouble());
        return out;
    }

    static JsonObject collectedShop(Backend b, JsonObject c) {
        JsonObject shop = shop(b, Backend.str(c, "ItemId"));
        JsonObject out = new JsonObject();
        out.add("CollectId", c.get("CollectId"));
        out.add("ShopId", shop.get("ShopId"));
        out.add("ShopLogo", shop.get("LogoSrc"));
        out.add("IsOnlineShop", shop.get("IsOnlineShop"));
        out.add("ShopName", shop.get("ShopName"));
        out.add("ShopGoodEvaRate", shop.get("PositiveRatio"));
        out.add("ShopAddress", shop.get("Address"));
        out.add("ShopLocation", shop.get("ShopLocation"));
        out.addProperty("CollectNum", fans(b, Backend.str(shop, "ShopId")));
        return out;
    }
}
