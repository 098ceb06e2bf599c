/*
 * Wraps CallApi so callers pass only call-specific values, such as a girl id, a user id or a
 * number of seconds, and get back a request ready to run. Every method follows the same order:
 * take a base map from RequestHelper, add the endpoint's fields, compute sig over that map, put
 * sig last, then hand the map to the matching CallApi method. Observable results are subscribed on
 * the RxJava io scheduler, while the photo upload returns an unexecuted Call. The user-side and
 * anchor-side variants of call history and call result differ in which id comes from UserStorage
 * and which comes from the caller.
 */
package io.rong.callkit.service;

import android.os.Build;

import com.android.baselibrary.RequestHelper;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseApplication;
import com.android.baselibrary.base.BaseBean;
import com.android.baselibrary.base.RetrofitManager;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.userinfo.UserDetailBean;

import io.rong.callkit.bean.CallBean;
import io.rong.callkit.bean.SingleGirlInfo;
import io.rong.callkit.bean.SingleUserInfo;
import io.rong.callkit.bean.TimeBean;
import io.rong.callkit.bean.TopicBean;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import rx.Observable;
import rx.schedulers.Schedulers;

public class CallService {
    /**
     * Builds the base parameter map and the sig value for every request, using the UserStorage
     * singleton.
     */
    private RequestHelper requestHelper;
    /**
     * Retrofit proxy for CallApi, created from the shared RetrofitManager Retrofit instance, so
     * the base URL and client settings come from there.
     */
    private CallApi netApi;

    {
        // Both fields are set in an instance initializer, so each new CallService has its own
        // helper and proxy before any method can run.
        requestHelper = new RequestHelper(UserStorage.getInstance());
        netApi = RetrofitManager.getInstance().getRetrofit().create(CallApi.class);
    }

    /**
     * 获取语音通话时间
     */
    public Observable<TimeBean> getAudioCallTimeData(String girlId) throws OpensnsException {
        // getHttpRequestMap supplies the shared base fields. The flag is true here but false in
        // the call history, call result and topic methods, so keep the value a method already uses
        // when editing it.
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("girlid", girlId);

        // The signature is computed over the map as it stands, so every field must be put before
        // this line; a field added after it would be sent without being passed to getSig.
        String sign = requestHelper.getSig(params);
        // sig is put only after signing, so it is never part of its own input.
        params.put("sig", sign);
        // subscribeOn moves the request onto the io scheduler. With no observeOn here, results
        // also arrive on that thread, so UI callers must add their own observeOn.
        return netApi.getCallTimeData(params).subscribeOn(Schedulers.io());
    }

    /**
     * 语音扣费
     */
    public Observable<CallBean> audioCallSubScore(String girlId, int second) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        // second is sent as text, so 90 becomes "90". Any int, including zero or a negative value,
        // is passed through unchecked.
        params.put("second", String.valueOf(second));
        params.put("girlid", girlId);

        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.callSubScore(params).subscribeOn(Schedulers.io());
    }
    /**
     * Shares the isUserPay endpoint with isVedioUserPay and randomIsUserPay; here score_type is
     * fixed to "2", and that field is the only thing that tells these calls apart.
     */
    public Observable<BaseBean> isAudioUserPay(String userId)throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("userid", userId);
        params.put("score_type", "2"); //积分类型
        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.isAudioUserPay(params).subscribeOn(Schedulers.io());
    }

    /**
     * 获取视频通话时间
     */
    public Observable<TimeBean> getVedioTimeData(String girlId) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("girlid", girlId);

        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.vedioTime(params).subscribeOn(Schedulers.io());
    }

    /**
     * 视频扣费
     */
    public Observable<CallBean> videoCallSubScore(String girlId, int second) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("second", String.valueOf(second));
        params.put("girlid", girlId);

        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.videoSubScore(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseBean> isVedioUserPay(String userId) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("userid", userId);
        // "3" is the score_type that separates this check from the audio one, which sends "2" to
        // the same endpoint.
        params.put("score_type", "3"); //积分类型
        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.isVedioUserPay(params).subscribeOn(Schedulers.io());
    }

    /**
     * 随机聊扣费
     */
    public Observable<CallBean> randomCallSubScore(String girlId, int second, String type) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("second", String.valueOf(second));
        params.put("girlid", girlId);
        // type is passed through as given and is included in the signed fields.
        params.put("type", type);
        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.randomSubScore(params).subscribeOn(Schedulers.io());
    }

    /**
     * Unlike the audio and video checks, score_type comes from the caller here rather than being
     * fixed.
     */
    public Observable<BaseBean> randomIsUserPay(String userId, String score_type) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("userid", userId);
        params.put("score_type", score_type); //积分类型
        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.randomIsUserPay(params).subscribeOn(Schedulers.io());
    }

    /**
     * 获取女神信息
     */
    public Observable<UserDetailBean> getRandomGirl(String girlId, String type) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("type", type);
        params.put("girlid", girlId);
        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.getRandomGirl(params).subscribeOn(Schedulers.io());
    }

    /**
     * 获得随机聊时间数据
     */
    public Observable<TimeBean> randomTime(String girlId, String type) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("type", type);
        params.put("girlid", girlId);
        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.randomTime(params).subscribeOn(Schedulers.io());
    }

    /**
     * 用户端呼叫记录
     */
    public Observable<BaseBean> userCallhistory(int object_type, String status, String girlId) throws OpensnsException {
        // Records the call from the caller side: user_id is the signed-in user from UserStorage
        // and girl_id is the argument, the reverse of girlCallhistory.
        Map<String, String> params = requestHelper.getHttpRequestMap(false);
        params.put("trigger_type", "0");//触发者类型(0:用户端 1:主播端)
        params.put("object_type", String.valueOf(object_type));

        //用户端参数
        try {
            params.put("user_device", Build.MODEL);
        } catch (SecurityException e) {
            params.put("user_device", "");
            e.printStackTrace();
        }
        params.put("user_id", String.valueOf(UserStorage.getInstance().getUid()));
        params.put("girl_id", girlId);
        params.put("status", status);
        params.put("user_app_version", BaseApplication.getInstance().getAppVersionName());
        String sign = requestHelper.getSig(params);
        params.put("sig", sign);

        return netApi.userCallhistory(params).subscribeOn(Schedulers.io());
    }

    /**
     * 主播端呼叫记录
     */
    public Observable<BaseBean> girlCallhistory(int object_type, String status, String userId) throws OpensnsException {
        // Anchor-side record: girl_id comes from UserStorage.getGirlId(), user_id comes from the
        // argument, and trigger_type is "1" instead of "0".
        Map<String, String> params = requestHelper.getHttpRequestMap(false);
        params.put("trigger_type", "1");//触发者类型(0:用户端 1:主播端)
        params.put("user_id", userId);
        params.put("status", status);
        params.put("object_type", String.valueOf(object_type));
        //主播端参数
        try {
            params.put("girl_device", Build.MODEL);
        } catch (SecurityException e) {
            // Same fallback as the user side: an empty girl_device keeps the record sendable when
            // SecurityException is thrown.
            params.put("girl_device", "");
            e.printStackTrace();
        }
        params.put("girl_id", String.valueOf(UserStorage.getInstance().getGirlId()));
        params.put("girl_app_version", BaseApplication.getInstance().getAppVersionName());

        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.girlCallhistory(params).subscribeOn(Schedulers.io());
    }

    /**
     * 用户端呼叫结果
     */
    public Observable<BaseBean> userCallResult(int object_type, String reason, String girlId, long call_times) throws OpensnsException {
        // Posts to the same api/call/result endpoint as girlCallResult with the same field names;
        // only the source of user_id and girl_id differs.
        Map<String, String> params = requestHelper.getHttpRequestMap(false);
        params.put("object_type", String.valueOf(object_type));
        params.put("user_id", String.valueOf(UserStorage.getInstance().getUid()));
        params.put("girl_id", girlId);
        // call_times is sent as the decimal text of the long, so 125 becomes "125".
        params.put("call_times", String.valueOf(call_times));
        params.put("reason", reason);
        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.callResult(params).subscribeOn(Schedulers.io());
    }

    /**
     * 主播端呼叫结果
     */
    public Observable<BaseBean> girlCallResult(int object_type, String reason, String userId, long call_times) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(false);
        params.put("object_type", String.valueOf(object_type));
        // The anchor's own id is read from storage here, and user_id is the other party passed in.
        params.put("girl_id", String.valueOf(UserStorage.getInstance().getGirlId()));
        params.put("user_id", userId);
        params.put("call_times", String.valueOf(call_times));
        params.put("reason", reason);
        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.callResult(params).subscribeOn(Schedulers.io());
    }

    /**
     * 上传主播录制的照片到服务器
     */
    public Call<ResponseBody> postgirlVideo(String fileName, String userId) throws OpensnsException {
        // The path is wrapped as a File without checking that it exists.
        File file = new File(fileName);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // Parameters are signed the same way as in the other methods, then copied into the
        // multipart body instead of being sent as url-encoded fields.
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("userid", userId);
        String sign = requestHelper.getSig(params);
        params.put("sig", sign);

        // Adds every key, sig included, as its own form-data part.
        for (String key : params.keySet()) {
            multipartBuilder.addFormDataPart(key, params.get(key));
        }
        MultipartBody requestBody = multipartBuilder.build();
        // Returns the Call without executing it and without a scheduler, so the caller must run it
        // with execute or enqueue and choose the thread.
        return netApi.postgirlVideo(requestBody);
    }

    /**
     * 获取语音房间话题
     */
    public Observable<TopicBean> getR(String uid, String girlId) throws OpensnsException {
        // Uses getHttpRequestMap(false) like the history and result methods, and takes both the
        // user id and the girl id from the caller rather than from UserStorage.
        Map<String, String> params = requestHelper.getHttpRequestMap(false);
        params.put("userid", uid);
        params.put("girlid", girlId);

        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.getR(params).subscribeOn(Schedulers.io());
    }

    /**
     * 获取单个效果聊主播信息
     */
    public Observable<SingleGirlInfo> getSingleGirlInfo(String targetId) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        // The target id is sent as girlid here, whereas getSingleUserInfo sends its target id as
        // userid.
        params.put("girlid", targetId);

        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.getSingleGirlInfo(params).subscribeOn(Schedulers.io());
    }

    /**
     * 获得一对一单个用户信息
     */
    public Observable<SingleUserInfo> getSingleUserInfo(String targetId) throws OpensnsException {
        // Same steps as getSingleGirlInfo, but the request goes to api/girl/getUser with the id
        // under userid.
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("userid", targetId);

        String sign = requestHelper.getSig(params);
        params.put("sig", sign);
        return netApi.getSingleUserInfo(params).subscribeOn(Schedulers.io());
    }
}
