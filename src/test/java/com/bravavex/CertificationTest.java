package com.bravavex;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.ListView;

import com.bravavex.activity.AuthenticateActivity;
import com.bravavex.activity.CreditCertificationActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.SelectLocationActivity;
import com.bravavex.beans.UserArea;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The credit certification jobs: real-name authentication, the certification hub, the student and the employee certification. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationTest extends AppTest {

    /** Signed in, the start on the My tab. */
    private MainContentActivity myTab(String uid) throws Exception {
        signIn(uid);
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        click(main, R.id.rb_main_content_perscenter);
        settle();
        return main;
    }

    /**
     * Takes a photo for a picture row: the row's popup, the camera (a JPEG at the place it was given) or the
     * gallery (a JPEG file picked), the host's crop screen, then the upload; waits for the row to show it.
     */
    private static void photo(Activity a, int row, int image, boolean camera, int color) throws Exception {
        click(a, row);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(camera ? R.id.set_head_photograph : R.id.set_head_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent source = shadowOf(a).getNextStartedActivity();
        File file = camera ? new File(((Uri) source.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
                : new File(a.getCacheDir(), "gallery" + color + ".jpg");
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(source, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = BitmapFactory.decodeFile(crop.getData().getPath());
        int side = Math.min(photo.getWidth(), photo.getHeight());
        Bitmap square = Bitmap.createScaledBitmap(Bitmap.createBitmap(photo, 0, 0, side, side),
                crop.getIntExtra("outputX", side), crop.getIntExtra("outputY", side), true);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", square));
        final ImageView shown = (ImageView) a.findViewById(image);
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
    }

    /** Picks province, city and district in SelectLocationActivity from a row, and hands the result back. */
    private static void district(Activity a, int row, String... names) throws Exception {
        click(a, row);
        Intent pick = shadowOf(a).getNextStartedActivity();
        final SelectLocationActivity select = Robolectric.buildActivity(SelectLocationActivity.class, pick).setup().get();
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
            list[0].performItemClick(list[0].getAdapter().getView(i, null, list[0]), i, i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(select.isFinishing());
        shadowOf(a).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** What the stand-in holds of a user's item (TypeId) in one of its lists. */
    private JsonObject item(String uid, String list, int typeId) {
        for (JsonElement e : backend.user(uid).getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("TypeId").getAsInt() == typeId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void realNameAuthentication() throws Exception {
        MainContentActivity main = myTab("1002");
        click(main, R.id.my_content_real_name);
        final AuthenticateActivity a = next(main, AuthenticateActivity.class);
        settle();
        type(a, R.id.real_name, "王小明");
        type(a, R.id.real_name_card, "330106199001011234");
        photo(a, R.id.real_name_upload_up_card, R.id.real_name_upload_up_card_image, false, Color.rgb(200, 40, 40));
        photo(a, R.id.real_name_upload_down_card, R.id.real_name_upload_down_card_image, false, Color.rgb(40, 40, 200));
        district(a, R.id.real_name_registry, "浙江省", "杭州市", "西湖区");
        assertEquals("浙江省杭州市西湖区", text(a, R.id.registry_address));
        type(a, R.id.real_name_detail_address, "文三路1号");
        district(a, R.id.real_name_often_registry, "上海市", "上海城区", "浦东新区");
        type(a, R.id.real_name_often_detail_address, "世纪大道2号");
        type(a, R.id.real_name_bank_card, "6222020000000002");
        type(a, R.id.real_name_phone_number, "13800000002");
        click(a, R.id.real_name_commit);
        waitFor(() -> "信息提交成功".equals(dialogText()));
        idleFor(2);
        final CreditCertificationActivity hub = next(a, CreditCertificationActivity.class);
        waitFor(() -> "审核中".equals(text(hub, R.id.certification_real_name_state)));

        assertEquals(1, backend.user("1002").get("AutonymStatus").getAsInt());
        assertEquals("王小明", item("1002", "AutonymList", 0).get("InfoText").getAsString());
        assertEquals("330106", item("1002", "AutonymList", 4).get("InfoText").getAsString());
        assertEquals("310115", item("1002", "AutonymList", 6).get("InfoText").getAsString());
        String front = item("1002", "AutonymList", 2).get("InfoText").getAsString();
        String back = item("1002", "AutonymList", 3).get("InfoText").getAsString();
        assertTrue(front.endsWith(".jpg") && back.endsWith(".jpg") && !front.equals(back));
    }
}
