package com.bravavex.adapter;

import android.content.Context;

import com.bravavex.beans.MoneyRecordData;

import java.util.List;

/**
 * The grid of FiveFragment, shown like TwoFragment's.
 */
public class FiveFragmentAdapter extends TwoFragmentAdapter {

	public FiveFragmentAdapter(Context context, List<MoneyRecordData> list) {
		super(context, list);
	}
}
