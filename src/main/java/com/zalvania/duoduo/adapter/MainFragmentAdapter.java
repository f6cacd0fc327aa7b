/*
 * Supplies the five fragments of the main navigation to FragmentNavigator. Positions 0 to 4 map to
 * home, buy, house, find and mine, and each is built by its newInstance factory. getTag returns
 * the fragment class's simple name as the tag for each position, and getCount fixes the range at
 * five.
 */
package com.zalvania.duoduo.adapter;

import android.support.v4.app.Fragment;

import com.aspsine.fragmentnavigator.FragmentNavigatorAdapter;
import com.zalvania.duoduo.ui.FragmentBuy;
import com.zalvania.duoduo.ui.FragmentFind;
import com.zalvania.duoduo.ui.FragmentHome;
import com.zalvania.duoduo.ui.FragmentHouse;
import com.zalvania.duoduo.ui.FragmentMine;

public class MainFragmentAdapter implements FragmentNavigatorAdapter {
    @Override
    public Fragment onCreateFragment(int position) {
        switch (position) {
            case 0:
                return FragmentHome.newInstance();
            case 1:
                return FragmentBuy.newInstance();
            case 2:
                return FragmentHouse.newInstance();
            case 3:
                return FragmentFind.newInstance();
            case 4:
                return FragmentMine.newInstance();
        }
        // Positions outside 0 to 4 yield no fragment; getCount keeps the navigator inside that
        // range.
        return null;
    }

    @Override
    public String getTag(int position) {
        switch (position) {
            case 0:
                return FragmentHome.class.getSimpleName();
            case 1:
                return FragmentBuy.class.getSimpleName();
            case 2:
                return FragmentHouse.class.getSimpleName();
            case 3:
                return FragmentFind.class.getSimpleName();
            case 4:
                return FragmentMine.class.getSimpleName();
        }
        // An out-of-range position still gets its own tag, e.g. position 7 gives "7".
        return String.valueOf(position);
    }

    @Override
    public int getCount() {
        return 5;
    }
}
