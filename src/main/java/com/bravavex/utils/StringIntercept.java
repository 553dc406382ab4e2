package com.bravavex.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Splits image names and prices into the parts the screens show.
 */
public class StringIntercept {

    /**
     * The image name without its extension, e.g. "p/abc.jpg" gives "p/abc".
     */
    public static String imgUrlName(String url) {
        int i = url.lastIndexOf(".");
        return i < 0 ? url : url.substring(0, i);
    }

    /**
     * The extension of the image name with its dot, e.g. "p/abc.jpg" gives ".jpg".
     */
    public static String imgUrlExt(String url) {
        int i = url.lastIndexOf(".");
        return i < 0 ? "" : url.substring(i);
    }

    /**
     * The whole-yuan part of a price with two decimals, e.g. 610.5 gives "610".
     */
    public static String priceInteger(double price) {
        return priceInteger(BigDecimal.valueOf(price));
    }

    public static String priceInteger(BigDecimal price) {
        String s = twoDecimals(price);
        return s.substring(0, s.indexOf("."));
    }

    /**
     * The decimal part of a price with its dot, e.g. 610.5 gives ".50".
     */
    public static String priceDecimal(double price) {
        return priceDecimal(BigDecimal.valueOf(price));
    }

    public static String priceDecimal(BigDecimal price) {
        String s = twoDecimals(price);
        return s.substring(s.indexOf("."));
    }

    /**
     * The value rounded to two decimals, e.g. 0.4567 gives 0.46.
     */
    public static double priceBaoDecimal(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String twoDecimals(BigDecimal price) {
        return price.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
