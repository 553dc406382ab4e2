/*
 * Shows a product's details as three swipeable child pages (introduction, specifications,
 * packaging) in a ViewPager that a RadioGroup switches between. onCreateView reads the
 * SimpleProduct argument. Then initView finds the widgets, initData builds the pages and the
 * adapter, and initListeners maps the radio buttons to pager positions. When a product is present,
 * one Bundle carrying it goes to the introduction and specifications pages, and a GET keyed by the
 * product id is sent. A failed request shows a dialog that closes itself.
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.bravavex.R;
import com.bravavex.adapter.MyAdapter;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DetailsFragment extends Fragment {
    RadioGroup mRadioGroup;
    ViewPager mViewPager;
    View view;
    /**
     * Pages in pager order: 0 is introduction, 1 is specifications and 2 is packaging.
     * resetViewPager depends on these indices.
     */
    List<Fragment> mList;
    MyAdapter mAdapter;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    public static final String TAG = "DetailFragment";
    //三个Fragment对象
    IntroductionFragment mIntroductionFragment;
    SpecificationsFragment mSpecificationsFragment;
    PackagingFragment mPackagingFragment;

    /**
     * Read from the "simpleproduct" argument. It stays null without arguments, and then no request
     * is sent and the child pages get no arguments.
     */
    private SimpleProduct mSimpleProduct;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.details_fragment,null);
        if (getArguments()!=null){
            mSimpleProduct = (SimpleProduct) getArguments().getSerializable("simpleproduct");
        }
        // The order matters: initData sets the adapter on mViewPager and initListeners attaches to
        // mRadioGroup, and initView must find both first.
        initView();
        initData();
        initListeners();
        return view;
    }

    private void initData() {
        mList=new ArrayList<>();
        //创建3个Fragment实例对象
        mIntroductionFragment =new IntroductionFragment();
        mSpecificationsFragment=new SpecificationsFragment();
        mPackagingFragment=new PackagingFragment();
        //将3个Fragment添加到集合
        mList.add(mIntroductionFragment);
        mList.add(mSpecificationsFragment);
        mList.add(mPackagingFragment);
        // The child fragment manager is used because the three pages are nested inside this
        // fragment.
        mFragmentManager=getChildFragmentManager();
        mAdapter=new MyAdapter(mFragmentManager,mList);
        mViewPager.setAdapter(mAdapter);

        //数据传递 Fragment--->Fragment
        if (mSimpleProduct!=null) {
            //请求网络数据
            OkHttpUtils.get().url(getString(R.string.root_url)+getString(R.string.SpecificationsFragment))
                    .addParams("id", mSimpleProduct.getId())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "DetailFragmente:" + e);
                    // The callback can arrive after the fragment is detached. With no activity to
                    // build the dialog on, it just returns.
                    if (getActivity() == null) return;
                    final Dialog dialog = new Login_MyDialog_Views(
                            DetailsFragment.this.getActivity(), R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new Login_MyDialog_Views(
                            DetailsFragment.this.getActivity(), "网络连接失败，请连接网络！", "fail");
                    // setCancelable(false) leaves the user no way to close the dialog, so it is
                    // dismissed here after 1000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                }

                @Override
                public void onResponse(String response, int id) {

                }
            });

            //实例化一个bundle对象
            Bundle bundle = new Bundle();
            //bundle中放入数据
            bundle.putSerializable("simpleproduct", mSimpleProduct);
            //将bundle给mSpecificationsFragment和mIntroductionFragment
            mSpecificationsFragment.setArguments(bundle);
            // This is the same Bundle instance the specifications page got. PackagingFragment
            // receives no arguments.
            mIntroductionFragment.setArguments(bundle);
        }
    }

    private void initView() {
        mRadioGroup=(RadioGroup) view.findViewById(R.id.radioGroup);
        mViewPager=(ViewPager) view.findViewById(R.id.details_viewPage);
    }


    private void initListeners() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetViewPager(checkedId);
            }
        });
    }

    /**
     * Maps each radio button id to a page index. For example, radioButton2 calls setCurrentItem(1)
     * and shows specifications. Any other id leaves the pager where it is.
     */
    private void resetViewPager(int checkedId) {
        switch (checkedId){
            case R.id.radioButton1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.radioButton2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.radioButton3:
                mViewPager.setCurrentItem(2);
                break;
        }
    }
}
