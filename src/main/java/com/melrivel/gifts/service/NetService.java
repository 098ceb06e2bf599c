/*
 * Wraps the gift endpoints. Each call starts from the common request map, adds its own fields, and
 * appends a signature over them. It returns an Observable that runs the request on the IO
 * scheduler.
 */
package com.melrivel.gifts.service;

import com.android.baselibrary.RequestHelper;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.RetrofitManager;
import com.android.baselibrary.sign.OpensnsException;
import com.melrivel.gifts.bean.GiftBean;
import com.melrivel.gifts.bean.SendGiftBean;

import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NetService {

    private RequestHelper requestHelper;
    private NetApi netApi;

    public NetService() {

        requestHelper = new RequestHelper(UserStorage.getInstance());
        netApi = RetrofitManager.getInstance().getRetrofit().create(NetApi.class);
    }

    public Observable<GiftBean> getGiftList() throws OpensnsException {

        Map<String, String> params = requestHelper.getHttpRequestMap(true);
        String sig = requestHelper.getSig(params);
        params.put("sig", sig);

        // Only subscribeOn is set, so subscribers receive results on the IO thread unless they
        // choose another scheduler.
        return netApi.getGiftList(params).subscribeOn(Schedulers.io());
    }

    public Observable<SendGiftBean> sendGift(int count, int giftid, String girlid) throws OpensnsException {

        Map<String, String> params = requestHelper.getHttpRequestMap(true);

        params.put("count", String.valueOf(count));
        params.put("giftid", String.valueOf(giftid));
        params.put("girlid", String.valueOf(girlid));

        // Signing comes after count, giftid and girlid are added, so the signature covers them,
        // and sig is put last so it is not part of its own input.
        String sig = requestHelper.getSig(params);
        params.put("sig", sig);

        return netApi.sendGift(params).subscribeOn(Schedulers.io());
    }

    public Observable<GiftBean> getGiftListMore() throws OpensnsException {

        Map<String, String> params = requestHelper.getHttpRequestMap(true);

        String sig = requestHelper.getSig(params);
        params.put("sig", sig);

        return netApi.getGiftListMore(params).subscribeOn(Schedulers.io());
    }
}
