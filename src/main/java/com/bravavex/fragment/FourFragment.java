/*
 * Shows a MyGridView bound to a FourFragmentAdapter over a list of MoneyRecordData. onCreateView
 * inflates the fourfragment layout, finds the grid through initView and creates the list through
 * initData. Only after both does it build the adapter and attach it, so the list exists when the
 * adapter is built and the grid exists when the adapter is set.
 */
package com.bravavex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravavex.R;
import com.bravavex.adapter.FourFragmentAdapter;
import com.bravavex.beans.MoneyRecordData;
import com.bravavex.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class FourFragment extends Fragment {
    View view;
    List<MoneyRecordData> mList;
    FourFragmentAdapter mFourFragmentAdapter;
    MyGridView mMyGridView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fourfragment,null);
        initView();
        initData();
        mFourFragmentAdapter=new FourFragmentAdapter(getContext(),mList);
        mMyGridView.setAdapter(mFourFragmentAdapter);
        return view;
    }
    private void initData() {
        mList=new ArrayList<>();
    }

    private void initView() {
        mMyGridView=(MyGridView) view.findViewById(R.id.OneFragment_MyGridView);
    }
}
