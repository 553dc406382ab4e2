package com.bravavex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.activity.HomeListPageActivity;
import com.bravavex.activity.LoginActivity;
import com.bravavex.activity.MainContentActivity;
import com.bravavex.activity.MoneyActivity;
import com.bravavex.activity.RecommendedActivity;
import com.bravavex.activity.SearchActivity;
import com.bravavex.adapter.CategoryContentFragmentGridViewAdapter;
import com.bravavex.beans.Indexclassify;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页：搜索入口、推荐商品和理财入口、分类标题和二级分类（MainContentActivity 载入的静态列表），以及推荐商品的网格（OneFragment）
 */
public class HomeContentFragment extends BaseContentFragment {

    public static final String TAG = "HomeContentFragment";
    private View view;
    private LinearLayout homeTitles;
    private MyGridView homeGrid;
    /**
     * Second-level categories now in the grid. Grid clicks index into this list.
     */
    private List<Indexclassify> list = new ArrayList<>();

    public HomeContentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_content, container, false);
        homeTitles = (LinearLayout) view.findViewById(R.id.home_titles);
        homeGrid = (MyGridView) view.findViewById(R.id.home_grid);
        view.findViewById(R.id.home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        view.findViewById(R.id.home_recommended).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RecommendedActivity.class));
            }
        });
        view.findViewById(R.id.home_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MoneyActivity.class));
            }
        });
        homeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // As on the category tab, the listing page needs a login.
                if (!SpUtil.getBooleanValue(getContext(), "islogin")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), HomeListPageActivity.class);
                    intent.putExtra("typename", list.get(position).getName());
                    intent.putExtra("typeid", list.get(position).getClassId());
                    startActivity(intent);
                }
            }
        });
        NewWork();
        return view;
    }

    /**
     * MainContentActivity fills the category lists asynchronously and calls showCategories when
     * they are in; a page made after that shows them as it resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        showCategories();
    }

    /**
     * 分类标题：点击一个标题，网格显示它的二级分类；开始时网格显示全部二级分类
     */
    public void showCategories() {
        if (view == null) {
            return;
        }
        homeTitles.removeAllViews();
        if (MainContentActivity.toolsList != null) {
            for (int i = 0; i < MainContentActivity.toolsList.length; i++) {
                final int position = i;
                TextView title = new TextView(getContext());
                title.setText(MainContentActivity.toolsList[i]);
                title.setPadding(24, 16, 24, 16);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showGrid(MainContentActivity.CategoryContentFragmentList.get(position).getSubIndexclassifys());
                    }
                });
                homeTitles.addView(title);
            }
        }
        showGrid(MainContentActivity.indexclassifies);
    }

    private void showGrid(List<Indexclassify> subIndexclassifys) {
        list = subIndexclassifys;
        homeGrid.setAdapter(new CategoryContentFragmentGridViewAdapter(getActivity(), subIndexclassifys));
    }

    /**
     * 推荐商品第一页，交给 OneFragment 以网格显示
     */
    private void NewWork() {
        OkHttpUtils.get().url(getString(R.string.root_url) + getString(R.string.recommended))
                .addParams("Position", String.valueOf(0))
                .addParams("PageIndex", String.valueOf(1))
                .addParams("PageSize", String.valueOf(20))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "e:" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) return;
                JsonObject object = NetWorkUtil.sObject(response);
                if (object.getAsJsonPrimitive("Code").getAsInt() == 0) {
                    ArrayList<SimpleProduct> products = new ArrayList<>();
                    for (JsonElement jsonElement : object.getAsJsonArray("Data")) {
                        products.add(new Gson().fromJson(jsonElement, SimpleProduct.class));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("beanList", products);
                    OneFragment oneFragment = new OneFragment();
                    oneFragment.setArguments(bundle);
                    // A reply that comes after the app was left still shows. One that comes after
                    // the page was detached is dropped above; a remade page asks again in
                    // onCreateView.
                    getChildFragmentManager().beginTransaction().replace(R.id.home_products, oneFragment).commitAllowingStateLoss();
                }
            }
        });
    }
}
