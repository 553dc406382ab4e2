/*
 * Prompt page for when no user is logged in: tapping its login area starts LoginActivity.
 */
package com.bravavex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravavex.R;
import com.bravavex.activity.LoginActivity;

public class OrderListNoLoginFragment extends Fragment{

    private View view;
    private RelativeLayout orderListLogin;

    /**
     * Android recreates fragments through an empty public constructor, so one must exist.
     */
    public OrderListNoLoginFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_order_list_no_login,container, false);
        orderListLogin=(RelativeLayout)view.findViewById(R.id.order_list_login);
        // The login screen is started with startActivity, so this fragment gets no result back and
        // stays unchanged.
        orderListLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        return view;
    }

}
