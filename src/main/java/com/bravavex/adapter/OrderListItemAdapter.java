/*
 * Turns a list of SimpleOrder records into RecyclerView rows. Each order's numeric state picks one
 * of three row layouts, which is then filled with the shop name, product images, the total item
 * count, a split price and the action buttons for that state. getItemViewType hands the raw state
 * to onCreateViewHolder, which builds a WaitPayViewHolder, FinishViewHolder or CancelViewHolder.
 * onBindViewHolder then branches on isPeriod() and on the state again to set text, visibility and
 * click listeners. Those listeners either open other activities through Intents or send POST
 * requests built from root_url, an endpoint string resource, the stored loginid and the order id.
 * Cancel and delete succeed only on a response Code of 0; they then change mListProducts in place
 * and call notifyDataSetChanged, which rebinds every visible row.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.activity.EvaluateActivity;
import com.bravavex.activity.HomeShopActivity;
import com.bravavex.activity.LogisticsActivity;
import com.bravavex.activity.OrderDetailWaitPayActivity;
import com.bravavex.activity.PayActivity;
import com.bravavex.activity.PhoneServiceActivity;
import com.bravavex.activity.ProductActivity;
import com.bravavex.activity.RefundDetailActivity;
import com.bravavex.beans.Product;
import com.bravavex.beans.SimpleOrder;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Extends the raw RecyclerView.Adapter, so holders arrive as plain RecyclerView.ViewHolder.
 * onBindViewHolder casts each one to the concrete holder that onCreateViewHolder built for that
 * state. The adapter mutates the list it was given: cancelOrder changes an order's state and
 * deleteOrderItem removes an entry, so the caller's list sees the same changes.
 */
public class OrderListItemAdapter extends RecyclerView.Adapter {
    public static final String TAG = "OrderListItemAdapter";
    /**
     * The orders in display order, kept by reference from the constructor. It may be null, in
     * which case getItemCount reports 0 and no row is ever bound. Click listeners capture indices
     * into this list, so any removal or reorder must be followed by a notify call so that rows
     * rebind with fresh positions.
     */
    private List<SimpleOrder> mListProducts;
    /**
     * Used to inflate views, read string resources, start activities, build AlertDialogs and show
     * toasts. Because cancelOrder, oderListDelete and orderListGet build AlertDialogs from it, it
     * has to be a context that can host a dialog window, which in practice means an Activity.
     */
    private Context mContext;
    /**
     * Created once from mContext and used for the row layouts. The multi-product thumbnail strips
     * call LayoutInflater.from(mContext) again instead of using this field; both give an inflater
     * for the same context.
     */
    private LayoutInflater mInflater;

    /**
     * Stores the caller's list directly, with no copy and no notify call. The list should
     * therefore hold its orders before the adapter is attached, or the caller must notify after
     * filling it.
     */
    public OrderListItemAdapter(Context context, List<SimpleOrder> listProducts) {
        mContext = context;
        mListProducts = listProducts;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the order's raw state code, such as 10, 30 or 42, so RecyclerView only
        // reuses a holder between rows with the same state. Period and non-period orders of one
        // state, and single- and multi-product orders, still share holders. That is why every bind
        // branch sets the visibility of the single-image block, the thumbnail strip and the
        // address row explicitly instead of relying on layout defaults.
        return mListProducts.get(position).getOrderState();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // States 10 to 17, 20, 30 and 40 all get a WaitPayViewHolder over order_list_pension_pay;
        // the separate branches build identical holders. Inflating with a null parent means the
        // root element's layout_width and layout_height are not turned into LayoutParams, so the
        // layout manager supplies its default ones when the row is attached.
        if (viewType == 10) {
            return new WaitPayViewHolder(mInflater.inflate(R.layout.order_list_pension_pay, null, false));
        }else if(viewType == 11){
            return new WaitPayViewHolder(mInflater.inflate(R.layout.order_list_pension_pay, null, false));
        } else if (viewType == 12) {
            return new WaitPayViewHolder(mInflater.inflate(R.layout.order_list_pension_pay, null, false));
        } else if (viewType == 13) {
            return new WaitPayViewHolder(mInflater.inflate(R.layout.order_list_pension_pay, null, false));
        } else if (viewType == 14) {
            return new WaitPayViewHolder(mInflater.inflate(R.layout.order_list_pension_pay, null, false));
        } else if (viewType == 15) {
            return new WaitPayViewHolder(mInflater.inflate(R.layout.order_list_pension_pay, null, false));
        }else if(viewType == 16){
            return new WaitPayViewHolder(mInflater.inflate(R.layout.order_list_pension_pay, null, false));
        } else if (viewType == 17) {
            return new WaitPayViewHolder(mInflater.inflate(R.layout.order_list_pension_pay, null, false));
        } else if (viewType == 20) {
            return new WaitPayViewHolder(mInflater.inflate(R.layout.order_list_pension_pay, null, false));
        } else if (viewType == 30) {
            return new WaitPayViewHolder(mInflater.inflate(R.layout.order_list_pension_pay, null, false));
        } else if (viewType == 40) {
            return new WaitPayViewHolder(mInflater.inflate(R.layout.order_list_pension_pay, null, false));
        }else if(viewType == 41){
            // States 41 and 42 share the order_list_finish layout. Its holder has a delete
            // control, buy-again and view-evaluation buttons, and a third button that the bind
            // code hides.
            return new FinishViewHolder(mInflater.inflate(R.layout.order_list_finish, null, false));
        } else if (viewType == 42) {
            return new FinishViewHolder(mInflater.inflate(R.layout.order_list_finish, null, false));
        } else if (viewType == 50) {
            // State 50 uses order_list_cancel. The CancelViewHolder constructor stores that
            // layout's initial cancel text in the view's tag so it can be restored later.
            return new CancelViewHolder(mInflater.inflate(R.layout.order_list_cancel, null, false));
        }
        // Any state not listed, for example 0 or 60, also gets a CancelViewHolder.
        // onBindViewHolder has no branch for such states, so those rows show only the layout's own
        // content and have no click listeners.
        return new CancelViewHolder(mInflater.inflate(R.layout.order_list_cancel, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the anonymous listeners below can capture it. This id is the oid query
        // parameter or Intent extra used by every action in the row: details, pay, cancel, repay,
        // pickup code, confirm receipt, evaluate and delete.
        final String oid = mListProducts.get(position).getOrderId();
        // Reads the first product of every order before any state check. Each order therefore
        // needs a non-empty product list; with an empty list, get(0) throws
        // IndexOutOfBoundsException and the bind fails for that row.
        final String pid = mListProducts.get(position).getProductList().get(0).getProductId();
        // Logs the shop name and the whole list's toString at error level on every bind, so the
        // message grows with the list length.
        Log.e(TAG, mListProducts.get(position).getShopName()+"----"+mListProducts.toString());
        // Period orders, where isPeriod() is true, can also be in the instalment states 11 to 17.
        // Their rows always show the single-image block with the first product's image and title,
        // never the thumbnail strip, and the price is realAmount plus checkAmount rather than
        // orderAmount.
        if(mListProducts.get(position).isPeriod()){
            // State 10, unpaid (待付款). The first button reads 去支付 and starts payment through goPay,
            // the second reads 取消订单 and asks to cancel, and the third button is hidden.
            if (mListProducts.get(position).getOrderState() == 10) {
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                // pCount is the sum of getProductNum over every product line, not the number of
                // lines. For example, two lines with quantities 2 and 3 give 5, shown as 共5件商品.
                // The ArrayList created just above is replaced at once by the order's own list, so
                // the loop reads the order's list itself.
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                // This cast depends on onCreateViewHolder mapping state 10 to a WaitPayViewHolder.
                // If that mapping changes without a matching change here, the cast throws
                // ClassCastException at bind time.
                WaitPayViewHolder payViewHolder = (WaitPayViewHolder) holder;
                // Hides the pickup-address row and the thumbnail strip and shows the single-image
                // block. A reused state-10 holder may come from a non-period multi-product order
                // that showed the strip instead.
                payViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                payViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                payViewHolder.orderListAloneImage.setVisibility(View.VISIBLE);
                payViewHolder.pensionOrderState.setText("待付款");
                String imgUrl1 = mListProducts.get(position).getProductList().get(0).getProductImg();
                // The thumbnail URL is built from four pieces: the application's image base URL,
                // the name part that StringIntercept.imgUrlName takes from the stored path, the
                // fixed suffix _400x400, and the extension part from imgUrlExt. Every image in
                // this adapter, single or in a strip, is built the same way.
                payViewHolder.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl1) + "_400x400" + StringIntercept.imgUrlExt(imgUrl1)));
                payViewHolder.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                payViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                // For period orders the displayed total is realAmount + checkAmount, computed once
                // for priceInteger into pensionProductPrice and again for priceDecimal into
                // pensionProductPriceLess. For example, realAmount 800 and checkAmount 200 give
                // 1000, which goes to both helpers; the text shown comes wholly from what they
                // return.
                payViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                payViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                payViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                payViewHolder.pensionBottom.setVisibility(View.VISIBLE);
                // The shop header opens HomeShopActivity through goShop. The listener reads
                // mListProducts.get(position) at tap time, so it uses whatever order sits at that
                // index when the user taps.
                payViewHolder.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                payViewHolder.pensionTextOne.setText("去支付");
                payViewHolder.pensionTextTwo.setText("取消订单");
                // A tap on the item body opens OrderDetailWaitPayActivity for the oid captured at
                // bind time.
                payViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goOrderDetails(oid);
                    }
                });

                payViewHolder.pensionGoPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Payment uses getOrderAmount, not the realAmount + checkAmount sum shown
                        // in the row, and passes true so PayActivity receives peroid=true.
                        double money = mListProducts.get(position).getOrderAmount();
                        goPay(v, oid, money, true);
                    }
                });
                payViewHolder.pensionCancleOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the bind-time position so a successful cancel can mark that list
                        // entry as state 50. The v argument goes through to cancelOrder.
                        cancelOrder(v, oid, position);
                    }
                });
                payViewHolder.pensionInstalmentOrder.setVisibility(View.GONE);
            } else if (mListProducts.get(position).getOrderState() == 11) {
                Log.e(TAG, "订单id和商品id"+mListProducts.get(position).getOrderId()+"---"+mListProducts.get(position).getProductList().get(0).getProductId());
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }

                // The holder is cast once and reused for every field. Its listeners are set on
                // each bind and replace the ones from the holder's previous state-11 order.
                WaitPayViewHolder firstViewHolder = (WaitPayViewHolder) holder;
                firstViewHolder.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                firstViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                firstViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                firstViewHolder.orderListAloneImage.setVisibility(View.VISIBLE);
                if (mListProducts.get(position).isHasRefund()) {
                    if (mListProducts.get(position).getRefundState() == 1) {
                        firstViewHolder.pensionOrderState.setText("待确认");
                    } else if (mListProducts.get(position).getRefundState() == 2) {
                        firstViewHolder.pensionOrderState.setText("同意退款");
                    } else if (mListProducts.get(position).getRefundState() == 3) {
                        firstViewHolder.pensionOrderState.setText("拒绝退款");
                    }
                } else {
                    firstViewHolder.pensionOrderState.setText("已首付");
                }
                String imgUrl = mListProducts.get(position).getProductList().get(0).getProductImg();
                firstViewHolder.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_400x400" + StringIntercept.imgUrlExt(imgUrl)));
                firstViewHolder.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                firstViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                firstViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                firstViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                firstViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                firstViewHolder.pensionBottom.setVisibility(View.VISIBLE);
                // Here the first button reads 提交审核 and opens PhoneServiceActivity; the second
                // reads 申请退款 and opens RefundDetailActivity. The third button is hidden further
                // down.
                firstViewHolder.pensionTextOne.setText("提交审核");
                firstViewHolder.pensionTextTwo.setText("申请退款");
                firstViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goOrderDetails(oid);
                    }
                });

                firstViewHolder.pensionGoPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PhoneServiceActivity receives only the order id, under the key oid.
                        Intent intent = new Intent(mContext, PhoneServiceActivity.class);
                        intent.putExtra("oid", oid);
                        mContext.startActivity(intent);

                    }
                });
                firstViewHolder.pensionCancleOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // RefundDetailActivity receives flag 2, the order id, the order number and
                        // getOrderAmount under the key amount. Number and amount are read from the
                        // list at tap time through the captured position.
                        Intent intent = new Intent(mContext, RefundDetailActivity.class);
                        intent.putExtra("flag", 2);
                        intent.putExtra("oid", oid);
                        intent.putExtra("ordernumber", mListProducts.get(position).getOrderNumber());
                        intent.putExtra("amount", mListProducts.get(position).getOrderAmount());
                        mContext.startActivity(intent);
                    }
                });
                firstViewHolder.pensionInstalmentOrder.setVisibility(View.GONE);
            } else if (mListProducts.get(position).getOrderState() == 12) {
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                WaitPayViewHolder reviewPassViewHolder = (WaitPayViewHolder) holder;
                reviewPassViewHolder.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                reviewPassViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                reviewPassViewHolder.orderListAloneImage.setVisibility(View.VISIBLE);
                reviewPassViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                reviewPassViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                // The fixed label is written on every bind because a reused holder keeps whatever
                // text its previous order of this state received.
                reviewPassViewHolder.pensionOrderState.setText("融资审核通过");
                String imgUrl2 = mListProducts.get(position).getProductList().get(0).getProductImg();
                reviewPassViewHolder.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl2) + "_400x400" + StringIntercept.imgUrlExt(imgUrl2)));
                reviewPassViewHolder.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                reviewPassViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                reviewPassViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                reviewPassViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                reviewPassViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goOrderDetails(oid);
                    }
                });
                // Hiding pensionBottom removes all three buttons at once. No button listener is
                // set for this state, so none is reachable.
                reviewPassViewHolder.pensionBottom.setVisibility(View.GONE);
            } else if (mListProducts.get(position).getOrderState() == 13) {
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                WaitPayViewHolder reviewFailViewHolder = (WaitPayViewHolder) holder;
                reviewFailViewHolder.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                reviewFailViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                reviewFailViewHolder.orderListAloneImage.setVisibility(View.VISIBLE);
                reviewFailViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                reviewFailViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                reviewFailViewHolder.pensionOrderState.setText("融资审核失败");
                String imgUrl3 = mListProducts.get(position).getProductList().get(0).getProductImg();
                reviewFailViewHolder.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl3) + "_400x400" + StringIntercept.imgUrlExt(imgUrl3)));
                reviewFailViewHolder.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                reviewFailViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                reviewFailViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                reviewFailViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                reviewFailViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goOrderDetails(oid);
                    }
                });
                reviewFailViewHolder.pensionBottom.setVisibility(View.GONE);
            } else if (mListProducts.get(position).getOrderState() == 14) {
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                WaitPayViewHolder fianceSucessViewHolder = (WaitPayViewHolder) holder;
                fianceSucessViewHolder.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                fianceSucessViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                fianceSucessViewHolder.orderListAloneImage.setVisibility(View.VISIBLE);
                fianceSucessViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                fianceSucessViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                if (mListProducts.get(position).isHasRefund()) {
                    if (mListProducts.get(position).getRefundState() == 1) {
                        fianceSucessViewHolder.pensionOrderState.setText("退款");
                    } else if (mListProducts.get(position).getRefundState() == 2) {
                        fianceSucessViewHolder.pensionOrderState.setText("同意退款");
                    } else if (mListProducts.get(position).getRefundState() == 3) {
                        fianceSucessViewHolder.pensionOrderState.setText("拒绝退款");
                    }
                } else {
                    fianceSucessViewHolder.pensionOrderState.setText("融资成功");
                }
                String imgUrl4 = mListProducts.get(position).getProductList().get(0).getProductImg();
                fianceSucessViewHolder.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl4) + "_400x400" + StringIntercept.imgUrlExt(imgUrl4)));
                fianceSucessViewHolder.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                fianceSucessViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                fianceSucessViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                fianceSucessViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                fianceSucessViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goOrderDetails(oid);
                    }
                });
                fianceSucessViewHolder.pensionBottom.setVisibility(View.GONE);
            } else if (mListProducts.get(position).getOrderState() == 15) {
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                WaitPayViewHolder financeFailViewHolder = (WaitPayViewHolder) holder;
                financeFailViewHolder.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                financeFailViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                financeFailViewHolder.orderListAloneImage.setVisibility(View.VISIBLE);
                financeFailViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                financeFailViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                financeFailViewHolder.pensionOrderState.setText("融资失败");
                String imgUrl5 = mListProducts.get(position).getProductList().get(0).getProductImg();
                financeFailViewHolder.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl5) + "_400x400" + StringIntercept.imgUrlExt(imgUrl5)));
                financeFailViewHolder.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                financeFailViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                financeFailViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                financeFailViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                financeFailViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goOrderDetails(oid);
                    }
                });
                financeFailViewHolder.pensionBottom.setVisibility(View.GONE);
            } else if (mListProducts.get(position).getOrderState() == 16) {
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                WaitPayViewHolder getMoneyViewHolder = (WaitPayViewHolder) holder;
                getMoneyViewHolder.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                // The address row becomes visible with getPickAddress, while the pickup-time line
                // inside it is hidden.
                getMoneyViewHolder.orderListSelfAddress.setVisibility(View.VISIBLE);
                getMoneyViewHolder.selfGetAddress.setText(mListProducts.get(position).getPickAddress());
                getMoneyViewHolder.orderListSelfTime.setVisibility(View.GONE);
                getMoneyViewHolder.orderListAloneImage.setVisibility(View.VISIBLE);
                getMoneyViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                getMoneyViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                getMoneyViewHolder.pensionOrderState.setText("待收货");
                String imgUrl6 = mListProducts.get(position).getProductList().get(0).getProductImg();
                getMoneyViewHolder.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl6) + "_400x400" + StringIntercept.imgUrlExt(imgUrl6)));
                getMoneyViewHolder.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                getMoneyViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                getMoneyViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                getMoneyViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                // Pickup orders (isPick true) hide the whole button row, so the repayment button
                // below can only be reached for orders that are not picked up.
                if(mListProducts.get(position).isPick()){
                    getMoneyViewHolder.pensionBottom.setVisibility(View.GONE);
                }else{
                    getMoneyViewHolder.pensionBottom.setVisibility(View.VISIBLE);
                }

                // Only the first button is labelled (去付尾款). The second and third buttons are
                // hidden after its listener is set; pensionTextTwo is left as the layout or a
                // previous bind left it, unseen because its button is gone.
                getMoneyViewHolder.pensionTextOne.setText("去付尾款");
                getMoneyViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goOrderDetails(oid);
                    }
                });

                getMoneyViewHolder.pensionGoPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PromptDialog.firstStep starts a progress prompt tied to the tapped view,
                        // with the text 付款中.... Every outcome in the callback ends it with
                        // minuteStep or failStep.
                        PromptDialog.firstStep(v, mContext, "付款中...");
                        // Sends a POST to pay_repayment_all with uid taken from the stored
                        // loginid, the order id and an ip parameter, all in the query string; the
                        // request has no body.
                        OkHttpUtils.post()
                                .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.pay_repayment_all) + "?uid=" + SpUtil.getStringValue(mContext, "loginid") + "&oid=" + oid +"&ip=")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e("RepayAdapter", "e:" + e);
                                        // A network failure shows 网络连接失败 through failStep, which
                                        // closes the progress prompt started on tap.
                                        PromptDialog.failStep(mContext, "网络连接失败", "fail");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.e("RepayAdapter", "response:" + response);
                                        // NetWorkUtil.sObject parses the body into a JsonObject.
                                        // Its integer Code selects the outcome, and Code is read
                                        // as an int with getAsInt.
                                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                                        JsonPrimitive code = jsonObject.getAsJsonPrimitive("Code");
                                        int codeValue = code.getAsInt();
                                        // Code 0 means the server created a repayment trade. Its
                                        // id is the string in Data, which goes to PayActivity as
                                        // tid with flag allrepayment. Code 413 reports overdue
                                        // repayments not yet settled, 414 due repayments not yet
                                        // settled, 401 an order that does not exist, and any other
                                        // code a generic 还款失败.
                                        if (codeValue == 0) {
                                            PromptDialog.minuteStep(mContext, "", "success");
                                            String data = jsonObject.getAsJsonPrimitive("Data").getAsString();
                                            Intent intent = new Intent(mContext, PayActivity.class);
                                            intent.putExtra("flag", "allrepayment");
                                            intent.putExtra("tid", data);
                                            mContext.startActivity(intent);
                                        } else if (codeValue == 413) {
                                            PromptDialog.failStep(mContext, "逾期还款没有结清", "fail");
                                        } else if (codeValue == 414) {
                                            PromptDialog.failStep(mContext, "到期还款没有结清", "fail");
                                        } else if (codeValue == 401) {
                                            PromptDialog.failStep(mContext, "订单不存在", "fail");
                                        } else {
                                            PromptDialog.failStep(mContext, "还款失败", "fail");
                                        }
                                    }
                                });
                    }
                });


                // Hiding the second and third buttons leaves the repayment button as the only
                // action in the bar.
                getMoneyViewHolder.pensionCancleOrder.setVisibility(View.GONE);
                getMoneyViewHolder.pensionInstalmentOrder.setVisibility(View.GONE);
            } else if (mListProducts.get(position).getOrderState() == 17) {
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                WaitPayViewHolder reviewViewHolder = (WaitPayViewHolder) holder;
                reviewViewHolder.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                reviewViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                reviewViewHolder.orderListAloneImage.setVisibility(View.VISIBLE);
                reviewViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                reviewViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                reviewViewHolder.pensionOrderState.setText("审核中");
                String imgUrl7 = mListProducts.get(position).getProductList().get(0).getProductImg();
                reviewViewHolder.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl7) + "_400x400" + StringIntercept.imgUrlExt(imgUrl7)));
                reviewViewHolder.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                reviewViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                reviewViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                reviewViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                reviewViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goOrderDetails(oid);
                    }
                });
                reviewViewHolder.pensionBottom.setVisibility(View.GONE);
            } else if (mListProducts.get(position).getOrderState() == 20) {
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                WaitPayViewHolder sendViewHolder = (WaitPayViewHolder) holder;
                sendViewHolder.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                sendViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                sendViewHolder.orderListAloneImage.setVisibility(View.VISIBLE);
                sendViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                sendViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                sendViewHolder.pensionOrderState.setText("待发货");
                String imgUrl8 = mListProducts.get(position).getProductList().get(0).getProductImg();
                sendViewHolder.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl8) + "_400x400" + StringIntercept.imgUrlExt(imgUrl8)));
                sendViewHolder.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                sendViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                sendViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                sendViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                sendViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goOrderDetails(oid);
                    }
                });
                sendViewHolder.pensionBottom.setVisibility(View.GONE);
            } else if (mListProducts.get(position).getOrderState() == 30) {
                if(mListProducts.get(position).isPick()){
                    Log.e(TAG, "待收货"+mListProducts.get(position).toString());
                    List<Product> mList = new ArrayList<>();
                    mList = mListProducts.get(position).getProductList();
                    int pCount = 0;
                    for (Product mGoodsBean : mList) {
                        pCount = pCount + mGoodsBean.getProductNum();
                    }
                    // takeViewHolder and takeViewHolder2 are two casts of the same holder object,
                    // so settings made through either one land on the same row.
                    WaitPayViewHolder takeViewHolder = (WaitPayViewHolder) holder;
                    takeViewHolder.orderListSelfAddress.setVisibility(View.VISIBLE);
                    takeViewHolder.selfGetAddress.setText(mListProducts.get(position).getPickAddress());
                    // The pickup-time line inside the address row is hidden; only the address text
                    // is filled.
                    takeViewHolder.orderListSelfTime.setVisibility(View.GONE);
                    WaitPayViewHolder takeViewHolder2 = (WaitPayViewHolder) holder;
                    takeViewHolder2.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goShop(mListProducts.get(position).getShopId());
                        }
                    });
                    takeViewHolder2.orderListAloneImage.setVisibility(View.VISIBLE);
                    takeViewHolder2.orderListMoreProduct.setVisibility(View.GONE);
                    takeViewHolder2.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                    takeViewHolder2.pensionOrderState.setText("已发货");
                    String imgUrl9 = mListProducts.get(position).getProductList().get(0).getProductImg();
                    takeViewHolder2.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl9) + "_400x400" + StringIntercept.imgUrlExt(imgUrl9)));
                    takeViewHolder2.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                    takeViewHolder2.pensionProductCount.setText("共" + pCount + "件商品 ");
                    takeViewHolder2.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                    takeViewHolder2.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                    takeViewHolder2.pensionBottom.setVisibility(View.VISIBLE);
                    takeViewHolder2.pensionTextOne.setText("发送提货码");
                    takeViewHolder2.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });

                    takeViewHolder2.pensionGoPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Asks the server to send a pickup code for this order. The reply only
                            // produces a toast and leaves the row unchanged.
                            sendPickCode(oid);
                        }
                    });

                    takeViewHolder2.pensionCancleOrder.setVisibility(View.GONE);
                    takeViewHolder2.pensionInstalmentOrder.setVisibility(View.GONE);
                }else{
                    List<Product> mList = new ArrayList<>();
                    mList = mListProducts.get(position).getProductList();
                    int pCount = 0;
                    for (Product mGoodsBean : mList) {
                        pCount = pCount + mGoodsBean.getProductNum();
                    }
                    WaitPayViewHolder takeViewHolder = (WaitPayViewHolder) holder;
                    // Non-pickup period orders hide the address row, which a reused holder may
                    // have shown for a pickup order of the same state.
                    takeViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                    WaitPayViewHolder takeViewHolder2 = (WaitPayViewHolder) holder;
                    takeViewHolder2.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goShop(mListProducts.get(position).getShopId());
                        }
                    });
                    takeViewHolder2.orderListAloneImage.setVisibility(View.VISIBLE);
                    takeViewHolder2.orderListMoreProduct.setVisibility(View.GONE);
                    takeViewHolder2.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                    takeViewHolder2.pensionOrderState.setText("待收货");
                    String imgUrl9 = mListProducts.get(position).getProductList().get(0).getProductImg();
                    takeViewHolder2.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl9) + "_400x400" + StringIntercept.imgUrlExt(imgUrl9)));
                    takeViewHolder2.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                    takeViewHolder2.pensionProductCount.setText("共" + pCount + "件商品 ");
                    takeViewHolder2.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                    takeViewHolder2.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                    takeViewHolder2.pensionBottom.setVisibility(View.VISIBLE);
                    takeViewHolder2.pensionTextOne.setText("发送提货码");
                    takeViewHolder2.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });

                    takeViewHolder2.pensionGoPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendPickCode(oid);
                        }
                    });

                    takeViewHolder2.pensionCancleOrder.setVisibility(View.GONE);
                    takeViewHolder2.pensionInstalmentOrder.setVisibility(View.GONE);
                }
            } else if (mListProducts.get(position).getOrderState() == 40) {
                // State 40 (待评价). The first button reads 评价晒单 and opens EvaluateActivity with the
                // order id and the ids of every product in the order.
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                WaitPayViewHolder evaluateViewHolder = (WaitPayViewHolder) holder;
                evaluateViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                evaluateViewHolder.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });

                evaluateViewHolder.orderListAloneImage.setVisibility(View.VISIBLE);
                evaluateViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                evaluateViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                evaluateViewHolder.pensionOrderState.setText("待评价");
                String imgUrl10 = mListProducts.get(position).getProductList().get(0).getProductImg();
                evaluateViewHolder.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl10) + "_400x400" + StringIntercept.imgUrlExt(imgUrl10)));
                evaluateViewHolder.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                evaluateViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                evaluateViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                evaluateViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                evaluateViewHolder.pensionBottom.setVisibility(View.VISIBLE);
                evaluateViewHolder.pensionTextOne.setText("评价晒单");
                // pidList is built at bind time in product-list order, and duplicates are kept:
                // products A, B, A give [A, B, A]. The listener captures this list, so the
                // evaluation screen gets the ids as they stood when the row was last bound.
                final List<String> pidList = new ArrayList<>();
                for (Product ppid : mListProducts.get(position).getProductList()) {
                    pidList.add(ppid.getProductId());
                }
                evaluateViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goOrderDetails(oid);
                    }
                });
                evaluateViewHolder.pensionGoPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        evaluateOrder(oid, pidList);
                        Log.e(TAG, "fenqi" + String.valueOf(pidList));
                    }
                });
                // Only the evaluation button stays visible in the bar.
                evaluateViewHolder.pensionCancleOrder.setVisibility(View.GONE);
                evaluateViewHolder.pensionInstalmentOrder.setVisibility(View.GONE);
            } else if (mListProducts.get(position).getOrderState() == 41) {
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                FinishViewHolder eveViewHolder = (FinishViewHolder) holder;
                eveViewHolder.orderListFinishShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                eveViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                // finishTwo is the single-product block in the finish layout. Period orders always
                // show it and hide the strip.
                eveViewHolder.finishTwo.setVisibility(View.VISIBLE);
                eveViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                eveViewHolder.finishMerchantName.setText(mListProducts.get(position).getShopName());
                // mList is the same list object as getProductList(), so mList.get(0) is the same
                // first product read elsewhere in this row.
                String productImg = mList.get(0).getProductImg();
                eveViewHolder.finishProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(productImg) + "_400x400" + StringIntercept.imgUrlExt(productImg)));
                eveViewHolder.finishProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                eveViewHolder.finishProductCount.setText("共" + pCount + "件商品 ");
                eveViewHolder.finishProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                eveViewHolder.finishProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                eveViewHolder.finishTextOne.setText("再次购买");
                eveViewHolder.finishTextTwo.setText("查看评价");
                eveViewHolder.orderListItemFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goOrderDetails(oid);
                    }
                });

                eveViewHolder.finishGoBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProductActivity.class);
                        // The SimpleProduct for buy again carries only the first product's id. For
                        // an order with several products, only the first one is offered again.
                        SimpleProduct productBean = new SimpleProduct();
                        productBean.setId(mListProducts.get(position).getProductList().get(0).getProductId());
                        intent.putExtra("flag", 101);
                        intent.putExtra("simpleproduct", productBean);
                        mContext.startActivity(intent);
                    }
                });


                eveViewHolder.finishInstance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goEvaluate(mListProducts.get(position).getProductList().get(0).getProductId());
                    }
                });
                eveViewHolder.finishEvaluate.setVisibility(View.GONE);
                eveViewHolder.finishDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete asks for confirmation first; the row disappears only after the
                        // server replies with Code 0.
                        oderListDelete(oid, position);
                    }
                });
            } else if (mListProducts.get(position).getOrderState() == 42) {
                // State 42 repeats the state-41 layout and actions exactly; only the log message
                // differs.
                Log.e(TAG, "-----------已完成"+mListProducts.get(position).getOrderState()+mListProducts.get(position).toString());
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                FinishViewHolder finishViewHolder = (FinishViewHolder) holder;
                finishViewHolder.orderListFinishShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                finishViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                finishViewHolder.finishTwo.setVisibility(View.VISIBLE);
                finishViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                finishViewHolder.finishMerchantName.setText(mListProducts.get(position).getShopName());
                String productImg1 = mList.get(0).getProductImg();
                finishViewHolder.finishProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(productImg1) + "_400x400" + StringIntercept.imgUrlExt(productImg1)));
                finishViewHolder.finishProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                finishViewHolder.finishProductCount.setText("共" + pCount + "件商品 ");
                finishViewHolder.finishProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                finishViewHolder.finishProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                finishViewHolder.finishTextOne.setText("再次购买");
                finishViewHolder.finishTextTwo.setText("查看评价");
                finishViewHolder.orderListItemFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goOrderDetails(oid);
                    }
                });

                finishViewHolder.finishGoBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProductActivity.class);
                        SimpleProduct productBean = new SimpleProduct();
                        productBean.setId(mListProducts.get(position).getProductList().get(0).getProductId());
                        intent.putExtra("flag", 101);
                        intent.putExtra("simpleproduct", productBean);
                        mContext.startActivity(intent);
                    }
                });
                finishViewHolder.finishInstance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goEvaluate(mListProducts.get(position).getProductList().get(0).getProductId());
                    }
                });
                finishViewHolder.finishEvaluate.setVisibility(View.GONE);
                finishViewHolder.finishDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        oderListDelete(oid, position);
                    }
                });
            } else if (mListProducts.get(position).getOrderState() == 50) {
                // State 50, cancelled. The shop header, delete, buy again and the item body are
                // wired. Orders that cancelOrder moves here locally also land in this branch after
                // the full rebind.
                Log.e(TAG, "-----------已取消"+mListProducts.get(position).getOrderState()+mListProducts.get(position).toString());
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                CancelViewHolder cancelViewHolder = (CancelViewHolder) holder;
                cancelViewHolder.orderListCancelShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                // Refunded orders set cancelText to 退款; otherwise it gets back the layout's own text.
                if (mListProducts.get(position).isHasRefund()) {
                    cancelViewHolder.cancelText.setText("退款");
                } else {
                    // The cast to CharSequence works because the CancelViewHolder constructor
                    // stored getText(), a CharSequence, as the tag.
                    cancelViewHolder.cancelText.setText((CharSequence) cancelViewHolder.cancelText.getTag());
                }

                cancelViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                cancelViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                // finishTwo is shown and the strip hidden, since a reused cancel holder may come
                // from a non-period multi-product order.
                cancelViewHolder.finishTwo.setVisibility(View.VISIBLE);
                cancelViewHolder.finishMerchantName.setText(mListProducts.get(position).getShopName());
                String productImg2 = mList.get(0).getProductImg();
                cancelViewHolder.finishProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(productImg2) + "_400x400" + StringIntercept.imgUrlExt(productImg2)));
                cancelViewHolder.finishProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                cancelViewHolder.finishProductCount.setText("共" + pCount + "件商品 ");
                cancelViewHolder.finishProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount())) + "");//取钱
                cancelViewHolder.finishProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getRealAmount() + mListProducts.get(position).getCheckAmount()));//取钱
                cancelViewHolder.finishDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        oderListDelete(oid, position);
                    }
                });
                cancelViewHolder.orderListItemCanceled.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goOrderDetails(oid);
                    }
                });
                cancelViewHolder.finishGoBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProductActivity.class);
                        SimpleProduct productBean = new SimpleProduct();
                        productBean.setId(mListProducts.get(position).getProductList().get(0).getProductId());
                        intent.putExtra("flag", 101);
                        intent.putExtra("simpleproduct", productBean);
                        mContext.startActivity(intent);
                    }
                });
            }

        }else{

            //全款
            if (mListProducts.get(position).getOrderState() == 10) {
                // Non-period orders are handled only in states 10, 20, 30, 40, 41, 42 and 50.
                // Their rows show getOrderAmount as the price. Each state then splits on
                // product-line count: more than one line gives a horizontal strip with one
                // thumbnail per product, and exactly one gives the single image with its title.
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                WaitPayViewHolder payViewHolder = (WaitPayViewHolder) holder;
                payViewHolder.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                payViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                // With more than one product line, the single-image block is hidden and the strip
                // is cleared with removeAllViews before one item_order_list_image is inflated per
                // product. Without the clear, a reused holder would keep the previous order's
                // thumbnails and add the new ones after them.
                if (mListProducts.get(position).getProductList().size() > 1) {
                    payViewHolder.orderListAloneImage.setVisibility(View.GONE);
                    payViewHolder.orderListMoreProduct.setVisibility(View.VISIBLE);
                    payViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                    payViewHolder.pensionOrderState.setText("待付款");
                    payViewHolder.orderListMoreImageContainer.removeAllViews();
                    for (Product mGoodsBean : mList) {
                        // Inflating with the container as parent but attachToRoot false gives the
                        // item LayoutParams suited to the container; addView attaches it
                        // afterwards.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list_image, payViewHolder.orderListMoreImageContainer, false);
                        SimpleDraweeView mProductImage = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String imgUrl11 = mGoodsBean.getProductImg();
                        mProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl11) + "_400x400" + StringIntercept.imgUrlExt(imgUrl11)));
                        payViewHolder.orderListMoreImageContainer.addView(view);
                    }
                    payViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                    // Non-period rows pass getOrderAmount alone to the price helpers, unlike the
                    // period rows' realAmount + checkAmount.
                    payViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                    payViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                    payViewHolder.pensionBottom.setVisibility(View.VISIBLE);
                    payViewHolder.pensionTextOne.setText("去支付");
                    payViewHolder.pensionTextTwo.setText("取消订单");
                    payViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });
                    // The thumbnail strip gets its own order-details listener, in addition to the
                    // item body.
                    payViewHolder.orderListMoreImageContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });
                    payViewHolder.pensionGoPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            double money = mListProducts.get(position).getOrderAmount();
                            // Non-period payment passes false, so PayActivity receives
                            // peroid=false.
                            goPay(v, oid, money, false);
                        }
                    });

                    payViewHolder.pensionCancleOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelOrder(v, oid, position);
                        }
                    });
                    payViewHolder.pensionInstalmentOrder.setVisibility(View.GONE);


                } else {
                    // With exactly one product the strip is hidden. Thumbnails left in its
                    // container from a reused multi-product row stay there, out of sight, until
                    // the strip path clears them on a later bind.
                    payViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                    payViewHolder.orderListAloneImage.setVisibility(View.VISIBLE);
                    payViewHolder.pensionOrderState.setText("待付款");
                    String imgUrl12 = mListProducts.get(position).getProductList().get(0).getProductImg();
                    payViewHolder.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl12) + "_400x400" + StringIntercept.imgUrlExt(imgUrl12)));
                    payViewHolder.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                    payViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                    payViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                    payViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                    payViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                    payViewHolder.pensionBottom.setVisibility(View.VISIBLE);

                    payViewHolder.pensionTextOne.setText("去支付");
                    payViewHolder.pensionTextTwo.setText("取消订单");
                    payViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });
                    payViewHolder.pensionGoPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            double money = mListProducts.get(position).getOrderAmount();
                            goPay(v, oid, money, false);
                        }
                    });
                    payViewHolder.pensionCancleOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelOrder(v, oid, position);
                        }
                    });
                    payViewHolder.pensionInstalmentOrder.setVisibility(View.GONE);
                }
            } else if (mListProducts.get(position).getOrderState() == 20) {
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                WaitPayViewHolder sendViewHolder = (WaitPayViewHolder) holder;
                sendViewHolder.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                sendViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                if (mListProducts.get(position).getProductList().size() > 1) {
                    sendViewHolder.orderListAloneImage.setVisibility(View.GONE);
                    sendViewHolder.orderListMoreProduct.setVisibility(View.VISIBLE);
                    sendViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                    sendViewHolder.pensionOrderState.setText("待发货");
                    // The strip is cleared and refilled on every bind, so its thumbnail count
                    // always equals the current product-line count.
                    sendViewHolder.orderListMoreImageContainer.removeAllViews();
                    for (Product mGoodsBean : mList) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list_image, sendViewHolder.orderListMoreImageContainer, false);
                        SimpleDraweeView mProductImage = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String imgUrl13 = mGoodsBean.getProductImg();
                        mProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl13) + "_400x400" + StringIntercept.imgUrlExt(imgUrl13)));
                        sendViewHolder.orderListMoreImageContainer.addView(view);
                    }
                    sendViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                    sendViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                    sendViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                    sendViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });
                    sendViewHolder.pensionBottom.setVisibility(View.GONE);


                } else {
                    sendViewHolder.orderListAloneImage.setVisibility(View.VISIBLE);
                    sendViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                    sendViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                    sendViewHolder.pensionOrderState.setText("待发货");
                    String imgUrl14 = mListProducts.get(position).getProductList().get(0).getProductImg();
                    sendViewHolder.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl14) + "_400x400" + StringIntercept.imgUrlExt(imgUrl14)));
                    sendViewHolder.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                    sendViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                    sendViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                    sendViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                    sendViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });
                    sendViewHolder.pensionBottom.setVisibility(View.GONE);
                }
            } else if (mListProducts.get(position).getOrderState() == 30) {
                if(mListProducts.get(position).isPick()){
                    Log.e(TAG, "待收货"+mListProducts.get(position).toString());
                    List<Product> mList = new ArrayList<>();
                    mList = mListProducts.get(position).getProductList();
                    int pCount = 0;
                    for (Product mGoodsBean : mList) {
                        pCount = pCount + mGoodsBean.getProductNum();
                    }
                    WaitPayViewHolder takeViewHolder = (WaitPayViewHolder) holder;
                    takeViewHolder.orderListSelfAddress.setVisibility(View.VISIBLE);
                    takeViewHolder.selfGetAddress.setText(mListProducts.get(position).getPickAddress());
                    takeViewHolder.orderListSelfTime.setVisibility(View.GONE);
                    if (mListProducts.get(position).getProductList().size() > 1) {
                        // takeViewHolder1 is the same object as takeViewHolder. The strip is
                        // cleared through one and filled through the other, but it is a single
                        // container.
                        WaitPayViewHolder takeViewHolder1 = (WaitPayViewHolder) holder;
                        takeViewHolder1.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goShop(mListProducts.get(position).getShopId());
                            }
                        });
                        takeViewHolder1.orderListAloneImage.setVisibility(View.GONE);
                        takeViewHolder1.orderListMoreProduct.setVisibility(View.VISIBLE);
                        takeViewHolder1.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                        takeViewHolder1.pensionOrderState.setText("待收货");
                        takeViewHolder1.orderListMoreImageContainer.removeAllViews();
                        for (Product mGoodsBean : mList) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list_image, takeViewHolder1.orderListMoreImageContainer, false);
                            SimpleDraweeView mProductImage = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                            String imgUrl15 = mGoodsBean.getProductImg();
                            mProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl15) + "_400x400" + StringIntercept.imgUrlExt(imgUrl15)));
                            takeViewHolder.orderListMoreImageContainer.addView(view);
                        }
                        takeViewHolder1.pensionProductCount.setText("共" + pCount + "件商品 ");
                        takeViewHolder1.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                        takeViewHolder1.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                        // The bar stays visible with only the pickup-code button; the other two
                        // buttons are hidden below.
                        takeViewHolder1.pensionBottom.setVisibility(View.VISIBLE);
                        takeViewHolder1.pensionTextOne.setText("发送提货码");
                        takeViewHolder1.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goOrderDetails(oid);
                            }
                        });
                        takeViewHolder1.pensionGoPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendPickCode(oid);
                            }
                        });
                        takeViewHolder1.pensionCancleOrder.setVisibility(View.GONE);
                        takeViewHolder1.pensionInstalmentOrder.setVisibility(View.GONE);
                    } else {
                        WaitPayViewHolder takeViewHolder2 = (WaitPayViewHolder) holder;
                        takeViewHolder2.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goShop(mListProducts.get(position).getShopId());
                            }
                        });
                        takeViewHolder2.orderListAloneImage.setVisibility(View.VISIBLE);
                        takeViewHolder2.orderListMoreProduct.setVisibility(View.GONE);
                        takeViewHolder2.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                        takeViewHolder2.pensionOrderState.setText("待收货");
                        String imgUrl16 = mListProducts.get(position).getProductList().get(0).getProductImg();
                        takeViewHolder2.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl16) + "_400x400" + StringIntercept.imgUrlExt(imgUrl16)));
                        takeViewHolder2.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                        takeViewHolder2.pensionProductCount.setText("共" + pCount + "件商品 ");
                        takeViewHolder2.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                        takeViewHolder2.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                        // The single-product pickup form wires the same pickup-code action as the
                        // multi-product form.
                        takeViewHolder2.pensionBottom.setVisibility(View.VISIBLE);
                        takeViewHolder2.pensionTextOne.setText("发送提货码");

                        takeViewHolder2.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goOrderDetails(oid);
                            }
                        });
                        takeViewHolder2.pensionGoPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendPickCode(oid);
                            }
                        });
                        takeViewHolder2.pensionCancleOrder.setVisibility(View.GONE);
                        takeViewHolder2.pensionInstalmentOrder.setVisibility(View.GONE);
                    }
                }else{
                    List<Product> mList = new ArrayList<>();
                    mList = mListProducts.get(position).getProductList();
                    int pCount = 0;
                    for (Product mGoodsBean : mList) {
                        pCount = pCount + mGoodsBean.getProductNum();
                    }
                    // Delivery orders hide the address row, which a reused holder of state 30 may
                    // have shown for a pickup order.
                    WaitPayViewHolder takeViewHolder = (WaitPayViewHolder) holder;
                    takeViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                    if (mListProducts.get(position).getProductList().size() > 1) {
                        WaitPayViewHolder takeViewHolder1 = (WaitPayViewHolder) holder;
                        takeViewHolder1.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goShop(mListProducts.get(position).getShopId());
                            }
                        });
                        takeViewHolder1.orderListAloneImage.setVisibility(View.GONE);
                        takeViewHolder1.orderListMoreProduct.setVisibility(View.VISIBLE);
                        takeViewHolder1.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                        takeViewHolder1.pensionOrderState.setText("待收货");
                        takeViewHolder1.orderListMoreImageContainer.removeAllViews();
                        for (Product mGoodsBean : mList) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list_image, takeViewHolder1.orderListMoreImageContainer, false);
                            SimpleDraweeView mProductImage = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                            String imgUrl17 = mGoodsBean.getProductImg();
                            mProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl17) + "_400x400" + StringIntercept.imgUrlExt(imgUrl17)));
                            takeViewHolder.orderListMoreImageContainer.addView(view);
                        }
                        takeViewHolder1.pensionProductCount.setText("共" + pCount + "件商品 ");
                        takeViewHolder1.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                        takeViewHolder1.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                        takeViewHolder1.pensionBottom.setVisibility(View.VISIBLE);
                        // In the multi-product delivery form the first button confirms receipt and
                        // the second is hidden.
                        takeViewHolder1.pensionTextOne.setText("确认收货");
                        takeViewHolder1.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goOrderDetails(oid);
                            }
                        });
                        takeViewHolder1.pensionGoPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // confirmReiver only toasts on success. The order stays in state
                                // 30 in this list, so the row is unchanged until the list is
                                // reloaded by other code.
                                confirmReiver(oid);
                            }
                        });
                        takeViewHolder1.pensionCancleOrder.setVisibility(View.GONE);
                        takeViewHolder1.pensionInstalmentOrder.setVisibility(View.GONE);
                    } else {
                        WaitPayViewHolder takeViewHolder2 = (WaitPayViewHolder) holder;
                        takeViewHolder2.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goShop(mListProducts.get(position).getShopId());
                            }
                        });
                        takeViewHolder2.orderListAloneImage.setVisibility(View.VISIBLE);
                        takeViewHolder2.orderListMoreProduct.setVisibility(View.GONE);
                        takeViewHolder2.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                        takeViewHolder2.pensionOrderState.setText("待收货");
                        String imgUrl16 = mListProducts.get(position).getProductList().get(0).getProductImg();
                        takeViewHolder2.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl16) + "_400x400" + StringIntercept.imgUrlExt(imgUrl16)));
                        takeViewHolder2.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                        takeViewHolder2.pensionProductCount.setText("共" + pCount + "件商品 ");
                        takeViewHolder2.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                        takeViewHolder2.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                        takeViewHolder2.pensionBottom.setVisibility(View.VISIBLE);
                        takeViewHolder2.pensionTextOne.setText("确认收货");
                        // Only this single-product delivery form labels the second button 查看物流 and
                        // makes it visible.
                        takeViewHolder2.pensionTextTwo.setText("查看物流");
                        takeViewHolder2.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goOrderDetails(oid);
                            }
                        });
                        takeViewHolder2.pensionGoPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmReiver(oid);
                            }
                        });
                        takeViewHolder2.pensionCancleOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // LogisticsActivity is started with no extras, so no order id is
                                // passed to it.
                                mContext.startActivity(new Intent(mContext, LogisticsActivity.class));
                            }
                        });
                        takeViewHolder2.pensionCancleOrder.setVisibility(View.VISIBLE);
                        takeViewHolder2.pensionInstalmentOrder.setVisibility(View.GONE);
                    }
                }
            } else if (mListProducts.get(position).getOrderState() == 40) {
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                WaitPayViewHolder evaluateViewHolder = (WaitPayViewHolder) holder;
                evaluateViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                evaluateViewHolder.orderListPayShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                //大于1
                if (mListProducts.get(position).getProductList().size() > 1) {
                    evaluateViewHolder.orderListAloneImage.setVisibility(View.GONE);
                    evaluateViewHolder.orderListMoreProduct.setVisibility(View.VISIBLE);
                    evaluateViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                    evaluateViewHolder.pensionOrderState.setText("待评价");
                    evaluateViewHolder.orderListMoreImageContainer.removeAllViews();
                    for (Product mGoodsBean : mList) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list_image, evaluateViewHolder.orderListMoreImageContainer, false);
                        SimpleDraweeView mProductImage = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String imgUrl18 = mGoodsBean.getProductImg();
                        mProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl18) + "_400x400" + StringIntercept.imgUrlExt(imgUrl18)));
                        evaluateViewHolder.orderListMoreImageContainer.addView(view);
                    }
                    evaluateViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                    evaluateViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                    evaluateViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                    evaluateViewHolder.pensionBottom.setVisibility(View.VISIBLE);
                    evaluateViewHolder.pensionTextOne.setText("评价晒单");
                    // Built the same way as in the period branch: one id per product line, in list
                    // order.
                    final List<String> pidList = new ArrayList<>();
                    for (Product ppid : mListProducts.get(position).getProductList()) {
                        pidList.add(ppid.getProductId());
                    }
                    evaluateViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });

                    evaluateViewHolder.pensionGoPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            evaluateOrder(oid, pidList);
                        }
                    });
                    evaluateViewHolder.pensionCancleOrder.setVisibility(View.GONE);
                    evaluateViewHolder.pensionInstalmentOrder.setVisibility(View.GONE);
                } else {
                    evaluateViewHolder.orderListAloneImage.setVisibility(View.VISIBLE);
                    evaluateViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                    evaluateViewHolder.pensionMerchantName.setText(mListProducts.get(position).getShopName());
                    evaluateViewHolder.pensionOrderState.setText("待评价");
                    String imgUrl19 = mListProducts.get(position).getProductList().get(0).getProductImg();
                    evaluateViewHolder.pensionProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl19) + "_400x400" + StringIntercept.imgUrlExt(imgUrl19)));
                    evaluateViewHolder.pensionProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                    evaluateViewHolder.pensionProductCount.setText("共" + pCount + "件商品 ");
                    evaluateViewHolder.pensionProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                    evaluateViewHolder.pensionProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                    evaluateViewHolder.pensionBottom.setVisibility(View.VISIBLE);
                    evaluateViewHolder.pensionTextOne.setText("评价晒单");
                    final List<String> pidList = new ArrayList<>();
                    for (Product ppid : mListProducts.get(position).getProductList()) {
                        pidList.add(ppid.getProductId());
                    }
                    evaluateViewHolder.orderListItemPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });
                    evaluateViewHolder.pensionGoPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            evaluateOrder(oid, pidList);
                        }
                    });
                    evaluateViewHolder.pensionCancleOrder.setVisibility(View.GONE);
                    evaluateViewHolder.pensionInstalmentOrder.setVisibility(View.GONE);
                }
            }else if(mListProducts.get(position).getOrderState() == 41){
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                FinishViewHolder eveViewHolder = (FinishViewHolder) holder;
                eveViewHolder.orderListFinishShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                eveViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                if (mListProducts.get(position).getProductList().size() > 1) {
                    // The multi-product path hides finishTwo and does not set finishProductDesc,
                    // so the title text of a reused holder stays in the hidden block.
                    eveViewHolder.finishTwo.setVisibility(View.GONE);
                    eveViewHolder.orderListMoreProduct.setVisibility(View.VISIBLE);
                    eveViewHolder.finishMerchantName.setText(mListProducts.get(position).getShopName());
                    eveViewHolder.orderListMoreImageContainer.removeAllViews();
                    for (Product mGoodsBean : mList) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list_image, eveViewHolder.orderListMoreImageContainer, false);
                        SimpleDraweeView mProductImage = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String imgUrl20 = mGoodsBean.getProductImg();
                        mProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl20) + "_400x400" + StringIntercept.imgUrlExt(imgUrl20)));
                        eveViewHolder.orderListMoreImageContainer.addView(view);
                    }

                    eveViewHolder.finishProductCount.setText("共" + pCount + "件商品 ");
                    eveViewHolder.finishProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                    eveViewHolder.finishProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                    eveViewHolder.finishTextOne.setText("再次购买");
                    eveViewHolder.finishTextTwo.setText("查看评价");
                    eveViewHolder.orderListItemFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });

                    eveViewHolder.finishGoBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ProductActivity.class);
                            SimpleProduct productBean = new SimpleProduct();
                            // Even when the strip shows several products, buy again uses only the
                            // first product's id.
                            productBean.setId(mListProducts.get(position).getProductList().get(0).getProductId());
                            intent.putExtra("flag", 101);
                            intent.putExtra("simpleproduct", productBean);
                            mContext.startActivity(intent);
                        }
                    });
                    // View evaluation always targets the first product, through goEvaluate with
                    // flag 100.
                    eveViewHolder.finishInstance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goEvaluate(mListProducts.get(position).getProductList().get(0).getProductId());
                        }
                    });
                    eveViewHolder.finishEvaluate.setVisibility(View.GONE);
                    eveViewHolder.finishDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            oderListDelete(oid, position);
                        }
                    });
                } else {
                    eveViewHolder.finishTwo.setVisibility(View.VISIBLE);
                    eveViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                    eveViewHolder.finishMerchantName.setText(mListProducts.get(position).getShopName());
                    String imgUrl21 = mListProducts.get(position).getProductList().get(0).getProductImg();
                    eveViewHolder.finishProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl21) + "_400x400" + StringIntercept.imgUrlExt(imgUrl21)));
                    eveViewHolder.finishProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                    eveViewHolder.finishProductCount.setText("共" + pCount + "件商品 ");
                    eveViewHolder.finishProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                    eveViewHolder.finishProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                    eveViewHolder.finishTextOne.setText("再次购买");
                    eveViewHolder.finishTextTwo.setText("查看评价");
                    eveViewHolder.orderListItemFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });
                    eveViewHolder.finishGoBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ProductActivity.class);
                            SimpleProduct productBean = new SimpleProduct();
                            productBean.setId(mListProducts.get(position).getProductList().get(0).getProductId());
                            intent.putExtra("flag", 101);
                            intent.putExtra("simpleproduct", productBean);
                            mContext.startActivity(intent);
                        }
                    });
                    eveViewHolder.finishInstance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goEvaluate(mListProducts.get(position).getProductList().get(0).getProductId());
                        }
                    });
                    eveViewHolder.finishEvaluate.setVisibility(View.GONE);
                    eveViewHolder.finishDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            oderListDelete(oid, position);
                        }
                    });
                }
            }else if(mListProducts.get(position).getOrderState() == 42){
                // State 42 for non-period orders mirrors state 41 in both paths.
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                FinishViewHolder finishViewHolder = (FinishViewHolder) holder;
                finishViewHolder.orderListFinishShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                finishViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                if (mListProducts.get(position).getProductList().size() > 1) {
                    finishViewHolder.finishTwo.setVisibility(View.GONE);
                    finishViewHolder.orderListMoreProduct.setVisibility(View.VISIBLE);
                    finishViewHolder.finishMerchantName.setText(mListProducts.get(position).getShopName());
                    finishViewHolder.orderListMoreImageContainer.removeAllViews();
                    for (Product mGoodsBean : mList) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list_image, finishViewHolder.orderListMoreImageContainer, false);
                        SimpleDraweeView mProductImage = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String imgUrl22 = mGoodsBean.getProductImg();
                        mProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl22) + "_400x400" + StringIntercept.imgUrlExt(imgUrl22)));
                        finishViewHolder.orderListMoreImageContainer.addView(view);
                    }

                    finishViewHolder.finishProductCount.setText("共" + pCount + "件商品 ");
                    finishViewHolder.finishProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                    finishViewHolder.finishProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                    finishViewHolder.finishTextOne.setText("再次购买");
                    finishViewHolder.finishTextTwo.setText("查看评价");
                    finishViewHolder.orderListItemFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });

                    finishViewHolder.finishGoBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ProductActivity.class);
                            SimpleProduct productBean = new SimpleProduct();
                            productBean.setId(mListProducts.get(position).getProductList().get(0).getProductId());
                            intent.putExtra("flag", 101);
                            intent.putExtra("simpleproduct", productBean);
                            mContext.startActivity(intent);
                        }
                    });
                    finishViewHolder.finishInstance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goEvaluate(mListProducts.get(position).getProductList().get(0).getProductId());
                        }
                    });
                    finishViewHolder.finishEvaluate.setVisibility(View.GONE);
                    finishViewHolder.finishDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            oderListDelete(oid, position);
                        }
                    });
                } else {
                    finishViewHolder.finishTwo.setVisibility(View.VISIBLE);
                    finishViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                    finishViewHolder.finishMerchantName.setText(mListProducts.get(position).getShopName());
                    String imgUrl23 = mListProducts.get(position).getProductList().get(0).getProductImg();
                    finishViewHolder.finishProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl23) + "_400x400" + StringIntercept.imgUrlExt(imgUrl23)));
                    finishViewHolder.finishProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                    finishViewHolder.finishProductCount.setText("共" + pCount + "件商品 ");
                    finishViewHolder.finishProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                    finishViewHolder.finishProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                    finishViewHolder.finishTextOne.setText("再次购买");
                    finishViewHolder.finishTextTwo.setText("查看评价");
                    finishViewHolder.orderListItemFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });
                    finishViewHolder.finishGoBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ProductActivity.class);
                            SimpleProduct productBean = new SimpleProduct();
                            productBean.setId(mListProducts.get(position).getProductList().get(0).getProductId());
                            intent.putExtra("flag", 101);
                            intent.putExtra("simpleproduct", productBean);
                            mContext.startActivity(intent);
                        }
                    });
                    finishViewHolder.finishInstance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goEvaluate(mListProducts.get(position).getProductList().get(0).getProductId());
                        }
                    });
                    finishViewHolder.finishEvaluate.setVisibility(View.GONE);
                    finishViewHolder.finishDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            oderListDelete(oid, position);
                        }
                    });
                }
            } else if (mListProducts.get(position).getOrderState() == 50) {
                // State 50 for non-period orders. The cancel text and its tag restore work as in
                // the period branch, and the multi-product path clears and rebuilds the strip.
                List<Product> mList = new ArrayList<>();
                mList = mListProducts.get(position).getProductList();
                int pCount = 0;
                for (Product mGoodsBean : mList) {
                    pCount = pCount + mGoodsBean.getProductNum();
                }
                CancelViewHolder cancelViewHolder = (CancelViewHolder) holder;
                cancelViewHolder.orderListCancelShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goShop(mListProducts.get(position).getShopId());
                    }
                });
                if (mListProducts.get(position).isHasRefund()) {
                    cancelViewHolder.cancelText.setText("退款");
                } else {
                    cancelViewHolder.cancelText.setText((CharSequence) cancelViewHolder.cancelText.getTag());
                }
                cancelViewHolder.orderListSelfAddress.setVisibility(View.GONE);
                if (mListProducts.get(position).getProductList().size() > 1) {
                    cancelViewHolder.finishTwo.setVisibility(View.GONE);
                    cancelViewHolder.orderListMoreProduct.setVisibility(View.VISIBLE);
                    cancelViewHolder.finishMerchantName.setText(mListProducts.get(position).getShopName());
                    // The strip is cleared first, so a reused cancel holder never shows thumbnails
                    // from its previous order.
                    cancelViewHolder.orderListMoreImageContainer.removeAllViews();
                    for (Product mGoodsBean : mList) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list_image, cancelViewHolder.orderListMoreImageContainer, false);
                        String imgUrl24 = mGoodsBean.getProductImg();
                        SimpleDraweeView mProductImage = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        mProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl24) + "_400x400" + StringIntercept.imgUrlExt(imgUrl24)));
                        cancelViewHolder.orderListMoreImageContainer.addView(view);
                    }
                    cancelViewHolder.finishProductCount.setText("共" + pCount + "件商品 ");
                    cancelViewHolder.finishProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                    cancelViewHolder.finishProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                    cancelViewHolder.orderListItemCanceled.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });

                    cancelViewHolder.finishGoBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ProductActivity.class);
                            SimpleProduct productBean = new SimpleProduct();
                            productBean.setId(mListProducts.get(position).getProductList().get(0).getProductId());
                            intent.putExtra("flag", 101);
                            intent.putExtra("simpleproduct", productBean);
                            mContext.startActivity(intent);
                        }
                    });
                    cancelViewHolder.finishDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            oderListDelete(oid, position);
                        }
                    });
                } else {
                    // The single-product path hides the strip and shows finishTwo with the first
                    // product's image and title.
                    cancelViewHolder.orderListMoreProduct.setVisibility(View.GONE);
                    cancelViewHolder.finishTwo.setVisibility(View.VISIBLE);
                    cancelViewHolder.finishMerchantName.setText(mListProducts.get(position).getShopName());
                    String imgUrl25 = mListProducts.get(position).getProductList().get(0).getProductImg();
                    cancelViewHolder.finishProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl25) + "_400x400" + StringIntercept.imgUrlExt(imgUrl25)));
                    cancelViewHolder.finishProductDesc.setText(mListProducts.get(position).getProductList().get(0).getProductTitle());
                    cancelViewHolder.finishProductCount.setText("共" + pCount + "件商品 ");
                    cancelViewHolder.finishProductPrice.setText(StringIntercept.priceInteger((mListProducts.get(position).getOrderAmount())) + "");//取钱
                    cancelViewHolder.finishProductPriceLess.setText(StringIntercept.priceDecimal(mListProducts.get(position).getOrderAmount()));//取钱
                    cancelViewHolder.finishDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            oderListDelete(oid, position);
                        }
                    });
                    cancelViewHolder.orderListItemCanceled.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goOrderDetails(oid);
                        }
                    });
                    cancelViewHolder.finishGoBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ProductActivity.class);
                            SimpleProduct productBean = new SimpleProduct();
                            productBean.setId(mListProducts.get(position).getProductList().get(0).getProductId());
                            intent.putExtra("flag", 101);
                            intent.putExtra("simpleproduct", productBean);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens ProductActivity with flag 100 for the given product.
     */
    private void goEvaluate(String pid) {
        // Called from the finishInstance button in states 41 and 42. The SimpleProduct has only
        // its id set.
        SimpleProduct productBean = new SimpleProduct();
        productBean.setId(pid);
        Intent intent = new Intent(mContext, ProductActivity.class);
        intent.putExtra("flag", 100);
        intent.putExtra("simpleproduct", productBean);
        mContext.startActivity(intent);
    }

    /**
     * Opens HomeShopActivity with flag 11 and the shop id under ShopId. Every row's shop header
     * comes here.
     */
    private void goShop(String shopId) {
        Intent intent = new Intent(mContext, HomeShopActivity.class);
        intent.putExtra("flag", 11);
        intent.putExtra("ShopId", shopId);
        mContext.startActivity(intent);
    }

    /**
     * Every state, period or not, opens OrderDetailWaitPayActivity with only the order id; the
     * target activity is the same whatever the state.
     */
    private void goOrderDetails(String oid) {
        Intent intent = new Intent(mContext, OrderDetailWaitPayActivity.class);
        intent.putExtra("oid", oid);
        mContext.startActivity(intent);
    }

    /**
     * Opens ProductActivity with the given product but, unlike the inline buy-again listeners,
     * sets no flag extra.
     */
    private void buyProductAgain(SimpleProduct productBean) {
        Intent intent = new Intent(mContext, ProductActivity.class);
        intent.putExtra("simpleproduct", productBean);
        mContext.startActivity(intent);
    }

    /**
     * The raw ArrayList cast works only because both callers pass a pidList built with new
     * ArrayList; any other List type would throw ClassCastException here. The order id goes under
     * evaluate and the ids under pid.
     */
    private void evaluateOrder(String oid, List<String> pid) {
        Intent intent = new Intent(mContext, EvaluateActivity.class);
        intent.putExtra("evaluate", oid);
        intent.putStringArrayListExtra("pid", (ArrayList) pid);
        mContext.startActivity(intent);
    }

    /**
     * Sends a POST to confirm_receive with uid and oid in the query string. Only Code 0 gets
     * feedback, the toast 确认收货成功！. Other codes are ignored and network errors are only logged, and
     * mListProducts is not changed.
     */
    private void confirmReiver(String oid) {
        OkHttpUtils.post()
                .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.confirm_receive) + "?uid=" + SpUtil.getStringValue(mContext, "loginid") + "&oid=" + oid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "e:" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "response:" + response);
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        JsonPrimitive code = jsonObject.getAsJsonPrimitive("Code");
                        int codeValue = code.getAsInt();
                        if (codeValue == 0) {
                            Toast.makeText(mContext, "确认收货成功！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Uses the same request and reply pattern as confirmReiver, against the send_pick_code
     * endpoint. Code 0 toasts 提货码发送成功！, and nothing in the adapter changes in any case.
     */
    private void sendPickCode(String oid) {
        OkHttpUtils.post()
                .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.send_pick_code) + "?uid=" + SpUtil.getStringValue(mContext, "loginid") + "&oid=" + oid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "e:" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "response:" + response);
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        JsonPrimitive code = jsonObject.getAsJsonPrimitive("Code");
                        int codeValue = code.getAsInt();
                        if (codeValue == 0) {
                            Toast.makeText(mContext, "提货码发送成功！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Confirms cancellation in a dialog built from cart_delete_dialog, relabelled with a cancel
     * prompt and the button text 确定. Confirming sends a POST to cancel_order. On Code 0 the order
     * at position is set to state 50 and every row is rebound, so getItemViewType returns 50 and
     * the row is rebuilt with a CancelViewHolder.
     */
    private void cancelOrder(View v, final String oid, final int position) {
        final AlertDialog alert = new AlertDialog.Builder(mContext).create();
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is created during show(), which would replace a custom view set earlier.
        alert.show();
        alert.getWindow().setContentView(R.layout.cart_delete_dialog);
        ((TextView) alert.getWindow().findViewById(R.id.cart_delete_content)).setText("确定取消订单？");
        // The transparent window background removes the default dialog frame so only the custom
        // layout's own background shows.
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((Button) alert.getWindow().findViewById(R.id.cart_delete_confirm)).setText("确定");
        alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed as soon as the request is queued, not when it completes.
                // The list changes later, in onResponse, and only if Code is 0.
                OkHttpUtils.post()
                        .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.cancel_order) + "?uid=" + SpUtil.getStringValue(mContext, "loginid") + "&oid=" + oid)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "e:" + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                JsonObject jsonObject = NetWorkUtil.sObject(response);
                                JsonPrimitive code = jsonObject.getAsJsonPrimitive("Code");
                                int codeValue = code.getAsInt();
                                if (codeValue == 0) {
                                    // Setting the state in place moves the row to another view
                                    // type. notifyDataSetChanged rebinds every row, so every
                                    // listener captures a fresh position.
                                    mListProducts.get(position).setOrderState(50);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                alert.dismiss();
            }
        });

        alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    /**
     * Shows a progress prompt, then asks pay_order for a trade on this order, with uid and oid in
     * the query. On Code 0 it reads the top-level TradeId and opens PayActivity with flag
     * orderlist, the amount as paymoney, tid, oid and the period flag under the key peroid. Any
     * other code or a network error ends the prompt with a failure message.
     */
    private void goPay(View v, String oid, double price, boolean peroid) {

        PromptDialog.firstStep(v, mContext, "支付中...");

        OkHttpUtils.post()
                .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.pay_order) + "?uid=" + SpUtil.getStringValue(mContext, "loginid") + "&oid=" + oid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "e:" + e);
                        PromptDialog.failStep(mContext, "网络连接失败", "fail");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        JsonPrimitive code = jsonObject.getAsJsonPrimitive("Code");
                        int codeValue = code.getAsInt();

                        if (codeValue == 0) {
                            PromptDialog.minuteStep(mContext, "支付跳转", "success");
                            // TradeId is read as a top-level field here, unlike the state-16
                            // repayment, which reads Data.
                            String tradeId = jsonObject.getAsJsonPrimitive("TradeId").getAsString();
                            //支付发起
                            Intent intent = new Intent(mContext, PayActivity.class);
                            intent.putExtra("flag", "orderlist");
                            // price is the value chosen at tap time, getOrderAmount for both
                            // period and non-period rows. It is passed as a double extra.
                            intent.putExtra("paymoney", price);
                            intent.putExtra("tid", tradeId);
                            intent.putExtra("oid", oid);
                            intent.putExtra("peroid", peroid);
                            mContext.startActivity(intent);

                        } else {
                            PromptDialog.failStep(mContext, "支付失败", "fail");
                        }
                    }
                });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null shows no rows and never calls
        // onBindViewHolder.
        return mListProducts != null ? mListProducts.size() : 0;
    }

    /**
     * Public entry point for deleting a row. It shows the cart_delete_dialog relabelled with a
     * delete prompt and the button text 确认. Confirm calls deleteOrderItem and closes the dialog at
     * once; cancel only closes it. position is the bind-time index and is passed through
     * unchanged.
     */
    public void oderListDelete(final String oid, final int position) {
        final AlertDialog alert = new AlertDialog.Builder(mContext).create();
        alert.show();
        // As in cancelOrder, the custom content is set after show() so AlertDialog's own content
        // does not replace it.
        alert.getWindow().setContentView(R.layout.cart_delete_dialog);
        ((TextView) alert.getWindow().findViewById(R.id.cart_delete_content)).setText("确定删除订单记录吗？");
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((Button) alert.getWindow().findViewById(R.id.cart_delete_confirm)).setText("确认");
        alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrderItem(oid, position);
                alert.dismiss();
            }
        });

        alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    /**
     * Sends a POST to delete_order. On Code 0 it removes the entry at position and rebinds all
     * rows. The removal goes by index, not by oid, so position must still be that order's index
     * when the reply arrives.
     */
    private void deleteOrderItem(String oid, final int position) {
        OkHttpUtils.post()
                .url(mContext.getString(R.string.root_url) + mContext.getString(R.string.delete_order) + "?uid=" + SpUtil.getStringValue(mContext, "loginid") + "&oid=" + oid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "e:" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "response:" + response);
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        JsonPrimitive code = jsonObject.getAsJsonPrimitive("Code");
                        int codeValue = code.getAsInt();
                        if (codeValue == 0) {
                            // notifyDataSetChanged, rather than a single-item notify, rebinds
                            // every row, so listeners on rows after the removed one capture their
                            // new, lower positions.
                            mListProducts.remove(position);
                            notifyDataSetChanged();

                        }
                    }
                });
    }

    /**
     * Shows confirm_order_dialog with a text field and a clear icon. Confirm and cancel each
     * change their own button background, show a toast and close the dialog; nothing is sent to a
     * server. Confirm toasts the entered text prefixed with 密码：, and cancel toasts 取消.
     */
    public void orderListGet() {
        final AlertDialog alert = new AlertDialog.Builder(mContext).create();
        alert.show();
        alert.getWindow().setContentView(R.layout.confirm_order_dialog);
        final EditText confirmPass = (EditText) alert.getWindow().findViewById(R.id.confirm_order_dialog_edit);
        final ImageView view = (ImageView) alert.getWindow().findViewById(R.id.confirm_order_dialog_edit_delete);
        confirmPass.addTextChangedListener(new TextWatcher() {
            // Looked up when the watcher object is created, after setContentView has installed the
            // layout, so the id resolves inside the custom content.
            private ImageView confirmOrderDialogEditDelete = (ImageView) alert.getWindow().findViewById(R.id.confirm_order_dialog_edit_delete);

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the field holds text. Its visibility before the
                // first keystroke comes from the layout alone.
                if (confirmPass.getText().toString().isEmpty()) {
                    confirmOrderDialogEditDelete.setVisibility(View.GONE);
                } else {
                    confirmOrderDialogEditDelete.setVisibility(View.VISIBLE);
                }
                // The clear listener is set again on every text change, replacing the previous
                // one. Clearing the text fires onTextChanged once more, which hides the icon.
                confirmOrderDialogEditDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmPass.setText("");
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new background is applied just before dismiss, so it is visible only for
                // that moment.
                alert.getWindow().findViewById(R.id.cart_delete_confirm).setBackground(mContext.getResources().getDrawable(R.drawable.dialog_button_right));
                Toast.makeText(mContext, "密码：" + confirmPass.getText().toString(), Toast.LENGTH_SHORT).show();
                alert.dismiss();
            }
        });

        alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.getWindow().findViewById(R.id.cart_delete_cancle).setBackground(mContext.getResources().getDrawable(R.drawable.dialog_button_left));
                Toast.makeText(mContext, "取消", Toast.LENGTH_SHORT).show();
                alert.dismiss();
            }
        });
    }

    /**
     * Holder for order_list_pension_pay. Views are looked up once here and reused on every bind.
     * It holds both the single-product block (orderListAloneImage, with the image and title) and
     * the multi-product strip (orderListMoreProduct around orderListMoreImageContainer). It also
     * holds the bottom bar pensionBottom with three buttons labelled by pensionTextOne,
     * pensionTextTwo and pensionTextThree.
     */
    public class WaitPayViewHolder extends RecyclerView.ViewHolder {
        private TextView pensionMerchantName;
        private TextView pensionOrderState;
        private SimpleDraweeView pensionProductImage;
        private TextView pensionProductDesc;
        private TextView pensionProductPrice;
        private TextView pensionProductCount;
        private TextView pensionProductPriceLess;
        private RelativeLayout pensionGoPay;
        private TextView pensionTextOne;
        private RelativeLayout pensionCancleOrder;
        private TextView pensionTextTwo;
        private RelativeLayout pensionInstalmentOrder;
        private TextView pensionTextThree;
        private RelativeLayout pensionBottom;
        /**
         * The container that the multi-product branches clear and refill with one inflated
         * thumbnail per product.
         */
        private LinearLayout orderListMoreImageContainer;
        private LinearLayout orderListItemPay;
        private HorizontalScrollView orderListMoreProduct;
        private RelativeLayout orderListPayShop;
        /**
         * The pickup-address row. State 16 and pickup orders in state 30 show it, with
         * selfGetAddress filled and orderListSelfTime hidden; every other state hides it.
         */
        private LinearLayout orderListSelfAddress;
        private TextView selfGetAddress;
        private RelativeLayout orderListAloneImage;
        private TextView orderListSelfTime;

        /**
         * findViewById returns null for an id the layout lacks. Such a field stays null, and the
         * first bind that touches it throws NullPointerException.
         */
        public WaitPayViewHolder(View itemView) {
            super(itemView);
            orderListPayShop = (RelativeLayout) itemView.findViewById(R.id.order_list_pay_shop);
            orderListItemPay = (LinearLayout) itemView.findViewById(R.id.order_list_item_pay);
            pensionMerchantName = (TextView) itemView.findViewById(R.id.pension_merchant_name);
            pensionOrderState = (TextView) itemView.findViewById(R.id.pension_order_state);
            pensionProductImage = (SimpleDraweeView) itemView.findViewById(R.id.pension_product_image);
            pensionProductDesc = (TextView) itemView.findViewById(R.id.pension_product_desc);
            pensionProductPrice = (TextView) itemView.findViewById(R.id.pension_product_price);
            pensionProductPriceLess = (TextView) itemView.findViewById(R.id.pension_product_price_less);
            pensionProductCount = (TextView) itemView.findViewById(R.id.pension_product_count);
            pensionGoPay = (RelativeLayout) itemView.findViewById(R.id.pension_go_pay);
            pensionTextOne = (TextView) itemView.findViewById(R.id.pension_text_one);
            pensionCancleOrder = (RelativeLayout) itemView.findViewById(R.id.pension_cancle_order);
            pensionTextTwo = (TextView) itemView.findViewById(R.id.pension_text_two);
            pensionBottom = (RelativeLayout) itemView.findViewById(R.id.pension_bottom);
            pensionInstalmentOrder = (RelativeLayout) itemView.findViewById(R.id.pension_instalment_order);
            pensionTextThree = (TextView) itemView.findViewById(R.id.pension_text_three);
            orderListMoreProduct = (HorizontalScrollView) itemView.findViewById(R.id.order_list_more_product);
            orderListMoreImageContainer = (LinearLayout) itemView.findViewById(R.id.order_list_more_image_container);
            orderListAloneImage = (RelativeLayout) itemView.findViewById(R.id.order_list_alone_image);
            orderListSelfAddress = (LinearLayout) itemView.findViewById(R.id.order_list_self_address);
            selfGetAddress = (TextView) itemView.findViewById(R.id.self_get_address);
            orderListSelfTime = (TextView) itemView.findViewById(R.id.order_list_self_time);

        }
    }

    /**
     * Holder that reads finance_* ids (merchant name, state, image, description, price, count, two
     * buttons and their labels) and an order_list_item_financing body. onCreateViewHolder in this
     * adapter never constructs it.
     */
    public class FinancingViewHolder extends RecyclerView.ViewHolder {
        private TextView financeMerchantName;
        private TextView financeOrderState;
        private SimpleDraweeView financeProductImage;
        private TextView financeProductDesc;
        private TextView financeProductPrice;
        private TextView financeProductCount;
        private RelativeLayout financeGoPay;
        private TextView financeTextOne;
        private RelativeLayout financeCancleOrder;
        private TextView financeTextTwo;
        private LinearLayout orderListItemFinancing;

        public FinancingViewHolder(View itemView) {
            super(itemView);
            financeMerchantName = (TextView) itemView.findViewById(R.id.finance_merchant_name);
            financeOrderState = (TextView) itemView.findViewById(R.id.finance_order_state);
            financeProductImage = (SimpleDraweeView) itemView.findViewById(R.id.finance_product_image);
            financeProductDesc = (TextView) itemView.findViewById(R.id.finance_product_desc);
            financeProductPrice = (TextView) itemView.findViewById(R.id.finance_product_price);
            financeProductCount = (TextView) itemView.findViewById(R.id.finance_product_count);
            financeGoPay = (RelativeLayout) itemView.findViewById(R.id.finance_go_pay);
            financeTextOne = (TextView) itemView.findViewById(R.id.finance_text_one);
            financeCancleOrder = (RelativeLayout) itemView.findViewById(R.id.finance_cancle_order);
            financeTextTwo = (TextView) itemView.findViewById(R.id.finance_text_two);
            orderListItemFinancing = (LinearLayout) itemView.findViewById(R.id.order_list_item_financing);
        }
    }

    /**
     * Holder for order_list_finish, built for states 41 and 42. finishTwo is the single-product
     * block, toggled against the orderListMoreProduct strip. finishGoBuy, finishInstance,
     * finishEvaluate and finishDelete are the buy-again, view-evaluation, hidden third and delete
     * controls, as wired in onBindViewHolder.
     */
    public class FinishViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout orderListFinishShop;
        private TextView finishMerchantName;
        private RelativeLayout finishDelete;
        private SimpleDraweeView finishProductImage;
        private TextView finishProductDesc;
        private TextView finishProductPrice;
        private TextView finishProductCount;
        private RelativeLayout finishGoBuy;
        private TextView finishTextOne;
        private RelativeLayout finishInstance;
        private TextView finishTextTwo;
        private RelativeLayout finishEvaluate;
        private TextView finishTextThree;
        private TextView finishProductPriceLess;
        private RelativeLayout orderListItemFinish;
        private RelativeLayout finishTwo;
        private HorizontalScrollView orderListMoreProduct;
        private LinearLayout orderListMoreImageContainer;
        private LinearLayout orderListSelfAddress;
        private TextView selfGetAddress;
        private TextView orderListSelfTime;

        /**
         * Looks up the address row fields too; the bind code only hides the row and never fills
         * selfGetAddress or orderListSelfTime for this holder.
         */
        public FinishViewHolder(View itemView) {
            super(itemView);
            orderListFinishShop = (RelativeLayout) itemView.findViewById(R.id.order_list_finish_shop);
            finishMerchantName = (TextView) itemView.findViewById(R.id.finish_merchant_name);
            finishDelete = (RelativeLayout) itemView.findViewById(R.id.finish_delete);
            finishProductImage = (SimpleDraweeView) itemView.findViewById(R.id.finish_product_image);
            finishProductDesc = (TextView) itemView.findViewById(R.id.finish_product_desc);
            finishProductPrice = (TextView) itemView.findViewById(R.id.finish_product_price);
            finishProductPriceLess = (TextView) itemView.findViewById(R.id.finish_product_price_less);
            finishProductCount = (TextView) itemView.findViewById(R.id.finish_product_count);
            finishGoBuy = (RelativeLayout) itemView.findViewById(R.id.finish_go_buy);
            finishTextOne = (TextView) itemView.findViewById(R.id.finish_text_one);
            finishInstance = (RelativeLayout) itemView.findViewById(R.id.finish_instance);
            finishTextTwo = (TextView) itemView.findViewById(R.id.finish_text_two);
            finishEvaluate = (RelativeLayout) itemView.findViewById(R.id.finish_evaluate);
            finishTextThree = (TextView) itemView.findViewById(R.id.finish_text_three);
            orderListItemFinish = (RelativeLayout) itemView.findViewById(R.id.order_list_item_finish);
            finishTwo = (RelativeLayout) itemView.findViewById(R.id.finish_two);
            orderListMoreProduct = (HorizontalScrollView) itemView.findViewById(R.id.order_list_more_product);
            orderListMoreImageContainer = (LinearLayout) itemView.findViewById(R.id.order_list_more_image_container);
            orderListSelfAddress = (LinearLayout) itemView.findViewById(R.id.order_list_self_address);
            selfGetAddress = (TextView) itemView.findViewById(R.id.self_get_address);
            orderListSelfTime = (TextView) itemView.findViewById(R.id.order_list_self_time);
        }
    }

    /**
     * Holder for order_list_cancel, built for state 50 and for any unmapped state. Many of its
     * field names match FinishViewHolder, but it has no view-evaluation or third button. Its shop
     * header is orderListCancelShop and its body is orderListItemCanceled.
     */
    public class CancelViewHolder extends RecyclerView.ViewHolder {
        private TextView cancelText;
        private RelativeLayout orderListCancelShop;
        private TextView finishMerchantName;
        private RelativeLayout finishDelete;
        private SimpleDraweeView finishProductImage;
        private TextView finishProductDesc;
        private TextView finishProductPrice;
        private TextView finishProductPriceLess;
        private TextView finishProductCount;
        private RelativeLayout finishGoBuy;
        private LinearLayout orderListItemCanceled;
        private RelativeLayout finishTwo;
        private HorizontalScrollView orderListMoreProduct;
        private LinearLayout orderListMoreImageContainer;
        private LinearLayout orderListSelfAddress;
        private TextView selfGetAddress;
        private TextView orderListSelfTime;

        public CancelViewHolder(View itemView) {
            super(itemView);
            cancelText = (TextView) itemView.findViewById(R.id.cancel_text);
            // Saves the layout's initial cancelText as the tag before any bind changes it. A
            // reused holder that last showed 退款 for a refunded order can then be reset for one
            // without a refund. This has to run right after the lookup, before onBindViewHolder
            // ever calls setText.
            cancelText.setTag(cancelText.getText());
            orderListCancelShop = (RelativeLayout) itemView.findViewById(R.id.order_list_cancel_shop);
            finishMerchantName = (TextView) itemView.findViewById(R.id.finish_merchant_name);
            finishDelete = (RelativeLayout) itemView.findViewById(R.id.finish_delete);
            finishProductImage = (SimpleDraweeView) itemView.findViewById(R.id.finish_product_image);
            finishProductDesc = (TextView) itemView.findViewById(R.id.finish_product_desc);
            finishProductPrice = (TextView) itemView.findViewById(R.id.finish_product_price);
            finishProductPriceLess = (TextView) itemView.findViewById(R.id.finish_product_price_less);
            finishProductCount = (TextView) itemView.findViewById(R.id.finish_product_count);
            finishGoBuy = (RelativeLayout) itemView.findViewById(R.id.finish_go_buy);
            orderListItemCanceled = (LinearLayout) itemView.findViewById(R.id.order_list_item_canceled);
            finishTwo = (RelativeLayout) itemView.findViewById(R.id.finish_two);
            orderListMoreProduct = (HorizontalScrollView) itemView.findViewById(R.id.order_list_more_product);
            orderListMoreImageContainer = (LinearLayout) itemView.findViewById(R.id.order_list_more_image_container);
            orderListSelfAddress = (LinearLayout) itemView.findViewById(R.id.order_list_self_address);
            selfGetAddress = (TextView) itemView.findViewById(R.id.self_get_address);
            orderListSelfTime = (TextView) itemView.findViewById(R.id.order_list_self_time);

        }
    }

    /**
     * Holder that reads self_get_* ids (merchant name, pickup address, product image, description,
     * price, count and three button containers) plus order_list_self_time. onCreateViewHolder in
     * this adapter never constructs it.
     */
    public class SelfViewHolder extends RecyclerView.ViewHolder {
        private TextView selfGetMerchantName;
        private TextView selfGetAddress;
        private SimpleDraweeView selfGetProductImage;
        private TextView selfGetProductDesc;
        private TextView selfGetProductPrice;
        private TextView selfGetProductCount;
        private RelativeLayout selfGetTake;
        private RelativeLayout selfGetInstance;
        private RelativeLayout selfGetLast;
        private TextView orderListSelfTime;

        public SelfViewHolder(View itemView) {
            super(itemView);
            orderListSelfTime = (TextView) itemView.findViewById(R.id.order_list_self_time);
            selfGetMerchantName = (TextView) itemView.findViewById(R.id.self_get_merchant_name);
            selfGetAddress = (TextView) itemView.findViewById(R.id.self_get_address);
            selfGetProductImage = (SimpleDraweeView) itemView.findViewById(R.id.self_get_product_image);
            selfGetProductDesc = (TextView) itemView.findViewById(R.id.self_get_product_desc);
            selfGetProductPrice = (TextView) itemView.findViewById(R.id.self_get_product_price);
            selfGetProductCount = (TextView) itemView.findViewById(R.id.self_get_product_count);
            selfGetTake = (RelativeLayout) itemView.findViewById(R.id.self_get_take);
            selfGetInstance = (RelativeLayout) itemView.findViewById(R.id.self_get_instance);
            selfGetLast = (RelativeLayout) itemView.findViewById(R.id.self_get_last);
        }
    }
}
