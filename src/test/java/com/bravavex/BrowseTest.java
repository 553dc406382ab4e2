package com.bravavex;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bravavex.activity.CommodityActivity;
import com.bravavex.activity.HomeListPageActivity;
import com.bravavex.activity.LoginActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.ProductActivity;
import com.bravavex.activity.RecommendedActivity;
import com.bravavex.activity.SearchActivity;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.fragment.CartNoLoginFragment;
import com.bravavex.fragment.MyContentFragment;
import com.bravavex.utils.SpUtil;

import backend.Catalogue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The browsing jobs: the home page, the categories, product lists, search, the product page and its reviews, add to
 * cart, recommendations, and CommodityActivity as the host starts it.
 */
public class BrowseTest extends AppTest {

    /** The start, with the categories loaded. */
    static MainContentActivity start() throws Exception {
        MainContentActivity.toolsList = null; // as on a first launch
        final MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        final LinearLayout titles = (LinearLayout) main.findViewById(R.id.home_titles);
        waitFor(() -> titles.getChildCount() == 2);
        return main;
    }

    /** The texts of the rows of a list or grid, each row's first text. */
    static String rows(AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(i == 0 ? "" : ",").append(text(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void homePageShowsCategoriesAndRecommendations() throws Exception {
        signIn("1001");
        MainContentActivity main = start();
        waitFor(() -> main.findViewById(R.id.OneFragment_MyGridView) != null);
        GridView recommended = (GridView) main.findViewById(R.id.OneFragment_MyGridView);
        assertEquals("智能手机,蓝牙耳机", rows(recommended)); // the home page's recommendations (Position 0)

        GridView grid = (GridView) main.findViewById(R.id.home_grid);
        assertEquals("手机,耳机,水果", rows(grid));
        ((LinearLayout) main.findViewById(R.id.home_titles)).getChildAt(1).performClick();
        assertEquals("水果", rows(grid));
        clickRow(grid, 0);
        HomeListPageActivity list = next(main, HomeListPageActivity.class);
        assertEquals("水果", list.getIntent().getStringExtra("typename"));

        click(main, R.id.home_search);
        next(main, SearchActivity.class);
    }

    /** A category's product list, as the category tab opens it. */
    static HomeListPageActivity categoryList(MainContentActivity main, int category, int sub) throws Exception {
        click(main, R.id.rb_main_content_category);
        final ListView categories = (ListView) main.findViewById(R.id.category_MyListView);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2);
        clickRow(categories, category);
        clickRow((GridView) main.findViewById(R.id.category_MyGridView), sub);
        return next(main, HomeListPageActivity.class);
    }

    /** A finger scrolls the pull view's content to its end, then pulls the view up. */
    static void pullUp(View v) {
        ((android.view.ViewGroup) v).getChildAt(1).scrollTo(0, 100000);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Picks a row of the list's sort popup. */
    private static void sortBy(HomeListPageActivity list, int row) {
        click(list, R.id.home_list_page_synthesize);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoriesOpenTheirProductListsWhenSignedIn() throws Exception {
        MainContentActivity main = start();
        click(main, R.id.rb_main_content_category);
        final ListView categories = (ListView) main.findViewById(R.id.category_MyListView);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2);
        GridView grid = (GridView) main.findViewById(R.id.category_MyGridView);
        assertEquals("手机,耳机", rows(grid));
        clickRow(categories, 1);
        assertEquals("水果", rows((GridView) main.findViewById(R.id.category_MyGridView)));
        clickRow((GridView) main.findViewById(R.id.category_MyGridView), 0);
        next(main, LoginActivity.class); // signed out: the login first

        signIn("1001");
        clickRow((GridView) main.findViewById(R.id.category_MyGridView), 0);
        HomeListPageActivity list = next(main, HomeListPageActivity.class);
        assertEquals("C21", list.getIntent().getStringExtra("typeid"));
        final ListView products = (ListView) list.findViewById(R.id.listView);
        waitFor(() -> products.getAdapter().getCount() == 1);
        assertEquals("苹果 5斤", rows(products));
    }

    @Test
    public void productListSortsFiltersPagesAndOpensAProduct() throws Exception {
        signIn("1001");
        final HomeListPageActivity list = categoryList(start(), 0, 0);
        final ListView products = (ListView) list.findViewById(R.id.listView);
        waitFor(() -> "智能手机,老人手机".equals(rows(products)));
        // the phone's monthly payment on its plan
        assertEquals("149.00 x 12", cell(products, 0, R.id.Staging_money) + " x " + cell(products, 0, R.id.Staging_sum));

        sortBy(list, R.id.zh_two); // new arrivals
        waitFor(() -> "老人手机,智能手机".equals(rows(products)));
        click(list, R.id.home_list_page_sales);
        waitFor(() -> "智能手机,老人手机".equals(rows(products)));
        click(list, R.id.home_list_page_price); // cheapest first
        waitFor(() -> "老人手机,智能手机".equals(rows(products)));
        click(list, R.id.home_list_page_price);
        waitFor(() -> "智能手机,老人手机".equals(rows(products)));

        // the filter drawer: its brands come from the products found; one brand, then price bounds (each step shows another list)
        click(list, R.id.home_list_page_filter);
        DrawerLayout drawer = (DrawerLayout) list.findViewById(R.id.DrawerLayout);
        drawer.openDrawer(GravityCompat.END, false); // the host draws no frames: the slide that the tap began ends at once
        final GridView brands = (GridView) list.findViewById(R.id.screen_product);
        waitFor(() -> brands.getAdapter() != null && brands.getAdapter().getCount() == 2);
        assertEquals("星辰,长青", rows(brands));
        waitFor(() -> brands.getChildCount() == 2);
        brands.performItemClick(brands.getChildAt(1), 1, 1); // 长青: the tapped cell is the one highlighted
        assertEquals(R.drawable.shape4_1, shadowOf(brands.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape4, shadowOf(brands.getChildAt(0).getBackground()).getCreatedFromResId());
        click(list, R.id.screen_commit);
        waitFor(() -> "老人手机".equals(rows(products)));
        click(list, R.id.screen_reset);
        type(list, R.id.screen_max_price, "1000");
        click(list, R.id.screen_commit);
        waitFor(() -> "老人手机".equals(rows(products)));
        type(list, R.id.screen_max_price, "");
        type(list, R.id.screen_min_price, "1000");
        click(list, R.id.screen_commit);
        waitFor(() -> "智能手机".equals(rows(products)));

        pullUp(list.findViewById(R.id.list_page_refresh)); // one page holds them all
        idleFor(2);
        waitFor(() -> dialogText().equals("没有更多商品了！"));

        clickRow(products, 0);
        ProductActivity product = next(list, ProductActivity.class);
        assertEquals("P1", ((SimpleProduct) product.getIntent().getSerializableExtra("simpleproduct")).getId());
    }

    @Test
    public void searchKeepsAndClearsItsHistory() throws Exception {
        signIn("1001");
        MainContentActivity main = start();
        click(main, R.id.home_search);
        SearchActivity search = next(main, SearchActivity.class);
        click(search, R.id.search_home_list_page_search);
        assertEquals("搜索不能为空", dialogText());
        type(search, R.id.search_EditText, "手机");
        click(search, R.id.search_home_list_page_search);
        HomeListPageActivity list = next(search, HomeListPageActivity.class);
        final ListView products = (ListView) list.findViewById(R.id.listView);
        waitFor(() -> "智能手机,老人手机".equals(rows(products)));

        // the list's search box opens a search screen that lists the word; tapping it searches again
        click(list, R.id.Home_list_page_Serach);
        search = next(list, SearchActivity.class);
        ListView history = (ListView) search.findViewById(R.id.search_listView2);
        assertEquals("手机", rows(history));
        clickRow(history, 0);
        list = next(search, HomeListPageActivity.class);
        final ListView again = (ListView) list.findViewById(R.id.listView);
        waitFor(() -> "智能手机,老人手机".equals(rows(again)));

        click(list, R.id.home_list_page_search);
        search = next(list, SearchActivity.class);
        click(search, R.id.search_listView_button);
        clickInDialog(R.id.foot_print_clear_confirm);
        assertEquals(0, ((ListView) search.findViewById(R.id.search_listView2)).getAdapter().getCount());
        assertEquals(0, Robolectric.buildActivity(SearchActivity.class).setup().get().<ListView>findViewById(R.id.search_listView2).getAdapter().getCount());
    }

    /** The product page of row i of a category's list (the phones), as the list opens it. */
    static ProductActivity productPage(int i) throws Exception {
        return productPageController(i).get();
    }

    /** The same product page with its controller. */
    static ActivityController<ProductActivity> productPageController(int i) throws Exception {
        final HomeListPageActivity list = categoryList(start(), 0, 0);
        final ListView products = (ListView) list.findViewById(R.id.listView);
        waitFor(() -> products.getAdapter().getCount() == 2);
        clickRow(products, i);
        return nextController(list, ProductActivity.class);
    }

    @Test
    public void productPageMenuHidesItsArrowWhenClosed() throws Exception {
        signIn("1001");
        ProductActivity product = productPage(0);
        click(product, R.id.product_list_two);
        assertEquals(View.VISIBLE, product.findViewById(R.id.product_top_arrow).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.product_popupwindow_search).performClick();
        next(product, SearchActivity.class);
        assertEquals(View.INVISIBLE, product.findViewById(R.id.product_top_arrow).getVisibility());

        click(product, R.id.product_list_two); // closed by the back key this time
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, product.findViewById(R.id.product_top_arrow).getVisibility());
    }

    /** The view with this id inside the view with the id `in` (ids repeat across the product page's tabs). */
    static View inside(Activity a, int in, int id) {
        return ((View) a.findViewById(in).getParent()).findViewById(id);
    }

    @Test
    public void productPageShowsTheProductItsDetailsAndReviewCounts() throws Exception {
        signIn("1001");
        final ProductActivity product = productPage(0);
        assertEquals("智能手机", text(product, R.id.commodity_title));
        assertEquals("¥1999.00", text(product, R.id.commodity_price));

        click(product, R.id.product_radioButton2); // details: the introduction, then the specifications
        final WebView introduction = (WebView) product.findViewById(R.id.introduction_webView);
        waitFor(() -> shadowOf(introduction).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>6.5 英寸大屏，5000 毫安电池。</p>", shadowOf(introduction).getLastLoadDataWithBaseURL().data);
        GridView attributes = (GridView) product.findViewById(R.id.sttr_gridview);
        assertEquals("屏幕尺寸：", rows(attributes));
        inside(product, R.id.details_viewPage, R.id.radioButton2).performClick();
        final WebView specifications = (WebView) product.findViewById(R.id.mWeb_view);
        waitFor(() -> shadowOf(specifications).getLastLoadData() != null);
        assertEquals("<table><tr><td>屏幕</td><td>6.5 英寸</td></tr></table>", shadowOf(specifications).getLastLoadData().data);

        click(product, R.id.product_radioButton3); // reviews: all, good, medium, poor, with pictures
        waitFor(() -> "3".equals(text(product, R.id.evaluate_textView1)));
        assertEquals("1,1,1,1", text(product, R.id.evaluate_textView2) + "," + text(product, R.id.evaluate_textView3) + ","
                + text(product, R.id.evaluate_textView4) + "," + text(product, R.id.evaluate_textView5));
    }

    /** The contents of the reviews that page i of the product page's review tabs lists, once it has n. */
    static String reviews(ProductActivity product, int i, final int n) throws Exception {
        ViewPager pages = (ViewPager) product.findViewById(R.id.evaluateFragment_ViewPager);
        final ListView list = (ListView) ((FragmentPagerAdapter) pages.getAdapter()).getItem(i).getView().findViewById(R.id.product_evaluate_lv);
        waitFor(() -> list.getAdapter().getCount() == n);
        StringBuilder sb = new StringBuilder();
        for (int r = 0; r < n; r++) {
            sb.append(r == 0 ? "" : ",").append(text(list.getAdapter().getView(r, null, list).findViewById(R.id.item_evaluate_content)));
        }
        return sb.toString();
    }

    @Test
    public void reviewsListByKind() throws Exception {
        signIn("1001");
        ProductActivity product = productPage(0);
        click(product, R.id.product_radioButton3);
        assertEquals("屏幕清楚，电池耐用,还行，发货有点慢,屏幕有划痕", reviews(product, 0, 3));
        int[] tabs = {R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.radioButton5};
        String[] kinds = {"屏幕清楚，电池耐用", "还行，发货有点慢", "屏幕有划痕", "屏幕清楚，电池耐用"}; // good, medium, poor, with pictures
        for (int i = 0; i < tabs.length; i++) {
            inside(product, R.id.evaluateFragment_ViewPager, tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(kinds[i], reviews(product, i + 1, 1));
        }
    }

    @Test
    public void leavingTheReviewsWhileTheirPullsWaitDoesNotCrash() throws Exception {
        signIn("1001");
        ActivityController<ProductActivity> c = productPageController(0);
        ProductActivity product = c.get();
        click(product, R.id.product_radioButton3);
        reviews(product, 0, 3);
        ViewPager pages = (ViewPager) product.findViewById(R.id.evaluateFragment_ViewPager);
        int[] tabs = {0, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.radioButton5};
        for (int i = 0; i < tabs.length; i++) {
            if (i > 0) {
                inside(product, R.id.evaluateFragment_ViewPager, tabs[i]).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            pullUp(((FragmentPagerAdapter) pages.getAdapter()).getItem(i).getView().findViewById(R.id.product_evaluate_refresh));
        }
        // left before the pulls' requests go out (2 s later)
        c.pause().stop().destroy();
        idleFor(3);
    }

    /** The product page's buy popup, once the product's description is in. */
    static View buyPopup(ProductActivity product) throws Exception {
        click(product, R.id.product_radioButton3);
        settle();
        click(product, R.id.Evaluate_LinearLayoutAddCart);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void addToCartFromTheProductPageAndFromAListRow() throws Exception {
        signIn("1002");
        ProductActivity product = productPage(0);
        View popup = buyPopup(product);
        assertEquals("5", text(popup.findViewById(R.id.pop_product_count))); // the stock
        popup.findViewById(R.id.pop_num_add).performClick();
        popup.findViewById(R.id.pop_commit).performClick();
        waitFor(() -> dialogText().equals("加入购物车成功"));
        assertEquals(1, lines("1002"));
        assertEquals(2, line("1002", "P1").get("Num").getAsInt());
        buyPopup(product).findViewById(R.id.pop_commit).performClick(); // a new popup adds the 1 it shows
        waitFor(() -> line("1002", "P1").get("Num").getAsInt() != 2);
        assertEquals(3, line("1002", "P1").get("Num").getAsInt());

        final HomeListPageActivity list = categoryList(start(), 0, 0);
        final ListView products = (ListView) list.findViewById(R.id.listView);
        waitFor(() -> products.getAdapter().getCount() == 2);
        products.getAdapter().getView(1, null, products).findViewById(R.id.home_list_page_cart).performClick();
        waitFor(() -> line("1002", "P4") != null);
        assertEquals(1, line("1002", "P4").get("Num").getAsInt());
        assertEquals(3, line("1002", "P1").get("Num").getAsInt());
        waitFor(() -> dialogText().equals("加入购物车成功"));
    }

    @Test
    public void addToCartRefusesAProductTakenOffTheShelfAndAsksASignedOutUserToLogIn() throws Exception {
        signIn("1002");
        ProductActivity product = productPage(1);
        View popup = buyPopup(product);
        Catalogue.takeOffShelf(backend, "P4");
        popup.findViewById(R.id.pop_commit).performClick();
        waitFor(() -> dialogText().equals("产品已下架"));
        assertEquals(0, lines("1002"));

        final HomeListPageActivity list = categoryList(start(), 0, 0);
        final ListView products = (ListView) list.findViewById(R.id.listView);
        waitFor(() -> products.getAdapter().getCount() == 1);
        SpUtil.setBooleanValue(list, "islogin", false);
        products.getAdapter().getView(0, null, products).findViewById(R.id.home_list_page_cart).performClick();
        next(list, LoginActivity.class);
    }

    /** The view of the start's page (or a page within one) of this kind. */
    static View page(MainContentActivity main, Class<?> kind) {
        View v = page(main.getSupportFragmentManager().getFragments(), kind);
        if (v == null) {
            throw new AssertionError("no page " + kind);
        }
        return v;
    }

    private static View page(java.util.List<Fragment> fragments, Class<?> kind) {
        for (Fragment f : fragments) {
            View v = kind.isInstance(f) ? f.getView() : page(f.getChildFragmentManager().getFragments(), kind);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void recommendationsOnTheMyTabTheHomePageAndTheSignedOutCart() throws Exception {
        signIn("1002");
        MainContentActivity main = start();
        click(main, R.id.rb_main_content_perscenter);
        final GridView mine = (GridView) page(main, MyContentFragment.class).findViewById(R.id.recommend);
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2);
        assertEquals("智能手机,蓝牙耳机", rows(mine));
        mine.getAdapter().getView(1, null, mine).findViewById(R.id.commend_cart).performClick(); // quick add, no prompt
        waitFor(() -> line("1002", "P2") != null && lines("1002") == 1);
        clickRow(mine, 0);
        ProductActivity product = next(main, ProductActivity.class);
        assertEquals("P1", ((SimpleProduct) product.getIntent().getSerializableExtra("simpleproduct")).getId());

        click(main, R.id.rb_main_content_home);
        click(main, R.id.home_recommended);
        RecommendedActivity recommended = next(main, RecommendedActivity.class);
        final ListView list = (ListView) recommended.findViewById(R.id.recommended_ListView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        clickRow(list, 1);
        product = next(recommended, ProductActivity.class);
        assertEquals("P2", ((SimpleProduct) product.getIntent().getSerializableExtra("simpleproduct")).getId());

        SpUtil.setBooleanValue(main, "islogin", false);
        main = start();
        click(main, R.id.rb_main_content_shopcart);
        final GridView cart = (GridView) page(main, CartNoLoginFragment.class).findViewById(R.id.recommend);
        waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getCount() == 2);
        assertEquals("智能手机,蓝牙耳机", rows(cart));
    }

    /** The drawable resource a view's background was made from. */
    private static int background(Activity a, int id) {
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void commodityScreenAsTheHostStartsItPicksOneOptionAtATime() {
        CommodityActivity commodity = Robolectric.buildActivity(CommodityActivity.class).setup().get();
        click(commodity, R.id.commodity_staging3);
        assertEquals("加入购物车", text(commodity, R.id.pop_commit_text));
        assertEquals(R.drawable.shape6, background(commodity, R.id.commodity_staging3));
        assertEquals(R.drawable.shape7, background(commodity, R.id.commodity_staging1));
        click(commodity, R.id.commodity_staging1);
        assertEquals("去购物", text(commodity, R.id.pop_commit_text));
        assertEquals(R.drawable.shape6, background(commodity, R.id.commodity_staging1));
        assertEquals(R.drawable.shape7, background(commodity, R.id.commodity_staging3));
        click(commodity, R.id.pop_call);
        assertTrue(commodity.isFinishing());
    }

    @Test
    public void aSignedOutUserIsAskedToLogInOnTheProductPageAndWhenSearching() throws Exception {
        MainContentActivity main = start();
        click(main, R.id.rb_main_content_shopcart);
        final GridView cart = (GridView) page(main, CartNoLoginFragment.class).findViewById(R.id.recommend);
        waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getCount() == 2);
        clickRow(cart, 0);
        ProductActivity product = next(main, ProductActivity.class);
        View popup = buyPopup(product);
        popup.findViewById(R.id.pop_commit).performClick();
        next(product, LoginActivity.class);
        click(product, R.id.Evaluate_sc);
        next(product, LoginActivity.class);
        click(product, R.id.Evaluate_dp);
        next(product, LoginActivity.class);

        click(main, R.id.rb_main_content_home);
        click(main, R.id.home_search);
        SearchActivity search = next(main, SearchActivity.class);
        type(search, R.id.search_EditText, "耳机");
        click(search, R.id.search_home_list_page_search);
        next(search, LoginActivity.class);
        search = Robolectric.buildActivity(SearchActivity.class).setup().get(); // the word is kept all the same
        assertEquals("耳机", rows((ListView) search.findViewById(R.id.search_listView2)));
        clickRow((ListView) search.findViewById(R.id.search_listView2), 0);
        next(search, LoginActivity.class);
    }

    @Test
    public void productListFiltersBySpecificationValueAndService() throws Exception {
        signIn("1001");
        final HomeListPageActivity list = categoryList(start(), 0, 0);
        final ListView products = (ListView) list.findViewById(R.id.listView);
        waitFor(() -> "智能手机,老人手机".equals(rows(products)));
        click(list, R.id.home_list_page_filter);
        ((DrawerLayout) list.findViewById(R.id.DrawerLayout)).openDrawer(GravityCompat.END, false);
        final LinearLayout specs = (LinearLayout) list.findViewById(R.id.screen_container);
        waitFor(() -> specs.getChildCount() == 1);
        GridView colours = (GridView) specs.getChildAt(0).findViewById(R.id.screen_item_values);
        assertEquals("黑色,白色", rows(colours));
        clickRow(colours, 1);
        click(list, R.id.screen_commit);
        waitFor(() -> "智能手机".equals(rows(products)));

        click(list, R.id.screen_reset);
        click(list, R.id.chServeLinearLayout2); // offline shops: none sells phones
        click(list, R.id.screen_commit);
        waitFor(() -> products.getAdapter().getCount() == 0);
        click(list, R.id.screen_reset);
        click(list, R.id.chServeLinearLayout3); // instalments
        click(list, R.id.screen_commit);
        waitFor(() -> "智能手机".equals(rows(products)));
    }
}
