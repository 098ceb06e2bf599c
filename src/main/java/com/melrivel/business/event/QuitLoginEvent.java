/*
 * Data-free event type; only its class and TAG string identify it.
 */
package com.melrivel.business.event;

public class QuitLoginEvent {
  public static final String TAG = "QuitLoginEvent";

    public QuitLoginEvent(){

    }
}
