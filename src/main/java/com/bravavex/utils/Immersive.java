package com.bravavex.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class Immersive {

    /**
     * 沉浸式状态栏: a translucent status bar over the window; the content frame keeps clear of
     * it, whatever layout is set later.
     */
    public static void StatusBar2(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.findViewById(android.R.id.content).setFitsSystemWindows(true);
        }
    }
}
