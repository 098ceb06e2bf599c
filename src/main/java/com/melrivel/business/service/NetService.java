/*
 * Builds signed form parameters for each NetApi endpoint and returns the Retrofit Observable, set
 * to subscribe on the IO scheduler. Every method follows the same order. It takes a base map from
 * RequestHelper, adds the endpoint's own fields, computes the signature over the map as it stands
 * and stores it under "sig". Then it calls the matching NetApi method. No observeOn is applied, so
 * results arrive on an IO thread unless the caller switches threads.
 */
package com.melrivel.business.service;

import com.android.baselibrary.RequestHelper;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseApplication;
import com.android.baselibrary.base.RetrofitManager;
import com.android.baselibrary.sign.OpensnsException;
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

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Instances are independent: each one constructs its own RequestHelper and its own NetApi proxy.
 */
public class NetService {
    /**
     * The signing helper is bound to the UserStorage singleton. Its getHttpRequestMap flag is
     * false for the three girl lists, girl detail, diary, update check and banner list. It is true
     * for search, user list, both single-profile lookups, random view and random girl.
     */
    private RequestHelper requestHelper = new RequestHelper(UserStorage.getInstance());
    /**
     * Retrofit generates the NetApi implementation from its annotations, using the base URL and
     * converters held by the shared RetrofitManager instance.
     */
    private NetApi netApi = RetrofitManager.getInstance().getRetrofit().create(NetApi.class);

    /**
     * 首页女生最热列表
     * @param currentPage
     * @return
     * @throws OpensnsException
     */
    public Observable<HomListBean> getHomeHotGirlList(int currentPage) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(false);
        params.put("page",String.valueOf(currentPage));
        // The signature must be the last field added. getSig sees only what is in the map at this
        // point, so a field put after this line would be sent without being covered by sig. For
        // page 2, the map being signed holds the base fields plus page="2".
        params.put("sig", requestHelper.getSig(params));
        // The returned Observable is cold, so calling this method alone sends nothing until
        // someone subscribes.
        return netApi.getHomeHotGirlList(params).subscribeOn(Schedulers.io());
    }


    /**
     * 首页女生最新列表
     * @param currentPage 当前页
     * @return Observable<HomListBean>
     * @throws OpensnsException OpensnsException
     */
    public Observable<HomListBean> getHomeNewGirlList(int currentPage) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(false);
        params.put("page",String.valueOf(currentPage));
        params.put("sig", requestHelper.getSig(params));
        return netApi.getHomeNewGirlList(params).subscribeOn(Schedulers.io());
    }


    /**
     * 首页女生列表
     * @param currentPage 当前页
     * @return Observable<HomListBean>
     * @throws OpensnsException OpensnsException
     */
    public Observable<HomListBean> getHomeGirlList(int currentPage) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(false);
        params.put("page",String.valueOf(currentPage));
        params.put("sig", requestHelper.getSig(params));
        return netApi.getHomeGirlList(params).subscribeOn(Schedulers.io());
    }

    /**
     * 女生详情
     * @param id 当前女生id
     * @return Observable<UserDetailBean>
     * @throws OpensnsException OpensnsException
     */
    public Observable<UserDetailBean> getGirlDetail(int id) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(false);
        // The id is sent as a decimal string, so id 57 becomes girlid="57".
        params.put("girlid",String.valueOf(id));
        params.put("sig", requestHelper.getSig(params));
        return netApi.getGirlDetail(params).subscribeOn(Schedulers.io());
    }

    /**
     * 女生日记列表
     * @param currentPage 当前页
     * @param  girl_id 当前女生id
     * @return Observable<GirlDiaryBean>
     * @throws OpensnsException OpensnsException
     */
    public Observable<GirlDiaryBean> getGirlDiary(int currentPage,int girl_id) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(false);
        params.put("page",String.valueOf(currentPage));
        params.put("girlid",String.valueOf(girl_id));
        // Worked example: getGirlDiary(2, 15) signs a map holding the base fields plus page="2"
        // and girlid="15".
        params.put("sig", requestHelper.getSig(params));
        return netApi.getGirlDiary(params).subscribeOn(Schedulers.io());
    }


    /**
     * 搜索女神
     * @param  param 搜索关键字
     * @return Observable<HomeSearchBean>
     * @throws OpensnsException OpensnsException
     */
    public Observable<HomeSearchBean> searchGirl(String param) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        // The keyword goes in unchanged, with no trimming and no check for null or empty. Form
        // encoding happens later inside Retrofit.
        params.put("param",param);
        params.put("sig", requestHelper.getSig(params));
        return netApi.searchGirl(params).subscribeOn(Schedulers.io());
    }


    /**
     * 首页男生列表
     * @param currentPage 当前页
     * @return Observable<HomListBean>
     * @throws OpensnsException OpensnsException
     */
    public Observable<HomListBean> getHomeUserList(int currentPage) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("page",String.valueOf(currentPage));
        params.put("sig", requestHelper.getSig(params));
        return netApi.getHomeUserList(params).subscribeOn(Schedulers.io());
    }



    /**
     * 获取指定女生信息
     * @param targetId
     * @return
     * @throws OpensnsException
     */
    public Observable<SingleGirlInfo> getSingleGirlInfo(String targetId)throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        // Here targetId is a String, unlike getGirlDetail's int, and it is forwarded without
        // validation.
        params.put("girlid",targetId);
        params.put("sig", requestHelper.getSig(params));
        return netApi.getSingleGirlInfo(params).subscribeOn(Schedulers.io());
    }


    /**
     * 获取指定男生信息
     * @param targetId
     * @return
     * @throws OpensnsException
     */
    public Observable<SingleUserInfo> getSingleUserInfo(String targetId)throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("userid",targetId);
        params.put("sig", requestHelper.getSig(params));
        return netApi.getSingleUserInfo(params).subscribeOn(Schedulers.io());
    }

    /**
     * App检测更新
     * @return
     * @throws OpensnsException
     */
    public Observable<UpdateBean> lastVersion()throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(false);
        // app_type is always the fixed "0", and app_version is the running app's version name, so
        // the request reports the installed build.
        params.put("app_type","0");
        params.put("app_version",BaseApplication.getInstance().getAppVersionName());
        params.put("sig", requestHelper.getSig(params));
        return netApi.lastVersion(params).subscribeOn(Schedulers.io());
    }

    /**
     * 男生随机视频
     * @return
     * @throws OpensnsException
     */
    public Observable<HomeRandomBean> randomView()throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        // There are no endpoint-specific fields: the signed map is just the base map from
        // getHttpRequestMap(true).
        params.put("sig", requestHelper.getSig(params));
        return netApi.randomView(params).subscribeOn(Schedulers.io());
    }


    /**
     * 随机查询女生
     * @param girlid,type
     * @return
     * @throws OpensnsException
     */
    public Observable<UserDetailBean> getRandomGirl(String girlid,String type)throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        // Both type and girlid are forwarded as the given strings; their allowed values are not
        // checked here.
        params.put("type",type);
        params.put("girlid",girlid);
        params.put("sig", requestHelper.getSig(params));
        return netApi.getRandomGirl(params).subscribeOn(Schedulers.io());
    }

    /**
     * 获取广告列表
     * @return
     * @throws OpensnsException
     */
    public Observable<BannerBean> bannerList()throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(false);
        // Like randomView, only the base map is signed, but here it comes from
        // getHttpRequestMap(false).
        params.put("sig", requestHelper.getSig(params));
        return netApi.bannerList(params).subscribeOn(Schedulers.io());
    }

}
