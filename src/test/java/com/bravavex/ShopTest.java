package com.bravavex;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.bravavex.activity.CommodityCollectionActivity;
import com.bravavex.activity.FollowShopActivity;
import com.bravavex.activity.FollowShopCodeActivity;
import com.bravavex.activity.FootPrintActivity;
import com.bravavex.activity.HomeShopActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.ProductActivity;
import com.bravavex.activity.ShopCategory;
import com.bravavex.activity.ShopCategoryTwo;
import com.bravavex.beans.SimpleProduct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.bravavex.BrowseTest.productPage;
import static com.bravavex.BrowseTest.rows;
import static com.bravavex.BrowseTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browsing jobs around shops: favourites, a shop's page, followed shops, footprints. */
public class ShopTest extends AppTest {

    /** The rows of the favourites screen (flag 0: products, 1: shops), as the My tab opens it, once it has n. */
    private static String favourites(int entry, final int n) throws Exception {
        MainContentActivity main = start();
        click(main, R.id.rb_main_content_perscenter);
        click(main, entry);
        CommodityCollectionActivity favourites = next(main, CommodityCollectionActivity.class);
        final ListView list = (ListView) favourites.findViewById(entry == R.id.my_content_collect_goods ? R.id.commodity_listView : R.id.commodity_shop_listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        settle();
        return rows(list);
    }

    @Test
    public void favouriteAndUnfavouriteAProduct() throws Exception {
        signIn("1001");
        ProductActivity product = productPage(0);
        click(product, R.id.product_radioButton3);
        settle();
        click(product, R.id.Evaluate_sc);
        assertEquals("收藏成功", dialogText());
        assertEquals("智能手机", favourites(R.id.my_content_collect_goods, 1));

        idleFor(1);
        click(product, R.id.Evaluate_sc);
        assertEquals("取消收藏", dialogText());
        assertEquals("", favourites(R.id.my_content_collect_goods, 0));
    }

    @Test
    public void favouriteProductsAndShopsOpenTheirPages() throws Exception {
        signIn("1002");
        MainContentActivity main = start();
        click(main, R.id.rb_main_content_perscenter);
        click(main, R.id.my_content_collect_goods);
        CommodityCollectionActivity favourites = next(main, CommodityCollectionActivity.class);
        final ListView products = (ListView) favourites.findViewById(R.id.commodity_listView);
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() == 1);
        assertEquals("苹果 5斤", rows(products));
        // no shipping price: the 包邮 stamp shows
        assertEquals(View.VISIBLE, products.getAdapter().getView(0, null, products).findViewById(R.id.ShangDian_home_list_stamp_baoyou).getVisibility());
        assertEquals("10.30 x 3", cell(products, 0, R.id.Staging_money) + " x " + cell(products, 0, R.id.Staging_sum));
        clickRow(products, 0);
        ProductActivity product = next(favourites, ProductActivity.class);
        assertEquals("P3", ((SimpleProduct) product.getIntent().getSerializableExtra("simpleproduct")).getId());
        settle();
        assertEquals("苹果 5斤", text(product, R.id.commodity_title));

        click(main, R.id.my_content_collect_shops);
        favourites = next(main, CommodityCollectionActivity.class);
        final ListView shops = (ListView) favourites.findViewById(R.id.commodity_shop_listView);
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);
        assertEquals("水果铺", rows(shops));
        clickRow(shops, 0);
        final HomeShopActivity shop = next(favourites, HomeShopActivity.class);
        waitFor(() -> "水果铺".equals(text(shop, R.id.shop_textView1)));
        assertEquals("90", text(shop, R.id.shop_textView2));
        final GridView grid = (GridView) shop.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        View apples = grid.getAdapter().getView(0, null, grid); // picked up only: 自提, no 包邮
        assertEquals(View.VISIBLE, apples.findViewById(R.id.ziti).getVisibility());
        assertEquals(View.GONE, apples.findViewById(R.id.baoyou).getVisibility());
    }

    /** The shop of the product of row i of the phones' list, as its product page opens it (the reviews tab's 店铺). */
    private static HomeShopActivity shopOfProduct(int i) throws Exception {
        ProductActivity product = productPage(i);
        click(product, R.id.product_radioButton3);
        settle();
        click(product, R.id.Evaluate_dp);
        final HomeShopActivity shop = next(product, HomeShopActivity.class);
        waitFor(() -> !text(shop, R.id.shop_textView1).isEmpty());
        return shop;
    }

    @Test
    public void visitAShopWithItsCategories() throws Exception {
        signIn("1001");
        HomeShopActivity shop = shopOfProduct(0);
        assertEquals("数码小店", text(shop, R.id.shop_textView1));
        assertEquals("98", text(shop, R.id.shop_textView2));
        final GridView grid = (GridView) shop.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        assertEquals("智能手机,蓝牙耳机,老人手机", rows(grid));

        click(shop, R.id.shop_category);
        ShopCategory categories = next(shop, ShopCategory.class);
        final ListView first = (ListView) categories.findViewById(R.id.shop_category_ListView);
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getCount() == 1);
        assertEquals("手机数码", rows(first));
        clickRow(first, 0);
        ShopCategoryTwo second = next(categories, ShopCategoryTwo.class);
        ListView seconds = (ListView) second.findViewById(R.id.shop_category_ListViewTwo);
        assertEquals("手机,耳机", rows(seconds));
        clickRow(seconds, 1);
        HomeShopActivity earphones = next(second, HomeShopActivity.class);
        final GridView some = (GridView) earphones.findViewById(R.id.gridView);
        waitFor(() -> some.getAdapter().getCount() == 1);
        assertEquals("蓝牙耳机", rows(some));
        clickRow(some, 0);
        ProductActivity product = next(earphones, ProductActivity.class);
        assertEquals("P2", ((SimpleProduct) product.getIntent().getSerializableExtra("simpleproduct")).getId());
    }

    @Test
    public void favouriteAndUnfavouriteAShop() throws Exception {
        signIn("1001");
        final HomeShopActivity shop = shopOfProduct(0);
        assertEquals("0", text(shop, R.id.shop_textView3)); // fans
        click(shop, R.id.home_shop_LinearLayout);
        waitFor(() -> "收藏成功！".equals(dialogText()) && "1".equals(text(shop, R.id.shop_textView3)));
        assertEquals("数码小店", favourites(R.id.my_content_collect_shops, 1));

        idleFor(1);
        click(shop, R.id.home_shop_LinearLayout);
        waitFor(() -> "取消收藏成功！".equals(dialogText()) && "0".equals(text(shop, R.id.shop_textView3)));
        assertEquals("", favourites(R.id.my_content_collect_shops, 0));
    }

    @Test
    public void followAShopByItsCodeThenListAndUnfollowIt() throws Exception {
        signIn("1001");
        MainContentActivity main = start();
        click(main, R.id.rb_main_content_perscenter);
        click(main, R.id.my_content_follow);
        ActivityController<FollowShopActivity> controller = Robolectric.buildActivity(FollowShopActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        FollowShopActivity follows = controller.get();
        final ListView list = (ListView) follows.findViewById(R.id.follow_shop_lv);
        settle();
        assertEquals(0, list.getAdapter().getCount());

        click(follows, R.id.title_right);
        FollowShopCodeActivity code = next(follows, FollowShopCodeActivity.class);
        click(code, R.id.follow_shop_attention);
        assertEquals("关注码不能为空", dialogText());
        idleFor(2);
        type(code, R.id.follow_shop_number, "XX0000");
        click(code, R.id.follow_shop_attention);
        waitFor(() -> "关注店铺失败".equals(dialogText()));
        idleFor(2);
        type(code, R.id.follow_shop_number, "DM2026");
        click(code, R.id.follow_shop_attention);
        waitFor(() -> "关注店铺成功".equals(dialogText()));
        idleFor(2);
        assertTrue(code.isFinishing());

        controller.pause().resume(); // back on the list
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("数码小店", rows(list));
        clickRow(list, 0);
        final HomeShopActivity shop = next(follows, HomeShopActivity.class);
        waitFor(() -> "数码小店".equals(text(shop, R.id.shop_textView1)));

        list.getAdapter().getView(0, null, list).findViewById(R.id.cancel_Attention).performClick();
        clickInDialog(R.id.cart_delete_confirm);
        waitFor(() -> "取消关注成功".equals(dialogText()) && list.getAdapter().getCount() == 0);
        controller.pause().resume();
        settle();
        assertEquals(0, list.getAdapter().getCount());
    }

    /** The browsing history as the My tab opens it, once it lists n products. */
    private static FootPrintActivity footprints(final int n) throws Exception {
        MainContentActivity main = start();
        click(main, R.id.rb_main_content_perscenter);
        click(main, R.id.my_content_footprint);
        FootPrintActivity footprints = next(main, FootPrintActivity.class);
        final ListView list = (ListView) footprints.findViewById(R.id.footer_lv);
        waitFor(() -> list.getAdapter().getCount() == n);
        settle();
        assertEquals(n, list.getAdapter().getCount());
        return footprints;
    }

    @Test
    public void browsingHistoryListsTheProductsSeenAndIsCleared() throws Exception {
        signIn("1001");
        footprints(0);
        for (int i : new int[]{0, 1, 0}) { // the phones' product pages, one seen twice
            ProductActivity product = productPage(i);
            click(product, R.id.product_radioButton3);
            settle();
        }
        FootPrintActivity footprints = footprints(2);
        ListView list = (ListView) footprints.findViewById(R.id.footer_lv);
        assertEquals("智能手机,老人手机", rows(list)); // the latest first
        clickRow(list, 1);
        ProductActivity product = next(footprints, ProductActivity.class);
        assertEquals("P4", ((SimpleProduct) product.getIntent().getSerializableExtra("simpleproduct")).getId());

        click(footprints, R.id.title_right);
        clickInDialog(R.id.foot_print_clear_confirm);
        waitFor(() -> "清空成功".equals(dialogText()));
        footprints(0);
    }
}
