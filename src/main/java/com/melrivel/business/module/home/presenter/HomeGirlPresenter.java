/*
 * Fetches home list pages, a random-call entry and banners for a HomeGirlView, and gates random
 * audio or video calls on the stored balance and on call permissions. fetchGirlList picks one of
 * three list endpoints by the caller's tag string; only the hot tag also fetches the random view.
 * startCallPhone and showDialog use mContext, so setContext must be called before them; the fetch
 * methods do not use it. Successful responses are cast to their bean and passed to the view. List
 * failures show a network error, while random-view and banner failures are only logged.
 */
package com.melrivel.business.module.home.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.android.baselibrary.AppCommon;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.widget.dialog.CustomMainDialog;
import com.umeng.analytics.MobclickAgent;
import com.melrivel.business.base.BusinessBasePresener;
import com.melrivel.business.module.home.bean.BannerBean;
import com.melrivel.business.module.home.bean.HomListBean;
import com.melrivel.business.module.home.bean.HomeRandomBean;
import com.melrivel.business.module.home.view.HomeGirlView;
import com.melrivel.recharge.page.RechargeActivity;

import io.rong.callkit.permisson.CallPermissonCallBack;
import io.rong.callkit.permisson.CallPermissonManager;

public class HomeGirlPresenter extends BusinessBasePresener {
    /**
     * Null until setContext is called; used only for permission checks, the low-balance dialog and
     * starting the recharge screen.
     */
    private Context mContext;

    private HomeGirlView homeGirlView;

    public HomeGirlPresenter(HomeGirlView homeGirlView) {
        this.homeGirlView = homeGirlView;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public void fetchGirlList(int page, String tag) {
        try {
            // Any tag other than the two names checked here falls through to the new-girl list. A
            // null tag throws NullPointerException, which the OpensnsException catch does not
            // handle.
            if (tag.equals("HomeMarkHotFragment")) {
                requestDateNew(getmNetService().getHomeHotGirlList(page), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        HomListBean homListBean = (HomListBean) object;
                        // Passes the page's entries, last page and page size, so the view can tell
                        // whether more pages exist.
                        homeGirlView.refreshListCallBack(homListBean.getData().getList(), homListBean.getData().getLastPage(), homListBean.getData().getPageSize());

                    }

                    @Override
                    public void onFaild(Object faild) {
                        homeGirlView.showNetError();
                    }

                    @Override
                    public void onNetWorkError(String message) {
                        homeGirlView.showNetError();

                    }
                });
                // Only the hot tab also requests the random view, started right after its list
                // request.
                fetchRandomView();
            } else if (tag.equals("HomeMarkFragment")) {
                requestDateNew(getmNetService().getHomeGirlList(page), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        HomListBean homListBean = (HomListBean) object;
                        homeGirlView.refreshListCallBack(homListBean.getData().getList(), homListBean.getData().getLastPage(), homListBean.getData().getPageSize());

                    }

                    @Override
                    public void onFaild(Object faild) {
                        homeGirlView.showNetError();
                    }

                    @Override
                    public void onNetWorkError(String message) {
                        homeGirlView.showNetError();

                    }
                });
            } else {

                // The default branch: uses the new-girl list endpoint with the same callbacks as
                // the other two branches.
                requestDateNew(getmNetService().getHomeNewGirlList(page), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        HomListBean homListBean = (HomListBean) object;
                        homeGirlView.refreshListCallBack(homListBean.getData().getList(), homListBean.getData().getLastPage(), homListBean.getData().getPageSize());

                    }

                    @Override
                    public void onFaild(Object faild) {
                        homeGirlView.showNetError();
                    }

                    @Override
                    public void onNetWorkError(String message) {
                        homeGirlView.showNetError();

                    }
                });
            }
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the random-call entry. A failure is logged, and a network error is ignored, so the
     * view receives nothing in either case.
     */
    public void fetchRandomView() {
        try {
            requestDateNew(getmNetService().randomView(), "", new BaseCallBack() {
                @Override
                public void onSuccess(Object object) {
                    HomeRandomBean homeRandomBean = (HomeRandomBean) object;
                    homeGirlView.refreshRandomCallBack(homeRandomBean);

                }

                @Override
                public void onFaild(Object faild) {
                    // The failure object's toString is used as both log tag and message; a null
                    // failure object would throw here.
                    Log.e(faild.toString(), faild.toString());
                }

                @Override
                public void onNetWorkError(String message) {

                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected BaseView getView() {
        return homeGirlView;
    }


    /**
     * Type 0 requires a stored balance of at least 30 and an audio permission check; any other
     * type requires at least 45 and a video permission check. For example, a balance of 40 passes
     * for type 0 but shows the recharge dialog for type 1.
     */
    public void startCallPhone(final int type) {
        if (type == 0) {
            if (UserStorage.getInstance().getBlance() >= 30) {
                CallPermissonManager.checkAudioPermisson(mContext, new CallPermissonCallBack() {
                    @Override
                    public void hasPermisson() {
                        // Only a granted permission moves on to the call, through
                        // gotoRandomCallBack with the original type. A denial does nothing.
                        homeGirlView.gotoRandomCallBack(type);
                    }

                    @Override
                    public void hasNoPermisson() {

                    }
                });

            } else {
                showDialog();
            }
        } else {
            if (UserStorage.getInstance().getBlance() >= 45) {
                CallPermissonManager.checkVideoPermisson(mContext, new CallPermissonCallBack() {
                    @Override
                    public void hasPermisson() {
                        homeGirlView.gotoRandomCallBack(type);
                    }

                    @Override
                    public void hasNoPermisson() {

                    }
                });

            } else {
                showDialog();
            }
        }
    }

    /**
     * The banner request starts 500 ms after this call. new Handler() binds to the calling
     * thread's Looper, so this must be called on a thread that has one, such as the main thread.
     */
    public void fetchBanner() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    requestDateNew(getmNetService().bannerList(), "", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            BannerBean bannerBean = (BannerBean) object;
                            homeGirlView.refreshBanner(bannerBean);
                        }

                        @Override
                        public void onFaild(Object faild) {
                            Log.e(faild.toString(), faild.toString());
                        }

                        @Override
                        public void onNetWorkError(String message) {

                        }
                    });
                } catch (OpensnsException e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Exceptions while building the dialog are printed to the log; the low-balance tap then shows
     * no dialog.
     */
    private void showDialog() {
        try {

            // The dialog is dismissed first in every case. Button 1 opens RechargeActivity and
            // logs "recharge_call_click"; any other button logs "recharge_call_cancel_click".
            AppCommon.showNotEnoughDialog(mContext, "余额不足3分钟通话，请充值", "可是TA在等你", new CustomMainDialog.CustomMainDialogButtonClickLisener() {
                @Override
                public void click(CustomMainDialog dialog, int which) {
                    dialog.dismiss();
                    if (which == 1) {
                        Intent intent = new Intent(mContext, RechargeActivity.class);
                        mContext.startActivity(intent);
                        MobclickAgent.onEvent(mContext, "recharge_call_click");
                    } else {
                        MobclickAgent.onEvent(mContext, "recharge_call_cancel_click");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
