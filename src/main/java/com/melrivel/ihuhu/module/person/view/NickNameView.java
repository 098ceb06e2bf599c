package com.melrivel.ihuhu.module.person.view;

import com.android.baselibrary.base.BaseView;

/**
 * A single callback added to BaseView that receives a nickname string.
 */
public interface NickNameView extends BaseView {
    void refreshUserNickName(String nickName);
}
