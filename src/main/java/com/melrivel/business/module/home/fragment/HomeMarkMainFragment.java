/*
 * Hosts three HomeMarkFragment tabs, for TAG_HOT, TAG_ALL and TAG_NEW, in a ViewPager linked to a
 * TabLayout, plus a search entry that opens HomeSearchActivity. A page-change listener records the
 * selected position so that scrollToTop can forward the call to the fragment currently on screen.
 */
package com.melrivel.business.module.home.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.baselibrary.base.BaseFragment;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.melrivel.business.module.home.adapter.HomeMarkFragmentAdapter;
import com.melrivel.business.module.home.page.HomeSearchActivity;
import com.melrivel.businesslibrary.R;

import java.util.ArrayList;
import java.util.List;

@YQApi(openAnimation = -1, swipeback = false)
public class HomeMarkMainFragment extends BaseFragment {
    public static final String TAG = "HomeMarkMainFragment";

    private HomeMarkFragmentAdapter mFragAdapter;
    private TabLayout mTableLayout;
    private ViewPager mViewPager;
    private HomeMarkFragment mHomeMarkFragment1;
    private HomeMarkFragment mHomeMarkFragment2;
    private HomeMarkFragment mHomeMarkFragment3;
    /**
     * Selected pager position, updated only by onPageSelected. It starts at 0, the TAG_HOT tab.
     */
    private int mCurrentPosition = 0;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home_girl_main;
    }

    @Override
    public void initUiAndListener(View view) {
        mTableLayout = view.findViewById(R.id.home_mark_tab_layout);
        mViewPager = view.findViewById(R.id.home_mark_viewpager);
        RelativeLayout mHomeSearch = view.findViewById(R.id.home_search);
        // The list order TAG_HOT, TAG_ALL, TAG_NEW must match the pager positions 0, 1 and 2 that
        // scrollToTop relies on.
        mHomeMarkFragment1 = HomeMarkFragment.getInstance(HomeMarkFragment.TAG_HOT);
        mHomeMarkFragment2 = HomeMarkFragment.getInstance(HomeMarkFragment.TAG_ALL);
        mHomeMarkFragment3 = HomeMarkFragment.getInstance(HomeMarkFragment.TAG_NEW);
        List<Fragment> mList = new ArrayList<>();
        mList.add(mHomeMarkFragment1);
        mList.add(mHomeMarkFragment2);
        mList.add(mHomeMarkFragment3);
        // Uses the child fragment manager because the tab fragments are nested inside this
        // fragment.
        mFragAdapter = new HomeMarkFragmentAdapter(getChildFragmentManager(), mList);
        mViewPager.setAdapter(mFragAdapter);
        // Links the tabs to the pager so tab taps and swipes stay in sync.
        mTableLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position ;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HomeSearchActivity.class);
            }
        });
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        setToolBarVisible(View.GONE);
    }

    /**
     * 滚动rv到头部
     */
    public void scrollToTop(){
        // Positions 0 and 1 map to the first two fragments, and any other position falls through
        // to the third. Each target is null-checked because initUiAndListener may not have run
        // yet.
        if(mCurrentPosition ==0) {
            if (mHomeMarkFragment1!=null){
                mHomeMarkFragment1.scrollToTop();
            }
        }else if(mCurrentPosition==1){
            if (mHomeMarkFragment2!=null){
                mHomeMarkFragment2.scrollToTop();
            }
        }else{
            if (mHomeMarkFragment3!=null){
                mHomeMarkFragment3.scrollToTop();
            }
        }
    }

}
