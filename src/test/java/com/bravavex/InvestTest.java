package com.bravavex;

import android.widget.ListView;

import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.MineInvestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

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
}
