/*
 * Part of the backend stand-in (see Backend.java): the categories, the recommendations, the product search and its
 * filter options, the product page (description, introduction, specifications, reviews and their counts, a buyer's
 * evaluation among them) and adding to the cart. Shops, favourites, follows and footprints are in Shops.java.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Catalogue {

    /** The fields of a seeded product that make the app's SimpleProduct. */
    static final String[] SIMPLE = {"Id", "DefaultPicture", "Title", "ProAd", "Price", "EvalTotal", "ShopName", "IsPick",
            "IsPeriod", "PeriodNum", "PeriodPrice", "Sales", "IsSelf", "IsPayFee", "AreaName", "ShppingPrice"};
    /** The fields of a seeded product that make the app's FullProduct (besides Specs and IsCollect). */
    static final String[] FULL = {"ShopId", "Id", "ClassId", "ProAd", "IsValid", "IsPick", "IsPeriod",
            "PayMoney", "ShppingPrice", "Title", "IsSelf"};
    /** The fields of a review that make the app's Evaluate. */
    static final String[] EVALUATE = {"Content", "Type", "EvaluateImgs", "UpdateTime", "ProductQuality", "ServiceAttitude",
            "UserId", "HeadImg", "Mobile", "OrderId", "SpecValue", "OrderTime", "ReplyContent"};
    static final int PRODUCT_NOT_EXISTS = 500;
    /** Review kinds (EvalSearch.Evatype): 0 all, 2 with pictures, else the review's Type (5 good, 3 medium, 1 poor). */
    static final int ALL = 0, WITH_PICTURES = 2;

    static void register(final Backend b) {
        // the start screen's categories and the recommendations at a place (Position) of the app
        b.on("Classification", req -> Backend.reply(Backend.OK, "Data", b.data.get("categories")));
        Backend.Handler recommended = req -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("IsValid").getAsBoolean() && p.get("Position").getAsInt() == req.i("Position")) {
                    all.add(simple(b, p));
                }
            }
            return Backend.reply(Backend.OK, "Data", page(all, req.i("PageIndex"), req.i("PageSize")));
        };
        b.on("recommend_product", recommended);
        b.on("recommended", recommended);

        // product search: the products on the shelf that match the search, sorted, one page, and their count
        b.on("catalogue", req -> {
            JsonObject so = req.json().getAsJsonObject();
            List<JsonObject> found = search(b, so);
            final int sort = so.has("sort") ? so.get("sort").getAsInt() : 0;
            if (sort == 1) { // reviews
                found.sort(Comparator.comparingInt((JsonObject p) -> evaluations(b, Backend.str(p, "Id")).size()).reversed());
            } else if (sort == 2) { // sales
                found.sort(Comparator.comparingInt((JsonObject p) -> p.get("Sales").getAsInt()).reversed());
            } else if (sort == 3 || sort == 4) { // price, rising or falling
                Comparator<JsonObject> price = Comparator.comparingDouble(p -> p.get("Price").getAsDouble());
                found.sort(sort == 3 ? price : price.reversed());
            } else if (sort == 5) { // new arrivals
                found.sort(Comparator.comparing((JsonObject p) -> Backend.str(p, "ShelfDate")).reversed());
            }
            JsonArray all = new JsonArray();
            for (JsonObject p : found) {
                all.add(simple(b, p));
            }
            JsonObject r = Backend.reply(Backend.OK, "Data", page(all, so.get("PageIndex").getAsInt(), so.get("PageSize").getAsInt()));
            r.addProperty("Count", all.size());
            return r;
        });
        // the filter drawer's options: the brands and the specifications of the products found by Key
        b.on("GetAboutCountProducts", req -> {
            JsonObject so = req.json().getAsJsonObject();
            List<JsonObject> found = search(b, so);
            JsonArray brands = new JsonArray(), specs = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("brands")) {
                for (JsonObject p : found) {
                    if (Backend.str(e.getAsJsonObject(), "id").equals(Backend.str(p, "BrandId"))) {
                        brands.add(e);
                        break;
                    }
                }
            }
            for (JsonObject p : found) {
                for (JsonElement spec : p.getAsJsonArray("SpecsModel")) {
                    JsonObject merged = null;
                    for (JsonElement s : specs) {
                        if (Backend.str(s.getAsJsonObject(), "SpecId").equals(Backend.str(spec.getAsJsonObject(), "SpecId"))) {
                            merged = s.getAsJsonObject();
                        }
                    }
                    if (merged == null) {
                        merged = spec.deepCopy().getAsJsonObject();
                        merged.add("SpeValues", new JsonArray());
                        specs.add(merged);
                    }
                    for (JsonElement v : spec.getAsJsonObject().getAsJsonArray("SpeValues")) {
                        if (!merged.getAsJsonArray("SpeValues").contains(v)) {
                            merged.getAsJsonArray("SpeValues").add(v);
                        }
                    }
                }
            }
            JsonObject screen = new JsonObject();
            screen.addProperty("proCount", found.size());
            screen.add("Spec", specs);
            screen.add("Brand", brands);
            return Backend.reply(Backend.OK, "Data", screen);
        });

        // the product page: the product by its id or the id of one of its items; a signed-in visit leaves a footprint
        b.on("Description", req -> {
            JsonObject p = product(b, req.p("id"));
            if (p == null) {
                return Backend.reply(PRODUCT_NOT_EXISTS);
            }
            JsonObject full = new JsonObject();
            for (String k : FULL) {
                full.add(k, p.get(k));
            }
            full.addProperty("ClassName", className(b, Backend.str(p, "ClassId")));
            full.addProperty("EvalTotal", evaluations(b, Backend.str(p, "Id")).size());
            full.addProperty("IsCollect", Shops.collect(b, req.p("userid"), 1, Backend.str(p, "Id")) != null);
            JsonObject specs = new JsonObject();
            specs.add("DefaultProId", p.get("Id"));
            specs.add("SpecsModel", p.get("SpecsModel"));
            specs.add("ListProduct", listProduct(p));
            full.add("Specs", specs);
            full.add("CheckFee", p.get("CheckFee"));
            full.add("Address", p.get("AreaName"));
            Shops.leaveFootprint(b, req.p("userid"), p);
            return Backend.reply(Backend.OK, "Data", full);
        });
        b.on("IntroductionFragment", req -> {
            JsonObject p = product(b, req.p("id"));
            if (p == null) {
                return Backend.reply(PRODUCT_NOT_EXISTS);
            }
            JsonObject content = new JsonObject();
            content.add("Content", p.get("Content"));
            content.add("ListAttr", p.get("ListAttr"));
            return Backend.reply(Backend.OK, "Data", content);
        });
        b.on("SpecificationsFragment", req -> {
            JsonObject p = product(b, req.p("id"));
            return p == null ? Backend.reply(PRODUCT_NOT_EXISTS) : Backend.reply(Backend.OK, "Data", p.get("SpecHtml"));
        });
        b.on("GetProStatistic", req -> {
            JsonObject p = product(b, req.p("id"));
            if (p == null) {
                return Backend.reply(PRODUCT_NOT_EXISTS);
            }
            List<JsonObject> all = evaluations(b, Backend.str(p, "Id"));
            int score = 0;
            JsonObject s = new JsonObject();
            s.add("Sales", p.get("Sales"));
            s.addProperty("EvalTotal", all.size());
            s.addProperty("PositiveTotal", ofKind(all, 5).size());
            s.addProperty("ModerateTotal", ofKind(all, 3).size());
            s.addProperty("NegativeTotal", ofKind(all, 1).size());
            s.addProperty("PicTotal", ofKind(all, WITH_PICTURES).size());
            for (JsonObject e : all) {
                score += e.get("ProductQuality").getAsInt();
            }
            s.addProperty("Score", all.isEmpty() ? 0.0 : (double) score / all.size());
            return Backend.reply(Backend.OK, "Data", s);
        });
        // a product's reviews of one kind, one page
        b.on("EvaluateFragment", req -> {
            JsonObject p = product(b, req.p("id"));
            if (p == null) {
                return Backend.reply(PRODUCT_NOT_EXISTS);
            }
            JsonObject search = req.json().getAsJsonObject();
            JsonArray found = new JsonArray();
            for (JsonObject e : ofKind(evaluations(b, Backend.str(p, "Id")), search.get("Evatype").getAsInt())) {
                JsonObject out = new JsonObject();
                for (String k : EVALUATE) {
                    if (e.has(k)) {
                        out.add(k, e.get(k));
                    }
                }
                found.add(out);
            }
            return Backend.reply(Backend.OK, "Data", page(found, search.get("PageIndex").getAsInt(), search.get("PageSize").getAsInt()));
        });

        // add to cart: count more of a product (named by its id or an item's) in the user's line of it, or a new line
        b.on("add_cart", req -> {
            JsonObject p = product(b, req.p("proid"));
            if (b.findUser(req.p("uid")) == null) {
                return Backend.reply(Backend.USER_ACCOUNT_NOT_EXISTS);
            }
            if (p == null || !p.get("IsValid").getAsBoolean()) {
                return Backend.reply(PRODUCT_NOT_EXISTS);
            }
            for (JsonElement e : b.data.getAsJsonArray("cart")) {
                JsonObject line = e.getAsJsonObject();
                if (req.p("uid").equals(Backend.str(line, "UserId")) && product(b, Backend.str(line, "ProductId")) == p) {
                    line.addProperty("Num", line.get("Num").getAsInt() + req.i("count"));
                    return Backend.reply(Backend.OK);
                }
            }
            JsonObject line = new JsonObject();
            line.addProperty("UserId", req.p("uid"));
            line.add("ProductId", p.get("Id"));
            line.addProperty("Num", req.i("count"));
            b.data.getAsJsonArray("cart").add(line);
            return Backend.reply(Backend.OK);
        });
    }

    /**
     * The products on the shelf that match a SearchObject: Key in the title or the category's name, ClassId, the
     * brands, the specification values, the price bounds (0: none), instalments, online (1) or offline (2).
     */
    static List<JsonObject> search(Backend b, JsonObject so) {
        String key = Backend.str(so, "Key"), classId = Backend.str(so, "ClassId");
        int min = so.has("MinPrice") ? so.get("MinPrice").getAsInt() : 0, max = so.has("MaxPrice") ? so.get("MaxPrice").getAsInt() : 0;
        int online = so.has("IsOnline") ? so.get("IsOnline").getAsInt() : 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            double price = p.get("Price").getAsDouble();
            if (!p.get("IsValid").getAsBoolean()
                    || key != null && !Backend.str(p, "Title").contains(key) && !className(b, Backend.str(p, "ClassId")).contains(key)
                    || classId != null && !classId.equals(Backend.str(p, "ClassId"))
                    || so.has("BrandId") && so.getAsJsonArray("BrandId").size() > 0 && !so.getAsJsonArray("BrandId").contains(p.get("BrandId"))
                    || min > 0 && price < min || max > 0 && price > max
                    || so.has("isPeriod") && so.get("isPeriod").getAsBoolean() && !p.get("IsPeriod").getAsBoolean()
                    || online != 0 && p.get("IsOnline").getAsBoolean() != (online == 1)
                    || !hasSpecs(p, so.getAsJsonArray("Specs"))) {
                continue;
            }
            found.add(p);
        }
        return found;
    }

    /** Whether one of the product's items has, for each spec searched, one of the values searched. */
    static boolean hasSpecs(JsonObject p, JsonArray specs) {
        if (specs == null || specs.size() == 0) {
            return true;
        }
        for (JsonElement item : p.getAsJsonArray("Items")) {
            boolean all = true;
            for (JsonElement spec : specs) {
                boolean any = false;
                for (JsonElement v : spec.getAsJsonObject().getAsJsonArray("specValues")) {
                    for (JsonElement s : item.getAsJsonObject().getAsJsonArray("SpeList")) {
                        any |= Backend.str(s.getAsJsonObject(), "SpeValueId").equals(Backend.str(v.getAsJsonObject(), "specValueId"));
                    }
                }
                all &= any;
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** The name of a category (of any level), or "". */
    static String className(Backend b, String classId) {
        for (JsonElement e : b.data.getAsJsonArray("categories")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("subIndexclassifys")) {
                if (Backend.str(c.getAsJsonObject(), "ClassId").equals(classId)) {
                    return Backend.str(c.getAsJsonObject(), "Name");
                }
            }
            if (Backend.str(e.getAsJsonObject(), "ClassId").equals(classId)) {
                return Backend.str(e.getAsJsonObject(), "Name");
            }
        }
        return "";
    }

    /** A product by its id or by one of its items' ids (the first item's is the product's own), or null. */
    static JsonObject product(Backend b, String id) {
        for (JsonElement e : b.data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement i : p.getAsJsonArray("Items")) {
                if (Backend.str(i.getAsJsonObject(), "ProductId").equals(id)) {
                    return p;
                }
            }
        }
        return null;
    }

    /** The product's items as the app's ProductDetail: each at the product's price, from its stock and picture. */
    static JsonArray listProduct(JsonObject p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("Items")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.add("Price", p.get("Price"));
            i.add("Stock", p.get("Stock"));
            JsonArray images = new JsonArray();
            images.add(p.get("DefaultPicture"));
            i.add("ProductImgs", images);
            list.add(i);
        }
        return list;
    }

    static List<JsonObject> evaluations(Backend b, String productId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("evaluations")) {
            if (productId.equals(Backend.str(e.getAsJsonObject(), "BaseId"))) {
                all.add(e.getAsJsonObject());
            }
        }
        return all;
    }

    static List<JsonObject> ofKind(List<JsonObject> all, int kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : all) {
            boolean pictures = e.getAsJsonArray("EvaluateImgs").size() > 0;
            if (kind == ALL || (kind == WITH_PICTURES ? pictures : e.get("Type").getAsInt() == kind)) {
                found.add(e);
            }
        }
        return found;
    }

    /**
     * A buyer's evaluation of a product of an order (the app's OrderEvaluate) as one of the product's reviews: of the
     * kind of its level, with the buyer's masked mobile and avatar, the item's specification and the times.
     */
    static void review(Backend b, JsonObject order, JsonObject ev, JsonObject u) {
        JsonObject p = product(b, Backend.str(ev, "ProductId")), r = new JsonObject();
        String mobile = Backend.str(u, "Mobile");
        r.add("BaseId", p.get("Id"));
        r.add("Type", ev.get("EvaluateLevel"));
        for (String k : new String[]{"Content", "EvaluateImgs", "ProductQuality", "ServiceAttitude"}) {
            r.add(k, ev.get(k));
        }
        r.addProperty("Mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
        r.add("HeadImg", u.get("HeadImg"));
        r.addProperty("SpecValue", specValues(p, Backend.str(ev, "ProductId")));
        r.addProperty("UpdateTime", OffsetDateTime.now(ZoneOffset.ofHours(8)).format(Orders.TIME));
        r.add("OrderTime", order.get("OrderTime"));
        b.data.getAsJsonArray("evaluations").add(r);
    }

    /** The names of the specification values of a product's item, joined by spaces. */
    static String specValues(JsonObject p, String itemId) {
        StringBuilder names = new StringBuilder();
        for (JsonElement i : p.getAsJsonArray("Items")) {
            if (!Backend.str(i.getAsJsonObject(), "ProductId").equals(itemId)) {
                continue;
            }
            for (JsonElement s : i.getAsJsonObject().getAsJsonArray("SpeList")) {
                for (JsonElement spec : p.getAsJsonArray("SpecsModel")) {
                    for (JsonElement v : spec.getAsJsonObject().getAsJsonArray("SpeValues")) {
                        if (Backend.str(v.getAsJsonObject(), "SpeValueId").equals(Backend.str(s.getAsJsonObject(), "SpeValueId"))) {
                            names.append(names.length() == 0 ? "" : " ").append(Backend.str(v.getAsJsonObject(), "SpeValues"));
                        }
                    }
                }
            }
        }
        return names.toString();
    }

    /** The back office takes a product off the shelf (it answers 500 when added to a cart). */
    public static void takeOffShelf(Backend b, String productId) {
        synchronized (b) {
            product(b, productId).addProperty("IsValid", false);
        }
    }

    /** Page pageIndex (from 1) of pageSize items. */
    static JsonArray page(JsonArray items, int pageIndex, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = (Math.max(pageIndex, 1) - 1) * pageSize; i < items.size() && page.size() < pageSize; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    /** A product as a SimpleProduct, with its count of reviews and its plan. */
    static JsonObject simple(Backend b, JsonObject product) {
        JsonObject p = new JsonObject();
        for (String k : SIMPLE) {
            if (product.has(k)) {
                p.add(k, product.get(k));
            }
        }
        p.addProperty("EvalTotal", evaluations(b, Backend.str(product, "Id")).size());
        p.add("Period", plan(product));
        return p;
    }

    /** The product's instalment plan of its PeriodNum (one of its PayMoney), as the app's Period; null when it has none. */
    static JsonObject plan(JsonObject product) {
        for (JsonElement e : product.getAsJsonArray("PayMoney")) {
            if (product.get("IsPeriod").getAsBoolean() && e.getAsJsonObject().get("PeriodNum").equals(product.get("PeriodNum"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
