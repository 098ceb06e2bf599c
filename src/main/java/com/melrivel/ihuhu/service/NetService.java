/*
 * Wraps each backend call of the app in one method that turns its arguments into a string map,
 * signs it and hands it to the NetApi proxy. Every method starts from
 * requestHelper.getHttpRequestMap, adds its own keys, then puts "sig" computed by
 * requestHelper.getSig over the map as it stands, so the signature covers exactly the keys put
 * before it. Most methods return an RxJava Observable already set to subscribe on Schedulers.io(),
 * leaving the caller to choose the thread it observes on. The upload methods instead build a
 * multipart form and return an unexecuted Retrofit Call. Many methods come in pairs named for user
 * and girl that build the same map and differ only in the endpoint or a key name.
 */
package com.melrivel.ihuhu.service;

import com.android.baselibrary.RequestHelper;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseBean;
import com.android.baselibrary.base.RetrofitManager;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.userinfo.LoginBean;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.util.GetDevicedIDUtil;
import com.google.gson.Gson;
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

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NetService {


    /**
     * Request-map and signing helper built over the UserStorage singleton; each NetService
     * instance gets its own, and every method below takes its base map and its signature from it.
     */
    private RequestHelper requestHelper = new RequestHelper(UserStorage.getInstance());

    /**
     * Proxy for the NetApi interface made from the shared Retrofit held by RetrofitManager,
     * created once when this NetService is built; every method below sends through it.
     */
    private NetApi netApi = RetrofitManager.getInstance().getRetrofit().create(NetApi.class);
    /**
     * 登陆
     * @param code
     * @return
     * @throws OpensnsException
     */
    public Observable<LoginBean> getLoginData(String code) throws OpensnsException {
        // Passes false to getHttpRequestMap, as addDevice, addDefaultDevice, getTouristsLoginData,
        // activate and the two ToData methods also do, whereas every other call passes true; the
        // login code is put before sig so it is covered by the signature.
        Map<String,String> params= requestHelper.getHttpRequestMap(false);
        params.put("code", code);
        // The sig entry must be the last key put: getSig sees only the map at this moment, so any
        // key added afterwards would not be part of what it signed.
        params.put("sig", requestHelper.getSig(params));
        // subscribeOn only sets where the subscription runs; nothing is sent until the caller
        // subscribes, and results arrive on the io thread unless the caller adds observeOn.
        return netApi.getLoginData(params).subscribeOn(Schedulers.io());
    }
    /**
     * 获取用户我的信息
     * @param
     * @return
     * @throws OpensnsException
     */
    public Observable<MineBean> getUserMydata() throws OpensnsException {
        Map<String,String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));

      // Picks the endpoint from the stored user type: NOMAL_USER goes to getUserMydata and any
      // other type to getGirlMydata; both get the same signed map and both yield a MineBean.
      return  UserStorage.getInstance().getUserType()== UserType.NOMAL_USER
                ? netApi.getUserMydata(params).subscribeOn(Schedulers.io())
                : netApi.getGirlMydata(params).subscribeOn(Schedulers.io());
    }
    /**
     * 用户上传头像
     * @param
     * @param
     * @return
     * @throws OpensnsException
     */
    public Call<ResponseBody> postUserHeadImage(String path) throws OpensnsException {
        // new File does not check that the path exists; OkHttp reads the file only when the
        // request body is written, so a missing or unreadable file shows up when the Call runs,
        // not here.
        File file = new File(path);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        // FORM sets the multipart/form-data type so the server reads each part as a named field.
        multipartBuilder.setType(MultipartBody.FORM);

        multipartBuilder.addFormDataPart("headimg", file.getName(),
                RequestBody.create(MediaType.parse("image/*"),file));

        // The signature is computed over the text fields only; the file part is added to the body
        // but never passes through getSig.
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        // Copies every signed entry, sig included, into its own form field after the file part, so
        // the text fields follow the image in the body.
        for (String key : params.keySet()) {
            multipartBuilder.addFormDataPart(key, params.get(key));
        }

        RequestBody requestBody = multipartBuilder.build();
        // Returns the Call without running it; no scheduler is applied here, so the caller picks
        // execute or enqueue and the thread it runs on.
        return netApi.postUserHeadImage(requestBody);
    }
    /**
     * 用户修改自己的昵称
     * @param nickName
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> postChangeUserNickName( String nickName) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        // String.valueOf turns a null nickname into the four-letter text "null", which is then
        // signed and sent as that text rather than left out.
        params.put("nickname", String.valueOf(nickName));
        params.put("sig", requestHelper.getSig(params));
        return netApi.postChangeUserNickName(params).subscribeOn(Schedulers.io());
    }

    /**
     * Builds the same signed multipart form as postUserHeadImage but puts the image under the
     * field name file and posts it through postUserCertImage.
     */
    public Call<ResponseBody> postUserCertImage(String path) throws OpensnsException {
        File file = new File(path);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);

        multipartBuilder.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"),file));

        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        for (String key : params.keySet()) {
            multipartBuilder.addFormDataPart(key, params.get(key));
        }

        RequestBody requestBody = multipartBuilder.build();
        return netApi.postUserCertImage(requestBody);
    };

    /**
     * Repeats the form steps of postUserCertImage for an audio path: the file part goes under the
     * field name file and the same signed text fields follow it.
     */
    public Call<ResponseBody> postUserCertVoice(String path) throws OpensnsException {
        File file = new File(path);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);

        multipartBuilder.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("mp3/*"),file));

        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        for (String key : params.keySet()) {
            multipartBuilder.addFormDataPart(key, params.get(key));
        }

        RequestBody requestBody = multipartBuilder.build();
        return netApi.postUserCertImage(requestBody);
    };

    /**
     * 用户获取融云Token
     * @param usertoken
     * @return
     * @throws OpensnsException
     */
    public Observable<RongYunBean> getUserRongYunToken(String usertoken) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        // The token is passed in by the caller rather than taken from storage and is put before
        // sig, so it is covered by the signature.
        params.put("usertoken", usertoken);
        params.put("sig", requestHelper.getSig(params));
        return netApi.getUserRongYunToken(params).subscribeOn(Schedulers.io());
    }
    /**
     * 女生获取融云Token
     * @param girltoken
     * @return
     * @throws OpensnsException
     */
    public Observable<RongYunBean> getGirlRongYunToken(String girltoken) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        // Same steps as getUserRongYunToken, but the caller's value goes under girltoken and the
        // request goes to getGirlRongYunToken.
        params.put("girltoken", girltoken);
        params.put("sig", requestHelper.getSig(params));
        return netApi.getGirlRongYunToken(params).subscribeOn(Schedulers.io());
    }
    /**
     * 用户提交审核
     * @param videoPrice
     * @param headimg
     * @param voice
     * @param price
     * @param pics
     * @param state 为2时提交修改审核
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> postUserAudit(String videoPrice, String headimg, String voice,
                                              String price, String pics,int state) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        // Each of the five values is put as given, with no null or format check here, and all of
        // them precede sig.
        params.put("headimg", headimg);
        params.put("voice", voice);
        params.put("price", price);
        params.put("pics", pics);
        params.put("videoPrice", videoPrice);
        params.put("sig", requestHelper.getSig(params));
        // state 2 sends the same signed map to postChangeUserAudit; every other value, for example
        // 0 or 1, goes to postUserAudit, so any new state value falls through to that endpoint.
        return state==2?netApi.postChangeUserAudit(params).subscribeOn(Schedulers.io()):netApi.postUserAudit(params).subscribeOn(Schedulers.io());
    }
    /**
     * 查看审核状态和进度
     * @return
     * @throws OpensnsException
     */
    public Observable<AuditBean> getAuditstatus() throws OpensnsException {
        // Sends only the base map and its signature; no argument is added.
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.getAuditstatus(params).subscribeOn(Schedulers.io());
    }
    /**
     * 用户获取女生信息
     * @param targetId
     * @return
     */
    public Observable<SingleGirlInfo> getSingleGirlInfo(String targetId) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        // The caller's targetId is sent under the key girlid; getSingleUserInfo sends the same
        // kind of id under userid instead.
        params.put("girlid",targetId);
        params.put("sig", requestHelper.getSig(params));
        return netApi.getSingleGirlInfo(params).subscribeOn(Schedulers.io());
    }
    /**
     * 女生获取用户信息
     * @param targetId
     * @return
     */
    public Observable<SingleUserInfo> getSingleUserInfo(String targetId) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        // Mirror of getSingleGirlInfo for the other side, with the id under userid and the result
        // read as SingleUserInfo.
        params.put("userid",targetId);
        params.put("sig", requestHelper.getSig(params));
        return netApi.getSingleUserInfo(params).subscribeOn(Schedulers.io());
    }
    /**
     * 女生上传头像
     * @param
     * @param
     * @return
     * @throws OpensnsException
     */
    public Call<ResponseBody> postGirlHeadImage(String path) throws OpensnsException {
        // Same form as postUserHeadImage, with the headimg field and the same signed text fields,
        // but posted through postGirlHeadImage.
        File file = new File(path);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);

        multipartBuilder.addFormDataPart("headimg", file.getName(),
                RequestBody.create(MediaType.parse("image/*"),file));

        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        for (String key : params.keySet()) {
            multipartBuilder.addFormDataPart(key, params.get(key));
        }

        RequestBody requestBody = multipartBuilder.build();
        return netApi.postGirlHeadImage(requestBody);
    }
    /**
     * 女生修改自己的昵称
     * @param nickName
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> postChangeGirlNickName( String nickName) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        // This endpoint takes the nickname under username, while postChangeUserNickName uses
        // nickname; a null argument again becomes the text "null".
        params.put("username", String.valueOf(nickName));
        params.put("sig", requestHelper.getSig(params));
        return netApi.postChangeGirlNickName(params).subscribeOn(Schedulers.io());
    }

    /**
     * 女生修改自己的签名
     * @param info
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> postChangeGirlSignInfo( String info) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        // The signature text goes under info, and as with the nickname methods String.valueOf
        // sends a null argument as "null".
        params.put("info", String.valueOf(info));
        params.put("sig", requestHelper.getSig(params));
        return netApi.postChangeGirlSignInfo(params).subscribeOn(Schedulers.io());
    }

    /**
     * 女生修改自己的接听状态
     * @param isCall
     * @return
     * @throws OpensnsException
     */
    public Observable<UpdateCallBean> postupdateCall( int isCall) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        // The int is sent as its decimal text, for example 1 becomes "1" and 0 becomes "0"; no
        // range check is made here.
        params.put("iscall", String.valueOf(isCall));
        params.put("sig", requestHelper.getSig(params));
        return netApi.postupdateCall(params).subscribeOn(Schedulers.io());
    }
    /**
     * 女生收益列表
     *
     * @return
     * @throws OpensnsException
     */
    public Observable<EarningBean> getEarningList() throws OpensnsException {
        // Fetches the earnings list with nothing but the base map and sig, parsed as EarningBean.
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.getEarningList(params).subscribeOn(Schedulers.io());
    }
    /**
     * 女生提现
     *
     * @return
     * @throws OpensnsException
     */
    public Observable<WithDrawBean> sendWithDraw() throws OpensnsException {
        // Builds the same bare signed map as girlWithdraw and withdrawAlipay, but posts to
        // sendWithDraw.
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.sendWithDraw(params).subscribeOn(Schedulers.io());
    }




    /**
     *
     * @param type
     * @param girlid
     * @return
     * @throws OpensnsException
     */
    public Observable<MessageBean> msgSubScore(int type,String girlid) throws OpensnsException {
        // Both values are put before sig; for example type 3 and girlid "42" add the entries
        // type="3" and girlid="42" to the signed map.
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("type",String.valueOf(type));
        params.put("girlid",girlid);
        params.put("sig", requestHelper.getSig(params));
        return netApi.msgSubScore(params).subscribeOn(Schedulers.io());
    }
    /**
     *开始计时
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> openApp() throws OpensnsException {
        // openApp and openGirlApp build the same bare signed map and differ only in the endpoint
        // they call.
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.openApp(params).subscribeOn(Schedulers.io());
    }
    /**
     *女生开始计时
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> openGirlApp() throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.openGirlApp(params).subscribeOn(Schedulers.io());
    }
    /**
     * 获取一键打招呼数据
     *
     * @return
     * @throws OpensnsException
     */
    public Observable<SayHelloBean> sayHiView() throws OpensnsException {
        // Fetches the data for the greeting screen as a SayHelloBean; the chosen text is then sent
        // back through sayHi.
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.sayHiView(params).subscribeOn(Schedulers.io());
    }
    /**
     * 一键打招呼
     * @param content
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> sayHi( String content) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        // The greeting text goes under the key hi exactly as given, with no String.valueOf, so a
        // null argument stays a null map value.
        params.put("hi", content);
        params.put("sig", requestHelper.getSig(params));
        return netApi.sayHi(params).subscribeOn(Schedulers.io());
    }
    /**
     *设备更新
     * @param channel
     * @param data
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> addDevice( String channel,String data ) throws OpensnsException {
        // Built on the false map, and the device id from GetDevicedIDUtil is added on every call.
        Map<String, String> params= requestHelper.getHttpRequestMap(false);
        params.put("deviceid", GetDevicedIDUtil.getUniquePsuedoID());
        // A null channel or data is left out of the map entirely, so it is neither sent nor
        // signed; an empty string is still put and signed.
        if (channel!=null)
            params.put("channel",channel);

        if (data!=null)
            params.put("data",data);
        params.put("sig", requestHelper.getSig(params));
        return netApi.addDevice(params).subscribeOn(Schedulers.io());
    }
    /**
     *设备同步接口
     * @param channel
     * @param data
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> addRegUser( String channel,String data ) throws OpensnsException {
        // Same keys and null rules as addDevice, but starts from getHttpRequestMap(true) and posts
        // to addRegUser.
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("deviceid", GetDevicedIDUtil.getUniquePsuedoID());
        if (channel!=null)
            params.put("channel",channel);

        if (data!=null)
            params.put("data",data);

        params.put("sig", requestHelper.getSig(params));
        return netApi.addRegUser(params).subscribeOn(Schedulers.io());
    }
    /**
     *默认设备更新
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> addDefaultDevice() throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(false);
        params.put("deviceid", GetDevicedIDUtil.getUniquePsuedoID());
        // The data field is a JSON object built from a two-entry map whose values are both the
        // fixed text no_openinstall; the key order in the JSON follows HashMap iteration, not
        // insertion order.
        Map<String,String> data=new HashMap<>();
        data.put("traffic","no_openinstall");
        data.put("agentid","no_openinstall");

        Gson gson = new Gson();
        // Gson turns the map into one JSON string, which is put as a single value and signed like
        // any other string.
        String jsonStr = gson.toJson(data);
        params.put("data",jsonStr);

        params.put("sig", requestHelper.getSig(params));
        // Posts to the same addDevice endpoint as addDevice(channel, data), with data always set
        // and channel never set.
        return netApi.addDevice(params).subscribeOn(Schedulers.io());
    }
    /**
     *默认设备同步
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> addDefaultRegUser() throws OpensnsException {
        // Counterpart of addDefaultDevice for addRegUser: same device id and same fixed JSON data,
        // but built on the true map.
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("deviceid", GetDevicedIDUtil.getUniquePsuedoID());
        Map<String,String> data=new HashMap<>();
        data.put("traffic","no_openinstall");
        data.put("agentid","no_openinstall");
        Gson gson = new Gson();
        String jsonStr = gson.toJson(data);
        params.put("data",jsonStr);
        params.put("sig", requestHelper.getSig(params));
        return netApi.addRegUser(params).subscribeOn(Schedulers.io());
    }
    /**
     *用户关注
     * @param girlid
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> userfocusAdd( String girlid ) throws OpensnsException {
        // Adding and removing a follow each send one id: the user-side pair puts it under girlid,
        // the girl-side pair under userid.
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("girlid", girlid);
        params.put("sig", requestHelper.getSig(params));
        return netApi.userfocusAdd(params).subscribeOn(Schedulers.io());
    }
    /**
     *女生关注
     * @param userid
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> girlfocusAdd( String userid ) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("userid", userid);
        params.put("sig", requestHelper.getSig(params));
        return netApi.girlfocusAdd(params).subscribeOn(Schedulers.io());
    }
    /**
     *女生取消关注
     * @param userid
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> girlfocusDel( String userid ) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("userid", userid);
        params.put("sig", requestHelper.getSig(params));
        return netApi.girlfocusDel(params).subscribeOn(Schedulers.io());
    }
    /**
     *用户取消关注
     * @param girlid
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> userfocusDel( String girlid ) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("girlid", girlid);
        params.put("sig", requestHelper.getSig(params));
        return netApi.userfocusDel(params).subscribeOn(Schedulers.io());
    }
    /**
     *女生关注列表
     * @return
     * @throws OpensnsException
     */
    public Observable<FocusBean> girlfocusList( int page ) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        // The page number is sent as decimal text with no bounds check, for example 1 becomes "1";
        // paging starts wherever the server counts from.
        params.put("page", String.valueOf(page));
        params.put("sig", requestHelper.getSig(params));
        return netApi.girlfocusList(params).subscribeOn(Schedulers.io());
    }
    /**
     *用户关注列表
     * @return
     * @throws OpensnsException
     */
    public Observable<FocusBean> userfocusList( int page ) throws OpensnsException {
        // Same paging map as girlfocusList, posted to the user-side list endpoint and parsed as
        // FocusBean.
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("page", String.valueOf(page));
        params.put("sig", requestHelper.getSig(params));
        return netApi.userfocusList(params).subscribeOn(Schedulers.io());
    }
    /**
     *用户更新支付信息
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> updateAliAccount(String ali_account,String ali_name) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        // The two values go under ali_account and ali_name here, while userPromoteUpdate and
        // girlPromoteUpdate send the same kind of pair under account and accountname.
        params.put("ali_account", ali_account);
        params.put("ali_name", ali_name);
        params.put("sig", requestHelper.getSig(params));
        return netApi.updateAliAccount(params).subscribeOn(Schedulers.io());
    }
    /**
     *用户请求提现
     * @return
     * @throws OpensnsException
     */
    public Observable<WithDrawBean> withdrawAlipay() throws OpensnsException {
        // Sends only the base map and sig; no amount or account is added to the request.
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.withdrawAlipay(params).subscribeOn(Schedulers.io());
    }


/**
 *游客登录
 * @return
 * @throws OpensnsException
 */
public Observable<LoginBean> getTouristsLoginData() throws OpensnsException {
    // Built on the false map with only the device id added, so repeated calls on one device send
    // the same deviceid as long as GetDevicedIDUtil returns the same value.
    Map<String, String> params= requestHelper.getHttpRequestMap(false);
    params.put("deviceid", GetDevicedIDUtil.getUniquePsuedoID());
    params.put("sig", requestHelper.getSig(params));
    return netApi.getTouristsLoginData(params).subscribeOn(Schedulers.io());
}
    /**
     * 用户上传头像
     * @param
     * @param
     * @return
     * @throws OpensnsException
     */
    public Call<ResponseBody> postUserHeadImageToData(String path, String usertoken) throws OpensnsException {
        // Same form and endpoint as postUserHeadImage, but the text fields start from the false
        // map plus the usertoken passed in, which is signed with them.
        File file = new File(path);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);

        multipartBuilder.addFormDataPart("headimg", file.getName(),
                RequestBody.create(MediaType.parse("image/*"),file));

        Map<String, String> params= requestHelper.getHttpRequestMap(false);
        params.put("usertoken",usertoken);
        params.put("sig", requestHelper.getSig(params));
        for (String key : params.keySet()) {
            multipartBuilder.addFormDataPart(key, params.get(key));
        }

        RequestBody requestBody = multipartBuilder.build();
        return netApi.postUserHeadImage(requestBody);
    }

    /**
     * 用户修改自己的昵称
     * @param nickName
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> postChangeUserNickNameToData(String nickName,String usertoken) throws OpensnsException {
        // Same endpoint as postChangeUserNickName, but built on the false map with the caller's
        // usertoken; usertoken and nickname are both put before sig.
        Map<String, String> params= requestHelper.getHttpRequestMap(false);
        params.put("usertoken",usertoken);
        params.put("nickname", String.valueOf(nickName));
        params.put("sig", requestHelper.getSig(params));

        return netApi.postChangeUserNickName(params).subscribeOn(Schedulers.io());
    }

    /**
     * 绑定微信
     * @param code
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> bindWechat(String code) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        // The code passed in is signed together with the true base map and posted to bindWechat.
        params.put("code", code);
        params.put("sig", requestHelper.getSig(params));
        return netApi.bindWechat(params).subscribeOn(Schedulers.io());
    }

    /**
     * 激活状态
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> activate(String usertoken) throws OpensnsException {
        // Only the caller's usertoken is added to the false map before signing.
        Map<String, String> params= requestHelper.getHttpRequestMap(false);
        params.put("usertoken",usertoken);
        params.put("sig", requestHelper.getSig(params));
        return netApi.activate(params).subscribeOn(Schedulers.io());
    }

    /**
     * 女生分享
     * @return
     * @throws OpensnsException
     */
    public Observable<ShareBean> girlShare() throws OpensnsException {
        // girlShare and userShare build the same bare signed map and both yield a ShareBean from
        // their own endpoints.
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.girlShare(params).subscribeOn(Schedulers.io());
    }

    /**
     * 用戶分享
     * @return
     * @throws OpensnsException
     */
    public Observable<ShareBean> userShare() throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.userShare(params).subscribeOn(Schedulers.io());
    }


    /**
     * 男生推广中心
     * @return
     * @throws OpensnsException
     */
    public Observable<ShareEarnBean> userPromote() throws OpensnsException {
        // userPromote and girlPromote differ only in endpoint; both read a ShareEarnBean.
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.userPromote(params).subscribeOn(Schedulers.io());
    }

    /**
     * 女生推广中心
     * @return
     * @throws OpensnsException
     */
    public Observable<ShareEarnBean> girlPromote() throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.girlPromote(params).subscribeOn(Schedulers.io());
    }
    /**
     * 男生提交账户信息
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> userPromoteUpdate(String ali_account, String ali_name) throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        // Despite the ali_ parameter names, the keys actually sent are account and accountname.
        params.put("account", ali_account);
        params.put("accountname", ali_name);
        params.put("sig", requestHelper.getSig(params));
        return netApi.userPromoteUpdate(params).subscribeOn(Schedulers.io());
    }
    /**
     * 女生提交账户信息
     * @return
     * @throws OpensnsException
     */
    public Observable<BaseBean> girlPromoteUpdate(String ali_account, String ali_name) throws OpensnsException {
        // Same two keys as userPromoteUpdate, posted to the girl-side endpoint.
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("account", ali_account);
        params.put("accountname", ali_name);
        params.put("sig", requestHelper.getSig(params));
        return netApi.girlPromoteUpdate(params).subscribeOn(Schedulers.io());
    }


    /**
     * 男生推广历史
     * @return
     * @throws OpensnsException
     */
    public Observable<DetailBean> userPromoteHistory() throws OpensnsException {
        // userPromoteHistory and girlPromoteHistory send the bare signed map and both read a
        // DetailBean.
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.userPromoteHistory(params).subscribeOn(Schedulers.io());
    }
    /**
     * 女生推广历史
     * @return
     * @throws OpensnsException
     */
    public Observable<DetailBean> girlPromoteHistory() throws OpensnsException {
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.girlPromoteHistory(params).subscribeOn(Schedulers.io());
    }
    /**
     * 男生提现
     * @return
     * @throws OpensnsException
     */
    public Observable<WithDrawBean> userWithdraw() throws OpensnsException {
        // userWithdraw and girlWithdraw differ only in endpoint; both return a WithDrawBean.
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.userWithdraw(params).subscribeOn(Schedulers.io());
    }

    /**
     * 女生提现
     * @return
     * @throws OpensnsException
     */
    public Observable<WithDrawBean> girlWithdraw() throws OpensnsException {
        // Builds the same bare signed map as sendWithDraw but calls the separate girlWithdraw
        // endpoint.
        Map<String, String> params= requestHelper.getHttpRequestMap(true);
        params.put("sig", requestHelper.getSig(params));
        return netApi.girlWithdraw(params).subscribeOn(Schedulers.io());
    }
}
