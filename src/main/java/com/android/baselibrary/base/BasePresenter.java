/*
 * Base for presenters. requestDateNew, requestDateNoLog and requestNoLogSubscript subscribe to an
 * Rx observable of BaseBean answers. uploadSingleImage and getAlipayForm instead enqueue a
 * Retrofit call whose JSON body carries one text in data. Both paths show the loading dialog
 * before starting when the tag matches, hide it in each result and error callback, and split
 * success from failure on code 200. Subclasses provide getView, which may be null, in which case
 * no dialog is shown.
 */
package com.android.baselibrary.base;

import android.text.TextUtils;

import com.android.baselibrary.util.LogUtils;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Runs requests and hands their results to callbacks on the main thread. Code 200 is success;
 * any other code goes to showMsgFailed and onFaild with the parsed bean. The "DIALOG_LOADING" tag
 * shows the view's loading dialog for the time of the request.
 */
public abstract class BasePresenter {

    /**
     * Only this exact tag shows the dialog; any other tag runs without it.
     */
    public static final String DIALOG_LOADING = "DIALOG_LOADING";

    protected abstract BaseView getView();

    /**
     * Logs a failed answer and shows its message.
     */
    protected void showMsgFailed(BaseBean result) {
        // A null result is logged as "null" and shows no toast, and neither does a result with an
        // empty message.
        LogUtils.e("customError", (result == null ? "null" : result.getCode() + " " + result.getMsg()));
        if (result != null && !TextUtils.isEmpty(result.getMsg())) {
            ToastUtil.showToast(result.getMsg());
        }
    }

    /**
     * Logs each answer as JSON through Logger; requestDateNoLog does the same without logging.
     */
    public void requestDateNew(Observable<?> observable, String tag, BaseCallBack callBack) {
        request(observable, tag, callBack, true);
    }

    public void requestDateNoLog(Observable<?> observable, String tag, BaseCallBack callBack) {
        request(observable, tag, callBack, false);
    }

    /** As requestDateNoLog; unsubscribing drops the answer. */
    public Subscription requestNoLogSubscript(Observable<?> observable, String tag, BaseCallBack callBack) {
        return request(observable, tag, callBack, false);
    }

    /**
     * Observed on the main thread so the callbacks may touch views. The subscription is returned
     * so a caller can cancel it. The dialog is hidden in onNext and onError, while onCompleted
     * does nothing.
     */
    private Subscription request(Observable<?> observable, final String tag, final BaseCallBack callBack, final boolean log) {
        showLoading(tag);
        return observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                hideLoading(tag);
                callBack.onNetWorkError(e.getMessage());
            }

            @Override
            public void onNext(Object result) {
                hideLoading(tag);
                if (log) {
                    Logger.d(new Gson().toJson(result));
                }
                // Example: an answer with code 401 goes to showMsgFailed, which toasts its msg,
                // and then to onFaild with the same bean. Code 200 goes only to onSuccess.
                BaseBean bean = (BaseBean) result;
                if (bean != null && bean.getCode() == 200) {
                    callBack.onSuccess(bean);
                } else {
                    showMsgFailed(bean);
                    callBack.onFaild(bean);
                }
            }
        });
    }

    /**
     * Sends an upload and hands on the URL that the server answers with.
     */
    public void uploadSingleImage(Call<ResponseBody> call, UploadImageListener listener) {
        uploadSingleImage(call, DIALOG_LOADING, listener);
    }

    /** As uploadSingleImage, without the loading dialog. */
    public void uploadSingleImageNoLoding(Call<ResponseBody> call, UploadImageListener listener) {
        uploadSingleImage(call, "", listener);
    }

    private void uploadSingleImage(Call<ResponseBody> call, String tag, final UploadImageListener listener) {
        requestText(call, tag, new TextCallBack() {
            @Override
            public void onText(String text) {
                listener.uploadImageSuccess(text);
            }

            @Override
            public void onFailed() {
                listener.uploadImageFailed();
            }
        });
    }

    /**
     * Fetches an Alipay order form (the answer's data). The caller shows its own loading dialog.
     */
    public void getAlipayForm(Call<ResponseBody> call, final AlipayFormListener listener) {
        // The empty tag means the presenter shows no dialog here.
        requestText(call, "", new TextCallBack() {
            @Override
            public void onText(String text) {
                listener.calback(text);
            }

            @Override
            public void onFailed() {
                listener.failed();
            }
        });
    }

    private interface TextCallBack {
        void onText(String text);

        void onFailed();
    }

    /**
     * Runs a call whose answer's data is one text: an upload's URL or an order form.
     */
    private void requestText(Call<ResponseBody> call, final String tag, final TextCallBack callBack) {
        // When the call was built by RetrofitManager, these callbacks run on the main thread
        // through its callback executor.
        showLoading(tag);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideLoading(tag);
                TextBean bean = null;
                try {
                    if (response.body() != null) {
                        // The body is read once and parsed as TextBean. A read error or malformed
                        // JSON is logged and leaves bean null, which then counts as failure.
                        bean = new Gson().fromJson(response.body().string(), TextBean.class);
                    }
                } catch (IOException | RuntimeException e) {
                    LogUtils.e("request", String.valueOf(e));
                }
                // Success needs all three: a parsed body, code 200 and a non-null data. Example:
                // {"code":200,"data":"u"} gives onText("u"), while {"code":200} fails and, having
                // no msg, shows no toast.
                if (bean != null && bean.getCode() == 200 && bean.data != null) {
                    callBack.onText(bean.data);
                } else {
                    showMsgFailed(bean);
                    callBack.onFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure skips showMsgFailed, so no toast is shown and only onFailed
                // runs.
                hideLoading(tag);
                callBack.onFailed();
            }
        });
    }

    private void showLoading(String tag) {
        if (DIALOG_LOADING.equals(tag) && getView() != null) {
            getView().showDialogLoading();
        }
    }

    private void hideLoading(String tag) {
        if (DIALOG_LOADING.equals(tag) && getView() != null) {
            getView().hideDialogLoading();
        }
    }

    /**
     * Adds the data text to the envelope; Gson also fills the inherited code and msg.
     */
    private static class TextBean extends BaseBean {
        String data;
    }
}
