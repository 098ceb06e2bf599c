/*
 * Shows one page in a WebView: the URL comes from the KEY_INTENT_ACTIVITY extra, and
 * KEY_TYPE_ACTIVITY picks the back-button label. The left title button steps back through the
 * WebView's history and closes the activity only when no history is left. Links whose URL contains
 * ".apk" are handed to the system with ACTION_VIEW and are not loaded in the WebView.
 */
package com.android.baselibrary.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.baselibrary.R;
import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.widget.title.TitleBuilder;

@YQApi(openAnimation = -1, swipeback = true)
public class HelpWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_help_web;
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton id) {
        switch (id) {
            case LEFT:
                // Walks back one page at a time, so the activity closes only after the first page
                // is reached again.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuiler) {

        // getExtras() is used without a null check, so the starting Intent must carry a Bundle.
        // Type 1 selects one label; any other value, including a missing key (default 0), gives
        // the help label.
        if (getIntent().getExtras().getInt("KEY_TYPE_ACTIVITY", 0) == 1) {

            mTitleBuiler.setMiddleTitleText("详情")
                    .setLeftDrawable(R.mipmap.icon_title_back_black)
                    .setLeftText("小姐姐")
                    .setLeftTextColor(getResources().getColor(R.color.black));

        } else {
            mTitleBuiler.setMiddleTitleText("详情")
                    .setLeftDrawable(R.mipmap.icon_title_back_black)
                    .setLeftText("帮助")
                    .setLeftTextColor(getResources().getColor(R.color.black));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initUiAndListener() {

        Bundle bundle = getIntent().getExtras();
        // A missing URL falls back to the empty string, which is then passed straight to loadUrl.
        String detailUrl = bundle.getString("KEY_INTENT_ACTIVITY", "");

        webView = (WebView) findViewById(R.id.webView);
        // JavaScript is on, while the two settings below stop file URLs from reading other file or
        // universal origins.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.loadUrl(detailUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //点击下载apk
                if (url.contains(".apk")) {
                    //当判断此请求为下载连接时，交给系统打开该链接
                    try {
                        mContext.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
                // Returning false lets the WebView load every other link itself.
                return false;
            }
        });

    }
}
