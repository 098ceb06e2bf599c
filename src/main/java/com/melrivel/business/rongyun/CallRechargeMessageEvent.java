/*
 * Holds only a string tag constant equal to this class's name.
 */
package com.melrivel.business.rongyun;

public class CallRechargeMessageEvent {

    public static final String TAG="CallRechargeMessageEvent";
}
