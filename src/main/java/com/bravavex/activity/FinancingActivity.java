/*
 * Shows the financing layout; financing_back is a click handler taking a View that just closes the
 * screen.
 */
package com.bravavex.activity;

import android.os.Bundle;
import android.view.View;

import com.bravavex.R;

public class FinancingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_financing);
	}
	public void financing_back(View view){
		this.finish();
	}
}
