/*
 * Shows a grid of SimpleProduct items that come in through the fragment's arguments under the key
 * "beanList". onCreateView finds the grid, reads the list, then binds it through
 * OneFragmentAdapter.
 */
package com.bravavex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravavex.R;
import com.bravavex.adapter.OneFragmentAdapter;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class OneFragment extends Fragment {


    View view;
    MyGridView mMyGridView;
    OneFragmentAdapter mOneFragmentAdapter;
    List<SimpleProduct> mList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.onefragment, null);
        initView();
        initData();
        // Built after initData so the adapter gets the list read from the arguments.
        mOneFragmentAdapter = new OneFragmentAdapter(getContext(), mList);
        mMyGridView.setAdapter(mOneFragmentAdapter);
        return view;
    }

    private void initData() {
        mList = new ArrayList<>();
        // This replaces the empty list created just above. The caller must set the "beanList"
        // argument, because getArguments() is used without a null check.
        mList = (List<SimpleProduct>) getArguments().getSerializable("beanList");
    }

    private void initView() {
        mMyGridView = (MyGridView) view.findViewById(R.id.OneFragment_MyGridView);
    }
}
