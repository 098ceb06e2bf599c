/*
 * Shows the accounts the current user follows as a paged list with pull-to-refresh, load-more and
 * an empty-state view. FocusPersenter fetches each page, calling fetchGirlList for MARK_USER
 * accounts and fetchUserList otherwise, and answers through refreshListCallBack. The page field is
 * shared state: refresh and bus events reset it to 1, and each result advances it, so load-more
 * asks for the page after the last one received. Tapping a row opens a private chat whose target
 * id is prefixed by the other side's type.
 */
package com.melrivel.ihuhu.module.chat.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseFragment;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.recycleradapter.BaseQuickAdapter;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.melrivel.business.widget.EmptyRecyclerView;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.event.FocusEvent;
import com.melrivel.ihuhu.module.conversation.adapter.FocusApapter;
import com.melrivel.ihuhu.module.conversation.bean.FocusBean;
import com.melrivel.ihuhu.module.conversation.presenter.FocusPersenter;
import com.melrivel.ihuhu.module.conversation.view.FocusView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

@YQApi(openAnimation = -1, swipeback = false)
public class FocusFragment extends BaseFragment implements FocusView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 关注列表
     */
    private EmptyRecyclerView mRecyclerView;

    /**
     * 关注列表adapter
     */
    private FocusApapter mFocusApapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private FocusPersenter mFocusPersenter;
    /**
     * Pause in milliseconds before refresh and load-more start their fetch.
     */
    private int delayMillis = 1000;
    /**
     * Next page to request; it starts at 1 and only refreshListCallBack advances it.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter; page-one results clear it before new rows are appended.
     */
    private List<FocusBean.ListBean> mListInfoItem = new ArrayList<>();
    private View mEmptyView;

    public FocusFragment() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_focus;
    }

    @Override
    public void initUiAndListener(View v) {

        mEmptyView = v.findViewById(R.id.id_empty_view);
        TextView emptyText = (TextView) mEmptyView.findViewById(R.id.empty_text_msg);

        // Other account types keep the empty text from the layout.
        if (UserStorage.getInstance().getUserType() == UserType.MARK_USER) {
            emptyText.setText("你还没有关注小哥哥哦，快去关注自己喜欢的吧");
        }
        mRecyclerView = (EmptyRecyclerView) v.findViewById(R.id.focus_recycleview);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setEmptyView(mEmptyView);

        mFocusApapter = new FocusApapter(R.layout.item_my_focus_list, mListInfoItem);
        mRecyclerView.setAdapter(mFocusApapter);

        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .paintProvider(mFocusApapter)// 为了画笔
                .visibilityProvider(mFocusApapter)// 可见性
                .marginProvider(mFocusApapter)// 边距
                .build());


        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.focus_swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mFocusApapter.openLoadAnimation();
        mFocusApapter.setOnLoadMoreListener(this);
        // Shows the spinner for the first load, and refreshListCallBack turns it off.
        mSwipeRefreshLayout.setRefreshing(true);

        mFocusPersenter = new FocusPersenter(this);

        if (UserStorage.getInstance().getUserType() == UserType.MARK_USER) {
            mFocusPersenter.fetchGirlList(page);
        } else {
            mFocusPersenter.fetchUserList(page);
        }
        mFocusApapter.setOnclickLisener(new FocusApapter.FocusItemInterface() {
            @Override
            public void onClick(FocusBean.ListBean data) {
                // A tap while the list is moving only stops the scroll, so a row passing under the
                // finger does not open a chat.
                if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerView.stopScroll();
                } else {
                    if (UserStorage.getInstance().getUserType() == UserType.MARK_USER) {
                        // Chat ids carry a user_ or girl_ prefix for the other side, the same
                        // prefixes the gift message summary strips off.
                        RongIM.getInstance().startPrivateChat(getActivity(), "user_" + String.valueOf(data.getId()), data.getNickname());
                    } else {
                        RongIM.getInstance().startPrivateChat(getActivity(), "girl_" + String.valueOf(data.getId()), data.getUsername());
                    }
                }
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        // Opts into the event bus that delivers FocusEvent to refreshList.
        return true;
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        setToolBarVisible(View.GONE);
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resets to the first page after the delay. The spinner is dropped and old footers
                // are removed before the reload, whose results clear the list.
                page = 1;
                mSwipeRefreshLayout.setRefreshing(false);
                mFocusApapter.removeAllFooterView();
                if (UserStorage.getInstance().getUserType() == UserType.MARK_USER) {
                    mFocusPersenter.fetchGirlList(page);
                } else {
                    mFocusPersenter.fetchUserList(page);
                }
            }
        }, delayMillis);
    }

    private boolean lodefinised;

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses page as the last callback already advanced it, so this fetches the next
                // page not yet shown.
                if (UserStorage.getInstance().getUserType() == UserType.MARK_USER) {
                    mFocusPersenter.fetchGirlList(page);
                } else {
                    mFocusPersenter.fetchUserList(page);
                }
            }
        }, delayMillis);
    }

    @Override
    public void refreshListCallBack(List<FocusBean.ListBean> listBeanList, Boolean ifLastPage, int pageSize) {

        // For example, the first load runs with page 1, clears the list, appends ten rows and
        // leaves page at 2 for the next load-more.
        if (page == 1) {
            mListInfoItem.clear();
        }
        page++;
        mFocusApapter.addData(listBeanList);
        mSwipeRefreshLayout.setRefreshing(false);
        lodefinised = ifLastPage;
        // Keeps load-more open only when this page had rows and is not the last one; an empty page
        // ends loading even if ifLastPage is false.
        if (listBeanList.size() != 0 && !ifLastPage) {
            mFocusApapter.loadMoreComplete();
        } else {
            mFocusApapter.loadMoreEnd();
        }
    }

    @Subscriber(tag = FocusEvent.TAG)
    void refreshList(FocusEvent mFocusEvent) {
        // Reloads from page one right away, without the refresh delay or footer removal.
        page=1;
        if (UserStorage.getInstance().getUserType() == UserType.MARK_USER) {
            mFocusPersenter.fetchGirlList(page);
        } else {
            mFocusPersenter.fetchUserList(page);
        }
    }

    public void scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }
}
