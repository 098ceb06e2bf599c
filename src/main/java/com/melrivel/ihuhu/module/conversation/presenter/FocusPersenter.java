/*
 * Requests one page of a focus list from the network service, the girl list or the user list, and
 * passes the items, the last-page flag and the page size to the FocusView given at construction.
 * The two methods share one callback shape. Only a successful response reaches the view.
 */
package com.melrivel.ihuhu.module.conversation.presenter;

import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.melrivel.ihuhu.base.MainBasePresener;
import com.melrivel.ihuhu.module.conversation.bean.FocusBean;
import com.melrivel.ihuhu.module.conversation.view.FocusView;

public class FocusPersenter extends MainBasePresener{
    /**
     * The same view is returned by getView, so the base presenter and the callbacks below work
     * with one object.
     */
    private FocusView mFocusView;

    public FocusPersenter(FocusView mFocusView) {
       this.mFocusView = mFocusView;
    }

    @Override
    protected BaseView getView() {
        return mFocusView;
    }

    public void fetchGirlList(int page){
        try {
            // requestDateNew declares OpensnsException; it is caught and printed below, so the
            // caller gets no error and the view gets no callback.
            requestDateNew(getmNetService().girlfocusList(page), "", new BaseCallBack() {
                @Override
                public void onSuccess(Object data) {// 成功
                   // The cast assumes this request's success payload is a FocusBean, and getData()
                   // must be non-null for the next line.
                   FocusBean  bean = (FocusBean) data;
                    mFocusView.refreshListCallBack(bean.getData().getList(),bean.getData().getLastPage(),bean.getData().getPageSize());
                }

                @Override
                public void onFaild(Object data) {// 返回code失败

                }

                @Override
                public void onNetWorkError(String errMsg) {

                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as fetchGirlList but through userfocusList; page is passed on unchanged.
     */
    public void fetchUserList(int page){
        try {
            requestDateNew(getmNetService().userfocusList(page), "", new BaseCallBack() {
                @Override
                public void onSuccess(Object data) {// 成功
                    FocusBean  bean = (FocusBean) data;
                    mFocusView.refreshListCallBack(bean.getData().getList(),bean.getData().getLastPage(),bean.getData().getPageSize());
                }

                @Override
                public void onFaild(Object data) {// 返回code失败

                }

                @Override
                public void onNetWorkError(String errMsg) {

                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }
}
