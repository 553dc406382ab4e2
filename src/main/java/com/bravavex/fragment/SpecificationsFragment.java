/*
 * Shows a product's specification page. onCreateView inflates the layout, reads the SimpleProduct
 * passed under the "simpleproduct" argument and binds the views. When a product is present, it
 * requests that product's specifications by id with an asynchronous GET. A reply whose Code is 0
 * carries HTML in Data, which is loaded into the WebView; a failed request shows a short-lived
 * dialog instead. A Handler can also set text on the TextView held in webView, and a helper loads
 * a Drawable from a URL over an HTTP connection.
 */
package com.bravavex.fragment;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.beans.ProductAttrAndContent;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;

/**
 * 规格参数
 */
public class SpecificationsFragment extends Fragment {
    public static final String TAG = "SpecificationsFragment";
    private TextView specificationText;
    private LinearLayout tempContainer;
    private TextView webView;
    private ProductAttrAndContent mProductAttrAndContent;
    private SimpleProduct mSimpleProduct;
    WebView mWebView;
    /**
     * Handler() binds to the Looper of the thread that builds the fragment. Only messages with
     * what 0x101 act, taking msg.obj as the CharSequence to show; any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x101:
                    webView.setText((CharSequence) msg.obj);

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Holds the last HTML string received from the server and stays null until a Code 0 reply
     * arrives.
     */
    private String content;

    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the root element of the layout file are
        // not applied against the container.
        view = inflater.inflate(R.layout.specifications_fragment, null);

        if (getArguments() != null) {
            // The argument is cast to SimpleProduct; with no arguments or no such key the field
            // stays null and no request is made below.
            mSimpleProduct = (SimpleProduct) (getArguments().get("simpleproduct"));
        }

        // initView must run before the request is sent, because the callback writes into mWebView,
        // which initView looks up.
        initView();
        initListeners();


        // The URL joins the root_url and endpoint string resources, and the product id goes as the
        // id query parameter. The callbacks arrive later, after this method has already returned
        // the view.
        if (mSimpleProduct != null) {
            //参数请求
            OkHttpUtils.get().url(getResources().getString(R.string.root_url) + getResources().getString(R.string.SpecificationsFragment))

                    .addParams("id", mSimpleProduct.getId())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                    Log.e(TAG, e + "访问错误");
                    // The callback can come after the fragment has been detached; getActivity() is
                    // then null and no dialog can be built, so it returns early.
                    if (getActivity() == null) return;
                    final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    Login_MyDialog_Views view = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                    // The dialog cannot be cancelled by the user and is closed by a delayed task
                    // after 1000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("response", "规格参数：" + response);
                    JsonObject jsonObject = NetWorkUtil.sObject(response);
                    JsonPrimitive Code = jsonObject.getAsJsonPrimitive("Code");
                    // Any Code other than 0 leaves the WebView untouched and tells the user
                    // nothing.
                    int asInt = Code.getAsInt();
                    if (asInt == 0) {
                        JsonPrimitive asJsonPrimitive = jsonObject.getAsJsonPrimitive("Data");
                        content = asJsonPrimitive.getAsString();
                        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                        mWebView.getSettings().setJavaScriptEnabled(true); // 可用JS
                        mWebView.getSettings().setSupportZoom(true);
                        mWebView.getSettings().setBuiltInZoomControls(true);
                        mWebView.getSettings().setUseWideViewPort(true);
                        mWebView.getSettings().setUseWideViewPort(true);
                        // loadData takes the HTML string directly, with the charset given in the
                        // MIME type; a null encoding means the data is not treated as base64.
                        mWebView.loadData(content, "text/html; charset=UTF-8", null);

                    }

                }
            });
        }
        return view;
    }

    private void initView() {
        specificationText = (TextView) view.findViewById(R.id.specification_text);
        tempContainer = (LinearLayout) view.findViewById(R.id.temp_container);
        // The view with id web_view is cast to TextView and kept in webView; the real WebView is
        // mWeb_view, held in mWebView.
        webView = (TextView) view.findViewById(R.id.web_view);
        mWebView = (WebView) view.findViewById(R.id.mWeb_view);
    }

    private void initListeners() {

    }

    /**
     * 获取网络图片
     *
     * @param imageUrl 图片网络地址
     * @return Drawable 返回图片
     */
    Drawable getImageFromNetwork(String imageUrl) {
        // Returns null when the URL is malformed, and also when connecting or reading fails, since
        // drawable keeps its null start value. On success the stream is decoded by
        // Drawable.createFromStream.
        Drawable drawable = null;
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(imageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            // The connection is opened and read on the calling thread, so the call blocks until
            // the whole image has been read.
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            drawable = Drawable.createFromStream(is, null);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }


}
