package com.bravavex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.ModifyUserNickActivity;
import com.bravavex.activity.ModifyUserSexActivity;
import com.bravavex.activity.SetActivity;
import com.bravavex.custom.WheelView;
import com.bravavex.fragment.MyContentFragment;
import com.bravavex.utils.MD5Util;
import com.google.gson.JsonObject;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre and the profile jobs: the My tab, avatar, nickname, gender and birthday. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTest {

    /** The count a badge shows on an order cell, or "" when it is hidden. */
    private static String badge(MainContentActivity main, int cell) {
        RelativeLayout c = (RelativeLayout) main.findViewById(cell);
        View b = c.getChildAt(c.getChildCount() - 1);
        return b.getVisibility() == View.VISIBLE ? ((TextView) b).getText().toString() : "";
    }

    /** From the My tab's header (logged in), the account settings with the profile loaded. */
    private SetActivity openSet(String uid) throws Exception {
        return openSet(uid, R.id.my_content_two);
    }

    /** From the My tab's header or its account row, the account settings with the profile loaded. */
    private SetActivity openSet(String uid, int entry) throws Exception {
        MainContentActivity main = myTab(uid);
        click(main, entry);
        final SetActivity set = next(main, SetActivity.class);
        waitFor(() -> !text(set, R.id.set_user_name_text).isEmpty());
        return set;
    }

    /** The nickname screen, from the settings and back, with the new nickname saved. */
    private static void changeNick(SetActivity set, String nickName) throws Exception {
        click(set, R.id.set_user_nick);
        final ModifyUserNickActivity nick = next(set, ModifyUserNickActivity.class);
        waitFor(() -> "小李".equals(text(nick, R.id.set_modify_user_nick)));
        type(nick, R.id.set_modify_user_nick, nickName);
        click(nick, R.id.title_right);
        settle();
        idleFor(1); // its delayed finish
        giveBack(set, nick);
    }

    /** The gender screen, from the settings (user 1001, a man) and back, with 女 saved. */
    private static void changeSexToFemale(SetActivity set) throws Exception {
        click(set, R.id.set_user_sex);
        final ModifyUserSexActivity sex = next(set, ModifyUserSexActivity.class);
        waitFor(() -> ((RadioButton) sex.findViewById(R.id.modify_sex_male)).isChecked());
        click(sex, R.id.modify_sex_female);
        click(sex, R.id.title_right);
        settle();
        idleFor(1);
        giveBack(set, sex);
    }

    /** Picks a source in SetActivity's photo popup; returns the intent it starts (the host's camera or gallery). */
    private static Intent pick(SetActivity set, int source) {
        click(set, R.id.set_head_image_line);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(source).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(set).getNextStartedActivity();
    }

    /** The host's crop screen: the picture at the intent's uri, cut square at the size asked, returned as "data". */
    private static void crop(SetActivity set) {
        Intent crop = shadowOf(set).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = BitmapFactory.decodeFile(crop.getData().getPath());
        int side = Math.min(photo.getWidth(), photo.getHeight());
        Bitmap square = Bitmap.createBitmap(photo, 0, 0, side, side);
        int w = crop.getIntExtra("outputX", side), h = crop.getIntExtra("outputY", side);
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createScaledBitmap(square, w, h, true)));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void myTabShowsTheProfileOrderBadgesAndRecommendations() throws Exception {
        final MainContentActivity main = myTab("1001");
        final ImageView head = (ImageView) main.findViewById(R.id.my_content_head_image);
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable && "2".equals(badge(main, R.id.my_content_three_three)));
        assertEquals(400, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
        assertEquals("小李", text(main, R.id.my_content_name));
        assertEquals("13800000001", text(main, R.id.my_content_phone));
        assertEquals("", badge(main, R.id.my_content_three_one));
        assertEquals("1", badge(main, R.id.my_content_three_two));
        // the cart pages have grids of this id too: the My tab's own
        View my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyContentFragment) {
                my = f.getView();
            }
        }
        GridView grid = (GridView) my.findViewById(R.id.recommend);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("智能手机", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.commend_name)).getText().toString());
    }

    @Test
    public void myTabShowsTheLoginEntryLoggedOutAndPlaceholdersForAnEmptyProfile() throws Exception {
        MainContentActivity out = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        click(out, R.id.rb_main_content_perscenter);
        settle();
        assertTrue(out.findViewById(R.id.my_content_go_login).isShown());
        assertFalse(out.findViewById(R.id.my_content_login_message).isShown());
        assertEquals("", badge(out, R.id.my_content_three_one));
        assertNull(ShadowDialog.getLatestDialog());

        // user 1002 has no nickname and no avatar: placeholders, and no failing image request here or in the settings
        final MainContentActivity main = myTab("1002");
        waitFor(() -> "昵称".equals(text(main, R.id.my_content_name)));
        assertEquals("13800000002", text(main, R.id.my_content_phone));
        click(main, R.id.my_content_two);
        final SetActivity set = next(main, SetActivity.class);
        waitFor(() -> "13800000002".equals(text(set, R.id.set_user_name_text)));
        assertEquals("", text(set, R.id.set_user_nick_text));
        assertEquals("保密", text(set, R.id.set_user_sex_text));
        assertEquals("", text(set, R.id.set_user_birthday_text));
        settle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != set) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            assertNotSame("a prompt on the settings", set, c);
        }
    }

    @Test
    public void changeTheAvatarWithTheCamera() throws Exception {
        SetActivity set = openSet("1001");
        Intent camera = pick(set, R.id.set_head_photograph);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        photo(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.rgb(200, 40, 40));
        shadowOf(set).receiveResult(camera, Activity.RESULT_OK, null);
        crop(set);
        waitFor(() -> "设置头像成功！".equals(dialogText()));

        String name = backend.user("1001").get("HeadImg").getAsString();
        File sentFile = new File(set.getFilesDir(), "temphead.jpg");
        byte[] sent = Files.readAllBytes(sentFile.toPath());
        assertEquals(MD5Util.getMD5(sentFile) + ".jpg", name);
        try (InputStream in = new URL("http://127.0.0.1:" + Backend.DEFAULT_PORT + "/images/" + name.replace(".jpg", "_400x400.jpg")).openStream()) {
            assertArrayEquals(sent, readAll(in));
        }
    }

    @Test
    public void anAvatarTheStandInAlreadyHoldsIsRefusedAndACancelledPickChangesNothing() throws Exception {
        SetActivity set = openSet("1001", R.id.my_content_account_manage);
        Intent gallery = pick(set, R.id.set_head_album);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(set).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(set).getNextStartedActivity());

        File picture = new File(set.getCacheDir(), "gallery.jpg");
        photo(picture, Color.rgb(40, 40, 200));
        shadowOf(set).receiveResult(pick(set, R.id.set_head_album), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        crop(set);
        waitFor(() -> "设置头像成功！".equals(dialogText()));
        String name = backend.user("1001").get("HeadImg").getAsString();

        // the same picture again: upload_pic knows its MD5
        shadowOf(set).receiveResult(pick(set, R.id.set_head_album), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        crop(set);
        waitFor(() -> "设置头像失败！".equals(dialogText()));
        assertEquals(name, backend.user("1001").get("HeadImg").getAsString());
    }

    @Test
    public void changeTheNickname() throws Exception {
        SetActivity set = openSet("1001");
        assertEquals("小李", text(set, R.id.set_user_nick_text));
        changeNick(set, "李小龙");
        assertEquals("李小龙", text(set, R.id.set_user_nick_text));
        assertEquals("李小龙", backend.user("1001").get("NickName").getAsString());
    }

    @Test
    public void aNicknameOfFewerThan4OrMoreThan20GbkBytesIsRefused() throws Exception {
        SetActivity set = openSet("1001");
        click(set, R.id.set_user_nick);
        final ModifyUserNickActivity nick = next(set, ModifyUserNickActivity.class);
        waitFor(() -> "小李".equals(text(nick, R.id.set_modify_user_nick)));
        type(nick, R.id.set_modify_user_nick, "abc");
        click(nick, R.id.title_right);
        assertEquals("昵称不能低于4个字符！", toast());
        type(nick, R.id.set_modify_user_nick, "一二三四五六七八九十甲");
        click(nick, R.id.title_right);
        assertEquals("昵称不能多于20个字符！", toast());
        settle();
        assertFalse(nick.isFinishing());
        assertEquals("小李", backend.user("1001").get("NickName").getAsString());
    }

    @Test
    public void changeTheGender() throws Exception {
        SetActivity set = openSet("1001");
        assertEquals("男", text(set, R.id.set_user_sex_text));
        changeSexToFemale(set);
        assertEquals("女", text(set, R.id.set_user_sex_text));
        assertEquals(1, backend.user("1001").get("Sex").getAsInt());
    }

    @Test
    public void setTheBirthday() throws Exception {
        SetActivity set = openSet("1001");
        assertEquals("1990-05-01", text(set, R.id.set_user_birthday_text));
        // the profile it posts holds what the other screens changed since it opened
        changeNick(set, "李小龙");
        changeSexToFemale(set);
        click(set, R.id.set_user_birthday);
        Dialog wheels = ShadowDialog.getLatestDialog();
        // the wheels turned to 1995, August, the 20th
        ((WheelView) wheels.findViewById(R.id.wv_closingdate_year)).setCurrentItem(1995 - 1900);
        ((WheelView) wheels.findViewById(R.id.wv_closingdate_month)).setCurrentItem(7);
        ((WheelView) wheels.findViewById(R.id.wv_closingdate_day)).setCurrentItem(19);
        wheels.findViewById(R.id.btn_closingdate_sure).performClick();
        settle();
        assertEquals("1995-08-20", text(set, R.id.set_user_birthday_text));
        JsonObject u = backend.user("1001");
        assertEquals("1995-08-20", u.get("Birth").getAsString());
        assertEquals("1995", u.get("BirthYear").getAsString());
        assertEquals("08", u.get("BirthMonth").getAsString());
        assertEquals("20", u.get("BirthDay").getAsString());
        assertEquals("李小龙", u.get("NickName").getAsString());
        assertEquals(1, u.get("Sex").getAsInt());
    }
}
