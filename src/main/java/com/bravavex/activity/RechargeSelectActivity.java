/*
 * A menu screen with a back arrow and two rows, one that opens RechargeActivity and one that opens
 * RechargeListActivity. initViews looks up the three views, and initEvents routes all of them to
 * the single onClick, which branches on the view id.
 */
package com.bravavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavex.R;

public class RechargeSelectActivity extends BaseActivity implements View.OnClickListener {

	// 头部
	private ImageView titleLeft;
	private TextView titleName;
	private RelativeLayout selectRecharge, selectRechargeList;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_select);
		initViews();
		initData();
		initEvents();

	}

	private void initEvents() {
		titleLeft.setOnClickListener(this);
		selectRecharge.setOnClickListener(this);
		selectRechargeList.setOnClickListener(this);
	}

	private void initData() {
		titleLeft.setImageResource(R.drawable.item_login_goback);
		titleName.setText("充值");
	}

	private void initViews() {

		// 头部
		titleLeft = (ImageView) findViewById(R.id.title_left);
		titleName = (TextView) findViewById(R.id.title_name);

		selectRecharge = (RelativeLayout) findViewById(R.id.select_recharge);
		selectRechargeList = (RelativeLayout) findViewById(R.id.select_recharge_list);

	}

	@Override
	public void onClick(View v) {
		// Each target is started on top of this screen, which stays open, so Back from either one
		// returns here; only title_left closes it.
		switch (v.getId()) {
			case R.id.title_left:
				finish();
				break;
			case R.id.select_recharge:
				startActivity(new Intent(RechargeSelectActivity.this, RechargeActivity.class));
				break;
			case R.id.select_recharge_list:
				startActivity(new Intent(RechargeSelectActivity.this, RechargeListActivity.class));
				break;
			default:
				break;
		}
	}

}
