/*
 * Shows a help screen of four text rows, three of which get grey text with a blue link built from
 * two fixed help addresses. Tapping the first or third row opens HelpWebActivity on link1, and
 * tapping the second row opens it on link2. Each of these taps passes type 2 in the Bundle.
 * Tapping the fourth row copies a fixed string to the system clipboard and shows a toast.
 */
package com.android.baselibrary.page;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.android.baselibrary.R;
import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;

/**
 * 帮助中心界面
 */

@YQApi(openAnimation = -1, swipeback = true)
public class HelpActivity extends BaseActivity implements View.OnClickListener {
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;

    /**
     * Used by both the first and third rows, both in their visible text and as the page opened on
     * tap.
     */
    private final String link1 = "http://www.helpsite.example/phoneset/";

    private final String link2 = "http://helpsite.example/";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_help;
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton id) {
        // Only the LEFT title button is handled, and it closes the screen; any other button is
        // ignored.
        switch (id) {
            case LEFT:
                finish();
                break;
        }
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuiler) {
        mTitleBuiler.setMiddleTitleText("帮助")
                .setLeftDrawable(R.mipmap.icon_title_back_black)
                .setLeftText("我")
                .setLeftTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void initUiAndListener() {
        // text4 gets no text in this method, only the click listener set below.
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);

        // 第一项
        String textStr1 = "<font color = '#FF9D9D9D'>c.若以上无效，请按教程授予其他相关权限 </font>" +
                "<font color = '#0000ff'>" + link1 + " </font>" +
                "<font color = '#FF9D9D9D'>" + "(若通话不成功却扣撩币请找客服补偿)" + "</font>";

        // Html.fromHtml turns the font tags into colour spans only, so the link is not a separate
        // clickable span; taps are caught for the whole TextView in onClick.
        text1.setText(Html.fromHtml(textStr1));

        // 第二项
        String textStr2 = "<font color = '#FF9D9D9D'>c.若以上无效，可以去官网下载安装最新版呼呼APP </font>" +
                "<font color = '#0000ff'>" + link2 + " </font>";

        text2.setText(Html.fromHtml(textStr2));

        // 第三项
        String textStr3 = "<font color = '#FF9D9D9D'>点击链接按教程操作即可 </font>" +
                "<font color = '#0000ff'>" + link1 + " </font>";

        text3.setText(Html.fromHtml(textStr3));

        // 设置监听
        text1.setOnClickListener(this);
        text2.setOnClickListener(this);
        text3.setOnClickListener(this);
        text4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.text1) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_INTENT_ACTIVITY", link1);
            // Any type other than 1 makes HelpWebActivity take its help branch, so its back button
            // is labelled with the help title.
            bundle.putInt("KEY_TYPE_ACTIVITY", 2);
            openActivity(HelpWebActivity.class, bundle);
        } else if (v.getId() == R.id.text2) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_INTENT_ACTIVITY", link2);
            bundle.putInt("KEY_TYPE_ACTIVITY", 2);
            openActivity(HelpWebActivity.class, bundle);
        } else if (v.getId() == R.id.text3) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_INTENT_ACTIVITY", link1);
            bundle.putInt("KEY_TYPE_ACTIVITY", 2);
            openActivity(HelpWebActivity.class, bundle);
        } else if (v.getId() == R.id.text4) {

            // 获取系统剪贴板
            ClipboardManager clipboard =
                    (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            // 将文本内容放到系统剪贴板里。
            clipboard.setText("123456789");

            // Runs right after the clipboard write and does not check whether that write
            // succeeded.
            ToastUtil.showToast("复制成功");
        }
    }
}
