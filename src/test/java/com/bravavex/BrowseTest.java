package com.bravavex;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bravavex.activity.HomeListPageActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The browsing jobs: the home page, the categories, product lists, search, the product page and its reviews. */
public class BrowseTest extends AppTest {

    /** The start, with the categories loaded. */
    private static MainContentActivity start() throws Exception {
        MainContentActivity.toolsList = null; // as on a first launch
        final MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        final LinearLayout titles = (LinearLayout) main.findViewById(R.id.home_titles);
        waitFor(() -> titles.getChildCount() == 2);
        return main;
    }

    /** The texts of the rows of a list or grid, each row's first text. */
    static String rows(AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(i == 0 ? "" : ",").append(text(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    /** Taps row i of a list or grid. */
    static void tap(AdapterView<?> list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    @Test
    public void homePageShowsCategoriesAndRecommendations() throws Exception {
        signIn("1001");
        MainContentActivity main = start();
        waitFor(() -> main.findViewById(R.id.OneFragment_MyGridView) != null);
        GridView recommended = (GridView) main.findViewById(R.id.OneFragment_MyGridView);
        assertEquals("智能手机,蓝牙耳机", rows(recommended)); // the home page's recommendations (Position 0)

        GridView grid = (GridView) main.findViewById(R.id.home_grid);
        assertEquals("手机,耳机,水果", rows(grid));
        ((LinearLayout) main.findViewById(R.id.home_titles)).getChildAt(1).performClick();
        assertEquals("水果", rows(grid));
        tap(grid, 0);
        HomeListPageActivity list = next(main, HomeListPageActivity.class);
        assertEquals("水果", list.getIntent().getStringExtra("typename"));

        click(main, R.id.home_search);
        next(main, SearchActivity.class);
    }
}
