package com.bravavex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravavex.activity.AuthenticateActivity;
import com.bravavex.activity.BindingYiMaDaiActivity;
import com.bravavex.activity.EarningsDetailActivity;
import com.bravavex.activity.FinancialDetailsActivity;
import com.bravavex.activity.FinancingActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.MineInvestActivity;
import com.bravavex.activity.MoneyActivity;
import com.bravavex.activity.MoneyRecordActivity;
import com.bravavex.activity.MoneyRecordMinuteAtivity;
import com.bravavex.activity.NoTimeHorizonActivity;
import com.bravavex.activity.RechargeActivity;
import com.bravavex.activity.SearchShopActivity;
import com.bravavex.activity.SetCerPayPSActivity;
import com.bravavex.activity.SetPayPWActivity;
import com.bravavex.activity.TimeHorizonActivity;
import com.bravavex.utils.MD5Util;
import com.bravavex.utils.MyApplication;
import com.google.gson.JsonObject;

import backend.Cashier;
import backend.Investment;
import backend.Orders;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The investor's jobs: my investments, automatic investment, the financing products and the records. */
public class InvestTest extends AppTest {

    /** Signed in, from the start: My tab → my investments. */
    private MineInvestActivity openInvestments(String uid) throws Exception {
        MainContentActivity main = myTab(uid);
        settle();
        click(main, R.id.my_content_investment);
        final MineInvestActivity invest = next(main, MineInvestActivity.class);
        waitFor(() -> !text(invest, R.id.totalmoney).isEmpty());
        settle();
        return invest;
    }

    @Test
    public void viewMyInvestments() throws Exception {
        MineInvestActivity invest = openInvestments("1001");
        assertEquals("500.00", text(invest, R.id.totalmoney));
        assertEquals("15.00", text(invest, R.id.accumulatedincome));
        assertEquals("3000.00", text(invest, R.id.Investmentamount));
        ListView list = (ListView) invest.findViewById(R.id.mineInvset_ListView);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("蓝牙耳机分期融资", text(row.findViewById(R.id.Investment_textView1)));
        assertEquals("3000", text(row.findViewById(R.id.Investment_textView3)));
        assertEquals("2500.00", text(row.findViewById(R.id.Investment_textView4)));
        // transfer in: the recharge; withdraw: with no YiMaDai account bound yet, its binding
        click(invest, R.id.Investment_Into);
        assertEquals(RechargeActivity.class.getName(), shadowOf(invest).getNextStartedActivity().getComponent().getClassName());
        click(invest, R.id.Investment_withdraw);
        assertEquals(BindingYiMaDaiActivity.class.getName(), shadowOf(invest).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user not verified (the My tab sends them to verify first, so the screen is started here) can't withdraw. */
    @Test
    public void withdrawingFromMyInvestmentsNeedsTheRealName() throws Exception {
        signIn("1002");
        MineInvestActivity invest = Robolectric.buildActivity(MineInvestActivity.class).setup().get();
        settle();
        click(invest, R.id.Investment_withdraw);
        assertEquals("请先进行实名认证", dialogText());
        settle();
        assertNull(shadowOf(invest).getNextStartedActivity());
    }

    /** Picks a period in TimeHorizonActivity, started from `host` by the row `row`. */
    private static void pickPeriod(Activity host, int row, int radio) {
        click(host, row);
        TimeHorizonActivity horizon = next(host, TimeHorizonActivity.class);
        click(horizon, radio);
        click(horizon, R.id.pop_commit);
        giveBack(host, horizon);
    }

    /** Row `row` of the targeted form: the shop search, found by a part of its name, the one shop found chosen. */
    private static void pickShop(Activity auto, int row, String name) throws Exception {
        clickRow(auto.findViewById(R.id.Targent_Listview), row);
        final SearchShopActivity search = next(auto, SearchShopActivity.class);
        type(search, R.id.search_EditText, name);
        click(search, R.id.search_search);
        waitFor(() -> ((ListView) search.findViewById(R.id.search_shop_ListView)).getAdapter().getCount() > 0);
        assertEquals(1, ((ListView) search.findViewById(R.id.search_shop_ListView)).getAdapter().getCount());
        clickRow(search.findViewById(R.id.search_shop_ListView), 0);
        giveBack(auto, search);
    }

    /** User 1001's automatic-investment setting in the stand-in, or null. */
    private JsonObject autoSetting() {
        return Orders.records(backend, "autoInvest").getAsJsonObject().getAsJsonObject("1001");
    }

    @Test
    public void configureAutomaticInvestment() throws Exception {
        MineInvestActivity invest = openInvestments("1001");
        click(invest, R.id.Investment_invest);
        MoneyRecordMinuteAtivity auto = next(invest, MoneyRecordMinuteAtivity.class);
        settle();

        // not targeted: total, single amount and a period of 3 months
        type(auto, R.id.No_EditText_rental, "2000");
        type(auto, R.id.No_EditText_investment, "200");
        pickPeriod(auto, R.id.RelativeLayout_touzi, R.id.Horizon_RadioButton3);
        assertEquals("3期", text(auto, R.id.No_EditText));
        click(auto, R.id.no_target_affirm);
        started(auto, MineInvestActivity.class);
        JsonObject setting = autoSetting();
        assertEquals(2000.0, setting.get("TotalPayment").getAsDouble(), 0);
        assertEquals(200.0, setting.get("SinglePayment").getAsDouble(), 0);
        assertEquals("[3]", setting.get("PeriodNum").toString());
        assertEquals(false, setting.get("IsFixed").getAsBoolean());
        // confirmed again with another period: only that period is sent
        pickPeriod(auto, R.id.RelativeLayout_touzi, R.id.Horizon_RadioButton12);
        click(auto, R.id.no_target_affirm);
        started(auto, MineInvestActivity.class);
        assertEquals("[12]", autoSetting().get("PeriodNum").toString());

        // targeted at a shop found by name
        click(auto, R.id.minute_radioButton2);
        pickShop(auto, 0, "数码");
        ListView shops = (ListView) auto.findViewById(R.id.Targent_Listview);
        assertEquals("数码小店", text(shops.getAdapter().getView(0, null, shops).findViewById(R.id.Target_textView2)));
        // a second row with its own shop
        click(auto, R.id.target_add);
        pickShop(auto, 1, "水果");
        assertEquals("水果铺", text(shops.getAdapter().getView(1, null, shops).findViewById(R.id.Target_textView2)));
        type(auto, R.id.EditText_rental, "3000");
        type(auto, R.id.EditText_Investment, "500");
        pickPeriod(auto, R.id.TargetinveatmentFragment_RelativeLayout4, R.id.Horizon_RadioButton12);
        assertEquals("12期", text(auto, R.id.TextView_Deadline));
        click(auto, R.id.target_affirm);
        started(auto, MineInvestActivity.class);
        setting = autoSetting();
        assertEquals("[\"S1\",\"S2\"]", setting.get("ShopId").toString());
        assertEquals(3000.0, setting.get("TotalPayment").getAsDouble(), 0);
        assertEquals("[12]", setting.get("PeriodNum").toString());
    }

    @Test
    public void automaticInvestmentNeedsTheWholeForm() throws Exception {
        MineInvestActivity invest = openInvestments("1001");
        click(invest, R.id.Investment_invest);
        MoneyRecordMinuteAtivity auto = next(invest, MoneyRecordMinuteAtivity.class);
        settle();
        type(auto, R.id.No_EditText_rental, "2000");
        type(auto, R.id.No_EditText_investment, "200");
        click(auto, R.id.no_target_affirm);
        assertEquals("请输入完整的投资信息", dialogText());
        // a period picked, then the form reset
        pickPeriod(auto, R.id.RelativeLayout_touzi, R.id.Horizon_RadioButton2);
        click(auto, R.id.no_target_reset);
        idleFor(1);
        click(auto, R.id.no_target_affirm);
        assertEquals("请输入完整的投资信息", dialogText());
        // a single amount above the total: the stand-in refuses it and the form stays
        idleFor(1);
        type(auto, R.id.No_EditText_rental, "100");
        type(auto, R.id.No_EditText_investment, "500");
        pickPeriod(auto, R.id.RelativeLayout_touzi, R.id.Horizon_RadioButton2);
        click(auto, R.id.no_target_affirm);
        settle();
        assertNull(shadowOf(auto).peekNextStartedActivity());
        assertNull(autoSetting());
    }

    /** The user sets a pay password (as the security screens would, through the stand-in). */
    private void setPayPassword(String uid, String password) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(backend.base() + "/update_user_pay_pwd?uid=" + uid
                + "&paypwd=" + MD5Util.GetBigMD5Code(password) + "&payPwdRatio=6").build()).execute().close();
    }

    /** Signed in, from the start: Home tab → financing → the product in row `row` → its details. */
    private FinancialDetailsActivity openProduct(String uid, int row) throws Exception {
        signIn(uid);
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        settle();
        click(main, R.id.home_money);
        final MoneyActivity money = next(main, MoneyActivity.class);
        waitFor(() -> ((ListView) money.findViewById(R.id.money_listView)).getAdapter().getCount() > 0);
        settle();
        clickRow(money.findViewById(R.id.money_listView), row);
        final FinancialDetailsActivity details = next(money, FinancialDetailsActivity.class);
        waitFor(() -> !text(details, R.id.toumoney).isEmpty());
        settle();
        return details;
    }

    /** The buy dialog with the amount given; a valid amount leads on to the pay-password popup. */
    private static void buy(FinancialDetailsActivity details, String amount) {
        click(details, R.id.Purchase_LinearLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edittext)).setText(amount);
        View confirm = dialog.findViewById(R.id.financial_clear_confirm);
        confirm.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        confirm.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types the pay password into the popup that a valid amount opened, and commits. */
    private static void pay(String password) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.pay_account_balance_pass)).setText(password);
        popup.getContentView().findViewById(R.id.pay_account_balance_commit).performClick();
    }

    @Test
    public void browseFinancingAndInvest() throws Exception {
        setPayPassword("1001", "135790");
        FinancialDetailsActivity details = openProduct("1001", 0);
        assertEquals("智能手机分期融资", text(details, R.id.Financialtitle));
        assertEquals("1500.0", text(details, R.id.toumoney));
        buy(details, "200");
        pay("135790");
        waitFor(() -> "支付成功".equals(dialogText()));
        waitFor(() -> "1300.0".equals(text(details, R.id.toumoney)));
        assertEquals(300.0, backend.user("1001").get("Balance").getAsDouble(), 0);
        JsonObject bought = records("purchases", "UserId", "1001").get(1);
        assertEquals("F1", bought.get("FinanceId").getAsString());
        assertEquals(200.0, bought.get("Money").getAsDouble(), 0);
    }

    private static String titles(MoneyActivity money) {
        ListView list = (ListView) money.findViewById(R.id.money_listView);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.append(titles.length() == 0 ? "" : ",").append(cell(list, i, R.id.money_title));
        }
        return titles.toString();
    }

    /** Sorted by annual ratio both ways, filtered by the amount ready to invest; a user not verified can't open one. */
    @Test
    public void sortAndFilterTheFinancingProducts() throws Exception {
        signIn("1002");
        final MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        waitFor(() -> titles(money).equals("智能手机分期融资,蓝牙耳机分期融资"));
        click(money, R.id.money_LinearLayout2); // the toggle's first sort is the order the page opened with
        settle();
        click(money, R.id.money_LinearLayout2);
        waitFor(() -> titles(money).equals("蓝牙耳机分期融资,智能手机分期融资"));
        click(money, R.id.money_LinearLayout1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.money_popupwindow_RelativeLayout2).performClick();
        waitFor(() -> titles(money).equals("智能手机分期融资"));
        // 全部 lifts the ceiling again
        click(money, R.id.money_LinearLayout1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.money_popupwindow_RelativeLayout1).performClick();
        waitFor(() -> titles(money).equals("智能手机分期融资,蓝牙耳机分期融资"));
        clickRow(money.findViewById(R.id.money_listView), 0);
        next(money, AuthenticateActivity.class);
    }

    @Test
    public void investingIsRefused() throws Exception {
        setPayPassword("1001", "135790");
        FinancialDetailsActivity details = openProduct("1001", 0);
        buy(details, "50");
        assertEquals("购买金额不可低于100元！", dialogText());
        idleFor(3);
        // a wrong pay password, then more than the balance (500)
        buy(details, "200");
        pay("111111");
        waitFor(() -> "支付失败".equals(dialogText()));
        idleFor(3);
        final TextView stale = MyApplication.dialog_textview;
        buy(details, "600");
        pay("135790");
        waitFor(() -> MyApplication.dialog_textview != stale && "支付失败".equals(dialogText()));
        assertEquals(500.0, backend.user("1001").get("Balance").getAsDouble(), 0);
        assertEquals(1, records("purchases", "UserId", "1001").size());
        assertEquals("1500.0", text(details, R.id.toumoney));
    }

    @Test
    public void forgotThePayPasswordWhileInvesting() throws Exception {
        setPayPassword("1001", "135790");
        FinancialDetailsActivity details = openProduct("1001", 0);
        buy(details, "100");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pay_account_forget_pass).performClick();
        final SetCerPayPSActivity cer = next(details, SetCerPayPSActivity.class);
        assertEquals("138****0001", text(cer, R.id.text_phone));
        click(cer, R.id.binding_phone_send_code);
        waitFor(() -> backend.smsCode("13800000001", 4) != null);
        type(cer, R.id.set_cer_pay_code, backend.smsCode("13800000001", 4));
        click(cer, R.id.set_cer_pay_commit);
        SetPayPWActivity set = started(cer, SetPayPWActivity.class);
        type(set, R.id.set_pay_password, "246810");
        type(set, R.id.confirm_pay_password, "246810");
        click(set, R.id.modify_password_commit);
        waitFor(() -> "密码设置成功".equals(dialogText()));
        assertEquals(MD5Util.GetBigMD5Code("246810"), backend.user("1001").get("PayPwd").getAsString());
    }

    private static final int[] RECORD_TABS = {R.id.money_record_radioButton1, R.id.money_record_radioButton2,
            R.id.money_record_radioButton3, R.id.money_record_radioButton4};

    /** The list of records page `page`, its tab chosen and its request answered (pages share ids, so each is looked up in its own view). */
    private static ListView records(MoneyRecordActivity records, int page) throws Exception {
        click(records, RECORD_TABS[page]);
        settle();
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) ((android.support.v4.view.ViewPager)
                records.findViewById(R.id.money_record_viewPager)).getAdapter()).getItem(page);
        return (ListView) f.getView().findViewById(page == 0 ? R.id.invsetFragment_listView : R.id.listView);
    }

    @Test
    public void viewTheInvestmentRecords() throws Exception {
        // the borrower of F2 pays a period: 500 of the 3000 invested and a month's interest at 6 %
        Investment.payPeriod(backend, "F2");
        MineInvestActivity invest = openInvestments("1001");
        assertEquals("30.00", text(invest, R.id.accumulatedincome));
        // a transfer in, paid at the bank
        click(invest, R.id.Investment_Into);
        final RechargeActivity recharge = next(invest, RechargeActivity.class);
        type(recharge, R.id.recharge_money, "275.50");
        click(recharge, R.id.recharge_commit);
        waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Cashier.bankPaid(backend, shadowOf(recharge).getNextStartedActivity().getStringExtra("TradeId"));
        click(invest, R.id.quanbujilu);
        MoneyRecordActivity records = next(invest, MoneyRecordActivity.class);
        ListView purchases = records(records, 0);
        assertEquals(1, purchases.getAdapter().getCount());
        assertEquals("蓝牙耳机分期融资", cell(purchases, 0, R.id.Investment_textView1));
        assertEquals("2000.00", cell(purchases, 0, R.id.Investment_textView4));
        ListView income = records(records, 1);
        assertEquals(1, income.getAdapter().getCount());
        assertEquals("3000", cell(income, 0, R.id.Earning_textView3));
        ListView transfersIn = records(records, 2);
        assertEquals("T00000001", cell(transfersIn, 0, R.id.Shift_textView1));
        assertEquals("275.50", cell(transfersIn, 0, R.id.Shift_textView3));
        assertEquals("R20261116001", cell(transfersIn, 1, R.id.Shift_textView1));
        assertEquals("3500.00", cell(transfersIn, 1, R.id.Shift_textView3));
        ListView withdrawals = records(records, 3);
        assertEquals("C20261215001", cell(withdrawals, 0, R.id.Withdraw_textView1));
        assertEquals("15", cell(withdrawals, 0, R.id.Withdraw_textView3));
    }

    @Test
    public void recordsOfSomeoneWhoNeverInvestedAreEmpty() throws Exception {
        signIn("1002");
        MoneyRecordActivity records = Robolectric.buildActivity(MoneyRecordActivity.class).setup().get();
        for (int page = 0; page < 4; page++) {
            ListView list = records(records, page);
            assertEquals(0, list.getAdapter().getCount());
            assertTrue(list.getEmptyView().isShown());
        }
    }

    /** The screens of this side that nothing in the app starts, as the host starts them. */
    @Test
    public void earningsDetailShowsTheIncomeItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EarningsDetailActivity.class)
                .putExtra("idname", "蓝牙耳机分期融资").putExtra("idtime", "2026-12-15 09:00:00").putExtra("idmoney", "15.00");
        EarningsDetailActivity detail = Robolectric.buildActivity(EarningsDetailActivity.class, intent).setup().get();
        assertEquals("蓝牙耳机分期融资", text(detail, R.id.Earning_textView1));
        assertEquals("2026-12-15 09:00:00", text(detail, R.id.Earning_textView2));
        assertEquals("15.00", text(detail, R.id.Earning_textView3));
        assertEquals("15.00", text(detail, R.id.Earning_textView4));
    }

    @Test
    public void pickAPeriodAndLeaveTheFinancingPage() {
        NoTimeHorizonActivity horizon = Robolectric.buildActivity(NoTimeHorizonActivity.class).setup().get();
        click(horizon, R.id.Horizon_RadioButton4);
        click(horizon, R.id.pop_commit);
        assertTrue(horizon.isFinishing());
        assertEquals(3, shadowOf(horizon).getResultCode());
        assertEquals("4个月", shadowOf(horizon).getResultIntent().getStringExtra("mStaging"));

        Robolectric.buildActivity(FinancingActivity.class).setup();
    }
}
