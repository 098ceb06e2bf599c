/*
 * Shows one tab of a paged two-column grid of profiles, loaded through HomeGirlPresenter, with
 * pull-to-refresh and load-more both delayed by one second through runnables that hold the
 * fragment weakly. The tag argument picks the list variant. On TAG_HOT it also adds a header with
 * an auto-turning banner and random audio and video call buttons, and it requests banner data. The
 * presenter answers through the HomeGirlView callbacks: refreshListCallBack appends a page and
 * advances the page counter, refreshBanner fills the banner, and showNetError shows the retry
 * view. Item taps open a detail screen, and call buttons start voice or video calls through
 * RongYunManager or RongCallKit.
 */
package com.melrivel.business.module.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.baselibrary.AppCommon;
import com.android.baselibrary.base.BaseFragment;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.page.HelpWebActivity;
import com.android.baselibrary.recycleradapter.BaseQuickAdapter;
import com.android.baselibrary.util.SPUtils;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.melrivel.business.common.play.PlayerInterface;
import com.melrivel.business.module.home.adapter.HomeGirlAdapter;
import com.melrivel.business.module.home.bean.BannerBean;
import com.melrivel.business.module.home.bean.HomListBean;
import com.melrivel.business.module.home.bean.HomeRandomBean;
import com.melrivel.business.module.home.page.GirlDetailActivity;
import com.melrivel.business.module.home.presenter.HomeGirlPresenter;
import com.melrivel.business.module.home.view.HomeGirlButtonInterface;
import com.melrivel.business.module.home.view.HomeGirlView;
import com.melrivel.business.rongyun.RongYunManager;
import com.melrivel.business.widget.GridSpacingItemDecoration;
import com.melrivel.business.widget.HomeImageView;
import com.melrivel.businesslibrary.R;

import io.rong.callkit.RongCallKit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@YQApi(openAnimation = -1, swipeback = false)
public class HomeMarkFragment extends BaseFragment<HomeGirlPresenter> implements PlayerInterface, HomeGirlButtonInterface, HomeGirlView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Tag values passed to getInstance. Only TAG_HOT is compared against, and it decides the
     * header, the banner fetch, the decoration flag and the position offset in itemOnClick.
     */
    public static final String TAG_HOT = "HomeMarkHotFragment";
    public static final String TAG_ALL = "HomeMarkFragment";
    public static final String TAG_NEW = "HomeMarkNewFragment";

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private HomeGirlAdapter homeGirlAdapter;
    private HomeGirlPresenter girlPresenter;

    /**
     * Delay in milliseconds before a refresh or load-more request runs.
     */
    private int delayMillis = 1000;
    /**
     * Next page to request. The value 1 means the next response replaces the list;
     * refreshListCallBack increments it after every page and RefreshRunnable resets it to 1.
     */
    private int page = 1;

    private RecyclerView mRecyclerView;

    private RelativeLayout mVoiceTouchView;
    private TextView mVoiceTextView;

    private RelativeLayout mVideoTouchView;
    private TextView mVideoTextView;

    /**
     * Holds the lastPage flag of the most recent list response.
     */
    private boolean lodefinised;

    private String tag;
    private View  emptyView;

    private ConvenientBanner banner;
    private BannerBean bannerBean;

    /**
     * Passed to the adapter in initUiAndListener and indexed directly by itemOnClick, which relies
     * on it holding the same items in the same order as the adapter.
     */
    private List<HomListBean.ListBean> mListInfoItem = new ArrayList<>();

    /**
     * Created once per fragment, so every refresh and every load-more posts the same runnable
     * instance.
     */
    private final HomeMarkFragment.RefreshRunnable mRefreshRunnable = new HomeMarkFragment.RefreshRunnable(this);
    private final HomeMarkFragment.LoadRunnable mLoadRunnable = new HomeMarkFragment.LoadRunnable(this);

    /**
     * Stores the tag in the arguments bundle so it survives fragment recreation. initUiAndListener
     * reads it back and calls equals on it, so it must not be null.
     */
    public static HomeMarkFragment getInstance(String tag) {
        HomeMarkFragment f = new HomeMarkFragment();
        Bundle args = new Bundle();
        args.putSerializable("tag", tag);
        f.setArguments(args);
        return f;
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        setToolBarVisible(View.GONE);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragement_home_girl;
    }

    @Override
    public void initUiAndListener(View view) {
        // Must run first, because every later branch compares tag.
        tag = (String) getArguments().getSerializable("tag");
        girlPresenter = new HomeGirlPresenter(this);
        girlPresenter.setContext(getActivity());
        mRecyclerView = view.findViewById(R.id.home_girl_recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.home_swipeLayout);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        if(tag.equals(TAG_HOT)){
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2,getResources().getDimensionPixelSize(R.dimen.padding_middle), true));
        }else{
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2,getResources().getDimensionPixelSize(R.dimen.padding_middle), false));
        }
        mRecyclerView.setHasFixedSize(true);
        // The adapter is built over mListInfoItem, so addData and clear in refreshListCallBack act
        // on the list that itemOnClick reads.
        homeGirlAdapter = new HomeGirlAdapter(R.layout.home_girl_item_layout, mListInfoItem);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        homeGirlAdapter.openLoadAnimation();
        homeGirlAdapter.setOnLoadMoreListener(this);
        homeGirlAdapter.buttonSetOnclick(this);
        // Shows the spinner for the initial load; refreshListCallBack or showNetError turns it
        // off.
        mSwipeRefreshLayout.setRefreshing(true);
        // Puts the banner header at adapter position 0, which is why itemOnClick subtracts one on
        // this tab.
        if (tag.equals(TAG_HOT)) {
            addHeaderView();
        }
        // The adapter shows this view when the list is empty. It starts invisible so an empty list
        // during the first load shows nothing, and only showNetError reveals it as a retry button.
        emptyView = getLayoutInflater().inflate(R.layout.web_error_layout, null);
        homeGirlAdapter.setEmptyView(emptyView);
        emptyView.setVisibility(View.INVISIBLE);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry re-requests the current page, and also the banner on the TAG_HOT tab.
                girlPresenter.fetchGirlList(page, tag);
                if(tag.equals(TAG_HOT)){
                    girlPresenter.fetchBanner();
                }
            }
        });
        mRecyclerView.setAdapter(homeGirlAdapter);
        // Initial request for page 1 with this tab's tag.
        girlPresenter.fetchGirlList(page, tag);
        if (tag.equals(TAG_HOT)) {
            girlPresenter.fetchBanner();
        }
    }

    private void addHeaderView() {
        //添加banner
        View headView = getLayoutInflater().inflate(R.layout.home_mark_header, (ViewGroup) mRecyclerView.getParent(),false);
        banner = headView.findViewById(R.id.banner);
        // Advances automatically every 3500 ms, and manual swiping is enabled as well.
        banner.startTurning(3500);
        banner.setManualPageable(true);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps are ignored until refreshBanner has stored data. The position indexes the
                // same list the images were built from, so the tap opens that banner's URL in
                // HelpWebActivity with type 1.
                if(bannerBean!=null&&bannerBean.getData().size()>0){
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_INTENT_ACTIVITY", bannerBean.getData().get(position).getUrl());
                    bundle.putInt("KEY_TYPE_ACTIVITY", 1);
                    openActivity(HelpWebActivity.class,bundle);
                }
            }
        });

        //添加声音和视频布局

        mVoiceTouchView = headView.findViewById(R.id.voice_touch_view);
        mVoiceTextView = headView.findViewById(R.id.voice_text_view);

        mVideoTouchView = headView.findViewById(R.id.video_touch_view);
        mVideoTextView = headView.findViewById(R.id.video_text_view);
        homeGirlAdapter.addHeaderView(headView);
        mVoiceTouchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the previous one are dropped, and a call starts only when
                // no VoIP call is active. Type 0 asks for audio and type 1 for video, matching
                // gotoRandomCallBack.
                if (!AppCommon.isFastDoubleClick(1000)) {
                    MobclickAgent.onEvent(mContext, "random_audio_click");
                    if (!RongCallKit.isInVoipCall(mContext)) {
                        girlPresenter.startCallPhone(0);
                    }
                }
            }
        });

        // Same guards as the voice button, but it requests call type 1.
        mVideoTouchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppCommon.isFastDoubleClick(1000)) {
                    MobclickAgent.onEvent(mContext, "random_video_click");
                    if (!RongCallKit.isInVoipCall(mContext)) {
                        girlPresenter.startCallPhone(1);
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onError() {

    }


    @Override
    public void onPrepared() {

    }

    @Override
    public void onDetach() {
        Log.e("test","***onDetach**");
        ToastUtil.dismissToast();
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        Log.e("test","***onDestroy**");
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A new Handler posts the shared runnable after delayMillis. That runnable resets to page
        // 1 before fetching.
        new Handler().postDelayed(mRefreshRunnable, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        // After the delay the runnable reads page, which refreshListCallBack has already advanced.
        // For example, after the first page arrives, page is 2 and this requests page 2.
        new Handler().postDelayed(mLoadRunnable, delayMillis);
    }

    @Override
    public void rightButtonOnClick(View view, HomListBean.ListBean homeData) {
        // A videoStatus of 0 places an audio call and any other value a video call. The target id
        // is the item id prefixed with "girl_", and the item's price is passed along.
        if (homeData.getVideoStatus() == 0) {
            MobclickAgent.onEvent(mContext, "girl_list_audio_click");
            RongYunManager.getInstance().call(getActivity(), "girl_" + String.valueOf(homeData.getId()), homeData.getPrice(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
        } else {
            MobclickAgent.onEvent(mContext, "girl_list_video_click");
            RongYunManager.getInstance().call(getActivity(), "girl_" + String.valueOf(homeData.getId()), homeData.getPrice(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
        }
    }

    @Override
    public void itemOnClick(View view, HomListBean.ListBean homeData, int position) {
        // A tap during a drag or fling only stops the scroll, so a moving list doesn't open a
        // detail screen.
        if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            mRecyclerView.stopScroll();
        } else {
            if (tag.equals(TAG_HOT)) {
                if (position != -1) {
                    Bundle bundle = new Bundle();
                    // The TAG_HOT tab has the banner header at adapter position 0, so item positions
                    // are one ahead of the list index. -1 means no valid position and is ignored.
                    // A tap on the first girl arrives as 1 and opens index 0.
                    bundle.putSerializable("KEY_GIRL_LIST", mListInfoItem.get((position-1)));
                    openActivity(GirlDetailActivity.class, bundle);
                }
            } else {
                // Other tabs have no header, so the adapter position is used as the list index
                // unchanged.
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_GIRL_LIST", mListInfoItem.get(position));
                openActivity(GirlDetailActivity.class, bundle);
            }
        }
    }

    @Override
    public void gotoRandomCallBack(int callType) {
        SPUtils.put("TARGET_ID", "");
        SPUtils.remove("SUB_TIME_ID");
        SPUtils.remove("VIDEO_TOPIC");
        SPUtils.put("CALL_TYPE", "1");
        RongCallKit.startRandomSingleCall(mContext, "", callType == 0 ? RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO : RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);

    }

    @Override
    public void refreshListCallBack(List<HomListBean.ListBean> homeDatas, Boolean lastPage, int pageSize) {
        // Page 1 means a first load or a refresh, so the old items are dropped before the new ones
        // are appended. For example, after a refresh page is 1, the response replaces the list,
        // and page becomes 2 for the next load-more.
        if (page == 1) {
            mListInfoItem.clear();
        }
        page++;
        homeGirlAdapter.addData(homeDatas);
        mSwipeRefreshLayout.setRefreshing(false);
        lodefinised = lastPage;
        // An empty page or the last-page flag ends load-more; otherwise the adapter may ask for
        // the next page again.
        if (homeDatas.size() == 0 || lastPage) {
            homeGirlAdapter.loadMoreEnd();
        } else {
            homeGirlAdapter.loadMoreComplete();
        }
    }

    @Override
    public void refreshRandomCallBack(HomeRandomBean homeDataRandom) {
        // Uses the header text views, which exist only on the TAG_HOT tab.
        mVideoTextView.setText(homeDataRandom.getData().getVideo() + "撩币/分钟");
        mVoiceTextView.setText(homeDataRandom.getData().getVoice() + "撩币/分钟");
    }

    @Override
    public void refreshBanner(BannerBean bannerBean) {
        // Kept for the banner click handler, which indexes its data by the clicked position.
        this.bannerBean = bannerBean;
        List<String> networkImages = new ArrayList<>();
        for (BannerBean.BannerData homeBannerData : bannerBean.getData()) {
            networkImages.add(homeBannerData.getImage_path());
        }
        // Looping is turned off for zero or one image and on for two or more.
        if(networkImages.size()<=1) {
            banner.setCanLoop(false);
        }else{
            banner.setCanLoop(true);
        }
        banner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }
                , networkImages);
    }

    @Override
    public void showNetError() {
        // Stops the spinner, shows the retry view and marks a pending load-more as failed.
        super.showNetError();
        mSwipeRefreshLayout.setRefreshing(false);
        emptyView.setVisibility(View.VISIBLE);
        homeGirlAdapter.loadMoreFail();
    }

    /**
     * Banner page holder: createView inflates the item layout and keeps its image view, and
     * UpdateUI then loads the URL into that view with Glide on the application context.
     */
    class NetworkImageHolderView implements Holder<String> {
        private HomeImageView imageView;
        @Override
        public View createView (Context context){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_banner_item, null);
            imageView = view.findViewById(R.id.iv_banner_img);
            return view;
        }

        @Override
        public void UpdateUI (Context context,int position, String data){
            Glide.with(context.getApplicationContext()).load(data).into(imageView);
        }
    }

    /**
     * Runs a load-more request for the fragment's current page and tag. Because the fragment is
     * held through a WeakReference, a delayed post doesn't keep it alive, and the runnable returns
     * without effect once the fragment has been collected.
     */
    static class LoadRunnable implements Runnable {
        WeakReference<HomeMarkFragment> mFregmentReference;

        public LoadRunnable(HomeMarkFragment homeMarkFragment) {
            mFregmentReference = new WeakReference<>(homeMarkFragment);
        }

        @Override
        public void run() {
            HomeMarkFragment fregment = mFregmentReference.get();
            if (fregment == null) {
                return;
            }
            fregment.girlPresenter.fetchGirlList(fregment.page, fregment.tag);
        }
    }

    static class RefreshRunnable implements Runnable {

        WeakReference<HomeMarkFragment> mFregmentReference;

        public RefreshRunnable(HomeMarkFragment homeMarkFragment) {
            mFregmentReference = new WeakReference<>(homeMarkFragment);
        }

        @Override
        public void run() {
            HomeMarkFragment fregment = mFregmentReference.get();
            if (fregment == null) {
                return;
            }
            // The reset to page 1 makes refreshListCallBack clear the list. The runnable then
            // hides the spinner, removes footers and requests the first page.
            fregment.page = 1;
            fregment.mSwipeRefreshLayout.setRefreshing(false);
            fregment.homeGirlAdapter.removeAllFooterView();
            fregment.girlPresenter.fetchGirlList(fregment.page, fregment.tag);
        }
    }
    /**
     * Scrolls the list back to position 0. If the field is still null but the root view exists, it
     * looks the recycler view up first.
     */
    public void scrollToTop(){
        if(mRecyclerView!=null) {
            mRecyclerView.smoothScrollToPosition(0);
        }else if(mRootView!=null){
            mRecyclerView = mRootView.findViewById(R.id.home_girl_recycler_view);
            mRecyclerView.smoothScrollToPosition(0);
        }
    }
}
