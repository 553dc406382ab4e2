package com.bravavex.adapter;

import android.content.Context;

import com.bravavex.beans.MoneyRecordData;

import java.util.List;

/**
 * The grid of ThreeFragment, shown like TwoFragment's.
 */
public class ThreeFragmentAdapter extends TwoFragmentAdapter {

	public ThreeFragmentAdapter(Context context, List<MoneyRecordData> list) {
		super(context, list);
	}
}
