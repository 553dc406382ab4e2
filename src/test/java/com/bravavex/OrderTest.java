package com.bravavex;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravavex.activity.MainContentActivity;
import com.bravavex.fragment.CartContentFragment;
import com.bravavex.fragment.CartNoProductFragment;
import com.bravavex.fragment.EditCartFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Orders;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cart and placing orders from it, in full or in instalments, up to the cashier. */
public class OrderTest extends AppTest {

    /** The start, signed in, on the cart tab with the cart loaded. */
    private MainContentActivity cartTab(String uid) throws Exception {
        signIn(uid);
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        click(main, R.id.rb_main_content_shopcart);
        waitFor(() -> cartList(main) != null && cartList(main).getExpandableListAdapter().getGroupCount() > 0);
        return main;
    }

    private static CartContentFragment cartContent(MainContentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartContentFragment) {
                return (CartContentFragment) f;
            }
        }
        return null;
    }

    private static ExpandableListView cartList(MainContentActivity main) {
        View v = cartContent(main).getView().findViewById(R.id.cart_product_ListView);
        return v == null || ((ExpandableListView) v).getExpandableListAdapter() == null ? null : (ExpandableListView) v;
    }

    /** A product row of the cart as the list makes it. */
    private static View row(MainContentActivity main, int shop, int item) {
        ExpandableListView list = cartList(main);
        return list.getExpandableListAdapter().getChildView(shop, item, false, null, list);
    }

    private static String cartText(MainContentActivity main, int id) {
        return ((TextView) cartContent(main).getView().findViewById(id)).getText().toString();
    }

    /** The user's lines in the stand-in's cart, by product. */
    private JsonObject line(String uid, String productId) {
        for (JsonElement e : Orders.records(backend, "cart")) {
            JsonObject l = e.getAsJsonObject();
            if (uid.equals(l.get("UserId").getAsString()) && productId.equals(l.get("ProductId").getAsString())) {
                return l;
            }
        }
        return null;
    }

    private int lines(String uid) {
        int n = 0;
        for (JsonElement e : Orders.records(backend, "cart")) {
            n += uid.equals(e.getAsJsonObject().get("UserId").getAsString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void cartListsByShopTotalsTheSelectionAndEditsLines() throws Exception {
        MainContentActivity main = cartTab("1001");
        ExpandableListAdapter shops = cartList(main).getExpandableListAdapter();
        assertEquals(2, shops.getGroupCount());
        assertEquals("数码小店", text(shops.getGroupView(0, true, null, cartList(main)).findViewById(R.id.cart_merchant_name)));
        assertEquals(2, shops.getChildrenCount(0));
        assertEquals("智能手机", text(row(main, 0, 0).findViewById(R.id.cart_product_name)));
        // only the phone is selected: 1 item, 1999.00
        assertEquals("1", cartText(main, R.id.cart_product_count));
        assertEquals("1999.00", cartText(main, R.id.cart_all_total_price));

        // select the apples (3 x 39.90) and add one earphone (not selected)
        row(main, 1, 0).findViewById(R.id.cart_product_choose).performClick();
        row(main, 0, 1).findViewById(R.id.cart_product_num_add).performClick();
        assertEquals("4", cartText(main, R.id.cart_product_count));
        assertEquals("2118.70", cartText(main, R.id.cart_all_total_price));
        waitFor(() -> line("1001", "P3").get("IsSelect").getAsBoolean() && line("1001", "P2").get("Num").getAsInt() == 3);

        // swipe the earphones away, confirming
        row(main, 0, 1).findViewById(R.id.item_cart_delete).performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.cart_delete_confirm).performClick();
        assertEquals(1, cartList(main).getExpandableListAdapter().getChildrenCount(0));
        waitFor(() -> line("1001", "P2") == null);

        // the edit mode deletes the checked lines; the emptied cart shows its empty page
        click(main, R.id.title_right);
        assertEquals("完成", cartText(main, R.id.title_right));
        ListView edit = (ListView) cartContent(main).getView().findViewById(R.id.edit_cart_list);
        waitFor(() -> edit.getAdapter().getCount() == 2);
        assertEquals("智能手机  x1", edit.getAdapter().getItem(0));
        edit.setItemChecked(0, true);
        edit.setItemChecked(1, true);
        cartContent(main).getView().findViewById(R.id.edit_cart_delete).performClick();
        waitFor(() -> lines("1001") == 0 && cartContent(main).getChildFragmentManager().findFragmentById(R.id.cart_layout) instanceof CartNoProductFragment);
        assertEquals(View.GONE, cartContent(main).getView().findViewById(R.id.title_right).getVisibility());
    }
}
