/*
 * Placeholder page for when there are no orders: its single clickable area shows a short toast.
 */
package com.bravavex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravavex.R;

public class OrderListNoDataFragment extends Fragment{
    private RelativeLayout orderListStroll;
    private View view;
    public OrderListNoDataFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_order_list_no_data, container, false);
        orderListStroll=(RelativeLayout)view.findViewById(R.id.order_list_stroll);
        // The click only shows the toast; it opens no other screen and changes no state.
        orderListStroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(),"去逛逛！",Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
}
