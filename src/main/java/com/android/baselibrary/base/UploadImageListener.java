/*
 * Receives from BasePresenter the URL the server returns for an upload, or a failure.
 */
package com.android.baselibrary.base;

public interface UploadImageListener {

    void uploadImageSuccess(String url);

    void uploadImageFailed();
}
