/*
 * Lists the houses of one list in a ListView, in a mode chosen by flagMy. With the default 0,
 * tapping a row opens HouseDetailActivity. With 1, each row also shows a validity label and a
 * delete icon that reports the house id to an OnDeleteListener, and a tap opens
 * HouseInfoCreateActivity with the same id. getView fills recycled rows through the ViewHolder,
 * and createtag lays the tag chips out in width-limited rows.
 */
package com.zalvania.duoduo.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.HouseBean;
import com.zalvania.duoduo.ui.house.HouseDetailActivity;
import com.zalvania.duoduo.ui.house.HouseInfoCreateActivity;
import com.zalvania.duoduo.widget.RoundImageView;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.List;
import java.util.Random;

public class HouseSearchAdapter extends BaseAdapter {

    Context mContext;
    List<HouseBean> houseList;

    /**
     * 0 is browse mode, and 1 shows the validity label and delete icon. Any non-zero value sends
     * row taps to HouseInfoCreateActivity, but only 1 reveals the extra views.
     */
    int flagMy = 0;

    public HouseSearchAdapter(Context mContext, List<HouseBean> houseList) {
        this.mContext = mContext;
        this.houseList = houseList;
    }

    /**
     * Sets the mode; the two-argument constructor leaves flagMy at 0.
     */
    public HouseSearchAdapter(Context mContext, List<HouseBean> houseList, int flagMy) {
        this.mContext = mContext;
        this.houseList = houseList;
        this.flagMy = flagMy;
    }

    @Override
    public int getCount() {
        // One row per bean, so houseList must be non-null.
        return houseList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; the click handlers take beans from houseList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_house, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HouseBean bean = houseList.get(position);

        // item_house contains a section title that this list never uses, so it is hidden on every
        // bind.
        holder.tv_type_title.setVisibility(View.GONE);

        holder.tv_communityname.setText(bean.communityName);
        holder.tv_elseinfo.setText(bean.elseInfo);
        String danwei = "万/套";
        // Only houseType 2 switches to the monthly unit, and null or any other value uses the
        // per-unit price; for example, 80 and 120 give "80-120万/套".
        if (bean.houseType != null && bean.houseType == 2) {
            danwei = "元/月";
        }
        holder.tv_price.setText(bean.minPrice + "-" + bean.maxPrice + danwei);
        holder.tv_area.setText(bean.minArea + "-" + bean.maxArea + "㎡");

        // The chip container is reused with the row, so the previous item's chips are removed
        // first.
        holder.liner_taglist.removeAllViews();
        if (bean.tags != null && bean.tags.length() > 0) {
            String[] tags = bean.tags.split(",");
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            float density = dm.density;
            // Width in dp, minus 100 dp, divided by 16 gives the character budget per tag row;
            // 1080 px at density 3.0 gives (360 - 60 - 40) / 16 = 16.
            int dpWidth = (int) (dm.widthPixels / density);
            int maxLines = (dpWidth - 60 - 40) / 16;

            createtag(holder.liner_taglist, tags, maxLines);
        }

        // An explicit default image keeps a recycled row from showing the last item's picture when
        // there is no URL.
        if (!TextUtils.isEmpty(bean.imgUrl)) {
            Glide.with(mContext)
                    .load(bean.imgUrl)
                    .apply(MyApplication.MyProductOptions(holder.iv_logo))
                    .into(holder.iv_logo);
        } else {
            holder.iv_logo.setImageResource(R.drawable.img_default);
        }

        // Both branches set visibility, so a recycled row never keeps the other mode's views.
        if (flagMy == 1) {
            holder.tv_valid.setVisibility(View.VISIBLE);
            // valid 0 shows the invalid label, and any other value shows the valid one.
            holder.tv_valid.setText(bean.valid == 0 ? "无效" : "有效");
            holder.iv_del.setVisibility(View.VISIBLE);
            //删除点击事件
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so it can be set after rows are bound.
                    // If it is unset nothing happens, and the adapter never removes the item
                    // itself.
                    if (onDeleteListener != null) {
                        onDeleteListener.onDelete(bean.houseId);
                    }
                }
            });
        } else {
            holder.tv_valid.setVisibility(View.GONE);
            holder.iv_del.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tests flagMy == 0 rather than 1, so any other value opens
                // HouseInfoCreateActivity.
                if (flagMy == 0) {
                    mContext.startActivity(new Intent(mContext, HouseDetailActivity.class)
                            .putExtra("houseId", bean.houseId)
                    );
                } else {
                    mContext.startActivity(new Intent(mContext, HouseInfoCreateActivity.class)
                            .putExtra("houseId", bean.houseId)
                    );
                }
            }
        });
        return convertView;
    }

    /**
     * Breaks tags into rows. A row ends once its running character total reaches maxLines, and the
     * tag that crosses the limit starts the next row with its own length as the new total. With
     * budget 16 and lengths 6, 5, 7, the rows are [6, 5] and [7]. A single 20-character tag sits
     * alone on its row.
     */
    public void createtag(LinearLayout linearLayout, String[] tags, int maxLines) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 8, 0, 0);
        int sumLines = 0;
        LinearLayout linerlayout = null;
        Random random = new Random();
        for (int i = 0; i < tags.length; i++) {
            sumLines += tags[i].length();
            // i == 0 makes sure linerlayout exists before the first addView.
            if (sumLines >= maxLines || i == 0) {
                if (i > 0) {
                    sumLines = tags[i].length();
                }
                linerlayout = new LinearLayout(mContext);
                linerlayout.setLayoutParams(params);
                linearLayout.addView(linerlayout);
            }

            // Each chip gets a random colour pair out of five, re-picked on every bind.
            int num = random.nextInt(5);

            TextView textView = new TextView(mContext);
            textView.setText(tags[i]);
            textView.setTextSize(14);
            textView.setPadding(8, 4, 8, 4);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.rightMargin = 8;

            textView.setLayoutParams(params1);
            if (num == 0) {
                textView.setBackgroundResource(R.drawable.bg_tag1);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_tag1));
            } else if (num == 1) {
                textView.setBackgroundResource(R.drawable.bg_tag2);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_tag2));
            } else if (num == 2) {
                textView.setBackgroundResource(R.drawable.bg_tag3);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_tag3));
            } else if (num == 3) {
                textView.setBackgroundResource(R.drawable.bg_tag4);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_tag4));
            } else if (num == 4) {
                textView.setBackgroundResource(R.drawable.bg_tag5);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_tag5));
            }

            linerlayout.addView(textView);
        }
    }

    /**
     * Holder for the row's child views, filled by ButterKnife.bind through
     * HouseSearchAdapter$ViewHolder_ViewBinding and kept in the row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.tv_communityname)
        TextView tv_communityname;
        @BindView(R.id.tv_elseinfo)
        TextView tv_elseinfo;
        @BindView(R.id.iv_logo)
        RoundImageView iv_logo;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_area)
        TextView tv_area;
        @BindView(R.id.viewline)
        View viewline;
        @BindView(R.id.tv_type_title)
        TextView tv_type_title;
        @BindView(R.id.liner_taglist)
        LinearLayout liner_taglist;
        @BindView(R.id.iv_del)
        ImageView iv_del;
        @BindView(R.id.tv_valid)
        TextView tv_valid;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One optional callback shared by all rows; it stays null until setOnDeleteListener is called.
     */
    private OnDeleteListener onDeleteListener;

    public interface OnDeleteListener {
        /**
         * Receives the id of the house whose delete icon was tapped.
         */
        void onDelete(String houseId);
    }

    /**
     * Replaces any earlier listener; passing null makes delete taps do nothing.
     */
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
}
