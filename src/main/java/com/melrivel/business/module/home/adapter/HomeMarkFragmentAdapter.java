package com.melrivel.business.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the users' home: the hot, all and new anchor lists, in that order. Other tabbed
 * screens give their own titles.
 */
public class HomeMarkFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public HomeMarkFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, new String[]{"热门", "全部", "最新"});
    }

    protected HomeMarkFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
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
        return titles[position];
    }
}
