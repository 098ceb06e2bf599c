/*
 * Shows a pull-to-refresh, paged list of users on the home tab and opens a private chat with a
 * user when a row is tapped. The presenter is created in initUiAndListener and fetches page 1
 * straight away. Its results come back through refreshListCallBack, which appends them to the
 * adapter and moves the page counter on. A swipe or a load-more request posts a delayed runnable
 * that fetches again: a refresh first resets page to 1, while a load-more asks for whatever page
 * is current. The fields page and mListInfoItem are shared by the callbacks, the runnables and the
 * row click handler.
 */
package com.melrivel.business.module.home.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.baselibrary.base.BaseFragment;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.recycleradapter.BaseQuickAdapter;
import com.android.baselibrary.recycleradapter.listener.OnItemClickListener;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.melrivel.business.common.RoleContants;
import com.melrivel.business.module.home.adapter.HomeBoyAdapter;
import com.melrivel.business.module.home.bean.HomListBean;
import com.melrivel.business.module.home.presenter.HomeUserPresenter;
import com.melrivel.business.module.home.view.HomeUserView;
import com.melrivel.businesslibrary.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@YQApi(openAnimation = -1,swipeback = false)
public class HomeNomalFragment extends BaseFragment<HomeUserPresenter> implements HomeUserView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both runnables are created once and reused for every swipe and load-more, so each delayed
     * post does not allocate a new object.
     */
    private final RefreshRunnable mRefreshRunnable = new RefreshRunnable(this);
    private final LoadRunnable mLoadRunnable = new LoadRunnable(this);

    public static final String TAG = "HomeNomalFragment";

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        mTitleBuilder.setMiddleTitleText(RoleContants.getHomeTabText());

    }

    private RecyclerView mRecyclerView;
    HomeBoyAdapter homeBoyAdapter;
    private View emptyView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Delay in milliseconds before a refresh or load-more fetch actually runs, 1000 ms here.
     */
    private int delayMillis = 1000;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home;
    }

    @Override
    public void initUiAndListener(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.home_boy_recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.home_swipeLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        initAdapter();
        mRecyclerView.setAdapter(homeBoyAdapter);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .paintProvider(homeBoyAdapter)
                .visibilityProvider(homeBoyAdapter)
                .marginProvider(homeBoyAdapter)
                .build());

        // While the list is still scrolling, a tap only stops the scroll. Only a tap on an idle
        // list opens a chat, with a target id of "user_" plus the row's id.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                    mRecyclerView.stopScroll();
                else {
                    HomListBean.ListBean mBoy = mListInfoItem.get(position);
                    RongIM.getInstance().startPrivateChat(getActivity(), "user_" + mBoy.getId(), mBoy.getNickname());
                }
            }
        });
        userPresenter = new HomeUserPresenter(this);
        // This must come after initAdapter, because the callback writes into homeBoyAdapter and
        // the swipe layout set up there.
        userPresenter.fetchUserData(page);
    }


    /**
     * This list backs the adapter and is also indexed by adapter position in the click handler.
     * Its first element matches the first row shown.
     */
    List<HomListBean.ListBean> mListInfoItem = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It only goes up after a non-empty result and goes back
     * to 1 on refresh.
     */
    private int page = 1;

    private void initAdapter() {
        homeBoyAdapter = new HomeBoyAdapter(R.layout.home_boy_item_layout, mListInfoItem);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        homeBoyAdapter.openLoadAnimation();
        homeBoyAdapter.setOnLoadMoreListener(this);
        // Shows the spinner for the first fetch. It is cleared in refreshListCallBack or
        // showNetError.
        mSwipeRefreshLayout.setRefreshing(true);
        emptyView = getLayoutInflater().inflate(R.layout.web_error_layout, null);
        // Kept invisible until showNetError, so an empty list while data loads shows nothing. Once
        // shown, tapping it retries the current page.
        emptyView.setVisibility(View.INVISIBLE);
        homeBoyAdapter.setEmptyView(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userPresenter.fetchUserData(page);
            }
        });
    }

    private HomeUserPresenter userPresenter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        Log.e("test", "***onDetach**");
        ToastUtil.dismissToast();
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        Log.e("test", "***onDestroy**");
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Delays the reload by delayMillis. The runnable resets the page, so the spinner stays on
        // until then.
        new Handler().postDelayed(mRefreshRunnable, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(mLoadRunnable, delayMillis);
    }

    @Override
    public void refreshListCallBack(List<HomListBean.ListBean> listInfoItem, Boolean lastPage, int pageSize) {
        // A page-1 result replaces the list rather than extending it, which is how a refresh drops
        // the old rows.
        if (page == 1) {
            mListInfoItem.clear();
        }
        if (listInfoItem.size() > 0) {
            page++;
            homeBoyAdapter.addData(listInfoItem);
        }
        // For example, if page 2 returns 10 items and lastPage is false, page becomes 3 and more
        // loading stays on. If it returns 0 items, page stays at 2 and load-more is ended.
        if (listInfoItem.size() == 0 || lastPage) {
            homeBoyAdapter.loadMoreEnd();

        } else {
            homeBoyAdapter.loadMoreComplete();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetError() {
        super.showNetError();
        mSwipeRefreshLayout.setRefreshing(false);
        emptyView.setVisibility(View.VISIBLE);
        // Marks the pending load-more as failed, so the adapter can let it be retried. The page
        // counter is left unchanged.
        homeBoyAdapter.loadMoreFail();
    }

    /**
     * 加载下一页
     */
    static class LoadRunnable implements Runnable {

        /**
         * Weak, so a post still waiting in the Handler queue does not keep a closed fragment
         * alive. run() does nothing if it has been collected.
         */
        WeakReference<HomeNomalFragment> mFregmentReference;

        public LoadRunnable(HomeNomalFragment homeBoyFregment) {
            mFregmentReference = new WeakReference<>(homeBoyFregment);
        }

        @Override
        public void run() {
            HomeNomalFragment fragment = mFregmentReference.get();
            if (fragment == null) {
                return;
            }
            fragment.userPresenter.fetchUserData(fragment.page);
        }
    }

    static class RefreshRunnable implements Runnable {
        WeakReference<HomeNomalFragment> mFregmentReference;

        public RefreshRunnable(HomeNomalFragment homeBoyFregment) {
            mFregmentReference = new WeakReference<>(homeBoyFregment);
        }

        @Override
        public void run() {
            HomeNomalFragment fragment = mFregmentReference.get();
            if (fragment == null) {
                return;
            }
            // Resetting to 1 makes refreshListCallBack clear the old rows when this fetch returns.
            // Footers are removed so an earlier end-of-list footer does not stay under the new
            // data.
            fragment.page = 1;
            fragment.mSwipeRefreshLayout.setRefreshing(false);

            fragment.homeBoyAdapter.removeAllFooterView();
            fragment.userPresenter.fetchUserData(fragment.page);
        }
    }


    private static final int PAGE_SIZE = 10;
}
