/*
 * Shows a product screen where twelve option rows act as a one-of-many choice group, plus a commit
 * label and a close image. onCreate inflates the layout, then initView looks up the views and
 * stores them in fields, then initListeners attaches a click handler to each view. That order is
 * required, because every handler reads those fields. Tapping a row repaints all twelve rows: the
 * tapped one gets shape6 and the other eleven get shape7. It also sets the commit label, to goshop
 * for the first row and addCarts for rows two to twelve. Which row is chosen is kept only in the
 * row backgrounds and the label text.
 */
package com.bravavex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravavex.R;

public class CommodityActivity extends BaseActivity {
	
	private boolean isVisible = false;
	
	/**
	 * Twelve tappable rows, filled by initView from ids commodity_staging1 to commodity_staging12;
	 * the first field has no numeral and maps to commodity_staging1. Every row handler writes all
	 * twelve backgrounds, so adding or removing a row means editing every handler as well as
	 * initView.
	 */
	LinearLayout mStaging, mStaging2, mStaging3, mStaging4, mStaging5,
	mStaging6, mStaging7,mStaging8,mStaging9, mStaging10,mStaging11,mStaging12;
	/**
	 * Commit label whose text follows the last tapped row; until a row is tapped it shows whatever
	 * the layout gives it.
	 */
	TextView mTextView;
	/**
	 * Image with id pop_call that closes the screen when tapped.
	 */
	ImageView mImageView;
	LinearLayout mShouCang,mDianPu;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class must run its own onCreate before any content is set, as the platform
		// requires for activities.
		super.onCreate(savedInstanceState);
		// The layout must hold every id used in initView with a matching view type; findViewById
		// returns null for a missing id, and initListeners would then throw when it calls
		// setOnClickListener on that field.
		setContentView(R.layout.commodity_fragments);
		// Must run before initListeners, since the listeners are attached to the fields this call
		// fills.
		initView();
		initListeners();
	}

	/**
	 * Looks up each view once and keeps it in a field, so the click handlers can reach all rows
	 * without searching the view tree again. Each cast throws ClassCastException if the layout
	 * declares a different view type for that id.
	 */
	private void initView() {
		mImageView = (ImageView) findViewById(R.id.pop_call);
		// Text view with id pop_commit_text, rewritten by every row handler.
		mTextView = (TextView) findViewById(R.id.pop_commit_text);
		// The first row maps to commodity_staging1 even though its field name has no number.
		mStaging = (LinearLayout) findViewById(R.id.commodity_staging1);
		mStaging2 = (LinearLayout) findViewById(R.id.commodity_staging2);
		mStaging3 = (LinearLayout) findViewById(R.id.commodity_staging3);
		mStaging4 = (LinearLayout) findViewById(R.id.commodity_staging4);
		mStaging5 = (LinearLayout) findViewById(R.id.commodity_staging5);
		mStaging6 = (LinearLayout) findViewById(R.id.commodity_staging6);
		mStaging7 = (LinearLayout) findViewById(R.id.commodity_staging7);
		mStaging8 = (LinearLayout) findViewById(R.id.commodity_staging8);
		mStaging9 = (LinearLayout) findViewById(R.id.commodity_staging9);
		mStaging10 = (LinearLayout) findViewById(R.id.commodity_staging10);
		mStaging11 = (LinearLayout) findViewById(R.id.commodity_staging11);
		mStaging12 = (LinearLayout) findViewById(R.id.commodity_staging12);
	}

	/**
	 * Registers thirteen anonymous listeners: one on the close image and one on each row. Each
	 * listener is an inner class of the activity, so it reads the fields when the click happens,
	 * not when it is registered. All clicks run on the main thread one at a time, so two handlers
	 * never interleave their background writes.
	 */
	private void initListeners() {
		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ends this activity; the row choice is not saved anywhere before it closes.
				finish();
			}
		});
		// The first row is the only one that sets the goshop string; rows two to twelve all set
		// addCarts.
		mStaging.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label is set first and the backgrounds after; both happen in one callback,
				// so the screen redraws with label and highlight together.
				mTextView.setText(R.string.goshop);
				// shape6 marks the tapped row and shape7 every other row. Example: tapping row one
				// gives mStaging shape6 and mStaging2 to mStaging12 shape7, so exactly one of the
				// twelve rows has shape6 after each tap. View.setBackground needs API level 16 or
				// higher.
				mStaging.setBackground(getResources().getDrawable(R.drawable.shape6));
				mStaging2.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging3.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging4.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging5.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging6.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging7.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging8.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging9.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging10.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging11.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging12.setBackground(getResources().getDrawable(R.drawable.shape7));
			}
		});

		// Same pattern as the first row, but with the addCarts label and shape6 on mStaging2.
		// Tapping row two after row one moves the shape6 background from mStaging to mStaging2.
		mStaging2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTextView.setText(R.string.addCarts);
				mStaging.setBackground(getResources().getDrawable(R.drawable.shape7));
				// The only line in this handler that differs from its neighbours: the tapped row
				// gets shape6.
				mStaging2.setBackground(getResources().getDrawable(R.drawable.shape6));
				mStaging3.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging4.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging5.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging6.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging7.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging8.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging9.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging10.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging11.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging12.setBackground(getResources().getDrawable(R.drawable.shape7));
			}
		});

		// Handler for row three; the state it sets does not depend on which row was tapped before,
		// so it gives the same result every time.
		mStaging3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTextView.setText(R.string.addCarts);
				mStaging.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging2.setBackground(getResources().getDrawable(R.drawable.shape7));
				// Example: tapping row three twice applies the same twelve backgrounds and label
				// again, leaving the screen unchanged.
				mStaging3.setBackground(getResources().getDrawable(R.drawable.shape6));
				mStaging4.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging5.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging6.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging7.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging8.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging9.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging10.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging11.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging12.setBackground(getResources().getDrawable(R.drawable.shape7));

			}
		});
		// Handler for row four. Each handler resets all eleven other rows explicitly, so a stale
		// shape6 from any earlier tap is always cleared.
		mStaging4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTextView.setText(R.string.addCarts);
				mStaging.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging2.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging3.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging4.setBackground(getResources().getDrawable(R.drawable.shape6));
				mStaging5.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging6.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging7.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging8.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging9.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging10.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging11.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging12.setBackground(getResources().getDrawable(R.drawable.shape7));
			
		}
	});
		// Handler for row five; tapping it leaves mStaging5 as the only row with shape6.
		mStaging5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTextView.setText(R.string.addCarts);
				mStaging.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging2.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging3.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging4.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging5.setBackground(getResources().getDrawable(R.drawable.shape6));
				mStaging6.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging7.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging8.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging9.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging10.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging11.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging12.setBackground(getResources().getDrawable(R.drawable.shape7));
		}
	});
		// Handler for row six; apart from which row gets shape6, it is identical to the handlers
		// for rows two to twelve.
		mStaging6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTextView.setText(R.string.addCarts);
				mStaging.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging2.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging3.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging4.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging5.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging6.setBackground(getResources().getDrawable(R.drawable.shape6));
				mStaging7.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging8.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging9.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging10.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging11.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging12.setBackground(getResources().getDrawable(R.drawable.shape7));
		}
	});
		// Handler for row seven. To change the highlight style for every row, both drawables must
		// be replaced in each of the twelve handlers.
		mStaging7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTextView.setText(R.string.addCarts);
				mStaging.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging2.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging3.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging4.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging5.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging6.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging7.setBackground(getResources().getDrawable(R.drawable.shape6));
				mStaging8.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging9.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging10.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging11.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging12.setBackground(getResources().getDrawable(R.drawable.shape7));
		}
	});
		// Handler for row eight; it writes the label to addCarts even if it already shows that
		// text.
		mStaging8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTextView.setText(R.string.addCarts);
				mStaging.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging2.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging3.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging4.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging5.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging6.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging7.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging8.setBackground(getResources().getDrawable(R.drawable.shape6));
				mStaging9.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging10.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging11.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging12.setBackground(getResources().getDrawable(R.drawable.shape7));
		}
	});
		// Handler for row nine; shape6 goes only to mStaging9 below.
		mStaging9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTextView.setText(R.string.addCarts);
				mStaging.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging2.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging3.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging4.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging5.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging6.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging7.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging8.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging9.setBackground(getResources().getDrawable(R.drawable.shape6));
				mStaging10.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging11.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging12.setBackground(getResources().getDrawable(R.drawable.shape7));
		}
	});
		// Handler for row ten, with the same label and repaint as its neighbours.
		mStaging10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTextView.setText(R.string.addCarts);
				mStaging.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging2.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging3.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging4.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging5.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging6.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging7.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging8.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging9.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging10.setBackground(getResources().getDrawable(R.drawable.shape6));
				mStaging11.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging12.setBackground(getResources().getDrawable(R.drawable.shape7));
		}
	});
		// Handler for row eleven. Each getDrawable call loads the resource again, so twelve
		// drawables are loaded per tap.
		mStaging11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTextView.setText(R.string.addCarts);
				mStaging.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging2.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging3.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging4.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging5.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging6.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging7.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging8.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging9.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging10.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging11.setBackground(getResources().getDrawable(R.drawable.shape6));
				mStaging12.setBackground(getResources().getDrawable(R.drawable.shape7));
		}
	});	
		// Handler for row twelve, the last row; its shape6 line is the final write in the handler.
		mStaging12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTextView.setText(R.string.addCarts);
				mStaging.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging2.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging3.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging4.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging5.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging6.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging7.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging8.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging9.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging10.setBackground(getResources().getDrawable(R.drawable.shape7));
				mStaging11.setBackground(getResources().getDrawable(R.drawable.shape7));
				// Example: tapping row twelve after row one leaves mStaging with shape7 and
				// mStaging12 with shape6, and changes the label from goshop to addCarts.
				mStaging12.setBackground(getResources().getDrawable(R.drawable.shape6));
		}
	});	
	} 

}
