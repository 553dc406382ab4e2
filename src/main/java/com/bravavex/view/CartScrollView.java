package com.bravavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 整个页面的 ScrollView（购物车、我的页面），可从布局文件创建。
 */
public class CartScrollView extends ScrollView {

    public CartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
