/*
 * Callback reporting a scroll change as two integer positions.
 */
package com.zalvania.duoduo.listener;

public interface ScrollViewListener {
    void onScrollChanged(int l, int t);
}
