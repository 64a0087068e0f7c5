/*
 * Feeds a ViewPager from a list of fragments, with the same index in titles used as each page's
 * tab label. The page count comes from fragments alone, so titles must be at least as long or
 * getPageTitle throws IndexOutOfBoundsException.
 */
package com.ixvomex.lzshuser.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用 ViewPager 适配器，标题即 TabLayout 的标签
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public CommonPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
