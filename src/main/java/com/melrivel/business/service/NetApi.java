/*
 * Declares the server endpoints as a Retrofit interface. Each method is a form-encoded POST to a
 * path relative to the base URL of the Retrofit instance that creates it. It returns an RxJava
 * Observable of the parsed response bean. Every method takes its whole request body as one string
 * map, so paging, ids and the sig field are all put together by the caller (NetService), not here.
 */
package com.melrivel.business.service;

import com.android.baselibrary.userinfo.UserDetailBean;
import com.melrivel.business.module.home.bean.BannerBean;
import com.melrivel.business.module.home.bean.GirlDiaryBean;
import com.melrivel.business.module.home.bean.HomListBean;
import com.melrivel.business.module.home.bean.HomeRandomBean;
import com.melrivel.business.module.home.bean.HomeSearchBean;
import com.melrivel.business.rongyun.bean.SingleGirlInfo;
import com.melrivel.business.rongyun.bean.SingleUserInfo;
import com.melrivel.business.update.UpdateBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Several endpoints share a response type: the three girl-list paths and userList all decode into
 * HomListBean, and getGirlDetail and getRandomGirl both decode into UserDetailBean. userList and
 * getUser sit under api/girl rather than api/user. Returning rx.Observable needs an RxJava call
 * adapter on the Retrofit instance.
 */
public interface NetApi {

    //首页热门女神
    @FormUrlEncoded
    @POST("api/user/girlHotList")
    Observable<HomListBean>getHomeHotGirlList(@FieldMap Map<String, String> params);
    //首页最新女神
    @FormUrlEncoded
    @POST("api/user/girlNewList")
    Observable<HomListBean>getHomeNewGirlList(@FieldMap Map<String, String> params);
    //首页女生列表
    @FormUrlEncoded
    @POST("api/user/girlList")
    Observable<HomListBean>getHomeGirlList(@FieldMap Map<String, String> params);
    //女生详情
    @FormUrlEncoded
    @POST("api/user/getGirlInfo")
    Observable<UserDetailBean>getGirlDetail(@FieldMap Map<String, String> params);
    //女神日记列表
    @FormUrlEncoded
    @POST("api/user/getGirlDiary")
    Observable<GirlDiaryBean>getGirlDiary(@FieldMap Map<String, String> params);
    //搜索女神
    @FormUrlEncoded
    @POST("api/user/searchGirl")
    Observable<HomeSearchBean>searchGirl(@FieldMap Map<String, String> params);
    //首页男生列表
    @FormUrlEncoded
    @POST("api/girl/userList")
    Observable<HomListBean>getHomeUserList(@FieldMap Map<String, String> params);
    //获取指定女生信息
    @FormUrlEncoded
    @POST("api/user/getGirl")
    Observable<SingleGirlInfo>getSingleGirlInfo(@FieldMap Map<String, String> params);
    //获取指定男生信息
    @FormUrlEncoded
    @POST("api/girl/getUser")
    Observable<SingleUserInfo>getSingleUserInfo(@FieldMap Map<String, String> params);
    //app检测更新
    @FormUrlEncoded
    @POST("api/app/lastVersion")
    Observable<UpdateBean>lastVersion(@FieldMap Map<String, String> params);
    //男生随机视频
    @FormUrlEncoded
    @POST("api/user/randomView")
    Observable<HomeRandomBean>randomView(@FieldMap Map<String, String> params);
    //随机查询女生
    @FormUrlEncoded
    @POST("api/user/getRandomGirl")
    Observable<UserDetailBean>getRandomGirl(@FieldMap Map<String, String> params);
    //获取广告列表
    @FormUrlEncoded
    @POST("api/banner/list")
    Observable<BannerBean>bannerList(@FieldMap Map<String, String> params);
}
