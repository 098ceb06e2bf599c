package com.android.baselibrary.thirdpart;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * WeChat's web API: the access token of a sign-in code, then the user's profile.
 */
public interface MallRequest {

    @GET("oauth2/access_token")
    Call<String> getAdvertResult(@Query("appid") String appid, @Query("secret") String secret,
                                 @Query("code") String code, @Query("grant_type") String grantType);

    @GET("userinfo")
    Call<String> getUserMesg(@Query("access_token") String accessToken, @Query("openid") String openid);
}
