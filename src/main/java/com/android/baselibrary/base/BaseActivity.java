/*
 * Base for the app's screens. onCreate builds the view, registers with ActivityManager and
 * EventBus, and then hands over to the subclass; onDestroy undoes those steps. Subclasses supply
 * the layout, the title setup, the listeners and the handling of title clicks. The BaseView
 * methods give presenters toasts and one shared loading dialog.
 */
package com.android.baselibrary.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.android.baselibrary.R;
import com.android.baselibrary.userinfo.LogoutEvent;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen: the title bar above the layout of getLayoutView(), bound with ButterKnife. Title
 * buttons and the back key go to onTitleClickListen. On a LogoutEvent a screen whose
 * isRediectToLogin() is true goes back to the login screen. While no view has focus,
 * getCurrentFocus() answers the window's own view, whose window token hides the keyboard.
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity implements BaseView {

    /**
     * Set to this in onCreate so subclasses and their helpers can pass it as a Context.
     */
    protected Context mContext;
    private LinearLayout rootView;
    private View titleView;
    private Unbinder unbinder;
    /**
     * Created on first use and reused afterwards; it is dismissed in onDestroy.
     */
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutView();

    public abstract void initToolBar(TitleBuilder mTitleBuilder);

    public abstract void initUiAndListener();

    protected abstract void onTitleClickListen(TitleBuilder.TitleButton clicked);

    /**
     * A screen that overrides this to true is registered with EventBus in onCreate.
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * True by default, so every screen is registered with EventBus to hear LogoutEvent unless it
     * overrides this to false.
     */
    public boolean isRediectToLogin() {
        return true;
    }

    protected P getChildPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.getAppManager().addActivity(this);
        rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        // Inflated with rootView as parent but not attached, so its layout params come from the
        // title bar's XML. It is then added first, above the content.
        titleView = getLayoutInflater().inflate(R.layout.layout_title_bar, rootView, false);
        rootView.addView(titleView);
        // The content is attached below the title bar before setContentView. ButterKnife binds
        // only after that, so the views it looks up exist.
        getLayoutInflater().inflate(getLayoutView(), rootView, true);
        setContentView(rootView);
        unbinder = ButterKnife.bind(this);
        // initToolBar runs after binding, so it can use bound views. initUiAndListener runs last,
        // after EventBus registration.
        initToolBar(new TitleBuilder(titleView, new TitleBuilder.OnTitleButtonClickListener() {
            @Override
            public void onClick(TitleBuilder.TitleButton clicked) {
                onTitleClickListen(clicked);
            }
        }));
        if (useEventBus() || isRediectToLogin()) {
            EventBus.getDefault().register(this);
        }
        initUiAndListener();
    }

    @Override
    public void onBackPressed() {
        // The back key does not finish the screen by itself. The subclass decides in
        // onTitleClickListen, just as for the left title button.
        onTitleClickListen(TitleBuilder.TitleButton.LEFT);
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed first, so it doesn't stay attached to a window that is
        // going away.
        hideDialogLoading();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        ActivityManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The first open screen that gets the event closes every screen and opens the launcher (the
     * login screen), telling it whether the account was signed in elsewhere.
     */
    @Subscriber(tag = LogoutEvent.TAG)
    private void onLogout(LogoutEvent event) {
        // After the first screen runs finishAllActivity, the others are finishing, so they return
        // here and only one launcher intent is started.
        if (!isRediectToLogin() || isFinishing()) {
            return;
        }
        ActivityManager.getAppManager().finishAllActivity();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.putExtra("KEY_TYPE_ACTIVITY", event.getIsQuit() ? 1 : 0);
        startActivity(intent);
    }

    @Override
    public View getCurrentFocus() {
        View focus = super.getCurrentFocus();
        return focus != null ? focus : getWindow().getDecorView();
    }

    public void setToolBarVisible(int visibility) {
        titleView.setVisibility(visibility);
    }

    public View getRootView() {
        return rootView;
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    /**
     * A null bundle starts the screen with no extras.
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showDialogLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        // A finishing activity can't show a dialog, so show is skipped, though the dialog is still
        // created.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showNetError() {
        ToastUtil.showToast("网络加载失败");
    }
}
