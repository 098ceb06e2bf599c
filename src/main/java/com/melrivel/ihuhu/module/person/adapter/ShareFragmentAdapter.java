package com.melrivel.ihuhu.module.person.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The share centre's pages: share, withdrawal, detail and rules.
 */
public class ShareFragmentAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"分享", "提现", "明细", "规则"};
    private final List<Fragment> fragments;

    public ShareFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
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
