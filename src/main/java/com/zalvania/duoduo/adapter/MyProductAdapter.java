/*
 * Shows the user's products two per row: row n holds item 2n on the left and item 2n+1 on the
 * right. getCount rounds the item count up to whole rows. getView fills the left column from the
 * even item and fills the right column only when an odd partner exists, hiding it otherwise. Each
 * column stores its product id in its tag, and a tap launches MyProductCreateActivity with that
 * id. Status text comes from productStatus and, once a product is approved, from status.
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
import com.zalvania.duoduo.ui.mine.myshop.MyProductCreateActivity;
import com.zalvania.duoduo.widget.RoundImageView;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.List;

public class MyProductAdapter extends BaseAdapter {
    List<HomeDataBean> mList;
    Context mContext;
    BGANinePhotoLayout.Delegate delegate;

    public MyProductAdapter(Context mContext, List<HomeDataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public MyProductAdapter(Context mContext, List<HomeDataBean> mList,
                            BGANinePhotoLayout.Delegate delegate) {
        this.mContext = mContext;
        this.mList = mList;
        this.delegate = delegate;
    }


    @Override
    public int getCount() {
        // This is ceiling division by two: 4 items give 2 rows, 5 give 3 (the last row has only a
        // left item), and 0 give none.
        if (mList.size() % 2 == 0) {
            return mList.size() / 2;
        } else {
            return mList.size() / 2 + 1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.item_product_my, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For every position getCount allows, position < size/2 + 1 holds, so the left column is
        // always filled. For example, 5 items give rows 0 to 2, and size/2 + 1 is 3.
        if (position < mList.size() / 2 ||
                position < mList.size() / 2 + 1) {
            holder.linerLeft.setVisibility(View.VISIBLE);
            // The left item's index is twice the row: row 2 of 5 items uses index 4.
            final HomeDataBean bean = mList.get(position * 2);
            // The id is stored in the tag because the click listener below reads it from the
            // clicked view instead of from a captured bean.
            holder.linerLeft.setTag(bean.productId);
            holder.productname1.setText(bean.productName);
            holder.price1.setText("￥" + bean.price);
            //1已上传2审核通过3未通过
            if (bean.productStatus == 2) {//审核通过后 根据状态 判断上架下架
                if (bean.status == 1) {
                    holder.tv_status1.setText("上架");
                } else {
                    holder.tv_status1.setText("下架");
                }
            } else if (bean.productStatus == 3) {//未通过
                holder.tv_status1.setText("未通过");
            } else if (bean.productStatus == 1) {//待审核
                holder.tv_status1.setText("待审核");
            }
            // An empty logo shows the bundled default image; otherwise Glide loads the URL using
            // the options MyApplication.MyProductOptions builds for this view.
            if (!TextUtils.isEmpty(bean.productLogo)) {
                Glide.with(mContext).load(bean.productLogo).
                        apply(MyApplication.MyProductOptions(holder.productLogo1)).
                        into(holder.productLogo1);
            } else {
                holder.productLogo1.setImageResource(R.drawable.img_default);
            }
            // The right item exists only when 2*position+1 is inside the list: with 5 items, row 2
            // would need index 5, so its right column is hidden.
            if ((position * 2 + 1) < mList.size()) {
                final HomeDataBean bean2 = mList.get(position * 2 + 1);
                holder.linerRight.setTag(bean2.productId);
                holder.productname2.setText(bean2.productName);
                holder.price2.setText("￥" + bean2.price);
                //1已上传2审核通过3未通过
                if (bean2.productStatus == 2) {//审核通过后 根据状态 判断上架下架
                    if (bean2.status == 1) {
                        holder.tv_status2.setText("上架");
                    } else {
                        holder.tv_status2.setText("下架");
                    }
                } else if (bean2.productStatus == 3) {//未通过
                    holder.tv_status2.setText("未通过");
                } else if (bean2.productStatus == 1) {//待审核
                    holder.tv_status2.setText("待审核");
                }
                if (!TextUtils.isEmpty(bean2.productLogo)) {
                    Glide.with(mContext).load(bean2.productLogo).
                            apply(MyApplication.MyProductOptions(holder.productLogo2)).
                            into(holder.productLogo2);
                } else {
                    holder.productLogo2.setImageResource(R.drawable.img_default);
                }
                // The column is made visible again here because a reused row may have been hidden
                // while it showed an odd last row.
                holder.linerRight.setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE keeps the empty column's space in the layout instead of removing it.
                holder.linerRight.setVisibility(View.INVISIBLE);
            }
        }
        // Both listeners read the product id from the tag at click time, so the same code serves
        // whichever products the reused row now holds.
        holder.linerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext,
                        MyProductCreateActivity.class)
                        .putExtra("productId", view.getTag().toString()));
            }
        });
        holder.linerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext,
                        MyProductCreateActivity.class)
                        .putExtra("productId", view.getTag().toString()));
            }
        });
        return convertView;
    }

    /**
     * Field names line up with the ids read by the binding class; the constructor looks up all ten
     * views once, when the row is first inflated.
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
        @BindView(R.id.tv_status1)
        TextView tv_status1;
        @BindView(R.id.tv_status2)
        TextView tv_status2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
