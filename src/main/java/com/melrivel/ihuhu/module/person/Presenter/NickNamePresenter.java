/*
 * Sends one request by role, with a loading dialog key. On success the same name goes back to the
 * view. On failure or a network error the user only gets a toast.
 */
package com.melrivel.ihuhu.module.person.Presenter;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.melrivel.ihuhu.base.MainBasePresener;
import com.melrivel.ihuhu.module.person.view.NickNameView;

/**
 * Saves a new nickname on the user or anchor endpoint by role.
 */
public class NickNamePresenter extends MainBasePresener {

    private NickNameView nickNameView;

    public NickNamePresenter(NickNameView nickNameView) {
        this.nickNameView = nickNameView;
    }

    @Override
    protected BaseView getView() {
        return nickNameView;
    }

    /**
     * final so the callback can hand back the name it sent, since the answer itself is not read.
     */
    public void changeNickName(final String nickName) {
        try {
            // MARK_USER accounts use the anchor endpoint. Every other type uses the user endpoint.
            requestDateNew(UserStorage.getInstance().getUserType() == UserType.MARK_USER
                    ? getmNetService().postChangeGirlNickName(nickName)
                    : getmNetService().postChangeUserNickName(nickName), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object object) {
                    nickNameView.refreshUserNickName(nickName);
                }

                @Override
                public void onFaild(Object object) {
                    ToastUtil.showToast("修改失败");
                }

                @Override
                public void onNetWorkError(String msg) {
                    ToastUtil.showToast("网络加载失败");
                }
            });
        } catch (OpensnsException e) {
            // This only prints the exception: the view is not told and no toast is shown.
            e.printStackTrace();
        }
    }
}
