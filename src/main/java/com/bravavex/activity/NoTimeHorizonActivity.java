/*
 * Lets the user pick one of twelve labelled options and hands the chosen label back to the screen
 * that started it. Each radio button has its own click listener, which copies the button's text
 * into mStaging when it is checked, so mStaging holds the label of the option tapped most
 * recently. Tapping the commit layout puts that label in the result Intent under "mStaging" with
 * result code 3 and closes the screen. back(View) closes it without setting a result.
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

public class NoTimeHorizonActivity extends BaseActivity {
    RadioButton mRadioButton1,mRadioButton2,mRadioButton3,mRadioButton4,mRadioButton5,mRadioButton6,
            mRadioButton7,mRadioButton8,mRadioButton9,mRadioButton10,
            mRadioButton11,mRadioButton12;
    LinearLayout mButton;
    RadioGroup mRadioGroup;
    boolean isChecked = true;
    /**
     * One Intent per activity instance, filled only when the user commits.
     */
    Intent intent = new Intent();
    /**
     * The chosen option's label. It stays null until an option is tapped, so committing with
     * nothing picked returns a null extra.
     */
    String mStaging;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the twelve buttons, their group and the commit view that initViews
        // looks up; initViews must run before initListeners dereferences them.
        setContentView(R.layout.activity_time_horizon);
        initViews();
        initListeners();
    }
    private void initListeners() {
        mRadioGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A RadioButton's click listener runs after the click has set its checked state, so the
        // isChecked test passes for the tapped button. Tapping a button that is already checked
        // leaves it checked and writes the same text again.
        mRadioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton1.isChecked()){
                    mStaging= mRadioButton1.getText().toString();
                    // Only buttons 1, 2 and 12 log their choice, at error level, with the button's
                    // number as the tag.
                    Log.e("1",mStaging);
                }
            }
        });
        mRadioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton2.isChecked()){
                    mStaging= mRadioButton2.getText().toString();
                    Log.e("2",mStaging);
                }
            }
        });
        mRadioButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton3.isChecked()){
                    mStaging= mRadioButton3.getText().toString();
                }
            }
        });
        mRadioButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton4.isChecked()){
                    mStaging= mRadioButton4.getText().toString();
                }
            }
        });
        mRadioButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton5.isChecked()){
                    mStaging= mRadioButton5.getText().toString();
                }
            }
        });
        mRadioButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton6.isChecked()){
                    mStaging= mRadioButton6.getText().toString();
                }
            }
        });
        mRadioButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton7.isChecked()){
                    mStaging= mRadioButton7.getText().toString();
                }
            }
        });
        mRadioButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton8.isChecked()){
                    mStaging= mRadioButton8.getText().toString();
                }
            }
        });
        mRadioButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton9.isChecked()){
                    mStaging= mRadioButton9.getText().toString();
                }
            }
        });
        mRadioButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton10.isChecked()){
                    mStaging= mRadioButton10.getText().toString();
                }
            }
        });
        mRadioButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton11.isChecked()){
                    mStaging= mRadioButton11.getText().toString();
                }
            }
        });
        mRadioButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioButton12.isChecked()){
                    mStaging= mRadioButton12.getText().toString();
                    Log.e("12",mStaging);
                }
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label travels as a String extra. A caller reading it must check for result
                // code 3, since that code is not RESULT_OK.
                intent.putExtra("mStaging",mStaging);
                setResult(3,intent);
                // finish passes the result to the starting activity's onActivityResult only if
                // this screen was started for a result.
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
     * It is public with a single View parameter, the form a layout onClick attribute requires. It
     * closes without calling setResult, so a caller that started this screen for a result gets
     * RESULT_CANCELED and no data.
     */
    public void back(View view){
        finish();
    }
}
