/*
 * Lets the user send a greeting text, gated by a server flag. initUiAndListener asks
 * SayHelloPresenter for the button state, and refreshSayView stores it in isSend and styles the
 * button. A click with non-empty text sends only while isSend holds, and sendResponse then clears
 * isSend and shows the submitted state.
 */
package com.melrivel.ihuhu.module.person.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.BindView;

import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.widget.MClearEditText;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.person.Presenter.SayHelloPresenter;
import com.melrivel.ihuhu.module.person.bean.SayHelloBean;
import com.melrivel.ihuhu.module.person.view.SayHelloView;

@YQApi(openAnimation = -1,swipeback = true)
public class SayHelloActivity extends BaseActivity<SayHelloPresenter> implements SayHelloView{

    @BindView(R.id.say_text)
    MClearEditText editText;

    @BindView(R.id.say_send_bt)
    Button sendBt;

    private SayHelloPresenter mSayHelloPresenter;

    /**
     * False until refreshSayView stores the server's btn_status, so clicks made before that reply,
     * or after a send, are ignored.
     */
    private boolean isSend;

    private InputMethodManager manager;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_say_hello;
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton clicked) {
        switch (clicked){
            case LEFT:
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        mTitleBuilder.setMiddleTitleText("打招呼").setLeftDrawable(R.mipmap.icon_title_back_white).setLeftText("我");
    }

    @Override
    public void initUiAndListener() {
        manager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.clearFocus();
        mSayHelloPresenter=new SayHelloPresenter(this);
        sendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the checks, so it closes even when nothing is
                // sent.
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Empty text gets a prompt; non-empty text with isSend false is silently dropped.
                if(editText.getText().toString().length()==0){
                    ToastUtil.showToast("请输入内容");
                } else {
                    if(isSend) {
                        mSayHelloPresenter.sendSayHi(editText.getText().toString());
                    }
                }
            }
        });
        mSayHelloPresenter.getSayView();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void refreshSayView(SayHelloBean sayHelloBean) {
        isSend = sayHelloBean.getData().getBtn_status();
       // When sending is not allowed, the server's btn_msg is both toasted and used as the gray
       // button's label, padded with spaces on each side.
       if(!isSend) {
           ToastUtil.showToast(sayHelloBean.getData().getBtn_msg());
           sendBt.setBackground(getResources().getDrawable(R.drawable.gray_corners));
           sendBt.setTextColor(Color.WHITE);
           sendBt.setText("   " + sayHelloBean.getData().getBtn_msg() + "   ");
       } else {
           sendBt.setBackground(getResources().getDrawable(R.drawable.mine_corners));
           sendBt.setTextColor(Color.WHITE);
           sendBt.setText("   发送   ");
       }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void sendResponse() {
        // Clearing isSend blocks repeat sends; only a later refreshSayView can set it again.
        isSend = false;
        ToastUtil.showToast("提交成功");
        sendBt.setBackground(getResources().getDrawable(R.drawable.gray_corners));
        sendBt.setTextColor(Color.WHITE);
        sendBt.setText("  已提交，预计1分钟完成  ");
    }
}
