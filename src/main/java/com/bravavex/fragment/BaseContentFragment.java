/*
 * A base fragment that inflates fragment_base_content without attaching it to the container.
 * Subclasses override onCreateView to supply their own layouts.
 */
package com.bravavex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravavex.R;

public class BaseContentFragment extends Fragment {


    /**
     * The system needs a public no-argument constructor to recreate fragments.
     */
    public BaseContentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_base_content, container, false);
    }
}
