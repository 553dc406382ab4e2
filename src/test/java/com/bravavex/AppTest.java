package com.bravavex;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.SelectLocationActivity;
import com.bravavex.beans.UserArea;
import com.bravavex.utils.SpUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import backend.Backend;
import backend.Orders;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The set-up the job tests share: a fresh backend stand-in at the app's root_url, and ways to wait for it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend().start(Backend.DEFAULT_PORT);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /**
     * The host's media store. An app that targets SDK 22 hands the camera a file uri, which the platform
     * has the media store scan first; this one gives the file's uri back, where the test's camera writes.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Lets the requests still in flight answer, closes the windows the test opened, then stops the stand-in.
     * The app's SMS countdowns run on Timer threads past the test's end; with no window left, what they post
     * can't lay out a view.
     */
    @After
    public void stopBackend() throws Exception {
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        backend.stop();
    }

    /** What the back office sees: copies of the stand-in's records under this key whose field has this value. */
    protected List<JsonObject> records(String key, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : Orders.records(backend, key).getAsJsonArray()) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && value.equals(v.getAsString())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The first of them, or null. */
    protected JsonObject record(String key, String field, String value) {
        List<JsonObject> found = records(key, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The last record under this key. */
    protected JsonObject last(String key) {
        JsonArray all = Orders.records(backend, key).getAsJsonArray();
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** The user's line in the stand-in's cart for a product, or null, and the number of the user's lines. */
    protected JsonObject line(String uid, String productId) {
        for (JsonObject l : records("cart", "UserId", uid)) {
            if (productId.equals(l.get("ProductId").getAsString())) {
                return l;
            }
        }
        return null;
    }

    protected int lines(String uid) {
        return records("cart", "UserId", uid).size();
    }

    /** Runs the main looper until the condition holds (requests finish on OkHttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Lets requests in flight finish and the main looper run what they posted. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The session as the login leaves it. */
    protected static void signIn(String uid) {
        SpUtil.setStringValue(RuntimeEnvironment.getApplication(), "loginid", uid);
        SpUtil.setBooleanValue(RuntimeEnvironment.getApplication(), "islogin", true);
    }

    /** Signed in, the start on the My tab. */
    protected static MainContentActivity myTab(String uid) {
        signIn(uid);
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        click(main, R.id.rb_main_content_perscenter);
        return main;
    }

    /** The screen that `from` started last, made and shown, with its controller for later steps of its life. */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Builds the screen that `from` started last, checking that it is the expected one. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return nextController(from, screen).get();
    }

    /** Waits until `from` starts a screen (after a request), then builds it, checking that it is the expected one. */
    protected static <T extends Activity> T started(Activity from, Class<T> screen) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, screen);
    }

    /** The finished screen's result handed to the one that started it. */
    protected static void giveBack(Activity to, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(to).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Picks province, city and district in SelectLocationActivity from a row, and hands the result back. */
    protected static void district(Activity a, int row, String... names) throws Exception {
        click(a, row);
        final SelectLocationActivity select = next(a, SelectLocationActivity.class);
        for (final String name : names) {
            final ListView[] list = new ListView[1];
            waitFor(() -> {
                for (Fragment f : select.getSupportFragmentManager().getFragments()) {
                    if (!f.isHidden() && f.getView() != null) {
                        list[0] = (ListView) f.getView().findViewById(R.id.refresh_list_view);
                    }
                }
                return list[0] != null && list[0].getAdapter() != null;
            });
            int i = 0;
            while (!name.equals(((UserArea) list[0].getAdapter().getItem(i)).getFullName())) {
                i++;
            }
            clickRow(list[0], i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        giveBack(a, select);
    }

    /** Taps row i of a list or grid. */
    protected static void clickRow(AdapterView<?> list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** The text of a view in row `position` of a list. */
    protected static String cell(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list).findViewById(id));
    }

    /** Clicks a button of the dialog the screen shows now. */
    protected static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().getWindow().findViewById(id).performClick();
    }

    /** A photo as the camera or the gallery holds it: a JPEG file. */
    protected static void photo(File file, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Runs what the main looper has timed within the next seconds (delayed prompts, countdowns). */
    protected static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("not shown: " + a.getResources().getResourceEntryName(id), v.isShown() && v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of a TextView, or of the first TextView inside a row. */
    protected static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        if (!(v instanceof android.view.ViewGroup)) {
            return null;
        }
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            String t = text(g.getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** What the app's prompt dialog (view/Login_MyDialog_Views) says now. */
    protected static String dialogText() {
        return com.bravavex.utils.MyApplication.dialog_textview == null ? "" : com.bravavex.utils.MyApplication.dialog_textview.getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
