// Stands in for FragmentNavigator: one fragment per position, added once under its tag and
// afterwards only shown or hidden.
package com.aspsine.fragmentnavigator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentNavigator {
    private final FragmentManager manager;
    private final FragmentNavigatorAdapter adapter;
    private final int containerViewId;
    private int currentPosition;

    public FragmentNavigator(FragmentManager manager, FragmentNavigatorAdapter adapter, int containerViewId) {
        this.manager = manager;
        this.adapter = adapter;
        this.containerViewId = containerViewId;
    }

    public void setDefaultPosition(int position) {
        currentPosition = position;
    }

    /** After a recreation the fragment manager has restored the fragments: the visible one is current. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        // Unlike FragmentNavigator, which reads the position back from its saved bundle, this
        // takes it from whichever tagged fragment is not hidden; if several are, the last one
        // wins.
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = manager.findFragmentByTag(adapter.getTag(i));
            if (fragment != null && !fragment.isHidden()) currentPosition = i;
        }
    }

    public void showFragment(int position) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = manager.findFragmentByTag(adapter.getTag(i));
            if (i != position) {
                if (fragment != null) transaction.hide(fragment);
            } else if (fragment == null) {
                transaction.add(containerViewId, adapter.onCreateFragment(i), adapter.getTag(i));
            } else {
                transaction.show(fragment);
            }
        }
        // commitNow applies the change before returning, while FragmentNavigator queues its
        // transaction with commit.
        transaction.commitNow();
        currentPosition = position;
    }
}
