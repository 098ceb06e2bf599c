/*
 * Edits the user's signature text. The field is prefilled from the KEY_INTENT_ACTIVITY extra, and
 * the right title button checks the text and hands it to SignPresenter.changeGirlInfo.
 * refreshSignInfo then confirms, posts a SignEvent with the new text and closes the screen after a
 * short delay. Touches outside the views hide the keyboard.
 */
package com.melrivel.ihuhu.module.person.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.widget.MClearEditText;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.event.SignEvent;
import com.melrivel.ihuhu.module.person.Presenter.SignPresenter;
import com.melrivel.ihuhu.module.person.view.SignView;

import org.simple.eventbus.EventBus;

@YQApi(openAnimation = -1,swipeback = true)
public class SignInfoActivity extends BaseActivity<SignPresenter> implements SignView{

    @BindView(R.id.sign_name)
    MClearEditText editText;

    private SignPresenter signPresenter;

    private InputMethodManager manager;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_sign_info;
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton clicked) {
        switch (clicked) {
            case LEFT:
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case RIGHT:
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Empty text and text made only of spaces get different prompts.
                if(editText.getText().toString().length()==0){
                    ToastUtil.showToast("请输入你的签名");
                }else{
                    String back = "";
                    // Only the space character is stripped for the check, so "   " becomes empty
                    // and is rejected, while "a b" passes and is sent with its spaces intact.
                    back = editText.getText().toString().replaceAll(" +", "");
                    if(back.length()>0) {
                        signPresenter.changeGirlInfo(editText.getText().toString());
                    } else {
                        ToastUtil.showToast("内容不能为空");
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        mTitleBuilder.setMiddleTitleText("").setLeftDrawable(R.mipmap.icon_title_back_white)
                .setLeftText("我").setRightText("更改");
        mTitleBuilder.setRightTextColor(Color.rgb(255, 255, 255));
    }

    @Override
    public void initUiAndListener() {
        signPresenter=new SignPresenter(this);
        // getString falls back to an empty field when the key is absent.
        String old_name = getIntent().getExtras().getString("KEY_INTENT_ACTIVITY",
                "");
        editText.setText(old_name);
        manager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void refreshSignInfo(final String info) {
        ToastUtil.showLongToast("修改成功");
       // The Handler runs the block on this thread's looper 500 ms after the toast, so the screen
       // stays up briefly before the event is posted and the screen closes.
       new Handler().postDelayed(new Runnable() {
           @Override
           public void run() {
               SignEvent event = new SignEvent();
               event.setSignInfo(info);
               // Posted under the tag "SignEvent"; only subscribers registered with that tag
               // receive it.
               EventBus.getDefault().post(event, "SignEvent");
               manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               finish();
           }
       },500);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent sees only touches that no view consumed. On a press there the
        // keyboard is hidden, after checking that a focused view and its window token exist.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
