/*
 * Binds each UserAddress to a row showing the receiver's name, phone and address, and makes the
 * whole row clickable. The click listener reads the ItemSelect field at tap time, so setItemSelect
 * may be called before or after the list is shown.
 */
package com.zalvania.duoduo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.UserAddress;

import java.util.List;

/**
 * One receiving address per row; a tap hands the address to the ItemSelect callback.
 */
public class AddressAdapter extends DataAdapter<UserAddress> {
    private ItemSelect itemSelect;

    public AddressAdapter(Context context, List<UserAddress> list, String fromSrc) {
        super(context, list);
    }

    public void setItemSelect(ItemSelect itemSelect) {
        this.itemSelect = itemSelect;
    }

    @Override
    protected View makeView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_address, parent, false);
        }
        final UserAddress address = getItem(position);
        TextView name = getViewById(convertView, R.id.tv_name);
        name.setText(address.receiveMan);
        TextView phone = getViewById(convertView, R.id.tv_phone);
        phone.setText(address.receivePhone);
        TextView addr = getViewById(convertView, R.id.tv_address);
        addr.setText(address.receiveAddress);
        // A new listener is set on every bind, so a recycled row reports the address now at its
        // position rather than the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no ItemSelect set, taps do nothing.
                if (itemSelect != null) {
                    itemSelect.onItemSelect(address);
                }
            }
        });
        return convertView;
    }

    public interface ItemSelect {
        void onItemSelect(UserAddress address);
    }
}
