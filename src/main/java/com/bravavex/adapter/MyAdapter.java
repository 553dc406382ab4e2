package com.bravavex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments: page i is the i-th fragment of the list, so the order the
 * caller adds them in fixes the page indexes.
 */
public class MyAdapter extends FragmentPagerAdapter {

    List<? extends Fragment> mList;

    public MyAdapter(FragmentManager fm, List<? extends Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
