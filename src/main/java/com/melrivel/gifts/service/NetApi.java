/*
 * Declares the gift HTTP endpoints. Each is a form-encoded POST that sends the given field map and
 * returns an RxJava Observable of the parsed gift list or send result.
 */
package com.melrivel.gifts.service;

import com.melrivel.gifts.bean.GiftBean;
import com.melrivel.gifts.bean.SendGiftBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface NetApi {

    @FormUrlEncoded
    @POST("api/gift/list")
    Observable<GiftBean> getGiftList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/sendgift")
    Observable<SendGiftBean> sendGift(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/gift/listMore")
    Observable<GiftBean> getGiftListMore(@FieldMap Map<String, String> params);

}
