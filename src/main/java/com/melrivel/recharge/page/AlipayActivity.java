package com.melrivel.recharge.page;

import android.annotation.SuppressLint;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.baselibrary.BuildConfigUtil;
import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.melrivel.recharge.event.PayEvent;
import com.melrivel.sleep.recharge.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Shows the Alipay order form passed under "form"; the form submits itself to the pay page. The pay
 * page answers with the order's trade_status, which is posted as a PayEvent (type 0 only for
 * TRADE_SUCCESS) before the screen closes.
 */
@YQApi(openAnimation = -1, swipeback = true)
public class AlipayActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_alipay;
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton titleButton) {
        if (titleButton == TitleBuilder.TitleButton.LEFT) {
            finish();
        }
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        mTitleBuilder.setMiddleTitleText("支付宝支付").setLeftDrawable(R.mipmap.icon_title_back_black).setLeftText("充值").setLeftTextColor(getResources().getColor(R.color.black));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initUiAndListener() {
        webView = (WebView) findViewById(R.id.alipay_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript("document.body.innerText", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        payResult(value);
                    }
                });
            }
        });
        webView.loadDataWithBaseURL(BuildConfigUtil.BASE_URL, getIntent().getStringExtra("form"), "text/html", "utf-8", null);
    }

    /**
     * value is the page text as a JS string literal; any page other than the pay page's answer
     * (the form itself) is left alone.
     */
    private void payResult(String value) {
        try {
            String text = new JSONArray("[" + value + "]").getString(0);
            String status = new JSONObject(text).getJSONObject("data").getString("trade_status");
            EventBus.getDefault().post(new PayEvent("TRADE_SUCCESS".equals(status) ? 0 : 1), "PayEvent");
            finish();
        } catch (JSONException e) {
            // not the pay page's answer
        }
    }
}
