/*
 * Lays out a home list in two parts. First come product rows showing two HomeDataBean products
 * side by side, then one row per shop in shopList. getCount and getView share the same arithmetic:
 * the number of product rows is the product count divided by two, rounded up. Every position at or
 * past that number indexes shopList. Each row reuses a ViewHolder held in its tag and shows either
 * the two product columns or the shop block. It stores a product or shop id in a view tag, which
 * the click handlers read to open the matching detail screen.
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

import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.HomeDataBean;
import com.zalvania.duoduo.ui.buy.ProductDetailActivity;
import com.zalvania.duoduo.ui.buy.ShopDetailActivity;
import com.zalvania.duoduo.widget.RoundImageView;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeOrderAdapter extends BaseAdapter {
	@Override
	public int getCount() {
		// Example: 5 products and 3 shops give 5/2 + 1 = 3 product rows plus 3 shop rows, 6 in
		// total. 4 products give exactly 2 product rows.
		if(mList.size()%2==0){
			return mList.size() / 2+shopList.size();
		}else{
			return mList.size() / 2 + 1+shopList.size();
		}
	}

	List<HomeDataBean> mList;
	/**
	 * 商家
	 */
	List<HomeDataBean> shopList;
	Context mContext;

	public HomeOrderAdapter(Context mContext, List<HomeDataBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
		// shopList starts empty here, so only product rows are shown.
		this.shopList = new ArrayList<>();
	}

	public HomeOrderAdapter(Context mContext, List<HomeDataBean> mList, List<HomeDataBean> shopList) {
		this.mContext = mContext;
		this.mList = mList;
		// Both lists are held by reference, so getCount follows their current sizes.
		this.shopList = shopList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getCount() minus shopList.size() is the number of product rows, so any position below it
		// is a product row.
		if (position<getCount()-shopList.size()){
			holder.linerLeft.setVisibility(View.VISIBLE);
			holder.linerShop.setVisibility(View.GONE);
			// Row n shows product 2n on the left and product 2n + 1 on the right. Each product id
			// goes into its column's tag for that column's click handler.
			final HomeDataBean bean = mList.get(position * 2);
			holder.linerLeft.setTag(bean.productId);
			holder.productname1.setText(bean.productName);
			holder.price1.setText("￥" + bean.price);
			if (!TextUtils.isEmpty(bean.productLogo)) {
				Glide.with(mContext)
						.load(bean.productLogo)
						.apply(MyApplication.MyProductOptions(holder.productLogo1))
						.into(holder.productLogo1);
			} else {
				holder.productLogo1.setImageResource(R.drawable.img_default);
			}
			
			// With an odd product count the last row has no right product, so the right column is
			// hidden with INVISIBLE, which keeps its space.
			if ((position * 2 + 1) < mList.size()) {
				HomeDataBean rightBean = mList.get(position * 2 + 1);
				holder.linerRight.setTag(rightBean.productId);
				holder.productname2.setText(rightBean.productName);
				holder.price2.setText("￥" + rightBean.price);
				if (!TextUtils.isEmpty(rightBean.productLogo)) {
					Glide.with(mContext)
							.load(rightBean.productLogo)
							.apply(MyApplication.MyProductOptions(holder.productLogo2))
							.into(holder.productLogo2);
				} else {
					holder.productLogo2.setImageResource(R.drawable.img_default);
				}
				holder.linerRight.setVisibility(View.VISIBLE);
			} else {
				holder.linerRight.setVisibility(View.INVISIBLE);
			}
		}else {
			// Both product columns are hidden, but linerLeft still receives the shop id as its
			// tag, because the row click handler reads it from there.
			holder.linerRight.setVisibility(View.GONE);
			holder.linerLeft.setVisibility(View.GONE);
			holder.linerShop.setVisibility(View.VISIBLE);
			int productRows;
			if (mList.size()%2==0){
				productRows=mList.size()/2;
			}else{
				productRows=mList.size()/2+1;
			}
			// Example: with 5 products there are 3 product rows, so position 3 maps to shop 0 and
			// position 5 maps to shop 2.
			int shopPosition=position-productRows;
			// Only the first shop row shows the shop title bar. Later rows hide it, because a
			// recycled row may still have it visible.
			if (shopPosition == 0) {
				holder.linerShopTitle.setVisibility(View.VISIBLE);
			} else {
				holder.linerShopTitle.setVisibility(View.GONE);
			}
			final HomeDataBean bean = shopList.get(shopPosition);
			holder.linerLeft.setTag(bean.shopId);
			holder.shopname.setText(bean.shopName);
			holder.shopdes.setText(bean.detail);
			if (!TextUtils.isEmpty(bean.shopLogo)) {
				Glide.with(mContext)
						.load(bean.shopLogo)
						.apply(MyApplication.MyProductOptions(holder.shoplogo))
						.into(holder.shoplogo);
			} else {
				holder.shoplogo.setImageResource(R.drawable.img_default);
			}
		}

		// The row listener acts only on shop rows. It reads the shop id from the linerLeft tag
		// inside the clicked row and passes it as shopId.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position >= getCount() - shopList.size()) {
					mContext.startActivity(new Intent(mContext, ShopDetailActivity.class).
							putExtra("shopId", v.findViewById(R.id.linerLeft).getTag().toString()));
				}
			}
		});

		// The column handlers send the tapped column's tag as productId. Tags and listeners are
		// set again on every bind, so a recycled row opens the product it currently shows.
		holder.linerRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext, ProductDetailActivity.class).
						putExtra("productId", v.getTag().toString()));
			}
		});
		holder.linerLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext, ProductDetailActivity.class).
						putExtra("productId", v.getTag().toString()));
			}
		});
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Views of one home row, filled by ButterKnife through the generated binding class.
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
		@BindView(R.id.linerShop)
		LinearLayout linerShop;
		@BindView(R.id.tv_shopname)
		TextView shopname;
		@BindView(R.id.tv_shopdes)
		TextView shopdes;
		@BindView(R.id.shop_logo)
		RoundImageView shoplogo;
		@BindView(R.id.linerShopTitle)
		LinearLayout linerShopTitle;
		@BindView(R.id.viewline)
		View viewline;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

}
