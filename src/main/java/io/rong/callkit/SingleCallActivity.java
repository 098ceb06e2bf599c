/*
 * Runs one call from start to finish. initUiAndListener reads the mode and either takes the
 * engine's pending session (incoming), asks the presenter for a random anchor, or places the call
 * at once. When a match is found the presenter calls back startCallPhone, which places the call.
 * Every engine callback is checked against mCallId by isThisCall, so events of other calls are
 * ignored. onCallConnected swaps in the video view and starts CallTimeManager, whose ticks turn
 * into presenter charges or pay checks. Any hang-up goes to the engine, and onCallDisconnected
 * reports the call and closes the screen. The static sOpen marks the one screen that owns the
 * engine listener.
 */
package io.rong.callkit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.util.SPUtils;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.melrivel.gifts.GiftManager;
import com.melrivel.gifts.GiftManagerSendListener;
import com.melrivel.recharge.page.RechargeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import io.rong.callkit.bean.CallBean;
import io.rong.callkit.bean.SingleGirlInfo;
import io.rong.callkit.bean.SingleUserInfo;
import io.rong.callkit.bean.TimeBean;
import io.rong.callkit.callenum.CallHistoryType;
import io.rong.callkit.callenum.CallScoreType;
import io.rong.callkit.manager.CallTimeLisener;
import io.rong.callkit.manager.CallTimeManager;
import io.rong.callkit.presenter.CallPresenter;
import io.rong.callkit.ui.RechargeLisener;
import io.rong.callkit.ui.SingleCallLisener;
import io.rong.callkit.ui.SingleNomalWaitView;
import io.rong.callkit.ui.SingleRandomWaitView;
import io.rong.callkit.ui.SingleVideoView;
import io.rong.callkit.view.SingleCallView;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * The call screen. A user calls an anchor, or is first matched with one at random; an anchor
 * answers an invite. It shows SingleRandomWaitView while matching, SingleNomalWaitView while
 * calling or ringing and SingleVideoView once connected, when the timer starts: the user is
 * charged per minute, the anchor checks that the user can pay. Every hang-up goes through the
 * engine, which ends the call on both sides.
 */
public class SingleCallActivity extends BaseActivity<CallPresenter> implements SingleCallView, SingleCallLisener,
        CallTimeLisener, RechargeLisener, IRongCallListener, CallPresenter.HangUpCallBack, CallPresenter.UserPayCallBack {

    public static final String EXTRA_MODE = "call_mode";
    public static final String EXTRA_TARGET_ID = "call_target_id";
    public static final String EXTRA_MEDIA_TYPE = "call_media_type";
    public static final String MODE_OUTGOING = "outgoing";
    public static final String MODE_RANDOM = "random";
    public static final String MODE_INCOMING = "incoming";
    /**
     * The engine carries this as the call's extra, so the anchor knows the call is a random match.
     */
    private static final String RANDOM_EXTRA = "random";

    /**
     * Set when the screen builds its UI, so RongCallKit.isInVoipCall is already true while
     * matching, before the engine has any session.
     */
    private static SingleCallActivity sOpen;

    /**
     * Created per screen and stopped in both onCallDisconnected and onDestroy, so its listener
     * never outlives the screen.
     */
    CallTimeManager mCallTimeManager;
    CallPresenter mCallPresenter;
    SingleVideoView mVideoView;
    private FrameLayout mContainer;
    private View mWaitBar;
    private TextView mStateText;
    private View mAcceptButton;
    private SingleNomalWaitView mWaitView;
    private GiftManager mGiftManager;
    private SurfaceView mLocalVideo;

    /**
     * The peer's IM id ("girl_<id>" or "user_<id>"); empty while a random match is looked for.
     */
    private String mTargetId;
    private RongCallKit.CallMediaType mMediaType;
    private boolean isRandom;
    private boolean isIncoming;
    private boolean isConnected;
    /**
     * Null until the engine returns an id from startCall or the incoming session supplies one.
     * While it is null, isThisCall rejects every session and hangUp only closes the screen.
     */
    private String mCallId;
    /**
     * Kept so a video view created after the profile arrives can still show the peer.
     */
    private String mPeerName;
    private String mPeerImage;

    static boolean isOpen() {
        return sOpen != null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_single_call;
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        setToolBarVisible(View.GONE);
    }

    @Override
    public void initUiAndListener() {
        // Claimed before anything else, so a screen that finishes early in the incoming branch
        // still clears it in onDestroy.
        sOpen = this;
        mContainer = (FrameLayout) findViewById(R.id.call_container);
        mWaitBar = findViewById(R.id.call_wait_bar);
        mStateText = (TextView) findViewById(R.id.call_state_text);
        mAcceptButton = findViewById(R.id.call_accept_btn);
        findViewById(R.id.call_hangup_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        mAcceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallPresenter.callhistory(CallHistoryType.HISTORY_86.getType(), mTargetId);
                RongCallClient.getInstance().acceptCall(mCallId);
            }
        });
        mCallTimeManager = new CallTimeManager();
        // Registered before startCall so that onCallOutgoing for this call is received.
        RongCallClient.getInstance().setVoIPCallListener(this);

        String mode = getIntent().getStringExtra(EXTRA_MODE);
        if (MODE_INCOMING.equals(mode)) {
            RongCallSession session = RongCallClient.getInstance().getCallSession();
            // An incoming screen with no pending session has nothing to answer, so it closes at
            // once.
            if (session == null) {
                finish();
                return;
            }
            isIncoming = true;
            mCallId = session.getCallId();
            mTargetId = session.getTargetId();
            mMediaType = session.getMediaType() == RongCallCommon.CallMediaType.VIDEO
                    ? RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO : RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO;
            // The caller marks random calls by passing RANDOM_EXTRA as the call's extra in
            // placeCall. Here the anchor reads it back.
            isRandom = RANDOM_EXTRA.equals(session.getExtra());
        } else {
            mTargetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
            // EXTRA_MEDIA_TYPE must hold an enum constant's name, as RongCallKit.start writes with
            // name(). valueOf throws on any other value or on a missing extra.
            mMediaType = RongCallKit.CallMediaType.valueOf(getIntent().getStringExtra(EXTRA_MEDIA_TYPE));
            isRandom = MODE_RANDOM.equals(mode);
        }
        // Needs mMediaType, so it comes after both branches. Example: a random voice match gives
        // AUDIO_RANDOM (type 4), and a direct video call gives VEDIO_NOAML (type 3).
        mCallPresenter = new CallPresenter(this, isRandom
                ? (isAudio() ? CallScoreType.AUDIO_RANDOM : CallScoreType.VEDIO_RANDOM)
                : (isAudio() ? CallScoreType.AUDIO_NOAML : CallScoreType.VEDIO_NOAML));

        if (isIncoming) {
            // Incoming calls skip placeCall, because the session already exists and only accept or
            // hang-up remain.
            showWaitView();
        } else if (isRandom) {
            SingleRandomWaitView randomWaitView = new SingleRandomWaitView(this);
            randomWaitView.setOnSingleLisener(this);
            show(randomWaitView);
            // The random wait view has its own cancel control, so the bottom bar with accept and
            // hang-up is hidden.
            mWaitBar.setVisibility(View.GONE);
            mCallPresenter.callhistory(CallHistoryType.HISTORY_30.getType(), "");
            // The server takes "0" as "any anchor".
            mCallPresenter.getRandomGirl(TextUtils.isEmpty(mTargetId) ? "0" : mTargetId, isAudio() ? 0 : 1);
        } else {
            placeCall();
        }
    }

    private boolean isAudio() {
        // Any value other than AUDIO counts as video.
        return mMediaType == RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO;
    }

    private boolean isAnchor() {
        // The account counts as an anchor only when its stored type is MARK_USER. This picks which
        // side's profile is fetched and which ids getR receives.
        return UserStorage.getInstance().getUserType() == UserType.MARK_USER;
    }

    private void show(View view) {
        // Clearing first keeps exactly one of the wait, ringing and video views in the container.
        mContainer.removeAllViews();
        mContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Calling (user) or ringing (anchor): the peer, hang-up, and for the anchor accept.
     */
    private void showWaitView() {
        // Kept in a field so showPeer can fill it when the profile answer comes back later.
        mWaitView = new SingleNomalWaitView(this);
        mWaitView.showRandomTag(isRandom);
        show(mWaitView);
        mWaitBar.setVisibility(View.VISIBLE);
        mAcceptButton.setVisibility(isIncoming ? View.VISIBLE : View.GONE);
        mStateText.setText(isIncoming ? (isAudio() ? "邀请你语音通话" : "邀请你视频通话") : "正在呼叫…");
        // An anchor looks up the calling user, and a user looks up the anchor. The answers return
        // through refreshUserInfo or refreshGirlInfo.
        if (isAnchor()) {
            mCallPresenter.fetchUserDataToServer(mTargetId);
        } else {
            mCallPresenter.fetchGirlDataToServer(mTargetId);
        }
    }

    private void placeCall() {
        showWaitView();
        // The charges send this id when no TARGET_ID is stored (a random match).
        mCallPresenter.setmTargetId(mTargetId.substring(5));
        mCallPresenter.callhistory(CallHistoryType.HISTORY_70.getType(), mTargetId);
        // The id returned here is the only handle this screen keeps. All later callbacks and
        // hang-ups are matched against it.
        mCallId = RongCallClient.getInstance().startCall(this, mTargetId,
                isAudio() ? RongCallCommon.CallMediaType.AUDIO : RongCallCommon.CallMediaType.VIDEO,
                isRandom ? RANDOM_EXTRA : "");
        // A null id means the engine refused to start a call. The toast says a call is already in
        // progress, and the screen closes.
        if (mCallId == null) {
            showToast("正在通话中");
            finish();
        }
    }

    private void showPeer(String name, String image) {
        mPeerName = name;
        mPeerImage = image;
        // Either view may be absent depending on the phase. The stored copy fills the video view
        // later, in onCallConnected.
        if (mWaitView != null) {
            mWaitView.setUserName(name);
            mWaitView.setImageUri(image);
        }
        if (mVideoView != null) {
            mVideoView.setUserName(name);
            mVideoView.setImageUri(image);
        }
    }

    /**
     * Ends the call on both sides (the engine reports back and the screen closes), or closes the
     * screen when there is no call yet.
     */
    private void hangUp() {
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        // This covers the matching phase, when mCallId is null, and any session that belongs to
        // another call: the screen closes and the engine is not touched.
        if (session == null || !session.getCallId().equals(mCallId)) {
            finish();
            return;
        }
        // Only calls that never connected are logged here, with one code for the anchor side and
        // another for the caller. Connected calls are logged in onCallDisconnected.
        if (!isConnected) {
            mCallPresenter.callhistory(isIncoming ? CallHistoryType.HISTORY_80.getType() : CallHistoryType.HISTORY_85.getType(), mTargetId);
        }
        // The screen is not finished here. The engine's onCallDisconnected does that, so the
        // result is reported first.
        RongCallClient.getInstance().hangUpCall(mCallId);
    }

    private boolean isThisCall(RongCallSession session) {
        // False for a null session and whenever mCallId is still null.
        return session != null && session.getCallId().equals(mCallId);
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton clicked) {
        if (clicked == TitleBuilder.TitleButton.LEFT) {
            hangUp();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped unconditionally, because a screen can close without any disconnect
        // callback.
        mCallTimeManager.stopCall();
        mCallTimeManager.unCallTimeManagerLisener();
        // A newer call screen may have replaced sOpen and the engine listener. Only the registered
        // screen clears them, so the newer one keeps receiving events.
        if (sOpen == this) {
            sOpen = null;
            RongCallClient.getInstance().setVoIPCallListener(null);
        }
        // If the screen closes while its call is still live, the call is ended so it does not run
        // on without a screen.
        if (isThisCall(RongCallClient.getInstance().getCallSession())) {
            RongCallClient.getInstance().hangUpCall(mCallId);
        }
        super.onDestroy();
    }

    // engine

    @Override
    public void onCallOutgoing(RongCallSession session, SurfaceView localVideo) {
        if (isThisCall(session)) {
            // The preview is kept for the video layout in onRemoteUserJoined and for frame capture
            // in callGirlUploadVideoFrame.
            mLocalVideo = localVideo;
            mStateText.setText("等待对方接听…");
        }
    }

    @Override
    public void onCallConnected(RongCallSession session, SurfaceView localVideo) {
        if (!isThisCall(session)) {
            return;
        }
        // isConnected decides whether hangUp logs an unanswered call, whether remote video is laid
        // out, and whether the disconnect is reported with its duration.
        isConnected = true;
        mLocalVideo = localVideo;
        mWaitBar.setVisibility(View.GONE);
        // Dropped so that showPeer no longer writes into the detached ringing view.
        mWaitView = null;
        mVideoView = new SingleVideoView(this);
        mVideoView.setOnSingleLisener(this);
        mVideoView.showRandomTag(isRandom);
        mVideoView.setRandom(isRandom);
        show(mVideoView);
        showPeer(mPeerName, mPeerImage);
        // The timer counts from 0 again, so the charged second of an earlier call must not count.
        SPUtils.remove("SUB_TIME_ID");
        // The listener is attached before startCall, so the first tick is delivered.
        mCallTimeManager.setCallTimeManagerLisener(this);
        mCallTimeManager.startCall();
        // Both branches pass the user's id first and the anchor's id second. The anchor takes the
        // user id from the target (e.g. "user_7" gives "7"), and the user takes the anchor id from
        // the target.
        if (isAnchor()) {
            mCallPresenter.getR(mTargetId.substring(5), String.valueOf(UserStorage.getInstance().getGirlId()));
        } else {
            mCallPresenter.getR(String.valueOf(UserStorage.getInstance().getUid()), mTargetId.substring(5));
        }
    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView remoteVideo) {
        // Audio calls have no video to place. Before connection mVideoView does not exist yet.
        if (isConnected && !isAudio()) {
            mVideoView.resetNullVideoView(mLocalVideo, remoteVideo);
        }
    }

    @Override
    public void onCallDisconnected(RongCallSession session, RongCallCommon.CallDisconnectedReason reason) {
        if (!isThisCall(session)) {
            return;
        }
        // The timer is stopped before getCallTime is read, so the reported duration is fixed at
        // the moment of disconnect.
        mCallTimeManager.stopCall();
        mCallTimeManager.unCallTimeManagerLisener();
        if (isConnected) {
            mCallPresenter.callhistory(CallHistoryType.HISTORY_90.getType(), mTargetId);
            // The engine's reason is sent as its ordinal, so the number follows the declaration
            // order of RongCallCommon.CallDisconnectedReason.
            mCallPresenter.callResult(reason.ordinal(), mTargetId, mCallTimeManager.getCallTime());
        }
        // Both no-answer reasons share one message, and any reason not listed falls to the generic
        // "call ended" toast.
        switch (reason) {
            case REMOTE_HANGUP:
                showToast("对方已挂断");
                break;
            case REMOTE_REJECT:
                showToast("对方已拒绝");
                break;
            case NO_RESPONSE:
            case REMOTE_NO_RESPONSE:
                showToast("对方无应答");
                break;
            case REMOTE_BUSY:
                showToast("对方忙线中");
                break;
            case NETWORK_ERROR:
                showToast("网络连接失败");
                break;
            default:
                showToast("通话已结束");
        }
        // The screen closes after every disconnect of this call, whichever side caused it.
        finish();
    }

    // SingleCallView

    @Override
    public void refreshTopic(String topic) {
        // Topics are shown only once connected. Any that arrive earlier are dropped.
        if (mVideoView != null) {
            mVideoView.refreshTopicText(topic);
        }
    }

    @Override
    public void refreshUserInfo(SingleUserInfo singleUserInfo) {
        peerInfo(singleUserInfo.getData().getNickname(), singleUserInfo.getData().getHeadimgurl());
    }

    @Override
    public void refreshGirlInfo(SingleGirlInfo singleGirlInfo) {
        peerInfo(singleGirlInfo.getData().getUsername(), singleGirlInfo.getData().getHeadImg());
    }

    /**
     * Shown here and kept for the chat, where a gift's text names the peer.
     */
    private void peerInfo(String name, String image) {
        showPeer(name, image);
        // Null images become an empty string because Uri.parse needs a non-null string. The IM
        // cache is keyed by the full prefixed id.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(mTargetId, name, Uri.parse(image == null ? "" : image)));
    }

    /**
     * A random match found an anchor whose time the balance buys: call her.
     */
    @Override
    public void startCallPhone(String targetId, TimeBean timeBean, RongCallKit.CallMediaType callMediaType) {
        // A second match answer, or one that arrives after the screen has started closing, is
        // ignored so only one call is placed.
        if (isFinishing() || mCallId != null) {
            return;
        }
        mTargetId = targetId;
        mCallPresenter.callhistory(CallHistoryType.HISTORY_50.getType(), targetId);
        placeCall();
    }

    @Override
    public void subcallScore(CallBean callBean) {
    }

    @Override
    public void randomFailed() {
        // The matching attempt is logged without a target id, then the screen closes.
        mCallPresenter.callhistory(CallHistoryType.HISTORY_60.getType(), "");
        showToast("匹配失败，请稍后再试");
        finish();
    }

    // SingleCallLisener

    @Override
    public void singleRandomCancel() {
        // During matching mCallId is null, so hangUp just closes the screen.
        hangUp();
    }

    @Override
    public void singleOnHangup() {
        hangUp();
    }

    @Override
    public void singleShowGift() {
        // One GiftManager is made per screen and reused on later taps. fetchTargetId reads
        // mTargetId live rather than the value passed at construction.
        if (mGiftManager == null) {
            mGiftManager = new GiftManager(this, mTargetId);
            mGiftManager.setGiftManagerSendListener(new GiftManagerSendListener() {
                @Override
                public void gotoRecharge() {
                    gotoRecharege();
                }

                @Override
                public boolean sendGift(String content) {
                    return true;
                }

                @Override
                public String fetchTargetId() {
                    return mTargetId;
                }
            });
        }
        mGiftManager.showGiftView();
    }

    @Override
    public void singleSkinCare() {
    }

    @Override
    public void dismissGift() {
        // Dismissing is done only when the panel exists and is open, so it is a no-op before the
        // first gift tap.
        if (mGiftManager != null && mGiftManager.isShowing()) {
            mGiftManager.dismiss();
        }
    }

    @Override
    public void gotoRecharge() {
        gotoRecharege();
    }

    // RechargeLisener

    /**
     * Opens recharge while the call goes on; the low-balance tip has done its work.
     */
    @Override
    public void gotoRecharege() {
        // The recharge screen opens on top while the call keeps running. The tip is then closed
        // through rechargeClose.
        startActivity(new Intent(this, RechargeActivity.class));
        rechargeClose();
    }

    @Override
    public void rechargeClose() {
        if (mVideoView != null) {
            mVideoView.rechargeClose();
        }
    }

    // HangUpCallBack, UserPayCallBack

    /**
     * A charge was refused (user) or the user cannot pay (anchor).
     */
    @Override
    public void hangup() {
        // Goes through hangUp, so the engine ends the call for both sides and onCallDisconnected
        // reports it.
        hangUp();
    }

    @Override
    public void rechargeByTwo() {
        // The tip exists only on the connected video view. Before connection the request is
        // dropped.
        if (mVideoView != null) {
            mVideoView.showRechargeTip();
        }
    }

    // CallTimeLisener

    @Override
    public void callUserFirstCost(long callTime) {
        // Elapsed seconds are narrowed to int for the charge. This screen receives the hangup and
        // rechargeByTwo answers.
        mCallPresenter.callSubScore((int) callTime, this);
    }

    @Override
    public void callUserMoreCost(long callTime) {
        mCallPresenter.callSubScore((int) callTime, this);
    }

    @Override
    public void callGirlFirstCheck(long callTime) {
        // The check sends the full prefixed target id (e.g. "user_7"), unlike getR, which strips
        // the prefix.
        mCallPresenter.isUserPay(mTargetId, this);
    }

    @Override
    public void callGirlMoreCheck(long callTime) {
        mCallPresenter.isUserPay(mTargetId, this);
    }

    @Override
    public void callUpdateTime(long callTime) {
        if (mVideoView != null) {
            // Seconds become minutes and seconds, e.g. 125 becomes "02:05". Minutes are not
            // capped, so 6000 s shows "100:00". Locale.US keeps the digits ASCII.
            mVideoView.getRcVoipCallRemindInfoTextView().setText(String.format(Locale.US, "%02d:%02d", callTime / 60, callTime % 60));
        }
    }

    /**
     * One frame of the anchor's own picture per call, drawn from the local preview.
     */
    @Override
    public void callGirlUploadVideoFrame(long callTime) {
        // The mark is set before any early return, so it is set for audio calls, a missing preview
        // and a failed write alike.
        mCallTimeManager.setUploadVideoFrameSuccess(true);
        if (isAudio() || mLocalVideo == null) {
            return;
        }
        // Bitmap.createBitmap rejects zero sizes, so a preview that has not been laid out still
        // yields a 1×1 bitmap.
        Bitmap frame = Bitmap.createBitmap(Math.max(mLocalVideo.getWidth(), 1), Math.max(mLocalVideo.getHeight(), 1), Bitmap.Config.ARGB_8888);
        mLocalVideo.draw(new Canvas(frame));
        File file = mCallPresenter.getVideoFrameFile();
        // try-with-resources closes the stream even when compress or write fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // On a write failure nothing is uploaded.
            return;
        }
        mCallPresenter.uploadGirlVideo(file.getPath(), mTargetId);
    }
}
