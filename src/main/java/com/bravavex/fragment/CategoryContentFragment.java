/*
 * Shows a list of top-level categories fetched from the server and a grid of the sub-categories of
 * the selected category. onCreateView inflates the layout, wires the views and click listeners,
 * and starts one GET request for the categories whose pid is 1. When that request answers with
 * Code 0, the categories fill mList and the first category's sub-categories fill the grid.
 * Clicking a category recolors the rows and replaces the grid adapter and the list field together,
 * so a grid click can find the tapped sub-category by position. A grid click opens the login
 * screen when the stored islogin flag is false, otherwise a listing screen for that sub-category.
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.activity.HomeListPageActivity;
import com.bravavex.activity.LoginActivity;
import com.bravavex.adapter.CategoryContentFragmentGridViewAdapter;
import com.bravavex.adapter.CategoryContentFragmentListViewAdapter;
import com.bravavex.beans.Indexclassify;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyGridView;
import com.bravavex.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CategoryContentFragment extends BaseContentFragment{
    MyListView mListView;
    MyGridView mGridView;
    /**
     * Top-level categories backing the list adapter; initData replaces this instance before the
     * adapter is built, and the response handler appends to it.
     */
    List<Indexclassify> mList=new ArrayList<>();
    List<Indexclassify> mGridList;
    CategoryContentFragmentListViewAdapter ListViewAdapter;
    CategoryContentFragmentGridViewAdapter GridViewAdapter;
    /**
     * Sub-categories currently shown in the grid. It is reassigned together with each new grid
     * adapter, so position n in the grid and list.get(n) refer to the same entry.
     */
    List<Indexclassify> list=new ArrayList<>();
    Gson gson=new Gson();
    /**
     * Stays true until the first category click that finds no earlier clicked position; that click
     * repaints row 0 as unselected and clears the flag, so row 0 is reset this way at most once.
     */
    boolean flag=true;
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_category_content,container,false);
        // initViews looks up the list and grid views, so it must run before initListeners and
        // NewWork, which use them.
        initData();
        initViews();
        initListeners();
        //联网数据
        NewWork();
        // The adapter is assigned after the request is queued. onResponse calls
        // notifyDataSetChanged on it, so this relies on the asynchronous answer arriving after
        // this method has returned.
        ListViewAdapter=new CategoryContentFragmentListViewAdapter(getActivity(),mList);
        mListView.setAdapter(ListViewAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Requests the categories with pid 1 from root_url plus the Classification path. A response
     * whose Code is 0 has its Data array parsed into Indexclassify entries, which are appended to
     * mList; any other code leaves the screen unchanged.
     */
    private void NewWork(){


        OkHttpUtils.get().url(getResources()
                .getString(R.string.root_url) + getResources()
                .getString(R.string.Classification))
                .addParams("pid","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e + "验证错误");
                        // A failure that arrives after the fragment has detached has no activity
                        // to host the dialog, so it returns without showing anything.
                        if (getActivity() == null) return;
                        final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views myDialog = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                        // The user cannot cancel the error dialog, and this delayed task closes it
                        // after 2000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                dialog.dismiss();

                            }
                        }, 2000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject object=NetWorkUtil.sObject(response);
                        JsonPrimitive primitive=object.getAsJsonPrimitive("Code");
                        int code = primitive.getAsInt();
                        if (code==0){
                            JsonArray asJsonArray = object.getAsJsonArray("Data");
                            for (JsonElement jsonElement: asJsonArray) {
                                //解析数据
                                Indexclassify indexclassify=gson.fromJson(jsonElement, Indexclassify.class);
                                //添加到集合对象中
                                mList.add(indexclassify);

                            }
                            //通知更新数据
                            ListViewAdapter.notifyDataSetChanged();
                            // The first category is the initial grid source, so the grid opens on
                            // the sub-categories of row 0 without a click.
                            Indexclassify indexclassify = mList.get(0);
                            //添加子条目的集合
                            list=indexclassify.getSubIndexclassifys();
                            //刷新Gridview
                            GridViewAdapter=new CategoryContentFragmentGridViewAdapter(getActivity(),indexclassify.getSubIndexclassifys());
                            mGridView.setAdapter(GridViewAdapter);


                        }

                    }
                });

    }

    private void initListeners() {

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Position of the last clicked category row, kept per listener instance; -1 means no
            // row has been clicked yet.
            int pos=-1;
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //恢复上一个被点击的item为未选中状态
                if (pos!=-1){
                    // For example, click row 2 and then row 4. The second click finds pos 2,
                    // repaints child 2 white with grey text, highlights row 4 and stores 4.
                    View befer=mListView.getChildAt(pos);
                    befer.setBackgroundColor(getResources().getColor(R.color.white));
                    TextView textView = (TextView) befer.findViewById(R.id.category_item_textView);
                    textView.setTextColor(getResources().getColor((R.color.grey_color2)));
                }else if (flag){
                    View befer=mListView.getChildAt(0);
                    befer.setBackgroundColor(getResources().getColor(R.color.white));
                    TextView textView = (TextView) befer.findViewById(R.id.category_item_textView);
                    textView.setTextColor(getResources().getColor((R.color.grey_color2)));
                    flag=false;
                }
                //设置当前view对应item变颜色
                view.setBackgroundColor(getResources().getColor(R.color.and));
                TextView textView = (TextView) view.findViewById(R.id.category_item_textView);
                 textView.setTextColor(getResources().getColor((R.color.bottom)));
                pos=position;
                // The grid then switches to the sub-categories of the clicked category, and list
                // is updated with it so grid clicks stay aligned.
                Indexclassify indexclassify = mList.get(position);
                list=indexclassify.getSubIndexclassifys();
                    GridViewAdapter=new CategoryContentFragmentGridViewAdapter(getActivity(),indexclassify.getSubIndexclassifys());
                    mGridView.setAdapter(GridViewAdapter);
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()                                {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //自动弹出登录界面
                boolean islogin = SpUtil.getBooleanValue(getContext(), "islogin");
                if (!islogin){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    //添加要传递的数据
                    Intent intent=new Intent(getActivity(), HomeListPageActivity.class);
                    // typename and typeid come from list, which has to be the same data the
                    // current grid adapter was built from for position to match.
                    intent.putExtra("typename",list.get(position).getName());
                    intent.putExtra("typeid",list.get(position).getClassId());
                    startActivity(intent);}
            }
        });
    }

    private void initViews() {
        mListView=(MyListView) view.findViewById(R.id.category_MyListView);
        mGridView=(MyGridView) view.findViewById(R.id.category_MyGridView);
    }

    /**
     * Runs first in onCreateView, so the list adapter built at the end of that method wraps this
     * new empty list, which the response handler later fills.
     */
    private void initData() {
        mList=new ArrayList<>();
        mGridList=new ArrayList<>();


    }

}
