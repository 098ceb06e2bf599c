/*
 * Bus event posted under TAG that makes the followed list reload from page one.
 */
package com.melrivel.ihuhu.event;

public class FocusEvent {
    public static final String TAG = "FocusEvent";
    public FocusEvent() {
    }
}
