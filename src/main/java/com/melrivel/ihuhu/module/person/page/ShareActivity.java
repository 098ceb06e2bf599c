/*
 * Hosts four fragments in a ViewPager under a TabLayout, in the order share, withdrawal, detail
 * and play, with vertical dividers drawn between the tabs. initUiAndListener builds the fragment
 * list, hands it to ShareFragmentAdapter and binds the tabs to the pager. The back button uses the
 * withdrawal fragment's keyboard manager to hide the keyboard before finishing.
 */
package com.melrivel.ihuhu.module.person.page;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.util.ScreenUtil;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.person.adapter.ShareFragmentAdapter;
import com.melrivel.ihuhu.module.person.fragment.DetailFragment;
import com.melrivel.ihuhu.module.person.fragment.PlayFragment;
import com.melrivel.ihuhu.module.person.fragment.ShareFragment;
import com.melrivel.ihuhu.module.person.fragment.WithdrawalFragment;

import java.util.ArrayList;
import java.util.List;

@YQApi(openAnimation = -1, swipeback = true)
public class ShareActivity extends BaseActivity {

    @BindView(R.id.share_tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.share_viewpager)
    ViewPager mViewPager;

    private ShareFragmentAdapter mShareFragmentAdapter;

    /**
     * Kept as a field so the back handler can reach its keyBoardManager; it is set in
     * initUiAndListener.
     */
    private WithdrawalFragment withdrawalFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_share;
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton clicked) {
        switch (clicked) {
            case LEFT:
                // Each null case is checked or caught so that finish() runs even when the keyboard
                // cannot be hidden.
                if (withdrawalFragment.keyBoardManager != null) {
                    try {
                        if (getCurrentFocus() != null)
                            withdrawalFragment.keyBoardManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        mTitleBuilder.setMiddleTitleText("邀请").setLeftDrawable(R.mipmap.icon_title_back_black)
                .setLeftText("我").setLeftTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void initUiAndListener() {
        List<Fragment> fragments = new ArrayList<>();
        ShareFragment shareFragment = new ShareFragment();
        withdrawalFragment = new WithdrawalFragment();
        DetailFragment detailFragment = new DetailFragment();
        PlayFragment playFragment = new PlayFragment();
        // List order is tab order: share is tab 0 and play is tab 3.
        fragments.add(shareFragment);
        fragments.add(withdrawalFragment);
        fragments.add(detailFragment);
        fragments.add(playFragment);

        mShareFragmentAdapter = new ShareFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mShareFragmentAdapter);

        mTabLayout.setupWithViewPager(mViewPager);
        // Relies on the TabLayout's first child being the LinearLayout that holds the tab views;
        // the dividers are set on it directly.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        // SHOW_DIVIDER_MIDDLE draws dividers only between tabs, so the four tabs get three
        // dividers.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        // The 10 dp inset is converted to pixels and trims the divider at both ends.
        linearLayout.setDividerPadding(ScreenUtil.dip2px(this, 10.0F));
    }
}
