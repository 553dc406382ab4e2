package com.bravavex;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bravavex.activity.BindingBankCard2Activity;
import com.bravavex.activity.BindingBankCardActivity;
import com.bravavex.activity.BindingYiMaDaiActivity;
import com.bravavex.activity.ConsumptionListActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.MineInvestActivity;
import com.bravavex.activity.ManageBankCardActivity;
import com.bravavex.activity.MyWalletActivity;
import com.bravavex.activity.OrderDetailWaitPayActivity;
import com.bravavex.activity.OrderListActivity;
import com.bravavex.activity.PayActivity;
import com.bravavex.activity.RechargeActivity;
import com.bravavex.activity.RechargeListActivity;
import com.bravavex.activity.RechargeSelectActivity;
import com.bravavex.activity.RepaymentActivity;
import com.bravavex.activity.WithdrawalsActivity;
import com.bravavex.activity.WithdrawalsListActivity;
import com.bravavex.activity.WaitPayFinancingActivity;
import com.bravavex.activity.WithdrawalsSelectActivity;

import backend.Cashier;
import backend.Certification;
import backend.Orders;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet jobs: the wallet, recharge, withdrawal, the records, bank cards and repayment. */
public class WalletTest extends AppTest {

    /** Signed in as the login does, from the start: My tab → my wallet, with its figures loaded. */
    private MyWalletActivity openWallet(String uid) throws Exception {
        MainContentActivity main = myTab(uid);
        click(main, R.id.my_content_wallet);
        final MyWalletActivity wallet = next(main, MyWalletActivity.class);
        waitFor(() -> !text(wallet, R.id.wallet_balance).isEmpty());
        return wallet;
    }

    @Test
    public void viewTheWallet() throws Exception {
        Certification.approvePeriod(backend, "1001"); // the back office passes the instalment certification: the credit line
        MyWalletActivity wallet = openWallet("1001");
        assertEquals("500.00", text(wallet, R.id.wallet_balance));
        // the asset shown leaves out the credit line
        assertEquals("500.00", text(wallet, R.id.wallet_my_asset));
        assertEquals("5000.00", text(wallet, R.id.wallet_credit_limit));
        // the unpaid periods of the schedules; of those, the overdue one is due this week
        assertEquals("1104.00", text(wallet, R.id.wallet_my_debt));
        assertEquals("155.00", text(wallet, R.id.wallet_term_repayment));
        // the instalment order whose remaining price is still to pay: 1999 - 400 paid - 35 checked
        assertEquals("1564.00", text(wallet, R.id.wallet_wait_pay_fiance));

        // a login the server no longer knows: the wallet opens, with no figures
        MainContentActivity main = myTab("9999");
        click(main, R.id.my_content_wallet);
        MyWalletActivity unknown = next(main, MyWalletActivity.class);
        settle();
        assertEquals("", text(unknown, R.id.wallet_balance));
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
        // paid by card, the trade goes to the balance
        Cashier.bankPaid(backend, "T00000001");
        assertEquals("600.00", text(openWallet("1001"), R.id.wallet_balance));
    }

    @Test
    public void aRechargeAmountThatIsNoNumberIsRefused() throws Exception {
        MyWalletActivity wallet = openWallet("1001");
        int trades = Orders.records(backend, "trades").getAsJsonArray().size();
        click(wallet, R.id.wallet_recharge);
        RechargeSelectActivity select = next(wallet, RechargeSelectActivity.class);
        click(select, R.id.select_recharge);
        RechargeActivity recharge = next(select, RechargeActivity.class);
        type(recharge, R.id.recharge_money, ".");
        click(recharge, R.id.recharge_commit);
        waitFor(() -> "充值金额格式不正确".equals(dialogText()));
        settle();
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertEquals(trades, Orders.records(backend, "trades").getAsJsonArray().size());
    }

    /** Pulls a PullToRefresh down by a finger's move, as far as it takes to refresh. */
    private static void pullDown(View refresh) {
        long t = SystemClock.uptimeMillis();
        int[][] steps = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}};
        for (int[] step : steps) {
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
        assertEquals("充值单号：T00000002", cell(list, 0, R.id.item_record_tradid));
        assertEquals("￥50.5", cell(list, 0, R.id.item_record_money));
        assertEquals("待支付", cell(list, 0, R.id.deal_state));
        assertEquals("充值单号：T00000001", cell(list, 1, R.id.item_record_tradid));

        // one more recharge; pulled down, the list loads the recharge records again (not the withdrawals)
        recharge(wallet, "7");
        pullDown(records.findViewById(R.id.recharge_list_refresh));
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("充值单号：T00000003", cell(list, 0, R.id.item_record_tradid));
    }

    /** The YiMaDai number bound to the user as the security screens bind it (their test is SecurityTest's). */
    private void bindYiMaDai(String uid, String mobile) throws Exception {
        get("send_random_sms?type=5&mobile=" + mobile);
        get("validate_mobile_code?type=5&mobile=" + mobile + "&code=" + backend.smsCode(mobile, 5));
        get("bind_yimadai?uid=" + uid + "&account=" + mobile);
    }

    private void get(String path) throws Exception {
        try (InputStream in = new URL(backend.base() + "/" + path).openStream()) {
            while (in.read() >= 0) {
            }
        }
    }

    /** Wallet → withdraw → the withdrawal form, once the real-name status and the cash info are in. */
    private WithdrawalsActivity openWithdrawal(MyWalletActivity wallet) throws Exception {
        click(wallet, R.id.wallet_cash);
        WithdrawalsSelectActivity select = next(wallet, WithdrawalsSelectActivity.class);
        settle();
        click(select, R.id.select_withdrawals);
        WithdrawalsActivity withdrawal = next(select, WithdrawalsActivity.class);
        settle();
        return withdrawal;
    }

    /** The amount, and a code sent to the YiMaDai number (or the code given), then submit. */
    private void withdraw(WithdrawalsActivity withdrawal, String amount, String code) throws Exception {
        type(withdrawal, R.id.withdrawals_money, amount);
        final String before = backend.smsCode("13900000005", 13);
        click(withdrawal, R.id.message_button);
        waitFor(() -> backend.smsCode("13900000005", 13) != null && !backend.smsCode("13900000005", 13).equals(before));
        type(withdrawal, R.id.withdrawals_message, code == null ? backend.smsCode("13900000005", 13) : code);
        click(withdrawal, R.id.withdrawals_commit);
    }

    @Test
    public void withdrawToTheYiMaDaiAccount() throws Exception {
        bindYiMaDai("1001", "13900000005");
        MyWalletActivity wallet = openWallet("1001");
        final WithdrawalsActivity withdrawal = openWithdrawal(wallet);
        withdraw(withdrawal, "200", null);
        waitFor(() -> "提现申请已提交".equals(dialogText()));
        assertEquals(300.0, backend.user("1001").get("Balance").getAsDouble(), 0);
        idleFor(2);
        assertTrue(withdrawal.isFinishing());
        // the withdrawal records list it, in process
        click(wallet, R.id.wallet_cash);
        WithdrawalsSelectActivity select = next(wallet, WithdrawalsSelectActivity.class);
        click(select, R.id.select_withdrawals_list);
        WithdrawalsListActivity records = next(select, WithdrawalsListActivity.class);
        final ListView list = records.findViewById(R.id.withdrawals_list_lv);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("提现单号：W00000001", cell(list, 0, R.id.item_record_tradid));
        assertEquals("￥200.0", cell(list, 0, R.id.item_record_money));
        assertEquals("处理中", cell(list, 0, R.id.deal_state));
    }

    @Test
    public void anInvestorWithdrawsFromMyInvestments() throws Exception {
        bindYiMaDai("1001", "13900000005");
        MainContentActivity main = myTab("1001");
        settle();
        click(main, R.id.my_content_investment);
        MineInvestActivity invest = next(main, MineInvestActivity.class);
        settle();
        click(invest, R.id.Investment_withdraw);
        WithdrawalsActivity withdrawal = next(invest, WithdrawalsActivity.class);
        assertNull(shadowOf(invest).getNextStartedActivity()); // started once
        settle();
        withdraw(withdrawal, "100", null);
        waitFor(() -> "提现申请已提交".equals(dialogText()));
        assertEquals(400.0, backend.user("1001").get("Balance").getAsDouble(), 0);
        // among the investment records' withdrawals, not the buyer's
        assertEquals(2, Orders.records(backend, "loanerCashOuts").getAsJsonArray().size());
        assertEquals(0, Orders.records(backend, "cashOuts").getAsJsonArray().size());
    }

    @Test
    public void withdrawalNeedsTheRealNameTheAccountTheBalanceAndTheCode() throws Exception {
        // not real-named: refused at once
        signIn("1002");
        WithdrawalsSelectActivity select = Robolectric.buildActivity(WithdrawalsSelectActivity.class).setup().get();
        settle();
        click(select, R.id.select_withdrawals);
        waitFor(() -> "请先进行实名认证".equals(dialogText()));

        // no YiMaDai account: the dialog leads to binding one
        MyWalletActivity wallet = openWallet("1001");
        click(wallet, R.id.wallet_cash);
        select = next(wallet, WithdrawalsSelectActivity.class);
        settle();
        click(select, R.id.select_withdrawals);
        Dialog alert = ShadowAlertDialog.getLatestDialog();
        assertEquals("您还没有绑定一麻袋", text(alert.getWindow().findViewById(R.id.cart_delete_content)));
        alert.getWindow().findViewById(R.id.cart_delete_confirm).performClick();
        assertEquals(BindingYiMaDaiActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());

        // bound: more than the balance, and a wrong code, are refused
        bindYiMaDai("1001", "13900000005");
        WithdrawalsActivity withdrawal = openWithdrawal(wallet);
        // no amount yet, or the amount cleared: commit can't be tapped
        assertFalse(withdrawal.findViewById(R.id.withdrawals_commit).isEnabled());
        type(withdrawal, R.id.withdrawals_message, "123456");
        type(withdrawal, R.id.withdrawals_money, "100");
        type(withdrawal, R.id.withdrawals_money, "");
        assertFalse(withdrawal.findViewById(R.id.withdrawals_commit).isEnabled());
        type(withdrawal, R.id.withdrawals_money, "500.01");
        type(withdrawal, R.id.withdrawals_message, "123456");
        click(withdrawal, R.id.withdrawals_commit);
        waitFor(() -> "超过最大提现金额".equals(dialogText()));
        withdraw(withdrawal, "100", "000000x");
        waitFor(() -> "验证码发送失败".equals(dialogText()));
        assertEquals(500.0, backend.user("1001").get("Balance").getAsDouble(), 0);
    }

    @Test
    public void viewTheConsumptionRecords() throws Exception {
        // a period repaid by card, and a recharge still unpaid
        get("submit_repayment?uid=1001&rid=RP12&ip=");
        get("recharge_order?uid=1001&money=100.0&usertype=1");
        Cashier.bankPaid(backend, "T00000001");
        MainContentActivity main = myTab("1001");
        click(main, R.id.my_content_consumption);
        ConsumptionListActivity records = next(main, ConsumptionListActivity.class);
        final ListView list = records.findViewById(R.id.consumption_lv);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("订单号：T00000001", cell(list, 0, R.id.item_record_tradid));
        assertEquals("￥300.00", cell(list, 0, R.id.item_record_money));
    }

    /** Wallet → bank cards → bind: the holder and the number, then the reserved mobile and the code sent to it (or the code given). */
    private BindingBankCard2Activity bindCard(MyWalletActivity wallet, String number, String mobile, String code) throws Exception {
        click(wallet, R.id.wallet_bind_bankcard);
        ManageBankCardActivity cards = next(wallet, ManageBankCardActivity.class);
        click(cards, R.id.manage_bank_card_bind);
        BindingBankCardActivity first = next(cards, BindingBankCardActivity.class);
        type(first, R.id.bank_card_holder, "李雷");
        type(first, R.id.bank_card_number, number);
        click(first, R.id.bank_card_commit);
        BindingBankCard2Activity second = next(first, BindingBankCard2Activity.class);
        type(second, R.id.binding_phone_number, mobile);
        click(second, R.id.binding_phone_send_code);
        waitFor(() -> backend.smsCode(mobile, 10) != null);
        type(second, R.id.binding_phone_verification_code, code == null ? backend.smsCode(mobile, 10) : code);
        click(second, R.id.binding_phone_commit);
        return second;
    }

    @Test
    public void bindABankCard() throws Exception {
        final BindingBankCard2Activity binding = bindCard(openWallet("1001"), "6222021234567890123", "13900000010", null);
        assertEquals("工商银行", text(binding, R.id.binding_bank_name));
        assertEquals("储蓄卡", text(binding, R.id.binding_bank_card_type));
        waitFor(() -> "银行卡绑定成功".equals(dialogText()));
        idleFor(2);
        next(binding, MyWalletActivity.class);
        ManageBankCardActivity cards = Robolectric.buildActivity(ManageBankCardActivity.class).setup().get();
        final ListView list = cards.findViewById(R.id.manage_bank_card_lv);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("工商银行", cell(list, 0, R.id.manage_bank_name));
        assertEquals("尾号0123", cell(list, 0, R.id.card_code));
    }

    /** A card bound to user 1001 with the code sent to the mobile, as the binding screens bind it. */
    private void addCard(String number, String mobile) throws Exception {
        get("send_random_sms?type=10&mobile=" + mobile);
        get("add_bank_card?userid=1001&=" + URLEncoder.encode("{\"Code\":\"" + number + "\",\"Usertype\":1,\"Mobile\":\"" + mobile
                + "\",\"MessageCode\":\"" + backend.smsCode(mobile, 10) + "\"}", "UTF-8"));
    }

    @Test
    public void listAndDeleteBankCards() throws Exception {
        addCard("6222021234567890123", "13900000010");
        addCard("6225751234567890", "13900000010");
        MyWalletActivity wallet = openWallet("1001");
        click(wallet, R.id.wallet_bind_bankcard);
        ManageBankCardActivity cards = next(wallet, ManageBankCardActivity.class);
        final ListView list = cards.findViewById(R.id.manage_bank_card_lv);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("储蓄卡", cell(list, 0, R.id.manage_card_type));
        assertEquals("招商银行", cell(list, 1, R.id.manage_bank_name));
        assertEquals("信用卡", cell(list, 1, R.id.manage_card_type));
        assertEquals("尾号7890", cell(list, 1, R.id.card_code));

        list.getAdapter().getView(0, null, list).findViewById(R.id.manage_bank_card_del).performClick();
        Dialog confirm = ShadowAlertDialog.getLatestDialog();
        assertEquals("确定删除此银行卡吗？", text(confirm.getWindow().findViewById(R.id.cart_delete_content)));
        confirm.getWindow().findViewById(R.id.cart_delete_confirm).performClick();
        waitFor(() -> "删除成功".equals(dialogText()));
        assertEquals(1, list.getAdapter().getCount());
        // the stand-in keeps the other card only
        ManageBankCardActivity again = Robolectric.buildActivity(ManageBankCardActivity.class).setup().get();
        final ListView left = again.findViewById(R.id.manage_bank_card_lv);
        waitFor(() -> left.getAdapter().getCount() == 1);
        assertEquals("招商银行", cell(left, 0, R.id.manage_bank_name));
    }

    @Test
    public void bankCardBindingNeedsTheHolderAndTheRightCode() throws Exception {
        BindingBankCardActivity first = Robolectric.buildActivity(BindingBankCardActivity.class).setup().get();
        type(first, R.id.bank_card_number, "6222021234567890123");
        click(first, R.id.bank_card_commit);
        waitFor(() -> "请填写完整信息".equals(dialogText()));

        bindCard(openWallet("1001"), "6222021234567890123", "13900000010", "000000x");
        waitFor(() -> "验证码不正确".equals(dialogText()));
        ManageBankCardActivity cards = Robolectric.buildActivity(ManageBankCardActivity.class).setup().get();
        settle();
        assertEquals(0, ((ListView) cards.findViewById(R.id.manage_bank_card_lv)).getAdapter().getCount());
    }

    /** The repayment list (opened from the wallet or started here), once its orders are in, and an order's row. */
    private static View order(final RepaymentActivity repayment, int position) throws Exception {
        final ListView orders = repayment.findViewById(R.id.repayment_lv);
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 3);
        return orders.getAdapter().getView(position, null, orders);
    }

    /** A period's row in an order's row. */
    private static View period(View order, int position) {
        ListView periods = order.findViewById(R.id.repay_lv);
        return periods.getAdapter().getView(position, null, periods);
    }

    /** The cashier that a click opened from the repayment list. */
    private static Intent cashier(final RepaymentActivity repayment, View button) throws Exception {
        button.performClick();
        waitFor(() -> shadowOf(repayment).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(repayment).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), cashier.getComponent().getClassName());
        return cashier;
    }

    @Test
    public void repayAPeriodThenAllThatIsLeft() throws Exception {
        MyWalletActivity wallet = openWallet("1001");
        click(wallet, R.id.wallet_turn_back);
        RepaymentActivity repayment = next(wallet, RepaymentActivity.class);
        View second = period(order(repayment, 0), 1);
        assertEquals("2/3", text(second.findViewById(R.id.repayment_instalments)));
        Intent pay = cashier(repayment, second.findViewById(R.id.item_repay_go));
        assertEquals("repayment", pay.getStringExtra("flag"));
        assertEquals(300.0, pay.getDoubleExtra("paymoney", 0), 0);
        assertEquals("T00000001", pay.getStringExtra("tid"));

        // paid by card: the period is repaid, one is left
        Cashier.bankPaid(backend, "T00000001");
        repayment = Robolectric.buildActivity(RepaymentActivity.class).setup().get();
        View order = order(repayment, 0);
        assertEquals("已还款", text(period(order, 1).findViewById(R.id.repayment_instalments)));
        assertEquals("￥300.00", text(order.findViewById(R.id.repayment_money)));
        pay = cashier(repayment, order.findViewById(R.id.repay_clear));
        assertEquals("allrepayment", pay.getStringExtra("flag"));
        assertEquals("T00000002", pay.getStringExtra("tid"));
        Cashier.bankPaid(backend, "T00000002");
        repayment = Robolectric.buildActivity(RepaymentActivity.class).setup().get();
        order = order(repayment, 0);
        assertEquals(View.GONE, order.findViewById(R.id.repay_clear).getVisibility());
        assertEquals("已还款", text(period(order, 2).findViewById(R.id.repayment_instalments)));
    }

    @Test
    public void anOverduePeriodIsRepaidFirstAndAnOrderNotReceivedNotAtAll() throws Exception {
        signIn("1001");
        RepaymentActivity repayment = Robolectric.buildActivity(RepaymentActivity.class).setup().get();
        View order = order(repayment, 1);
        assertEquals("已逾期", text(period(order, 0).findViewById(R.id.repayment_instalments)));
        order.findViewById(R.id.repay_clear).performClick();
        waitFor(() -> "逾期还款没有结清".equals(dialogText()));
        order(repayment, 2).findViewById(R.id.repay_clear).performClick();
        waitFor(() -> "请先确认收货再还分期款".equals(dialogText()));
        assertNull(shadowOf(repayment).getNextStartedActivity());
    }

    @Test
    public void repayingAllOfOneOrderLeavesAnotherOrdersPlanUnpaid() throws Exception {
        // the order list's 去付尾款 of the loaned order repays all of its plan, by card
        final OrderListActivity list = PayTest.orderList("1002", R.id.my_content_myorders);
        PayTest.row(list, R.id.order_list_item_pay, "去付尾款").findViewById(R.id.pension_go_pay).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals("allrepayment", pay.getStringExtra("flag"));
        Cashier.bankPaid(backend, pay.getStringExtra("tid"));
        RepaymentActivity repayment = Robolectric.buildActivity(RepaymentActivity.class).setup().get();
        final ListView orders = repayment.findViewById(R.id.repayment_lv);
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2);
        assertEquals("￥1680.00", text(orders.getAdapter().getView(0, null, orders).findViewById(R.id.repayment_money)));
        assertEquals("￥0.00", text(orders.getAdapter().getView(1, null, orders).findViewById(R.id.repayment_money)));
    }

    @Test
    public void payTheRestOfAFinancedOrder() throws Exception {
        MyWalletActivity wallet = openWallet("1001");
        click(wallet, R.id.wallet_pay_financing);
        WaitPayFinancingActivity rest = next(wallet, WaitPayFinancingActivity.class);
        final ListView list = rest.findViewById(R.id.wait_pay_finance_lv);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View order = list.getAdapter().getView(0, null, list);
        assertEquals("智能手机", text(order.findViewById(R.id.wait_pay_finance_name)));
        assertEquals("1564", text(order.findViewById(R.id.wait_pay_finance_price1)));
        order.findViewById(R.id.wait_pay_finance_next).performClick();
        waitFor(() -> shadowOf(rest).peekNextStartedActivity() != null);
        Intent pay = shadowOf(rest).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("payfinance", pay.getStringExtra("flag"));
        assertEquals("T00000001", pay.getStringExtra("tid"));
        // paid by card: the rest of the price is paid and the order goes on to be sent
        Cashier.bankPaid(backend, "T00000001");
        assertEquals("0.00", text(openWallet("1001"), R.id.wallet_wait_pay_fiance));
        // the order's detail, from the order list: the payment's time in the 发货时间 row
        OrderListActivity orders = PayTest.orderList("1001", R.id.my_content_myorders);
        PayTest.row(orders, R.id.order_list_item_pay, "待发货").performClick();
        final OrderDetailWaitPayActivity detail = next(orders, OrderDetailWaitPayActivity.class);
        waitFor(() -> "待发货".equals(text(detail, R.id.order_detail_state)));
        assertEquals("订单号：202609010103", text(detail, R.id.order_detail_number));
        assertTrue(text(detail, R.id.order_detail_take_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
