/*
 * Builds a Retrofit for one base URL with the scalars converter, so interface methods can return
 * Call<String> holding the raw body.
 */
package com.android.baselibrary.thirdpart;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for a third party's web API, answering plain strings.
 */
public class RetrofitManager {

    private final Retrofit retrofit;

    private RetrofitManager(String baseUrl) {
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(ScalarsConverterFactory.create()).build();
    }

    /**
     * Each call builds a new client; keep the result to reuse it.
     */
    public static RetrofitManager getInstance(String baseUrl) {
        return new RetrofitManager(baseUrl);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
