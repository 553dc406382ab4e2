package com.bravavex.fragment;

import android.support.v4.app.Fragment;

/**
 * Lazy-loading base of the pager pages: fetchData runs when the page becomes visible to the user
 * and its view has been created.
 */
public abstract class LazyFragment extends Fragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            fetchData();
        }
    }

    /**
     * Loads the page's data.
     */
    public abstract void fetchData();
}
