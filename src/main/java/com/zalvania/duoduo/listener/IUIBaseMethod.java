/*
 * Contract for a screen to supply its layout id and set up its views.
 */
package com.zalvania.duoduo.listener;

public interface IUIBaseMethod {
    public void initViews();

    public int getLayout();
}
