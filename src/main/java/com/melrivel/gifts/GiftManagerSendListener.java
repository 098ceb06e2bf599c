/*
 * Callbacks from GiftManager to its host for recharge, sent gifts and the target id.
 */
package com.melrivel.gifts;

public interface GiftManagerSendListener {
    public void gotoRecharge();
    /**
     * Return true to make GiftManager show a success toast.
     */
    public boolean sendGift(String content);
    /**
     * Asked only when GiftManager was built without a target id.
     */
    public String fetchTargetId();


}
