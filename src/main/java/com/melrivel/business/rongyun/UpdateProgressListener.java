package com.melrivel.business.rongyun;

/**
 * Callbacks for the start, percent updates, success and error of an update.
 */
public interface UpdateProgressListener {

    /**
     * 开始
     */
    public void start();

    /**
     * 更新
     * @param percent 更新百分比
     */
    public void update(int percent);

    /**
     * 成功
     */
    public void success();

    /**
     * 错误
     */
    public void error();

}
