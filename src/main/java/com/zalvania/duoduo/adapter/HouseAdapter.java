/*
 * Shows three house lists in one ListView as consecutive sections: new houses first, then listZu,
 * then listSecond. The first row of each section carries a title. getView maps a flat position to
 * a section and an index, then fills the recycled row through its ViewHolder. It builds tag chips
 * with createtag and links the row to HouseDetailActivity. Every call reads the lists' current
 * sizes, so all three must be non-null.
 */
package com.zalvania.duoduo.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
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
import com.zalvania.duoduo.bean.HouseBean;
import com.zalvania.duoduo.ui.house.HouseDetailActivity;
import com.zalvania.duoduo.widget.RoundImageView;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.List;
import java.util.Random;

/**
 * 新房推荐、租房推荐、二手房推荐依次显示
 */

public class HouseAdapter extends BaseAdapter {

    Context mContext;
    List<HouseBean> listNew;
    List<HouseBean> listZu;
    List<HouseBean> listSecond;

    public HouseAdapter(Context mContext, List<HouseBean> listNew, List<HouseBean> listZu, List<HouseBean> listSecond) {
        this.mContext = mContext;
        this.listNew = listNew;
        this.listZu = listZu;
        this.listSecond = listSecond;
    }

    @Override
    public int getCount() {
        // The row count is the sum of the three sizes; for example, sizes 2, 3 and 1 give 6 rows.
        // A null list throws NullPointerException here.
        return listNew.size() + listSecond.size() + listZu.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers cannot fetch a bean through the adapter;
        // getView reads the lists directly.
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

        final HouseBean bean;

        // Reset first, because a recycled row may still show a header from its earlier position;
        // only the three section-start positions turn it back on.
        holder.tv_type_title.setVisibility(View.GONE);

        // With sizes 2, 3 and 1, positions 0-1 read listNew, 2-4 read listZu at position-2, and 5
        // reads listSecond at index 0; positions 0, 2 and 5 show headers. An empty list moves the
        // next header up: with listNew empty, position 0 is the first rental and is headed.
        if (position < listNew.size()) {//新房显示

            if (position == 0) {
                holder.tv_type_title.setVisibility(View.VISIBLE);
                holder.tv_type_title.setText("新房推荐");
            }
            bean = listNew.get(position);
        } else if (position < listNew.size() + listZu.size()) {//租房显示
            if (position == listNew.size()) {
                holder.tv_type_title.setVisibility(View.VISIBLE);
                holder.tv_type_title.setText("租房推荐");
            }
            bean = listZu.get(position - listNew.size());
        } else {//二手房显示
            if (position == listNew.size() + listZu.size()) {
                holder.tv_type_title.setVisibility(View.VISIBLE);
                holder.tv_type_title.setText("二手房推荐");
            }

            bean = listSecond.get(position - listNew.size() - listZu.size());
        }

        holder.tv_communityname.setText(bean.communityName);
        holder.tv_elseinfo.setText(bean.elseInfo);
        String danwei = "万/套";
        // houseType is a nullable Integer; only the value 2 switches to the monthly unit, while
        // null and every other value keep the per-unit price.
        if (bean.houseType != null && bean.houseType == 2) {
            danwei = "元/月";
        }
        // For example, minPrice 80 and maxPrice 120 for a non-rental give "80-120万/套".
        holder.tv_price.setText(bean.minPrice + "-" + bean.maxPrice + danwei);
        holder.tv_area.setText(bean.minArea + "-" + bean.maxArea + "㎡");

        // The chip container is reused with the row, so the previous item's chips are removed
        // before this item's are added.
        holder.liner_taglist.removeAllViews();
        if (bean.tags != null && bean.tags.length() > 0) {
            String[] tags = bean.tags.split(",");
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            float density = dm.density;
            // Screen width in dp, minus 100 dp, divided by 16 gives the character budget for a tag
            // row; 1080 px at density 3.0 is 360 dp, and (360 - 60 - 40) / 16 = 16.
            int dpWidth = (int) (dm.widthPixels / density);
            int maxLines = (dpWidth - 60 - 40) / 16;

            createtag(holder.liner_taglist, tags, maxLines);
        }

        // Without a URL the default drawable is set explicitly, so a recycled row does not keep
        // the previous item's image.
        if (!TextUtils.isEmpty(bean.imgUrl)) {
            Glide.with(mContext)
                    .load(bean.imgUrl)
                    .apply(MyApplication.MyProductOptions(holder.iv_logo))
                    .into(holder.iv_logo);
        } else {
            holder.iv_logo.setImageResource(R.drawable.img_default);
        }

        // The listener is replaced on every bind and captures this item's id, so a recycled row
        // opens the house it currently shows.
        final String houseId = bean.houseId;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, HouseDetailActivity.class)
                        .putExtra("houseId", houseId)
                );
            }
        });
        return convertView;
    }

    /**
     * Lays tags out as horizontal rows inside linearLayout, starting a new row when the running
     * character count reaches maxLines. Trace with maxLines 16 and tag lengths 6, 5, 7: tag 0
     * opens row one (sum 6) and tag 1 joins it (sum 11). Tag 2 brings the sum to 18, so it opens
     * row two and the sum restarts at 7. A tag longer than maxLines sits alone on its row, and the
     * next tag opens a new one.
     */
    public void createtag(LinearLayout linearLayout, String[] tags, int maxLines) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every row shares this one params object: match-parent width and an 8-pixel top margin.
        params.setMargins(0, 8, 0, 0);
        int sumLines = 0;
        LinearLayout linerlayout = null;
        Random random = new Random();
        for (int i = 0; i < tags.length; i++) {
            sumLines += tags[i].length();
            // i == 0 forces the first row to exist, so linerlayout is never null when the first
            // chip is added.
            if (sumLines >= maxLines || i == 0) {
                if (i > 0) {
                    sumLines = tags[i].length();
                }
                linerlayout = new LinearLayout(mContext);
                linerlayout.setLayoutParams(params);
                linearLayout.addView(linerlayout);
            }

            // Each chip gets one of five background and text colour pairs at random, so the
            // colours change every time the row is rebound.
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
     * Caches the row's child views. ButterKnife.bind fills the annotated fields through
     * HouseAdapter$ViewHolder_ViewBinding, and getView keeps the holder in the row's tag.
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
