/*
 * Shows one shop per row with its name, description and logo, and opens ShopDetailActivity for the
 * tapped shop. getView reuses rows through a ViewHolder kept in the row tag and rebinds every
 * field. It hides the divider on the first row only. It attaches a click listener that passes the
 * row's shopId as the shopId extra.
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

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.HomeDataBean;
import com.zalvania.duoduo.ui.buy.ShopDetailActivity;
import com.zalvania.duoduo.widget.RoundImageView;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.List;

public class ShopAdapter extends BaseAdapter {
    Context mContext;
    List<HomeDataBean> mList;
    /**
     * Set only by the three-argument constructor; otherwise null.
     */
    BGANinePhotoLayout.Delegate delegate;

    public ShopAdapter(Context mContext, List<HomeDataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public ShopAdapter(Context mContext, List<HomeDataBean> mList, BGANinePhotoLayout.Delegate delegate) {
        this.mContext = mContext;
        this.mList = mList;
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        // One row per shop.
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener opens the shop bound in this pass.
        final HomeDataBean bean = mList.get(position);
        holder.shopname.setText(bean.shopName);
        holder.shopdes.setText(bean.detail);
        // Without a logo URL the default image is set, which also clears any logo left from a
        // recycled row.
        if (!TextUtils.isEmpty(bean.shopLogo)) {
            Glide.with(mContext).load(bean.shopLogo)
                    .apply(MyApplication.MyProductOptions(holder.shoplogo)).into(holder.shoplogo);
        } else {
            holder.shoplogo.setImageResource(R.drawable.img_default);
        }
        // Both branches set visibility because rows are recycled: a view first used at row 0 may
        // be reused at row 3 and must show its divider again.
        if (position == 0) {
            holder.viewline.setVisibility(View.INVISIBLE);
        } else {
            holder.viewline.setVisibility(View.VISIBLE);
        }
        // A new listener on each pass replaces the previous one, so the shopId sent always matches
        // the current row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ShopDetailActivity.class)
                        .putExtra("shopId", bean.shopId));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_shopname)
        TextView shopname;
        @BindView(R.id.tv_shopdes)
        TextView shopdes;
        @BindView(R.id.shop_logo)
        RoundImageView shoplogo;
        @BindView(R.id.viewline)
        View viewline;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
