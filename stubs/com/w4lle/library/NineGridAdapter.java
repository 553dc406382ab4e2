// Stand-in for the w4lle NineGridView library (com.w4lle.library): the adapter a nine-image grid draws from.
package com.w4lle.library;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class NineGridAdapter {

    protected Context context;

    /** The subclass keeps the list of items itself. */
    public NineGridAdapter(Context context, List list) {
        this.context = context;
    }

    public abstract int getCount();

    public abstract String getUrl(int position);

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract View getView(int i, View view);
}
