/*
 * Builds signed parameter maps and issues the recharge requests through NetApi. Each method takes
 * the base map from RequestHelper, adds its own fields, then adds sig computed over the finished
 * map.
 */
package com.melrivel.recharge.service;

import com.android.baselibrary.RequestHelper;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.RetrofitManager;
import com.android.baselibrary.sign.OpensnsException;
import com.melrivel.recharge.bean.OrderBean;
import com.melrivel.recharge.bean.RechargeBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NetService {

    private RequestHelper requestHelper;
    private NetApi netApi;

    public NetService(){
        // RequestHelper is bound to the UserStorage singleton, and NetApi is created from the
        // shared Retrofit instance.
        requestHelper = new RequestHelper(UserStorage.getInstance());
        netApi = RetrofitManager.getInstance().getRetrofit().create(NetApi.class);
    }
    public Observable<RechargeBean> getRechargeList() throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        // sig is put last because it is computed from the map as it stands at that moment.
        params.put("sig", requestHelper.getSig(params));
        // Subscription happens on the IO scheduler, and the caller chooses where results are
        // observed.
        return netApi.getRechargeList(params).subscribeOn(Schedulers.io());
    }

    public Observable<OrderBean> getOrderInfo(int id) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("rechargeid", String.valueOf(id));
        params.put("app", String.valueOf(1));
        // The signature covers rechargeid and app, so both must be put before this line.
        params.put("sig", requestHelper.getSig(params));
        return netApi.getOrderInfo(params).subscribeOn(Schedulers.io());
    }

    public Call<ResponseBody> fetchAlipayForm(String rechargeid) throws OpensnsException {
        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        params.put("rechargeid", rechargeid);
        params.put("sig", requestHelper.getSig(params));
        // Returns a Call that has not yet run and has no scheduler, so the caller decides when and
        // on which thread to execute it.
        return netApi.fetchAlipayForm(params);
    }

}
