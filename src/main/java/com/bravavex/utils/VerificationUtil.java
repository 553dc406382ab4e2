package com.bravavex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VerificationUtil {

    /**
     * Date and time, e.g. "2017-03-08 14:05:00".
     */
    public static String checkDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * The day only, e.g. "2017-03-08".
     */
    public static String checkDateDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
