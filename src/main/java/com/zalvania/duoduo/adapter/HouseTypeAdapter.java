/*
 * Feeds a list widget with one row per HouseType, showing the area, a price whose unit depends on
 * the listing kind, and a rooms/halls/toilets line. Rows are reused through a ViewHolder kept in
 * the view's tag. When flagEdit is 1, each row shows a delete icon that reports the type id to the
 * registered OnDeleteListener, and tapping a row opens HouseTypeCreateActivity with that
 * HouseType. With any other flag the icon is hidden and taps do nothing.
 */
package com.zalvania.duoduo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.HouseType;
import com.zalvania.duoduo.ui.house.HouseTypeCreateActivity;

import java.util.List;

public class HouseTypeAdapter extends BaseAdapter {
    /**
     * Held by reference from the constructor and must not be null, since getCount reads its size
     * on every call.
     */
    List<HouseType> mList;
    Context mContext;
    /**
     * Only the value 1 turns on edit mode (delete icon and tap-to-edit); any other value behaves
     * like the default 0.
     */
    int flagEdit = 0;//0非编辑界面
    private OnDeleteListener onDeleteListener;

    public HouseTypeAdapter(Context mContext, List<HouseType> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public HouseTypeAdapter(Context mContext, List<HouseType> mList, int flagEdit) {
        this.mContext = mContext;
        this.mList = mList;
        this.flagEdit = flagEdit;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder = null;
        // A recycled row already carries its holder in the tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.item_housetype, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HouseType bean = mList.get(position);
        // The number is wrapped in a green font tag that Html.fromHtml renders before the plain
        // unit; roomArea 89 shows a green "89" followed by ㎡.
        holder.tv_area.setText(Html.fromHtml("<font size='30' color='#009944'>" + bean.roomArea + "</font>㎡"));
        //户型类型 1 定卖楼盘 2 定租楼盘
        String houseType = "";
        // houseType 2 picks the per-month rent unit 元/月; every other value, including 1, falls to
        // the per-unit sale unit 万/套.
        if (bean.houseType == 2) {
            houseType = "元/月";
        } else {
            houseType = "万/套";
        }
        holder.tv_price.setText(Html.fromHtml("<font size='30' color='#009944'>" +
                bean.roomPrice + "</font>" + houseType));
        holder.tv_room.setText(bean.numOfRooms + "室\r\n" +
                bean.numOfHalls + "厅\n" + bean.numOfToilets + "卫");
        // Visibility is set in both branches so the icon's state never depends on the layout
        // default or on an earlier bind of a reused row.
        if (flagEdit == 1) {
            holder.iv_del.setVisibility(View.VISIBLE);
            // A fresh listener is attached on each bind and captures this row's bean, so a reused
            // row reports the current typeId rather than the one it was first built for.
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDeleteListener != null) {
                        onDeleteListener.onDelete(bean.typeId);
                    }
                }
            });
        } else {
            holder.iv_del.setVisibility(View.GONE);
        }

        // The listener is set even outside edit mode and checks flagEdit only at click time. The
        // HouseType travels as an Intent extra, so it has to be Serializable or Parcelable.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flagEdit == 1) {
                    mContext.startActivity(new Intent(mContext, HouseTypeCreateActivity.class).
                            putExtra("houseType", bean));
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_room)
        TextView tv_room;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_area)
        TextView tv_area;
        @BindView(R.id.iv_del)
        ImageView iv_del;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null stops delete reports.
     */
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(String typeId);
    }
}
