/*
 * Opens a chat with one peer: initUiAndListener reads targetId and title from the intent URI and
 * picks the viewer's role from the stored user type. It then asks CallPresenter for the peer's
 * data. The presenter answers through the CallView methods here: refresh and refreshUser fill the
 * header, the call prices and the follow state. A tap on the follow button goes back through the
 * presenter, and its success callbacks update the button and post FocusEvent. The two call buttons
 * hand targetId and a price to RongYunManager.
 */
package com.melrivel.ihuhu.module.conversation.page;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.melrivel.business.rongyun.MyImagePlugin;
import com.melrivel.business.rongyun.RongYunManager;
import com.melrivel.business.rongyun.bean.SingleGirlInfo;
import com.melrivel.business.rongyun.bean.SingleUserInfo;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.event.FocusEvent;
import com.melrivel.ihuhu.module.conversation.CallPresenter;
import com.melrivel.ihuhu.module.conversation.CallView;
import com.melrivel.ihuhu.module.conversation.fragment.ConversationFragmentEx;

import org.simple.eventbus.EventBus;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongExtension;
import io.rong.imkit.widget.AsyncImageView;

/**
 * The private chat that RongIM.startPrivateChat opens
 * (rong://<package>/conversation/private?targetId=..&title=..): the peer's avatar and name with a
 * follow button, a user's voice and video call buttons, and the messages with the input bar
 * (ConversationFragmentEx).
 */
public class ConversationActivity extends BaseActivity implements CallView {

    ImageView audioButton;
    ImageView videoButton;
    RelativeLayout alertView;
    RelativeLayout phoneBack;

    /**
     * Created at the end of initUiAndListener. The click listeners below read it only when tapped,
     * so it is set by then. Its answers come back through this class's CallView methods.
     */
    private CallPresenter mCallPresenter;
    private TitleBuilder mTitleBuilder;
    private AsyncImageView portraitView;
    private TextView nameView;
    private TextView focusButton;
    /**
     * Taken from the URI's targetId query parameter. It is null when the URI or the parameter is
     * missing, and then no listener or fetch is set up.
     */
    private String targetId;
    /** A user chats with an anchor ("girl_"), an anchor with a user ("user_"). */
    private boolean isUser;
    /**
     * Whether the viewer follows the peer. It stays false until refresh or refreshUser reports it,
     * so a tap before then sends an add request.
     */
    private boolean isFocus;
    /**
     * Call prices taken from the anchor's data. Both stay 0 until refresh runs, and an anchor's
     * chat never sets them because it fetches user data instead.
     */
    private int price;
    private int videoPrice;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_conversation;
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        this.mTitleBuilder = mTitleBuilder;
        mTitleBuilder.setLeftDrawable(R.mipmap.icon_title_back_white);
    }

    @Override
    public void initUiAndListener() {
        Uri uri = getIntent().getData();
        targetId = uri == null ? null : uri.getQueryParameter("targetId");
        String title = uri == null ? null : uri.getQueryParameter("title");
        // Any user type other than NOMAL_USER is treated as an anchor here.
        isUser = UserStorage.getInstance().getUserType() == UserType.NOMAL_USER;
        portraitView = (AsyncImageView) alertView.findViewById(R.id.conversation_portrait);
        nameView = (TextView) alertView.findViewById(R.id.conversation_name);
        focusButton = (TextView) alertView.findViewById(R.id.conversation_focus);
        // Shows the URI title and the default avatar at once, and refresh or refreshUser replaces
        // them later. This needs the mTitleBuilder stored by initToolBar.
        showPeer(title, null);
        // the fragment warns about a chat without a peer and closes it
        if (targetId == null) {
            return;
        }
        ((RongExtension) findViewById(R.id.rc_extension)).setImagePlugin(new MyImagePlugin());

        // Chooses one of four endpoints by the viewer's role and the current follow state. The
        // button changes only when the matching success callback arrives.
        focusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUser) {
                    if (isFocus) {
                        mCallPresenter.userfocusDel(targetId);
                    } else {
                        mCallPresenter.userfocusAdd(targetId);
                    }
                } else if (isFocus) {
                    mCallPresenter.girlfocusDel(targetId);
                } else {
                    mCallPresenter.girlfocusAdd(targetId);
                }
            }
        });
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each call type passes its own price: price for audio and videoPrice for video.
                RongYunManager.getInstance().call(ConversationActivity.this, targetId, price, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
            }
        });
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongYunManager.getInstance().call(ConversationActivity.this, targetId, videoPrice, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
            }
        });

        mCallPresenter = new CallPresenter(this);
        // Fetches the peer's data by role: a user views an anchor's data and an anchor views a
        // user's. The answer arrives in refresh or refreshUser.
        if (isUser) {
            mCallPresenter.fetchGirlDataToServer(targetId);
        } else {
            // calls are placed by users only
            phoneBack.setVisibility(View.GONE);
            mCallPresenter.fetchUserDataToServer(targetId);
        }
    }

    /**
     * Back closes the gift panel or the plugin board first, then the chat.
     */
    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton clicked) {
        if (clicked == TitleBuilder.TitleButton.LEFT) {
            ConversationFragmentEx fragment = (ConversationFragmentEx) getSupportFragmentManager().findFragmentById(R.id.conversation);
            // A missing fragment, or one that did not consume the press, lets the chat close.
            if (fragment == null || !fragment.onBackPressed()) {
                finish();
            }
        }
    }

    /**
     * The input bar went up (keyboard or a panel): the call buttons make room.
     */
    public void voiceUp() {
        // Anchors are skipped, so the call bar hidden in initUiAndListener stays hidden. The null
        // check leaves things alone while phoneBack is unset.
        if (isUser && phoneBack != null) {
            phoneBack.setVisibility(View.GONE);
        }
    }

    /**
     * The input bar is back down: the call buttons show again.
     */
    public void voiceDown() {
        if (isUser && phoneBack != null) {
            phoneBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Anchor data for a user's chat: the two prices are stored for the call buttons before the
     * header and follow state are replaced.
     */
    @Override
    public void refresh(SingleGirlInfo bean) {
        price = bean.getData().getPrice();
        videoPrice = bean.getData().getVideoPrice();
        showPeer(bean.getData().getUsername(), bean.getData().getHeadImg());
        showFocus(bean.getData().getIsfocus());
    }

    @Override
    public void refreshUser(SingleUserInfo bean) {
        showPeer(bean.getData().getNickname(), bean.getData().getHeadimgurl());
        showFocus(bean.getData().getIsfocus());
    }

    /**
     * All four follow callbacks reduce to focusChanged with the new state, whatever the role.
     */
    @Override
    public void userFocusAddSuccess() {
        focusChanged(true);
    }

    @Override
    public void girlFocusAddSuccess() {
        focusChanged(true);
    }

    @Override
    public void girlFocusDelSuccess() {
        focusChanged(false);
    }

    @Override
    public void userFocusDelSuccess() {
        focusChanged(false);
    }

    private void showPeer(String name, String portrait) {
        // A null name gives an empty title, but nameView receives it as it is.
        mTitleBuilder.setMiddleTitleText(name == null ? "" : name);
        nameView.setText(name);
        portraitView.setAvatar(portrait, R.mipmap.touxiang);
    }

    /**
     * isFocus, the selected state and the text change together, so the next tap chooses add or
     * delete from what is shown. For example, true gives "已关注" (followed) and false gives "关注"
     * (follow).
     */
    private void showFocus(boolean focus) {
        isFocus = focus;
        focusButton.setSelected(focus);
        focusButton.setText(focus ? "已关注" : "关注");
    }

    /**
     * The follows tab reloads on the event.
     */
    private void focusChanged(boolean focus) {
        // The button is updated first, then the toast shows, then FocusEvent is posted under
        // FocusEvent.TAG.
        showFocus(focus);
        showToast(focus ? "关注成功" : "已取消关注");
        EventBus.getDefault().post(new FocusEvent(), FocusEvent.TAG);
    }
}
