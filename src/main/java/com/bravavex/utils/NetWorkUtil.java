package com.bravavex.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class NetWorkUtil {

    /**
     * Parses a JSON reply of the server into its root object.
     */
    public static JsonObject sObject(String response) {
        return new JsonParser().parse(response).getAsJsonObject();
    }
}
