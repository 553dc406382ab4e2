package com.bravavex.adapter;

import android.content.Context;

import com.bravavex.beans.MoneyRecordData;

import java.util.List;

/**
 * The grid of FourFragment, shown like TwoFragment's.
 */
public class FourFragmentAdapter extends TwoFragmentAdapter {

	public FourFragmentAdapter(Context context, List<MoneyRecordData> list) {
		super(context, list);
	}
}
