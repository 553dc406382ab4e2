package com.bravavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 带“返回顶部”的 ScrollView。
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 返回顶部
     */
    public void scrollToTop() {
        scrollTo(0, 0);
    }
}
