/*
 * Extends the RongIM conversation screen so that sending depends on the presenter's canSendMessage
 * check. Text, voice, emoji and gif sends go ahead only when that check passes; otherwise the
 * keyboard is hidden and a recharge dialog is posted. After a send succeeds, onSent reports the
 * message kind to the presenter's msgSubScore for normal users. The fragment registers itself as
 * the global behavior and send listener in onCreateView, registers again wherever the send
 * listener is found cleared, and clears both in onDestroy. The isShowDialog and isTouchVoice flags
 * are shared by the handlers and the dialog callback so that one blocked action shows one dialog.
 */
package com.melrivel.ihuhu.module.conversation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.baselibrary.AppCommon;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.widget.dialog.CustomMainDialog;
import com.melink.bqmmplugin.rc.EmojiMessage;
import com.melink.bqmmplugin.rc.GifMessage;
import com.umeng.analytics.MobclickAgent;
import com.melrivel.business.module.home.bean.HomListBean;
import com.melrivel.business.module.home.page.GirlDetailActivity;
import com.melrivel.gifts.GiftManager;
import com.melrivel.gifts.GiftManagerSendListener;
import com.melrivel.gifts.message.GiftMessage;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.conversation.ConversationPresenter;
import com.melrivel.ihuhu.module.conversation.page.ConversationActivity;
import com.melrivel.ihuhu.module.conversation.view.ConversationView;
import com.melrivel.recharge.page.RechargeActivity;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ConversationFragmentEx extends ConversationFragment implements ConversationView, IExtensionClickListener, RongIM.ConversationBehaviorListener, RongIM.OnSendMessageListener, GiftManagerSendListener {

    public static final String TAG = "ConversationFragmentEx";
    private EditText rcEditText;
    private boolean isSwitchToggle = false;
    /**
     * Set by the first blocked voice touch and cleared by the dialog callback or the switch
     * toggle, so the touch events of one gesture post only one dialog.
     */
    private boolean isTouchVoice = false;
    /**
     * True while a recharge dialog is pending or shown; onSend uses it to drop normal users'
     * messages until the dialog is answered.
     */
    private boolean isShowDialog = false;
    private ConversationPresenter mConversationPresenter;
    public GiftManager mGiftManager;

    private InputMethodManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Reset here because the fields keep their values if the fragment's view is created again.
        isShowDialog = false;
        firstY = 0;
        mConversationPresenter = new ConversationPresenter(this);
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initGiftButton(view);
        initSendButton(view);
        initEditView(view);

        // firstY holds the first positive screen y of the input field; a later, smaller y means
        // the field has moved up. For example, with firstY 1800 and a new y of 1100, voiceUp is
        // called; at 1800 or lower on screen, voiceDown is called.
        rcEditText.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int[] location = new int[2];
                rcEditText.getLocationOnScreen(location); // 获取输入框在屏幕上的位置
                int y = location[1];
                if (y > 0 && firstY == 0) firstY = y;
                ConversationActivity conversationActivity = (ConversationActivity) getActivity();
                if (y < firstY) {
                    conversationActivity.voiceUp();
                } else {
                    conversationActivity.voiceDown();
                }
            }

        });


        // These listeners are global to RongIM, so onDestroy must set them back to null.
        RongIM.setConversationBehaviorListener(this);

        RongIM.getInstance().setSendMessageListener(this);//设置发送消息的 预处理
        return view;
    }

    /**
     * Zero means no position has been recorded yet; the scroll listener fills it in.
     */
    private int firstY;

    /**
     * 初始化礼物按钮，初始化礼物弹框
     */
    private void initGiftButton(View view) {
        // The gift panel is created before any click, because onBackPressed reads mGiftManager
        // without a null check.
        mGiftManager = new GiftManager(getActivity(), null);//初始化礼物面板
        mGiftManager.setGiftManagerSendListener(this);

        ImageView downGiftMenuButton = (ImageView) view.findViewById(R.id.rc_switch_to_menu);//切换到功能按钮
        downGiftMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first so that the gift panel is not shown under it.
                if (getActivity().getCurrentFocus() != null)
                    manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                MobclickAgent.onEvent(getActivity(), "chat_gift_click");
                if (mGiftManager != null)
                    mGiftManager.showGiftView();
            }
        });
    }

    /**
     * 初始化发送按钮
     */
    private void initSendButton(View view) {
        FrameLayout upSendButton = (FrameLayout) view.findViewById(R.id.rc_send_toggle);//切换到发送按钮
        upSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The send listener can be null after another screen's onDestroy clears it;
                // registering again here keeps onSend and onSent active for this send.
                if (RongContext.getInstance().getOnSendMessageListener() == null) {
                    RongIM.getInstance().setSendMessageListener(ConversationFragmentEx.this);//设置发送消息的 预处理
                }
                sendTextMessage(view);
            }
        });
    }

    /**
     * 初始化编辑框
     */
    private void initEditView(View view) {
        rcEditText = (EditText) view.findViewById(R.id.rc_edit_text);
        rcEditText.addTextChangedListener(new MaxLengthWatcher(200, rcEditText));
    }

    /**
     * 切换发送和功能按钮显示
     */
    @Override
    public void onSwitchToggleClick(View v, ViewGroup inputBoard) {
        // Flips on every toggle. Resetting isTouchVoice lets a later blocked voice touch show the
        // dialog again.
        isSwitchToggle = !isSwitchToggle;//虚假的取反对应的功能和发送按钮的显示
        isTouchVoice = false;//取消语音录制
        if (RongContext.getInstance().getOnSendMessageListener() == null) {
            RongIM.getInstance().setSendMessageListener(this);//设置发送消息的 预处理
        }
        super.onSwitchToggleClick(v, inputBoard);
    }

    /**
     * 语音输入方法，判断余额是否足够，不够则提示充值，否则交给父类处理录音
     */
    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        // Every touch event comes here. When sending is blocked, none of them reach super, so no
        // recording starts.
        if (!mConversationPresenter.canSendMessage()) {
            if (!isTouchVoice) {
                isTouchVoice = true;
                if (getActivity().getCurrentFocus() != null) {
                    manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Posting defers the dialog until the current touch event has finished being
                // handled.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();
                    }
                });
            }
        } else {
            super.onVoiceInputToggleTouch(v, event);
        }
    }

    @Override
    public boolean sendGift(String content) {
        return false;
    }

    /**
     * 开始充值
     */
    @Override
    public void gotoRecharge() {
        Intent intent = new Intent(getActivity(), RechargeActivity.class);
        startActivity(intent);
    }

    /**
     * 获取会话id
     */
    @Override
    public String fetchTargetId() {
        return getTargetId();
    }

    /**
     * 发送聊天文本消息
     */
    private void sendTextMessage(View v) {
        // The text is taken and the field is cleared before onSendToggleClick sends it. When
        // sending is blocked, the text stays in the field.
        if (mConversationPresenter.canSendMessage()) {
            String text = rcEditText.getText().toString();
            rcEditText.getText().clear();
            rcEditText.setText("");
            onSendToggleClick(v, text);
        } else {
            if (getActivity().getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Set before the dialog is posted, so onSend already drops messages in the gap before
            // showDialog runs.
            isShowDialog = true;
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            });
        }
    }


    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // Only normal users tapping a portrait whose id contains "girl_" open the detail page. The
        // first five characters are removed and the rest is parsed as the numeric id, so
        // "girl_123" gives 123. A non-numeric remainder makes parseInt throw.
        if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER && userInfo.getUserId().contains("girl_")) {
            Bundle bundle = new Bundle();
            HomListBean.ListBean item = new HomListBean.ListBean();
            item.setId(Integer.parseInt(userInfo.getUserId().substring(5)));
            item.setUsername(userInfo.getName());
            bundle.putSerializable("KEY_GIRL_LIST", item);
            Intent intent = new Intent(getActivity(), GirlDetailActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
        // Returns false whether or not the detail page was opened.
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    /**
     * 没钱 提示充值
     */
    @Override
    public void noMoney() {
        // Shows the same recharge dialog, but this path does not set isTouchVoice.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showDialog();
            }
        });
    }

    /**
     * 警告 聊天室中不显示
     */
    @Override
    public void onWarningDialog(String s) {
        // Warnings are suppressed only when the conversation URI's last path segment is exactly
        // "chatroom".
        if (!getUri().getLastPathSegment().equals("chatroom")) {
            super.onWarningDialog(s);
        }
    }

    /**
     * 点击返回键，dismiss礼物
     */
    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press, so the first press only closes an open gift
        // panel.
        if (mGiftManager.isShowing()) {
            mGiftManager.dismiss();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public Message onSend(Message message) {
        // Only normal users are filtered here; other user types always get their message back
        // unchanged.
        if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {
            if (!isShowDialog) {
                MessageContent content = message.getContent();
                // Emoji and gif messages do not pass through sendTextMessage, so their balance
                // check is done here. Returning null in place of the message stops that send.
                if (content instanceof EmojiMessage) {
                    if (!mConversationPresenter.canSendMessage()) {
                        isShowDialog = true;
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                showDialog();
                            }
                        });
                        message = null;
                    }
                }
                if (content instanceof GifMessage) {
                    if (!mConversationPresenter.canSendMessage()) {
                        isShowDialog = true;
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                showDialog();
                            }
                        });
                        message = null;
                    }
                }
            } else {
                // While a recharge dialog is pending, every message from a normal user is replaced
                // by null.
                message = null;
            }
        }
        return message;
    }

    /**
     * 发送完聊天消息
     */
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // A null error code means the send succeeded; failed sends are never reported to the
        // presenter.
        if (sentMessageErrorCode == null) {
            MessageContent content = message.getContent();
            if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {
                // The first argument gives the kind: 0 for text, emoji and gif, 1 for image, 2 for
                // voice. The second is the target id with its first five characters removed. Gift
                // messages make no call.
                if (content instanceof TextMessage) {
                    mConversationPresenter.msgSubScore(0, getTargetId().substring(5));
                } else if (content instanceof ImageMessage) {
                    mConversationPresenter.msgSubScore(1, getTargetId().substring(5));
                } else if (content instanceof VoiceMessage) {
                    mConversationPresenter.msgSubScore(2, getTargetId().substring(5));
                } else if (content instanceof GiftMessage) {
                } else if (content instanceof EmojiMessage) {
                    mConversationPresenter.msgSubScore(0, getTargetId().substring(5));
                } else if (content instanceof GifMessage) {
                    mConversationPresenter.msgSubScore(0, getTargetId().substring(5));
                }
            }
        }
        return false;
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
        // These toggles only register the send listener again when it is null; they do not call
        // super.
        if (RongContext.getInstance().getOnSendMessageListener() == null) {
            RongIM.getInstance().setSendMessageListener(this);//设置发送消息的 预处理
        }
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
        if (RongContext.getInstance().getOnSendMessageListener() == null) {
            RongIM.getInstance().setSendMessageListener(this);//设置发送消息的 预处理
        }
    }


    /**
     * 展示充值的弹框 设置弹框按钮
     */
    private void showDialog() {
        // Set again here because noMoney and the voice path reach this method without setting it
        // first.
        isShowDialog = true;
        AppCommon.showNewRechargeDialog(getActivity(), "充值撩币和TA畅聊", "首充限时低至6元哦", new CustomMainDialog.CustomMainDialogButtonClickLisener() {

            @Override
            public void click(CustomMainDialog dialog, int which) {
                dialog.dismiss();
                // Both flags are cleared on any button, so the next blocked action can show the
                // dialog again.
                isTouchVoice = false;
                isShowDialog = false;
                // A which of 1 logs the recharge event and opens RechargeActivity; any other value
                // logs the cancel event.
                if (which == 1) {
                    MobclickAgent.onEvent(getActivity(), "recharge_message_click");
                    gotoRecharge();
                } else {
                    MobclickAgent.onEvent(getActivity(), "recharge_message_cancel_click");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the global listeners stops RongIM from calling back into this fragment after it
        // is destroyed.
        RongIM.setConversationBehaviorListener(null);
        RongIM.getInstance().setSendMessageListener(null);
    }
}
