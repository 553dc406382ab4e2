package com.bravavex;

import android.content.Intent;

import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.MyWalletActivity;
import com.bravavex.activity.PayActivity;
import com.bravavex.activity.RechargeActivity;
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
}
