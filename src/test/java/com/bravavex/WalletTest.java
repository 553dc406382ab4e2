package com.bravavex;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.MyWalletActivity;
import com.bravavex.activity.PayActivity;
import com.bravavex.activity.RechargeActivity;
import com.bravavex.activity.RechargeListActivity;
import com.bravavex.activity.RechargeSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wallet jobs: the wallet, recharge, withdrawal, the records, bank cards and repayment. */
public class WalletTest extends AppTest {

    /** Signed in as the login does, from the start: My tab → my wallet, with its figures loaded. */
    private MyWalletActivity openWallet(String uid) throws Exception {
        signIn(uid);
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        click(main, R.id.rb_main_content_perscenter);
        click(main, R.id.my_content_wallet);
        final MyWalletActivity wallet = next(main, MyWalletActivity.class);
        waitFor(() -> !text(wallet, R.id.wallet_balance).isEmpty());
        return wallet;
    }

    @Test
    public void viewTheWallet() throws Exception {
        MyWalletActivity wallet = openWallet("1001");
        assertEquals("500.00", text(wallet, R.id.wallet_balance));
        // the asset shown leaves out the credit line
        assertEquals("500.00", text(wallet, R.id.wallet_my_asset));
        assertEquals("5000.00", text(wallet, R.id.wallet_credit_limit));
        // the unpaid periods of both schedules; of those, the overdue one is due this week
        assertEquals("904.00", text(wallet, R.id.wallet_my_debt));
        assertEquals("155.00", text(wallet, R.id.wallet_term_repayment));
        // the instalment order whose remaining price is still to pay: 1999 - 400 paid - 35 checked
        assertEquals("1564.00", text(wallet, R.id.wallet_wait_pay_fiance));
    }

    /** Wallet → recharge → the amount given, up to the cashier that the app opens for the new trade. */
    private Intent recharge(MyWalletActivity wallet, String amount) throws Exception {
        click(wallet, R.id.wallet_recharge);
        RechargeSelectActivity select = next(wallet, RechargeSelectActivity.class);
        click(select, R.id.select_recharge);
        final RechargeActivity recharge = next(select, RechargeActivity.class);
        type(recharge, R.id.recharge_money, amount);
        click(recharge, R.id.recharge_commit);
        waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        return shadowOf(recharge).getNextStartedActivity();
    }

    @Test
    public void rechargeTheBalance() throws Exception {
        Intent cashier = recharge(openWallet("1001"), "100");
        assertEquals(PayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("recharge", cashier.getStringExtra("flag"));
        assertEquals(100.0, cashier.getDoubleExtra("paymoney", 0), 0);
        assertEquals("T00000001", cashier.getStringExtra("TradeId"));
    }

    /** The text of a view in row `position` of a list. */
    private static String row(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list).findViewById(id));
    }

    /** Pulls a PullToRefresh down by a finger's move, as far as it takes to refresh. */
    private static void pullDown(View refresh) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            MotionEvent e = MotionEvent.obtain(t, t, step[0], 100, step[1], 0);
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void viewTheRechargeRecords() throws Exception {
        MyWalletActivity wallet = openWallet("1001");
        recharge(wallet, "100");
        recharge(wallet, "50.5");
        click(wallet, R.id.wallet_recharge);
        RechargeSelectActivity select = next(wallet, RechargeSelectActivity.class);
        click(select, R.id.select_recharge_list);
        RechargeListActivity records = next(select, RechargeListActivity.class);
        final ListView list = records.findViewById(R.id.recharge_list_lv);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("充值单号：T00000002", row(list, 0, R.id.item_record_tradid));
        assertEquals("￥50.5", row(list, 0, R.id.item_record_money));
        assertEquals("待支付", row(list, 0, R.id.deal_state));
        assertEquals("充值单号：T00000001", row(list, 1, R.id.item_record_tradid));

        // pulled down, the list loads the recharge records again (not the withdrawals)
        pullDown(records.findViewById(R.id.recharge_list_refresh));
        settle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("充值单号：T00000002", row(list, 0, R.id.item_record_tradid));
    }
}
