package com.bravavex.utils;

import android.content.Context;
import android.widget.Toast;

public class ShowToast {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
