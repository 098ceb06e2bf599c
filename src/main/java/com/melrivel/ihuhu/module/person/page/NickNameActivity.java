/*
 * The right title button checks the text and hands it to NickNamePresenter. The presenter calls
 * refreshUserNickName only on success, and that method stores, notifies and closes.
 */
package com.melrivel.ihuhu.module.person.page;

import android.graphics.Color;

import butterknife.BindView;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.widget.MClearEditText;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.event.NickNameEvent;
import com.melrivel.ihuhu.module.person.Presenter.NickNamePresenter;
import com.melrivel.ihuhu.module.person.view.NickNameView;

import org.simple.eventbus.EventBus;

/**
 * Edits the nickname given as "KEY_INTENT_ACTIVITY"; a saved name is stored, posted as
 * "NickNameEvent" and the screen closes.
 */
@YQApi(openAnimation = -1, swipeback = true)
public class NickNameActivity extends BaseActivity<NickNamePresenter> implements NickNameView {

    @BindView(R.id.nick_name)
    MClearEditText editText;

    private NickNamePresenter nickNamePresenter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton clicked) {
        switch (clicked) {
            case LEFT:
                finish();
                break;
            case RIGHT:
                String name = editText.getText().toString();
                // The checks run in this order and only the first failing one shows a toast.
                if (name.length() == 0) {
                    ToastUtil.showToast("请输入昵称");
                } else if (name.length() > 16) {
                    ToastUtil.showToast("昵称长度必须为1~16位");
                } else if (name.replaceAll(" +", "").length() == 0) {
                    ToastUtil.showToast("内容不能为空");
                } else {
                    nickNamePresenter.changeNickName(name);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        mTitleBuilder.setMiddleTitleText("昵称").setLeftDrawable(R.mipmap.icon_title_back_white)
                .setLeftText("我").setRightText("保存");
        mTitleBuilder.setRightTextColor(Color.rgb(255, 255, 255));
    }

    @Override
    public void initUiAndListener() {
        // Created before any title click can call changeNickName.
        nickNamePresenter = new NickNamePresenter(this);
        // The intent must carry extras, since getExtras() returns null without them. A missing key
        // gives an empty field.
        editText.setText(getIntent().getExtras().getString("KEY_INTENT_ACTIVITY", ""));
    }

    @Override
    public void refreshUserNickName(String nickName) {
        // The name is stored before the event goes out, so listeners that read storage see the new
        // value.
        UserStorage.getInstance().saveNickName(nickName);
        ToastUtil.showToast("修改成功");
        EventBus.getDefault().post(new NickNameEvent(nickName), "NickNameEvent");
        finish();
    }
}
