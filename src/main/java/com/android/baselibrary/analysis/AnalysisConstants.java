/*
 * Defines a fixed set of string keys, one per counted user action in the app: login buttons, the
 * random video and audio pages, list and detail pages, the chat page, and the recharge dialogs.
 * The class holds only public static final String constants, with no methods or state. Every value
 * is the constant's own name in lower case, so a key read from stored data maps straight back to
 * its constant.
 */
package com.android.baselibrary.analysis;

/**
 * These are compile-time constants, so Java inlines their values into calling classes; after
 * changing a value, recompile every user or it keeps the old string. All values are currently
 * distinct; a new constant must not reuse an existing string, or code comparing the strings could
 * not tell the two actions apart.
 */
public class AnalysisConstants {

    //点击匿名登录的次数
    public static final String ANONYMOUS_LOGIN_CLICK = "anonymous_login_click";
    //点击微信登录的次数
    public static final String WX_LOGIN_CLICK = "wx_login_click";

    //进入视频页次数
    public static final String RANDOM_VIDEO_CLICK = "random_video_click";
    //进入音频页次数
    public static final String RANDOM_AUDIO_CLICK = "random_audio_click";
    //从视频页中取消视频的次数
    public static final String RANDOM_VIDEO_CANCEL_CLICK = "random_video_cancel_click";
    //从音频页中取消音频的次数
    public static final String RANDOM_AUDIO_CANCEL_CLICK = "random_audio_cancel_click";

    //视频列表页点击视频的头像次数
    public static final String GIRL_LIST_VIDEO_CLICK = "girl_list_video_click";
    //音频列表页点击音频的头像次数
    public static final String GIRL_LIST_AUDIO_CLICK = "girl_list_audio_click";
    //视频详情点击视频的次数
    public static final String GIRL_DETAIL_VIDEO_CLICK = "girl_detail_video_click";
    //音频详情点击音频的次数
    public static final String GIRL_DETAIL_AUDIO_CLICK = "girl_detail_audio_click";
    //视频详情点击发消息的次数
    public static final String GIRL_DETAIL_MESSAGE_CLICK = "girl_detail_message_click";
    //视频详情点击赠送礼物的次数
    public static final String GIRL_DETAIL_GIFT_CLICK = "girl_detail_gift_click";
    //消息页中视频点击次数
    public static final String CHAT_VIDEO_CLICK = "chat_video_click";
    //消息页中音频点击次数
    public static final String CHAT_AUDIO_CLICK = "chat_audio_click";
    //消息页中礼物点击次数
    public static final String CHAT_GIFT_CLICK = "chat_gift_click";
    //匿名登录按钮点击次数
    public static final String ANONYMOUS_START_CLICK = "anonymous_start_click";

    //充值按钮点击次数
    public static final String RECHARGE_CLICK = "recharge_click";

    //充值视频弹窗点击充值按钮次数
    public static final String RECHARGE_CALL_CLICK = "recharge_call_click";
    //充值视频弹窗取消次数
    public static final String RECHARGE_CALL_CANCEL_CLICK = "recharge_call_cancel_click";

    //充值音频弹窗点击充值按钮次数
    public static final String RECHARGE_HANGUP_CLICK = "recharge_hangup_click";
    //充值音频弹窗取消次数
    public static final String RECHARGE_HANGUP_CANCEL_CLICK = "recharge_hangup_cancel_click";
    //充值发送消息弹窗点击充值按钮次数
    public static final String RECHARGE_MESSAGE_CLICK = "recharge_message_click";
    //充值发送消息弹窗取消次数
    public static final String RECHARGE_MESSAGE_CANCEL_CLICK = "recharge_message_cancel_click";
    //充值赠送礼物弹窗点击充值按钮次数
    public static final String RECHARGE_GIFT_CLICK = "recharge_gift_click";
    //充值赠送礼物弹窗取消次数
    public static final String RECHARGE_GIFT_CANCEL_CLICK = "recharge_gift_cancel_click";
}
