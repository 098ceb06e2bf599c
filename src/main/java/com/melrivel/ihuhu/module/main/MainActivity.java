/*
 * Keeps one fragment per tab in an array indexed like the tab views. select creates each fragment
 * on its first visit and then only hides and shows them in one transaction each time, so each tab
 * keeps its state. Tab taps reach select through onClick, and a tap on the current tab scrolls it
 * instead. After the first tab is shown, the IM is connected with the stored token. Two left title
 * presses close to each other finish every activity.
 */
package com.melrivel.ihuhu.module.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.ActivityManager;
import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.melrivel.business.common.RoleContants;
import com.melrivel.business.module.home.fragment.HomeMarkMainFragment;
import com.melrivel.business.rongyun.RongYunManager;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.chat.fragment.FocusFragment;
import com.melrivel.ihuhu.module.person.fragment.MineFragment;

/**
 * The main screen: the tabs home (0), follows (1) and mine (2), each a fragment that is shown
 * while its tab is selected and hidden otherwise. It connects the IM with the stored token, so a
 * restarted app can be reached.
 */
@YQApi(openAnimation = -1, swipeback = false)
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The selected tab.
     */
    public int currSel = -1;
    /**
     * Slots 0 to 2 match tabs. A slot stays null until select first opens that tab.
     */
    private final Fragment[] fragments = new Fragment[3];
    private TextView[] tabs;
    /**
     * Time of the last back press. It starts at 0, so the first press always takes the toast
     * branch.
     */
    private long mExitTime;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        setToolBarVisible(View.GONE);
    }

    @Override
    public void initUiAndListener() {
        tabs = new TextView[]{(TextView) findViewById(R.id.main_tab_home),
                (TextView) findViewById(R.id.main_tab_focus), (TextView) findViewById(R.id.main_tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Only the home tab's label depends on the role, and createFragment picks its fragment by
        // role too.
        tabs[0].setText(RoleContants.getHomeTabText());
        // currSel starts at -1, so this call builds and adds the home fragment rather than
        // scrolling.
        select(0);
        RongYunManager.getInstance().connectRongYun(UserStorage.getInstance().getRongYunToken(), true);
    }

    /**
     * Index 0 gives the role's home fragment and 1 the follows fragment. Any other index gives
     * MineFragment.
     */
    private Fragment createFragment(int index) {
        if (index == 0) {
            return RoleContants.getHomeFragemnt();
        }
        if (index == 1) {
            return new FocusFragment();
        }
        return new MineFragment();
    }

    public void select(int index) {
        if (index == currSel) {
            // a tap on the selected home or follows tab takes its list back to the top
            if (fragments[index] instanceof HomeMarkMainFragment) {
                ((HomeMarkMainFragment) fragments[index]).scrollToTop();
            } else if (fragments[index] instanceof FocusFragment) {
                ((FocusFragment) fragments[index]).scrollToTop();
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setSelected(i == index);
            // Hides every other tab that was already added. Null slots were never added, so they
            // are skipped.
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        // On the first visit the fragment is added into main_content. After that it is only shown,
        // which keeps its views and state.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        currSel = index;
        // commitAllowingStateLoss lets a switch go through even after the activity saved its
        // state. The change may then be missing if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity. A view that is not a tab matches nothing and is
        // ignored.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                select(i);
            }
        }
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton clicked) {
        if (clicked == TitleBuilder.TitleButton.LEFT) {
            // Two presses within 2000 ms close every screen.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getAppManager().finishAllActivity();
            }
        }
    }
}
