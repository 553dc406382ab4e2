package com.bravavex;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.bravavex.activity.MainContentActivity;
import com.bravavex.view.NoScrollPage;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The start: the launcher activity shows its four tabs, they switch pages, and the first page shows the categories from the backend. */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsFourTabsAndTheCategories() throws Exception {
        MainContentActivity.toolsList = null; // as on a first launch
        final MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        NoScrollPage pages = (NoScrollPage) main.findViewById(R.id.vp_main_content);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        final LinearLayout titles = (LinearLayout) main.findViewById(R.id.home_titles);
        waitFor(() -> titles.getChildCount() == 2);
        assertEquals("食品", text(titles.getChildAt(1)));

        click(main, R.id.rb_main_content_category);
        assertEquals(1, pages.getCurrentItem());
        final ListView categories = (ListView) main.findViewById(R.id.category_MyListView);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2);
        assertEquals("数码", text(categories.getAdapter().getView(0, null, categories)));

        click(main, R.id.rb_main_content_shopcart);
        assertEquals(2, pages.getCurrentItem());
        click(main, R.id.rb_main_content_perscenter);
        assertEquals(3, pages.getCurrentItem());
        click(main, R.id.rb_main_content_home);
        assertEquals(0, pages.getCurrentItem());
    }
}
