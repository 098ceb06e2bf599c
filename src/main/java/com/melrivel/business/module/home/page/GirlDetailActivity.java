/*
 * Shows one person's profile: a header with avatar, name, online status, voice signature and call
 * prices, above a paged list of diary entries. Bottom buttons open a chat, start a video or audio
 * call through RongYunManager, or open a gift panel. The profile passed in the intent fills the
 * header at once. The presenter then fetches the full detail, which overwrites the non-null fields
 * and updates the RongIM user cache. The voice signature's duration is measured on a worker thread
 * and posted to VoiceHandler on the main thread. Playback is allowed only after that duration has
 * arrived. Chat, calls, the gift manager and the cache all use the id "girl_" plus the profile id.
 */
package com.melrivel.business.module.home.page;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.recycleradapter.BaseQuickAdapter;
import com.android.baselibrary.userinfo.UserDetailBean;
import com.android.baselibrary.util.GlideUtils;
import com.android.baselibrary.util.StringUtils;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.melrivel.business.common.MediaCommon;
import com.melrivel.business.common.play.Player;
import com.melrivel.business.common.play.PlayerInterface;
import com.melrivel.business.module.home.adapter.GirlDiaryAdapter;
import com.melrivel.business.module.home.bean.GirlDiaryBean;
import com.melrivel.business.module.home.bean.HomListBean;
import com.melrivel.business.module.home.presenter.GirlDetailPresenter;
import com.melrivel.business.module.home.view.GirlDetailView;
import com.melrivel.business.rongyun.RongYunManager;
import com.melrivel.business.widget.HomeImageView;
import com.melrivel.businesslibrary.R;
import com.melrivel.gifts.GiftManager;
import com.melrivel.gifts.GiftManagerSendListener;
import com.melrivel.recharge.page.RechargeActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@YQApi(openAnimation = -1, swipeback = true)
public class GirlDetailActivity extends BaseActivity<GirlDetailPresenter> implements PlayerInterface, View.OnClickListener, GirlDetailView, BaseQuickAdapter.RequestLoadMoreListener, GiftManagerSendListener {

    /**
     * Intent extra key. The activity needs a serializable HomListBean.ListBean stored under it,
     * because listBean is read without a null check.
     */
    public static final String KEY_GIRL_LIST = "KEY_GIRL_LIST";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_girl_detail;
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton clicked) {
        switch (clicked) {
            case LEFT:
                // Back first closes an open gift panel. Only when no panel is showing does it
                // finish the activity.
                if (mGiftManager.isShowing()) {
                    mGiftManager.dismiss();
                } else
                    finish();
                break;
        }
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        setToolBarVisible(View.GONE);
    }

    private LinearLayout chatButton;
    private LinearLayout videoButton;
    private LinearLayout phoneButton;
    private LinearLayout giftButton;

    private GirlDetailPresenter girlDetailPresenter;

    @Override
    public void initUiAndListener() {
        chatButton = (LinearLayout) findViewById(R.id.girl_detail_bottom_view_1);
        videoButton = (LinearLayout) findViewById(R.id.girl_detail_bottom_view_2);
        phoneButton = (LinearLayout) findViewById(R.id.girl_detail_bottom_view_3);
        giftButton = (LinearLayout) findViewById(R.id.girl_detail_bottom_view_4);

        // Created here, on the main thread, so its messages are handled there. It must exist
        // before initUserDetailData, which may start asyncloadVoice, whose worker thread posts to
        // it.
        mVoiceHandler = new VoiceHandler(GirlDetailActivity.this);

        Bundle extras = getIntent().getExtras();
        listBean = (HomListBean.ListBean) extras.getSerializable(KEY_GIRL_LIST);
        girlDetailPresenter = new GirlDetailPresenter(this);
        girlDetailPresenter.fetchGirlDetailInfo(listBean.getId());
        mRecyclerView = (RecyclerView) findViewById(R.id.girl_detail_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mGirlDiaryAdapter = new GirlDiaryAdapter(R.layout.item_girl_diary, listBeans);
        mGirlDiaryAdapter.openLoadAnimation();
        mGirlDiaryAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mGirlDiaryAdapter);

        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .paintProvider(mGirlDiaryAdapter)
                .visibilityProvider(mGirlDiaryAdapter)
                .marginProvider(mGirlDiaryAdapter)
                .build());

        mGiftManager = new GiftManager(this, "girl_" + listBean.getId());
        mGiftManager.setGiftManagerSendListener(this);
        // The header views are looked up inside this call. playButton, the text views and
        // headImage are null until it has run, so the listener setup and initUserDetailData below
        // must come after it.
        initHeaderView();

        // Hides the video call button straight away from the passed-in data. refreshUserDetail
        // shows or hides it again from the fetched detail.
        if (listBean.getVideoStatus() == 0) {
            videoButton.setVisibility(View.GONE);
        }

        playButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);

        girlDetailPresenter.getGirlDiary(listBean.getId(), page);
        initUserDetailData();
    }

    private HomeImageView headImage;
    private TextView nameTextView;
    private ImageView stausImageView;
    private TextView signTextView;
    private RelativeLayout playButton;
    private TextView playTimeTextView;
    private TextView priceTextView;
    private TextView girlNumberTextView;
    private RelativeLayout headBackView;


    private void initHeaderView() {
        // Inflated with the RecyclerView's parent but not attached (false), so the layout params
        // are resolved correctly and the adapter owns the view as its header.
        View headerView = getLayoutInflater().inflate(R.layout.girl_detail_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        mGirlDiaryAdapter.addHeaderView(headerView);
        headImage = (HomeImageView) headerView.findViewById(R.id.girl_detail_head_image);
        headBackView = (RelativeLayout) headerView.findViewById(R.id.girl_detail_head_back);
        nameTextView = (TextView) headerView.findViewById(R.id.girl_detail_name_text);
        stausImageView = (ImageView) headerView.findViewById(R.id.girl_detail_status);
        signTextView = (TextView) headerView.findViewById(R.id.girl_detail_position_text);
        playButton = (RelativeLayout) headerView.findViewById(R.id.girl_dail_play_btn);
        playTimeTextView = (TextView) headerView.findViewById(R.id.girl_dail_play_time);
        priceTextView = (TextView) headerView.findViewById(R.id.price_text_view);
        girlNumberTextView = (TextView) headerView.findViewById(R.id.girl_number_text);

        RelativeLayout backButton = (RelativeLayout) headerView.findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
    }

    @Override
    public void refreshUserDetail(UserDetailBean detailBean) {
        // Copies only the non-null fetched fields into listBean, so a missing value keeps what the
        // intent supplied. Status, price and voice are merged the same way for the play and call
        // buttons.
        if (detailBean.getData().getHeadImg() != null) {
            listBean.setHeadImg(detailBean.getData().getHeadImg());

        }
        if (detailBean.getData().getUsername() != null) {
            listBean.setUsername(detailBean.getData().getUsername());
        }
        if (detailBean.getData().getInfo() != null) {
            listBean.setInfo(detailBean.getData().getInfo());
        }
        listBean.setStatus(detailBean.getData().getStatus());

        if (detailBean.getData().getVoice() != null) {
            listBean.setVoice(detailBean.getData().getVoice());
        }
        listBean.setPrice(detailBean.getData().getPrice());
        // Measures the duration again from the merged voice URL. The result replaces any duration
        // already shown.
        if (listBean.getVoice() != null)
            asyncloadVoice(listBean.getVoice());
        if (StringUtils.isEmpty(detailBean.getData().getHeadImg())) {
            headImage.setImageResource(R.mipmap.touxiang);
        } else if (!isDestroyed()) {
            GlideUtils.getInstance().LoadContextBitmap(mContext, detailBean.getData().getHeadImg(), headImage, R.mipmap.touxiang, 0, GlideUtils.LOAD_BITMAP);
        }
        nameTextView.setText(detailBean.getData().getUsername());
        signTextView.setText(detailBean.getData().getInfo());
        stausImageView.setVisibility(detailBean.getData().getStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
        if (detailBean.getData().getVideoStatus() == 0) {
            // Video status 0 shows only the voice price. For example, price 5 gives "语音:5撩币/分钟",
            // while any other status puts the video price first, then the voice price.
            priceTextView.setText("语音:" + detailBean.getData().getPrice() + "撩币/分钟");
        } else {
            priceTextView.setText("视频:" + detailBean.getData().getVideoPrice() + "撩币/分钟    语音:" + detailBean.getData().getPrice() + "撩币/分钟");
        }
        if (detailBean.getData().getVideoStatus() == 0) {
            videoButton.setVisibility(View.GONE);
        } else {
            videoButton.setVisibility(View.VISIBLE);
        }
        // no avatar: cache the user without a portrait instead of parsing a null URI
        Uri portraitUri = StringUtils.isEmpty(detailBean.getData().getHeadImg()) ? null : Uri.parse(detailBean.getData().getHeadImg());
        // The same "girl_" prefix as the chat and call targets, so RongIM shows this name and
        // avatar in those screens.
        UserInfo userInfo = new UserInfo("girl_" + detailBean.getData().getId(), detailBean.getData().getUsername(), portraitUri);
        RongIM.getInstance().refreshUserInfoCache(userInfo);

    }

    /**
     * Fills the header from the intent data only, before the detail fetch returns. Empty or null
     * fields keep the layout defaults or the default avatar.
     */
    private void initUserDetailData() {
        if (listBean != null) {
            girlNumberTextView.setText("呼呼号:" + listBean.getId());
            if (StringUtils.isEmpty(listBean.getHeadImg())) {
                headImage.setImageResource(R.mipmap.touxiang);
            } else if (!isDestroyed()) {
                GlideUtils.getInstance().LoadContextBitmap(mContext, listBean.getHeadImg(), headImage, R.mipmap.touxiang, 0, GlideUtils.LOAD_BITMAP);
            }
            if (listBean.getUsername() != null) {
                nameTextView.setText(listBean.getUsername());
            }
            if (listBean.getInfo() != null) {
                signTextView.setText(listBean.getInfo());
            }
            if (listBean.getStatus() == 1) {
                stausImageView.setVisibility(View.VISIBLE);
            } else {
                stausImageView.setVisibility(View.INVISIBLE);
            }

            if (listBean.getVoice() != null)
                asyncloadVoice(listBean.getVoice());
        }
    }

    private RecyclerView mRecyclerView;
    private GirlDiaryAdapter mGirlDiaryAdapter;
    private List<GirlDiaryBean.ListBean> listBeans = new ArrayList<>();

    @Override
    public void refreshGrilDiary(List<GirlDiaryBean.ListBean> listInfoItem, Boolean lastPage) {
        // A page-1 result replaces the diary list. Any later page appends to it.
        if (page == 1) {
            listBeans.clear();
        }
        if (listInfoItem.size() > 0) {
            page++;
            mGirlDiaryAdapter.addData(listInfoItem);
        }
        // On an empty page or the last page, a "暂无动态" footer is added and load-more is ended. For
        // example, page 1 returning 3 items with lastPage true leaves page at 2 and shows the
        // footer under them.
        if (listInfoItem.size() == 0 || lastPage) {
            View notLoadingView = getLayoutInflater().inflate(R.layout.no_loding, (ViewGroup) mRecyclerView.getParent(), false);
            TextView textView = (TextView) notLoadingView.findViewById(R.id.tv_no_more_data);
            textView.setText("暂无动态");
            mGirlDiaryAdapter.addFooterView(notLoadingView);
            mGirlDiaryAdapter.loadMoreEnd(true);
        } else {
            mGirlDiaryAdapter.loadMoreComplete();

        }
    }

    private int delayMillis = 1000;
    private int page = 1;


    @Override
    public void onLoadMoreRequested() {
        // Fetches the current page after delayMillis. page has already moved on in
        // refreshGrilDiary, so this asks for the next page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                girlDetailPresenter.getGirlDiary(listBean.getId(), page);
            }
        }, delayMillis);
    }

    private GiftManager mGiftManager;
    private HomListBean.ListBean listBean;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.girl_detail_bottom_view_4) {
            MobclickAgent.onEvent(mContext, "girl_detail_gift_click");
            //礼物框弹出
            mGiftManager.showGiftView();
        } else if (v.getId() == R.id.girl_detail_bottom_view_1) {
            MobclickAgent.onEvent(mContext, "girl_detail_message_click");
            RongIM.getInstance().startPrivateChat(this, "girl_" + listBean.getId(), listBean.getUsername());
        } else if (v.getId() == R.id.girl_detail_bottom_view_2) {

            // Stops any voice playback before a call starts.
            if (player != null)
                player.stop();
            MobclickAgent.onEvent(mContext, "girl_detail_video_click");
            RongYunManager.getInstance().call(this, "girl_" + listBean.getId(), listBean.getPrice(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
        } else if (v.getId() == R.id.girl_dail_play_btn) {
            // playTimeString is set only by VoiceHandler once a duration has been measured. Until
            // then, or if measuring failed, the button shows a toast instead. Each play stops the
            // previous Player and builds a new one from listBean's voice URL.
            if (playTimeString != null) {
                if (player != null)
                    player.stop();
                player = new Player(listBean.getVoice());
                player.play();
            } else {
                ToastUtil.showToast("暂无语音签名");
            }
        } else if (v.getId() == R.id.girl_detail_bottom_view_3) {
            if (player != null)
                player.stop();
            MobclickAgent.onEvent(mContext, "girl_detail_audio_click");
            RongYunManager.getInstance().call(this, "girl_" + listBean.getId(), listBean.getPrice(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
        } else if (v.getId() == R.id.back_button) {
            if (mGiftManager.isShowing()) {
                mGiftManager.dismiss();
            } else
                finish();
        }
    }

    private Player player;
    /**
     * Duration text delivered by VoiceHandler. It is null until the first measurement succeeds and
     * also serves as the "voice is available" flag.
     */
    private String playTimeString;

    static class VoiceHandler extends Handler {

        WeakReference<GirlDetailActivity> mActivity;

        VoiceHandler(GirlDetailActivity activity) {
            mActivity = new WeakReference<GirlDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GirlDetailActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    activity.playTimeTextView.setText(msg.obj + "″");
                    activity.playTimeString = String.valueOf(msg.obj);
                    break;

            }
        }

    }

    private VoiceHandler mVoiceHandler;

    /**
     * Starts a new thread on each call, because MediaCommon.getRingDuring(uri) is run off the main
     * thread here. Any exception is only printed, which leaves playTimeString unchanged.
     */
    private void asyncloadVoice(final String uri) {

        Runnable networkTask = new Runnable() {

            @Override
            public void run() {
                try {
                    if (uri != null) {
                        String time = MediaCommon.getRingDuring(uri);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = time;
                        mVoiceHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
        new Thread(networkTask).start();
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onError() {

    }

    @Override
    public boolean sendGift(String giftId) {
        return true;
    }

    @Override
    public void gotoRecharge() {
        openActivity(RechargeActivity.class);
    }

    /**
     * Must match the "girl_" id given to the GiftManager constructor in initUiAndListener.
     */
    @Override
    public String fetchTargetId() {
        return "girl_" + listBean.getId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null)
            player.stop();
    }
}
