/*
 * Part of the backend stand-in (see Backend.java): the categories, the recommendations and the product search.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Catalogue {

    /** The fields of a seeded product that make the app's SimpleProduct. */
    static final String[] SIMPLE = {"Id", "DefaultPicture", "Title", "ProAd", "Price", "EvalTotal", "ShopName", "IsPick",
            "IsPeriod", "PeriodNum", "PeriodPrice", "Sales", "IsSelf", "IsPayFee", "AreaName", "ShppingPrice"};

    static void register(final Backend b) {
        // the start screen's categories and the recommendations
        b.on("Classification", req -> Backend.reply(Backend.OK, "Data", b.data.get("categories")));
        Backend.Handler recommended = req -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("products")) {
                all.add(simple(e.getAsJsonObject()));
            }
            return Backend.reply(Backend.OK, "Data", page(all, req.i("PageIndex"), req.i("PageSize")));
        };
        b.on("recommend_product", recommended);
        b.on("recommended", recommended);

        // product search: the products of class ClassId (when given) whose title holds Key, one page, and their count
        b.on("catalogue", req -> {
            JsonObject so = req.json().getAsJsonObject();
            String key = Backend.str(so, "Key"), classId = Backend.str(so, "ClassId");
            JsonArray found = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if ((classId == null || classId.equals(Backend.str(p, "ClassId"))) && (key == null || Backend.str(p, "Title").contains(key))) {
                    found.add(simple(p));
                }
            }
            JsonObject r = Backend.reply(Backend.OK, "Data", page(found, so.get("PageIndex").getAsInt(), so.get("PageSize").getAsInt()));
            r.addProperty("Count", found.size());
            return r;
        });
    }

    /** Page pageIndex (from 1) of pageSize items. */
    static JsonArray page(JsonArray items, int pageIndex, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = (Math.max(pageIndex, 1) - 1) * pageSize; i < items.size() && page.size() < pageSize; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    static JsonObject simple(JsonObject product) {
        JsonObject p = new JsonObject();
        for (String k : SIMPLE) {
            if (product.has(k)) {
                p.add(k, product.get(k));
            }
        }
        return p;
    }
}
