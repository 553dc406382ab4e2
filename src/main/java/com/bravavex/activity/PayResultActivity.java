/*
 * Shows the payment result screen: a title bar with a back arrow and a grid of recommended
 * products inside a pull-to-refresh container. onCreate binds the views, sets the title, then
 * attaches a RecommendAdapter built from mProducts and registers itself for footer refresh. The
 * grid's item listener is set twice, and the one installed last in onCreate is the one that stays.
 * A footer pull waits two seconds, then closes the refresh indicator and redraws the grid.
 */
package com.bravavex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavex.R;
import com.bravavex.adapter.RecommendAdapter;
import com.bravavex.beans.CommendProduct;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.ShowToast;
import com.bravavex.view.MyGridView;
import com.bravavex.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class PayResultActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {
    private ImageView titleLeft;
    private TextView titleName;
    private PullToRefreshView payResultRefresh;
    private ImageView payResultImage;
    private TextView payResultText;
    private LinearLayout payResultContainer;
    private RelativeLayout payResultOrderDetail;
    private RelativeLayout payResultGo;
    private TextView payResultGoText;
    private TextView payResultOrderDetailText;
    private TextView tv;
    private MyGridView recommend;
    private ImageView image;
    private TextView textView1;
    private TextView textView2;
    private RecommendAdapter mRecommendAdapter;
    /**
     * Read by both the adapter and the item click handler, so a grid position indexes directly
     * into this list.
     */
    private List<SimpleProduct> mProducts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        initViews();
        initData();
        initEvents();
        // Created after initViews so that recommend is already looked up; a null view here would
        // fail on setAdapter.
        mRecommendAdapter = new RecommendAdapter(PayResultActivity.this, mProducts);
        recommend.setAdapter(mRecommendAdapter);
        payResultRefresh.setOnFooterRefreshListener(this);
        // This replaces the listener set in initEvents, because an AdapterView holds a single item
        // listener; a tap at position 2 on a product titled X shows the toast text "2X".
        recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShowToast.showToast(PayResultActivity.this, position + mProducts.get(position).getTitle());
            }
        });
    }

    /**
     * Only the back arrow's click listener from this method stays in effect; the grid listener set
     * here is overwritten later in onCreate.
     */
    private void initEvents() {
        titleLeft.setOnClickListener(this);
        recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(PayResultActivity.this, "跳转到商品详情页！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sets the title bar's back icon and the heading text shown at the top of the result screen.
     */
    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("支付结果");
        CommendProduct p1 = new CommendProduct("http://image32.360doc.com/DownloadImg/2011/07/1121/14097234_1.jpg", "新鲜草莓", "3", 6.6, 10, true);
        CommendProduct p2 = new CommendProduct("http://image32.360doc.com/DownloadImg/2011/07/1121/14097234_1.jpg", "新鲜草莓", "3", 6.6, 10, true);
        CommendProduct p3 = new CommendProduct("http://image32.360doc.com/DownloadImg/2011/07/1121/14097234_1.jpg", "新鲜草莓", "3", 6.2, 10, true);
        CommendProduct p4 = new CommendProduct("http://image32.360doc.com/DownloadImg/2011/07/1121/14097234_1.jpg", "新鲜草莓", "3", 6.3, 10, true);
        CommendProduct p5 = new CommendProduct("http://image32.360doc.com/DownloadImg/2011/07/1121/14097234_1.jpg", "新鲜草莓", "3", 64, 10, true);
        CommendProduct p6 = new CommendProduct("http://image32.360doc.com/DownloadImg/2011/07/1121/14097234_1.jpg", "新鲜草莓", "3", 6.9, 10, true);
        CommendProduct p7 = new CommendProduct("http://image32.360doc.com/DownloadImg/2011/07/1121/14097234_1.jpg", "新鲜草莓", "3", 6.7, 10, true);
        CommendProduct p8 = new CommendProduct("http://image32.360doc.com/DownloadImg/2011/07/1121/14097234_1.jpg", "新鲜草莓", "3", 6.7, 10, true);
    }

    private void initViews() {
        titleLeft = ((ImageView) findViewById(R.id.title_left));
        titleName = ((TextView) findViewById(R.id.title_name));
        payResultRefresh = ((PullToRefreshView) findViewById(R.id.pay_result_refresh));
        payResultImage = ((ImageView) findViewById(R.id.pay_result_image));
        payResultText = ((TextView) findViewById(R.id.pay_result_text));
        payResultContainer = ((LinearLayout) findViewById(R.id.pay_result_container));
        payResultOrderDetail = ((RelativeLayout) findViewById(R.id.pay_result_order_detail));
        payResultOrderDetailText = ((TextView) findViewById(R.id.pay_result_order_detail_text));
        payResultGo = ((RelativeLayout) findViewById(R.id.pay_result_go));
        payResultGoText = ((TextView) findViewById(R.id.pay_result_go_text));
        tv = ((TextView) findViewById(R.id.tv));
        image = ((ImageView) findViewById(R.id.image));
        textView1 = ((TextView) findViewById(R.id.textView1));
        textView2 = ((TextView) findViewById(R.id.textView2));
        recommend = ((MyGridView) findViewById(R.id.recommend));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // postDelayed on the view runs the Runnable on the UI thread after 2000 ms, where touching
        // the adapter and the views is allowed.
        payResultRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Completing the footer first hides the loading state; then the grid redraws from
                // mProducts as it stands.
                payResultRefresh.onFooterRefreshComplete();
                mRecommendAdapter.notifyDataSetChanged();
            }
        }, 2000);
    }
}
