package com.zalvania.duoduo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.Order;
import com.zalvania.duoduo.widget.RoundImageView;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Held by reference, not copied. The row count and contents follow whatever this list holds
     * when the list view next asks.
     */
    List<Order> mList;

    /**
     * Receives every button and row click. It is null until setClickOrderBtn is called.
     */
    ClickOrderBtn clickOrderBtn;

    public OrderAdapter(Context mContext, List<Order> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // One row per order, unlike ProductAdapter, which packs two items per row.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. The holder is stored as the
        // row's tag, so later passes skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listeners below report this order, not whatever the row shows after
        // it is recycled.
        final Order bean = mList.get(position);
        holder.shopname.setText(bean.shopName);
        // A missing logo falls back to the default drawable. Setting it explicitly also replaces
        // any image left from the row's previous order.
        if (!TextUtils.isEmpty(bean.shopLogo)) {
            Glide.with(mContext).load(bean.shopLogo)
                    .apply(MyApplication.MyProductOptions(holder.shoplogo)).into(holder.shoplogo);
        } else {
            holder.shoplogo.setImageResource(R.drawable.img_default);
        }
        // Only the first item of the order is shown, so itemList must hold at least one entry.
        holder.tv_productname.setText(bean.itemList.get(0).productName);
        if (!TextUtils.isEmpty(bean.itemList.get(0).productLogo)) {
            Glide.with(mContext).load(bean.itemList.get(0).productLogo)
                    .apply(MyApplication.MyProductOptions(holder.iv_productlogo)).into(holder.iv_productlogo);
        } else {
            holder.iv_productlogo.setImageResource(R.drawable.img_default);
        }
        // Summary text. For example, productNum 3 and payMoney 59.9 give 共3件商品，实付款：59.9元 (3 items
        // in total, paid 59.9 yuan).
        holder.tv_order.setText("共" + bean.productNum + "件商品，实付款：" + bean.payMoney + "元");
        // All seven action buttons are hidden first because the row may be recycled. Without this,
        // buttons shown for the previous order would stay visible.
        holder.btn_cancel.setVisibility(View.GONE);
        holder.btn_pay.setVisibility(View.GONE);
        holder.btn_delete.setVisibility(View.GONE);
        holder.btn_comment.setVisibility(View.GONE);
        holder.btn_wuliu.setVisibility(View.GONE);
        holder.btn_cui.setVisibility(View.GONE);
        holder.btn_shouhuo.setVisibility(View.GONE);
        // Payment state is checked first. paySataus 1 with orderStatus 1 shows "awaiting payment"
        // with cancel and pay. orderStatus 1 with any other paySataus falls through to the next
        // branch, "awaiting shipment", with cancel and btn_cui.
        if (bean.paySataus == 1 && bean.orderStatus == 1) {
            holder.tv_orderstatus.setText("待付款");
            holder.btn_cancel.setVisibility(View.VISIBLE);
            holder.btn_pay.setVisibility(View.VISIBLE);
        } else if (bean.orderStatus == 1) {
            holder.tv_orderstatus.setText("待发货");
            holder.btn_cancel.setVisibility(View.VISIBLE);
            holder.btn_cui.setVisibility(View.VISIBLE);
        } else if (bean.orderStatus == 2) {
            holder.tv_orderstatus.setText("已发货");
            holder.btn_wuliu.setVisibility(View.VISIBLE);
            holder.btn_cui.setVisibility(View.VISIBLE);
            holder.btn_shouhuo.setVisibility(View.VISIBLE);
        } else if (bean.orderStatus == 3) {
            holder.tv_orderstatus.setText("交易完成");
            holder.btn_delete.setVisibility(View.VISIBLE);
            holder.btn_comment.setVisibility(View.VISIBLE);
        } else if (bean.orderStatus == 4) {
            holder.tv_orderstatus.setText("已取消");
            holder.btn_delete.setVisibility(View.VISIBLE);
        } else if (bean.orderStatus == 5) {
            holder.tv_orderstatus.setText("商家拒单");
            holder.btn_delete.setVisibility(View.VISIBLE);
        } else if (bean.orderStatus == 6) {
            holder.btn_delete.setVisibility(View.VISIBLE);
            holder.tv_orderstatus.setText("已评价");
        }
        // Listeners are replaced on every pass, so a recycled row reports its current order and
        // position. Each button sends its own fixed code (cancel 4, pay 10, delete 7, comment 11,
        // wuliu 12, cui 13, shouhuo 3), and the handler tells buttons apart only by that code.
        holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOrderBtn.onClickOrderBtn(bean, 4, position);
            }
        });
        holder.btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOrderBtn.onClickOrderBtn(bean, 10, position);
            }
        });
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOrderBtn.onClickOrderBtn(bean, 7, position);
            }
        });
        holder.btn_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOrderBtn.onClickOrderBtn(bean, 11, position);
            }
        });
        holder.btn_wuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOrderBtn.onClickOrderBtn(bean, 12, position);
            }
        });
        holder.btn_cui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOrderBtn.onClickOrderBtn(bean, 13, position);
            }
        });
        holder.btn_shouhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOrderBtn.onClickOrderBtn(bean, 3, position);
            }
        });
        // A tap elsewhere on the row sends code 100, which differs from every button code.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOrderBtn.onClickOrderBtn(bean, 100, position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView shopname;
        @BindView(R.id.iv_shoplogo)
        RoundImageView shoplogo;
        @BindView(R.id.liner_shop)
        RelativeLayout liner_shop;
        @BindView(R.id.iv_productlogo)
        RoundImageView iv_productlogo;
        @BindView(R.id.tv_productname)
        TextView tv_productname;
        @BindView(R.id.tv_order)
        TextView tv_order;
        @BindView(R.id.tv_orderstatus)
        TextView tv_orderstatus;
        @BindView(R.id.btn_cancel)
        Button btn_cancel;
        @BindView(R.id.btn_delete)
        Button btn_delete;
        @BindView(R.id.btn_cui)
        Button btn_cui;
        @BindView(R.id.btn_pay)
        Button btn_pay;
        @BindView(R.id.btn_shouhuo)
        Button btn_shouhuo;
        @BindView(R.id.btn_wuliu)
        Button btn_wuliu;
        @BindView(R.id.btn_comment)
        Button btn_comment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public ClickOrderBtn getClickOrderBtn() {
        return clickOrderBtn;
    }

    public void setClickOrderBtn(ClickOrderBtn clickOrderBtn) {
        this.clickOrderBtn = clickOrderBtn;
    }

    public interface ClickOrderBtn {
        /**
         * btn is one of the codes set in getView. position is the row index at the time the row
         * was last bound.
         */
        void onClickOrderBtn(Order orderBean, int btn, int position);
    }
}
