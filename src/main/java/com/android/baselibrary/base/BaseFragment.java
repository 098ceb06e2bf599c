/*
 * Base for fragments. onCreateView builds the same title-bar-over-content layout as BaseActivity
 * and hands setup to the subclass. Toasts, the loading dialog and opening screens are forwarded to
 * the host activity. The host must therefore be a BaseActivity, or the casts in the forwarding
 * methods throw ClassCastException.
 */
package com.android.baselibrary.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.baselibrary.R;
import com.android.baselibrary.widget.title.TitleBuilder;

import org.simple.eventbus.EventBus;

/**
 * A tab or page: the title bar above the layout of getLayoutView(). Its title buttons come to
 * onTitleButtonClicked as LEFT_BUTTON and RIGHT_BUTTON; the view methods go to the host screen.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * The host activity, set in onCreateView, so it is null before the first view is created.
     */
    protected Activity mContext;
    protected View mRootView;
    private View titleView;

    protected abstract int getLayoutView();

    public abstract void initUiAndListener(View view);

    public abstract void initToolBar(TitleBuilder mTitleBuilder);

    protected boolean useEventBus() {
        return false;
    }

    /**
     * Does nothing by default; override it to handle title buttons.
     */
    public void onTitleButtonClicked(TitleBuilder.TitleButton clicked) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = inflater.inflate(R.layout.layout_title_bar, root, false);
        root.addView(titleView);
        inflater.inflate(getLayoutView(), root, true);
        mRootView = root;
        initToolBar(new TitleBuilder(titleView, new TitleBuilder.OnTitleButtonClickListener() {
            @Override
            public void onClick(TitleBuilder.TitleButton clicked) {
                // Only LEFT becomes LEFT_BUTTON; every other button is passed on as RIGHT_BUTTON.
                onTitleButtonClicked(clicked == TitleBuilder.TitleButton.LEFT
                        ? TitleBuilder.TitleButton.LEFT_BUTTON : TitleBuilder.TitleButton.RIGHT_BUTTON);
            }
        }));
        // Subscriptions last from view creation to the fragment's onDestroy, which unregisters
        // under the same flag.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initUiAndListener(mRootView);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Works only after onCreateView, since titleView is set there.
     */
    public void setToolBarVisible(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void openActivity(Class<?> clazz) {
        ((BaseActivity) mContext).openActivity(clazz);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        ((BaseActivity) mContext).openActivity(clazz, bundle);
    }

    /**
     * Forwarded to the host, so the fragment and its screen share one toast path and one loading
     * dialog.
     */
    @Override
    public void showToast(String msg) {
        ((BaseView) mContext).showToast(msg);
    }

    @Override
    public void showDialogLoading() {
        ((BaseView) mContext).showDialogLoading();
    }

    @Override
    public void hideDialogLoading() {
        ((BaseView) mContext).hideDialogLoading();
    }

    @Override
    public void showNetError() {
        ((BaseView) mContext).showNetError();
    }
}
