package com.bravavex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravavex.activity.BankcardPayActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.OrderDetailWaitPayActivity;
import com.bravavex.activity.OrderListActivity;
import com.bravavex.activity.OrderListSearchActivity;
import com.bravavex.activity.PayActivity;
import com.bravavex.activity.PhoneServiceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paying jobs: the cashier (balance and pay password, bank card), paying an unpaid order from the list or its detail. */
public class PayTest extends AppTest {

    /** Signed in, from the start: the My tab's order cell opens the order list, whose rows load. */
    static OrderListActivity orderList(String uid, int cell) throws Exception {
        MainContentActivity main = myTab(uid);
        click(main, cell);
        final OrderListActivity list = next(main, OrderListActivity.class);
        waitFor(() -> !shown(list, R.id.pension_order_state).isEmpty() || !shown(list, R.id.finish_product_count).isEmpty());
        return list;
    }

    /** The views of this id on the screen now (not on the pager's other pages). */
    static List<View> shown(Activity a, int id) {
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** Waits for a condition while the clock runs (the app polls on timers). */
    static void waitTicking(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            idleFor(1);
            return condition.call();
        });
    }

    /** The list row (of this id) that holds this text, scrolled to. */
    static View row(Activity a, int rowId, String desc) {
        android.support.v7.widget.RecyclerView list = null;
        for (View v : shown(a, R.id.order_list_rv)) {
            list = (android.support.v7.widget.RecyclerView) v;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (View r : shown(a, rowId)) {
                if (contains(r, desc)) {
                    return r;
                }
            }
        }
        throw new AssertionError("no row " + desc);
    }

    private static boolean contains(View v, String s) {
        if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().toString().contains(s)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The content of the popup window shown last. */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    static void tap(View root, int id) {
        View v = root.findViewById(id);
        assertTrue(v.isShown());
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** On the cashier: the balance row, then six digits on the keypad. */
    static void payByBalance(PayActivity pay, String digits) {
        click(pay, R.id.pay_balance);
        tap(popup(), R.id.pay_account_balance);
        View keypad = popup();
        int[] keys = {R.id.pay_account_num_zero, R.id.pay_account_num_one, R.id.pay_account_num_two, R.id.pay_account_num_three,
                R.id.pay_account_num_four, R.id.pay_account_num_five, R.id.pay_account_num_six, R.id.pay_account_num_seven,
                R.id.pay_account_num_eight, R.id.pay_account_num_nine};
        for (char c : digits.toCharArray()) {
            tap(keypad, keys[c - '0']);
        }
    }

    @Test
    public void payAnUnpaidOrderFromTheListWithTheBalance() throws Exception {
        OrderListActivity list = orderList("1002", R.id.my_content_wait_pay);
        View row = row(list, R.id.order_list_item_pay, "蓝牙耳机");
        row.findViewById(R.id.pension_go_pay).performClick();
        final PayActivity pay = started(list, PayActivity.class);
        waitFor(() -> text(pay, R.id.pay_money).startsWith("309"));
        payByBalance(pay, "123456");
        waitFor(() -> "支付成功".equals(dialogText()));
        idleFor(2);
        next(pay, OrderListActivity.class);
        assertEquals(20, record("orders", "OrderId", "O201").get("OrderState").getAsInt());
        assertEquals(3000.0 - 309.0, backend.user("1002").get("Balance").getAsDouble(), 0.001);
    }

    /** From the wait-pay tab: the row of this product, "去支付", and the cashier with the amount loaded. */
    private PayActivity cashier(String product, String amount) throws Exception {
        OrderListActivity list = orderList("1002", R.id.my_content_wait_pay);
        row(list, R.id.order_list_item_pay, product).findViewById(R.id.pension_go_pay).performClick();
        final PayActivity pay = started(list, PayActivity.class);
        waitFor(() -> text(pay, R.id.pay_money).startsWith(amount));
        return pay;
    }

    /** "确认支付" opens the bank's card page (and the balance popup, as the code falls through). */
    private BankcardPayActivity bankPage(PayActivity pay) {
        click(pay, R.id.pay);
        return next(pay, BankcardPayActivity.class);
    }

    @Test
    public void payAnInstalmentOrderByBankCardThenSubmitItForReview() throws Exception {
        PayActivity pay = cashier("智能手机", "435");
        BankcardPayActivity bank = bankPage(pay);
        String tid = bank.getIntent().getStringExtra("tid");
        // the bank's page (a payment service) leaves the trade unpaid; the cashier keeps asking
        idleFor(3);
        assertFalse(bank.isFinishing());
        Cashier.bankPaid(backend, tid);
        waitTicking(bank::isFinishing);
        giveBack(pay, bank);
        assertEquals("支付成功", dialogText());
        idleFor(2);
        next(pay, PhoneServiceActivity.class);
        assertEquals(11, record("orders", "OrderId", "O202").get("OrderState").getAsInt());
    }

    @Test
    public void payAnOrderInFullByBankCard() throws Exception {
        PayActivity pay = cashier("蓝牙耳机", "309");
        BankcardPayActivity bank = bankPage(pay);
        Cashier.bankPaid(backend, bank.getIntent().getStringExtra("tid"));
        waitTicking(bank::isFinishing);
        giveBack(pay, bank);
        assertEquals("支付成功", dialogText());
        idleFor(2);
        next(pay, OrderListActivity.class);
        assertEquals(20, record("orders", "OrderId", "O201").get("OrderState").getAsInt());
        assertEquals(3000.0, backend.user("1002").get("Balance").getAsDouble(), 0.001);
    }

    @Test
    public void leavingTheBankPageFailsThePaymentAndAWrongPayPasswordIsRefused() throws Exception {
        PayActivity pay = cashier("蓝牙耳机", "309");
        BankcardPayActivity bank = bankPage(pay);
        click(bank, R.id.title_left);
        giveBack(pay, bank);
        assertEquals("支付失败", dialogText());
        idleFor(3);
        assertFalse(record("trades", "UserId", "1002").get("IsComplete").getAsBoolean());

        // the pay password in the text field: wrong, then nothing is paid
        click(pay, R.id.pay_balance);
        tap(popup(), R.id.pay_account_balance);
        View pass = popup();
        ((android.widget.EditText) pass.findViewById(R.id.pay_account_balance_pass)).setText("654321");
        tap(pass, R.id.pay_account_balance_commit);
        waitFor(() -> "支付密码错误".equals(dialogText()));
        assertEquals(10, record("orders", "OrderId", "O201").get("OrderState").getAsInt());
        assertEquals(3000.0, backend.user("1002").get("Balance").getAsDouble(), 0.001);
    }

    @Test
    public void submitAFirstPaidInstalmentOrderForReviewFromTheList() throws Exception {
        OrderListActivity list = orderList("1002", R.id.my_content_myorders);
        // found by its number: first paid, waiting for the instalment review
        click(list, R.id.order_list_search);
        OrderListSearchActivity search = next(list, OrderListSearchActivity.class);
        type(search, R.id.order_list_search_content, "202612010003");
        click(search, R.id.order_list_search);
        final OrderListActivity found = started(search, OrderListActivity.class);
        waitFor(() -> !shown(found, R.id.pension_order_state).isEmpty());
        row(found, R.id.order_list_item_pay, "已首付").findViewById(R.id.pension_go_pay).performClick();
        final PhoneServiceActivity phone = next(found, PhoneServiceActivity.class);
        waitFor(() -> "13800000002".equals(text(phone, R.id.service_phone)));
        type(phone, R.id.service_password, "111111");
        click(phone, R.id.phone_service_commit);
        waitTicking(() -> "服务密码不正确".equals(dialogText()));
        assertEquals(11, record("orders", "OrderId", "O203").get("OrderState").getAsInt());
        type(phone, R.id.service_password, "246810");
        click(phone, R.id.phone_service_commit);
        waitTicking(() -> "提交审核成功".equals(dialogText()));
        assertEquals(17, record("orders", "OrderId", "O203").get("OrderState").getAsInt());
    }

    @Test
    public void payAnUnpaidOrderFromItsDetail() throws Exception {
        OrderListActivity list = orderList("1002", R.id.my_content_wait_pay);
        row(list, R.id.order_list_item_pay, "蓝牙耳机").performClick();
        final OrderDetailWaitPayActivity detail = next(list, OrderDetailWaitPayActivity.class);
        waitFor(() -> "待付款".equals(text(detail, R.id.order_detail_state)));
        click(detail, R.id.order_detail_bottom_button_two);
        final PayActivity pay = started(detail, PayActivity.class);
        waitFor(() -> text(pay, R.id.pay_money).startsWith("309"));
    }
}
