// Stand-in for the RongCloud IM kit's entry point: init, connect, user info, send listeners, message types and templates, private chat.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melink.bqmmplugin.rc.EmojiMessage;
import com.melink.bqmmplugin.rc.GifMessage;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private static Context applicationContext;

    public interface UserInfoProvider {
        /** May answer null or a placeholder and call refreshUserInfoCache later. */
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnSendMessageListener {
        /** Runs before a message goes; a different message replaces it, null drops it. */
        Message onSend(Message message);

        /** Runs after it went (error code null) or failed. */
        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public enum SentMessageErrorCode {
        NOT_CONNECTED, NETWORK_ERROR, SERVER_ERROR
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Starts the kit from a clean state (no session, listeners, cache or conversations) and registers the built-in types. */
    public static void init(Context context) {
        // No app key is read here, while the kit's init(Context) takes it from the manifest's
        // metadata.
        applicationContext = context.getApplicationContext();
        RongIMClient.init(context);
        RongIMClient.getInstance().reset();
        RongContext.reset();
        RongIMClient.registerMessageType(EmojiMessage.class);
        RongIMClient.registerMessageType(GifMessage.class);
    }

    /** The application's context given to init (the call engine stand-in builds its views with it). */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongContext.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** The provider's @ProviderTag(messageContent = ...) says which content type it draws. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        RongContext.getInstance().setConversationBehaviorListener(listener);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        RongContext.getInstance().setOnSendMessageListener(listener);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongContext.getInstance().putUserInfo(userInfo);
    }

    /** The current user's info: cached, and attached to outgoing messages that carry none. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        RongContext.getInstance().setCurrentUserInfo(userInfo);
        refreshUserInfoCache(userInfo);
    }

    /** Opens rong://<package>/conversation/private?targetId=..&title=.. (the app's conversation activity). */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri.Builder uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Sends through the send listener (onSend first, onSent after) and the client. */
    public void sendMessage(Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final RongContext context = RongContext.getInstance();
        OnSendMessageListener listener = context.getOnSendMessageListener();
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) {
                return;
            }
        }
        MessageContent content = message.getContent();
        if (content.getUserInfo() == null && context.getCurrentUserInfo() != null) {
            content.setUserInfo(context.getCurrentUserInfo());
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                context.notifyChanged();
                if (callback != null) {
                    callback.onAttached(message);
                }
            }

            @Override
            public void onSuccess(Message message) {
                context.notifyChanged();
                if (callback != null) {
                    callback.onSuccess(message);
                }
                sent(message, null);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                context.notifyChanged();
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
                sent(message, SentMessageErrorCode.valueOf(errorCode.name()));
            }
        });
    }

    private void sent(Message message, SentMessageErrorCode code) {
        OnSendMessageListener listener = RongContext.getInstance().getOnSendMessageListener();
        if (listener != null) {
            listener.onSent(message, code);
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
        RongContext.getInstance().notifyChanged();
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, callback);
        RongContext.getInstance().notifyChanged();
    }

    /** Ends the session and forgets the user's conversations; the status listener is not told. */
    public void logout() {
        RongIMClient.getInstance().logout();
        RongContext.getInstance().notifyChanged();
    }
}
