/*
 * Retrofit declarations for three recharge endpoints, each a form-encoded POST whose fields come
 * from a map. The list and order calls return RxJava Observables, and the Alipay call returns a
 * Call for the raw response body.
 */
package com.melrivel.recharge.service;

import com.melrivel.recharge.bean.OrderBean;
import com.melrivel.recharge.bean.RechargeBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface NetApi {

    @FormUrlEncoded
    @POST("api/recharge/list")
    Observable<RechargeBean> getRechargeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/getPayOrderInfo")
    Observable<OrderBean> getOrderInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/aliPayOrderInfo")
    Call<ResponseBody> fetchAlipayForm(@FieldMap Map<String, String> params);

}
