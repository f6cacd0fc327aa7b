/*
 * Callback reporting a selected item by its integer position.
 */
package com.zalvania.duoduo.listener;

public interface HXItemSelectListener {

    public void onSelected(int position);
}
