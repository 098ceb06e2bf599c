package io.rong.callkit.permisson;

/**
 * Result of a call permission check.
 */
public interface CallPermissonCallBack {

    void hasPermisson();

    void hasNoPermisson();
}
