package com.bravavex;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bravavex.activity.AddressActivity;
import com.bravavex.activity.ConfimOrderInstalmentsCourierActivity;
import com.bravavex.activity.ConfirmOrderFullCourierActivity;
import com.bravavex.activity.ConfirmOrderFullSelfActivity;
import com.bravavex.activity.ConfirmOrderInstalmentsSelfActivity;
import com.bravavex.activity.ConfirmOrderMoreCourierActivity;
import com.bravavex.activity.CreditCertificationActivity;
import com.bravavex.activity.DistributionModeActivity;
import com.bravavex.activity.EditAddressActivity;
import com.bravavex.activity.HomeListPageActivity;
import com.bravavex.activity.InvoiceActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.OrderDetailWaitPayActivity;
import com.bravavex.activity.OrderListActivity;
import com.bravavex.activity.PayActivity;
import com.bravavex.activity.ProductActivity;
import com.bravavex.activity.SelectAddressActivity;
import com.bravavex.activity.SelectDetailLocationActivity;
import com.bravavex.activity.SetActivity;
import com.bravavex.fragment.CartContentFragment;
import com.bravavex.fragment.CartNoProductFragment;
import com.bravavex.fragment.EditCartFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Cashier;
import backend.Certification;
import backend.Orders;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, the delivery addresses, and placing orders, in full or in instalments, up to the cashier (and the order's detail). */
public class OrderTest extends AppTest {

    private ActivityController<MainContentActivity> start;

    /** The start, signed in, on the cart tab with the cart loaded. */
    private MainContentActivity cartTab(String uid) throws Exception {
        signIn(uid);
        start = Robolectric.buildActivity(MainContentActivity.class).setup();
        MainContentActivity main = start.get();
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

    /** "结算" on the cart tab; returns the confirmation screen it opens. */
    private static <T extends Activity> ActivityController<T> settle(MainContentActivity main, Class<T> screen) throws Exception {
        cartContent(main).getView().findViewById(R.id.cart_go_settlement).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return nextController(main, screen);
    }

    /** Submits the confirmed order; returns the cashier's start, after the success prompt. */
    private static Intent submit(Activity confirm, String success) throws Exception {
        click(confirm, R.id.confirm_order_commit);
        waitFor(() -> success.equals(dialogText()));
        idleFor(2);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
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
        clickInDialog(R.id.cart_delete_confirm);
        assertEquals(1, cartList(main).getExpandableListAdapter().getChildrenCount(0));
        waitFor(() -> line("1001", "P2") == null);

        // back from another screen, the cart reloads
        Fragment shown = cartContent(main).getChildFragmentManager().findFragmentById(R.id.cart_layout);
        start.pause().saveInstanceState(new Bundle()).stop().restart().start().resume();
        waitFor(() -> cartContent(main).getChildFragmentManager().findFragmentById(R.id.cart_layout) != shown
                && cartList(main) != null && cartList(main).getExpandableListAdapter().getGroupCount() == 2
                && cartList(main).getExpandableListAdapter().getChildrenCount(0) == 1);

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
        // the empty page's recommendations arrive before the test ends, not in the next one
        final AdapterView<?> recommend = (AdapterView<?>) cartContent(main).getView().findViewById(R.id.recommend);
        waitFor(() -> recommend.getAdapter().getCount() > 0);

        // the empty cart's answer comes after the screen was left again; the return shows the empty page
        Fragment empty = cartContent(main).getChildFragmentManager().findFragmentById(R.id.cart_layout);
        start.pause().saveInstanceState(new Bundle()).stop().restart().start().resume().pause().saveInstanceState(new Bundle()).stop();
        settle();
        start.restart().start().resume();
        waitFor(() -> cartContent(main).getChildFragmentManager().findFragmentById(R.id.cart_layout) instanceof CartNoProductFragment
                && cartContent(main).getChildFragmentManager().findFragmentById(R.id.cart_layout) != empty);
        final AdapterView<?> again = (AdapterView<?>) cartContent(main).getView().findViewById(R.id.recommend);
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() > 0);
    }

    @Test
    public void fullPaymentFromOneShopByCourierToThePickedAddressWithAnInvoice() throws Exception {
        MainContentActivity main = cartTab("1001");
        ActivityController<ConfirmOrderFullCourierActivity> c = settle(main, ConfirmOrderFullCourierActivity.class);
        ConfirmOrderFullCourierActivity confirm = c.get();
        assertEquals("智能手机", text(confirm, R.id.confirm_order_product_name));
        waitFor(() -> "上海市上海城区浦东新区世纪大道100号".equals(text(confirm, R.id.courier_address)));

        // deliver to the office instead
        click(confirm, R.id.confirm_order_courier_address);
        SelectAddressActivity select = next(confirm, SelectAddressActivity.class);
        ListView addresses = (ListView) select.findViewById(R.id.select_address_lv);
        waitFor(() -> addresses.getAdapter().getCount() == 2);
        shadowOf(addresses).performItemClick(1);
        giveBack(confirm, select);
        c.pause().resume(); // back at the front
        // the picked address shows its street, not its alias
        waitFor(() -> "浙江省杭州市西湖区文三路1号".equals(text(confirm, R.id.courier_address)));

        // an ordinary invoice to a person
        click(confirm, R.id.confirm_order_invoice);
        InvoiceActivity invoice = next(confirm, InvoiceActivity.class);
        click(invoice, R.id.invoice_need);
        click(invoice, R.id.invoice_plain);
        type(invoice, R.id.invoice_company_name, "李明");
        click(invoice, R.id.invoice_commit);
        giveBack(confirm, invoice);
        c.pause().resume();
        assertEquals("李明", text(confirm, R.id.confirm_order_invoice_text));
        type(confirm, R.id.order_full_address_remark, "工作日送货");

        Intent pay = submit(confirm, "提交订单成功");
        assertEquals("fragment", pay.getStringExtra("flag"));
        assertEquals(1999.0, pay.getDoubleExtra("paymoney", 0), 0.001);
        JsonObject order = last("orders");
        assertEquals("A2", order.get("AddId").getAsString());
        assertEquals(10, order.get("OrderState").getAsInt());
        assertEquals("普通发票", order.get("InvoiceInfo").getAsString());
        assertEquals("工作日送货", order.get("Remark").getAsString());
        JsonObject trade = record("trades", "TradeNumber", pay.getStringExtra("tid"));
        assertEquals(1999.0, trade.get("Amount").getAsDouble(), 0.001);
        assertEquals(order.get("OrderNumber").getAsString(), trade.get("Orders").getAsString());
        assertEquals(4, record("products", "Id", "P1").get("Stock").getAsInt());
        assertNull(line("1001", "P1"));
    }

    /** A time as the app's screens show it. */
    private static final String SHOWN_TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

    /** The detail of the order of this product, from the order list's tab (cell) of the My tab. */
    private static OrderDetailWaitPayActivity detail(String uid, int cell, String product) throws Exception {
        OrderListActivity list = PayTest.orderList(uid, cell);
        PayTest.row(list, R.id.order_list_item_pay, product).performClick();
        return next(list, OrderDetailWaitPayActivity.class);
    }

    @Test
    public void fullPaymentFromOneShopPickedUpInTheShopByABuyerWithNoAddressYet() throws Exception {
        // user 1002 has no address: the apples from their page to the cart, then settled
        signIn("1002");
        BrowseTest.buyPopup(apples()).findViewById(R.id.pop_commit).performClick();
        waitFor(() -> "加入购物车成功".equals(dialogText()));
        MainContentActivity main = cartTab("1002");
        row(main, 0, 0).findViewById(R.id.cart_product_choose).performClick();
        waitFor(() -> line("1002", "P3").has("IsSelect") && line("1002", "P3").get("IsSelect").getAsBoolean());
        ActivityController<ConfirmOrderFullSelfActivity> c = settle(main, ConfirmOrderFullSelfActivity.class);
        ConfirmOrderFullSelfActivity confirm = c.get();
        assertEquals("至 杭州市西湖区文一路8号 自提", text(confirm, R.id.confirm_order_self_address));
        // the pick-up row: when
        click(confirm, R.id.confirm_order_detail_address);
        assertTrue(text(next(confirm, DistributionModeActivity.class), R.id.distribution_self_time).matches(SHOWN_TIME));

        // an address added here: its consignee picks up
        waitFor(() -> confirm.findViewById(R.id.alone_full_self_add_address).isShown());
        click(confirm, R.id.alone_full_self_add_address);
        EditAddressActivity add = next(confirm, EditAddressActivity.class);
        type(add, R.id.edit_address_user_name, "王五");
        type(add, R.id.edit_address_user_phone, "13800000002");
        type(add, R.id.edit_address_alias, "家");
        type(add, R.id.edit_address_detail_address, "文三路9号");
        district(add, R.id.edit_address_province, "浙江省", "杭州市", "西湖区");
        click(add, R.id.edit_address_save);
        waitFor(() -> "信息保存成功！".equals(dialogText()));
        c.pause().resume();
        waitFor(() -> "王五".equals(text(confirm, R.id.confirm_order_self_name)));

        Intent pay = submit(confirm, "提交订单成功");
        assertEquals(39.9, pay.getDoubleExtra("paymoney", 0), 0.001);
        assertTrue(last("orders").get("IsPick").getAsBoolean());
        assertEquals(39.9, record("trades", "TradeNumber", pay.getStringExtra("tid")).get("Amount").getAsDouble(), 0.001);
        assertEquals(3, record("products", "Id", "P3").get("Stock").getAsInt());
        final OrderDetailWaitPayActivity detail = detail("1002", R.id.my_content_wait_pay, "苹果 5斤");
        waitFor(() -> "待付款".equals(text(detail, R.id.order_detail_state)));
        assertEquals("王五", text(detail, R.id.order_detail_user_name));
        assertEquals("13800000002", text(detail, R.id.order_detail_user_phone));
        assertTrue(text(detail, R.id.order_detail_take_time).matches(SHOWN_TIME));
    }

    @Test
    public void fullPaymentFromSeveralShopsMakesAnOrderAShopAndOneTrade() throws Exception {
        MainContentActivity main = cartTab("1001");
        cartContent(main).getView().findViewById(R.id.cart_all_choose).performClick();
        assertEquals("6", cartText(main, R.id.cart_product_count));
        waitFor(() -> line("1001", "P2").get("IsSelect").getAsBoolean() && line("1001", "P3").get("IsSelect").getAsBoolean());
        ConfirmOrderMoreCourierActivity confirm = settle(main, ConfirmOrderMoreCourierActivity.class).get();
        waitFor(() -> "李明".equals(text(confirm, R.id.courier_name)));

        Intent pay = submit(confirm, "提交订单成功");
        JsonArray orders = Orders.records(backend, "orders").getAsJsonArray();
        JsonObject phones = orders.get(orders.size() - 2).getAsJsonObject(), apples = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("S1", phones.get("ShopId").getAsString());
        assertEquals(2, phones.getAsJsonArray("ProductList").size());
        assertEquals(1999.0 + 2 * 299.0, phones.get("OrderAmount").getAsDouble(), 0.001);
        assertEquals(10.0, phones.get("ShippingPrice").getAsDouble(), 0.001);
        assertEquals("S2", apples.get("ShopId").getAsString());
        assertEquals(2726.7, pay.getDoubleExtra("paymoney", 0), 0.001); // both shops' freight
        assertEquals(2726.7, record("trades", "TradeNumber", pay.getStringExtra("tid")).get("Amount").getAsDouble(), 0.001);
        assertEquals(0, lines("1001"));
    }

    /** The apples' product page, from the start's category tab. */
    private static ProductActivity apples() throws Exception {
        HomeListPageActivity list = BrowseTest.categoryList(BrowseTest.start(), 1, 0);
        ListView products = (ListView) list.findViewById(R.id.listView);
        waitFor(() -> products.getAdapter().getCount() == 1);
        clickRow(products, 0);
        return next(list, ProductActivity.class);
    }

    /**
     * The product page's buy popup: `num` items on the plan in cell `plan` of its period grid, then "立即购买";
     * returns the confirmation screen that it starts.
     */
    private static <T extends Activity> ActivityController<T> buy(ProductActivity product, int num, int plan, Class<T> screen) throws Exception {
        View popup = BrowseTest.buyPopup(product);
        for (int i = 1; i < num; i++) {
            popup.findViewById(R.id.pop_num_add).performClick();
        }
        clickRow((GridView) popup.findViewById(R.id.pop_period), plan);
        assertEquals("立即购买", text(popup.findViewById(R.id.pop_commit_text)));
        popup.findViewById(R.id.pop_commit).performClick();
        waitFor(() -> shadowOf(product).peekNextStartedActivity() != null);
        return nextController(product, screen);
    }

    @Test
    public void instalmentOrderByCourierToThePickedAddress() throws Exception {
        signIn("1003");
        ActivityController<ConfimOrderInstalmentsCourierActivity> c = buy(BrowseTest.productPage(0), 1, 1, ConfimOrderInstalmentsCourierActivity.class);
        ConfimOrderInstalmentsCourierActivity confirm = c.get();
        waitFor(() -> "6期".equals(text(confirm, R.id.confirm_order_instalments_number)));
        assertEquals("282.00/期", text(confirm, R.id.confirm_order_instalments_account));
        assertEquals("￥282.00", text(confirm, R.id.confirm_order_after_pay)); // 下期支付
        assertEquals("￥399.00", text(confirm, R.id.confirm_order_downpayment));
        assertEquals("￥5000.00", text(confirm, R.id.confirm_order_credit_limit));
        assertEquals("工商银行储蓄卡(0003)", text(confirm, R.id.confirm_order_lending_text));
        waitFor(() -> "浙江省杭州市西湖区文二路2号".equals(text(confirm, R.id.courier_address)));

        click(confirm, R.id.confirm_order_courier_address);
        SelectAddressActivity select = next(confirm, SelectAddressActivity.class);
        ListView addresses = (ListView) select.findViewById(R.id.select_address_lv);
        waitFor(() -> addresses.getAdapter().getCount() == 2);
        shadowOf(addresses).performItemClick(1);
        giveBack(confirm, select);
        c.pause().resume(); // back at the front
        waitFor(() -> "上海市上海城区浦东新区张江路5号".equals(text(confirm, R.id.courier_address)));

        // first payment, the check fee and no shipping
        Intent pay = submit(confirm, "订单提交成功");
        assertEquals("period", pay.getStringExtra("flag"));
        assertEquals(434.0, pay.getDoubleExtra("paymoney", 0), 0.001);
        JsonObject order = last("orders");
        assertTrue(order.get("IsPeriod").getAsBoolean());
        assertEquals(6, order.get("PeriodNum").getAsInt());
        assertEquals("A4", order.get("AddId").getAsString());
        assertEquals(1600.0, order.get("FinancingAmount").getAsDouble(), 0.001);
        assertEquals(434.0, record("trades", "TradeNumber", pay.getStringExtra("tid")).get("Amount").getAsDouble(), 0.001);
        assertEquals(3400.0, backend.user("1003").get("PeriodQuota").getAsDouble(), 0.001);
    }

    @Test
    public void instalmentOrderPickedUpByTheBuyerInPerson() throws Exception {
        signIn("1003");
        ConfirmOrderInstalmentsSelfActivity confirm = buy(apples(), 2, 1, ConfirmOrderInstalmentsSelfActivity.class).get();
        waitFor(() -> "王强".equals(text(confirm, R.id.confirm_order_self_name)));
        assertEquals("330106198001011234", text(confirm, R.id.confirm_order_self_card).trim());
        assertEquals("至 杭州市西湖区文一路8号 自提", text(confirm, R.id.confirm_order_self_address));
        assertEquals("3期", text(confirm, R.id.confirm_order_instalments_number));

        Intent pay = submit(confirm, "订单提交成功");
        assertEquals("period", pay.getStringExtra("flag"));
        assertEquals(19.8, pay.getDoubleExtra("paymoney", 0), 0.001);
        JsonObject order = last("orders");
        assertTrue(order.get("IsPick").getAsBoolean());
        assertEquals("杭州市西湖区文一路8号", order.get("PickAddress").getAsString());
        assertEquals(60.0, order.get("FinancingAmount").getAsDouble(), 0.001);
        assertEquals(2, record("products", "Id", "P3").get("Stock").getAsInt());

        // paid by card: the detail shows it placed just now (China time), then paid, and when to pick it up
        Cashier.bankPaid(backend, pay.getStringExtra("tid"));
        final OrderDetailWaitPayActivity detail = detail("1003", R.id.my_content_myorders, "苹果 5斤");
        waitFor(() -> "已首付".equals(text(detail, R.id.order_detail_state)));
        String placed = text(detail, R.id.order_detail_place_order_time), paid = text(detail, R.id.order_detail_payment_time);
        String before = OffsetDateTime.now(ZoneOffset.ofHours(8)).minusMinutes(5).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        assertTrue(placed + " / " + paid, placed.compareTo(before) > 0 && paid.compareTo(placed) >= 0);
        assertTrue(text(detail, R.id.order_detail_take_time).matches(SHOWN_TIME));
    }

    @Test
    public void refusalsOfAnOrder() throws Exception {
        int orders = Orders.records(backend, "orders").getAsJsonArray().size();
        // more apples than are in stock: the settlement stops
        MainContentActivity main = cartTab("1001");
        row(main, 1, 0).findViewById(R.id.cart_product_choose).performClick();
        waitFor(() -> line("1001", "P3").get("IsSelect").getAsBoolean());
        row(main, 1, 0).findViewById(R.id.cart_product_num_add).performClick();
        waitFor(() -> line("1001", "P3").get("Num").getAsInt() == 4);
        row(main, 1, 0).findViewById(R.id.cart_product_num_add).performClick();
        waitFor(() -> line("1001", "P3").get("Num").getAsInt() == 5);
        cartContent(main).getView().findViewById(R.id.cart_go_settlement).performClick();
        waitFor(() -> "含有库存不足的商品".equals(dialogText()));
        assertNull(shadowOf(main).getNextStartedActivity());

        // the phones sell out while the order is confirmed
        row(main, 1, 0).findViewById(R.id.cart_product_choose).performClick();
        waitFor(() -> !line("1001", "P3").get("IsSelect").getAsBoolean());
        ConfirmOrderFullCourierActivity courier = settle(main, ConfirmOrderFullCourierActivity.class).get();
        waitFor(() -> "李明".equals(text(courier, R.id.courier_name)));
        Orders.restock(backend, "P1", 0);
        click(courier, R.id.confirm_order_commit);
        waitFor(() -> "产品库存不足".equals(dialogText()));
        assertNull(shadowOf(courier).getNextStartedActivity());
        assertTrue(line("1001", "P1") != null);

        // no instalment certification yet: the purchase leads to it
        signIn("1001");
        ProductActivity phone = BrowseTest.productPage(0);
        View popup = BrowseTest.buyPopup(phone);
        clickRow((GridView) popup.findViewById(R.id.pop_period), 1);
        popup.findViewById(R.id.pop_commit).performClick();
        waitFor(() -> "您还没有进行分期认证？".equals(text(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.cart_delete_content))));
        clickInDialog(R.id.cart_delete_confirm);
        assertEquals("分期认证", text(next(phone, CreditCertificationActivity.class), R.id.title_name));

        // financing 30.00 is too little
        signIn("1003");
        ConfirmOrderInstalmentsSelfActivity confirm = buy(apples(), 1, 1, ConfirmOrderInstalmentsSelfActivity.class).get();
        waitFor(() -> "王强".equals(text(confirm, R.id.confirm_order_self_name)));
        click(confirm, R.id.confirm_order_commit);
        waitFor(() -> "融资金额过少".equals(dialogText()));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(orders, Orders.records(backend, "orders").getAsJsonArray().size());

        // certified for instalments, but with no bank card to lend to: no confirmation
        Certification.approvePeriod(backend, "1001");
        signIn("1001");
        ProductActivity product = apples();
        popup = BrowseTest.buyPopup(product);
        clickRow((GridView) popup.findViewById(R.id.pop_period), 1);
        popup.findViewById(R.id.pop_commit).performClick();
        waitFor(() -> "购买失败".equals(dialogText()));
        settle();
        assertNull(shadowOf(product).getNextStartedActivity());
    }

    @Test
    public void theBuyPopupPricesANewPopupForTheCartAndStopsAt99() throws Exception {
        signIn("1002");
        ProductActivity product = BrowseTest.productPage(0);
        // a plan chosen, the popup closed: the next one is for the cart again
        View popup = BrowseTest.buyPopup(product);
        clickRow((GridView) popup.findViewById(R.id.pop_period), 1);
        popup.findViewById(R.id.pop_call).performClick();
        popup = BrowseTest.buyPopup(product);
        popup.findViewById(R.id.pop_num_add).performClick();
        assertEquals("￥3998.00", text(popup.findViewById(R.id.pop_real_pay)));

        // no more than 99 go to the cart
        popup.findViewById(R.id.pop_call).performClick();
        popup = BrowseTest.buyPopup(product);
        for (int i = 0; i < 100; i++) {
            popup.findViewById(R.id.pop_num_add).performClick();
        }
        assertEquals("99", text(popup.findViewById(R.id.pop_num)));
        popup.findViewById(R.id.pop_commit).performClick();
        waitFor(() -> "加入购物车成功".equals(dialogText()));
        assertEquals(99, line("1002", "P1").get("Num").getAsInt());
    }

    private static View addressRow(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void deliveryAddressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        MainContentActivity main = myTab("1001");
        click(main, R.id.my_content_two);
        SetActivity set = next(main, SetActivity.class);
        click(set, R.id.set_address_manager);
        ActivityController<AddressActivity> c = nextController(set, AddressActivity.class);
        AddressActivity manager = c.get();
        ListView list = (ListView) manager.findViewById(R.id.address_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("上海市上海城区浦东新区家", text(addressRow(list, 0).findViewById(R.id.item_address_address)));

        // the office becomes the default
        addressRow(list, 1).findViewById(R.id.address_defalt).performClick();
        waitFor(() -> record("addresses", "Id", "A2").get("IsDefault").getAsBoolean());
        assertTrue(!record("addresses", "Id", "A1").get("IsDefault").getAsBoolean());

        // home gets another street
        addressRow(list, 0).findViewById(R.id.item_address_edit).performClick();
        EditAddressActivity edit = next(manager, EditAddressActivity.class);
        assertEquals("李明", text(edit, R.id.edit_address_user_name));
        type(edit, R.id.edit_address_detail_address, "世纪大道200号");
        click(edit, R.id.edit_address_save);
        waitFor(() -> "信息保存成功！".equals(dialogText()));
        waitFor(edit::isFinishing);
        assertEquals("世纪大道200号", record("addresses", "Id", "A1").get("Address").getAsString());

        // a new one, whose region comes from the picker and whose phone is wrong at first
        c.pause().resume();
        click(manager, R.id.address_new_address);
        EditAddressActivity add = next(manager, EditAddressActivity.class);
        type(add, R.id.edit_address_user_name, "李明");
        type(add, R.id.edit_address_user_phone, "1380000");
        type(add, R.id.edit_address_alias, "父母家");
        type(add, R.id.edit_address_detail_address, "滨江路3号");
        district(add, R.id.edit_address_province, "浙江省", "杭州市", "滨江区");
        assertEquals("浙江省 杭州市 滨江区", text(add, R.id.edit_address_province_text));
        // the street's location: its picker opens
        click(add, R.id.edit_address_address);
        SelectDetailLocationActivity location = next(add, SelectDetailLocationActivity.class);
        assertEquals(0, ((ListView) location.findViewById(R.id.select_location_lv)).getAdapter().getCount());
        click(add, R.id.edit_address_save);
        waitFor(() -> "收货人电话号码不正确！".equals(dialogText()));
        idleFor(2);
        type(add, R.id.edit_address_user_phone, "13900000009");
        click(add, R.id.edit_address_save);
        waitFor(() -> "信息保存成功！".equals(dialogText()));
        JsonObject added = last("addresses");
        assertEquals("父母家", added.get("AddressName").getAsString());
        assertEquals(330108, added.get("District").getAsInt());

        // home goes; the default stays
        c.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 3);
        addressRow(list, 0).findViewById(R.id.item_address_delete).performClick();
        clickInDialog(R.id.cart_delete_confirm);
        waitFor(() -> record("addresses", "Id", "A1") == null);
        assertEquals(2, list.getAdapter().getCount());
        addressRow(list, 0).findViewById(R.id.item_address_delete).performClick();
        clickInDialog(R.id.cart_delete_confirm);
        assertEquals("默认收货地址不能删除", dialogText());
        assertEquals(2, list.getAdapter().getCount());
    }
}
