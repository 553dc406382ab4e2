package com.bravavex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.MineInvestActivity;
import com.bravavex.activity.MoneyRecordMinuteAtivity;
import com.bravavex.activity.SearchShopActivity;
import com.bravavex.activity.TimeHorizonActivity;
import com.google.gson.JsonObject;

import backend.Investment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The investor's jobs: my investments, automatic investment, the financing products and the records. */
public class InvestTest extends AppTest {

    /** Signed in, from the start: My tab → my investments. */
    private MineInvestActivity openInvestments(String uid) throws Exception {
        signIn(uid);
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        click(main, R.id.rb_main_content_perscenter);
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
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("蓝牙耳机分期融资", text(row.findViewById(R.id.Investment_textView1)));
        assertEquals("3000", text(row.findViewById(R.id.Investment_textView3)));
        assertEquals("2500.00", text(row.findViewById(R.id.Investment_textView4)));
    }

    /** The screen that a page of `host` started for a result, built. */
    private static <T extends Activity> T forResult(Activity host, Class<T> screen) {
        Intent next = shadowOf(host).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Hands the result that `screen` finished with back to the page of `host` that asked for it. */
    private static void answer(Activity host, Activity screen) {
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Picks a period in TimeHorizonActivity, started from `host` by the row `row`. */
    private static void pickPeriod(Activity host, int row, int radio) {
        click(host, row);
        TimeHorizonActivity horizon = forResult(host, TimeHorizonActivity.class);
        click(horizon, radio);
        click(horizon, R.id.pop_commit);
        answer(host, horizon);
    }

    private static void clickRow(Activity a, int list, int position) {
        ListView l = (ListView) a.findViewById(list);
        l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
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
        next(auto, MineInvestActivity.class);
        waitFor(() -> Investment.autoSetting(backend, "1001") != null);
        JsonObject setting = Investment.autoSetting(backend, "1001");
        assertEquals(2000.0, setting.get("TotalPayment").getAsDouble(), 0);
        assertEquals(200.0, setting.get("SinglePayment").getAsDouble(), 0);
        assertEquals("[3]", setting.get("PeriodNum").toString());
        assertEquals(false, setting.get("IsFixed").getAsBoolean());

        // targeted at a shop found by name
        click(auto, R.id.minute_radioButton2);
        clickRow(auto, R.id.Targent_Listview, 0);
        final SearchShopActivity search = forResult(auto, SearchShopActivity.class);
        type(search, R.id.search_EditText, "数码");
        click(search, R.id.search_search);
        waitFor(() -> ((ListView) search.findViewById(R.id.search_shop_ListView)).getAdapter().getCount() > 0);
        assertEquals(1, ((ListView) search.findViewById(R.id.search_shop_ListView)).getAdapter().getCount());
        clickRow(search, R.id.search_shop_ListView, 0);
        answer(auto, search);
        ListView shops = (ListView) auto.findViewById(R.id.Targent_Listview);
        assertEquals("数码小店", text(shops.getAdapter().getView(0, null, shops).findViewById(R.id.Target_textView2)));
        type(auto, R.id.EditText_rental, "3000");
        type(auto, R.id.EditText_Investment, "500");
        pickPeriod(auto, R.id.TargetinveatmentFragment_RelativeLayout4, R.id.Horizon_RadioButton6);
        click(auto, R.id.target_affirm);
        next(auto, MineInvestActivity.class);
        waitFor(() -> Investment.autoSetting(backend, "1001").get("IsFixed").getAsBoolean());
        setting = Investment.autoSetting(backend, "1001");
        assertEquals("[\"S1\"]", setting.get("ShopId").toString());
        assertEquals(3000.0, setting.get("TotalPayment").getAsDouble(), 0);
        assertEquals("[6]", setting.get("PeriodNum").toString());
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
        settle();
        assertNull(shadowOf(auto).peekNextStartedActivity());
        assertNull(Investment.autoSetting(backend, "1001"));
    }
}
