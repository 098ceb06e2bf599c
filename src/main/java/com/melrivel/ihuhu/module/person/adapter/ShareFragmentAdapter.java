/*
 * Reuses the home module's pager adapter for the share centre, passing the given fragments with a
 * fixed array of four tab titles.
 */
package com.melrivel.ihuhu.module.person.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.melrivel.business.module.home.adapter.HomeMarkFragmentAdapter;

import java.util.List;

/**
 * The share centre's pages: share, withdrawal, detail and rules.
 */
public class ShareFragmentAdapter extends HomeMarkFragmentAdapter {

    public ShareFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, new String[]{"分享", "提现", "明细", "规则"});
    }
}
