/*
 * Turns a list of Order beans into list rows showing the first item's name and logo, the item
 * count and total, the creation time and a status label. Views are looked up once per row through
 * ViewHolder, which is kept in the row's tag for reuse. Tapping a row starts
 * ShopOrderDetailActivity with the order's serial number.
 */
package com.zalvania.duoduo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.Order;
import com.zalvania.duoduo.ui.mine.myshop.ShopOrderDetailActivity;
import com.zalvania.duoduo.widget.RoundImageView;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.List;

public class ShopOrderAdapter extends BaseAdapter {
    Context mContext;//上下文对象
    List<Order> mList;//存放信息的集合

    public ShopOrderAdapter(Context mContext, List<Order> list) {
        this.mContext = mContext;
        this.mList = list;

    }

    @Override
    public int getCount() {
        // The size comes from the list given to the constructor, so that list must not be null.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;

        // A new row is inflated and its holder stored in the tag only when no recycled view is
        // offered; a recycled view hands back its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_order, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final Order bean = mList.get(position);
        // Every order needs at least one item, since index 0 is read without a check; with more
        // than one item the first name gets 等 appended, so items A and B show as A等.
        if (bean.itemList.size() > 1) {
            mViewHolder.tv_productname.setText(bean.itemList.get(0).productName + "等");
        } else {
            mViewHolder.tv_productname.setText(bean.itemList.get(0).productName);
        }
        // For example, productNum 3 and payMoney 59 give 共3件商品，合计：￥59.
        mViewHolder.tv_order.setText("共" + bean.productNum + "件商品，合计：￥" + bean.payMoney);
        mViewHolder.tv_time.setText(bean.createTime);
        if (!TextUtils.isEmpty(bean.itemList.get(0).productLogo)) {
            Glide.with(mContext).load(bean.itemList.get(0).productLogo).apply(MyApplication.MyProductOptions(mViewHolder.iv_productlogo)).into(mViewHolder.iv_productlogo);
        } else {
            mViewHolder.iv_productlogo.setImageResource(R.drawable.img_default);
        }
        // An order with payment status 1 and order status 1 gets the first label before the plain
        // status-1 check is reached; a status outside 1 to 6 leaves whatever label the reused row
        // already had.
        if (bean.paySataus == 1 && bean.orderStatus == 1) {
            mViewHolder.tv_orderstatus.setText("待付款");
        } else if (bean.orderStatus == 1) {
            mViewHolder.tv_orderstatus.setText("待发货");
        } else if (bean.orderStatus == 2) {
            mViewHolder.tv_orderstatus.setText("已发货");
        } else if (bean.orderStatus == 3) {
            mViewHolder.tv_orderstatus.setText("交易完成");
        } else if (bean.orderStatus == 4) {
            mViewHolder.tv_orderstatus.setText("已取消");
        } else if (bean.orderStatus == 5) {
            mViewHolder.tv_orderstatus.setText("商家拒单");
        } else if (bean.orderStatus == 6) {
            mViewHolder.tv_orderstatus.setText("已评价");
        }
        // The listener is set on every bind so a recycled row opens the order it now shows, not
        // the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ShopOrderDetailActivity.class).putExtra("orderNumber",bean.orderSerialNumber));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_orderstatus)
        TextView tv_orderstatus;
        @BindView(R.id.tv_productname)
        TextView tv_productname;
        @BindView(R.id.iv_productlogo)
        RoundImageView iv_productlogo;
        @BindView(R.id.tv_order)
        TextView tv_order;
        @BindView(R.id.tv_time)
        TextView tv_time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
