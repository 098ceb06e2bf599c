// Stand-in for the RongCloud IM kit's shared state: listeners, user-info cache and provider, message templates.
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongContext {

    private static RongContext instance;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Set<String> lookingUp = new HashSet<>();
    private final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile RongIM.OnSendMessageListener sendMessageListener;
    private volatile RongIM.ConversationBehaviorListener behaviorListener;
    private volatile RongIM.UserInfoProvider userInfoProvider;
    private volatile boolean cacheProvidedUserInfo;
    private volatile UserInfo currentUserInfo;

    /**
     * The context is made on first use here, even before RongIM.init runs; in the kit,
     * RongContext.getInstance() gives null until RongIM.init has run.
     */
    public static synchronized RongContext getInstance() {
        if (instance == null) {
            instance = new RongContext();
        }
        return instance;
    }

    static synchronized void reset() {
        instance = new RongContext();
    }

    private RongContext() {
        // Received messages: remember the sender's attached info if none is known yet, then redraw.
        RongIMClient.addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                UserInfo attached = message.getContent().getUserInfo();
                if (attached != null && attached.getUserId() != null
                        && attached.getUserId().equals(message.getSenderUserId())) {
                    synchronized (userInfoCache) {
                        if (!userInfoCache.containsKey(attached.getUserId())) {
                            userInfoCache.put(attached.getUserId(), attached);
                        }
                    }
                }
                if (left == 0) {
                    notifyChanged();
                }
                return false;
            }
        });
    }

    public RongIM.OnSendMessageListener getOnSendMessageListener() {
        return sendMessageListener;
    }

    void setOnSendMessageListener(RongIM.OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    void setConversationBehaviorListener(RongIM.ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
        cacheProvidedUserInfo = cache;
    }

    public UserInfo getUserInfoFromCache(String userId) {
        if (userId == null) {
            return null;
        }
        synchronized (userInfoCache) {
            return userInfoCache.get(userId);
        }
    }

    void putUserInfo(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) {
            return;
        }
        synchronized (userInfoCache) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
        notifyChanged();
    }

    /**
     * The cache first, then the provider. A provider that asks back for the same id while it is
     * being looked up (as the app's own manager does) gets null instead of a loop.
     */
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = getUserInfoFromCache(userId);
        RongIM.UserInfoProvider provider = userInfoProvider;
        if (userInfo != null || userId == null || provider == null) {
            return userInfo;
        }
        synchronized (lookingUp) {
            if (!lookingUp.add(userId)) {
                return null;
            }
        }
        try {
            userInfo = provider.getUserInfo(userId);
        } finally {
            synchronized (lookingUp) {
                lookingUp.remove(userId);
            }
        }
        if (userInfo != null && cacheProvidedUserInfo) {
            synchronized (userInfoCache) {
                if (!userInfoCache.containsKey(userId)) {
                    userInfoCache.put(userId, userInfo);
                }
            }
        }
        return userInfo;
    }

    void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            Log.w("RongContext", provider.getClass().getName() + " has no @ProviderTag, not registered");
            return;
        }
        synchronized (templates) {
            templates.put(tag.messageContent(), provider);
        }
    }

    /** The registered provider for this content type, or null. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        synchronized (templates) {
            return templates.get(type);
        }
    }

    /** Runs on the main thread after messages, conversations or user infos changed. */
    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    void notifyChanged() {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (Runnable observer : observers) {
                    observer.run();
                }
            }
        });
    }
}
