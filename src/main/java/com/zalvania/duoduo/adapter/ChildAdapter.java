/*
 * Binds each UserChild to a recycled or newly inflated row. The row shows a display name, the
 * createTime text and a head image. Glide loads the image when userLogo is non-empty; otherwise a
 * bundled default head is shown.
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
import com.zalvania.duoduo.bean.UserChild;

import java.util.List;

/**
 * One referred user per row: head image, nickname (the account when there is none) and join
 * time.
 */
public class ChildAdapter extends DataAdapter<UserChild> {
    public ChildAdapter(Context context, List<UserChild> list, String fromSrc) {
        super(context, list);
    }

    @Override
    protected View makeView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_child, parent, false);
        }
        UserChild child = getItem(position);
        TextView name = getViewById(convertView, R.id.tv_name);
        // TextUtils.isEmpty treats null and "" alike, so a child whose nickname is null or ""
        // shows userAccount instead; a nickname of "abc" shows "abc".
        name.setText(TextUtils.isEmpty(child.nickname) ? child.userAccount : child.nickname);
        TextView time = getViewById(convertView, R.id.tv_time);
        time.setText(child.createTime);
        ImageView head = getViewById(convertView, R.id.iv_head);
        // Setting the default in the else branch keeps a recycled row from showing the previous
        // child's head.
        if (!TextUtils.isEmpty(child.userLogo)) {
            Glide.with(mContext).load(child.userLogo).apply(MyApplication.MyOptions(head)).into(head);
        } else {
            head.setImageResource(R.drawable.user_head);
        }
        return convertView;
    }
}
