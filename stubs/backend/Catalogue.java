/*
 * Part of the backend stand-in (see Backend.java): products as the app's beans show them.
 */
package backend;

import com.google.gson.JsonObject;

class Catalogue {

    /** The fields of a seeded product that make the app's SimpleProduct. */
    static final String[] SIMPLE = {"Id", "DefaultPicture", "Title", "ProAd", "Price", "EvalTotal", "ShopName", "IsPick",
            "IsPeriod", "PeriodNum", "PeriodPrice", "Sales", "IsSelf", "IsPayFee", "AreaName", "ShppingPrice"};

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
