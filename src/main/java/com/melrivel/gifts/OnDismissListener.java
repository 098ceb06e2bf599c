/*
 * Callback that GiftBottomView calls with itself once its sheet has been removed.
 */
package com.melrivel.gifts;

public interface OnDismissListener {

    void onDismiss(Object obj);

}
