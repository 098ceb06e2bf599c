/*
 * A lazily created singleton holds one Retrofit with Gson conversion and RxJava call adapters.
 * getRetrofit checks on each call whether BuildConfigUtil.BASE_URL still matches the base URL it
 * was built with.
 */
package com.android.baselibrary.base;

import android.os.Handler;
import android.os.Looper;

import com.android.baselibrary.BuildConfigUtil;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the backend at BuildConfigUtil.BASE_URL, rebuilt when that setting changes. Calls
 * answer on the main thread.
 */
public class RetrofitManager {

    private static RetrofitManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Retrofit retrofit;

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public synchronized Retrofit getRetrofit() {
        // Compares the setting with the text form of Retrofit's stored base URL. Example: once
        // BaseApplication has set BASE_URL from settings, the first call builds for it, and if the
        // value later differs, the next call builds anew.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BuildConfigUtil.BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfigUtil.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // This executor serves enqueue callbacks only; Rx observables reach
                            // the main thread through observeOn in BasePresenter instead.
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
