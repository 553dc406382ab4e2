package com.bravavex.utils;

import android.content.Context;
import android.view.View;

public class ScreenUtil {

    /**
     * The screen y coordinate of the view's bottom edge.
     */
    public static int getScreenViewBottomHeight(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1] + view.getHeight();
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
