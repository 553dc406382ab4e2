package com.bravavex;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.bravavex.activity.AboutActivity;
import com.bravavex.activity.AboutShowActivity;
import com.bravavex.activity.LoginActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.MoreSetActivity;
import com.bravavex.activity.ServiceFeedbackActivity;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings, feedback and help jobs: app update, clearing the cache, service feedback, help and about. */
public class SettingsTest extends AppTest {

    /** From the start, a screen the My tab opens with a click on the given view. */
    private <T extends Activity> T openFromMyTab(int id, Class<T> screen) throws Exception {
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        click(main, R.id.rb_main_content_perscenter);
        click(main, id);
        return next(main, screen);
    }

    private static String dialogContent() {
        return text(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.cart_delete_content));
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void updateTheApp() throws Exception {
        final MoreSetActivity set = openFromMyTab(R.id.my_content_set, MoreSetActivity.class);
        assertEquals("V 1.0.0", text(set, R.id.set_version));
        waitFor(() -> set.findViewById(R.id.version_flag).getVisibility() == View.VISIBLE);
        assertEquals("new", text(set, R.id.version_flag).trim());

        click(set, R.id.set_about);
        assertEquals("发现新版本", dialogContent());
        assertEquals("立即更新", text(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.cart_delete_confirm)));
        clickInDialog(R.id.cart_delete_confirm);
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        File apk = new File(set.getFilesDir(), "bravavex.apk");
        assertArrayEquals(Files.readAllBytes(apk.toPath()), fetch(backend.base() + "/files/bravavex.apk").getBytes("UTF-8"));
        // the stand-in's package is not signed as this app is, so the code offers no install
        assertNull(shadowOf(set).getNextStartedActivity());

        // with the server gone, the download fails: the progress closes and says so
        backend.stop();
        click(set, R.id.set_about);
        clickInDialog(R.id.cart_delete_confirm);
        final Dialog failed = ShadowDialog.getLatestDialog();
        waitFor(() -> !failed.isShowing());
        assertEquals("下载更新失败", toast());
        backend.start(Backend.DEFAULT_PORT);
    }

    @Test
    public void noUpdateOfferedWhileTheServerVersionIsNotNewer() throws Exception {
        backend.publishVersion("1.0.0");
        MoreSetActivity set = openFromMyTab(R.id.my_content_set, MoreSetActivity.class);
        settle();
        assertEquals(View.GONE, set.findViewById(R.id.version_flag).getVisibility());
        click(set, R.id.set_about);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void clearTheCache() throws Exception {
        // a cache of 16 KB in the external cache folder that the screen measures
        File cache = new File("/mnt/sdcard/android/data/com.bravavex/cache/image");
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), new byte[16384]);
        try {
            MoreSetActivity set = openFromMyTab(R.id.my_content_set, MoreSetActivity.class);
            assertEquals("16.00KB", text(set, R.id.set_more_size));
            click(set, R.id.set_clear_cache);
            assertEquals("确定清除本地缓存？", dialogContent());
            clickInDialog(R.id.cart_delete_confirm);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("0", text(set, R.id.set_more_size));
            assertFalse(cache.exists());
        } finally {
            // the file and the folders made for it, up to /mnt
            for (File f = cache; !f.getPath().equals("/mnt") && (f.delete() || !f.exists()); f = f.getParentFile()) {
            }
        }
    }

    @Test
    public void sendServiceFeedback() throws Exception {
        signIn("1001");
        ServiceFeedbackActivity feedback = openFromMyTab(R.id.my_content_feedback, ServiceFeedbackActivity.class);
        type(feedback, R.id.service_suggest_content, "结算再快一点");
        click(feedback, R.id.service_app2);
        click(feedback, R.id.service_cart3);
        click(feedback, R.id.service_cart_appearance2);
        click(feedback, R.id.service_commit);
        assertEquals("建议内容：结算再快一点；对示例购物平台整体评价：满意；购物车页面是否卡顿评价：一般；购物车促销评价：非常同意；"
                + "对商品进行操作评价：非常同意；购物车外观评价：同意", toast());
    }

    @Test
    public void feedbackAsksAGuestToLogIn() throws Exception {
        openFromMyTab(R.id.my_content_feedback, LoginActivity.class);
    }

    @Test
    public void readHelpAndAbout() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        settle();
        // its catalogue request is answered, so no "network failed" notice
        assertNull(ShadowDialog.getLatestDialog());

        click(about, R.id.about_use_help);
        AboutShowActivity help = Robolectric.buildActivity(AboutShowActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("帮助中心", text(help, R.id.title_name));
        assertEquals(backend.base() + "/help/list/0", shadowOf((WebView) help.findViewById(R.id.about_webview)).getLastLoadedUrl());

        click(about, R.id.about_evaluate);
        AboutShowActivity us = Robolectric.buildActivity(AboutShowActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("关于我们", text(us, R.id.title_name));
        assertEquals(backend.base() + "/help/detail/50029", shadowOf((WebView) us.findViewById(R.id.about_webview)).getLastLoadedUrl());
    }
}
