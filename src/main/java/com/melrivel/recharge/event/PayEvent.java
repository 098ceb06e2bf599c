package com.melrivel.recharge.event;

/**
 * The result of a payment, posted with tag "PayEvent": type 0 when paid, anything else when not.
 */
public class PayEvent {

    private int type;

    public PayEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
