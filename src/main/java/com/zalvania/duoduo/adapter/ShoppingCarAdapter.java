/*
 * Feeds an expandable list of shopping-cart shops (groups) and their products (children), and
 * drives the page's total-price text and order button. Every click handler edits the isSelect
 * flags or goodsNum strings directly in the shared CartBean list and then calls
 * notifyDataSetChanged. The list then redraws, and getGroupView recomputes the total from those
 * flags. Ticking a shop or a product unticks the other shops, so selection stays within one shop.
 * Deletion and quantity changes are also reported through OnDeleteListener and
 * OnChangeCountListener, which the host sets.
 */
package com.zalvania.duoduo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.CartBean;
import com.zalvania.duoduo.bean.CartProductBean;
import com.zalvania.duoduo.ui.buy.CreateOrderActivity;
import com.zalvania.duoduo.widget.RoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends BaseExpandableListAdapter {

    /**
     * Shared list of shops; each CartBean holds its products in listPro, and the click handlers
     * change it in place.
     */
    private List<CartBean> data;
    private boolean isSelectAll = false;
    private final LinearLayout llSelectAll;
    private final ImageView ivSelectAll;
    private final TextView tvTotalPrice;
    private final RelativeLayout rlTotalPrice;
    private final Button btnDelete;
    private final Button btnOrder;
    private final Context context;
    /**
     * Running sum for the selected products, rebuilt from zero each time a group view is drawn.
     */
    private double total_price;

    /**
     * The passed views belong to the host screen; the adapter rewrites tvTotalPrice and replaces
     * btnOrder's click listener while drawing groups.
     */
    public ShoppingCarAdapter(Context context, LinearLayout llSelectAll, ImageView ivSelectAll, Button btnOrder, Button btnDelete, RelativeLayout rlTotalPrice, TextView tvTotalPrice) {

        this.context = context;
        this.llSelectAll = llSelectAll;
        this.ivSelectAll = ivSelectAll;
        this.btnOrder = btnOrder;
        this.btnDelete = btnDelete;
        this.rlTotalPrice = rlTotalPrice;
        this.tvTotalPrice = tvTotalPrice;
    }

    /**
     * Keeps the caller's list object itself, so later edits by either side show on the next
     * redraw.
     */
    public void setData(List<CartBean> data) {
        this.data = data;
        notifyDataSetChanged();//通知adapter重新加载
    }


    //组的总数
    @Override
    public int getGroupCount() {
        // A null or empty list yields zero groups, so the list draws nothing before setData.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    //根据组的位置得到组中的对象
    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    //组的id[这里传递位置即可]
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //指定位置上的组是否有稳定的id
    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift whenever data changes.
        return false;
    }

    //获取显示指定组的视图对象
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder hold = null;
        // A recycled row carries its holder in its tag, so views are only looked up once per
        // inflated row.
        if (convertView == null) {
            //创建视图
            convertView = View.inflate(context, R.layout.item_cart_shop, null);
            //创建一个viewHolder对象
            hold = new GroupViewHolder(convertView);
            convertView.setTag(hold);
        } else {
            hold = (GroupViewHolder) convertView.getTag();
        }
        final CartBean datasBean = data.get(groupPosition);
        String shopName = datasBean.shopName;
        // Captured at bind time; the click below toggles from this snapshot, which stays current
        // because every click ends in notifyDataSetChanged and the row is bound again.
        final boolean isSelect_shop = datasBean.isSelect;
        // A missing name shows blank text, so a reused row does not keep the previous shop's name.
        if (shopName != null) {
            hold.tvStoreName.setText(shopName);
        } else {
            hold.tvStoreName.setText("");
        }
        Glide.with(context).load(datasBean.shopLogo).apply(MyApplication.MyProductOptions(hold.iv_shoplogo)).into(hold.iv_shoplogo);
        for (int i = 0; i < datasBean.listPro.size(); i++) {
            final CartProductBean cartProductBean = datasBean.listPro.get(i);
            if (!cartProductBean.isSelect) {
                cartProductBean.isSelect = false;
                break;
            } else {
                cartProductBean.isSelect = true;
            }
        }
        if (isSelect_shop) {
            hold.ivSelect.setImageResource(R.drawable.cart_select);
        } else {
            hold.ivSelect.setImageResource(R.drawable.cart_select_no);
        }
        hold.liner_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a shop clears every other shop with all its products, including products
                // that were ticked one by one while their shop was not selected.
                if (!isSelect_shop) {
                    //如果还没有选中------就处理点击事件------让它是选中的
                    for (int i = 0; i < data.size(); i++) {
                        // Other shops are matched by reference to the bound CartBean, whereas the
                        // product click matches them by shopId.
                        if (data.get(i) != datasBean) {
                            data.get(i).isSelect = false;
                            List<CartProductBean> goodsBeans = data.get(i).listPro;
                            for (int j = 0; j < goodsBeans.size(); j++) {
                                goodsBeans.get(j).isSelect = false;
                            }
                        }
                    }
                }
                //处理当前点击的这个
                datasBean.isSelect = !isSelect_shop;
                // Sets every product to the new shop state, so a shop click selects or clears all
                // its products at once.
                List<CartProductBean> goodsBeans = datasBean.listPro;
                for (int i = 0; i < goodsBeans.size(); i++) {
                    goodsBeans.get(i).isSelect = !isSelect_shop;
                }
                notifyDataSetChanged();
            }
        });

        // The total covers every selected product across all shops, not only this group; resetting
        // first means that with no selection ¥0.00 stays shown.
        total_price = 0.00;
        tvTotalPrice.setText("¥0.00");
        for (int i = 0; i < data.size(); i++) {
            List<CartProductBean> childList = data.get(i).listPro;
            for (int j = 0; j < childList.size(); j++) {
                CartProductBean cartProductBean = childList.get(j);//每一个孩子
                if (cartProductBean.isSelect) {
                    String goodsNum = cartProductBean.goodsNum;
                    Double price = cartProductBean.price;
                    //转换成为int类型的数据
                    total_price += Integer.parseInt(goodsNum) * price;
                    //double保留小数点后两位函数
                    DecimalFormat df = new DecimalFormat("0.00");
                    // The text is set after each addition; e.g. products with goodsNum "2" at 3.5
                    // and "1" at 10.0 give 7.0, then 17.0, ending as ¥17.00.
                    tvTotalPrice.setText("¥" + df.format(total_price));
                }
            }
        }
        // The listener is replaced on every group bind; each version reads the shared data at
        // click time, so which group set it does not matter.
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了去结算
                List<CartProductBean> list = new ArrayList<>();
                CartBean shopBean = new CartBean();
                // Collects every selected product; shop id, logo and name are overwritten on each
                // hit, so they come from the last shop holding a selected product, which under the
                // click handlers' one-shop rule is the only one.
                for (int i = 0; i < data.size(); i++) {
                    List<CartProductBean> goodList = data.get(i).listPro;
                    for (int j = 0; j < goodList.size(); j++) {
                        CartProductBean goodsBean = goodList.get(j);
                        if (goodsBean.isSelect) {
                            //如果商品是选中的
                            shopBean.shopId = data.get(i).shopId;
                            shopBean.shopLogo = data.get(i).shopLogo;
                            shopBean.shopName = data.get(i).shopName;
                            list.add(goodsBean);
                        }
                    }
                }
                // With nothing selected, only a toast is shown and no activity starts; otherwise
                // the assembled CartBean travels under the shopInfo extra.
                if (list != null && list.size() > 0) {
                    shopBean.listPro = list;
                    context.startActivity(new Intent(context, CreateOrderActivity.class).putExtra("shopInfo", shopBean));
                } else {
                    Toast.makeText(context, "请选择要购买的商品", Toast.LENGTH_SHORT).show();
                }

            }
        });
        return convertView;
    }

    //子节点的数量
    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns zero for a null or empty product list; the group itself must exist at
        // groupPosition.
        if (data.get(groupPosition).listPro != null && data.get(groupPosition).listPro.size() > 0) {
            return data.get(groupPosition).listPro.size();
        }
        return 0;
    }

    //根据组节点的[位置]和 子节点的[位置]得到对应的对象
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).listPro.get(childPosition);

    }

    //获取子节点的id[这里直接返回位置]
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    //获取指定组中指定的孩子节点的视图对象[也即每一个条目显示的内容]
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder hold2 = null;
        if (convertView == null) {
            //创建视图
            convertView = View.inflate(context, R.layout.item_cart_product, null);
            //创建一个viewHolder对象
            hold2 = new ChildViewHolder(convertView);
            convertView.setTag(hold2);
        } else {
            hold2 = (ChildViewHolder) convertView.getTag();
        }
        final CartBean datasBean = data.get(groupPosition);

        final CartProductBean goodsBean = datasBean.listPro.get(childPosition);
        //设置每条信息的值
        String productLogo = goodsBean.productLogo;
        final String cartId = goodsBean.cartId;
        String productName = goodsBean.productName;
        // Concatenation turns the price into plain text without currency formatting, e.g. 12.5
        // shows as 12.5 rather than 12.50.
        String price = "" + goodsBean.price;
        String goodsNum = goodsBean.goodsNum;
        // Snapshot used by the select click below, refreshed when the row is bound again after
        // notifyDataSetChanged.
        final boolean isselect2 = goodsBean.isSelect;

        // Unlike the shop logo, the product photo loads without extra request options.
        Glide.with(context).load(productLogo).into(hold2.ivPhoto);
        if (productName != null)
            hold2.tvName.setText(productName);
        else hold2.tvName.setText("");
        if (price != null)
            hold2.tvPriceValue.setText(price);
        else hold2.tvPriceValue.setText("");
        if (goodsNum != null)
            hold2.tvEditBuyNumber.setText(goodsNum);
        else hold2.tvEditBuyNumber.setText("");
        if (isselect2) {
            hold2.ivSelect.setImageResource(R.drawable.cart_select);
        } else {
            hold2.ivSelect.setImageResource(R.drawable.cart_select_no);
        }
        // Only reports the cartId to the host; the product stays in data until the host changes
        // the list.
        hold2.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteListener != null) {
                    mDeleteListener.onDelete(goodsBean.cartId);// 删除的回调
                }
            }
        });
        hold2.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking a product clears every shop whose shopId differs, ignoring case,
                // together with all of that shop's products.
                if (!isselect2) {
                    //如果还没有选中------就处理点击事件------让它是选中的
                    for (int i = 0; i < data.size(); i++) {
                        if (!data.get(i).shopId.equalsIgnoreCase(datasBean.shopId)) {//取消其他店铺的选中
                            data.get(i).isSelect = false;
                            List<CartProductBean> goodsBeans = data.get(i).listPro;
                            for (int j = 0; j < goodsBeans.size(); j++) {
                                goodsBeans.get(j).isSelect = false;
                            }
                        }
                    }
                }
                //处理当前点击的这个
                goodsBean.isSelect = !isselect2;
                // Unticking any product always unticks its shop.
                if (isselect2) {//如果从true变成了false就改变了
                    datasBean.isSelect = false;
                }
                //排查每个孩子如果都是选中那么---那么组节点就是选中状态
                int select = 0;
                // Re-derives the shop flag: e.g. with three products of which two were ticked,
                // ticking the third makes select 3, equal to the size, so the shop becomes
                // selected.
                List<CartProductBean> goodsBeans = datasBean.listPro;
                for (int i = 0; i < goodsBeans.size(); i++) {
                    if (goodsBeans.get(i).isSelect) {
                        select++;
                    }
                }
                if (select > 0 && select == datasBean.listPro.size()) {
                    datasBean.isSelect = true;
                }
                notifyDataSetChanged();

            }
        });


        hold2.ivEditAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了  + 号
                Integer i = Integer.valueOf(goodsBean.goodsNum);
                // Parses goodsNum, adds one and stores it back as text, e.g. "3" becomes "4"; the
                // list is redrawn before the host hears of the +1.
                i += 1;
                goodsBean.goodsNum = "" + i;
                notifyDataSetChanged();
                if (mChangeCountListener != null) {
                    mChangeCountListener.onChangeCount(cartId, 1);
                }
            }
        });
        hold2.ivEditSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了 减号
                Integer i = Integer.valueOf(goodsBean.goodsNum);
                // This button never lowers the count below 1; at 1 nothing changes and no callback
                // fires, but the list is still redrawn.
                if (i > 1) {
                    i -= 1;
                    goodsBean.goodsNum = "" + i;
                    if (mChangeCountListener != null) {
                        mChangeCountListener.onChangeCount(cartId, -1);
                    }
                }
                notifyDataSetChanged();
            }
        });
        // The last product of a shop shows viewLast instead of view, so the separator at the
        // shop's end differs from the ones between inner rows.
        if (childPosition == data.get(groupPosition).listPro.size() - 1) {
            hold2.view.setVisibility(View.GONE);
            hold2.viewLast.setVisibility(View.VISIBLE);
        } else {
            hold2.view.setVisibility(View.VISIBLE);
            hold2.viewLast.setVisibility(View.GONE);
        }
        return convertView;
    }

    //指定位置上的子元素是否可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; ticking is handled by the row's own click
        // listeners.
        return false;
    }

    /**
     * Holds the shop header views; ButterKnife fills the annotated fields from the row on
     * construction.
     */
    static class GroupViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.iv_shoplogo)
        RoundImageView iv_shoplogo;
        @BindView(R.id.liner_shop)
        LinearLayout liner_shop;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one product row's views, bound the same way from the row passed in.
     */
    static class ChildViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_photo)
        RoundImageView ivPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price_key)
        TextView tvPriceKey;
        @BindView(R.id.tv_price_value)
        TextView tvPriceValue;
        @BindView(R.id.iv_edit_subtract)
        TextView ivEditSubtract;
        @BindView(R.id.tv_edit_buy_number)
        TextView tvEditBuyNumber;
        @BindView(R.id.iv_edit_add)
        TextView ivEditAdd;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.view_last)
        View viewLast;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both listeners stay null until set; every use checks for null, so the adapter works without
     * them.
     */
    private OnDeleteListener mDeleteListener;   // 删除接口对象
    private OnChangeCountListener mChangeCountListener;//点击改变商品数量的回调

    // 设置删除监听
    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.mDeleteListener = deleteListener;
    }

    //设置改变商品数量的监听
    public void setOnChangeCountListener(OnChangeCountListener changeCountListener) {
        this.mChangeCountListener = changeCountListener;
    }

    // 删除接口
    public interface OnDeleteListener {
        /**
         * Receives the cartId of the product whose delete control was tapped.
         */
        void onDelete(String str_cartId);
    }

    //改变商品数量的接口
    public interface OnChangeCountListener {
        /**
         * Receives the product's cartId and the step, +1 or -1, which has already been applied to
         * goodsNum locally.
         */
        void onChangeCount(String str_cartProductId, int count);
    }
}
