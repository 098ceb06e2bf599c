/*
 * Connects a GiftBottomView to the server and to Rong IM for one private chat target. showGiftView
 * requests the gift list and showGiftBoard fills and shows the sheet. While the sheet is used, its
 * callbacks keep mCount and mSelectedData in step. A send posts the gift to the server; on success
 * it may store the new balance, sends a GiftMessage through RongIM and refreshes the sheet's price
 * state. When the balance is short, a dialog offers recharge through GiftManagerSendListener.
 */
package com.melrivel.gifts;

import android.content.Context;

import com.android.baselibrary.AppCommon;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BasePresenter;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.widget.dialog.CustomMainDialog;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.melrivel.gifts.bean.GiftBean;
import com.melrivel.gifts.bean.SendGiftBean;
import com.melrivel.gifts.message.GiftMessage;
import com.melrivel.gifts.service.NetService;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;

public class GiftManager extends BasePresenter implements GiftBottomViewLisener {

    private GiftBottomView mGiftBottomView;
    private Context mContext;
    /**
     * May start null, in which case showGiftBoard fills it from the send listener.
     */
    private String mTargetId; //私聊对象id
    /**
     * Mirrors the sheet's count and is reset to 1 by showGiftView, matching the sheet's own reset
     * in refreshValues.
     */
    private int mCount = 1;
    /**
     * Set by the sheet: the first gift on each load, then each clicked gift.
     */
    private GiftBean.Data mSelectedData;
    private String mTargetName;
    private GiftManagerSendListener mGiftManagerSendListener;
    private NetService mNetService;


    /**
     * The sheet is built here, so the context must be an Activity for the sheet and a BaseView for
     * getView. The listener is set before any data load so the first selection reaches
     * mSelectedData.
     */
    public GiftManager(Context context, String targetId) {
        mTargetId = targetId;
        mContext = context;
        mGiftBottomView = new GiftBottomView(context);
        mGiftBottomView.setGiftBottomViewLisener(this);
        mGiftBottomView.setCancelable(true);

    }

    /**
     * Created on first use and then reused.
     */
    public NetService getmNetService() {
        if (mNetService == null) {
            mNetService = new NetService();
        }
        return mNetService;
    }

    public boolean isShowing() {
        return mGiftBottomView.isShowing();
    }

    public void dismiss() {
        mGiftBottomView.dismiss();
    }

    public void setGiftManagerSendListener(GiftManagerSendListener mGiftManagerSendListener) {
        this.mGiftManagerSendListener = mGiftManagerSendListener;
    }

    /**
     * 显示礼物对话框
     */
    public void showGiftView() {
        // On success the sheet is filled and shown; failures and network errors are ignored, so
        // nothing appears.
        mCount = 1;
        try {
            requestDateNew(getmNetService().getGiftListMore(), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    GiftBean bean = (GiftBean) obj;
                    showGiftBoard(bean);
                }

                @Override
                public void onFaild(Object obj) {

                }

                @Override
                public void onNetWorkError(String error) {

                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }

    private void sendMessage() {
        // The receiver's name comes from the Rong user cache; when it is not cached, the name in
        // the message text is empty.
        io.rong.imlib.model.UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(mTargetId);
        if (userInfo != null) {
            mTargetName = userInfo.getName();
        } else {
            mTargetName = "";
        }

        // Needs both a target and a selected gift. substring(5) drops the first five characters,
        // e.g. user_42 gives 42, and throws if the id is shorter than five.
        if (mTargetId != null && mSelectedData != null) {
            String girlId = mTargetId.substring(5);
            try {
                requestDateNew(getmNetService().sendGift(mCount, mSelectedData.getId(), girlId), "DIALOG_LOADING", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object obj) {

                        SendGiftBean bean = (SendGiftBean) obj;
                        // Only NOMAL_USER gets the returned balance stored; refreshPriceText then
                        // shows the stored balance and rechecks affordability.
                        if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {
                            UserStorage.getInstance().saveBlance(bean.getData().getBalance());
                        }
                        sendToRongyun(mSelectedData);
                        mGiftBottomView.refreshPriceText();
                    }

                    @Override
                    public void onFaild(Object obj) {

                    }

                    @Override
                    public void onNetWorkError(String error) {
                        ToastUtil.showToast("发送礼物失败");
                    }
                });
            } catch (OpensnsException e) {
                e.printStackTrace();
            }

        } else {
            ToastUtil.showToast("发送礼物失败");
        }

    }

    /**
     * content is the sender-side text and extra the receiver-side text, both built from mCount and
     * the gift name. The message goes to mTargetId as a private conversation, carrying the
     * sender's cached info looked up as user_ plus their own uid.
     */
    private void sendToRongyun(GiftBean.Data data) {
        final String content = "您送给" + mTargetName + String.valueOf(mCount) + "个" + data.getName();
        String extra = UserStorage.getInstance().getNickName() + "送给您" + String.valueOf(mCount) + "个" + data.getName();
        final GiftMessage giftContent = new GiftMessage(content);
        giftContent.setExtra(extra);
        giftContent.setUserInfo(RongUserInfoManager.getInstance().getUserInfo("user_" + String.valueOf(UserStorage.getInstance().getUid())));
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(mTargetId, io.rong.imlib.model.Conversation.ConversationType.PRIVATE, giftContent);
        RongIM.getInstance().sendMessage(message, "gift", "gift", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                if (mGiftManagerSendListener != null) {
                    // The success toast shows only when the listener returns true; with no
                    // listener set, nothing is shown.
                    boolean isShowTip = mGiftManagerSendListener.sendGift(content);
                    if (isShowTip) {
                        ToastUtil.showToast("赠送成功");
                    }
                }
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }

        });
    }

    private void showGiftBoard(GiftBean bean) {
        // The target is fetched only when none was passed in, before the sheet shows, so a later
        // send has an id.
        if (mTargetId == null) {
            if (mGiftManagerSendListener != null) {
                mTargetId = mGiftManagerSendListener.fetchTargetId();
            }
        }
        mGiftBottomView.refreshValues(bean);

    }

    private void showDialog() {
        // The dialog is closed first. which == 1 logs the recharge event and goes to recharge; any
        // other button logs the cancel event only.
        AppCommon.showNotBuyGiftDialog(mContext, "你的撩币不足购买礼物", "可是TA在等你", new CustomMainDialog.CustomMainDialogButtonClickLisener() {
            @Override
            public void click(CustomMainDialog dialog, int which) {
                dialog.dismiss();
                if (which == 1) {
                    MobclickAgent.onEvent(mContext, "recharge_gift_click");
                    if (mGiftManagerSendListener != null) {
                        mGiftManagerSendListener.gotoRecharge();
                    }

                } else {
                    MobclickAgent.onEvent(mContext, "recharge_gift_cancel_click");
                }

            }
        });
    }

    @Override
    protected BaseView getView() {
        // Requires the context to implement BaseView.
        return (BaseView) mContext;
    }

    @Override
    public void sendToGift() {
        sendMessage();
    }

    @Override
    public void gotoRecharge() {
        if (mGiftManagerSendListener != null) {
            mGiftManagerSendListener.gotoRecharge();
        }
    }

    @Override
    public void selectedCount(int count) {
        mCount = count;
    }

    @Override
    public void selectedGiftBean(GiftBean.Data data) {
        mSelectedData = data;
    }

    @Override
    public void showPayDialog() {
        showDialog();
    }
}
