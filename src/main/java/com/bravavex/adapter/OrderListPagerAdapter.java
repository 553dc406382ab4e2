/*
 * Supplies the four order list tabs to a ViewPager as fragments and builds a custom view for each
 * tab header. setFragments must be called before the pager reads getCount, since the count is the
 * size of that list, while getItem creates a new fragment for positions 0 to 3 and returns null
 * for any other. Returning POSITION_NONE makes every page be rebuilt whenever notifyDataSetChanged
 * is called.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.fragment.OrderListAllFragment;
import com.bravavex.fragment.OrderListWaitEvaluateFragment;
import com.bravavex.fragment.OrderListWaitGetFragment;
import com.bravavex.fragment.OrderListWaitPayFragment;
import com.bravavex.utils.MyApplication;

import java.util.List;

public class OrderListPagerAdapter extends FragmentStatePagerAdapter {

	private String[] titles;
	private View homeView;
	private LayoutInflater mInflater;
	private Context mContext;
	private int num;
	private List<Fragment> fragments;

	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	public OrderListPagerAdapter(Context context, FragmentManager fm,
			int location) {
		super(fm);
		mContext = context;
		num = location;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new OrderListAllFragment();
			break;
		case 1:
			fragment = new OrderListWaitPayFragment();
			break;
		case 2:
			fragment = new OrderListWaitGetFragment();
			break;
		case 3:
			fragment = new OrderListWaitEvaluateFragment();
			break;
		default:
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = null;
		try {
			// If the base class throws, the exception is caught and null is returned for the page.
			fragment = (Fragment) super.instantiateItem(container, position);
		} catch (Exception e) {
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}

	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments;
	}

	/**
	 * Each call inflates a new header from the application context. Only position 0 gets the
	 * highlight colour and the down-triangle icon and tolerates titles being null; other positions
	 * hide the icon and read titles directly, so setTitles must run first.
	 */
	public View getTabView(int position) {
		mInflater = LayoutInflater.from(MyApplication.getInstance());
		homeView = mInflater.inflate(R.layout.order_list_tab_all_item, null);
		TextView tv = (TextView) homeView.findViewById(R.id.tab_all_text);
		ImageView img = (ImageView) homeView.findViewById(R.id.tab_all_image);
		if (position == 0) {
			if (titles != null) {
				tv.setText(titles[position]);
			}
			tv.setTextColor(mContext.getResources().getColor(R.color.bottom));
			img.setImageResource(R.drawable.list_money_down_triangle_he);
		} else {
			tv.setText(titles[position]);
			img.setVisibility(View.GONE);
		}
		return homeView;
	}
}
