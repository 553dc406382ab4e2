/*
 * Shows how each shop in a cart will deliver its goods, using the cart passed in through the
 * "cartmodel" extra. onCreate binds the views, sets the title and the click handlers, then walks
 * the cart's shops in list order. It appends one section per shop to the distribution_mode
 * container. A shop marked as pick gets a self-pickup section with its address, pickup time and
 * product thumbnails; any other shop gets a courier section with thumbnails only. The back arrow
 * and the confirm button both just close the screen.
 */
package com.bravavex.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavex.R;
import com.bravavex.beans.CartInfo;
import com.bravavex.beans.CartModel;
import com.bravavex.beans.CartShop;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.StringIntercept;

import java.text.SimpleDateFormat;

/**
 * 确认配送方式
 */
public class DistributionModeActivity extends BaseActivity implements View.OnClickListener{

    private ImageView titleLeft;
    private TextView titleName;
    private LinearLayout distributionMode;
    private LinearLayout distributionSelfContainerImage;
    private Button distributionModeConfirm;
    /**
     * Starts as an empty model so the field is never null before onCreate reads the intent.
     */
    private CartModel mCartModel = new CartModel();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_mode);

        if(getIntent().getExtras() != null){
            // If extras exist but hold no "cartmodel" entry, this sets mCartModel to null, which
            // the check before the shop loop guards against.
            mCartModel = (CartModel) getIntent().getExtras().get("cartmodel");
        }

        // initView must run first because initData, initEvent and the section loop below all use
        // the views it looks up; any other order dereferences null fields.
        initView();
        initData();
        initEvent();


        /**
         * 图片父布局
         */
        LinearLayout adapter_shop_product_id_layout = null;

        /**
         *   Distribution_image布局
         */
        View inflate = LayoutInflater.from(DistributionModeActivity.this).inflate(R.layout.distribution_image, null);

        if(mCartModel != null && mCartModel.getCartShopList() != null){

            for (CartShop cartShop :mCartModel.getCartShopList()){

                // isPick picks the layout: true gives the self-pickup section, false gives the
                // courier section.
                if(cartShop.isPick()){
                    /**
                     * 自取的布局
                     * */
                    View inflate1 = LayoutInflater.from(DistributionModeActivity.this).inflate(R.layout.distribution_mode_self, null);

                    /**
                     * 图片的父布局
                     * */
                    adapter_shop_product_id_layout = (LinearLayout) inflate1.findViewById(R.id.distribution_self_container);
                    TextView distributionSelfAddress = (TextView) inflate1.findViewById(R.id.distribution_self_address);
                    TextView distributionSelfTime = (TextView) inflate1.findViewById(R.id.distribution_self_time);
                    distributionSelfAddress.setText(cartShop.getPickAddress());
                    // Renders the pickup time as four-digit year, month, day, then 24-hour hours,
                    // minutes and seconds, separated by dashes, a space and colons.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    distributionSelfTime.setText(format.format(cartShop.getPickTime()));


                    /**
                     * 给父布局添加子节点
                     * */
                    for (CartInfo cartInfo :cartShop.getCartInfos()){
                        // Inflating with the container as parent but attachToRoot false gives the
                        // thumbnail the container's layout params without attaching it, so the
                        // addView below attaches it exactly once.
                        View inflate2 = LayoutInflater.from(DistributionModeActivity.this).inflate(R.layout.item_order_more_image, adapter_shop_product_id_layout, false);
                        SimpleDraweeView item_order_moreImage = (SimpleDraweeView) inflate2.findViewById(R.id.item_order_more_image);
                        // The thumbnail URL is the app's image base URL, then the image name part,
                        // the "_66x66" size suffix, then the extension part; if the two
                        // StringIntercept calls returned "abc" and ".jpg", the URL would end in
                        // "abc_66x66.jpg".
                        item_order_moreImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(cartInfo.getProductImg()) + "_66x66" +  StringIntercept.imgUrlExt(cartInfo.getProductImg())));
                        adapter_shop_product_id_layout.addView(inflate2);
                    }



                    /**
                     * 将自取加入整个父布局
                     * */
                    distributionMode.removeView(inflate1);
                    // Sections are appended in the same order as the shops in the cart.
                    distributionMode.addView(inflate1);

                }else{
                    /**
                     * 快递的布局
                     * */
                    View inflate1 = LayoutInflater.from(DistributionModeActivity.this).inflate(R.layout.distribution_mode_courier, null);

                    /**
                     * 快递的父布局
                     * */
                    LinearLayout distributionCourierContainer = (LinearLayout) inflate1.findViewById(R.id.distribution_courier_container);


                    /**
                     * 给父布局添加子节点
                     * */
                    for (CartInfo cartInfo :cartShop.getCartInfos()){
                        View inflate2 = LayoutInflater.from(DistributionModeActivity.this).inflate(R.layout.item_order_more_image, distributionCourierContainer, false);
                        SimpleDraweeView item_order_moreImage = (SimpleDraweeView) inflate2.findViewById(R.id.item_order_more_image);
                        // Uses the same thumbnail URL rule as the self-pickup branch.
                        item_order_moreImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(cartInfo.getProductImg()) + "_66x66" +  StringIntercept.imgUrlExt(cartInfo.getProductImg())));
                        distributionCourierContainer.addView(inflate2);
                    }



                    /**
                     * 将快递加入整个父布局
                     * */
                    distributionMode.removeView(inflate1);
                    distributionMode.addView(inflate1);
                }
            }

        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        titleLeft.setOnClickListener(this);
        distributionModeConfirm.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("确认配送方式");

    }


    /**
     * 初始化控件
     */
    private void initView() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        distributionMode = (LinearLayout) findViewById(R.id.distribution_mode);
        distributionModeConfirm = (Button) findViewById(R.id.distribution_mode_confirm);


    }


    @Override
    public void onClick(View v) {
        // Both ids finish the activity without setting a result; any other id does nothing.
        switch (v.getId()){
            case R.id.title_left:
                this.finish();
                break;
            case R.id.distribution_mode_confirm:
                this.finish();
                break;
        }
    }
}
