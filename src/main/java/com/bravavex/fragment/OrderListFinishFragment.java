/*
 * Shows an order list in a RecyclerView with a vertical LinearLayoutManager, divider lines and an
 * OrderListItemAdapter, plus an empty-state layout that is hidden only when the list holds
 * entries.
 */
package com.bravavex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravavex.R;
import com.bravavex.adapter.OrderListItemAdapter;
import com.bravavex.beans.SimpleOrder;
import android.support.v7.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderListFinishFragment extends Fragment{
    private RecyclerView orderListRv;
    private RelativeLayout orderListEmpty;
    private OrderListItemAdapter mOrderListItemAdapter;
    private List<SimpleOrder> mListProducts;
    private View view;
    public OrderListFinishFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated again on every call, unlike OrderListDataFragment, which caches its
        // view.
        view = inflater.inflate(R.layout.fragment_order_list_item, container, false);
        initViews();
        initData();
        // Must follow initData, which creates the list; since initData leaves it empty, this check
        // keeps the empty layout visible.
        if (!mListProducts.isEmpty())orderListEmpty.setVisibility(View.GONE);
        mOrderListItemAdapter=new OrderListItemAdapter(getContext(),mListProducts);
        orderListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListRv.setAdapter(mOrderListItemAdapter);
        orderListRv.addItemDecoration(new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL));
        return view;
    }

    private void initData() {
        mListProducts=new ArrayList<>();
    }

    private void initViews() {
        orderListRv=(RecyclerView)view.findViewById(R.id.order_list_rv);
        orderListEmpty=(RelativeLayout)view.findViewById(R.id.order_list_empty);
    }

}
