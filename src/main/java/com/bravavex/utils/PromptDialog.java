package com.bravavex.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.bravavex.R;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyDialog_Views;

/**
 * The progress and result prompts. firstStep opens the progress prompt (MyDialog_Views) and
 * keeps the tapped view unclickable while it is up; successStep, failStep and minuteStep turn it
 * into the result ("success" or "fail" icon) and close it. Without an open progress prompt the
 * result is shown in a prompt of its own (Login_MyDialog_Views).
 */
public class PromptDialog {
    /**
     * How long a result stays visible, in ms.
     */
    private static final int SHOW_TIME = 2000;

    private static Dialog progressDialog;
    private static View clickedView;

    public static void firstStep(View view, Context context, String text) {
        clickedView = view;
        view.setClickable(false);
        progressDialog = new MyDialog_Views(context, R.style.MyDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new MyDialog_Views(context, text, "");
    }

    public static void successStep(Context context, String text, String state) {
        resultStep(context, text, state, SHOW_TIME);
    }

    public static void failStep(Context context, String text, String state) {
        resultStep(context, text, state, SHOW_TIME);
    }

    /**
     * Closes the progress prompt at once, for callers that move on to another screen.
     */
    public static void minuteStep(Context context, String text, String state) {
        if (progressDialog != null && progressDialog.isShowing()) {
            new MyDialog_Views(context, text, state);
            close(progressDialog, clickedView, 0);
            progressDialog = null;
        }
    }

    /**
     * A result prompt without a progress step, e.g. for missing input; the view stays
     * unclickable until it closes.
     */
    public static void lackStep(View view, Context context, String text, String state) {
        view.setClickable(false);
        close(showPrompt(context, text, state), view, SHOW_TIME);
    }

    private static void resultStep(Context context, String text, String state, int delay) {
        if (progressDialog != null && progressDialog.isShowing()) {
            new MyDialog_Views(context, text, state);
            close(progressDialog, clickedView, delay);
            progressDialog = null;
        } else {
            close(showPrompt(context, text, state), null, delay);
        }
    }

    private static Dialog showPrompt(Context context, String text, String state) {
        Dialog dialog = new Login_MyDialog_Views(context, R.style.MyDialog);
        dialog.setCancelable(false);
        dialog.show();
        new Login_MyDialog_Views(context, text, state);
        return dialog;
    }

    private static void close(final Dialog dialog, final View view, int delay) {
        Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (view != null) {
                    view.setClickable(true);
                }
            }
        };
        if (delay == 0) {
            dismiss.run();
        } else {
            new Handler().postDelayed(dismiss, delay);
        }
    }
}
