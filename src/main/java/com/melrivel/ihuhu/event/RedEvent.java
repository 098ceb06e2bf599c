/*
 * Empty event type whose TAG string names it on the event bus.
 */
package com.melrivel.ihuhu.event;

public class RedEvent {
    public static final String TAG = "RedEvent";
}
