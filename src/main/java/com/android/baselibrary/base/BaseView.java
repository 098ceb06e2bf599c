/*
 * What a presenter may ask of a screen or fragment: messages and a loading dialog.
 */
package com.android.baselibrary.base;

public interface BaseView {

    void showToast(String msg);

    void showDialogLoading();

    void hideDialogLoading();

    void showNetError();
}
