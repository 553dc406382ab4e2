package com.bravavex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.OrderListActivity;
import com.bravavex.activity.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paying jobs: the cashier (balance and pay password, bank card), paying an unpaid order from the list or its detail. */
public class PayTest extends AppTest {

    /** Signed in, from the start: the My tab's order cell opens the order list, whose rows load. */
    static OrderListActivity orderList(String uid, int cell) throws Exception {
        signIn(uid);
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        click(main, R.id.rb_main_content_perscenter);
        click(main, cell);
        final OrderListActivity list = next(main, OrderListActivity.class);
        waitFor(() -> !shown(list, R.id.pension_order_state).isEmpty() || !shown(list, R.id.finish_product_count).isEmpty());
        return list;
    }

    /** Waits until `from` starts a screen (after a request), then builds it, checking that it is the expected one. */
    static <T extends Activity> T started(Activity from, Class<T> screen) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, screen);
    }

    /** The views of this id on the screen now. */
    static List<View> shown(Activity a, int id) {
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id && v.isShown()) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** The row (its root view) that shows this order's description text. */
    static View row(Activity a, int rowId, String desc) {
        for (View r : shown(a, rowId)) {
            if (contains(r, desc)) {
                return r;
            }
        }
        throw new AssertionError("no row " + desc);
    }

    private static boolean contains(View v, String s) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(s)) {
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
        assertEquals(20, Cashier.order(backend, "O201").get("OrderState").getAsInt());
        assertEquals(3000.0 - 309.0, backend.user("1002").get("Balance").getAsDouble(), 0.001);
    }
}
