/*
 * Lets the user pick one of twelve radio-button options and returns the chosen button's text to
 * the calling activity. onCreate inflates the layout, binds the views, then attaches the
 * listeners, in that order because the listeners dereference the fields that initViews fills. Each
 * option's click handler writes its label into the shared mStaging field, so the last clicked
 * option wins. The commit view copies mStaging into the reused intent and ends the activity with
 * result code 2.
 */
package com.bravavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bravavex.R;

/**
 * 制定计划期限
 *
 */
public class TimeHorizonActivity extends BaseActivity {

    RadioGroup mRadioGroup;

    /**
     * Option buttons bound in initViews, each from the Horizon_RadioButtonN id with the same
     * number; each one gets its own listener that copies its text into mStaging.
     */
    RadioButton mRadioButton1;
    RadioButton mRadioButton2;
    RadioButton mRadioButton3;
    RadioButton mRadioButton4;
    RadioButton mRadioButton5;
    RadioButton mRadioButton6;
    RadioButton mRadioButton7;
    RadioButton mRadioButton8;
    RadioButton mRadioButton9;
    RadioButton mRadioButton10;
    RadioButton mRadioButton11;
    RadioButton mRadioButton12;

    LinearLayout mLinearLayout1;
    LinearLayout mLinearLayout2;
    LinearLayout mLinearLayout3;
    LinearLayout mLinearLayout4;
    LinearLayout mLinearLayout5;
    LinearLayout mLinearLayout6;
    LinearLayout mLinearLayout7;
    LinearLayout mLinearLayout8;
    LinearLayout mLinearLayout9;
    LinearLayout mLinearLayout10;
    LinearLayout mLinearLayout11;
    LinearLayout mLinearLayout12;

    /**
     * Commit control bound from pop_commit and cast to LinearLayout, so the layout must declare
     * that id as a LinearLayout or the cast throws when the screen opens.
     */
    LinearLayout mButton;

    /**
     * Label of the most recently clicked option; the twelve button listeners overwrite it, and
     * only the commit listener reads it.
     */
    String mStaging;
    boolean isChecked = true;

    /**
     * One intent for the activity's whole lifetime; putExtra under the same key replaces the
     * earlier value, so the intent holds only the latest mStaging when the result is set.
     */
    Intent intent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, since findViewById searches the inflated
        // view tree and would return null otherwise.
        setContentView(R.layout.activity_time_horizon);
        initViews();
        // Must follow initViews: every listener is attached to a field that initViews assigns, and
        // calling this first would throw a NullPointerException.
        initListeners();
    }

    private void initListeners() {
        mRadioGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mRadioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isChecked guard stores the label only when the click leaves this button
                // checked; the other eleven listeners repeat the same pattern.
                if (mRadioButton1.isChecked()) {
                    // Stores the displayed text, not an index, so the caller receives whatever
                    // string the layout shows for button 1.
                    mStaging = mRadioButton1.getText().toString();
                    Log.e("1",mStaging);
                }
            }
        });
        mRadioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton2.isChecked()) {
                    mStaging = mRadioButton2.getText().toString();
                    Log.e("2",mStaging);
                }
            }
        });
        mRadioButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton3.isChecked()) {
                    mStaging = mRadioButton3.getText().toString();
                }
            }
        });
        mRadioButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton4.isChecked()) {
                    mStaging = mRadioButton4.getText().toString();
                }
            }
        });
        mRadioButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton5.isChecked()) {
                    mStaging = mRadioButton5.getText().toString();
                }
            }
        });
        mRadioButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton6.isChecked()) {
                    mStaging = mRadioButton6.getText().toString();
                }
            }
        });
        mRadioButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton7.isChecked()) {
                    mStaging = mRadioButton7.getText().toString();
                }
            }
        });
        mRadioButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton8.isChecked()) {
                    mStaging = mRadioButton8.getText().toString();
                }
            }
        });
        mRadioButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton9.isChecked()) {
                    mStaging = mRadioButton9.getText().toString();
                }
            }
        });
        mRadioButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton10.isChecked()) {
                    mStaging = mRadioButton10.getText().toString();
                }
            }
        });
        mRadioButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton11.isChecked()) {
                    mStaging = mRadioButton11.getText().toString();
                }
            }
        });
        mRadioButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton12.isChecked()) {
                    mStaging = mRadioButton12.getText().toString();
                    Log.e("12", mStaging);
                }
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("mStaging", mStaging);
                // mStaging is still null when nothing was picked
                Log.e("mStaging11", String.valueOf(mStaging));
                // 0x0002 is result code 2, which is neither RESULT_OK (-1) nor RESULT_CANCELED
                // (0), so the caller's onActivityResult has to test for 2 to read the mStaging
                // extra.
                setResult(0x0002, intent);
                // setResult has to come before finish for the caller to receive this intent and
                // code.
                finish();
            }
        });


    }

    private void initViews() {

        mRadioGroup = (RadioGroup) findViewById(R.id.Horizon_RadioGroup);

        mRadioButton1 = (RadioButton) findViewById(R.id.Horizon_RadioButton1);
        mRadioButton2 = (RadioButton) findViewById(R.id.Horizon_RadioButton2);
        mRadioButton3 = (RadioButton) findViewById(R.id.Horizon_RadioButton3);
        mRadioButton4 = (RadioButton) findViewById(R.id.Horizon_RadioButton4);
        mRadioButton5 = (RadioButton) findViewById(R.id.Horizon_RadioButton5);
        mRadioButton6 = (RadioButton) findViewById(R.id.Horizon_RadioButton6);
        mRadioButton7 = (RadioButton) findViewById(R.id.Horizon_RadioButton7);
        mRadioButton8 = (RadioButton) findViewById(R.id.Horizon_RadioButton8);
        mRadioButton9 = (RadioButton) findViewById(R.id.Horizon_RadioButton9);
        mRadioButton10 = (RadioButton) findViewById(R.id.Horizon_RadioButton10);
        mRadioButton11 = (RadioButton) findViewById(R.id.Horizon_RadioButton11);
        mRadioButton12 = (RadioButton) findViewById(R.id.Horizon_RadioButton12);

        mButton = (LinearLayout) findViewById(R.id.pop_commit);
    }

    /**
     * Closes the screen without calling setResult, so the caller gets RESULT_CANCELED and no
     * mStaging extra.
     */
    public void back(View view) {
        finish();
    }
}
