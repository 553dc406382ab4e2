/*
 * Adapts a shopping cart to an ExpandableListView, with one group per shop in the groups list and,
 * as children, the items that the children map holds under that shop's id. getGroupView keeps
 * every group expanded and binds the shop name and its select box. getChildView binds an item row
 * with gray styling when the item has no stock, and wires its select box, plus and minus buttons
 * and swipe actions (collect, delete) to callbacks and HTTP PUT requests. A delete removes the
 * item from the shared map, sends the request, then runs delProduct, a redraw and scanGroup.
 * scanGroup drops shops left empty and calls changeFace once no shop remains, so
 * setCheckInterface, setModifyCountInterface and setIChangeFace must be called before the user
 * touches a row.
 */
package com.bravavex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.activity.HomeShopActivity;
import com.bravavex.activity.ProductActivity;
import com.bravavex.beans.CartInfo;
import com.bravavex.beans.CartShop;
import com.bravavex.beans.JsonCollect;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.SwipeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车page的适配器
 *
 * @packageName com.bravavex.adapter
 */
public class CartProductAdapter extends BaseExpandableListAdapter {
    /**
     * Tag used for Log output from the delete request.
     */
    public static final String TAG = "CartProductAdapter";
    /**
     * Receives select box changes for shops and items; the click listeners call it directly, so it
     * must be set before any box is clicked.
     */
    private CheckInterface checkInterface;
    /**
     * Receives plus, minus and delete notifications from item rows; it must be set before those
     * controls are used.
     */
    private ModifyCountInterface modifyCountInterface;
    private Context context;
    /**
     * Shop list held by reference; scanGroup removes entries from this same list object, so the
     * caller sees the shorter list too.
     */
    private List<CartShop> groups;
    /**
     * Item lists keyed by shop id; every shop in groups needs an entry here, otherwise
     * getChildrenCount, getChild and scanGroup throw a NullPointerException.
     */
    private Map<String, List<CartInfo>> children;
    /**
     * Called by scanGroup once the last shop has been removed.
     */
    private IChangeFace mIChangeFace;
    private IChangeBottom mIChangeBottom;

    /**
     * Used by getGroupView to expand each group as it is drawn.
     */
    private ExpandableListView mExpandableListView;

    public CartProductAdapter() {

    }

    /**
     * Keeps the lists and the map by reference rather than copying them, so changes made here and
     * by the caller are shared; after an outside change, call notifyDataSetChanged.
     */
    public CartProductAdapter(Activity activity, List<CartShop> groups, Map<String, List<CartInfo>> children, Context context, ExpandableListView expandableListView) {
        this.groups = groups;//shops
        this.children = children;//products
        this.context = context;
        this.mExpandableListView = expandableListView;// 列表展开
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public int getGroupCount() {
        // One group per shop entry.
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is found through the shop id; for example, a shop with id "s1" whose
        // list in children holds 3 items yields 3.
        String groupId = groups.get(groupPosition).getShopId();
        return children.get(groupId).size();
    }


    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Same lookup as getChildrenCount: group position to shop id to item list, then the item
        // at childPosition.
        List<CartInfo> childs = children.get(groups.get(groupPosition).getShopId());
        return childs.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids and hasStableIds is false, so ids are not expected to survive a
        // delete that shifts the positions.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Caches the header views in the view's tag so a recycled header skips findViewById.
     */
    private class GroupHolder {

        private RelativeLayout cartShop;
        private CheckBox cartMerchantChoose;
        private TextView cartMerchantName;
        private ImageView cartMerchantRight;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

        // Expanding on every bind keeps all shops open; a group the user collapses is expanded
        // again the next time it is drawn.
        mExpandableListView.expandGroup(groupPosition);

        GroupHolder gholder = null;
        //首次展示
        if (view == null) {
            gholder = new GroupHolder();
            view = View.inflate(context, R.layout.item_cart_group, null);
            gholder.cartShop = (RelativeLayout) view.findViewById(R.id.cart_shop);
            gholder.cartMerchantChoose = (CheckBox) view.findViewById(R.id.cart_merchant_choose);
            gholder.cartMerchantName = (TextView) view.findViewById(R.id.cart_merchant_name);
            gholder.cartMerchantRight = (ImageView) view.findViewById(R.id.cart_merchant_right);
            view.setTag(gholder);
        } else {
            gholder = (GroupHolder) view.getTag();
        }

        final CartShop group = (CartShop) getGroup(groupPosition); //获取数据
        // The listener is set on every bind so that it captures the shop shown now rather than the
        // one a recycled view showed before; it opens HomeShopActivity with flag 11 and the shop
        // id.
        gholder.cartShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeShopActivity.class);
                intent.putExtra("flag",11);
                intent.putExtra("ShopId",group.getShopId());
                context.startActivity(intent);
            }
        });


        if (group != null) {
            // A null name is shown as empty text so a recycled header does not keep the previous
            // shop's name.
            if (group.getName()!= null) {
                gholder.cartMerchantName.setText(group.getName());
            }else {
                gholder.cartMerchantName.setText("");
            }
            gholder.cartMerchantChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is updated before checkGroup runs, so the callback already sees
                    // the new selection on the shop.
                    group.setSelect(((CheckBox) v).isChecked());
                    //传入group.getSelected()到checkGroup
                    checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());// 暴露组选接口
                }
            });
            // Restores the box from the model, because a recycled view still carries the previous
            // shop's state; setChecked does not fire the OnClickListener, so this does not call
            // checkGroup.
            gholder.cartMerchantChoose.setChecked(group.isSelect());
        }

        return view;
    }

    /**
     * Caches the item row views, including the swipe container and its collect and delete actions.
     */
    private class ChildHolder {
        private RelativeLayout itemCartProduct;//整体部分点击进入商品详情
        private CheckBox cartProductChoose;
        private SimpleDraweeView cartProductImage;
        private TextView cartProductName;
        private TextView cartProductDesc1;
        private TextView cartProductDesc2;
        private TextView cartProductStandard;
        private TextView cartProductAmount;
        private TextView cartProductPrice;
        private TextView cartProductLessprice;
        private TextView cartProductPriceUnit;
        private TextView cartProductNumReduce;
        private TextView cartProductNum;
        private TextView cartProductNumAdd;
        private ImageView cartNotProductImage;
        private RelativeLayout cartProductNumImage;
        private SwipeLayout cartSwipelayout;//商品划出后：单个商品移除，单个商品收藏，单个商品查看功能
        private RelativeLayout itemCartCollect;//单个商品收藏
        private RelativeLayout itemCartDelete;//单个商品移除
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // Final so the click listeners created below can reach the same holder.
        final ChildHolder cholder;
        //展示
        if (view == null) {
            cholder = new ChildHolder();
            view = View.inflate(context, R.layout.item_cart_product, null);

            cholder.itemCartProduct = (RelativeLayout) view.findViewById(R.id.item_cart_product);
            cholder.cartProductChoose = (CheckBox) view.findViewById(R.id.cart_product_choose);
            cholder.cartProductImage = (SimpleDraweeView) view.findViewById(R.id.cart_product_image);
            cholder.cartProductName = (TextView) view.findViewById(R.id.cart_product_name);
            cholder.cartProductDesc1 = (TextView) view.findViewById(R.id.cart_product_desc1);
            cholder.cartProductDesc2 = (TextView) view.findViewById(R.id.cart_product_desc2);
            cholder.cartProductStandard = (TextView) view.findViewById(R.id.cart_product_standard);
            cholder.cartProductAmount = (TextView) view.findViewById(R.id.cart_product_amount);
            cholder.cartProductPrice = (TextView) view.findViewById(R.id.cart_product_price);
            cholder.cartProductLessprice = (TextView) view.findViewById(R.id.cart_product_lessprice);
            cholder.cartProductNumReduce = (TextView) view.findViewById(R.id.cart_product_num_reduce);
            cholder.cartProductNum = (TextView) view.findViewById(R.id.cart_product_num);
            cholder.cartProductNumAdd = (TextView) view.findViewById(R.id.cart_product_num_add);
            cholder.cartNotProductImage = (ImageView) view.findViewById(R.id.cart_not_product_image);
            cholder.cartProductNumImage = (RelativeLayout) view.findViewById(R.id.cart_product_num_image);
            cholder.cartProductPriceUnit = (TextView) view.findViewById(R.id.cart_product_price_unit);
            cholder.cartSwipelayout = (SwipeLayout) view.findViewById(R.id.cart_swipelayout);
            cholder.itemCartCollect = (RelativeLayout) view.findViewById(R.id.item_cart_collect);
            cholder.itemCartDelete = (RelativeLayout) view.findViewById(R.id.item_cart_delete);
            view.setTag(cholder);
            // Registered only when the row is inflated, so each SwipeLayout is added once; the
            // delete action removes it again.
            SwipeLayout.addSwipeView(cholder.cartSwipelayout);
        } else {
            cholder = (ChildHolder) view.getTag();
        }

        final CartInfo product = (CartInfo) getChild(groupPosition, childPosition);//总数据
        if (product != null){
            // Stock decides the styling: without stock the no-stock image shows and the text turns
            // gray, while with stock the image is hidden and the titletext and bottom colors are
            // used; both branches hide cartProductNumImage.
            boolean stock = product.isHasStock();
            if (!stock){
                cholder.cartNotProductImage.setVisibility(view.VISIBLE);
                cholder.cartProductNumImage.setVisibility(view.GONE);
                cholder.cartProductName.setTextColor(context.getResources().getColor(R.color.gray));
                cholder.cartProductDesc2.setTextColor(context.getResources().getColor(R.color.gray));
                // Null titles become empty text so a recycled row does not show the previous
                // product's title.
                if (product.getProductTitle()!= null) {
                    cholder.cartProductDesc1.setText(product.getProductTitle());
                }else {
                    cholder.cartProductDesc1.setText("");
                }
                cholder.cartProductDesc1.setTextColor(context.getResources().getColor(R.color.gray));
                // The URL is the image base URL, then imgUrlName of the path, then the literal
                // "_400x400", then imgUrlExt of the path. When the path is null the image is
                // cleared, so a recycled row does not show the previous product's picture.
                if (product.getProductImg() != null) {
                    cholder.cartProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl()+ StringIntercept.imgUrlName(product.getProductImg()) + "_400x400" +StringIntercept.imgUrlExt(product.getProductImg())));
                } else {
                    cholder.cartProductImage.setImageURI((Uri) null);
                }
                cholder.cartProductName.setText(product.getProductTitle());
                cholder.cartProductPriceUnit.setTextColor(context.getResources().getColor(R.color.gray));
                // priceInteger and priceDecimal split the price between two views, the whole part
                // in cartProductPrice and the fraction in cartProductLessprice.
                cholder.cartProductPrice.setText(StringIntercept.priceInteger(product.getProductPrice()));
                cholder.cartProductPrice.setTextColor(context.getResources().getColor(R.color.gray));
                cholder.cartProductLessprice.setText(StringIntercept.priceDecimal(product.getProductPrice()));
                cholder.cartProductLessprice.setTextColor(context.getResources().getColor(R.color.gray));
                // Concatenating with an empty string turns the quantity into text for setText.
                cholder.cartProductNum.setText("" + product.getProductNum());
                // Restores the item box from the model, since recycled rows keep the previous
                // product's state.
                cholder.cartProductChoose.setChecked(product.isSelect());

                // Tapping the row opens ProductActivity with flag 101 and a SimpleProduct that
                // carries only the product id.
                cholder.itemCartProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SimpleProduct simpleProduct = new SimpleProduct();
                        simpleProduct.setId(product.getProductId());
                        Intent intent = new Intent(context, ProductActivity.class);
                        intent.putExtra("flag", 101);
                        intent.putExtra("simpleproduct", simpleProduct);
                        context.startActivity(intent);
                    }
                });

                cholder.cartProductChoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model is updated first, then the box, then checkChild, so the
                        // callback sees the new selection on the item.
                        product.setSelect(((CheckBox) v).isChecked());
                        cholder.cartProductChoose.setChecked(((CheckBox) v).isChecked());
                        checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());// 暴露子项接口
                    }
                });

                cholder.cartProductNumAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the quantity TextView so the callback can write the new count
                        // into it directly, together with the box's current state.
                        modifyCountInterface.doIncrease(groupPosition, childPosition, cholder.cartProductNum, cholder.cartProductChoose.isChecked());// 暴露增加接口
                    }
                });
                cholder.cartProductNumReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modifyCountInterface.doDecrease(groupPosition, childPosition, cholder.cartProductNum, cholder.cartProductChoose.isChecked());// 暴露删减接口
                    }
                });
            } else {

                // In-stock branch: the same bindings as the out-of-stock branch, with normal
                // colors and the no-stock image hidden.
                cholder.cartNotProductImage.setVisibility(view.GONE);
                cholder.cartProductNumImage.setVisibility(view.GONE);
                if (product.getProductTitle()!= null) {
                    cholder.cartProductDesc1.setText(product.getProductTitle());
                }else {
                    cholder.cartProductDesc1.setText("");
                }
                cholder.cartProductDesc1.setTextColor(context.getResources().getColor(R.color.titletext));
                cholder.cartProductName.setTextColor(context.getResources().getColor(R.color.titletext));
                cholder.cartProductDesc2.setTextColor(context.getResources().getColor(R.color.titletext));
                if (product.getProductImg() != null) {
                    cholder.cartProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl()+ StringIntercept.imgUrlName(product.getProductImg()) + "_400x400" +StringIntercept.imgUrlExt(product.getProductImg())));
                } else {
                    cholder.cartProductImage.setImageURI((Uri) null);
                }
                String str = product.getProductPrice() + "";
                String integerPart = str.substring(0, str.lastIndexOf("."));
                String decimalPart = str.substring(str.indexOf("."));

                cholder.cartProductName.setText(product.getProductTitle());
                cholder.cartProductPriceUnit.setTextColor(context.getResources().getColor(R.color.bottom));
                cholder.cartProductPrice.setText(StringIntercept.priceInteger(product.getProductPrice()));
                cholder.cartProductPrice.setTextColor(context.getResources().getColor(R.color.bottom));
                cholder.cartProductLessprice.setText(StringIntercept.priceDecimal(product.getProductPrice()));
                cholder.cartProductLessprice.setTextColor(context.getResources().getColor(R.color.bottom));
                cholder.cartProductNum.setText("" + product.getProductNum());
                cholder.cartProductChoose.setChecked(product.isSelect());

                cholder.itemCartProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SimpleProduct simpleProduct = new SimpleProduct();
                        simpleProduct.setId(product.getProductId());
                        Intent intent = new Intent(context, ProductActivity.class);
                        intent.putExtra("flag", 101);
                        intent.putExtra("simpleproduct", simpleProduct);
                        context.startActivity(intent);
                    }
                });

                cholder.cartProductChoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        product.setSelect(((CheckBox) v).isChecked());
                        cholder.cartProductChoose.setChecked(((CheckBox) v).isChecked());
                        checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());// 暴露子项接口
                    }
                });

                cholder.cartProductNumAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modifyCountInterface.doIncrease(groupPosition, childPosition, cholder.cartProductNum, cholder.cartProductChoose.isChecked());// 暴露增加接口
                    }
                });
                cholder.cartProductNumReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modifyCountInterface.doDecrease(groupPosition, childPosition, cholder.cartProductNum, cholder.cartProductChoose.isChecked());// 暴露删减接口
                    }
                });
            }

            // Collect action in the swipe menu; it stores nothing locally and only reports the
            // server's result in a prompt.
            cholder.itemCartCollect.setOnClickListener(new View.OnClickListener() {//单个商品收藏
                @Override
                public void onClick(View v) {
                    // Shows a progress prompt that successStep or failStep in the callbacks below
                    // replace.
                    PromptDialog.firstStep(v, context, "收藏中...");//收藏中提示逻辑是，将数据上传到服务器请求后，由服务器制定返回数据结合以下代码

                    // The body is a JsonCollect with the product id and collect type 1, serialized
                    // by Gson into one form field next to userid; the user id also goes in the
                    // query string.
                    JsonCollect jsonCollect = new JsonCollect();
                    jsonCollect.setItemId(product.getProductId());
                    jsonCollect.setCollectType(1);
                    String request = new Gson().toJson(jsonCollect);
                    RequestBody requestBody = new FormBody.Builder()
                            .add("userid", SpUtil.getStringValue(context, "loginid"))
                            .add("", request)
                            .build();
                    // PUT to the root URL plus the AddCollect path.
                    OkHttpUtils
                            .put()
                            .url(context.getString(R.string.root_url)+ context.getString(R.string.AddCollect)+"?userid="+SpUtil.getStringValue(context, "loginid"))
                            .requestBody(requestBody)
                            .build()
                            .execute(new StringCallback() {

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    PromptDialog.failStep(context, "网络连接失败", "fail");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // The reply's Code field decides the prompt: 0 shows success
                                    // and any other value shows failure.
                                    JsonObject jsonObj = NetWorkUtil.sObject(response);
                                    JsonPrimitive j = jsonObj.getAsJsonPrimitive("Code");
                                    int jInt = j.getAsInt();
                                    if (jInt == 0) {
                                        PromptDialog.successStep(context, "收藏成功", "success");
                                    } else {
                                        PromptDialog.failStep(context, "收藏失败", "fail");
                                    }

                                }
                            });

                }
            });

            cholder.itemCartDelete.setOnClickListener(new View.OnClickListener() {//单个商品解除
                @Override
                public void onClick(View view) {

                    // show() comes before setContentView because an AlertDialog installs its own
                    // layout when shown; setting the content afterwards replaces it with the
                    // custom layout.
                    final AlertDialog alert = new AlertDialog.Builder(context).create();
                    alert.show();
                    alert.getWindow().setContentView(R.layout.cart_delete_dialog);
                    // A transparent window background lets the custom layout's own shape show
                    // through.
                    alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {//取消
                        @Override
                        public void onClick(View view) {
                            // Cancel only closes the dialog and leaves the cart unchanged.
                            alert.dismiss();
                        }
                    });
                    alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {//确定
                        @Override
                        public void onClick(View view) {

                            // Confirm closes the dialog first, then removes the item in place from
                            // the shared map list, using the child position captured when the row
                            // was bound.
                            alert.dismiss();
                            CartShop group = (CartShop) getGroup(groupPosition);
                            // The local removal happens before the server replies, and the reply
                            // does not undo it.
                            children.get(group.getShopId()).remove(childPosition);


                            // The form body is empty; the user id and product id travel as the uid
                            // and proid query parameters.
                            RequestBody requestBody = new FormBody.Builder().build();
                            OkHttpUtils
                                    .put()
                                    .url(context.getString(R.string.root_url)+ context.getString(R.string.delete_cart)+"?uid="+
                                            SpUtil.getStringValue(context, "loginid")+"&proid="+product.getProductId())
                                    .requestBody(requestBody)
                                    .build()
                                    .execute(new StringCallback() {

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            // A failed request is only logged; the item stays
                                            // removed from the list on screen.
                                            Log.e(TAG, "itemCartDelete:e:"+e);
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {

                                        }
                                    });


                            // The order matters: delProduct runs after the local removal so the
                            // listener sees the shortened list. The list is then redrawn, the
                            // swipe view is unregistered, scanGroup drops any shop left with no
                            // items, and the list is redrawn again.
                            modifyCountInterface.delProduct();

                            // The first redraw reflects the removed item; the swipe view is then
                            // unregistered because this row no longer holds it.
                            notifyDataSetChanged();//刷新效果
                            SwipeLayout.removeSwipeView(cholder.cartSwipelayout);

                            // Runs after the removal so a shop whose last item was deleted is
                            // dropped, and then the list is redrawn again.
                            scanGroup();
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }

        return view;
    }

    /**
     * 安全对组中child级别同级清除数据
     * 所有的数据被清空以后
     */
    public void scanGroup() {
        // Iterates from the end so that removing index i does not shift the indexes still to
        // visit. Example with three shops where shops 0 and 1 are empty: i=2 is kept, i=1 is
        // removed, then i=0 is removed; a forward loop would skip the shop that slid into index 0.
        for (int i=groups.size()-1;i>=0;i--){
            CartShop cartShop = (CartShop) getGroup(i);
            List<CartInfo> list = children.get(cartShop.getShopId());
            // Only the shop entry is removed; its empty list stays in the children map.
            if (list.isEmpty()){
                groups.remove(i);
            }
        }

        // Once no shop remains, posts a String event on the default EventBus and calls changeFace,
        // which needs setIChangeFace to have been called.
        if (groups.isEmpty()){

            EventBus.getDefault().post("hello");
            mIChangeFace.changeFace();

        }

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable through the list; taps are handled by the listeners set on
        // each row's own views.
        return false;
    }

    /**
     * 单选接口
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition
         * @param isChecked
         */
        public void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition
         * @param childPosition
         * @param isChecked
         */
        public void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * 改变数的接口
     */
    public interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param groupPosition
         * @param childPosition
         * @param showCountView
         * @param isChecked
         */
        public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * 删减操作
         *
         * @param groupPosition
         * @param childPosition
         * @param showCountView
         * @param isChecked
         */
        public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * Called after a row's item has been removed from the map and before the list is redrawn.
         */
        public void delProduct();
    }

    /**
     * 界面监听接口
     */
    public interface IChangeFace {
        /**
         * Called by scanGroup when the cart no longer has any shop.
         */
        public void changeFace();
    }

    /**
     * 底部结算栏监听接口
     */
    public interface IChangeBottom {
        public void changeBottom();
    }

    /**
     * Must be set before the last item can be deleted, because scanGroup calls changeFace without
     * a check.
     */
    public void setIChangeFace(IChangeFace mIChangeFace) {
        this.mIChangeFace = mIChangeFace;
    }

    public void setIChangeBottom(IChangeBottom mIChangeBottom) {
        this.mIChangeBottom = mIChangeBottom;
    }


}
