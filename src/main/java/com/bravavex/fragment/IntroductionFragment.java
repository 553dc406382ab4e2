/*
 * Shows a product's introduction as an HTML body in a WebView plus a grid of attribute name and
 * value pairs. When the "simpleproduct" argument holds a product, onCreateView sends one GET with
 * its id right away. On Code 0, the Data object is mapped to ProductAttrAndContent, its content is
 * loaded into the WebView and its attribute list replaces mProductAttrs. The private AttrAdapter
 * reads that same list object, so the grid updates through notifyDataSetChanged. While the
 * fragment is attached, a failed request shows a failure dialog for one second.
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.beans.ProductAttr;
import com.bravavex.beans.ProductAttrAndContent;
import com.bravavex.beans.ProductsByUseClass;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IntroductionFragment extends Fragment {
    View view;
    /**
     * Read from the arguments; when it is null no request is made and both views stay empty.
     */
    private SimpleProduct mSimpleProduct;
    private ProductAttrAndContent mProductAttrAndContent;
    WebView mWebView;
    private AttrAdapter mAttrAdapter;
    private MyGridView sttrGridview;
    /**
     * Shared by reference with AttrAdapter; cleared and refilled on each Code 0 response.
     */
    private List<ProductAttr> mProductAttrs = new ArrayList<>();
    public static final String TAG = "IntroductionFragment";
    private ProductsByUseClass productsByUseClass;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.introduction_fragment, null);

        if (getArguments() != null) {
            mSimpleProduct = (SimpleProduct)getArguments().get("simpleproduct");
        }else if(getArguments()!=null){
            productsByUseClass=(ProductsByUseClass)getArguments().get("productsByUseClass");
        }
        // initView must run first, because the adapter wiring below and the response handler use
        // the two views it looks up.
        initView();
        initData();
        initListeners();
        // Set on the grid before the request starts, so the response handler can call
        // notifyDataSetChanged on it.
        mAttrAdapter = new AttrAdapter(getContext(), mProductAttrs);
        sttrGridview.setAdapter(mAttrAdapter);
        if (mSimpleProduct != null) {
            // GET to root_url joined with the introduction path, with the product id as the id
            // query parameter.
            OkHttpUtils
                    .get()
                    .url(getResources().getString(R.string.root_url)+getResources().getString(R.string.IntroductionFragment))
                    .addParams("id", mSimpleProduct.getId())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG,e+"访问错误");
                            // The failure dialog needs an attached activity, so a failure after
                            // detaching is only logged.
                            if (getActivity() == null) {
                                return;
                            }
                            final Dialog dialog = new Login_MyDialog_Views(getActivity(),
                                    R.style.MyDialog);
                            dialog.setCancelable(false);
                            // Not cancelable; only the Handler's delayed dismiss, 1000 ms later,
                            // closes it.
                            dialog.show();
                            new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("response",response);
                            JsonObject jsonObject=NetWorkUtil.sObject(response);
                            JsonPrimitive code=jsonObject.getAsJsonPrimitive("Code");
                            // Code must be present and numeric; any value other than 0 leaves both
                            // views as they were.
                            int codes=code.getAsInt();
                            if(codes==0){
                                // Data is mapped as one object that holds the HTML content and the
                                // attribute list.
                                mProductAttrAndContent = new Gson().fromJson(jsonObject.get("Data"), ProductAttrAndContent.class);
                                String html = mProductAttrAndContent.getContent();
                                // Settings are applied on every successful reply, before the HTML
                                // is loaded.
                                WebSettings mWebSettings=mWebView.getSettings();
                                //设置js可用
                                mWebSettings.setJavaScriptEnabled(true);
                                // 设置出现缩放工具
                                mWebSettings.setSupportZoom(true);
                                mWebSettings.setBuiltInZoomControls(true);
                                // 初始时设置，WebView适应窗口
                                mWebSettings.setUseWideViewPort(true);
                                mWebSettings.setUseWideViewPort(true);
                                // Together with the wide viewport, overview mode zooms the page
                                // out so its width fits the WebView.
                                mWebSettings.setLoadWithOverviewMode(true);
                                //设置文本大小
                                mWebSettings.setTextSize(WebSettings.TextSize.LARGEST);
                                // The HTML string is loaded directly as UTF-8 text, with no base
                                // URL and no history URL.
                                mWebView.loadDataWithBaseURL(null,html, "text/html", "utf-8",null);
                                // Cleared even when listAttr is null, so an answer without
                                // attributes empties the grid.
                                mProductAttrs.clear();
                                if (mProductAttrAndContent.getListAttr() != null) {
                                    for (ProductAttr mProductAttr : mProductAttrAndContent.getListAttr()) {
                                        mProductAttrs.add(mProductAttr);
                                    }
                                }
                                mAttrAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
        return view;
    }

    private void initData() {

    }

    private void initView() {
        mWebView = (WebView) view.findViewById(R.id.introduction_webView);
        sttrGridview = (MyGridView) view.findViewById(R.id.sttr_gridview);
    }

    private void initListeners() {
    }

    /**
     * Grid adapter over the fragment's attribute list. It holds the same list object the response
     * handler refills, so it only needs a notifyDataSetChanged call.
     */
    private class AttrAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;
        private List<ProductAttr> mProductAttrs;

        public AttrAdapter(Context mContext, List<ProductAttr> mProductAttrs) {
            this.mContext = mContext;
            this.mProductAttrs = mProductAttrs;
            mInflater = LayoutInflater.from(this.mContext);
        }

        @Override
        public int getCount() {
            return mProductAttrs.size();
        }

        @Override
        public Object getItem(int i) {
            return mProductAttrs.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id; rows have no stable ids of their own.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Inflates a row only when no recycled view is passed in. It caches both TextViews in
            // a ViewHolder tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_attr_grid, null);
                viewHolder = new ViewHolder();
                viewHolder.itemAttrName = (TextView) convertView.findViewById(R.id.item_attr_name);
                viewHolder.itemAtteValue = (TextView) convertView.findViewById(R.id.item_atte_value);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The name is shown with a colon appended; the value goes into the second TextView
            // unchanged.
            viewHolder.itemAttrName.setText(mProductAttrs.get(position).getAttributeName()+"：");
            viewHolder.itemAtteValue.setText(mProductAttrs.get(position).getAttributeValues());
            return convertView;
        }

        public class ViewHolder {
            private TextView itemAttrName;
            private TextView itemAtteValue;
        }
    }
}
