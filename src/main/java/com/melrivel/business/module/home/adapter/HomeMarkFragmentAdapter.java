package com.melrivel.business.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the users' home: the hot, all and new anchor lists, in that order.
 */
public class HomeMarkFragmentAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"热门", "全部", "最新"};

    private final List<Fragment> fragments;

    public HomeMarkFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
        return TITLES[position];
    }
}
