package com.bravavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.bravavex.activity.EvaluateActivity;
import com.bravavex.activity.LogisticsActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.OrderDetailWaitPayActivity;
import com.bravavex.activity.OrderListActivity;
import com.bravavex.activity.OrderListSearchActivity;
import com.bravavex.activity.ProductActivity;
import com.bravavex.activity.RefundActivity;
import com.bravavex.activity.RefundDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import static com.bravavex.PayTest.orderList;
import static com.bravavex.PayTest.popup;
import static com.bravavex.PayTest.row;
import static com.bravavex.PayTest.shown;
import static com.bravavex.PayTest.tap;
import static com.bravavex.PayTest.waitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs after paying: the list and its search, the detail, cancel, receipt, pick-up code, delete, evaluation, refund, logistics. */
public class AfterSaleTest extends AppTest {

    /** The number of rows of the order list page on the screen (after the pager's scroll, as a drawn frame ends it). */
    private static int rows(OrderListActivity list) {
        list.findViewById(R.id.order_list_viewpager).computeScroll();
        java.util.List<View> pages = shown(list, R.id.order_list_rv);
        return pages.size() == 1 ? ((RecyclerView) pages.get(0)).getAdapter().getItemCount() : -1;
    }

    private static TabLayout.Tab tab(OrderListActivity list, int i) {
        return ((TabLayout) list.findViewById(R.id.order_list_tab)).getTabAt(i);
    }

    @Test
    public void listOrdersByTabAndStatus() throws Exception {
        final OrderListActivity list = orderList("1002", R.id.my_content_myorders);
        waitFor(() -> rows(list) == 10);
        // tapping "全部" again offers the statuses: waiting to be shipped
        tab(list, 0).select();
        tap(popup(), R.id.order_list_finsh);
        waitTicking(() -> rows(list) == 1);
        assertEquals("待发货", text(row(list, R.id.order_list_item_pay, "蓝牙耳机").findViewById(R.id.pension_order_state)));
        // waiting for the rest of a financed price: the first load keeps what a pull-down keeps
        tab(list, 0).select();
        tap(popup(), R.id.order_list_wait_back);
        waitTicking(() -> rows(list) == 1 && "待收货".equals(text(shown(list, R.id.pension_order_state).get(0))));
        assertEquals("去付尾款", text(row(list, R.id.order_list_item_pay, "智能手机").findViewById(R.id.pension_text_one)));
        tab(list, 2).select();
        waitTicking(() -> rows(list) == 2);
        assertEquals("待收货", text(row(list, R.id.order_list_item_pay, "蓝牙耳机").findViewById(R.id.pension_order_state)));
        tab(list, 3).select();
        waitTicking(() -> rows(list) == 1);
        // an order waiting for the rest of its price is the wallet's to list (no blank row here)
        final OrderListActivity mine = orderList("1001", R.id.my_content_myorders);
        waitFor(() -> rows(mine) == 3);
    }

    @Test
    public void searchOrders() throws Exception {
        OrderListActivity list = orderList("1002", R.id.my_content_myorders);
        click(list, R.id.order_list_search);
        OrderListSearchActivity search = next(list, OrderListSearchActivity.class);
        click(search, R.id.order_list_search);
        assertEquals("搜索内容不能为空！", toast());
        type(search, R.id.order_list_search_content, "苹果");
        click(search, R.id.order_list_search);
        final OrderListActivity found = started(search, OrderListActivity.class);
        waitFor(() -> !shown(found, R.id.pension_order_state).isEmpty());
        assertEquals(1, rows(found));
        assertTrue(shown(found, R.id.order_list_empty).isEmpty()); // no 暂无订单 over what was found
        assertEquals("待收货", text(row(found, R.id.order_list_item_pay, "苹果 5斤").findViewById(R.id.pension_order_state)));
        // a second search from the same screen finds only the second word's orders
        type(search, R.id.order_list_search_content, "耳机");
        click(search, R.id.order_list_search);
        final OrderListActivity again = started(search, OrderListActivity.class);
        waitFor(() -> rows(again) > 0);
        assertEquals(6, rows(again)); // the 蓝牙耳机 orders, without the 苹果 one
    }

    @Test
    public void viewTheDetailOfAnOrderInEachState() throws Exception {
        OrderListActivity list = orderList("1002", R.id.my_content_myorders);
        row(list, R.id.order_list_item_pay, "蓝牙耳机").performClick();
        android.content.Intent shown = shadowOf(list).peekNextStartedActivity();
        assertEquals("O211", shown.getStringExtra("oid"));
        String[] labels = {"待付款", "待付款", "已首付", "审核通过", "审核失败", "融资成功", "融资失败", "已放款", "审核中", "待发货",
                "待收货", "待收货", "待评价", "已完成", "已完成", "已取消"};
        for (int i = 0; i < labels.length; i++) {
            final OrderDetailWaitPayActivity detail = Robolectric.buildActivity(OrderDetailWaitPayActivity.class,
                    new android.content.Intent(shown).putExtra("oid", String.format("O2%02d", i + 1))).setup().get();
            final String label = labels[i];
            waitFor(() -> label.equals(text(detail, R.id.order_detail_state)));
            assertEquals("订单号：2026120100" + String.format("%02d", i + 1), text(detail, R.id.order_detail_number));
            if (i == 5) {
                // a financed order lists its repayment plan, the period due with its pay button
                final android.widget.ListView plan = (android.widget.ListView) detail.findViewById(R.id.oreders_detail_lv);
                waitFor(() -> plan.getAdapter() != null);
                assertEquals(12, plan.getAdapter().getCount());
                assertEquals(View.VISIBLE, plan.getAdapter().getView(0, null, plan).findViewById(R.id.item_period_detail_gopay).getVisibility());
            }
            detail.finish();
        }
        // a seeded instalment order that was paid: its amount a period and its payment time
        signIn("1001");
        final OrderDetailWaitPayActivity paid = Robolectric.buildActivity(OrderDetailWaitPayActivity.class,
                new Intent().putExtra("oid", "O101")).setup().get();
        waitFor(() -> "3期 | ￥300.00/期".equals(text(paid, R.id.order_detail_instalment_num)));
        assertEquals("2026-09-01 10:10:00", text(paid, R.id.order_detail_payment_time));
    }

    @Test
    public void cancelAnUnpaidOrderFromTheList() throws Exception {
        OrderListActivity list = orderList("1002", R.id.my_content_wait_pay);
        row(list, R.id.order_list_item_pay, "蓝牙耳机").findViewById(R.id.pension_cancle_order).performClick();
        clickInDialog(R.id.cart_delete_confirm);
        waitFor(() -> record("orders", "OrderId", "O201").get("OrderState").getAsInt() == 50);
        // the row now shows the order as cancelled
        waitFor(() -> !shown(list, R.id.order_list_item_canceled).isEmpty());
        assertEquals("已取消", text(row(list, R.id.order_list_item_canceled, "蓝牙耳机").findViewById(R.id.cancel_text)));
    }

    @Test
    public void confirmReceiptFromTheDetail() throws Exception {
        OrderListActivity list = orderList("1002", R.id.my_content_wait_get);
        row(list, R.id.order_list_item_pay, "蓝牙耳机").performClick();
        final OrderDetailWaitPayActivity detail = next(list, OrderDetailWaitPayActivity.class);
        waitFor(() -> "确认收货".equals(text(detail, R.id.order_detail_bottom_text_two)));
        click(detail, R.id.order_detail_bottom_button_two);
        waitFor(() -> "确认收货成功".equals(dialogText()));
        assertEquals(40, record("orders", "OrderId", "O211").get("OrderState").getAsInt());
        idleFor(3);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void sendThePickUpCodeFromTheList() throws Exception {
        OrderListActivity list = orderList("1002", R.id.my_content_wait_get);
        row(list, R.id.order_list_item_pay, "苹果 5斤").findViewById(R.id.pension_go_pay).performClick();
        waitFor(() -> "提货码发送成功！".equals(toast()));
        assertTrue(record("orders", "OrderId", "O212").get("PickCode").getAsString().matches("\\d{6}"));
    }

    @Test
    public void deleteAFinishedOrderFromTheList() throws Exception {
        final OrderListActivity list = orderList("1002", R.id.my_content_myorders);
        final RecyclerView rv = (RecyclerView) shown(list, R.id.order_list_rv).get(0);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        View row = row(list, R.id.order_list_item_canceled, "蓝牙耳机");
        row.findViewById(R.id.finish_delete).performClick();
        clickInDialog(R.id.cart_delete_confirm);
        waitFor(() -> record("orders", "OrderId", "O216") == null);
    }

    @Test
    public void evaluateAnOrderWithAPhoto() throws Exception {
        OrderListActivity list = orderList("1002", R.id.my_content_wait_evaluate);
        shown(list, R.id.pension_go_pay).get(0).performClick();
        EvaluateActivity evaluate = next(list, EvaluateActivity.class);
        click(evaluate, R.id.evaluate_button_good);
        type(evaluate, R.id.evaluate_content, "很好用");
        // the add-photo frame, then the gallery
        ((LinearLayout) evaluate.findViewById(R.id.evaluate_pic_container)).getChildAt(0).performClick();
        tap(popup(), R.id.set_head_album);
        Intent gallery = shadowOf(evaluate).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        java.io.File picture = new java.io.File(evaluate.getCacheDir(), "review.jpg");
        photo(picture, Color.rgb(200, 120, 40));
        shadowOf(evaluate).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        click(evaluate, R.id.evaluate_commit);
        waitFor(() -> record("orders", "OrderId", "O213").get("OrderState").getAsInt() == 41);
        waitFor(() -> "评价成功".equals(dialogText()));
        for (com.google.gson.JsonElement p : record("orders", "OrderId", "O213").getAsJsonArray("ProductList")) {
            JsonObject e = p.getAsJsonObject().getAsJsonObject("Evaluation");
            assertEquals(5, e.get("EvaluateLevel").getAsInt());
            assertEquals("很好用", e.get("Content").getAsString());
            assertEquals(1, e.getAsJsonArray("EvaluateImgs").size());
        }
        idleFor(2);
        assertTrue(evaluate.isFinishing());
        ProductActivity product = BrowseTest.productPage(0);
        click(product, R.id.product_radioButton3);
        assertEquals("屏幕清楚，电池耐用,还行，发货有点慢,屏幕有划痕,很好用", BrowseTest.reviews(product, 0, 4));
    }

    /** Picks a refund reason in the picker (its index, 1..8; 0 is the placeholder 请选择). */
    private static void reason(RefundDetailActivity refund, int index) {
        click(refund, R.id.refund_reason);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).clickOnItem(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void applyForARefundOfAProductFromTheMyTab() throws Exception {
        MainContentActivity main = myTab("1002");
        click(main, R.id.my_content_quit_pro);
        ActivityController<RefundActivity> back = nextController(main, RefundActivity.class);
        final RefundActivity refunds = back.get();
        waitFor(() -> !shown(refunds, R.id.refund_apply).isEmpty());
        assertEquals(4, ((android.widget.ListView) refunds.findViewById(R.id.refund_lv)).getAdapter().getCount());
        shown(refunds, R.id.refund_apply).get(0).performClick();
        RefundDetailActivity refund = next(refunds, RefundDetailActivity.class);
        assertEquals("202612010010", text(refund, R.id.refund_detail_number));
        // no reason yet
        click(refund, R.id.refund_detail_commit);
        assertEquals("退款原因不能为空", dialogText());
        // the picker's placeholder is no reason either
        reason(refund, 0);
        click(refund, R.id.refund_detail_commit);
        assertEquals("退款原因不能为空", dialogText());
        reason(refund, 4);
        assertEquals("质量不好", text(refund, R.id.refund_detail_result));
        type(refund, R.id.refund_desc_content, "屏幕有划痕");
        click(refund, R.id.refund_detail_commit);
        waitFor(() -> "申请退款成功".equals(dialogText()));
        assertTrue(refund.isFinishing());
        JsonObject o = record("orders", "OrderId", "O210");
        assertEquals(1, o.get("RefundState").getAsInt());
        assertEquals(4, o.get("RefundReason").getAsInt());
        assertEquals("屏幕有划痕", o.get("RefundExplain").getAsString());
        // back on the list: its rows once, not twice
        back.pause().resume();
        settle();
        assertEquals(4, ((android.widget.ListView) refunds.findViewById(R.id.refund_lv)).getAdapter().getCount());
    }

    @Test
    public void applyForARefundOfAFirstPaidInstalmentOrderFromItsDetail() throws Exception {
        signIn("1002");
        final OrderDetailWaitPayActivity detail = Robolectric.buildActivity(OrderDetailWaitPayActivity.class,
                new Intent().putExtra("oid", "O203")).setup().get();
        waitFor(() -> "申请退款".equals(text(detail, R.id.order_detail_bottom_text_one)));
        click(detail, R.id.order_detail_bottom_button_one);
        final RefundDetailActivity refund = next(detail, RefundDetailActivity.class);
        waitFor(() -> "R202612010003".equals(text(refund, R.id.refund_detail_number)));
        assertEquals("￥435", text(refund, R.id.refund_detail_money));
        reason(refund, 1);
        click(refund, R.id.refund_detail_commit);
        waitFor(() -> "申请退款成功".equals(dialogText()));
        assertTrue(record("orders", "OrderId", "O203").get("HasRefund").getAsBoolean());
        // one refund an order
        idleFor(2);
        click(refund, R.id.refund_detail_commit);
        waitFor(() -> "申请退款失败".equals(dialogText()));
    }

    @Test
    public void viewTheLogisticsOfAShippedOrder() throws Exception {
        OrderListActivity list = orderList("1002", R.id.my_content_wait_get);
        row(list, R.id.order_list_item_pay, "蓝牙耳机").findViewById(R.id.pension_cancle_order).performClick();
        LogisticsActivity logistics = next(list, LogisticsActivity.class);
        assertEquals("查看物流", text(logistics, R.id.title_name));
        assertEquals(6, ((LinearLayout) logistics.findViewById(R.id.logistics_message_container)).getChildCount());
    }

    @Test
    public void theOrderScreensThatNothingStartsShowWhatTheirCodeGives() throws Exception {
        Object[][] details = {{com.bravavex.activity.OrderDetailCancelActivity.class, "待发货"},
                {com.bravavex.activity.OrderDetailCompleteFinanceActivity.class, "完成"},
                {com.bravavex.activity.OrderDetailFinancedActivity.class, "已融资"},
                {com.bravavex.activity.OrderDetailFinancingActivity.class, "融资中"},
                {com.bravavex.activity.OrderDetailFinishActivity.class, "完成"},
                {com.bravavex.activity.OrderDetailRefundActivity.class, "退款中"},
                {com.bravavex.activity.OrderDetailWaitEvaluateActivity.class, "待评价"},
                {com.bravavex.activity.OrderDetailWaitSendActivity.class, "待发货"},
                {com.bravavex.activity.OrderDetailWaitTakeActivity.class, "待收货"}};
        for (Object[] d : details) {
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) d[0]).setup().get();
            assertEquals("订单详情", text(a, R.id.order_list_title));
            assertEquals(d[1], text(a, R.id.order_detail_state));
        }
        Activity result = Robolectric.buildActivity(com.bravavex.activity.PayResultActivity.class).setup().get();
        assertEquals("支付结果", text(result, R.id.title_name));
        Activity self = Robolectric.buildActivity(com.bravavex.activity.ConfirmOrderMoreSelfActivity.class).setup().get();
        assertEquals("确认订单", text(self, R.id.title_name));
        assertEquals("实付款 : ", text(self, R.id.confirm_order_pay_name));
        Activity products = Robolectric.buildActivity(com.bravavex.activity.ConfirmOrderProductListActivity.class).setup().get();
        assertEquals("商品清单", text(((android.view.ViewGroup) products.findViewById(android.R.id.content)).getChildAt(0)));
    }
}
