/*
 * On start, stores the application as a static instance and loads assets/settings.properties to
 * override BuildConfigUtil.BASE_URL. It also creates and registers a WeChat API object that the
 * rest of the app gets through getWeChatApi.
 */
package com.android.baselibrary.base;

import android.app.Application;
import android.content.pm.PackageManager;

import com.android.baselibrary.BuildConfigUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the backend address from assets/settings.properties and registers with WeChat.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    private IWXAPI weChatApi;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Properties settings = new Properties();
        try (InputStream in = getAssets().open("settings.properties")) {
            settings.load(in);
        } catch (IOException e) {
            // A missing or unreadable settings file stops start-up with IllegalStateException.
            throw new IllegalStateException("assets/settings.properties is missing", e);
        }
        // When the file has no base_url entry, the existing value of BASE_URL is kept.
        BuildConfigUtil.BASE_URL = settings.getProperty("base_url", BuildConfigUtil.BASE_URL);
        weChatApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        weChatApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public IWXAPI getWeChatApi() {
        return weChatApi;
    }

    /**
     * Gives an empty string when the package info can't be found.
     */
    public String getAppVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
