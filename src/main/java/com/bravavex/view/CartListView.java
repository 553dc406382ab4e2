/*
 * Adds nothing to ExpandableListView; the three constructors forward context, attributes and style
 * so it can be inflated from layout XML.
 */
package com.bravavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CartListView extends ExpandableListView {

	public CartListView(Context context) {
		super(context);
	}

	public CartListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CartListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
