package com.bravavex;

import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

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
        assertEquals("905.50", text(wallet, R.id.wallet_my_debt));
        assertEquals("155.50", text(wallet, R.id.wallet_term_repayment));
        assertEquals("0.00", text(wallet, R.id.wallet_wait_pay_fiance));
    }
}
