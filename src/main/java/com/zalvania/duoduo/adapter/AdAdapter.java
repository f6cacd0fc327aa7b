/*
 * Binds each Ad to a recycled or newly inflated row, filling the title and detail texts and then
 * the picture. A non-empty imgUrl is loaded by Glide with options built from the ImageView;
 * otherwise a bundled default image is set.
 */
package com.zalvania.duoduo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.Ad;

import java.util.List;

/**
 * One ad per row: title, detail text and picture.
 */
public class AdAdapter extends DataAdapter<Ad> {
    public AdAdapter(Context context, List<Ad> list) {
        super(context, list);
    }

    @Override
    protected View makeView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ad, parent, false);
        }
        Ad ad = getItem(position);
        TextView title = getViewById(convertView, R.id.tv_title);
        title.setText(ad.title);
        TextView detail = getViewById(convertView, R.id.tv_detail);
        detail.setText(ad.detail);
        ImageView img = getViewById(convertView, R.id.iv_img);
        // The else branch matters because rows are recycled: without it, a reused row would keep
        // the previous ad's picture when this ad has no URL.
        if (!TextUtils.isEmpty(ad.imgUrl)) {
            Glide.with(mContext).load(ad.imgUrl).apply(MyApplication.MyProductOptions(img)).into(img);
        } else {
            img.setImageResource(R.drawable.img_default);
        }
        return convertView;
    }
}
