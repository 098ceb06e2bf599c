/*
 * Declares the HTTP endpoints for call billing, call timing, call history and profile lookups as a
 * Retrofit interface. Every method except the photo upload sends a form-encoded POST built from a
 * string field map and returns an rx Observable. The upload instead posts a multipart body and
 * returns a plain Call that the caller must run. CallService builds each field map, adds the sig
 * field and calls these methods, so the fields each endpoint receives are decided there, not here.
 */
package io.rong.callkit.service;

import com.android.baselibrary.base.BaseBean;
import com.android.baselibrary.userinfo.UserDetailBean;

import io.rong.callkit.bean.CallBean;
import io.rong.callkit.bean.SingleGirlInfo;
import io.rong.callkit.bean.SingleUserInfo;
import io.rong.callkit.bean.TimeBean;
import io.rong.callkit.bean.TopicBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Several methods share one path: isVedioUserPay, isAudioUserPay and randomIsUserPay all post to
 * api/girl/isUserPay, and userCallhistory and girlCallhistory both post to api/callhistory/send.
 * The server tells them apart only by the fields sent, such as score_type or trigger_type, which
 * CallService sets. Retrofit builds the implementation from these annotations, so adding a method
 * here needs no other wiring.
 */
public interface CallApi {
    //用户检查是否可以视频
    @FormUrlEncoded
    @POST("api/girl/isUserPay")
    Observable<BaseBean> isVedioUserPay(@FieldMap Map<String, String> fileds);

    //用户检查是否可以语音
    @FormUrlEncoded
    @POST("api/girl/isUserPay")
    Observable<BaseBean> isAudioUserPay(@FieldMap Map<String, String> fileds);

    //获得视频通话时间数据
    @FormUrlEncoded
    @POST("api/user/vedioTime")
    Observable<TimeBean> vedioTime(@FieldMap Map<String, String> fileds);

    //获得语音通话时间数据
    @FormUrlEncoded
    @POST("api/user/callTime")
    Observable<TimeBean> getCallTimeData(@FieldMap Map<String, String> fileds);

    //语音扣费
    @FormUrlEncoded
    @POST("api/user/callSubScore")
    Observable<CallBean> callSubScore(@FieldMap Map<String, String> fileds);

    //视频扣费
    @FormUrlEncoded
    @POST("api/user/videoSubScore")
    Observable<CallBean> videoSubScore(@FieldMap Map<String, String> fileds);

    //随机聊语音扣费
    @FormUrlEncoded
    @POST("api/user/randomSubScore")
    Observable<CallBean> randomSubScore(@FieldMap Map<String, String> fileds);

    //随机聊检查是否可以打摄
    @FormUrlEncoded
    @POST("api/girl/isUserPay")
    Observable<BaseBean> randomIsUserPay(@FieldMap Map<String, String> fileds);

    //获得随机聊时间数据
    @FormUrlEncoded
    @POST("api/user/randomTime")
    Observable<TimeBean> randomTime(@FieldMap Map<String, String> fileds);

    //获得单个聊天数据
    @FormUrlEncoded
    @POST("api/user/getRandomGirl")
    Observable<UserDetailBean> getRandomGirl(@FieldMap Map<String, String> fileds);

    //电话呼通记录
    @FormUrlEncoded
    @POST("api/callhistory/send")
    Observable<BaseBean> userCallhistory(@FieldMap Map<String, String> fileds);

    //主播端电话呼通记录
    @FormUrlEncoded
    @POST("api/callhistory/send")
    Observable<BaseBean> girlCallhistory(@FieldMap Map<String, String> fileds);

    //电话呼通结果
    @FormUrlEncoded
    @POST("api/call/result")
    Observable<BaseBean> callResult(@FieldMap Map<String, String> fileds);

    //上传主播录制的照片
    @POST("api/girl/imgScan")
    Call<ResponseBody> postgirlVideo(@Body MultipartBody body);

    //获取语音时间房间话题
    @FormUrlEncoded
    @POST("api/calltopic/getR")
    Observable<TopicBean> getR(@FieldMap Map<String, String> fileds);

    //获取单个效果聊主播信息
    @FormUrlEncoded
    @POST("api/user/getGirl")
    Observable<SingleGirlInfo> getSingleGirlInfo(@FieldMap Map<String, String> fileds);

    //获得一对一单个用户信息
    @FormUrlEncoded
    @POST("api/girl/getUser")
    Observable<SingleUserInfo> getSingleUserInfo(@FieldMap Map<String, String> fileds);
}
