/*
 * Shows a grid of MoneyRecordData items through TwoFragmentAdapter, built from the twofragment
 * layout when the view is created.
 */
package com.bravavex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravavex.R;
import com.bravavex.adapter.TwoFragmentAdapter;
import com.bravavex.beans.MoneyRecordData;
import com.bravavex.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class TwoFragment extends Fragment {
    View view;
    MyGridView mMyGridView;
    List<MoneyRecordData> mList ;
    TwoFragmentAdapter mTwoFragmentAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.twofragment, null);
        // The grid must be found before setAdapter below, and initData must run before the adapter
        // is built so that the adapter receives a non-null list.
        initView();
        initData();
        mTwoFragmentAdapter = new TwoFragmentAdapter(getContext(),mList);
        mMyGridView.setAdapter(mTwoFragmentAdapter);
        return view;
    }

    private void initData() {
        // A fresh list is made each time the view is created.
        mList = new ArrayList<>();
    }

    private void initView() {
        mMyGridView = (MyGridView) view.findViewById(R.id.OneFragment_MyGridView);
    }
}
