/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so each method becomes one POST to
 * the path in its annotation, and Retrofit generates the implementation. Most methods form-encode
 * a caller-built String map and return an rx Observable parsed into a bean. The three image
 * uploads instead take a raw RequestBody and return Call<ResponseBody>. fetchAlipayForm is
 * form-encoded but also returns a raw Call<ResponseBody>. Many endpoints come as user and girl
 * pairs that share one bean type, so a caller picks the method by role, and the shared type lets
 * the same screen code handle either result.
 */
package com.melrivel.ihuhu.service;

import com.android.baselibrary.base.BaseBean;
import com.android.baselibrary.userinfo.LoginBean;
import com.melrivel.business.rongyun.bean.SingleGirlInfo;
import com.melrivel.business.rongyun.bean.SingleUserInfo;
import com.melrivel.ihuhu.module.conversation.MessageBean;
import com.melrivel.ihuhu.module.conversation.bean.FocusBean;
import com.melrivel.ihuhu.module.login.bean.RongYunBean;
import com.melrivel.ihuhu.module.person.bean.AuditBean;
import com.melrivel.ihuhu.module.person.bean.DetailBean;
import com.melrivel.ihuhu.module.person.bean.EarningBean;
import com.melrivel.ihuhu.module.person.bean.MineBean;
import com.melrivel.ihuhu.module.person.bean.SayHelloBean;
import com.melrivel.ihuhu.module.person.bean.ShareBean;
import com.melrivel.ihuhu.module.person.bean.ShareEarnBean;
import com.melrivel.ihuhu.module.person.bean.UpdateCallBean;
import com.melrivel.ihuhu.module.person.bean.WithDrawBean;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface NetApi {

    /**
     * 微信登录
     * @param action
     * @return
     */
    @FormUrlEncoded
    @POST("api/wechat/login")
    Observable<LoginBean> getLoginData(@FieldMap Map<String,String> action);

    // 游客登录
    @FormUrlEncoded
    @POST("api/tourist/login")
    Observable<LoginBean> getTouristsLoginData(@FieldMap Map<String,String> action);

    /**
     * 获取用户融云Token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/getRYunToken")
    Observable<RongYunBean> getUserRongYunToken(@FieldMap Map<String,String> map);

    //用户身份审核状态
    @FormUrlEncoded
    @POST("api/user/auditstatus")
    Observable<AuditBean> getAuditstatus(@FieldMap Map<String,String> map);

    /**
     * 用户提交实名认证信息
     * @param map
     */
    @FormUrlEncoded
    @POST("api/user/audit")
    Observable<BaseBean> postUserAudit(@FieldMap Map<String,String> map);

    /**
     * 用户上传实名认证打码图片
     */
    @POST("api/user/uploadAudit")
    Call<ResponseBody> postUserCertImage(@Body RequestBody multipartBody);


    /**
     * 更新用户头像
     */
    @POST("api/user/updateHeadimg")
    Call<ResponseBody> postUserHeadImage(@Body RequestBody multipartBody);

    /**
     * 修改用户昵称
     */
    @FormUrlEncoded
    @POST("api/user/updateNickname")
    Observable<BaseBean> postChangeUserNickName(@FieldMap Map<String,String> map);


    /**
     * 用户发起重新认证请求
     */
    @FormUrlEncoded
    @POST("api/user/auditRetry")
    Observable<BaseBean> postChangeUserAudit(@FieldMap Map<String,String> map);

    /**
     * 主播更新个性签名
     */
    @FormUrlEncoded
    @POST("api/girl/updateInfo")
    Observable<BaseBean> postChangeGirlSignInfo(@FieldMap Map<String,String> map);

    /**
     * 主播更新昵称
     */
    @FormUrlEncoded
    @POST("api/girl/updateUsername")
    Observable<BaseBean> postChangeGirlNickName(@FieldMap Map<String,String> map);

    /**
     * 主播账户明细
     * @param map
     */
    @FormUrlEncoded
    @POST("api/girl/income")
    Observable<EarningBean> getEarningList(@FieldMap Map<String,String> map);


    /**
     * 主播更新通话费用
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/girl/updateCall")
    Observable<UpdateCallBean> postupdateCall(@FieldMap Map<String,String> map);

    /**
     * 获取主播关注列表
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/girl/focusList")
    Observable<FocusBean> girlfocusList(@FieldMap Map<String,String> map);

    /**
     * 根据ID获取用户信息
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/girl/getUser")
    Observable<SingleUserInfo> getSingleUserInfo(@FieldMap Map<String,String> map);

    /**
     * 根据ID获取单个主播信息
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/getGirl")
    Observable<SingleGirlInfo> getSingleGirlInfo(@FieldMap Map<String,String> map);

    /**
     * 主播提现
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/girl/withdraw")
    Observable<WithDrawBean> sendWithDraw(@FieldMap Map<String,String> map);

    /**
     * 主播修改收款支付宝
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/girl/updateAliAccount")
    Observable<BaseBean> updateAliAccount(@FieldMap Map<String,String> map);

    /**
     * 获取主播融云Token
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/girl/getRYunToken")
    Observable<RongYunBean> getGirlRongYunToken(@FieldMap Map<String,String> map);

    /**
     * This is the girl-side twin of openApp below: it uses the same form encoding and the same
     * BaseBean result, and only the path segment differs. Picking the wrong one of the two still
     * compiles and would hit the other role's endpoint.
     */
    @FormUrlEncoded
    @POST("api/girl/openApp")
    Observable<BaseBean> openGirlApp(@FieldMap Map<String,String> map);


    /**
     * This is the user-side open call. Its result is only a BaseBean, so a caller can learn no
     * more from the reply than the fields BaseBean declares.
     */
    @FormUrlEncoded
    @POST("api/user/openApp")
    Observable<BaseBean> openApp(@FieldMap Map<String,String> map);

    //用户收藏主播
    @FormUrlEncoded
    @POST("api/user/focusAdd")
    Observable<BaseBean> userfocusAdd(@FieldMap Map<String,String> map);

    /**
     * Returns the same FocusBean type as girlfocusList, so one bean serves both roles' follow
     * lists. Which list comes back depends only on this path and on the map the caller sends.
     */
    @FormUrlEncoded
    @POST("api/user/focusList")
    Observable<FocusBean> userfocusList(@FieldMap Map<String,String> map);

    /**
     * This is the removal pair of userfocusAdd, and both return only a BaseBean. Any result of the
     * removal must therefore be read from BaseBean's fields, since no list comes back with it.
     */
    @FormUrlEncoded
    @POST("api/user/focusDel")
    Observable<BaseBean> userfocusDel(@FieldMap Map<String,String> map);

    //用户扣费
    @FormUrlEncoded
    @POST("api/user/msgSubScore")
    Observable<MessageBean> msgSubScore(@FieldMap Map<String,String> map);

    //主播获取我的
    @FormUrlEncoded
    @POST("api/girl/my")
    Observable<MineBean> getGirlMydata(@FieldMap Map<String,String> map);

    //用户获取我的
    @FormUrlEncoded
    @POST("api/user/my")
    Observable<MineBean> getUserMydata(@FieldMap Map<String,String> map);

    //首次安装&活动页
    @FormUrlEncoded
    @POST("api/openinstall/addDevice")
    Observable<BaseBean> addDevice(@FieldMap Map<String,String> map);

    // 用户激活
    @FormUrlEncoded
    @POST("api/tourist/activate")
    Observable<BaseBean> activate(@FieldMap Map<String, String> action);

    //新用户注册
    @FormUrlEncoded
    @POST("api/openinstall/addRegUser")
    Observable<BaseBean> addRegUser(@FieldMap Map<String,String> map);

    /**
     * 获取支付宝订单信息
     * @param action 字段封装类
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/aliPayOrderInfo")
    public Call<ResponseBody> fetchAlipayForm(@FieldMap Map<String,String> action);

    //绑定微信
    @FormUrlEncoded
    @POST("api/user/bindWechat")
    public Observable<BaseBean> bindWechat(@FieldMap Map<String,String> action);

    //设置头像
    @POST("api/girl/updateHeadimg")
    Call<ResponseBody> postGirlHeadImage(@Body RequestBody multipartBody);

    //主播接口*****
    //推广配置
    @FormUrlEncoded
    @POST("/api/promote/girlPromote")
    Observable<ShareEarnBean> girlPromote(@FieldMap Map<String,String> map);
    //推广明细列表
    @FormUrlEncoded
    @POST("/api/promote/girlPromoteHistory")
    Observable<DetailBean> girlPromoteHistory(@FieldMap Map<String,String> map);
    //修改自己的信息
    @FormUrlEncoded
    @POST("/api/promote/girlPromoteUpdate")
    Observable<BaseBean> girlPromoteUpdate(@FieldMap Map<String,String> map);
    //提现
    @FormUrlEncoded
    @POST("/api/promote/girlWithdraw")
    Observable<WithDrawBean> girlWithdraw(@FieldMap Map<String,String> map);
    //分享
    @FormUrlEncoded
    @POST("/api/promote/girlShare")
    Observable<ShareBean> girlShare(@FieldMap Map<String,String> map);

    //主播打招呼
    @FormUrlEncoded
    @POST("api/girl/sayHi")
    Observable<BaseBean> sayHi(@FieldMap Map<String,String> map);

    //获取打招呼页面数据
    @FormUrlEncoded
    @POST("api/girl/sayHiView")
    Observable<SayHelloBean> sayHiView(@FieldMap Map<String,String> map);

    //主播添加收藏
    @FormUrlEncoded
    @POST("api/girl/focusAdd")
    Observable<BaseBean> girlfocusAdd(@FieldMap Map<String,String> map);
    /**
     * This is the removal pair of girlfocusAdd and mirrors the user-side userfocusDel, with the
     * same BaseBean result; only the path segment tells the two roles apart.
     */
    @FormUrlEncoded
    @POST("api/girl/focusDel")
    Observable<BaseBean> girlfocusDel(@FieldMap Map<String,String> map);

    //*******主播接口


    //用户接口*****
    //推广配置
    @FormUrlEncoded
    @POST("/api/promote/userPromote")
    Observable<ShareEarnBean> userPromote(@FieldMap Map<String,String> map);
    //推广明细列表
    @FormUrlEncoded
    @POST("/api/promote/userPromoteHistory")
    Observable<DetailBean> userPromoteHistory(@FieldMap Map<String,String> map);
    //修改自己的信息
    @FormUrlEncoded
    @POST("/api/promote/userPromoteUpdate")
    Observable<BaseBean> userPromoteUpdate(@FieldMap Map<String,String> map);
    //提现
    @FormUrlEncoded
    @POST("/api/promote/userWithdraw")
    Observable<WithDrawBean> userWithdraw(@FieldMap Map<String,String> map);
    //分享
    @FormUrlEncoded
    @POST("/api/promote/userShare")
    Observable<ShareBean> userShare(@FieldMap Map<String,String> map);

    /**
     * This is a fourth withdrawal endpoint that parses into WithDrawBean, like sendWithDraw,
     * girlWithdraw and userWithdraw. Its path is relative, while the promote paths start with "/".
     * With a base URL whose path is /x/, this one resolves to /x/api/girl/withdrawAlipay, but
     * "/api/promote/girlWithdraw" resolves to /api/promote/girlWithdraw, dropping /x/.
     */
    @FormUrlEncoded
    @POST("api/girl/withdrawAlipay")
    Observable<WithDrawBean> withdrawAlipay(@FieldMap Map<String,String> map);

}
