/*
 * Receives the Alipay order form fetched by BasePresenter.getAlipayForm, or its failure.
 */
package com.android.baselibrary.base;

public interface AlipayFormListener {

    void calback(String alipayForm);

    void failed();
}
