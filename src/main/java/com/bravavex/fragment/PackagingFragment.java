/*
 * Shows fixed after-sale text for a product: a heading and a paragraph about returns or exchanges,
 * and a heading and a paragraph about the service promise, set directly on four text views.
 */
package com.bravavex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bravavex.R;

/**
 * 宝贝描述下的包装清单
 */

public class PackagingFragment extends Fragment {

    private TextView productDetailExchangeContent;
    private TextView productDetailExchangeName;
    private TextView productDetailRefundeContent;
    private TextView productDetailRefundeName;
    WebView mWebView;
    View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout attributes on the XML root are not applied to it.
        view = inflater.inflate(R.layout.packaging_fragment,null);
        initView(view);
        // initView must run first, because initData writes into the text views that it looks up.
        initData();
        initListeners();


        return view;
    }

    private void initData() {
        productDetailRefundeName.setText("关于退/换货");
        // The leading spaces indent the first line of each paragraph; the text is fixed here
        // rather than loaded from anywhere.
        productDetailRefundeContent.setText("        买家成功办理分期以后，如需退换货，请自行与商家协商。\n");

        productDetailExchangeName.setText("服务承诺");
        productDetailExchangeContent.setText("        我们将争取以更具竞争力的价格、更优质的服务来满足您最大的需求。如有任何问题可与我们客服人员联系，我们会在第一时间跟您沟通处理。提货时与人员当面核对：商品及配件、应付金额、商品数量及发货清单、发票（如有）、赠品（如有）等");
    }

    private void initView(View view) {

        productDetailRefundeName = (TextView) view.findViewById(R.id.product_detail_refunde_name);
        productDetailRefundeContent = (TextView) view.findViewById(R.id.product_detail_refunde_content);
        productDetailExchangeName = (TextView) view.findViewById(R.id.product_detail_exchange_name);
        productDetailExchangeContent = (TextView) view.findViewById(R.id.product_detail_exchange_content);

    }
       private void initListeners() {}

}
