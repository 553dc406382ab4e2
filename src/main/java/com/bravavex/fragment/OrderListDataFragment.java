/*
 * Hosts a four-tab order list: a TabLayout bound to a ViewPager whose pages are
 * OrderListAllFragment instances, each given its tab title under the "extra" argument. Selecting a
 * tab recolors the tab's custom view and moves the pager. Reselecting the first tab opens a popup
 * of finer filters; picking a row relabels that tab, stores the label in titles[0] and asks the
 * first page to reload with the row's index. The shared titles array links these paths, because a
 * tab's index is found by comparing its displayed text to the array. onCreateView builds
 * everything once and may preselect a tab from the "location" argument.
 */
package com.bravavex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.adapter.OrderListPagerAdapter;
import com.bravavex.utils.DensityUtil;
import com.bravavex.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the click listener for the popup's rows, so onClick can only run after
 * showListWindow has registered it.
 */
public class OrderListDataFragment extends Fragment implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager orderListViewPager;
    private OrderListPagerAdapter mPagerAdater;
    private List<Fragment> fragments;
    private View mView;
    /**
     * Tab labels in page order. onClick and the location 4 path rewrite entry 0 together with the
     * first tab's text, keeping the two equal. changeTabSelect, changeTabNormal and reTabSelect
     * map a tab to its index by comparing its text against these entries.
     */
    private String[] titles = {"全部", "待付款", "待收货", "待评价"};
    public static final String TAG = "OrderListDataFragment";
    /**
     * Created anew by each showListWindow call and dismissed by onClick once a row is picked.
     */
    PopupWindow popupWindow;
    private View popupView;
    private RelativeLayout orderListAllOrder;
    private TextView orderListAllOrderText;
    private ImageView orderListAllOrderImage;
    private RelativeLayout orderListFinsh;
    private TextView orderListWaitFinshText;
    private ImageView orderListWaitFinshImage;
    private RelativeLayout orderListWaitBack;
    private TextView orderListWaitBackText;
    private ImageView orderListWaitBackImage;
    private RelativeLayout orderListFinancing;
    private TextView orderListFinancingText;
    private ImageView orderListFinancingImage;
    private RelativeLayout orderListSelfGet;
    private TextView orderListSelfGetText;
    private ImageView orderListSelfGetImage;
    private RelativeLayout orderListCanceled;
    private TextView orderListCanceledText;
    private ImageView orderListCanceledImage;
    private RelativeLayout orderListFinanced;
    private TextView orderListFinancedText;
    private ImageView orderListFinancedImage;
    /**
     * Tab index taken from the "location" argument; 4 is a special value handled in onCreateView.
     */
    private int location = 0;
    /**
     * The first page, fetched from the adapter in onCreateView; onClick tells it which filter
     * index to load.
     */
    OrderListAllFragment orderListAllFragment;
    /**
     * Callback type that reports a position as an int.
     */
    public interface IOrderList{
        void signState(int position);
    }

    private IOrderList mIOrderList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call and returned as is afterwards, so the setup and
        // the location handling below run once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_order_list_data, container, false);
            // Order matters: initViews finds the tab layout and pager that initValidata fills, and
            // initEvent adds listeners only after the tabs and their custom views exist.
            initViews();
            initValidata();
            initEvent();

            // instantiateItem returns the adapter's page-0 fragment; the cast holds because
            // initValidata fills every page with OrderListAllFragment. Its arguments are then
            // replaced by this fragment's own, in place of the "extra" bundle set in initValidata.
            orderListAllFragment=(OrderListAllFragment)mPagerAdater.instantiateItem(orderListViewPager,0);
            orderListAllFragment.setArguments(getArguments());
            if (getArguments()!=null){
                // Bundle.getInt returns 0 when the key is absent, which leaves the default first
                // tab.
                location=getArguments().getInt("location");
            }
            if (location!=0){
                //location为4时在第一个tab显示待退款
                if (location==4){
                    // Index 4 lies past the last tab (0 to 3), so it is mapped to tab 0.
                    // changeTabSelect runs while the label still equals titles[0]; then titles[0]
                    // and the tab text are changed together so later text lookups still map this
                    // tab to index 0.
                    location=0;
                    orderListViewPager.setCurrentItem(location);
                    tabLayout.getTabAt(location).isSelected();
                    changeTabSelect(tabLayout.getTabAt(location));
                    // Stores state 1 on the MyApplication singleton, which outlives this fragment.
                    MyApplication.getInstance().setState(1);
                    titles[0]="待退款";
                    TextView txt_title = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_all_text);
                    // tabLayout.findViewById returns the first view with this id in the whole tab
                    // strip, and the first tab's custom view is its first child.
                    ImageView img_title = (ImageView)tabLayout.findViewById(R.id.tab_all_image);
                    img_title.setImageResource(R.drawable.list_money_down_triangle_he);
                    txt_title.setText("待退款");
                }else{
                    // Any other value is used directly as a tab index, so it must be 1 to 3;
                    // getTabAt returns null outside the tab range.
                    orderListViewPager.setCurrentItem(location);
                    tabLayout.getTabAt(location).isSelected();
                    changeTabSelect(tabLayout.getTabAt(location));
                }
            }

        }

        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Selecting a tab highlights it and moves the pager, unselecting restores its normal look, and
     * reselecting may open the filter popup.
     */
    private void initEvent() {
        //切换tab页的时候
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选择了tab的逻辑
                changeTabSelect(tab);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //取消了tab的逻辑
                changeTabNormal(tab);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                reTabSelect(tab);
            }
        });
    }
    /**
     * Only the first tab opens the popup, recognized by text equal to titles[0]; reselecting any
     * other tab does nothing. Example: after a filter row is chosen, tab 0 shows that row's label
     * and titles[0] holds the same string, so the match still succeeds.
     */
    private  void reTabSelect(TabLayout.Tab tab){
        View view=tab.getCustomView();
        TextView txt_title = (TextView) view.findViewById(R.id.tab_all_text);
        if (txt_title.getText().toString().equals(titles[0] )){
            showListWindow(txt_title.getText().toString());
        }
    }
    /**
     * Inflates a fresh popup on every call, so the row fields are repointed each time. initPopView
     * must run before initColor and selectDown, which read those fields. down is the current
     * first-tab label and marks the matching row. The window is focusable, placed top-right, 119
     * dp down after DensityUtil converts dp to pixels.
     */
    private void showListWindow(String down){
        popupView= LayoutInflater.from(getContext()).inflate(R.layout.order_list_list,null);
        View view=LayoutInflater.from(getContext()).inflate(R.layout.fragment_order_list_data,null);
        initPopView();
        initColor();
        selectDown(down);
        popupWindow=new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(view, Gravity.TOP|Gravity.RIGHT, 0, DensityUtil.dip2px(getContext(),119));
        popupView.findViewById(R.id.order_list_all_order).setOnClickListener(this);
        popupView.findViewById(R.id.order_list_finsh).setOnClickListener(this);
        popupView.findViewById(R.id.order_list_wait_back).setOnClickListener(this);
        popupView.findViewById(R.id.order_list_financing).setOnClickListener(this);
        popupView.findViewById(R.id.order_list_self_get).setOnClickListener(this);
        popupView.findViewById(R.id.order_list_canceled).setOnClickListener(this);
        popupView.findViewById(R.id.order_list_financed).setOnClickListener(this);
    }
    /**
     * Caches the seven popup rows with their text and image views in fields so initColor,
     * selectDown and onClick can restyle them.
     */
    private void initPopView() {
        orderListAllOrder=(RelativeLayout)popupView.findViewById(R.id.order_list_all_order);
        orderListAllOrderText=(TextView) popupView.findViewById(R.id.order_list_all_order_text);
        orderListAllOrderImage=(ImageView)popupView.findViewById(R.id.order_list_all_order_image);
        orderListFinsh=(RelativeLayout)popupView.findViewById(R.id.order_list_finsh);
        orderListWaitFinshText=(TextView)popupView.findViewById(R.id.order_list_wait_finsh_text);
        orderListWaitFinshImage=(ImageView)popupView.findViewById(R.id.order_list_wait_finsh_image);
        orderListWaitBack=(RelativeLayout)popupView.findViewById(R.id.order_list_wait_back);
        orderListWaitBackText=(TextView)popupView.findViewById(R.id.order_list_wait_back_text);
        orderListWaitBackImage=(ImageView)popupView.findViewById(R.id.order_list_wait_back_image);
        orderListFinancing=(RelativeLayout)popupView.findViewById(R.id.order_list_financing);
        orderListFinancingText=(TextView)popupView.findViewById(R.id.order_list_financing_text);
        orderListFinancingImage=(ImageView)popupView.findViewById(R.id.order_list_financing_image);
        orderListSelfGet=(RelativeLayout)popupView.findViewById(R.id.order_list_self_get);
        orderListSelfGetText=(TextView)popupView.findViewById(R.id.order_list_self_get_text);
        orderListSelfGetImage=(ImageView)popupView.findViewById(R.id.order_list_self_get_image);
        orderListCanceled=(RelativeLayout)popupView.findViewById(R.id.order_list_canceled);
        orderListCanceledText=(TextView)popupView.findViewById(R.id.order_list_canceled_text);
        orderListCanceledImage=(ImageView)popupView.findViewById(R.id.order_list_canceled_image);
        orderListFinanced=(RelativeLayout)popupView.findViewById(R.id.order_list_financed);
        orderListFinancedText=(TextView)popupView.findViewById(R.id.order_list_financed_text);
        orderListFinancedImage=(ImageView)popupView.findViewById(R.id.order_list_financed_image);



    }
    /**
     * Resets every row to the unselected look: gray text and a hidden marker image. selectDown
     * relies on this, since it only restyles the chosen row.
     */
    private void initColor() {
        orderListAllOrderText.setTextColor(getResources().getColor(R.color.gray));
        orderListWaitFinshText.setTextColor(getResources().getColor(R.color.gray));
        orderListWaitBackText.setTextColor(getResources().getColor(R.color.gray));
        orderListFinancingText.setTextColor(getResources().getColor(R.color.gray));
        orderListSelfGetText.setTextColor(getResources().getColor(R.color.gray));
        orderListCanceledText.setTextColor(getResources().getColor(R.color.gray));
        orderListFinancedText.setTextColor(getResources().getColor(R.color.gray));
        orderListAllOrderImage.setVisibility(View.GONE);
        orderListWaitFinshImage.setVisibility(View.GONE);
        orderListWaitBackImage.setVisibility(View.GONE);
        orderListFinancingImage.setVisibility(View.GONE);
        orderListSelfGetImage.setVisibility(View.GONE);
        orderListCanceledImage.setVisibility(View.GONE);
        orderListFinancedImage.setVisibility(View.GONE);
    }

    /**
     * Highlights the row whose displayed text equals title, testing rows in order so the first
     * match wins; if no row matches, every row stays as initColor left it.
     */
    private void selectDown(String title){
        if (title.equals(orderListAllOrderText.getText().toString())){
            orderListAllOrderText.setTextColor(getResources().getColor(R.color.bottom));
            orderListAllOrderImage.setVisibility(View.VISIBLE);
        }else if (title.equals(orderListWaitFinshText.getText().toString())){
            orderListWaitFinshText.setTextColor(getResources().getColor(R.color.bottom));
            orderListWaitFinshImage.setVisibility(View.VISIBLE);
        }else if (title.equals(orderListWaitBackText.getText().toString())){
            orderListWaitBackText.setTextColor(getResources().getColor(R.color.bottom));
            orderListWaitBackImage.setVisibility(View.VISIBLE);

        }else if (title.equals(orderListFinancingText.getText().toString())){
            orderListFinancingText.setTextColor(getResources().getColor(R.color.bottom));
            orderListFinancingImage.setVisibility(View.VISIBLE);
        }else if (title.equals(orderListSelfGetText.getText().toString())){
            orderListSelfGetText.setTextColor(getResources().getColor(R.color.bottom));
            orderListSelfGetImage.setVisibility(View.VISIBLE);
        }else if (title.equals(orderListCanceledText.getText().toString())){
            orderListCanceledText.setTextColor(getResources().getColor(R.color.bottom));
            orderListCanceledImage.setVisibility(View.VISIBLE);
        }else if (title.equals(orderListFinancedText.getText().toString())){
            orderListFinancedText.setTextColor(getResources().getColor(R.color.bottom));
            orderListFinancedImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Finds the tab's page index by comparing its text to titles, colors the text and moves the
     * pager there; only tab 0 also swaps in the dark triangle. Text matching none of the first
     * three entries falls to the last branch and selects page 3, so titles[0] must follow tab 0's
     * label.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View view=tab.getCustomView();
        ImageView img_title = (ImageView) view.findViewById(R.id.tab_all_image);
        TextView txt_title = (TextView) view.findViewById(R.id.tab_all_text);

        if (txt_title.getText().toString().equals(titles[0])) {
            img_title.setImageResource(R.drawable.list_money_down_triangle_he);
            txt_title.setTextColor(getActivity().getResources().getColor(R.color.bottom));
            orderListViewPager.setCurrentItem(0);
        }else if (txt_title.getText().toString().equals(titles[1])) {
            txt_title.setTextColor(getActivity().getResources().getColor(R.color.bottom));
            orderListViewPager.setCurrentItem(1);
        }else if (txt_title.getText().toString().equals(titles[2])) {
            txt_title.setTextColor(getActivity().getResources().getColor(R.color.bottom));
            orderListViewPager.setCurrentItem(2);
        }else{
            txt_title.setTextColor(getActivity().getResources().getColor(R.color.bottom));
            orderListViewPager.setCurrentItem(3);
        }

    }

    /**
     * Mirrors changeTabSelect with the normal color and a gray triangle for tab 0. The pager stays
     * on the selected tab's page.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        View view=tab.getCustomView();
        ImageView img_title = (ImageView) view.findViewById(R.id.tab_all_image);
        TextView txt_title = (TextView) view.findViewById(R.id.tab_all_text);

        if (txt_title.getText().toString().equals(titles[0])) {
            img_title.setImageResource(R.drawable.list_money_down_triangle_hui);
            txt_title.setTextColor(getActivity().getResources().getColor(R.color.tab_title));
        }else if (txt_title.getText().toString().equals(titles[1])) {
            txt_title.setTextColor(getActivity().getResources().getColor(R.color.tab_title));
        }else if (txt_title.getText().toString().equals(titles[2])) {
            txt_title.setTextColor(getActivity().getResources().getColor(R.color.tab_title));
        }else{
            txt_title.setTextColor(getActivity().getResources().getColor(R.color.tab_title));
        }

    }

    private void initViews() {
        tabLayout = (TabLayout)mView.findViewById(R.id.order_list_tab);
        orderListViewPager = (ViewPager)mView.findViewById(R.id.order_list_viewpager);
        // With four pages, a limit of 4 keeps every page's fragment alive, so switching tabs does
        // not recreate them.
        orderListViewPager.setOffscreenPageLimit(4);
    }

    /**
     * Creates one OrderListAllFragment per title, passing the title under "extra", then hands the
     * titles and fragments to the adapter.
     */
    private void initValidata() {
        fragments =new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            OrderListAllFragment orderlistfragment = new OrderListAllFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra",titles[i]);
            orderlistfragment.setArguments(bundle);
            fragments.add(orderlistfragment);
        }
        mPagerAdater = new OrderListPagerAdapter(getContext(), getChildFragmentManager(),location);
        mPagerAdater.setTitles(titles);
        mPagerAdater.setFragments(fragments);
        orderListViewPager.setAdapter(mPagerAdater);
        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // attached in the loop that follows.
        tabLayout.setupWithViewPager(orderListViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Later code finds tab_all_text and tab_all_image inside this adapter-made custom
            // view.
            tab.setCustomView(mPagerAdater.getTabView(i));
        }
    }

    /**
     * Each popup row takes the same steps: reset row colors, write the row's label into titles[0]
     * and the first tab's text, highlight the row, ask the first page to reload with the row's
     * index (0 for the first row up to 6 for the last) and close the popup. Writing titles[0]
     * keeps text lookups mapping tab 0 to page 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_list_all_order:
                initColor();
                // This row restores the default first-tab label from the initial titles array.
                titles[0]="全部";
                TextView txt_title = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_all_text);
                ImageView img_title = (ImageView)tabLayout.findViewById(R.id.tab_all_image);
                txt_title.setText("全部");
                img_title.setImageResource(R.drawable.list_money_down_triangle_he);
                selectDown(titles[0]);
                orderListAllFragment.updata(0);
                popupWindow.dismiss();
                break;
            case R.id.order_list_finsh:
                initColor();
                titles[0]="待发货";
                TextView txt_title2 = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_all_text);
                ImageView img_title2 = (ImageView)tabLayout.findViewById(R.id.tab_all_image);
                img_title2.setImageResource(R.drawable.list_money_down_triangle_he);
                txt_title2.setText("待发货");
                selectDown(titles[0]);
                orderListAllFragment.updata(1);
                popupWindow.dismiss();
                break;
            case R.id.order_list_wait_back:
                initColor();
                titles[0]="待付融资";
                TextView txt_title3 = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_all_text);
                ImageView img_title3 = (ImageView)tabLayout.findViewById(R.id.tab_all_image);
                img_title3.setImageResource(R.drawable.list_money_down_triangle_he);
                txt_title3.setText("待付融资");
                selectDown(titles[0]);
                orderListAllFragment.updata(2);
                popupWindow.dismiss();
                break;
            case R.id.order_list_financing:
                initColor();
                titles[0]="融资中";
                TextView txt_title4 = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_all_text);
                ImageView img_title4 = (ImageView)tabLayout.findViewById(R.id.tab_all_image);
                img_title4.setImageResource(R.drawable.list_money_down_triangle_he);
                txt_title4.setText("融资中");
                selectDown(titles[0]);
                orderListAllFragment.updata(3);
                popupWindow.dismiss();
                break;
            case R.id.order_list_self_get:
                initColor();
                titles[0]="待自提";
                TextView txt_title5 = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_all_text);
                ImageView img_title5 = (ImageView)tabLayout.findViewById(R.id.tab_all_image);
                img_title5.setImageResource(R.drawable.list_money_down_triangle_he);
                txt_title5.setText("待自提");
                selectDown(titles[0]);
                orderListAllFragment.updata(4);
                popupWindow.dismiss();
                break;
            case R.id.order_list_canceled:
                initColor();
                titles[0]="已取消";
                TextView txt_title6 = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_all_text);
                ImageView img_title6 = (ImageView)tabLayout.findViewById(R.id.tab_all_image);
                img_title6.setImageResource(R.drawable.list_money_down_triangle_he);
                txt_title6.setText("已取消");
                selectDown(titles[0]);
                orderListAllFragment.updata(5);
                popupWindow.dismiss();
                break;
            case R.id.order_list_financed:
                initColor();
                titles[0]="已融资";
                TextView txt_title7 = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_all_text);
                ImageView img_title7 = (ImageView)tabLayout.findViewById(R.id.tab_all_image);
                img_title7.setImageResource(R.drawable.list_money_down_triangle_he);
                txt_title7.setText("已融资");
                selectDown(titles[0]);
                orderListAllFragment.updata(6);
                popupWindow.dismiss();
                break;
        }
    }
}
