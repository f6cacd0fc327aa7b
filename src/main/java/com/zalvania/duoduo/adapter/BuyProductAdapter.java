/*
 * Shows a list of CartProductBean items, one row per bean, with an image, name, price and buy
 * quantity. Plus and minus controls change the quantity in place. getView reuses rows through a
 * ViewHolder kept in the row's tag. The click handlers write the new count back into the bean as a
 * string, report a step of +1 or -1 to the OnChangeCountListener, then redraw the list.
 * setOnChangeCountListener must be called before either control is tapped.
 */
package com.zalvania.duoduo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.CartProductBean;

import java.util.List;

public class BuyProductAdapter extends BaseAdapter {
	@Override
	public int getCount() {
		// The row count is the size of the list reference passed to the constructor, so items the
		// caller adds or removes show on the next redraw.
		return mList.size();
	}

	
	List<CartProductBean> mList;
	Context mContext;
	public BuyProductAdapter(Context mContext,List<CartProductBean> mList){
		this.mContext=mContext;
		this.mList=mList;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder in its tag, so views are looked up only
		// when a row is first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_buy_product, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CartProductBean goodsBean= mList.get(position);
		String productLogo = goodsBean.productLogo;
		String productName  = goodsBean.productName;
		// The price is turned into text by appending an empty string, whatever its type.
		String price 	= goodsBean.price+"";
		String goodsNum = goodsBean.goodsNum;
		
		
		Glide.with(mContext).load(productLogo).into(holder.ivPhoto);
		
		if(productName!=null){
			holder.tvName.setText(productName);
		}else{
			holder.tvName.setText("");
		}
		if(price!=null){
			holder.tvPriceValue.setText(price);
		}else{
			holder.tvPriceValue.setText("");
		}
		if(goodsNum!=null){
			holder.tvEditBuyNumber.setText(goodsNum);
		}else{
			holder.tvEditBuyNumber.setText("");
		}
		  
		holder.ivEditAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// goodsNum must hold a decimal integer string, or Integer.valueOf throws. For "3",
				// a tap stores "4" and reports +1.
				Integer count=Integer.valueOf(goodsBean.goodsNum);
				goodsBean.goodsNum=(count+1)+"";
				mChangeCountListener.onChangeCount(1);
				// Redrawing makes the list call getView again, so the row shows the new count.
				notifyDataSetChanged();
			}
		});
		holder.ivEditSubtract.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Integer count=Integer.valueOf(goodsBean.goodsNum);
				// The count never drops below 1. At "1" nothing changes and no step is reported,
				// but the list still redraws. At "2" it becomes "1" and -1 is reported.
				if(count>1){
					goodsBean.goodsNum=(count-1)+"";
					mChangeCountListener.onChangeCount(-1);
				}
				notifyDataSetChanged();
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

	public interface OnChangeCountListener{
		/**
		 * step is +1 for an add and -1 for a subtract.
		 */
		void onChangeCount(int step);
	}
	private  OnChangeCountListener mChangeCountListener;
	public void setOnChangeCountListener(OnChangeCountListener mChangeCountListener) {
		this.mChangeCountListener = mChangeCountListener;
	}
	
	 /**
	  * Holds one row's views, filled by ButterKnife through the generated binding class.
	  */
	 static class ViewHolder {
		 @BindView(R.id.view)
		View view;
		 @BindView(R.id.iv_photo)
		ImageView ivPhoto;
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
		ViewHolder(View view) {
			 ButterKnife.bind(this, view);
		}

	}

}
