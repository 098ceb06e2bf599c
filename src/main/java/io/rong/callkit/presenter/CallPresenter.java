/*
 * Sends the server requests for a one-to-one call and routes the replies back to the call screen:
 * per-minute billing, payment checks, random-partner matching, call history and result reports,
 * topic and profile lookups, and a video-frame upload. Each public method builds a request from a
 * lazily created CallService and passes it to the inherited request helpers. Replies go either to
 * the SingleCallView, whose every use is null-checked, or to a callback interface supplied by the
 * caller. mCallScoreType picks the endpoint or type code in callSubScore, isUserPay, callhistory
 * and callResult. Target ids are usually sent with their first five characters removed.
 */
package io.rong.callkit.presenter;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BasePresenter;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.base.UploadImageListener;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.userinfo.UserDetailBean;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.util.SPUtils;
import com.orhanobut.logger.Logger;

import io.rong.callkit.RongCallKit;
import io.rong.callkit.bean.CallBean;
import io.rong.callkit.bean.SingleGirlInfo;
import io.rong.callkit.bean.SingleUserInfo;
import io.rong.callkit.bean.TimeBean;
import io.rong.callkit.bean.TopicBean;
import io.rong.callkit.callenum.CallScoreType;
import io.rong.callkit.service.CallService;
import io.rong.callkit.view.SingleCallView;

import java.io.File;

public class CallPresenter extends BasePresenter {
    /**
     * Chooses the switch branch in callSubScore and isUserPay and supplies getType() to
     * callhistory and callResult. It must be non-null before those calls, because a Java switch on
     * a null enum throws NullPointerException.
     */
    private CallScoreType mCallScoreType;
    /**
     * Used by callSubScore only when the stored TARGET_ID is empty. It is sent exactly as given,
     * whereas the stored id has its first five characters removed.
     */
    private String mTargetId;
    /**
     * Null when the single-argument constructor is used, so every callback tests it before calling
     * into the view.
     */
    private SingleCallView mSingleCallView;
    /**
     * Holds only a path. Nothing here writes the file; uploadGirlVideo deletes it after each
     * upload attempt.
     */
    private File videoFrameFile;
    public CallService mNetService;

    /**
     * Creates the service on the first call and reuses it afterwards. Because the field is public,
     * it can also be assigned directly before the first call.
     */
    public CallService getmNetService() {
        if (mNetService == null) {
            mNetService = new CallService();
        }
        return mNetService;
    }

    public CallPresenter(CallScoreType calScoreType) {
        mCallScoreType = calScoreType;
        // Building the path also creates the image directory on external storage if it is missing,
        // so constructing a presenter touches the file system.
        videoFrameFile = createCameraTempFile();
    }

    public CallPresenter(SingleCallView singleCallView, CallScoreType calScoreType) {
        mCallScoreType = calScoreType;
        mSingleCallView = singleCallView;
        videoFrameFile = createCameraTempFile();
    }

    public File getVideoFrameFile() {
        return videoFrameFile;
    }

    public void setmTargetId(String targetId) {
        mTargetId = targetId;
    }

    public String getmTargetId() {
        return mTargetId;
    }

    public void setmCallScoreType(CallScoreType mCallScoreType) {
        this.mCallScoreType = mCallScoreType;
    }

    public interface CallTimeCallBack {
        public void callSubScore();
    }

    @Override
    protected BaseView getView() {
        return mSingleCallView;
    }

    /**
     * Builds only a File path and does not create the file. The name is the current time in
     * milliseconds, for example 1234567890123.jpg inside the image directory, so two calls in the
     * same millisecond produce the same path.
     */
    public File createCameraTempFile() {
        //创建文件名称
        String fileName = System.currentTimeMillis() + ".jpg";
        String fileTempCamerPath = getImagePath();
        File dir = new File(checkDirPath(fileTempCamerPath));
        return new File(dir, fileName);
    }

    /**
     * Creates the directory if it does not exist yet.
     */
    private static String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    private String getImagePath() {
        // Appends a fixed sub-path to the external storage root, so the result is never empty and
        // checkDirPath's empty branch is never reached from createCameraTempFile.
        return Environment.getExternalStorageDirectory().getPath() + "/sleepApp/" + "image/";
    }

    /**
     * Billing callbacks. hangup runs when a billing request fails with code 400. rechargeByTwo
     * runs when the reported remaining minutes are 2 or fewer.
     */
    public interface HangUpCallBack {
        public void hangup();

        public void rechargeByTwo();
    }

    /**
     * Bills one 60-second unit for a NOMAL_USER account and does nothing for any other user type.
     * SUB_TIME_ID stores the last billed currentTime, so repeated calls for the same tick are
     * dropped. For example, with "120" stored, currentTime 120 returns at once, while 180 proceeds
     * and stores "180".
     */
    public void callSubScore(final int currentTime, final HangUpCallBack hangUpCallBack) {
        if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {
            if (SPUtils.get("SUB_TIME_ID", "") != null) {
                String beforeTimeStr = String.valueOf(SPUtils.get("SUB_TIME_ID", ""));
                if (beforeTimeStr.length() > 0) {
                    // parseInt throws on non-numeric text. This method itself only ever writes
                    // decimal strings under this key.
                    int beforeTime = Integer.parseInt(beforeTimeStr);
                    // Equal or smaller ticks are treated as already billed, so time values passed
                    // in must increase for billing to continue.
                    if (beforeTime >= currentTime) {
                        return;
                    }
                }
            }


            // The tick is recorded before the request is sent. A request that later fails, or a
            // type that matches no case below, is therefore not retried for the same tick.
            SPUtils.put("SUB_TIME_ID", String.valueOf(currentTime));
            String u_id = "";
            // Each request bills a fixed 60 seconds, whatever the gap between successive
            // currentTime values.
            int seconds = 60;
            String targetId = String.valueOf(SPUtils.get("TARGET_ID", ""));
            if (targetId.length() > 0) {
                // Removes the first five characters, for example "user_42" becomes "42". A stored
                // value shorter than five characters would make substring throw.
                u_id = targetId.substring(5);
            } else if(mTargetId != null && mTargetId.length() > 0){
                u_id = mTargetId;
            }
            try {
                // A score type that matches no case sends nothing.
                switch (mCallScoreType) {
                    case AUDIO_NOAML:
                        // On success, the balance is saved only if the account is still NOMAL_USER
                        // when the reply arrives. A reported last_min of 2 triggers rechargeByTwo,
                        // while 3 does not.
                        requestDateNoLog(getmNetService().audioCallSubScore(u_id, seconds), "DIALOG_LOADING", new BaseCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                CallBean callBean = (CallBean) o;
                                if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {
                                    UserStorage.getInstance().saveBlance(callBean.getData().getBalance());
                                }
                                if (callBean.getData().getLast_min() <= 2) {
                                    if (hangUpCallBack != null) {
                                        hangUpCallBack.rechargeByTwo();
                                    }
                                }
                            }

                            @Override
                            public void onFaild(Object obj) {
                                if (obj != null) {
                                    CallBean callBean = (CallBean) obj;
                                    if (callBean.getCode() == 400) {
                                        if (hangUpCallBack != null) {
                                            hangUpCallBack.hangup();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNetWorkError(String error) {

                            }
                        });
                        break;
                    case VEDIO_NOAML:
                        // Same reply handling as the audio case, against the video billing
                        // endpoint.
                        requestDateNoLog(getmNetService().videoCallSubScore(u_id, seconds), "DIALOG_LOADING", new BaseCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                CallBean callBean = (CallBean) o;
                                if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {
                                    UserStorage.getInstance().saveBlance(callBean.getData().getBalance());
                                }
                                if (callBean.getData().getLast_min() <= 2) {
                                    if (hangUpCallBack != null) {
                                        hangUpCallBack.rechargeByTwo();
                                    }
                                }
                            }

                            @Override
                            public void onFaild(Object obj) {
                                if (obj != null) {
                                    CallBean callBean = (CallBean) obj;
                                    if (callBean.getCode() == 400) {
                                        if (hangUpCallBack != null) {
                                            hangUpCallBack.hangup();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNetWorkError(String error) {

                            }
                        });
                        break;
                    case AUDIO_RANDOM:
                        // Both random cases share randomCallSubScore and differ only in the third
                        // argument: "0" here and "1" in the video case. The reply handling matches
                        // the normal cases.
                        requestDateNoLog(getmNetService().randomCallSubScore(u_id, seconds, "0"), "DIALOG_LOADING", new BaseCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                CallBean callBean = (CallBean) o;
                                if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {
                                    UserStorage.getInstance().saveBlance(callBean.getData().getBalance());
                                }
                                if (callBean.getData().getLast_min() <= 2) {
                                    if (hangUpCallBack != null) {
                                        hangUpCallBack.rechargeByTwo();
                                    }
                                }
                            }

                            @Override
                            public void onFaild(Object obj) {
                                if (obj != null) {
                                    CallBean callBean = (CallBean) obj;
                                    if (callBean.getCode() == 400) {
                                        if (hangUpCallBack != null) {
                                            hangUpCallBack.hangup();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNetWorkError(String error) {

                            }
                        });
                        break;
                    case VEDIO_RANDOM:
                        requestDateNoLog(getmNetService().randomCallSubScore(u_id, seconds, "1"), "DIALOG_LOADING", new BaseCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                CallBean callBean = (CallBean) o;
                                if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {
                                    UserStorage.getInstance().saveBlance(callBean.getData().getBalance());
                                }
                                if (callBean.getData().getLast_min() <= 2) {
                                    if (hangUpCallBack != null) {
                                        hangUpCallBack.rechargeByTwo();
                                    }
                                }
                            }

                            @Override
                            public void onFaild(Object obj) {
                                if (obj != null) {
                                    CallBean callBean = (CallBean) obj;
                                    if (callBean.getCode() == 400) {
                                        if (hangUpCallBack != null) {
                                            hangUpCallBack.hangup();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNetWorkError(String error) {

                            }
                        });
                        break;
                }
            } catch (OpensnsException e) {
                e.printStackTrace();
            }
        }
    }

    public interface UserPayCallBack {
        public void hangup();
    }

    /**
     * Checks whether the call may continue. A successful reply does nothing, while either a
     * failure reply or a network error calls hangup. A null or empty targetId sends an empty id.
     * The random cases pass the type code "4" or "5" to one shared endpoint.
     */
    public void isUserPay(final String targetId, final UserPayCallBack userPayCallBack) {
        String u_id = "";
        if (targetId != null && targetId.length() > 0) {
            // Removes the first five characters, for example "user_7" becomes "7".
            u_id = targetId.substring(5);
        }
        try {
            switch (mCallScoreType) {
                case AUDIO_NOAML:
                    requestDateNew(getmNetService().isAudioUserPay(u_id), "", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onFaild(Object obj) {
                            if (userPayCallBack != null) {
                                userPayCallBack.hangup();
                            }
                        }

                        @Override
                        public void onNetWorkError(String error) {
                            if (userPayCallBack != null) {
                                userPayCallBack.hangup();
                            }
                        }
                    });
                    break;
                case VEDIO_NOAML:
                    requestDateNew(getmNetService().isVedioUserPay(u_id), "", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onFaild(Object obj) {
                            if (userPayCallBack != null) {
                                userPayCallBack.hangup();
                            }
                        }

                        @Override
                        public void onNetWorkError(String error) {
                            if (userPayCallBack != null) {
                                userPayCallBack.hangup();
                            }
                        }
                    });
                    break;

                case AUDIO_RANDOM:
                    requestDateNew(getmNetService().randomIsUserPay(u_id, "4"), "", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onFaild(Object obj) {
                            if (userPayCallBack != null) {
                                userPayCallBack.hangup();
                            }
                        }

                        @Override
                        public void onNetWorkError(String error) {
                            if (userPayCallBack != null) {
                                userPayCallBack.hangup();
                            }
                        }
                    });
                    break;

                case VEDIO_RANDOM:
                    requestDateNew(getmNetService().randomIsUserPay(u_id, "5"), "", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onFaild(Object obj) {
                            if (userPayCallBack != null) {
                                userPayCallBack.hangup();
                            }
                        }

                        @Override
                        public void onNetWorkError(String error) {
                            if (userPayCallBack != null) {
                                userPayCallBack.hangup();
                            }
                        }
                    });
                    break;
            }
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null girlid sends nothing and reports nothing to the view. "0" is sent unchanged, and any
     * other id loses its first five characters. On success the returned id is prefixed with
     * "girl_", which fetchRandomCallTime strips again: id 15 becomes "girl_15" and then "15".
     */
    public void getRandomGirl(String girlid, final int type) {
        if (girlid != null) {
            String userid = "0";
            if (!girlid.equals("0")) {
                userid = girlid.substring(5);
            }
            try {
                requestDateNew(getmNetService().getRandomGirl(userid, String.valueOf(type)), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        final UserDetailBean userDetailBean = (UserDetailBean) o;
                        // new Handler() binds to the calling thread's Looper, so the 1000 ms
                        // delayed lookup runs on that thread.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {

                                // Type 0 selects audio, and every other value selects video.
                                if (type == 0) {
                                    fetchRandomCallTime("girl_" + userDetailBean.getData().getId(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                                } else {
                                    fetchRandomCallTime("girl_" + userDetailBean.getData().getId(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                                }


                            }
                        }, 1000);


                    }

                    @Override
                    public void onFaild(Object obj) {
                        // Both failure paths tell the view the random match failed.
                        if (mSingleCallView != null) {
                            mSingleCallView.randomFailed();
                        }
                    }

                    @Override
                    public void onNetWorkError(String error) {
                        if (mSingleCallView != null) {
                            mSingleCallView.randomFailed();
                        }
                    }
                });
            } catch (OpensnsException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * targetId must have at least five characters, or substring throws. The call is started only
     * when the returned time is greater than 0. A result of 0 or less neither starts the call nor
     * calls randomFailed. Any media type other than audio takes the video branch, which sends "1"
     * instead of "0".
     */
    public void fetchRandomCallTime(final String targetId, final RongCallKit.CallMediaType mediaType) {
        String userid = targetId.substring(5);
        if (mediaType == RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO) {
            try {
                requestDateNew(getmNetService().randomTime(userid, "0"), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        TimeBean timeBeans = (TimeBean) o;
                        // startCallPhone receives the prefixed targetId, not the stripped userid
                        // that was sent to the server.
                        if (timeBeans.getData() > 0) {
                            if (mSingleCallView != null) {
                                mSingleCallView.startCallPhone(targetId, timeBeans, mediaType);
                            }

                        }
                    }

                    @Override
                    public void onFaild(Object obj) {
                        if (mSingleCallView != null) {
                            mSingleCallView.randomFailed();
                        }
                    }

                    @Override
                    public void onNetWorkError(String error) {
                        if (mSingleCallView != null) {
                            mSingleCallView.randomFailed();
                        }
                    }
                });
            } catch (OpensnsException e) {
                e.printStackTrace();
            }
        } else {
            try {
                requestDateNew(getmNetService().randomTime(userid, "1"), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        TimeBean timeBeans = (TimeBean) o;
                        if (timeBeans.getData() > 0) {
                            if (mSingleCallView != null) {
                                mSingleCallView.startCallPhone(targetId, timeBeans, mediaType);
                            }
                        }
                    }

                    @Override
                    public void onFaild(Object obj) {
                        if (mSingleCallView != null) {
                            mSingleCallView.randomFailed();
                        }
                    }

                    @Override
                    public void onNetWorkError(String error) {
                        if (mSingleCallView != null) {
                            mSingleCallView.randomFailed();
                        }
                    }
                });
            } catch (OpensnsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports a call status. NOMAL_USER accounts use the user endpoint; every other type uses
     * the girl endpoint. An empty or one-character targetId sends an empty id. targetId must not
     * be null.
     */
    public void callhistory(int status, String targetId) {

        if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {
            try {
                String id = "";
                if (targetId.length() > 1) {
                    id = targetId.substring(5);
                }
                // The type code comes from mCallScoreType and the status is sent as a decimal
                // string. The reply and any errors are ignored.
                requestDateNew(getmNetService().userCallhistory(mCallScoreType.getType(), String.valueOf(status), id), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object o) {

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
        } else {
            try {
                String id = "";
                if (targetId.length() > 1) {
                    id = targetId.substring(5);
                }
                // Same request shape as the user branch, against the girl history endpoint. The
                // reply is also ignored.
                requestDateNew(getmNetService().girlCallhistory(mCallScoreType.getType(), String.valueOf(status), id), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object o) {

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
    }

    /**
     * Reports how a call ended, but only for MARK_USER accounts; every other user type sends
     * nothing. reason is sent as a decimal string and call_times is passed through unchanged. An
     * empty or one-character targetId sends an empty id, and the reply is ignored.
     */
    public void callResult(int reason, final String targetId, long call_times) {

        if (UserStorage.getInstance().getUserType() == UserType.MARK_USER) {
            try {
                String id = "";
                if (targetId.length() > 1) {
                    id = targetId.substring(5);
                }
                requestDateNew(getmNetService().girlCallResult(mCallScoreType.getType(), String.valueOf(reason), id, call_times), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object o) {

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


    }

    /**
     * uid and tid are sent without any prefix stripping. Only a successful reply reaches the view,
     * as the TopicBean's data; failures are silent.
     */
    public void getR(String uid, String tid) {
        try {
            requestDateNew(getmNetService().getR(uid, tid), "", new BaseCallBack() {
                @Override
                public void onSuccess(Object o) {
                    TopicBean topicBean = (TopicBean) o;
                    if (mSingleCallView != null) {
                        mSingleCallView.refreshTopic(topicBean.getData());
                    }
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

    /**
     * A delay of 0 still queues the work on the calling thread's Looper, so it runs after the
     * current message finishes rather than inside this call. imageString is passed through
     * unchanged. An empty or one-character targetId sends an empty id.
     */
    public void uploadGirlVideo(final String imageString, final String targetId) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = "";
                    if (targetId.length() > 1) {
                        id = targetId.substring(5);
                    }
                    uploadSingleImage(getmNetService().postgirlVideo(imageString, id), new UploadImageListener() {
                        @Override
                        public void uploadImageSuccess(String imageId) {
                            // Whether the upload succeeds or fails, the presenter's frame file is
                            // deleted. The File object stays, so a later write to the same path
                            // creates it again.
                            Logger.e("*******upload image ID=" + imageId);
                            if (videoFrameFile != null) {
                                videoFrameFile.delete();
                            }
                        }

                        @Override
                        public void uploadImageFailed() {
                            if (videoFrameFile != null) {
                                videoFrameFile.delete();
                            }
                        }
                    });
                } catch (OpensnsException e) {
                    e.printStackTrace();
                }
            }
        }, 0);
    }


    /**
     * Does nothing when targetId has 0 or 1 characters. An id containing "user_" loses its first
     * five characters, for example "user_9" becomes "9". Any other id, such as "girl_9", sends an
     * empty id. Only a successful reply is forwarded to the view.
     */
    public void fetchUserDataToServer(String targetId) {
        if (targetId.length() > 1) {
            String id = "";
            if (targetId.contains("user_")) {
                id = targetId.substring(5);
            }
            try {
                requestDateNoLog(getmNetService().getSingleUserInfo(id), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        SingleUserInfo singleUserInfo = (SingleUserInfo) o;
                        if (mSingleCallView != null) {
                            mSingleCallView.refreshUserInfo(singleUserInfo);
                        }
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
    }


    /**
     * Mirror of fetchUserDataToServer for the "girl_" marker. "girl_9" sends "9", and an id
     * without the marker sends an empty id. Failure and network error replies are ignored.
     */
    public void fetchGirlDataToServer(String targetId) {
        if (targetId.length() > 1) {
            String id = "";
            if (targetId.contains("girl_")) {
                id = targetId.substring(5);
            }
            try {
                requestDateNoLog(getmNetService().getSingleGirlInfo(id), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        SingleGirlInfo singleGirlInfo = (SingleGirlInfo) o;
                        if (mSingleCallView != null) {
                            mSingleCallView.refreshGirlInfo(singleGirlInfo);
                        }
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
    }

}
