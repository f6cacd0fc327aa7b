/*
 * Lays out a product list two per row for a list view: row r shows product 2r on the left and,
 * when it exists, product 2r+1 on the right. getView recycles rows through a tagged ViewHolder and
 * fills both halves. It stores each product's productId as the tag of its half. Tapping a half
 * reads that tag and opens ProductDetailActivity with it as the productId extra.
 */
package com.zalvania.duoduo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.HomeDataBean;
import com.zalvania.duoduo.ui.buy.ProductDetailActivity;
import com.zalvania.duoduo.widget.RoundImageView;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Held by reference. getCount and getView read its current size on each call.
     */
    List<HomeDataBean> mList;
    BGANinePhotoLayout.Delegate delegate;

    public ProductAdapter(Context mContext, List<HomeDataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public ProductAdapter(Context mContext, List<HomeDataBean> mList, BGANinePhotoLayout.Delegate delegate) {
        this.mContext = mContext;
        this.mList = mList;
        this.delegate = delegate;
    }

    // Each row shows two products side by side.
    @Override
    public int getCount() {
        // Rounds up: 0 products give 0 rows, 4 give 2 and 5 give 3.
        if (mList.size() % 2 == 0) {
            return mList.size() / 2;
        } else {
            return (mList.size() / 2) + 1;
        }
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With n products this admits positions below n/2+1. For n=5 that is 0 to 2, the three
        // rows getCount reports. For n=4 it admits 0 to 2, while getCount only asks for rows 0 and
        // 1.
        if (position < (mList.size() / 2) || position < ((mList.size() / 2) + 1)) {
            holder.linerLeft.setVisibility(View.VISIBLE);
            // The left half always holds product 2*position; for position 2 of 5 products, that is
            // index 4, the last one.
            HomeDataBean bean = mList.get(position * 2);
            // The id travels on the view itself, so the shared click listener below can tell which
            // product was tapped.
            holder.linerLeft.setTag(bean.productId);
            holder.productname1.setText(bean.productName);
            holder.price1.setText("￥" + bean.price);
            if (!TextUtils.isEmpty(bean.productLogo)) {
                Glide.with(mContext).load(bean.productLogo)
                        .apply(MyApplication.MyProductOptions(holder.productLogo1)).into(holder.productLogo1);
            } else {
                holder.productLogo1.setImageResource(R.drawable.img_default);
            }
            // The right half exists only when 2*position+1 is a valid index. For position 2 of 5
            // products, the index is 5, which is not below 5, so the half becomes INVISIBLE and
            // keeps its space in the row.
            if (position * 2 + 1 < mList.size()) {
                HomeDataBean bean1 = mList.get(position * 2 + 1);
                holder.linerRight.setTag(bean1.productId);
                holder.productname2.setText(bean1.productName);
                holder.price2.setText("￥" + bean1.price);
                if (!TextUtils.isEmpty(bean1.productLogo)) {
                    Glide.with(mContext).load(bean1.productLogo)
                            .apply(MyApplication.MyProductOptions(holder.productLogo2)).into(holder.productLogo2);
                } else {
                    holder.productLogo2.setImageResource(R.drawable.img_default);
                }
                holder.linerRight.setVisibility(View.VISIBLE);
            } else {
                holder.linerRight.setVisibility(View.INVISIBLE);
            }
        }
        // Both listeners read the product id from the tapped view's tag, so they work unchanged
        // for any row and capture no bean.
        holder.linerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ProductDetailActivity.class)
                        .putExtra("productId", v.getTag().toString()));
            }
        });
        holder.linerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ProductDetailActivity.class)
                        .putExtra("productId", v.getTag().toString()));
            }
        });
        return convertView;
    }

    /**
     * Left-hand fields end in 1 and right-hand fields in 2. linerLeft and linerRight are the
     * tappable containers that carry the productId tags.
     */
    static class ViewHolder {
        @BindView(R.id.tv_productname1)
        TextView productname1;
        @BindView(R.id.tv_price1)
        TextView price1;
        @BindView(R.id.img_product1)
        RoundImageView productLogo1;
        @BindView(R.id.tv_productname2)
        TextView productname2;
        @BindView(R.id.tv_price2)
        TextView price2;
        @BindView(R.id.img_product2)
        RoundImageView productLogo2;
        @BindView(R.id.linerLeft)
        LinearLayout linerLeft;
        @BindView(R.id.linerRight)
        LinearLayout linerRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
