/*
 * Shows a grid of MoneyRecordData items: onCreateView inflates the layout, finds the grid, creates
 * an empty list and binds that list to a ThreeFragmentAdapter.
 */
package com.bravavex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravavex.R;
import com.bravavex.adapter.ThreeFragmentAdapter;
import com.bravavex.beans.MoneyRecordData;
import com.bravavex.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ThreeFragment extends Fragment {

    MyGridView mMyGridView;
    List<MoneyRecordData> mList;
    ThreeFragmentAdapter mThreeFragmentAdapter;
    View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.threefragment, null);
        initView();
        // initData must run before the adapter is built, since the adapter receives mList, which
        // is still null until then.
        initData();
        mThreeFragmentAdapter = new ThreeFragmentAdapter(getContext(), mList);
        mMyGridView.setAdapter(mThreeFragmentAdapter);
        return view;
        
    }

    private void initData() {
        // The list starts empty, so the grid shows no cells until items are added to this same
        // list and the adapter is notified.
        mList = new ArrayList<>();
    }

    private void initView() {
        mMyGridView = (MyGridView) view.findViewById(R.id.OneFragment_MyGridView);
    }
}
