package com.bravavex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bravavex.R;
import com.bravavex.adapter.MyAdapter;
import com.bravavex.fragment.EarningsFragment;
import com.bravavex.fragment.InvsetFragment;
import com.bravavex.fragment.ShiftFragment;
import com.bravavex.fragment.WithdrawFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部记录：投资、收益、转入、提现四个记录页，RadioGroup 与 ViewPager 保持同步
 */
public class MoneyRecordActivity extends AppCompatActivity {

    RadioGroup mRadioGroup;
    ViewPager mViewPager;
    List<Fragment> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_record);
        getSupportActionBar().hide();
        mRadioGroup = (RadioGroup) findViewById(R.id.money_record_radioGroup);
        mViewPager = (ViewPager) findViewById(R.id.money_record_viewPager);

        // List order sets the page index, matching the order of the radio buttons.
        mList = new ArrayList<>();
        mList.add(new InvsetFragment());
        mList.add(new EarningsFragment());
        mList.add(new ShiftFragment());
        mList.add(new WithdrawFragment());
        mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), mList));

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mViewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
            }
        });
    }

    //返回
    public void back(View view) {
        finish();
    }
}
