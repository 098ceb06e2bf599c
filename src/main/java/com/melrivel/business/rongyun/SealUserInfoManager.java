/*
 * Resolves display names and avatars for chat user ids from a local map, then the SDK cache, then
 * the server. init must create the instance and openDB must start a worker thread and the map
 * before lookups return anything. getUserInfo returns a cached entry when it has one. Otherwise it
 * returns an entry with an empty name and image and starts a request for the id; the reply
 * refreshes the SDK cache and the local map. Which endpoint is used depends on whether the current
 * user is a MARK_USER. closeDB shuts down the database, the thread and the map together.
 */
package com.melrivel.business.rongyun;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.userinfo.UserType;
import com.melrivel.business.base.BusinessBasePresener;
import com.melrivel.business.rongyun.bean.SingleGirlInfo;
import com.melrivel.business.rongyun.bean.SingleUserInfo;
import com.melrivel.rongyun.db.DBManager;

import io.rong.common.RLog;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.LinkedHashMap;

public class SealUserInfoManager extends BusinessBasePresener{

    private static final String TAG = "SealUserInfoManager";

    /**
     * Set only by init, so getInstance returns null until init has run.
     */
    private static SealUserInfoManager sInstance;


    private final Context mContext;
    private DBManager mDBManager;
    private HandlerThread mWorkThread;
    private Handler mWorkHandler;
    private LinkedHashMap<String, UserInfo> mUserInfoCache;
    /**
     * Bound to the main looper, and replaced each time an instance is constructed.
     */
    static Handler mHandler;

    public static SealUserInfoManager getInstance() {
        return sInstance;
    }

    public SealUserInfoManager(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static void init(Context context) {
        RLog.d(TAG, "SealUserInfoManager init");
        sInstance = new SealUserInfoManager( context );
    }

    public void openDB() {
        RLog.d(TAG, "SealUserInfoManager openDB");
        // Setup runs only when no database is open, so repeated calls do not start a second worker
        // thread.
        if (mDBManager == null || !mDBManager.isInitialized()) {
            mDBManager = DBManager.init(mContext);
            mWorkThread = new HandlerThread("sealUserInfoManager");
            mWorkThread.start();
            mWorkHandler = new Handler(mWorkThread.getLooper());
            // The map is created and cleared together with mWorkHandler, so it is non-null
            // whenever mWorkHandler is.
            mUserInfoCache = new LinkedHashMap<>();
        }
    }

    public void closeDB() {
        RLog.d(TAG, "SealUserInfoManager closeDB");
        // Each resource is released and set to null, so getUserInfo returns null for ids that are
        // not in the map after this point.
        if (mDBManager != null) {
            mDBManager.uninit();
            mDBManager = null;
        }
        if (mWorkThread != null) {
            mWorkThread.quit();
            mWorkThread = null;
            mWorkHandler = null;
        }
        if(mUserInfoCache!=null){
            mUserInfoCache.clear();
            mUserInfoCache = null;
        }
    }

    public UserInfo getUserInfo(final String userId) {
        // A null or empty id returns null without any lookup.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        UserInfo userInfo = null;


        if (mUserInfoCache != null) {
            userInfo = mUserInfoCache.get(userId);
            if (userInfo != null) {
                return userInfo;
            }
        }

        // A null handler means openDB has not run or closeDB has run. The method then returns null
        // and starts no fetch.
        if (mWorkHandler == null) {
            return null;
        }

        // On a miss in the local map the SDK cache is tried next, and a hit is copied into the
        // local map for later calls.
        userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        if (userInfo != null) {
            mUserInfoCache.put(userId, userInfo);
        } else {
            // 本地无缓存时先返回空信息，同时向服务器请求
            if (UserStorage.getInstance().getUserType()== UserType.MARK_USER){
                fetchUserDataToServer(userId);
                userInfo = new UserInfo(userId,  "", Uri.parse(""));
            } else {
                fetchGirlDataToServer(userId);
                userInfo = new UserInfo(userId,  "", Uri.parse(""));
            }
        }
        return userInfo;
    }

    private void fetchUserDataToServer(final String userId) {
        String userID="";
        // Only ids containing "user_" are trimmed. For example, "user_7" becomes "7", and any
        // other id is sent as an empty string.
        if (userId.contains("user_")){
            userID=userId.substring(5);
        }
        try {
            requestDateNoLog(getmNetService().getSingleUserInfo(userID), "", new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    // The reply supplies the nickname and avatar, and the SDK cache is updated so
                    // views can pick up the new values.
                    SingleUserInfo bean= (SingleUserInfo) obj;
                    UserInfo userInfo = new UserInfo(userId, bean.getData().getNickname(), Uri.parse(bean.getData().getHeadimgurl()));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    // closeDB (log out) may have dropped the cache while the lookup was pending
                    if (mUserInfoCache != null) {
                        mUserInfoCache.put(userId,userInfo);
                    }
                }

                @Override
                public void onFaild(Object obj) {

                }

                @Override
                public void onNetWorkError(String errorMsg) {

                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }

    private void fetchGirlDataToServer(final String userId) {
        String girlId="";
        // The same rule applies here with "girl_". For example, "girl_12" becomes "12", and any
        // other id becomes an empty string.
        if (userId.contains("girl_")){
            girlId=userId.substring(5);
        }
        try {
            requestDateNoLog(getmNetService().getSingleGirlInfo(girlId), "", new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    SingleGirlInfo bean= (SingleGirlInfo) obj;
                    UserInfo userInfo = new UserInfo(userId, bean.getData().getUsername(), Uri.parse(bean.getData().getHeadImg()));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    // closeDB (log out) may have dropped the cache while the lookup was pending
                    if (mUserInfoCache != null) {
                        mUserInfoCache.put(userId,userInfo);
                    }
                }

                @Override
                public void onFaild(Object obj) {
                    // When the failure carries a body, the private conversation with this id is
                    // removed from the conversation list.
                    SingleGirlInfo bean= (SingleGirlInfo) obj;

                    if(userId!=null&&bean!=null){
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, userId, null);
                    }
                }

                @Override
                public void onNetWorkError(String errorMsg) {

                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected BaseView getView() {
        // There is no attached view, so requests made from here report to no screen.
        return null;
    }
}
