package com.bravavex.adapter;

import android.content.Context;

import com.bravavex.view.SimpleCusClass;

import java.util.List;

/**
 * Second level of a shop's categories (ShopCategoryTwo), shown like the first level.
 */
public class ShopCatagoryTwoAdapter extends ShopCatagoryAdapter {

    public ShopCatagoryTwoAdapter(Context context, List<SimpleCusClass> list) {
        super(context, list);
    }
}
