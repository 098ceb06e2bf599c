/*
 * Builds the in-call video screen: two preview containers for SurfaceViews, a head area with
 * nickname and portrait, two bottom buttons, a beauty control panel and a slot for a recharge
 * prompt. The user type from UserStorage decides whether the right button toggles the beauty panel
 * or asks the listener for the gift screen, and what a tap on the large preview closes. Beauty
 * controls report a blur level, an all-blur switch value and two seek-bar levels to an
 * OnFaceUnityControlListener. The call code supplies the SurfaceViews, listeners and user details
 * through the public setters and getters.
 */
package io.rong.callkit.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.android.baselibrary.AppCommon;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.userinfo.UserType;
import com.faceunity.beautycontrolview.OnFaceUnityControlListener;
import com.faceunity.beautycontrolview.seekbar.DiscreteSeekBar;

import io.rong.callkit.R;
import io.rong.imkit.widget.AsyncImageView;

public class SingleVideoView extends FrameLayout implements View.OnClickListener ,RechargeLisener {

    private RelativeLayout rechargeContentView;
    private TextView topicTextView;
    private TextView randomTextView;
    private TextView giftTextView;
    private FrameLayout effectBeautySelect;

    private FrameLayout videoBottomView;
    private RelativeLayout videoHead;
    private AsyncImageView videoHeadImageView;
    private TextView videoHeadTextView;
    private ImageView videoLeftBtn;
    private ImageView videoRightBtn;
    private TextView videoRightText;
    private SingleCallLisener mSingleCallLisener;

    private FrameLayout mLPreviewContainer;
    private FrameLayout mSPreviewContainer;
    private TextView rcVoipCallRemindInfoTextView;

    private RechargeView mRechargeView;

    private OnFaceUnityControlListener mOnFaceUnityControlListener;
    /**
     * Tracks whether the beauty panel is shown for MARK_USER accounts; the right button toggles it
     * and a tap on the large preview clears it.
     */
    private boolean isShowMenyan = false;

    /**
     * Ids of the seven blur-level text views. The index in this array is the blur level sent to
     * the FaceUnity listener, so the order matters.
     */
    private int[] BLUR_LEVEL_TV_ID = {
            R.id.blur_level0,
            R.id.blur_level1,
            R.id.blur_level2,
            R.id.blur_level3,
            R.id.blur_level4,
            R.id.blur_level5,
            R.id.blur_level6
    };
    private TextView[] mBlurLevels;

    /**
     * Public latch set by the first non-null setImageUri call; later portrait URIs are ignored
     * until the caller sets it back to false.
     */
    public boolean isLoadImgUri = false;

    private Context mContext;

    /**
     * True while mRechargeView is attached to rechargeContentView, which keeps the same child from
     * being added twice.
     */
    private boolean isRechargeShow;

    public SingleVideoView(@NonNull Context context) {
        super(context);

        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.single_video_view, this);
        isRechargeShow = false;

        // The recharge prompt is built once here and attached only later by showRechargeTip, so
        // its listener is already wired when it appears.
        mRechargeView = new RechargeView(context);
        mRechargeView.setRechargeLisener(this);
        rechargeContentView = (RelativeLayout)findViewById(R.id.recharge_content_view);

        topicTextView = (TextView)findViewById(R.id.topic_text_view);
        randomTextView = (TextView)findViewById(R.id.random_text_view);
        giftTextView = (TextView)findViewById(R.id.gift_text_view);
        effectBeautySelect = (FrameLayout) findViewById(R.id.effect_beauty_select);

        videoBottomView = (FrameLayout)findViewById(R.id.video_bottom_view);
        videoHead = (RelativeLayout)findViewById(R.id.video_head);
        videoHeadImageView = (AsyncImageView)findViewById(R.id.video_head_image);
        videoHeadTextView = (TextView)findViewById(R.id.video_text_view);
        videoLeftBtn = (ImageView)findViewById(R.id.video_left_btn);
        videoRightBtn = (ImageView)findViewById(R.id.video_right_btn);
        videoRightText = (TextView)findViewById(R.id.video_right_text);

        // The user type is read once here for the right button's icon and label. onClick and the
        // large-preview tap read it again, so a later change reaches those handlers but not this
        // label.
        if(UserStorage.getInstance().getUserType() == UserType.MARK_USER){
            videoRightBtn.setBackgroundResource(R.drawable.meiyan);
            videoRightText.setText("美颜");
        }else {
            videoRightBtn.setBackgroundResource(R.drawable.liwu);
            videoRightText.setText("礼物");
        }

        videoLeftBtn.setOnClickListener(this);
        videoRightBtn.setOnClickListener(this);
        mLPreviewContainer = (FrameLayout) findViewById(R.id.rc_voip_call_large_preview);
        mSPreviewContainer = (FrameLayout) findViewById(R.id.rc_voip_call_small_preview);
        rcVoipCallRemindInfoTextView = (TextView)findViewById(R.id.rc_video_call_remind_info);

        //皮肤美容
        skinCareTools();

        // 拦截点击，避免穿透到下层预览
        effectBeautySelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Tapping the large preview closes what the right button opened: the beauty panel for
        // MARK_USER, otherwise the gift screen through the listener.
        mLPreviewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserStorage.getInstance().getUserType() == UserType.MARK_USER){
                    effectBeautySelect.setVisibility(View.GONE);
                    isShowMenyan = false;
                }else {
                    //关闭礼物展示界面
                    if (mSingleCallLisener != null){
                        mSingleCallLisener.dismissGift();
                    }
                }
            }
        });

        // Tapping the small preview swaps the two SurfaceViews between the containers; a tap for
        // which AppCommon.isFastDoubleClick(300) returns true is ignored.
        mSPreviewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppCommon.isFastDoubleClick(300)) {

                    // Only the first child of each container counts as its video surface. An empty
                    // container yields null, which the checks below skip.
                    SurfaceView fromView = (SurfaceView) mSPreviewContainer.getChildAt(0);
                    SurfaceView toView = (SurfaceView) mLPreviewContainer.getChildAt(0);

                    // Both containers are emptied before anything is re-added, because a view must
                    // leave one parent before it can be added to another.
                    mLPreviewContainer.removeAllViews();
                    mSPreviewContainer.removeAllViews();

                    if(fromView != null){
                        // The view moving to the large container drops its on-top flags so it
                        // renders beneath. The one moving to the small container gets them so its
                        // surface draws above the large one.
                        fromView.setZOrderOnTop(false);
                        fromView.setZOrderMediaOverlay(false);
                        mLPreviewContainer.addView(fromView);
                    }

                    if(toView != null){
                        toView.setZOrderOnTop(true);
                        toView.setZOrderMediaOverlay(true);
                        mSPreviewContainer.addView(toView);
                    }
                }
            }
        });
    }

    public void setOnFaceUnityControlListener(@NonNull OnFaceUnityControlListener onFaceUnityControlListener) {
        mOnFaceUnityControlListener = onFaceUnityControlListener;
    }

    /**
     * 根据是否随机匹配设置背景
     * @param isRandom
     */
    public void setRandom(boolean isRandom){
        // Only a random call with a NOMAL_USER account gets the flat dark background; every other
        // case uses the same mipmap image.
        if(isRandom){
            if(UserStorage.getInstance().getUserType() == UserType.NOMAL_USER){
                this.setBackgroundColor(0xff202020);
            }else {
                this.setBackgroundResource(R.mipmap.wangdachui);
            }

        }else {
            this.setBackgroundResource(R.mipmap.wangdachui);
        }
    }


    /**
     * These getters expose the inner views so the call code can place SurfaceViews and update the
     * texts directly.
     */
    public TextView getRcVoipCallRemindInfoTextView(){
        return rcVoipCallRemindInfoTextView;
    }

    public FrameLayout getmLPreviewContainer(){
        return mLPreviewContainer;
    }

    public FrameLayout getmSPreviewContainer(){
        return mSPreviewContainer;
    }

    public TextView getGiftTextView(){ return giftTextView; }

    /**
     * Replaces any earlier listener; hang-up, gift dismissal and recharge taps are ignored while
     * it is null.
     */
    public void setOnSingleLisener(SingleCallLisener singleLisener){
        mSingleCallLisener = singleLisener;
    }


    /**
     * 视图点击事件
     * @param v
     */
    @Override
    public void onClick(View v){
        int id = v.getId();
        // The left button always means hang-up. The right button's meaning depends on the user
        // type, matching the icon chosen in the constructor.
        if (id == R.id.video_left_btn) {
            if(mSingleCallLisener != null){
                mSingleCallLisener.singleOnHangup();
            }
        } else if (id == R.id.video_right_btn) {
            if(UserStorage.getInstance().getUserType() == UserType.MARK_USER){
                if(isShowMenyan){
                    effectBeautySelect.setVisibility(View.GONE);
                }else {
                    effectBeautySelect.setVisibility(View.VISIBLE);
                }
                // Flipped after the visibility change, so the flag always describes the panel's
                // current state.
                isShowMenyan = !isShowMenyan;
            }else {
                mSingleCallLisener.singleShowGift();
            }
        }
    }


    public void skinCareTools() {

        // Built in step with BLUR_LEVEL_TV_ID, so mBlurLevels[i] is the view for level i.
        mBlurLevels = new TextView[BLUR_LEVEL_TV_ID.length];
        for (int i = 0; i < BLUR_LEVEL_TV_ID.length; i++) {
            // Copied into a final local so each anonymous listener captures its own index rather
            // than the loop variable.
            final int level = i;
            mBlurLevels[i] = (TextView) findViewById(BLUR_LEVEL_TV_ID[i]);
            mBlurLevels[i].setOnClickListener(new OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    // The highlight is updated before the level is reported, so the panel shows
                    // the choice even when no FaceUnity listener is set.
                    setBlurLevelTextBackground(mBlurLevels[level]);
                    onBlurLevelSelected(level);
                }
            });
        }
        Switch mAllBlurLevelSwitch = (Switch) findViewById(R.id.all_blur_level);
        mAllBlurLevelSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnFaceUnityControlListener != null) {
                    // The switch sends only the two extremes: 1.0f when checked and 0.0f when
                    // cleared.
                    mOnFaceUnityControlListener.onALLBlurLevelSelected(isChecked ? 1.0f : 0.0f);
                }
            }
        });

        final DiscreteSeekBar colorLevelSeekbar = (DiscreteSeekBar) findViewById(R.id.color_level_seekbar);
        colorLevelSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                if (mOnFaceUnityControlListener != null) {
                    // Progress is divided by 100, so a value of 50 reaches the listener as 0.5f.
                    // fromUser is not checked, so changes made in code are reported too.
                    mOnFaceUnityControlListener.onColorLevelSelected(value / 100.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        final DiscreteSeekBar redLevelShapeLevelSeekbar = (DiscreteSeekBar) findViewById(R.id.red_level_seekbar);
        redLevelShapeLevelSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                if (mOnFaceUnityControlListener != null) {
                    // Same scaling as the color level: progress 30 is sent as 0.3f.
                    mOnFaceUnityControlListener.onRedLevelSelected(value / 100.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });


    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setBlurLevelTextBackground(TextView tv) {
        // Every level is first reset to unselected, with level 0 using its own pair of drawables,
        // and then only the tapped view is highlighted. This keeps exactly one level marked as
        // selected.
        mBlurLevels[0].setBackground(getResources().getDrawable(R.drawable.zero_blur_level_item_unselected));
        for (int i = 1; i < BLUR_LEVEL_TV_ID.length; i++) {
            mBlurLevels[i].setBackground(getResources().getDrawable(R.drawable.blur_level_item_unselected));
        }

        if (tv == mBlurLevels[0]) {
            tv.setBackground(getResources().getDrawable(R.drawable.zero_blur_level_item_selected));
        } else {
            tv.setBackground(getResources().getDrawable(R.drawable.blur_level_item_selected));
        }
    }

    private void onBlurLevelSelected(int level) {
        if (mOnFaceUnityControlListener != null) {
            mOnFaceUnityControlListener.onBlurLevelSelected(level);
        }
    }

    /**
     * 设置用户昵称
     * @param userName
     */
    public void setUserName(String userName){
        if (userName != null){
            videoHeadTextView.setText(userName);
        }
    }

    /**
     * 设置用户头像
     * @param imageUri
     */
    public void setImageUri(String imageUri){
        // The latch lets only the first non-null URI load. Later calls, even with a different URI,
        // are skipped until isLoadImgUri is cleared.
        if (imageUri != null && !isLoadImgUri){
            isLoadImgUri = true;
            videoHeadImageView.setResource(imageUri, R.drawable.rc_default_portrait);
        }
    }

    /**
     * 随机标记显示
     * @param isShow
     */
    public void showRandomTag(boolean isShow){
        if(isShow){
            randomTextView.setVisibility(VISIBLE);
        }else {
            randomTextView.setVisibility(GONE);
        }
    }

    /**
     * Fills only empty containers: localView goes into the small preview on top and remoteView
     * into the large preview beneath. A container that already has a child keeps it.
     */
    public void resetNullVideoView(SurfaceView localView,SurfaceView remoteView){


        try {
            SurfaceView fromView = (SurfaceView) mSPreviewContainer.getChildAt(0);
            SurfaceView toView = (SurfaceView) mLPreviewContainer.getChildAt(0);

            if(localView != null && fromView == null){
                mSPreviewContainer.removeAllViews();
                localView.setZOrderOnTop(true);
                localView.setZOrderMediaOverlay(true);
                mSPreviewContainer.addView(localView);
            }

            if(remoteView != null && toView == null){
                mLPreviewContainer.removeAllViews();
                remoteView.setZOrderOnTop(false);
                remoteView.setZOrderMediaOverlay(false);
                mLPreviewContainer.addView(remoteView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void refreshTopicText(String text){
        // The caller passes only the topic. The fixed prefix is prepended on every call, so the
        // text does not build up.
        topicTextView.setText("推荐话题：" + text);
    }


    /**
     * 充值通话提示
     */
    public void showRechargeTip(){
        // The flag stops repeated calls from adding mRechargeView again, which would throw because
        // the view already has a parent.
        if(!isRechargeShow){
            isRechargeShow = true;
            rechargeContentView.addView(mRechargeView);
        }

    }

    @Override
    public void gotoRecharege() {
        if(mSingleCallLisener != null){
            mSingleCallLisener.gotoRecharge();
        }
    }

    @Override
    public void rechargeClose() {
        // Detaching the view and clearing the flag let a later showRechargeTip attach the same
        // prompt instance again.
        if(rechargeContentView != null && mRechargeView != null){
            isRechargeShow = false;
            rechargeContentView.removeView(mRechargeView);
        }
    }
}
